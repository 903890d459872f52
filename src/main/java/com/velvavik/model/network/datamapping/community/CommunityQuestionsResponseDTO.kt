/*
 * Holds the list of community questions decoded from one serialized response.
 */
package com.velvavik.model.network.datamapping.community

import kotlinx.serialization.Serializable

@Serializable
data class CommunityQuestionsResponseDTO(
    val questions: List<CommunityQuestionResponseDTO>
)
