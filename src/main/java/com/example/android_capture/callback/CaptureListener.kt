package com.example.android_capture.callback

import android.net.Uri

/**
 * Told what happens to one capture. CameraViewActivity reports the recording's start, end, failure
 * and cancellation; the select-video calls belong to picking an existing video instead.
 */
interface CaptureListener {
    fun captureStarted()
    fun captureFinished(outputUri: Uri)
    fun captureFailed(errorMessage: String)
    fun captureCancelled()
    fun selectVideoRequestStartProcessing()
    fun selectVideoRequestDidFail()
}
