/*
 * Converts an APIResponse into a Result holding the decoded community questions page and passes it
 * to completion. Decoding uses NetworkController.json, and an error or a decode exception becomes
 * Failure.
 */
package com.velvavik.model.network

import com.velvavik.model.domain.utils.Result
import com.velvavik.model.network.datamapping.community.CommunityQuestionsResponseDTO

/**
 * Decodes the community questions page; an error or a body that does not decode gives Failure.
 */
internal class GetCommunityQuestionsCallback(
    private val completion: (Result<CommunityQuestionsResponseDTO>) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        val data = response.data
        if (response.error != null || data == null) {
            // A server error wins even when a body also came back. With no error and no body, the
            // Failure message is empty.
            completion(Result.Failure(Error(response.error?.message ?: "")))
            return
        }
        try {
            val questions = NetworkController.json.decodeFromString(CommunityQuestionsResponseDTO.serializer(), data)
            completion(Result.Success(questions))
        } catch (e: Exception) {
            // An exception without a message is reported as "Invalid response".
            completion(Result.Failure(Error(e.message ?: "Invalid response")))
        }
    }
}
