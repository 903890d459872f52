/*
 * Implements the question repository over the session's current user, the local database and a
 * network endpoint, and each operation returns a cold Flow of BaseResult. Reads and updates find
 * the stored question for the session user by identifier and convert between stored and domain
 * forms. Eligibility submission posts a field map through the injected API and reports the
 * server's status. Nothing runs until a flow is collected.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QuestionRepositoryImpl @Inject constructor(
    private val questionApi: QuestionApi
) : QuestionRepository {

    override suspend fun fetchQuestion(questionId: Long): Flow<BaseResult<QuestionDomain, Exception>>  = flow {
        // get a user
        val user = SessionController.sharedController().getUser() ?: return@flow

        // fetch question
        val question = DatabaseController.sharedController().getQuestionForUser(user, questionId)
        // A missing row for this user and id becomes an Error instead of a Success.
        question?.let {
            emit(BaseResult.Success(it.toDomain()))
        } ?: run {
            emit(BaseResult.Error(RepositoryException("Question not found")))
        }

    }

    override suspend fun updateQuestionTasks(question: QuestionDomain): Flow<BaseResult<Boolean, Exception>> {
        TODO("Not yet implemented")
    }

    override suspend fun updateQuestion(question: QuestionDomain): Flow<BaseResult<Boolean, Exception>> = flow {
        // get a user
        val user = SessionController.sharedController().getUser()
        // No user and no matching row both fall through to the single error emission below.
        user?.let {
            val questionEntity = DatabaseController.sharedController().getQuestionForUser(
                it, question.identifier)
            questionEntity?.let { questionEntity ->
                // The stored row takes the domain question's type (e.g. 900 after a failed screener).
                questionEntity.type = question.type ?: questionEntity.type
                DatabaseController.sharedController().updateEntity(questionEntity)
                emit(BaseResult.Success(true))
                // Returning here stops the trailing error from also being emitted after a success.
                return@flow
            }
        }

        // unable to update
        emit(BaseResult.Error(RepositoryException("Unable to update question")))
    }

    override suspend fun updateQuestionScreener(
        question: QuestionDomain,
        screenerAnswered: Boolean
    ): Flow<BaseResult<Boolean, Exception>> {
        TODO("Not yet implemented")
    }

    override suspend fun submitQuestionEligibility(
        questionId: Long,
        eligible: Int,
        query: Map<String, String>
    ): Flow<BaseResult<Boolean, Exception>>  = flow {
        // question_id and eligible are set first, so a query entry with either key overwrites
        // them.
        val fieldsMap = HashMap<String, String>()
        fieldsMap["question_id"] = questionId.toString()
        fieldsMap["eligible"] = eligible.toString()

        for (entry in query.entries) {
            fieldsMap[entry.key] = entry.value
        }

        val response = questionApi.submitQuestionEligibility(fieldsMap)

        if (response.isSuccessful) {
            val result = response.body()!!
            val submitOrderAPIResponse = result
            // A successful HTTP reply still yields Success(false) unless status equals "ok",
            // ignoring case.
            emit(BaseResult.Success(submitOrderAPIResponse.status.equals("ok", true)))
        } else {
            // A failed response becomes an Error whose message is the error body text, or empty
            // when there is none.
            val exception = RepositoryException(response.errorBody()?.string().orEmpty())
            emit(BaseResult.Error(exception))
        }

    }
}
