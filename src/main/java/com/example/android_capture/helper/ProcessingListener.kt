/*
 * Callback pair: success passes the output Uri, and failure passes an optional message.
 */
package com.example.android_capture.helper

import android.net.Uri

interface ProcessingListener {
    fun didFinishProcessing(outputUri: Uri)
    fun didFailProcessing(errorMessage: String?)
}
