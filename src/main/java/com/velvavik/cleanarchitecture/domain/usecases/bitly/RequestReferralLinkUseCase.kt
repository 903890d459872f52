/*
 * Contract for requesting a user's referral link, answered as a flow of BaseResult holding
 * BitlyDomain or Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.bitly

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.BitlyDomain
import kotlinx.coroutines.flow.Flow

interface RequestReferralLinkUseCase {
    suspend fun execute(userId: Long): Flow<BaseResult<BitlyDomain, Exception>>
}
