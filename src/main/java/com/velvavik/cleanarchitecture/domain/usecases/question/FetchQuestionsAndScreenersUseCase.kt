/*
 * Contract for loading questions together with screeners as one list, delivered through a flow of
 * BaseResult or an Exception.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import kotlinx.coroutines.flow.Flow

interface FetchQuestionsAndScreenersUseCase {

    suspend fun execute(): Flow<BaseResult<List<QuestionDomain>, Exception>>
}
