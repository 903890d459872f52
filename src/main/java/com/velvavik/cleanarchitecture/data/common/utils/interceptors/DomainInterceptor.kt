/*
 * Routes requests by URL before they are sent. PUTs to the eu-west-1 AWS host go out untouched,
 * and any path containing /v2 has WEBSERVICE_BASE_URL swapped for WEBSERVICE_BASE_V2_URL. The
 * checks run in order, so an S3 PUT is never rewritten.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors

import com.velvavik.Constants
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DomainInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        return when {
            request.url.host.contains("eu-west-1.amazonaws.com") && request.method.equals("PUT", ignoreCase = true) -> {

                print("DomainInterceptor intercept --------------------------------------------------------------------------------------")

                chain.proceed(request)
            }
            request.url.encodedPath.contains("/v2") -> {
                // If the URL does not contain the base URL text, replace changes nothing and the
                // request is sent as is.
                chain.proceed(
                    request.newBuilder()
                        .url(
                        request.url.toString().replace(
                            Constants.WEBSERVICE_BASE_URL,
                            Constants.WEBSERVICE_BASE_V2_URL,
                            ignoreCase = true
                        )).build()
                )
            }
            else -> chain.proceed(request)
        }
    }
}
