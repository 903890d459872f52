/*
 * Use case that forwards a paged request for community responses to the injected repository,
 * passing the caller's pager and callback through untouched.
 */
package com.velvavik.model.domain.usecases.community

import com.velvavik.main.community.model.CommunityPager
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.domain.repositories.CommunityQuestionRepository
import com.velvavik.model.domain.utils.Result
import org.koin.core.KoinComponent
import org.koin.core.inject

class FetchCommunityResponsesUseCase : KoinComponent {

  private val communityQuestionRepository: CommunityQuestionRepository by inject()

  operator fun invoke(
    userId: Long,
    communityPager: CommunityPager,
    completion: (Result<List<CommunityResponse>>) -> Unit
  ) {
    // Paging is left to the repository; this class neither reads nor advances the pager.
    communityQuestionRepository.fetchCommunityResponses(userId, communityPager, completion)
  }
}
