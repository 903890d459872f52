package com.velvavik.model.network

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Plain asynchronous requests on the given client; the callback runs on an OkHttp worker thread.
 */
class OkHttpRequest(private val client: OkHttpClient) {

    fun GET(url: String, callback: Callback): Call {
        val request = Request.Builder()
            .url(url)
            .build()
        val call = client.newCall(request)
        call.enqueue(callback)
        return call
    }
}
