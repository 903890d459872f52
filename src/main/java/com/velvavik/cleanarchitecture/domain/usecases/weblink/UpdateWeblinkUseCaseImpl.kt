/*
 * Updates a weblink by forwarding the user id, question id and WeblinkDomain to
 * WeblinkRepository.updateWeblink and returning its flow.
 */
package com.velvavik.cleanarchitecture.domain.usecases.weblink

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.WeblinkDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.WeblinkRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UpdateWeblinkUseCaseImpl @Inject constructor(private val weblinkRepository: WeblinkRepository) : UpdateWeblinkUseCase {
    /**
     * The two Int ids share a type, so swapping them at a call site would compile; the order here
     * must match the repository's.
     */
    override suspend fun execute(userId: Int, questionId: Int, weblinkDomain: WeblinkDomain): Flow<BaseResult<Boolean, Exception>>
    = weblinkRepository.updateWeblink(userId,questionId,weblinkDomain)
}
