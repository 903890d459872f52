/*
 * Declares the contract for creating a response from a user id, question id, file path and a flag
 * named local, returning a flow of ResponseDomain results or exceptions.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import kotlinx.coroutines.flow.Flow

interface CreateResponseUseCase {
    suspend fun execute(
        userId: Int,
        questionId: Int,
        filePath: String,
        local: Boolean
    ): Flow<BaseResult<ResponseDomain, Exception>>
}
