/*
 * Contract for loading community questions and their responses; the two list fetches deliver a
 * Result through a completion callback.
 */
package com.velvavik.model.domain.repositories

import com.velvavik.main.community.model.CommunityPager
import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.domain.utils.Result

interface CommunityQuestionRepository {
  fun fetchCommunityQuestionsForUser(
    userId: Long,
    completion: (Result<List<CommunityQuestion>>) -> Unit
  )

  /**
   * Returns its Result directly rather than through a callback, so the caller waits for the value.
   */
  fun fetchCommunityQuestionForUser(
    userId: Long,
    questionId: Int
  ): Result<CommunityQuestion>

  fun fetchCommunityResponses(
    userId: Long,
    pager: CommunityPager,
    completion: (Result<List<CommunityResponse>>) -> Unit
  )
}
