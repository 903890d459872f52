/*
 * Looks up a user by id in the database singleton, then asks the network singleton for one active
 * question. The outcome reaches the caller only through the completion callback.
 */
package com.velvavik.cleanarchitecture.data.repositories

import com.velvavik.model.database.DatabaseController
import com.velvavik.model.domain.entities.QuestionActive
import com.velvavik.model.domain.repositories.TaskRepository
import com.velvavik.model.domain.utils.Result
import com.velvavik.model.network.NetworkController

class TaskRepositoryImpl: TaskRepository {


    override fun requestQuestionActive(
        userId: Long,
        questionId: Long,
        completion: (Result<QuestionActive>) -> Unit
    ) {
        val user = DatabaseController.sharedController().getUserForId(userId)
        if (user == null) {
            // A missing user ends the call here with a failure, so no network request is made.
            completion(Result.Failure(Error("Can't find user")))
            return
        }

        val networkController = NetworkController.sharedController()

        networkController.requestQuestionActive(user, questionId) {
            // Any network failure becomes a fixed message and its own detail is dropped. A success
            // payload is cast to QuestionActive before it is passed on.
            when (it) {
                is com.velvavik.model.domain.utils.Result.Failure ->
                    completion(Result.Failure(Error("Couldn't find any community questions")))
                is com.velvavik.model.domain.utils.Result.Success ->
                    completion(Result.Success(it.data as QuestionActive))
            }
        }
    }
}
