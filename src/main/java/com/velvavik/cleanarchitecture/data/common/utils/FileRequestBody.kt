/*
 * Uploads content read through a ContentResolver, taking its media type from the resolver and its
 * length from a File, and reports upload progress through an optional callback. writeTo streams
 * the content only when OkHttp's CallServerInterceptor is sending it. It wraps the sink in a
 * counting sink that reports each chunk before passing it on, then flushes.
 */
package com.velvavik.cleanarchitecture.data.common.utils

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.internal.http.CallServerInterceptor
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import okio.source

class FileRequestBody(
    private val contentResolver: ContentResolver,
    private val fileUri: Uri,
    val file: File,
    var onUploadProgress: ((Long, Long) -> Unit)? = null
) : RequestBody() {
    override fun contentType(): MediaType? {
        // This is null when the resolver knows no type for the URI or the type does not parse, and
        // then the request carries no Content-Type header.
        return contentResolver.getType(fileUri)?.toMediaTypeOrNull()
    }

    private var mCountingSink: CountingSink? = null

    override fun writeTo(sink: BufferedSink) {
        // Only stream the file when OkHttp's CallServerInterceptor is sending the request
        var isWritten = Thread.currentThread().stackTrace.any {
            it.className == CallServerInterceptor::class.java.canonicalName
        }
        // Any other caller of writeTo, such as the logging interceptors on the client, gets
        // nothing written. The stream is thus read, and progress reported, only during the real
        // send.
        if (!isWritten) {
            return
        }
        println("writeTo------------------------------------------------------------------------------------------------ " + isWritten)
        mCountingSink = CountingSink(sink)
        val bufferedSink = mCountingSink?.buffer()

        contentResolver.openInputStream(fileUri)?.source()?.use {
            bufferedSink?.writeAll(it)
        }
        bufferedSink?.flush()
    }

    override fun contentLength(): Long {
        // The length comes from the File, not the URI, so both must refer to the same data; a
        // missing file gives 0.
        return file.length()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten: Long = 0L

        override fun write(source: Buffer, byteCount: Long) {
            bytesWritten += byteCount
            // Progress is reported before the bytes go to the delegate, and flushing after every
            // chunk pushes each one on right away.
            onUploadProgress?.invoke(bytesWritten, contentLength())
            super.write(source, byteCount)
            delegate.flush()
        }
    }
}
