/*
 * Requests a referral link by passing the user id straight to the injected BitlyRepository and
 * returning its flow unchanged. Nothing is mapped, retried or caught here.
 */
package com.velvavik.cleanarchitecture.domain.usecases.bitly

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.BitlyDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RequestReferralLinkUseCaseImpl @Inject constructor(private val bitlyRepository: BitlyRepository) : RequestReferralLinkUseCase {
    override suspend fun execute(userId: Long): Flow<BaseResult<BitlyDomain, Exception>> {
        return bitlyRepository.requestReferralLink(userId)
    }
}
