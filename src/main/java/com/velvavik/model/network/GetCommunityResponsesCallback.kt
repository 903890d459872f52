/*
 * Converts an APIResponse into a Result holding one decoded page of community responses and passes
 * it to completion. Decoding uses NetworkController.json, the same as the questions callback, and
 * any exception becomes Failure.
 */
package com.velvavik.model.network

import com.velvavik.model.domain.utils.Result
import com.velvavik.model.network.datamapping.community.CommunityResponsesResponseDTO

/**
 * Decodes one page of community responses; an error or a body that does not decode gives Failure.
 */
internal class GetCommunityResponsesCallback(
    private val completion: (Result<CommunityResponsesResponseDTO>) -> Unit
) : Function1<APIResponse, Unit> {

    override fun invoke(response: APIResponse) {
        val data = response.data
        if (response.error != null || data == null) {
            // A reported error takes precedence over any body. If the body is null and there is no
            // error, the message is an empty string.
            completion(Result.Failure(Error(response.error?.message ?: "")))
            return
        }
        try {
            val responses = NetworkController.json.decodeFromString(CommunityResponsesResponseDTO.serializer(), data)
            completion(Result.Success(responses))
        } catch (e: Exception) {
            // A decode exception that carries no message is reported as "Invalid response".
            completion(Result.Failure(Error(e.message ?: "Invalid response")))
        }
    }
}
