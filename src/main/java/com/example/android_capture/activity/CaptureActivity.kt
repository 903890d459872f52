/*
 * An open, empty AppCompatActivity that other activities can extend.
 */
package com.example.android_capture.activity

import androidx.appcompat.app.AppCompatActivity

open class CaptureActivity : AppCompatActivity() {}
