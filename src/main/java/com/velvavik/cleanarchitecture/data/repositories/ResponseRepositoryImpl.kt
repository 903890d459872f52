/*
 * Implements ResponseRepository with four suspend operations keyed by user and question ids. Each
 * is declared to return a Flow of BaseResult carrying either its value or an Exception. The class
 * takes no constructor parameters and holds no state or injected dependencies.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseRepository
import kotlinx.coroutines.flow.Flow

class ResponseRepositoryImpl : ResponseRepository {
    /**
     * Takes paging values limit and offset alongside userId and yields a String on success.
     */
    override suspend fun fetchResponseVideoUploadUrl(
        userId: Int,
        limit: Int,
        offset: Int
    ): Flow<BaseResult<String, Exception>> {
        TODO("Not yet implemented")
    }

    /**
     * Takes a file path and a local flag along with the user and question ids.
     */
    override suspend fun createResponse(
        userId: Int,
        questionId: Int,
        filePath: String,
        local: Boolean
    ): Flow<BaseResult<ResponseDomain, Exception>> {
        TODO("Not yet implemented")
    }

    override suspend fun fetchResponse(
        userId: Int,
        questionId: Int
    ): Flow<BaseResult<ResponseDomain, Exception>> {
        TODO("Not yet implemented")
    }

    override suspend fun deleteResponse(
        userId: Int,
        questionId: Int
    ): Flow<BaseResult<Boolean, Exception>> {
        TODO("Not yet implemented")
    }
}
