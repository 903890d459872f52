/*
 * Declares a paged fetch of responses by limit and offset, returning a flow that yields a
 * ResponsesPage or an exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponsesPage
import kotlinx.coroutines.flow.Flow

interface FetchResponsesUseCase {
    suspend fun execute(limit: Int, offset: Int): Flow<BaseResult<ResponsesPage, Exception>>
}
