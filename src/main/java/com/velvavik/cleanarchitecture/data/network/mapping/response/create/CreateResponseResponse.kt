/*
 * Holds the server reply for a created response as a Gson-mapped data class, with each field
 * filled from the JSON key named in its SerializedName annotation. Nullable fields accept absent
 * keys, and the nested question is parsed as a QuestionsResponse.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.response.create

import com.google.gson.annotations.SerializedName
import com.velvavik.cleanarchitecture.data.network.mapping.questions.QuestionsResponse

data class CreateResponseResponse(
    @SerializedName("user_id") var userId: Int,
    @SerializedName("thumb_path") var thumb_path: String?,
    @SerializedName("response_count") var response_count: Int,
    @SerializedName("id") var identifier: Int,
    @SerializedName("declined") var declined: Boolean?,
    @SerializedName("transcript") var transcript: Boolean?,
    @SerializedName("question") var question: QuestionsResponse,
    @SerializedName("created") var created: Int,
    @SerializedName("sentiment") var sentiment: Int,
    @SerializedName("video_path") var videoPath: String?,
    @SerializedName("question_id") var questionId: Int,
    @SerializedName("updated") var updated: Int
)
