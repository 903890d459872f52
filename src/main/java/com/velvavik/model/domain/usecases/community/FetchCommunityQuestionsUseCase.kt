/*
 * Use case that passes a user's community-question list request straight to the injected
 * repository, adding no logic of its own.
 */
package com.velvavik.model.domain.usecases.community

import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.repositories.CommunityQuestionRepository
import com.velvavik.model.domain.utils.Result
import org.koin.core.KoinComponent
import org.koin.core.inject

class FetchCommunityQuestionsUseCase : KoinComponent {

  private val communityQuestionRepository: CommunityQuestionRepository by inject()

  /**
   * Returns nothing; the outcome reaches the caller only through completion.
   */
  operator fun invoke(
    userId: Long,
    completion: (Result<List<CommunityQuestion>>) -> Unit
  ) {
    communityQuestionRepository.fetchCommunityQuestionsForUser(userId, completion)
  }
}
