/*
 * Wraps an upload sink and, after each chunk is passed on, reports the running byte count and the
 * body's total to a callback. For example, writes of 8192, 8192 and 3616 bytes report 8192, 16384,
 * then 20000 against 20000.
 */
package com.velvavik.cleanarchitecture.data.common.utils

import okhttp3.RequestBody
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class CountingSink(
    sink: Sink,
    private val requestBody: RequestBody,
    private val onProgressUpdate: (Long, Long) -> Unit,
) : ForwardingSink(sink) {
    private var bytesWritten: Long = 0L

    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        bytesWritten += byteCount
        // OkHttp bodies return -1 from contentLength() when the length is unknown, so the callback
        // can receive -1 as the total.
        onProgressUpdate(bytesWritten, requestBody.contentLength())
    }
}
