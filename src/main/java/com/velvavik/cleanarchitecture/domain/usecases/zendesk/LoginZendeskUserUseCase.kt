/*
 * Declares a login step that takes an auth token and reports its outcome through a callback.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult

interface LoginZendeskUserUseCase {
    suspend fun execute(authToken: String, completion: (BaseResult<Boolean, Exception>) -> Unit)
}
