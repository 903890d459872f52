/*
 * Contract for paging responses into a ResponsesPage and for an Int count of responses, the count
 * taking a checkRemote flag.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponsesPage
import kotlinx.coroutines.flow.Flow

interface ResponsesRepository {

    suspend fun fetchResponses(limit: Int, offset: Int): Flow<BaseResult<ResponsesPage, java.lang.Exception>>

    suspend fun responsesCount(checkRemote: Boolean): Flow<BaseResult<Int, java.lang.Exception>>

}
