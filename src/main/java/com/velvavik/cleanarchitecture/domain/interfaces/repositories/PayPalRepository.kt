/*
 * Contract for PayPal access: requestAuthToken trades an authorization code for a PayPalAuth, and
 * requestUserProfileInformation takes an access token to return PayPalUserInfo.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalAuth
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalUserInfo
import kotlinx.coroutines.flow.Flow

interface PayPalRepository {

    suspend fun requestAuthToken(authCode: String): Flow<BaseResult<PayPalAuth, Exception>>

    suspend fun requestUserProfileInformation(accessToken: String): Flow<BaseResult<PayPalUserInfo, Exception>>

}
