/*
 * Fetches a Zendesk JWT through the injected ZendeskApi and wraps the outcome in a BaseResult
 * emitted by a cold flow. The network call runs only when a collector starts collecting, and again
 * on each new collection.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi
import com.velvavik.cleanarchitecture.data.network.mapping.zendesk.ZendeskAuthRequestDTO
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ZendeskAuthDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository
import com.velvavik.model.database.User
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ZendeskRepositoryImpl @Inject constructor(
    private val zendeskApi: ZendeskApi
) : ZendeskRepository {

    override suspend fun getAuthToken(user: User): Flow<BaseResult<ZendeskAuthDomain, Exception>> =
        flow {
            // Built but not sent; the JWT endpoint takes no request body.
            val requestBody = ZendeskAuthRequestDTO("user", user.email, user.identifier.toString())
            // The endpoint takes no arguments, so the user passed in does not change what is sent.
            val response = zendeskApi.getZendeskJWT()
            val result: BaseResult<ZendeskAuthDomain, RepositoryException>
            if (response.isSuccessful) {
                val authDomain = ZendeskAuthDomain(response.body()!!.jwt)
                result = BaseResult.Success(authDomain)
            } else
                result = BaseResult.Error(RepositoryException(response.errorBody()?.string() ?: response.message()))
            // One value is emitted per collection, then the flow completes.
            emit(result)
        }

    override suspend fun login(
        authToken: String,
        completion: (result: BaseResult<Boolean, Exception>) -> Unit
    ) {

    }

    override suspend fun logout(completion: (result: BaseResult<Boolean, Exception>) -> Unit) {

    }

}
