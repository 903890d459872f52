/*
 * Declares how a weblink for a given user and question is updated, answered as a flow of
 * BaseResult<Boolean, Exception>.
 */
package com.velvavik.cleanarchitecture.domain.usecases.weblink

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.WeblinkDomain
import kotlinx.coroutines.flow.Flow

interface UpdateWeblinkUseCase {
    suspend fun execute(userId: Int, questionId: Int, weblinkDomain: WeblinkDomain): Flow<BaseResult<Boolean,Exception>>
}
