/*
 * Adds headers to outgoing requests. The same login, sign-up and token-verification calls that
 * AuthInterceptor exempts pass through bare. Everything else gets the stored access token as an
 * OAuth Authorization header and a form-encoded Content-Type, and two routes override that choice.
 * Headers are added with addHeader, which appends rather than replaces.
 */
package com.velvavik.cleanarchitecture.data.common.utils.interceptors

import com.velvavik.cleanarchitecture.data.network.mapping.token.TokenResponse
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor  @Inject constructor()  : Interceptor {

    private val authTokenDatabase = AuthTokenDatabase()

    /**
     * Interceptor class for setting of the headers for every request
     */
    @Throws(IOException::class)

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()

        when {
            request.url.encodedPath.contains("/api/1.1/oauth/authorise") && request.method == "POST" ||
                    request.url.encodedPath.contains("/sign-up") && request.method == "POST" ||
                    request.url.encodedPath.contains("/api/1.1/oauth/verifyToken") && request.method == "GET" -> {
                return chain.proceed(request)
            }
            else -> {
                // The token is read on every request rather than cached, so the header carries
                // whatever is stored at send time. When no token is stored, the header holds an
                // empty token.
                val authTokens = authTokenDatabase.getAuthToken()


                val authToken = if (authTokens is BaseResult.Success) {
                    authTokens.data.accessToken
                } else {
                    ""
                }

                //Add required headers
                var updatedRequest = chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "OAuth $authToken")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    .build()

                when {
                    request.url.encodedPath.contains("/v2/app/notify") && request.method.equals("POST", ignoreCase = true) -> {
                        // Built again from the original request, not from updatedRequest, so the
                        // JSON Content-Type takes the place of the form type instead of joining
                        // it.
                        updatedRequest = chain.request()
                            .newBuilder()
                            .addHeader("Authorization", "OAuth $authToken")
                            .addHeader("Content-Type", "application/json")
                            .build()
                    }
                    request.url.host.contains("s3.eu-west-1.amazonaws.com") && request.method.equals("PUT", ignoreCase = true) -> {
                        println("RequestInterceptor intercept --------------------------------------------------------------------------------------")

                        // This rebuild also starts from the original request, so the S3 upload
                        // carries only x-amz-acl and no OAuth Authorization or Content-Type
                        // header.
                        updatedRequest = chain.request()
                            .newBuilder()
                            .addHeader("x-amz-acl", "public-read")
                            .build()
                    }
                }

                return chain.proceed(updatedRequest)
            }
        }

    }
}
