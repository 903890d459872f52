/*
 * Contract for uploading a response: getResponseUploadUrl returns a ResponseUploadDomain for a
 * filename, and uploadResponse sends the content at location to a pre-signed URL.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import android.content.ContentResolver
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseUploadDomain
import kotlinx.coroutines.flow.Flow

interface ResponseUploadRepository {

    suspend fun getResponseUploadUrl(filename: String): Flow<BaseResult<ResponseUploadDomain, Exception>>

    /**
     * onProgressUpdate reports progress as current and total Long values, apart from the Flow's
     * final Boolean result.
     */
    suspend fun uploadResponse(contentResolver: ContentResolver, location: String, preSignedUrl: String, onProgressUpdate: (current: Long, total: Long) -> Unit): Flow<BaseResult<Boolean, Exception>>

}
