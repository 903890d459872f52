/*
 * Use case that hands a user's QuestionActive request to the Koin-injected TaskRepository,
 * returning nothing and reporting the Result through the supplied completion.
 */
package com.velvavik.model.domain.usecases.questions

import com.velvavik.model.domain.entities.QuestionActive
import com.velvavik.model.domain.repositories.TaskRepository
import com.velvavik.model.domain.utils.Result
import org.koin.core.KoinComponent
import org.koin.core.inject

class RequestQuestionActiveUseCase : KoinComponent {

  /**
   * Looked up lazily from Koin on the first invoke.
   */
  private val taskRepository: TaskRepository by inject()

  operator fun invoke(
    userId: Long,
    questionId: Long,
    completion: (Result<QuestionActive>) -> Unit
  ) {
    taskRepository.requestQuestionActive(userId, questionId, completion)
  }
}
