/*
 * Logs in by forwarding the token and callback unchanged to the injected ZendeskRepository. The
 * repository decides when the callback runs and with which result.
 */
package com.velvavik.cleanarchitecture.domain.usecases.zendesk

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository

import javax.inject.Inject

class LoginZendeskUserUseCaseImpl @Inject constructor(
    private val zendeskRepository: ZendeskRepository
): LoginZendeskUserUseCase {
    override suspend fun execute(authToken: String, completion: (BaseResult<Boolean, Exception>) -> Unit) {
        zendeskRepository.login(authToken, completion)
    }

}
