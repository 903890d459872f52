/*
 * Contract for reporting a question with a reason code and for logging a question, both keyed by a
 * Long identifier with Boolean success.
 */
package com.velvavik.cleanarchitecture.domain.interfaces.repositories

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface QuestionDetailsRepository {

    suspend fun submitQuestionReport(identifier: Long, reasonCode: Long): Flow<BaseResult<Boolean, java.lang.Exception>>

    suspend fun requestQuestionLog(identifier: Long): Flow<BaseResult<Boolean, java.lang.Exception>>

}
