/*
 * Contract for reading profiling questions a page at a time and submitting answers to one
 * question; reads report through a callback, while submissions return a Result directly.
 */
package com.velvavik.model.domain.repositories

import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswersDomain
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.model.domain.utils.Result

interface ProfilingRepository {
  fun requestProfilingQuestions(
    limit: Int,
    offset: Int,
    completion: (Result<List<ProfilingQuestionDomain>>) -> Unit
  )

  fun submitProfilingAnswer(
    questionId: Int,
    answers: ProfilingAnswersDomain
  ): Result<Boolean>
}
