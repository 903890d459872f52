/*
 * Callbacks a community list adapter fires when a question, a response or its show-more control is
 * tapped.
 */
package com.velvavik.main.community.listener

import com.velvavik.model.domain.entities.CommunityQuestionResponse

interface CommunityAdapterListener {
    fun onCommunityQuestionClick(question: CommunityQuestionResponse)
    fun onCommunityResponseClick(response: CommunityQuestionResponse)
    fun onShowMoreResponsesClick(response: CommunityQuestionResponse)
}
