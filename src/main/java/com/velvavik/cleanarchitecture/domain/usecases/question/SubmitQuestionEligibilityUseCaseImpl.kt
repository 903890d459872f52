/*
 * Fills the eligibility contract by forwarding to the injected QuestionRepository.
 */
package com.velvavik.cleanarchitecture.domain.usecases.question

import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubmitQuestionEligibilityUseCaseImpl @Inject constructor(
    private val questionRepository: QuestionRepository
) : SubmitQuestionEligibilityUseCase {

    /**
     * All three arguments keep their order in the call to submitQuestionEligibility, and none is
     * checked, so an empty query map is forwarded as given and the repository's flow is returned
     * without mapping.
     */
    override suspend fun execute(
        questionId: Long,
        eligibility: Int,
        query: Map<String, String>
    ): Flow<BaseResult<Boolean, Exception>> = questionRepository.submitQuestionEligibility(
        questionId, eligibility, query
    )
}
