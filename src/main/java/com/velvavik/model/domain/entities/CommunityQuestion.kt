/*
 * Holds one community question with its metadata and response count. It converts into the
 * parcelable CommunityQuestionResponse by copying every field and attaching a list of responses
 * that the caller supplies.
 */
package com.velvavik.model.domain.entities

import java.util.Date

class CommunityQuestion(
        val id: Int,
        val identifier: String,
        val active: Date? = null,
        val created: Date? = null,
        val questionInfo: String = "",
        val icon: String = "",
        val question: String = "",
        val questionType: String = "",
        val responsesCount: Int = 0
) {
    /**
     * The list is passed through unchanged, so null stays null, and responsesCount is copied from
     * this question rather than recomputed from the list size.
     */
    fun toCommunityQuestionResponse(communityResponses: List<CommunityResponse>?): CommunityQuestionResponse {
        return CommunityQuestionResponse(
                id = this.id,
                identifier = this.identifier,
                active = this.active,
                created = this.created,
                questionInfo = this.questionInfo,
                icon = this.icon,
                question = this.question,
                questionType = this.questionType,
                responsesCount = this.responsesCount,
                responses = communityResponses)
    }
}
