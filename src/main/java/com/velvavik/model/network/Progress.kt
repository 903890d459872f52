package com.velvavik.model.network

/**
 * Progress reporting of downloads: update gets the bytes so far and the total, which is -1 when
 * the server sends no length.
 */
object Progress {

    interface ProgressListener {
        fun update(bytesRead: Long, contentLength: Long, done: Boolean)
    }
}
