/*
 * Gets a pre-signed upload URL for a filename, and uploads a local file to a given pre-signed URL
 * while reporting progress. Both calls return a cold Flow that performs one network request
 * through ResponseApi and emits one BaseResult. Callers can pass the URL carried in
 * getResponseUploadUrl's result to uploadResponse.
 */
package com.velvavik.cleanarchitecture.data.repositories

import android.content.ContentResolver
import android.net.Uri

import com.velvavik.cleanarchitecture.data.common.utils.FileRequestBody
import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi
import com.velvavik.cleanarchitecture.data.network.mapping.response.upload.ResponseUploadUrlRequest
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseUploadDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ResponseUploadRepositoryImpl @Inject constructor(val responseApi: ResponseApi): ResponseUploadRepository {

    override suspend fun getResponseUploadUrl(filename: String): Flow<BaseResult<ResponseUploadDomain, Exception>> {
        // Nothing runs until the flow is collected, and each collection sends a new request;
        // exceptions from the call reach the collector instead of becoming BaseResult.Error.
        return flow {
                val response = responseApi.getResponseUploadUrl(
                    ResponseUploadUrlRequest(filename = filename)
                )
                if (response.isSuccessful) {
                    emit(BaseResult.Success(ResponseUploadDomain(filename = filename, preSignedUrl = response.body()!!.url)))
                } else {
                    // The error text is the server's raw error body, or the text "null" when there
                    // is no error body.
                    emit(BaseResult.Error(RepositoryException("${response.errorBody()?.string()}")))
                }
        }
    }

    override suspend fun uploadResponse(
        contentResolver:ContentResolver,
        location: String,
        preSignedUrl: String,
        onProgressUpdate: (bytesSent: Long, totalBytes: Long) -> Unit,
    ): Flow<BaseResult<Boolean, Exception>> {
        return flow {
                val file = File(location)
                val fileUri = Uri.fromFile(file)
                // The file is wrapped as a streaming body whose callback reports (bytes uploaded
                // so far, total bytes); the lambda passes both values straight to
                // onProgressUpdate.
                val fileBody = FileRequestBody(contentResolver, fileUri, file) { uploaded: Long, max: Long ->
                    onProgressUpdate(uploaded, max)
                }

                val response = responseApi.uploadFile(
                    preSignedUrl,
                    fileBody
                )
                // On success the flow emits true; on failure it emits the server's error body
                // text, as getResponseUploadUrl does.
                if (response.isSuccessful) {
                    response.body()
                    emit(BaseResult.Success(true))
                } else {
                    val errorBody = "${response.errorBody()?.string()}"
                    emit(BaseResult.Error(RepositoryException(errorBody)))
                }
        }
    }

    /**
     * Copies every entry of body into bodyMap, converting each value with createRequestBody; a key
     * already in bodyMap is overwritten.
     */
    private fun createRequestBodyMap(bodyMap: HashMap<String, RequestBody>, body: HashMap<String, String>) {
        body.forEach { (key, value) -> bodyMap[key] = createRequestBody(value) }
    }

    /**
     * Encodes the string as a UTF-8 body labelled multipart/form-data; for example, "10" becomes a
     * two-byte body.
     */
    private fun createRequestBody(value: String): RequestBody {
        return value.toRequestBody(MULTIPART_FORM_DATA.toMediaTypeOrNull())
    }

    companion object {
        const val MULTIPART_FORM_DATA = "multipart/form-data"
    }
}
