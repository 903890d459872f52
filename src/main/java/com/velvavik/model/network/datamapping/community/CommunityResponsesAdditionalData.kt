/*
 * Holds extra user details for a community response as decoded from JSON, and copies them
 * unchanged into the domain CommunityResponseAdditionalData.
 */
package com.velvavik.model.network.datamapping.community

import com.velvavik.model.domain.entities.CommunityResponseAdditionalData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless every field except location is present.
 */
@Serializable
data class CommunityResponsesAdditionalData(
    val name: String,
    val age: String,
    val location: String?,
    @SerialName("user_id") val userId: String,
    val gender: String
) {
    fun toCommunityResponseAdditionalData() = CommunityResponseAdditionalData(
        name = name,
        age = age,
        location = location,
        userId = userId,
        gender = gender
    )
}
