/*
 * Declares a count query returning a flow of Int results, with a checkRemote flag chosen by the
 * caller.
 */
package com.velvavik.cleanarchitecture.domain.usecases.response

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface ResponsesCountUseCase {
    suspend fun execute(checkRemote: Boolean): Flow<BaseResult<Int, Exception>>
}
