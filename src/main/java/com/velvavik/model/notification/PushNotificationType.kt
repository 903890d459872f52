package com.velvavik.model.notification

import com.velvavik.cleanarchitecture.data.network.mapping.questions.QuestionReturnField

enum class PushNotificationType(val rawValue: String) {
    Remote("remote"),
    Question("new_question"),
    Survey("new_survey"),
    Approval("approval"),
    Referral("ref_approval"),
    Local("local");

    companion object {
        /**
         * The keys are QuestionReturnField raw values, so fromString returns a
         * QuestionReturnField, or null for an unknown string.
         */
        private val map =
            QuestionReturnField.values().associateBy(QuestionReturnField::rawValue)
        fun fromString(type: String) = map[type]
        /**
         * The list follows QuestionReturnField declaration order.
         */
        fun getList() = QuestionReturnField.values().map { it.rawValue }
    }
}
