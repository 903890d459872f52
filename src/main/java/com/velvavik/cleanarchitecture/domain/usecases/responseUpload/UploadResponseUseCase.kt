/*
 * Declares the contract for uploading content found at a location, read through a ContentResolver,
 * to a presigned URL, with a two-Long progress callback.
 */
package com.velvavik.cleanarchitecture.domain.usecases.responseUpload

import android.content.ContentResolver
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface UploadResponseUseCase {
    suspend fun execute(contentResolver: ContentResolver, location: String, preSignedUrl: String, onProgressUpdate: (Long, Long) -> Unit): Flow<BaseResult<Boolean,Exception>>
}
