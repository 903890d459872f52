/*
 * Implements WeblinkRepository with one suspend method, updateWeblink, declared to return a flow
 * of BaseResult carrying a Boolean or an Exception for a user, question and weblink.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.WeblinkDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.WeblinkRepository

import kotlinx.coroutines.flow.Flow

class WeblinkRepositoryImpl : WeblinkRepository {
    override suspend fun updateWeblink(
        userId: Int,
        questionId: Int,
        weblink: WeblinkDomain
    ): Flow<BaseResult<Boolean, Exception>> {
        TODO("Not yet implemented")
    }
}
