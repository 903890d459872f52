/*
 * Retrofit endpoints for email verification. One posts form fields to send the verification email,
 * and the other posts form fields to read the verification status.
 */
package com.velvavik.cleanarchitecture.data.network.endpoints

import com.velvavik.cleanarchitecture.data.network.mapping.email.EmailVerificationStatusResponse
import com.velvavik.cleanarchitecture.data.network.mapping.email.VerifyEmailResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface EmailAPI {

    // Email Verify
    @FormUrlEncoded
    @POST(value = "/v2/app/email-verify/send")
    suspend fun requestEmailVerificationEmail(@FieldMap fields: HashMap<String, String>):
            Response<VerifyEmailResponse>

    /**
     * The status is read with a POST, so its inputs go in the form body rather than the query
     * string.
     */
    @FormUrlEncoded
    @POST(value = "/v2/app/email-verify")
    suspend fun getEmailVerificationStatus(@FieldMap fields: HashMap<String, String>):
            Response<EmailVerificationStatusResponse>

}
