/*
 * Declares a logout step that reports its outcome through a callback instead of a return value.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult

interface LogoutZendeskUserUseCase {
    suspend fun execute(completion: (BaseResult<Boolean, Exception>) -> Unit)
}
