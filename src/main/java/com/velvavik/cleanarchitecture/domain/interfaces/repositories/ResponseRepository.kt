/*
 * Contract for creating, reading and deleting the response one user gives to one question, keyed
 * by the userId and questionId pair.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import kotlinx.coroutines.flow.Flow

interface ResponseRepository {

    suspend fun createResponse(userId: Int, questionId: Int, filePath: String, local: Boolean): Flow<BaseResult<ResponseDomain, java.lang.Exception>>

    suspend fun fetchResponse(userId: Int, questionId: Int): Flow<BaseResult<ResponseDomain, java.lang.Exception>>

    /**
     * Despite taking paging limit and offset, success yields a single String rather than a list.
     */
    suspend fun fetchResponseVideoUploadUrl(userId: Int, limit: Int, offset: Int): Flow<BaseResult<String, java.lang.Exception>>

    suspend fun deleteResponse(userId: Int, questionId: Int): Flow<BaseResult<Boolean, java.lang.Exception>>

}
