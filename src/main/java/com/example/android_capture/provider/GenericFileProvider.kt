/*
 * Declares a FileProvider subclass that adds nothing to the inherited behaviour.
 */
package com.example.android_capture.provider

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
