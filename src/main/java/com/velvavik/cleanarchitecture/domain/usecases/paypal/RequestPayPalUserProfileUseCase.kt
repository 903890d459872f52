/*
 * Contract for loading the PayPal user profile for an access token, delivered as a flow of
 * BaseResult holding PayPalUserInfo or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.paypal

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalUserInfo
import kotlinx.coroutines.flow.Flow

interface RequestPayPalUserProfileUseCase {

    suspend fun execute(accessToken: String): Flow<BaseResult<PayPalUserInfo, Exception>>
}
