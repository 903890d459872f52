/*
 * Calls the question-detail endpoints and turns each HTTP response into a cold Flow that emits one
 * BaseResult. Each method builds its request from Long arguments, performs the call only when the
 * flow is collected, then emits Success or an Error whose message is the error body text.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.cleanarchitecture.data.common.utils.RepositoryException
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi
import com.velvavik.cleanarchitecture.data.network.mapping.questionDetail.QuestionSubmitReportRequest
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class QuestionDetailsRepositoryImpl @Inject constructor(
    private val questionDetailApi: QuestionDetailApi
) : QuestionDetailsRepository {

    override suspend fun requestQuestionLog(identifier: Long): Flow<BaseResult<Boolean, Exception>> = flow {
        // The id is sent as its decimal string under the key "id", so 42 becomes "42".
        val fieldMap = hashMapOf("id" to identifier.toString())
        val response = questionDetailApi.requestQuestionLog(fieldMap)
        if (response.isSuccessful) {
            with(response.body()!!) {
                // The comparison ignores case, so "OK" or "ok" yields Success(true); any other
                // status yields Success(false) rather than an Error.
                if (status.compareTo("ok", ignoreCase = true) == 0) {
                    emit(BaseResult.Success(true))
                } else {
                    emit(BaseResult.Success(false))
                }
            }
        } else {
            // A null error body produces the literal message "null".
            val exception = RepositoryException("${response.errorBody()?.string()}")
            emit(BaseResult.Error(exception))
        }
    }

    override suspend fun submitQuestionReport(identifier: Long, reasonCode: Long): Flow<BaseResult<Boolean, Exception>> = flow {
        val questionReportRequest =
            QuestionSubmitReportRequest(identifier.toInt(), reasonCode.toInt())
        val response = questionDetailApi.submitQuestionReport(questionReportRequest)
        with(response) {
            if (response.isSuccessful) {
                val responseContent = response.body()!!
                // Success(true) depends only on the HTTP status; the body's content is never
                // checked.
                emit(BaseResult.Success(true))
            } else {
                val exception = RepositoryException("${response.errorBody()?.string()}")
                emit(BaseResult.Error(exception))
            }
        }
    }
}
