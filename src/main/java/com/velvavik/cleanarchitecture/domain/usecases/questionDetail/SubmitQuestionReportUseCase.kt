/*
 * Declares a suspend call that takes a question identifier and a reason code and yields a flow of
 * Boolean-or-Exception results.
 */
package com.velvavik.cleanarchitecture.domain.usecases.questionDetail

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import kotlinx.coroutines.flow.Flow

interface SubmitQuestionReportUseCase {
    suspend fun execute(identifier: Long, reasonCode: Long): Flow<BaseResult<Boolean, Exception>>
}
