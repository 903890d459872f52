/*
 * Decodes one community response, mapping keys such as question_id and thumb_path onto Kotlin
 * properties, then converts it into the domain CommunityResponse entity.
 */
package com.velvavik.model.network.datamapping.community

import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.utils.getDateFromTimeStamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityResponseResponseDTO(
    val id: Int,
    @SerialName("question_id") val questionId: Int,
    @SerialName("created") val dateCreated: Long,
    @SerialName("video_path") val videoPath: String,
    @SerialName("thumb_path") val thumbPath: String,
    @SerialName("locale") val userLocation: String,
    val additionalData: CommunityResponsesAdditionalData
) {
    /**
     * Copies fields one to one, turning the Long timestamp into a date via getDateFromTimeStamp
     * and the nested additional data via its own converter.
     */
    fun toCommunityResponse(): CommunityResponse {
        return CommunityResponse(
            id = id,
            questionId = questionId,
            dateCreated = dateCreated.getDateFromTimeStamp(),
            videoPath = videoPath,
            thumbPath = thumbPath,
            userLocation = userLocation,
            additionalData = additionalData.toCommunityResponseAdditionalData()
        )
    }
}
