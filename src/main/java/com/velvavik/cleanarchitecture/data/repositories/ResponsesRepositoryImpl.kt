/*
 * Loads responses for the session user in two stages within one flow. It first emits what the
 * local database holds, then requests a page from the server, converts each item against the user
 * and emits the database contents again. Collectors can therefore receive two Success values, or
 * one Success followed by an Error.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponsesPage
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ResponsesRepositoryImpl @Inject constructor(val responseApi: ResponseApi): ResponsesRepository {
    override suspend fun fetchResponses(limit: Int, offset: Int): Flow<BaseResult<ResponsesPage, Exception>> {
        return flow {
            // For example, limit 20 and offset 40 give the query map {"limit": "20", "offset":
            // "40"}.
            val map: HashMap<String, String> = HashMap()
            map["limit"] = limit.toString()
            map["offset"] = offset.toString()

            // Emit the locally stored responses before asking the server
            val sessionUser = SessionController.sharedController().getUser()
            // With no session user, nothing cached is emitted, and only the network outcome
            // follows.
            if (sessionUser != null) {
                val responses = DatabaseController.sharedController().getResponsesForUser(sessionUser).map { it.toDomain() }
                emit(BaseResult.Success(ResponsesPage(response = responses)))
            }

            val response = responseApi.getResponses(map)
            if (response.isSuccessful) {
                val networkResponses = response.body()!!
                // If there is no session user once the fetch returns, the flow ends without
                // converting the items and without a second emission.
                val user = SessionController.sharedController().getUser() ?: return@flow
                // The value returned by toResponse is not kept; the next emission is read back
                // from the database.
                for (networkResponse in networkResponses) {
                    networkResponse.toResponse(user)
                }

                // This holds every stored response for the user, not only the limit/offset window
                // that was requested.
                val responses = DatabaseController.sharedController().getResponsesForUser(user).map { it.toDomain() }
                emit(BaseResult.Success(ResponsesPage(response = responses)))
            } else {
                emit(BaseResult.Error(RepositoryException("${response.errorBody()?.string()}")))
            }
        }
    }

    override suspend fun responsesCount(checkRemote: Boolean): Flow<BaseResult<Int, Exception>> {
        TODO("Not yet implemented")
    }
}
