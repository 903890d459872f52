/*
 * Use case that passes a single community-question lookup to the Koin-provided repository and
 * returns that repository's Result unchanged.
 */
package com.velvavik.model.domain.usecases.community

import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.repositories.CommunityQuestionRepository
import com.velvavik.model.domain.utils.Result
import org.koin.core.KoinComponent
import org.koin.core.inject

class FetchCommunityQuestionUseCase : KoinComponent {

  /**
   * Koin resolves this lazily on first access, so a missing binding fails at the first invoke, not
   * at construction.
   */
  private val communityQuestionRepository: CommunityQuestionRepository by inject()

  operator fun invoke(userId: Long, questionId: Int): Result<CommunityQuestion> {
    return communityQuestionRepository.fetchCommunityQuestionForUser(userId, questionId)
  }
}
