/*
 * Callbacks for taps in a responses list, on one response or on its question.
 */
package com.velvavik.main.community.listener

import com.velvavik.model.domain.entities.CommunityResponse

interface CommunityResponsesAdapterListener {
    fun onCommunityResponseClick(response: CommunityResponse)
    fun onCommunityQuestionClick()
}
