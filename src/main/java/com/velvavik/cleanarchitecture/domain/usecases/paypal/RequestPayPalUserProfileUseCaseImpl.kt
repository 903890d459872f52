/*
 * Fills the profile contract by delegating to the injected PayPalRepository, the same repository
 * type the auth-token use case calls.
 */
package com.velvavik.cleanarchitecture.domain.usecases.paypal

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalUserInfo
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestPayPalUserProfileUseCaseImpl @Inject constructor(
    private val payPalRepository: PayPalRepository
): RequestPayPalUserProfileUseCase {

    /**
     * The accessToken is forwarded unchecked to requestUserProfileInformation, and that flow is
     * returned without mapping or extra error handling.
     */
    override suspend fun execute(
        accessToken: String
    ): Flow<BaseResult<PayPalUserInfo, Exception>> = payPalRepository.requestUserProfileInformation(accessToken)
}
