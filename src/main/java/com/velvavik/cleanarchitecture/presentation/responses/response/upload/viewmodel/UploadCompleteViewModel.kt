/*
 * Builds the titles and next-question lookup shown after a response upload, for one question that
 * may be one part of a group. The constructor loads the question for the session user and the
 * question's group entities from the shared database controller. The properties below derive
 * positions and counts from those two cached values, taking the group list's order as the order of
 * parts. A companion function reorders question lists so that grouped questions not at the head of
 * their group come first.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response.upload.viewmodel

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Question
import com.velvavik.model.database.QuestionGroup
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

class UploadCompleteViewModel(questionIdentifier: Long) {
    companion object {
        const val TAG: String = "QUESTION_VIEW_MODEL"


        /**
         * Returns a copy in which every group question whose own id is not first in its group list
         * moves to the front, keeping the relative order of both the moved and the other
         * questions; for example A, B, C, with C at group index 2, becomes C, A, B.
         */
        fun sortQuestions(questions: List<Question>): List<Question> {
            val sortedQuestions: ArrayList<Question> = ArrayList<Question>()
            sortedQuestions.addAll(questions)

            // Loop through the questions that have groups and see if the groups are in order as well
            val unorderedQuestionGroupQuestions: ArrayList<Question> = ArrayList<Question>()

            for (question in questions.filter { question -> question.isQuestionGroup }) {
                val questionId: Long = question.identifier
                val questionGroupEntities: List<QuestionGroup> =
                    DatabaseController.Companion.sharedController().getQuestionGroupEntitiesForQuestionId(questionId)
                val questionGroupIds: List<Long> = questionGroupEntities.map { questionGroup -> questionGroup.groupId }

                // Throws if the question is not part of its own group list
                val groupIndex: Int = questionGroupIds.indexOf(questionGroupIds.first { groupId -> groupId == questionId })
                // Index 0 means the question leads its group, so it keeps its place.
                if (groupIndex > 0) {
                    unorderedQuestionGroupQuestions.add(question)
                }
            }

            // Move unordered question groups
            for ((index, question) in unorderedQuestionGroupQuestions.withIndex()) {
                // Removing and then inserting at the loop index puts the n-th collected question
                // at position n, so questions moved earlier are not displaced.
                sortedQuestions.remove(question)
                sortedQuestions.add(index, question)
            }

            return sortedQuestions
        }
    }

    // MARK: Private members
    private var question: Question? = null

    private var questionGroups: List<QuestionGroup>? = null


    /**
     * Both lookups run only here, and the properties below never reload them.
     */
    init {
        getQuestionForIdentifier(questionIdentifier)
        getQuestionGroupsForQuestionIdentifier(questionIdentifier)
    }


    // MARK: Private methods
    private fun getQuestionForIdentifier(questionIdentifier: Long) {
        // Without a session user the question stays null, which makes currentQuestionIndex report
        // 0.
        val user: User? = SessionController.Companion.sharedController().getUser()
        if (user == null) {
            return
        }
        question = DatabaseController.Companion.sharedController().getQuestionForUser(user, questionIdentifier)
    }

    private fun getQuestionGroupsForQuestionIdentifier(questionIdentifier: Long) {
        questionGroups = DatabaseController.Companion.sharedController().getQuestionGroupEntitiesForQuestionId(questionIdentifier)
    }

    // MARK: Public methods
    val isQuestionGroup: Boolean
        get() {
            // A single group entity counts as a standalone question, so only two or more parts
            // return true.
            val questionGroups = questionGroups ?: return false

            if (questionGroups.size > 1) {
                return true
            }
            return false
        }

    private val questionGroupCount: Int
        get() {
            val questionGroups = questionGroups ?: return 0
            return questionGroups.size
        }

    val currentQuestionIndex: Int
        get() {
            // Gives the position of the question's id among the group ids, so ids 5, 7, 9 with
            // question 7 give 1; it is 0 when either value failed to load and -1 when the id is
            // absent.
            val question = question ?: return 0
            val questionGroups = questionGroups ?: return 0
            var index = 0
            for (questionGroup in questionGroups) {
                if (questionGroup.groupId == question.identifier) {
                    return index
                }
                index++
            }
            return -1
        }

    val questionActivityTitle: String
        get() = "Question ${currentQuestionIndex + 1} of $questionGroupCount"

    val uploadCompletedActivityTitle: String
        get() {
            if (isQuestionGroup) {
                return "Response ${currentQuestionIndex + 1} of $questionGroupCount uploaded Successfully"
            }
            return "Response uploaded Successfully"
        }

    /**
     * Adds 2 to turn the zero-based current index into the one-based number of the next part, so
     * index 1 of 3 reads "Begin question 3 of 3".
     */
    val uploadCompletedPrimaryButtonTitle: String
        get() = "Begin question ${currentQuestionIndex + 2} of $questionGroupCount"

    // MARK: Navigation
    fun getNextQuestionId(): Long? {
        val questionGroups: List<QuestionGroup> = this.questionGroups ?: return null

        // With ids 5, 7, 9 and question 7 this returns 9, and the last part returns null; an index
        // of -1 yields the first group's id.
        if (this.currentQuestionIndex < questionGroups.size - 1) {
            return questionGroups[this.currentQuestionIndex + 1].groupId
        }
        return null
    }

}
