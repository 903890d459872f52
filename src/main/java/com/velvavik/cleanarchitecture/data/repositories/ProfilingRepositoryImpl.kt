package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class ProfilingRepositoryImpl @Inject constructor(
    private val profilingApi: ProfilingApi
) : ProfilingRepository {

    override suspend fun requestProfilingQuestions(
        limit: Int,
        offset: Int
    ): Flow<BaseResult<List<ProfilingQuestionDomain>, Exception>> = flow {
        val response = profilingApi.getProfilingQuestions()
        if (response.isSuccessful) {
            emit(BaseResult.Success(response.body()!!.map {
                it.toDomain()
            }))
        } else {
            // A missing error body gives an empty message rather than null.
            emit(BaseResult.Error(RepositoryException(response.errorBody()?.string().orEmpty())))
        }
    }

    override suspend fun submitProfilingAnswer(
        questionId: Int,
        answers: ProfilingAnswersDomain
    ): Flow<BaseResult<Boolean, Exception>> = flow {
        // The question id and converted answers are sent in one request.
        val response = profilingApi.submitProfilingAnswer(questionId, answers.toDto())
        if (response.isSuccessful) {
            // The body is only asserted non-null. A null body throws inside the flow and reaches
            // the collector as an exception, not as an Error result.
            response.body()!!
            // Success is reported as true whatever the body contains.
            emit(BaseResult.Success(true))
        } else {
            emit(BaseResult.Error(RepositoryException(response.errorBody()?.string().orEmpty())))
        }
    }
}
