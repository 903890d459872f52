/*
 * Stores the user's submitted responses from an API array and returns them through onCompletion.
 * For each element, the question named by "question_id" is found or created, then filled from the
 * nested "question" object. Every completion step on that question is marked, because a response
 * exists. The response is then created or updated under the same question id and collected for the
 * callback.
 */
package com.velvavik.model.network

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import org.json.JSONException

internal class UserResponsesCallback(private val user: User, private val onCompletion: (responses: ArrayList<Response>) -> Unit
) : (APIResponse) -> Unit {

    override fun invoke(response: APIResponse) {
        val responses = ArrayList<Response>()

        if (response.array != null) {
            val rawResponses = response.array!!

            // The try wraps the whole loop, so a JSON error stops all later elements. The
            // responses collected before the error are still delivered.
            try {
                for (i in 0..rawResponses.length() - 1) {
                    val rawResponse = rawResponses.getJSONObject(i)
                    val questionId = rawResponse.getLong("question_id")

                    var question: Question? = DatabaseController.sharedController()
                        .getQuestionForUser(user, questionId)
                    if (question == null) {
                        question = DatabaseController.sharedController()
                            .addQuestionForUser(user)
                    }

                    val rawQuestion = rawResponse.getJSONObject("question")

                    question!!.parseQuestionInfo(rawQuestion, user)

                    question!!.completedLink1 = true
                    question!!.completedLink2 = true
                    question!!.completedSurveyBeforeCapture = true
                    question!!.completedCapture = true
                    question!!.completedSurveyAfterCapture = true
                    question!!.completedUpload = true

                    DatabaseController.sharedController().updateEntity(question)

                    var response: Response? = DatabaseController.sharedController()
                        .getResponseForUser(user, questionId)
                    if (response == null) {
                        response = DatabaseController.sharedController().addResponseForUser(user)
                    }

                    response!!.parseResponseInfo(rawResponse, user)

                    DatabaseController.sharedController().updateEntity(response)

                    responses.add(response)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        onCompletion(responses)
    }
}
