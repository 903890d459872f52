/*
 * Contract for loading a QuestionActive for a given user and question, delivered through a
 * completion callback.
 */
package com.velvavik.model.domain.repositories

import com.velvavik.model.domain.entities.QuestionActive
import com.velvavik.model.domain.utils.Result

interface TaskRepository {
  fun requestQuestionActive(
    userId: Long,
    questionId: Long,
    completion: (Result<QuestionActive>) -> Unit
  )
}
