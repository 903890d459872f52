/*
 * Serves question lists to the domain layer as a flow that may emit twice. It first emits the
 * questions already stored for the session user, then runs a network refresh. After server data is
 * written and stale rows are re-typed, it emits the stored list again. Each server question is
 * persisted through toQuestion and its group links recorded before the stale check runs, so the
 * second read reflects the refresh. Activation requests map success to the body's code and
 * failures to a message parsed from the JSON error body.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.google.gson.Gson
import com.velvavik.cleanarchitecture.data.common.utils.ActiveQuestionErrorResponse
import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi
import com.velvavik.cleanarchitecture.data.network.mapping.questions.QuestionReturnField
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.QuestionGroup
import com.velvavik.model.session.SessionController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class QuestionsRepositoryImpl @Inject constructor(
    private val questionApi: QuestionApi
) : QuestionsRepository {

    override suspend fun fetchQuestionsAndScreeners(): Flow<BaseResult<List<QuestionDomain>, Exception>> = flow {
        // With no logged-in user the cached emission is skipped, so collectors see only the
        // network result.
        SessionController.sharedController().getUser()?.let { user ->
            val storedQuestions = DatabaseController.sharedController().getQuestionsForUser(user)
            val cachedDomainQuestions = storedQuestions.map { it.toDomain() }
            emit(BaseResult.Success(cachedDomainQuestions))
        }

        val params = hashMapOf<String, String>()
        var index = 0
        // Builds indexed keys from the field list, e.g. a two-field list gives returnFields[0] and
        // returnFields[1].
        for (field in QuestionReturnField.list) {
            params["returnFields[$index]"] = field
            index += 1
        }
        val response = questionApi.getQuestions(params)
        if (response.isSuccessful) {
            val questionDTO = response.body()!!
            // If the user is gone by the time the response arrives, the flow ends with no second
            // emission and nothing is written.
            val user = SessionController.sharedController().getUser() ?: return@flow
            for (question in questionDTO) {
                question.toQuestion(user)
                QuestionGroup.handleQuestionGroup(question.id, question.groupQuestionIDs)
            }

            val updatedQuestionIds = questionDTO.map { it.id }
            val storedQuestionIds = DatabaseController.sharedController()
                .getAllQuestionsForUser(user).map { it.identifier }
            // Yields stored ids absent from the response, e.g. stored {1, 2, 3} against returned
            // [2, 3] gives {1}. Those rows are updated in place, not deleted.
            val identifiersToRemove = storedQuestionIds.subtract(updatedQuestionIds)
            // Stored questions the server no longer returns are re-typed as 900
            DatabaseController.sharedController()
                .getAllQuestionsForUser(user)
                .filter { it.identifier in identifiersToRemove }
                .forEach {
                    it.type = Question.TYPE_HIDDEN
                    DatabaseController.sharedController().updateEntity(it)
                }

            // Re-read after the writes and type changes so the emitted list reflects this refresh.
            val storedQuestions = DatabaseController.sharedController().getQuestionsForUser(user)
            val finalDomainQuestions = storedQuestions.map { it.toDomain() }
            emit(BaseResult.Success(finalDomainQuestions))
        } else {
            // A failed response emits a single error whose message prefers the raw error body over
            // the HTTP status message.
            emit(BaseResult.Error(RepositoryException(response.errorBody()?.string() ?: response.message())))
        }
    }

    /**
     * Emits exactly one result per call, either success or error.
     */
    override suspend fun requestQuestionActive(questionId: Long) : Flow<BaseResult<Int, Exception>> = flow {
        val response = questionApi.requestQuestionActive(questionId)
        if (response.isSuccessful) {
            emit(BaseResult.Success(response.body()!!.code))
        } else {
            response.errorBody()?.let {
                val gson = Gson()
                // Gson returns null for an empty body, so the message then falls back to an empty
                // string.
                val responseBody: ActiveQuestionErrorResponse? = gson.fromJson(it.string(), ActiveQuestionErrorResponse::class.java)
                var errorMessage = responseBody?.message ?: ""
                // Code 705 replaces the server message with a fixed quota text; any other code
                // keeps the server message.
                if (responseBody?.code == 705) {
                    errorMessage = "Oops sorry looks like the quota for this question has now expired! But don't worry there will be lots more opportunities to answer questions in the future. Just be sure to get in there early!"
                }
                emit(BaseResult.Error(RepositoryException(errorMessage, Throwable("9"))))
            } ?: kotlin.run {
                emit(BaseResult.Error(RepositoryException("Unknown Error")))
            }
        }
    }
}
