/*
 * Syncs one user's stored questions and responses with the single question the server returns.
 * That question is upserted by id, and if it has a response, the response is upserted and the
 * question is marked fully completed. Each stored question is then expired or kept according to
 * whether its id was received. The requested question is looked up and returned at the end.
 */
package com.velvavik.model.network

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import org.json.JSONException

internal class RequestUserQuestionCallback(
    private val user: User,
    private val questionIdentifier: Long,
    private val onCompletion: (Question?) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        if (response.`object` != null) {
            val questionsJSON = response.`object`
            // Holds the one received id. If parsing fails before the id is added, the list stays
            // empty and the loop below expires every stored question.
            val questionsIdentifiers = ArrayList<Long>()

            try {
                val identifier = questionsJSON.getLong("id")

                questionsIdentifiers.add(identifier)

                var question = DatabaseController.sharedController().getQuestionForUser(user, identifier)
                if (question == null) {
                    question = DatabaseController.sharedController().addQuestionForUser(user)
                }

                // Type 900 marks an expired question, 0 a new one
                if (question.type == 900) {
                    // Clearing the expired type lets a question that the server sends again count
                    // as new.
                    question.type = 0
                }

                question.parseQuestionInfo(questionsJSON, user)

                DatabaseController.sharedController().updateEntity(question)

                if (!questionsJSON.isNull("response")) {
                    val responseJSON = questionsJSON.getJSONObject("response")

                    var response = DatabaseController.sharedController().getResponseForUser(user, identifier)

                    if (response == null) {
                        response =
                            DatabaseController.sharedController().addResponseForUser(user)
                    }

                    response!!.parseResponseInfo(responseJSON, user)

                    DatabaseController.sharedController().updateEntity(response)

                    // When a response is present, all six completion flags are set and the
                    // question is saved a second time.
                    question!!.completedLink1 = true
                    question.completedLink2 = true
                    question.completedSurveyBeforeCapture = true
                    question.completedCapture = true
                    question.completedSurveyAfterCapture = true
                    question.completedUpload = true

                    DatabaseController.sharedController().updateEntity(question)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            for (question in DatabaseController.sharedController().getAllQuestionsForUser(user)) {
                val response = DatabaseController.sharedController().getResponseForUser(user, question.identifier)

                // With received id 42, question 42 is kept; every other stored question gets type
                // 900, and its response moves from not uploaded to expired.
                val questionMissing = !questionsIdentifiers.contains(question.identifier)

                if (questionMissing) {
                    question.type = 900
                    DatabaseController.sharedController().updateEntity(question)

                    if (response != null) {
                        if (response.status == Response.STATUS_NOT_UPLOADED) {
                            response.status = Response.STATUS_EXPIRED
                            DatabaseController.sharedController().updateEntity(response)

                        }
                    }
                } else {
                    // A received question whose response had been expired by an earlier sync goes
                    // back to not uploaded.
                    if (response != null) {
                        if (response.status == Response.STATUS_EXPIRED) {
                            response.status = Response.STATUS_NOT_UPLOADED
                            DatabaseController.sharedController().updateEntity(response)

                        }
                    }
                }
            }
        }

        // Reads from the database, not the parsed question, so the result is null if the requested
        // id was never stored. This also runs when the response had no object.
        val question = DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)

        onCompletion(question)
    }
}
