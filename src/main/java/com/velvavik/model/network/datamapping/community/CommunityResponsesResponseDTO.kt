/*
 * Decodes one page of community responses with its paging counters, reading the list from the JSON
 * key items.
 */
package com.velvavik.model.network.datamapping.community

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityResponsesResponseDTO(
    val totalCount: String,
    val offset: Int,
    val lastOffset: Int,
    val currentPage: Int,
    val pageSize: Int,
    @SerialName("items") val responses: List<CommunityResponseResponseDTO>
)
