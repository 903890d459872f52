/*
 * Contract for exchanging a PayPal authorization code for auth data, delivered as a flow of
 * BaseResult holding PayPalAuth or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.paypal

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalAuth
import kotlinx.coroutines.flow.Flow

interface RequestPayPalAuthTokenUseCase {

    suspend fun execute(authCode: String): Flow<BaseResult<PayPalAuth, Exception>>
}
