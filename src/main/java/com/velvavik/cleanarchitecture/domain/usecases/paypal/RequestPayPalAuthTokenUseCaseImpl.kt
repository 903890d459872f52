/*
 * Fills the auth-token contract by passing the authorization code to the injected
 * PayPalRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.paypal

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalAuth
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestPayPalAuthTokenUseCaseImpl @Inject constructor(
    private val payPalRepository: PayPalRepository
): RequestPayPalAuthTokenUseCase {

    /**
     * The code is not checked here, so an empty authCode reaches requestAuthToken as given, and
     * the resulting flow is returned without change.
     */
    override suspend fun execute(authCode: String): Flow<BaseResult<PayPalAuth, Exception>> = payPalRepository.requestAuthToken(authCode)
}
