/*
 * Declares a class built from a Context, with no body or members.
 */
package com.example.android_capture.helper

import android.content.Context

class FileProcessor(context: Context)
