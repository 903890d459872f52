package com.example.android_capture.model

import android.content.Context
import android.net.Uri
import com.example.android_capture.callback.CompressorListener
import java.io.FileNotFoundException
import java.io.File
import java.io.IOException

/**
 * Compresses the recording at a file Uri with VideoCompress and reports progress, success and
 * failure to the compression listener, on the main thread.
 */
class Compressor(private val quality: CompressQuality = CompressQuality.MEDIUM) {

    private var compressionListener: CompressorListener? = null

    fun setCompressionListener(listener: CompressorListener?) {
        compressionListener = listener
    }

    /**
     * Returns at once; the work runs on a background thread. A Uri without a readable file behind it
     * throws here, before anything starts.
     */
    @Throws(IOException::class)
    fun compressVideo(context: Context, path: Uri) {
        val filePath = path.path ?: throw FileNotFoundException("No file path in $path")
        val source = File(filePath)
        if (!source.isFile) {
            throw FileNotFoundException("No recording at $filePath")
        }
        val compress = VideoCompress(quality)
        compress.listener = compressionListener
        compress.compressVideo(context, source)
    }
}
