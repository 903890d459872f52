/*
 * Fulfils the upload-URL request by handing the filename to the injected ResponseUploadRepository
 * and returning its flow unchanged.
 */
package com.velvavik.cleanarchitecture.domain.usecases.responseUpload

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseUploadDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetResponseUploadUrlUseCaseImpl @Inject constructor(private val responseRepository: ResponseUploadRepository) : GetResponseUploadUrlUseCase {
    /**
     * Nothing is validated, mapped or caught here, so empty filenames and any failures are
     * handled, or not, by the repository.
     */
    override suspend fun execute(filename: String): Flow<BaseResult<ResponseUploadDomain,Exception>> = responseRepository.getResponseUploadUrl(filename)

}
