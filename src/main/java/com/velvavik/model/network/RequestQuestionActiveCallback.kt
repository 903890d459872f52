/*
 * Builds a Result for a question-active check, always wrapping the given questionId in a new
 * QuestionActive. A response with no error gives Success. For errors, the code check below
 * decides, and a Failure carries the error message, or an empty string when that message is null.
 */
package com.velvavik.model.network

import com.velvavik.model.domain.entities.QuestionActive
import com.velvavik.model.domain.utils.Result

internal class RequestQuestionActiveCallback(
    private val questionId: Long,
    private val onCompletion: (Result<QuestionActive>) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        val questionActive = QuestionActive(questionId)

        if (response.error == null) {

            onCompletion(Result.Success(questionActive))

        } else {
            val error = response.error

            // Only error code 9 is treated as a failure; other errors still report success
            if (error.code == 9) {

                onCompletion(Result.Failure(Error(error.message ?: "")))

            } else {

                onCompletion(Result.Success(questionActive))

            }
        }
    }
}
