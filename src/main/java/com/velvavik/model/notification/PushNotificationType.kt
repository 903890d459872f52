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
         * The keys are PushNotificationType raw values, so fromString returns a
         * PushNotificationType, or null for an unknown string.
         */
        private val map =
            values().associateBy(PushNotificationType::rawValue)
        fun fromString(type: String) = map[type]
        /**
         * The list follows PushNotificationType declaration order.
         */
        fun getList() = values().map { it.rawValue }
    }
}
