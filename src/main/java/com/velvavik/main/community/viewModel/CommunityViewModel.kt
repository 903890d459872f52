/*
 * Builds the community feed. getCommunityQuestions fetches the user's questions, then fetches
 * responses for each question that has any. Each item is added to a shared list that is
 * republished on communityQuestions after every addition. Each new load swaps in a fresh list, and
 * every callback checks its captured list by identity, so results from an earlier load are
 * dropped.
 */
package com.velvavik.main.community.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvavik.main.community.model.CommunityPager
import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.entities.CommunityQuestionResponse
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.domain.usecases.community.FetchCommunityQuestionsUseCase
import com.velvavik.model.domain.usecases.community.FetchCommunityResponsesUseCase
import com.velvavik.model.domain.utils.Result
import com.velvavik.model.enum_.CommunityAvailability
import com.velvavik.model.utils.Data
import com.velvavik.model.utils.Status
import com.velvavik.viewModel.BaseViewModel
import java.util.Date

class CommunityViewModel constructor(private val fetchCommunityQuestionsUseCase: FetchCommunityQuestionsUseCase,
                                     private val fetchCommunityResponsesUseCase: FetchCommunityResponsesUseCase) : BaseViewModel() {

    private var mutableQuestions = MutableLiveData<Data<List<CommunityQuestionResponse>>>()

    val communityQuestions: LiveData<Data<List<CommunityQuestionResponse>>>
        get() = mutableQuestions

    /**
     * Accumulator shared by both fetch callbacks. Its identity marks the current load, so it is
     * reassigned rather than cleared.
     */
    private var questions = mutableListOf<CommunityQuestionResponse>()

    fun getCommunityQuestions(userId: Long) {
        mutableQuestions.value = Data(Status.LOADING, null, null)
        // A fresh instance lets pending callbacks from an earlier call see that they are stale;
        // clearing the old list in place would not.
        questions = mutableListOf()
        val target = questions

        fetchCommunityQuestionsUseCase.invoke(userId) {
            if (target !== this.questions) return@invoke
            when (it) {
                is Result.Failure -> {
                    mutableQuestions.value = Data(Status.ERROR, null, it.error)
                }
                is Result.Success -> {
                    // If the fetch returns no questions, the empty list is published as SUCCESSFUL.
                    if (it.data.isEmpty()) {
                        mutableQuestions.value = Data(Status.SUCCESSFUL, this.questions, null)
                    }
                    // Questions without responses are added at once, the rest only when their
                    // responses arrive, so the list order can differ from the fetched order.
                    // Example: with counts 0, 2, 0 and a delayed response callback, items one and
                    // three are added here and item two later.
                    it.data.forEach { question ->
                        if (question.responsesCount > 0) {
                            getCommunityResponses(userId, question)
                        } else {
                            this.questions.add(question.toCommunityQuestionResponse(null))
                            // The same mutable list instance is published each time, so observers
                            // also see later additions through a reference they already hold.
                            mutableQuestions.value = Data(Status.SUCCESSFUL, this.questions, null)
                        }
                    }
                }
            }
        }
    }

    private fun getCommunityResponses(userId: Long, question: CommunityQuestion) {
        // Only questionId is passed, so the pager's default page size applies here.
        val pager = CommunityPager(questionId = question.id)
        val target = this.questions
        fetchCommunityResponsesUseCase.invoke(userId, pager) {
            if (target !== this.questions) return@invoke
            when (it) {
                is Result.Failure -> {
                    // One failed response fetch publishes ERROR with no data, but later successes
                    // republish SUCCESSFUL with the list built so far.
                    mutableQuestions.value = Data(Status.ERROR, null, it.error)
                }
                is Result.Success -> {
                    this.questions.add(question.toCommunityQuestionResponse(it.data))
                    mutableQuestions.value = Data(Status.SUCCESSFUL, this.questions, null)
                }
            }
        }
    }

    private fun canRecordResponse(question: CommunityQuestionResponse): Boolean {

        val active = question.active ?: return false

        // Only logs whether the active date lies exactly one day back; any question with a date is open
        Log.d("", "expired: " + (active.time == (Date().time - (1000 * 60 * 60 * 24))))
        return true
    }

    fun getCommunityAvailability(question: CommunityQuestionResponse): CommunityAvailability {
        return if (canRecordResponse(question)) {
            CommunityAvailability.Open
        } else {
            CommunityAvailability.Closed
        }
    }
}
