/*
 * Loads one question and its group entries from DatabaseController when constructed, then derives
 * titles and the next question id from where the question sits among those entries. The question
 * field is set only if a session user exists, while the group entries are always fetched. Every
 * title and navigation method reads these two fields through getCurrentQuestionIndex, which is the
 * index of the entry whose groupId matches the question. The companion sortQuestions works on its
 * own and reorders a list before any instance is involved.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel

import android.util.Log
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.QuestionGroup
import com.velvavik.model.session.SessionController

/**
 * Loading happens once in init, so a new instance is needed to see later database changes for the
 * question.
 */
class QuestionTaskViewModel(questionIdentifier: Long) {

    /**
     * Stays null when no session user exists at construction; getCurrentQuestionIndex then returns
     * 0.
     */
    private var question: Question? = null
    /**
     * Entries in stored order; the size is the group count and the position of a matching groupId
     * is the question's index.
     */
    private var questionGroups: List<QuestionGroup>? = null

    companion object {
        const val TAG = "QUESTION_VIEW_MODEL"
        /**
         * Example: for [A, B, C] with B and C as group questions, B's entries [X, B] put B at
         * index 1 so it moves, and C's entries [C, Y] put C at 0 so it stays, giving [B, A, C].
         */
        fun sortQuestions(questions: List<Question>): List<Question> {
            val newQuestionList = mutableListOf<Question>()
            newQuestionList.addAll(questions)

            val afterQuestions = questions.filter { it.isQuestionGroup }

            val groupedWouldBeIds = mutableListOf<Question>()
           // The label lets continue@loop skip the throw once the question's own id is found among
           // its entries.
           loop@ for (question in afterQuestions) {
                val questionId = question.identifier
                val questionGroups =
                    DatabaseController.sharedController()
                        .getQuestionGroupEntitiesForQuestionId(question.identifier)
                val groupIds = questionGroups.map { it.groupId }
                for (id in groupIds) {
                    if (id == questionId) {
                        val indexOfQ = groupIds.indexOf(id)
                        // indexOf returns the first match, so a question listed first in its own
                        // group (index 0) keeps its place.
                        val isGroupedInsideAnotherQuestionGroup = indexOfQ > 0
                        if (isGroupedInsideAnotherQuestionGroup) {
                            groupedWouldBeIds.add(question)
                        }
                        continue@loop
                    }
                }
                // Reached only when a group question's id is missing from its own entries, and the
                // whole sort then fails.
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }

            // Move questions grouped inside another question group to the front of the list
            groupedWouldBeIds.forEachIndexed { index, question ->
                newQuestionList.remove(question)
                newQuestionList.add(index, question)
            }

            return newQuestionList
        }
    }

    init {
        Log.d(TAG, "QuestionViewModel: questionIdentifier: $questionIdentifier")
        getQuestionForIdentifier(questionIdentifier)
        getQuestionGroupsForQuestionIdentifier(questionIdentifier)
    }

    private fun getQuestionForIdentifier(questionIdentifier: Long) {
        val user = SessionController.sharedController().user
        if (user != null) {
            question =
                DatabaseController.sharedController().getQuestionForUser(user, questionIdentifier)
        }
    }

    private fun getQuestionGroupsForQuestionIdentifier(questionIdentifier: Long) {
        questionGroups =
            DatabaseController.sharedController()
                .getQuestionGroupEntitiesForQuestionId(questionIdentifier)
    }

    fun isQuestionGroup(): Boolean {
        // Needs two or more entries, so a single entry counts as a standalone question.
        val localQuestionGroups = questionGroups ?: return false
        return localQuestionGroups.size > 1
    }

    //Returns the count of questions in the current group
    private fun getQuestionGroupCount(): Int {
        val localQuestionGroups = questionGroups ?: return 0
        Log.d(TAG, "questionGroupCount: ${localQuestionGroups.size}");
        return localQuestionGroups.size
    }

    //Returns the current position of the current question in the group
    fun getCurrentQuestionIndex(): Int {
        val localQuestion =
            question ?: return 0
        val localQuestionGroups = questionGroups ?: return 0

        localQuestionGroups.forEachIndexed { index, questionGroup ->
            if (questionGroup.groupId == localQuestion.identifier) {
                return index
            }
        }

        // Returned when the question's id matches no entry, so getNextQuestionId then yields the
        // first entry's id.
        return -1
    }

    fun getQuestionActivityTitle(): String {
        // Example: index 1 with three entries reads Question 2 of 3.
        return "Question ${getCurrentQuestionIndex() + 1} of ${getQuestionGroupCount()}"
    }

    fun getUploadCompletedActivityTitle(): String {
        return if (isQuestionGroup()) {
            "Response ${getCurrentQuestionIndex() + 1} of ${getQuestionGroupCount()} uploaded Successfully"
        } else {
            "Response uploaded Successfully"
        }
    }

    fun getUploadCompletedPrimaryButtonTitle(): String {
        // Adding 2 gives the 1-based number of the next question: index 0 of 3 reads Begin
        // question 2 of 3.
        return "Begin question ${getCurrentQuestionIndex() + 2} of ${getQuestionGroupCount()}"
    }

    fun getNextQuestionId(): Long? {
        val localQuestionGroups = questionGroups ?: return null

        // At the last index (2 of 3) there is no next entry and null is returned.
        if (getCurrentQuestionIndex() < localQuestionGroups.size - 1) {
            return localQuestionGroups[getCurrentQuestionIndex() + 1].groupId
        }

        return null
    }

}
