/*
 * Merges one server response record, parsed by Gson, into the locally stored Response of a user.
 * toResponse finds the stored row by question id or creates it, sets the review status from the
 * approved and declined fields, deletes cached video files, stores the nested question and finally
 * saves the row through updateEntity.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.response

import android.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.data.network.mapping.questions.QuestionResponse
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import java.io.File

data class ResponseResponse(
    @SerializedName("id") var identifier: Long,
    @SerializedName("created") var created: Long,
    @SerializedName("decline_reason") var declineReason: String?,
    @SerializedName("user_id") var userId: String?,
    @SerializedName("question_id") var questionIdentifier: Long,
    @SerializedName("approved") var approved: Int?,
    @SerializedName("declined") var declined: Int?,
    @SerializedName("status") var status: Int?,
    @SerializedName("thumb_path") var thumbnailLink: String?,
    @SerializedName("fileName") var fileName: Int?,
    @SerializedName("video_path") var remoteVideoPath: String?,
    @SerializedName("question") var question: QuestionResponse?
) {
    /**
     * Changes to the row are persisted only by the updateEntity call at the end.
     */
    fun toResponse(user: User) {
        // Consider moving into Controller and providing just a response as an arg
        var response = DatabaseController.sharedController().getResponseForUser(user, this.questionIdentifier)
        // A newly created row takes the server id and question id, while an existing row keeps its
        // own identifier.
        if (response == null) {
            response = DatabaseController.sharedController().addResponseForUser(user)
            response.identifier = this.identifier
            response.questionIdentifier = this.questionIdentifier
        }
        response.dateCreated = created
        response.declineReason = this.declineReason ?: ""

        // Only null checks matter here: approved wins when both fields are set, so approved = 1
        // with declined = 1 gives STATUS_APPROVED, and approved = 0 still counts as approved.
        if (this.approved != null) {
            response.status = Response.STATUS_APPROVED
        } else if (this.declined != null) {
            // The preference flag is raised only for a declined record whose status still reads
            // awaiting review.
            if (this.status != null && this.status == Response.STATUS_AWAITING_REVIEW) {
                PreferenceManager.getDefaultSharedPreferences(VpmApplication.context)
                    .edit()
                    .putBoolean("com.velvavik.rejected.response.date", true)
                    .apply()
            }
            response.status = Response.STATUS_REJECTED
        } else {
            response.status = Response.STATUS_AWAITING_REVIEW
        }

        response.thumbnailLink = this.thumbnailLink ?: ""
        response.remoteLink = this.remoteVideoPath ?: ""

        // Delete the cached files
        if (response.fileName.length > 0) {
            val videoFile = File(response.fileName)
            videoFile.delete()
            response.fileName = ""

            val compressedVideoFile = ResponseViewModel.getCompressedFileFrom(videoFile)
            compressedVideoFile.delete()
        }

        response.declineReason = this.declineReason ?: ""
        response.userIdentifier = user.identifier
        question?.toQuestion(user)

        DatabaseController.sharedController().updateEntity(response!!)
    }
}
