package com.example.android_capture.callback

import android.net.Uri

/**
 * Told how a video compression goes. Every call arrives on the main thread; exactly one of
 * compressionFinished and compressionFailed ends each run.
 */
interface CompressorListener {
    fun compressionStarted()

    /**
     * percent runs from 0 to 100, measured by the presentation time reached against the video's
     * duration.
     */
    fun compressionProgress(percent: Int)
    fun compressionFinished(outputUri: Uri)
    fun compressionFailed(errorMessage: String)
}
