/*
 * Sealed set of states for response handling, each carrying the data of one step: loading, errors,
 * question and response lookups, pre-signed URL upload progress and results, cancellation and a
 * referral link. Because the class is sealed, a `when` over these states can be exhaustive without
 * an else branch.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response

import com.velvavik.model.database.Question
import com.velvavik.model.database.Response

sealed class ResponseActivityState {

    object Init : ResponseActivityState()

    data class IsLoading(val loading: ResponseLoading) : ResponseActivityState()

    data class ReceiveError(val error: Exception) : ResponseActivityState()

    /**
     * The fully qualified type is the dashboard package's ActiveQuestionResult, not the same-named
     * enum beside this file.
     */
    data class RequestActiveQuestionResult(
        val code: Int,
        val result: com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.ActiveQuestionResult
    ) : ResponseActivityState()


    data class ReceivedPreSignedUrl(val fileName: String, val preSignedUrl: String) : ResponseActivityState()

    data class UploadedProgress(val bytesWritten: Long, val contentLength: Long) : ResponseActivityState()

    data class UploadedResponse(val fileName: String, val success: Boolean) : ResponseActivityState()

    data class FoundQuestion(val question: Question) : ResponseActivityState()
    data class FoundResponse(val response: Response) : ResponseActivityState()

    data class CancelOperation(val cancel: Boolean) : ResponseActivityState()

    data class ReceivedLink(val referralLink: String) : ResponseActivityState()

}
