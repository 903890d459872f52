/*
 * Shows one community question's responses. getCommunityQuestion fetches the question
 * synchronously and returns it. getCommunityResponses loads the first page of responses through a
 * callback and publishes the outcome on communityResponses. getCommunityAvailability derives Open
 * or Closed from the question's active date.
 */
package com.velvavik.main.community.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velvavik.main.community.model.CommunityPager
import com.velvavik.model.domain.entities.CommunityQuestion
import com.velvavik.model.domain.entities.CommunityResponse
import com.velvavik.model.domain.usecases.community.FetchCommunityQuestionUseCase
import com.velvavik.model.domain.usecases.community.FetchCommunityResponsesUseCase
import com.velvavik.model.domain.utils.Result
import com.velvavik.model.enum_.CommunityAvailability
import com.velvavik.model.utils.Data
import com.velvavik.model.utils.Status
import com.velvavik.viewModel.BaseViewModel
import java.util.Date

class CommunityResponseViewModel constructor(private val fetchCommunityQuestionUseCase: FetchCommunityQuestionUseCase,
                                             private val fetchCommunityResponsesUseCase: FetchCommunityResponsesUseCase) : BaseViewModel() {

    /**
     * Backing store for communityResponses: only this class writes it, and the public getter
     * exposes it read-only.
     */
    private var mutableResponses = MutableLiveData<Data<List<CommunityResponse>>>()

    val communityResponses: LiveData<Data<List<CommunityResponse>>>
        get() = mutableResponses

    /**
     * Any result other than Result.Success is flattened to null, so callers get no error detail.
     */
    fun getCommunityQuestion(userId: Long, questionId: Int): CommunityQuestion? {
        val result = fetchCommunityQuestionUseCase.invoke(userId, questionId)
        return if (result is Result.Success) {
            result.data
        } else {
            null
        }
    }

    fun getCommunityResponses(userId: Long, questionId: Int) {
        // Requests one page of 20 responses. No LOADING state is published first, so observers
        // keep the previous value until the callback runs.
        val pager = CommunityPager(pageSize = 20, questionId = questionId)
        fetchCommunityResponsesUseCase.invoke(userId, pager) {
            // The callback assigns LiveData.value, which has to happen on the main thread.
            when (it) {
                is Result.Failure -> {
                    mutableResponses.value = Data(Status.ERROR, null, it.error)
                }
                is Result.Success -> {
                    mutableResponses.value = Data(Status.SUCCESSFUL, it.data, null)
                }
            }
        }
    }

    private fun canRecordResponse(question: CommunityQuestion): Boolean {

        // A null active date is the only case that yields false, which getCommunityAvailability
        // turns into Closed.
        val active = question.active ?: return false

        // Only logs whether the active date lies exactly one day back; any question with a date is open
        Log.d("", "expired: " + (active.time == (Date().time - (1000 * 60 * 60 * 24))))
        return true
    }

    fun getCommunityAvailability(question: CommunityQuestion): CommunityAvailability {
        return if (canRecordResponse(question)) {
            CommunityAvailability.Open
        } else {
            CommunityAvailability.Closed
        }
    }
}
