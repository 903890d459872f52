/*
 * Declares how a caller asks for an upload URL for a given filename, answered as a flow of
 * BaseResult values.
 */
package com.velvavik.cleanarchitecture.domain.usecases.responseUpload

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseUploadDomain
import kotlinx.coroutines.flow.Flow

interface GetResponseUploadUrlUseCase {
    suspend fun execute(filename: String): Flow<BaseResult<ResponseUploadDomain,Exception>>
}
