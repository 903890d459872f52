/*
 * Loads the user's question and its group entries once at construction, then derives one-based
 * titles and the next question id from the question's position among those entries. Missing data
 * falls back to 0, false or null; an unlisted question gives index -1.
 */
package com.velvavik.viewModel

import android.util.Log
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.QuestionGroup
import com.velvavik.model.session.SessionController

class QuestionViewModel(questionId: Long) {
    private var question: Question? = null
    private var questionGroups: List<QuestionGroup>? = null

    init {
        getQuestionForIdentifier(questionId)
        getQuestionGroupsForQuestionIdentifier(questionId)
    }

    private fun getQuestionForIdentifier(questionId: Long) {
        // With no logged-in user the question stays null, so the index reads 0.
        val currentUser = SessionController.sharedController().user ?: return
        question = DatabaseController.sharedController().getQuestionForUser(currentUser, questionId)
    }

    private fun getQuestionGroupsForQuestionIdentifier(questionId: Long) {
        questionGroups = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(questionId)
    }

    fun isQuestionGroup(): Boolean {
        val groups = questionGroups ?: return false

        // One entry returns false; two or more count as a group.
        return groups.size > 1
    }

    private fun getQuestionGroupCount(): Int {
        val groups = questionGroups ?: return 0

        Log.d(TAG, "questionGroupCount: ${groups.size}")

        return groups.size
    }

    fun getCurrentQuestionIndex(): Int {
        val currentQuestion = question ?: return 0
        val groups = questionGroups ?: return 0

        // Matches each entry's groupId to the question's identifier; the first match wins.
        groups.forEachIndexed { index, questionGroup ->
            if (questionGroup.groupId == currentQuestion.identifier) {
                return index
            }
        }

        return -1
    }

    /**
     * Index is zero-based: index 1 of 3 reads "Question 2 of 3"; index -1 reads "Question 0 of 3".
     */
    fun getQuestionActivityTitle(): String = "Question ${getCurrentQuestionIndex() + 1} of ${getQuestionGroupCount()}"

    fun getUploadCompletedActivityTitle(): String {
        return if (isQuestionGroup()) {"Response ${getCurrentQuestionIndex() + 1} of ${getQuestionGroupCount()} uploaded Successfully"}
        else "Response uploaded Successfully"
    }

    fun getUploadCompletedPrimaryButtonTitle(): String {
        // Adds 2 to name the following question: index 0 of 3 reads "Begin question 2 of 3".
        return "Begin question ${getCurrentQuestionIndex() + 2} of ${getQuestionGroupCount()}"

    }

    fun getNextQuestionId(): Long? {
        val groups = questionGroups ?: return null

        // Index 2 of 3 entries gives null; index -1 gives the first entry's groupId.
        return if (getCurrentQuestionIndex() < groups.size -1) {
            groups[getCurrentQuestionIndex() + 1].groupId
        } else null
    }

    companion object {
        // Moves grouped questions that are not the first of their group to the front, keeping their order.
        fun sortQuestions(questions: List<Question>): List<Question> {
            val sortedQuestions = ArrayList(questions)
            val questionGroups = questions.filter{ it.isQuestionGroup }.filter {
                val questionGroupEntities = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(it.identifier)
                val groupIds = questionGroupEntities.map { entity -> entity.groupId }
                // first throws unless the question's identifier is among its group's ids; an index
                // above 0 keeps questions not leading their group.
                groupIds.indexOf(groupIds.first { id -> it.identifier == id }) > 0
            }

            for ((index, questionGroup) in questionGroups.withIndex()) {
                // Reinserting at pick order moves picks to the front, with both the picks and the
                // rest keeping their relative order.
                sortedQuestions.remove(questionGroup)
                sortedQuestions.add(index, questionGroup)
            }

            return sortedQuestions
        }

        const val TAG = "QUESTION_VIEW_MODEL"
    }
}
