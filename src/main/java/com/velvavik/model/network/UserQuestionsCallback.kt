/*
 * Merges the user's question list from an API array into the local database, then passes the
 * user's stored questions to onCompletion. Each JSON object is matched to a stored question by
 * "id", or a new question is added, and then it is re-parsed and saved. Group data and any
 * embedded response are parsed and saved as well. A second pass compares every stored question
 * against the ids that arrived, so it needs the complete set from the first loop. The completion
 * callback runs even when the response has no array, and then reports only what is already stored.
 */
package com.velvavik.model.network

import android.util.Log
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.QuestionGroup
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import org.json.JSONException

internal class UserQuestionsCallback(private val user: User, private val onCompletion: (questions: ArrayList<Question>) -> Unit) : (APIResponse) -> Unit {

    override fun invoke(response: APIResponse) {
        if (response.array != null) {
            val rawQuestions = response.array!!

            val freshQuestionIds = ArrayList<Long>()

            // An empty array makes this range empty, so no ids are collected and the second pass
            // flags every stored question as 900.
            for (i in 0..rawQuestions.length() - 1) {
                // The try sits inside the loop, so a malformed element skips only itself and the
                // remaining elements are still processed.
                try {
                    val rawQuestion = rawQuestions.getJSONObject(i)

                    val questionId = rawQuestion.getLong("id")

                    if (questionId == 751L) {
                        Log.d("TAG_QUESTIONS_G", "rawQuestion: $rawQuestion")
                    }

                    // The id is recorded before any database work, so a JSONException later in the
                    // same object still counts this question as fresh and keeps it from being
                    // flagged 900.
                    freshQuestionIds.add(questionId)

                    var question: Question? = DatabaseController.sharedController()
                        .getQuestionForUser(user, questionId)
                    if (question == null) {
                        question = DatabaseController.sharedController()
                            .addQuestionForUser(user)
                    }

                    if (question?.type == 900) {
                        // 900 marks a question the server stopped returning; it is back now
                        question.type = 0
                    }

                    question?.parseQuestionInfo(rawQuestion, user)
                    DatabaseController.sharedController().updateEntity(question)

                    QuestionGroup.parseJSON(rawQuestion)

                    if (!rawQuestion.isNull("response")) {
                        if (question != null) {
                            val rawResponse = rawQuestion.getJSONObject("response")

                            var response: Response? = DatabaseController.sharedController()
                                .getResponseForUser(user, questionId)
                            if (response == null) {
                                response = DatabaseController.sharedController()
                                    .addResponseForUser(user)
                            }
                            response?.parseResponseInfo(rawResponse, user)
                            DatabaseController.sharedController().updateEntity(response)

                            // An embedded response means the server already holds an answer, so
                            // every completion step is set and the question is saved a second time
                            // with these flags.
                            question!!.completedLink1 = true
                            question!!.completedLink2 = true
                            question!!.completedSurveyBeforeCapture = true
                            question!!.completedCapture = true
                            question!!.completedSurveyAfterCapture = true
                            question!!.completedUpload = true

                            DatabaseController.sharedController().updateEntity(question)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // Example: stored ids {5, 7} and fresh ids {5}. Question 7 gets type 900, and its
            // response moves from STATUS_NOT_UPLOADED to STATUS_EXPIRED. An expired response on
            // question 5 goes back to STATUS_NOT_UPLOADED.
            for (question: Question in DatabaseController.sharedController()
                .getAllQuestionsForUser(user)) {
                val response: Response? = DatabaseController.sharedController()
                    .getResponseForUser(user, question.identifier!!)
                if (!freshQuestionIds.contains(question.identifier!!)) {
                    question.type = 900
                    DatabaseController.sharedController().updateEntity(question)
                    if (response != null && response.status == Response.STATUS_NOT_UPLOADED) {
                        response.status = Response.STATUS_EXPIRED
                        DatabaseController.sharedController().updateEntity(response)
                    }
                } else {
                    if (response != null && response.status == Response.STATUS_EXPIRED) {
                        response.status = Response.STATUS_NOT_UPLOADED
                        DatabaseController.sharedController().updateEntity(response)
                    }
                }
            }
        }

        // The list is read back from the database rather than built from the parsed objects, so it
        // reflects the state after both passes.
        val questions: ArrayList<Question> = ArrayList(DatabaseController.sharedController()
            .getQuestionsForUser(user))
        onCompletion(questions)
    }
}
