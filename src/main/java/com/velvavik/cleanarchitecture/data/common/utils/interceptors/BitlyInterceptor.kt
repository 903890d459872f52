package com.velvavik.cleanarchitecture.data.common.utils.interceptors

import com.velvavik.BaseConstants
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Bitly bearer token to every request of the Bitly client. The token is read on each
 * request, so it is never kept in this instance.
 */
class BitlyInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("Authorization", "Bearer ${BaseConstants.BITLY_ACCESS_TOKEN}")
            .build()
        return chain.proceed(request)
    }
}
