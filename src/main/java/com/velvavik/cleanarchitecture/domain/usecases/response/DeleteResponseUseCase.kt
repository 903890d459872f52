/*
 * Declares a delete contract keyed by user and question identifiers that returns a flow of Boolean
 * results or exceptions.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface DeleteResponseUseCase {
    suspend fun execute(
        userId: Int,
        questionId: Int
    ): Flow<BaseResult<Boolean, Exception>>
}
