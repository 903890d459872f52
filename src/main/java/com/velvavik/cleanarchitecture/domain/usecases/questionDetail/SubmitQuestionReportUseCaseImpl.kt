/*
 * Implements SubmitQuestionReportUseCase by delegating every call to the injected
 * QuestionDetailsRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.questionDetail

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubmitQuestionReportUseCaseImpl @Inject constructor(
    private val questionDetailsRepository: QuestionDetailsRepository
): SubmitQuestionReportUseCase {
    /**
     * Both arguments pass through in the same order with no range or validity check on the reason
     * code here, and the repository's flow is returned untouched.
     */
    override suspend fun execute(
        identifier: Long,
        reasonCode: Long
    ): Flow<BaseResult<Boolean, Exception>> =
        questionDetailsRepository.submitQuestionReport(identifier, reasonCode)
}
