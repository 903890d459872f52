/*
 * Serves community questions and responses for a user. Each method first looks up the user in the
 * shared DatabaseController and fails at once with "Can't find user" when none is found. Question
 * lists and response pages come from NetworkController and are returned through a completion
 * callback. A single question is read directly from the injected CommunityQuestionDatabase.
 * Fetched questions are written into that database before the callback runs, so a later lookup by
 * id can find them.
 */
package com.velvavik.model.data.repositories

import com.velvavik.main.community.model.CommunityPager
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.realm.CommunityQuestionDatabase
import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.domain.repositories.CommunityQuestionRepository
import com.velvavik.model.domain.utils.Result
import com.velvavik.model.network.NetworkController

class CommunityQuestionRepositoryImpl(private val communityQuestionDatabase: CommunityQuestionDatabase) : CommunityQuestionRepository {
	override fun fetchCommunityQuestionsForUser(userId: Long, completion: (Result<List<CommunityQuestion>>) -> Unit) {
		val user = DatabaseController.sharedController().getUserForId(userId)
		if (user == null) {
			completion(Result.Failure(Error("Can't find user")))
			return
		}

		NetworkController.sharedController().getCommunityQuestions(user) {
			when (it) {
				is Result.Success -> {
					val questionsPage = it.data
					val questions = questionsPage.questions.map { questionPage ->
						questionPage.toCommunityQuestion()
					}

					// Questions are inserted or updated one call at a time, and all of them are
					// written before completion receives the list.
					questions.forEach { question ->
						communityQuestionDatabase.insertOrUpdateCommunityQuestion(question)
					}

					completion(Result.Success(questions))
				}
				is Result.Failure -> {
					// The network error is not passed on; the caller gets a new Error with a fixed
					// message.
					completion(Result.Failure(Error("Couldn't find any community questions")))
				}
			}
		}
	}

	override fun fetchCommunityQuestionForUser(userId: Long, questionId: Int): Result<CommunityQuestion> {
		val user = DatabaseController.sharedController().getUserForId(userId)
		if (user == null) {
			return Result.Failure(Error("Can't find user"))
		}

		// No network call is made here; the user check only gates access, and the result comes
		// from whatever the local database holds.
		return communityQuestionDatabase.getCommunityQuestionById(questionId)
	}

	override fun fetchCommunityResponses(userId: Long, pager: CommunityPager, completion: (Result<List<CommunityResponse>>) -> Unit) {
		val user = DatabaseController.sharedController().getUserForId(userId)
		if (user == null) {
			completion(Result.Failure(Error("Can't find user")))
			return
		}

		NetworkController.sharedController().getCommunityResponses(user, pager) {
			when (it) {
				is Result.Success -> {
					val responsesPage = it.data
					val responses = responsesPage.responses.map { responsePage ->
						responsePage.toCommunityResponse()
					}
					// Unlike questions, responses are not stored locally.
					completion(Result.Success(responses))
				}
				is Result.Failure -> {
					// The network error is not passed on; the callback gets a new Error with the
					// same text as the missing-user case.
					completion(Result.Failure(Error("Can't find user")))
				}
			}
		}
	}
}
