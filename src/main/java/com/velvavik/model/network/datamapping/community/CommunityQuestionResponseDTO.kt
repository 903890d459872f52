/*
 * Reads one community question from snake_case JSON keys and converts it to the domain
 * CommunityQuestion.
 */
package com.velvavik.model.network.datamapping.community

import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.utils.getDateFromTimeStamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommunityQuestionResponseDTO(
    val id: Int,
    val identifier: String,
    val active: Long,
    val created: Long,
    @SerialName("further_info")
    val questionInfo: String,
    val icon: String,
    val question: String,
    @SerialName("question_type")
    val questionType: String,
    @SerialName("response_stats")
    val responseStats: ResponseStats
){
    /**
     * Arguments go by position, so their order must match the CommunityQuestion constructor. Both
     * timestamps pass through getDateFromTimeStamp. Only the approved count from responseStats is
     * kept, converted with toInt.
     */
    fun toCommunityQuestion() = CommunityQuestion(
        id,
        identifier,
        active.getDateFromTimeStamp(),
        created.getDateFromTimeStamp(),
        questionInfo,
        icon,
        question,
        questionType,
        responseStats.approved.toInt()
    )
}
