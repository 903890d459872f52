/*
 * Declares the two PayPalRepository operations, each returning a Flow of BaseResult that carries
 * either PayPalAuth or PayPalUserInfo.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalAuth
import com.velvavik.cleanarchitecture.domain.entities.paypal.PayPalUserInfo
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PayPalRepository
import kotlinx.coroutines.flow.Flow

class PayPalRepositoryImpl : PayPalRepository {

    override suspend fun requestAuthToken(authCode: String): Flow<BaseResult<PayPalAuth, Exception>> {
        TODO("Not yet implemented")
    }

    override suspend fun requestUserProfileInformation(accessToken: String): Flow<BaseResult<PayPalUserInfo, Exception>> {
        TODO("Not yet implemented")
    }
}
