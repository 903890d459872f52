/*
 * Logs out by passing the callback unchanged to the injected ZendeskRepository. Only the
 * repository decides when, and with what result, the callback is called.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository

import javax.inject.Inject

class LogoutZendeskUserUseCaseImpl @Inject constructor(
    private val zendeskRepository: ZendeskRepository
) : LogoutZendeskUserUseCase {
    override suspend fun execute(completion: (BaseResult<Boolean, Exception>) -> Unit) {
        zendeskRepository.logout(completion)
    }

}
