/*
 * Carries out an upload by forwarding all four arguments, in the same order, to
 * ResponseUploadRepository.uploadResponse and returning its flow of BaseResult<Boolean,
 * Exception>.
 */
package com.velvavik.cleanarchitecture.domain.usecases.responseUpload

import android.content.ContentResolver
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UploadResponseUseCaseImpl @Inject constructor(private val responseRepository: ResponseUploadRepository) : UploadResponseUseCase {
    /**
     * The progress callback is passed on untouched, so how often it fires and on which thread
     * depend only on the repository.
     */
    override suspend fun execute(contentResolver: ContentResolver, location: String, preSignedUrl: String, onProgressUpdate: (Long, Long) -> Unit): Flow<BaseResult<Boolean,Exception>>
    = responseRepository.uploadResponse(contentResolver,location,preSignedUrl,onProgressUpdate)

}
