/*
 * Contract for getting a referral link for a user id, emitted as a Flow of BaseResult holding a
 * BitlyDomain or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.BitlyDomain
import kotlinx.coroutines.flow.Flow

interface BitlyRepository {

    suspend fun requestReferralLink(userId: Long): Flow<BaseResult<BitlyDomain, Exception>>

}
