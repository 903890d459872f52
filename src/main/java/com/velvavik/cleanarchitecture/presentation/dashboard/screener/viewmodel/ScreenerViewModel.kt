/*
 * Runs a screener flow: it loads screener surveys, shows one picked at random, submits eligibility
 * answers and saves question updates. Each use case returns a flow that is collected in
 * viewModelScope. onStart sets a loading state, and both catch and collect clear it before
 * publishing a result or an error. Every change goes into one MutableStateFlow, which the UI reads
 * through mState. The screenerSurveys pool and currentScreenerSurvey are shared state:
 * getNextScreener drops the current survey from the pool before it picks the next one.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase
import com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveys
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController
import java.util.ArrayList
import java.util.Random
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ScreenerViewModel @Inject constructor(
    private val submitQuestionEligibility: SubmitQuestionEligibilityUseCase,
    private val fetchQuestionsAndScreenersUseCase: FetchQuestionsAndScreenersUseCase,
    private val fetchScreenerSurveys: FetchScreenerSurveys,
    private val updateQuestionUseCase: UpdateQuestionUseCase
) : ViewModel() {

    /**
     * The single holder of UI state, starting at Init. Because it keeps only one value, each
     * assignment replaces the last one as the current state.
     */
    private val state = MutableStateFlow<ScreenerActivityState>(ScreenerActivityState.Init)
    val mState: StateFlow<ScreenerActivityState> = state
    /**
     * Surveys not yet passed over. The one on screen stays in this list until getNextScreener
     * removes it.
     */
    private var screenerSurveys: MutableList<QuestionDomain> = ArrayList()
    /**
     * The survey last published through GotScreener. It stays unchanged when the pool runs empty.
     */
    var currentScreenerSurvey: QuestionDomain? = null

    companion object {
        const val TAG: String = "SCREENER_TAG"
    }

    fun fetchScreenerSurveys()  {
        viewModelScope.launch {
            fetchScreenerSurveys.execute()
                .onStart { setLoading(ScreenerActivityLoadingState.Fetching) }
                .catch { e ->
                    hideLoading()
                    // A Throwable that is not an Exception is wrapped, so ReceiveError always gets
                    // an Exception.
                    state.value = ScreenerActivityState.ReceiveError(e as? Exception ?: Exception(e))
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Success -> {
                            // New data is appended to the pool rather than replacing it, so a
                            // repeated fetch keeps the earlier entries and can add duplicates.
                            screenerSurveys.addAll(result.data)
                            screenerSurveys.forEach { survey ->
                                println("SurveyId: ${survey.identifier}")
                            }
                            // Shows the first screener as soon as the pool is filled. If the
                            // result was empty, this publishes NoScreeners(true) instead.
                            getNextScreener()
                        }
                        is BaseResult.Error -> {
                            state.value = ScreenerActivityState.ReceiveError(result.rawResponse as Exception)
                        }
                    }
                }
        }
    }

    fun submitQuestionEligibility(questionId: Long, eligibility: Int, query: Map<String, String>) {
        viewModelScope.launch {
            submitQuestionEligibility.execute(questionId, eligibility, query)
                .onStart { setLoading(ScreenerActivityLoadingState.Submitting) }
                .catch { e ->
                    hideLoading()
                    state.value = ScreenerActivityState.ReceiveError(e as? Exception ?: Exception(e))
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Success -> {
                            // The second assignment follows at once. For example, a pool of 3
                            // gives NoScreeners(false) and a pool of 1 gives NoScreeners(true).
                            state.value = ScreenerActivityState.SubmittedEligibility(eligibility)
                            // The current screener is still in the list, so only one left means none remain
                            state.value = ScreenerActivityState.NoScreeners(screenerSurveys.size-1 <= 0)
                        }
                        is BaseResult.Error -> {
                            state.value = ScreenerActivityState.ReceiveError(result.rawResponse as Exception)
                        }
                    }
                }
        }
    }

    fun fetchQuestionsAndScreeners() {
        viewModelScope.launch {
            fetchQuestionsAndScreenersUseCase.execute()
                .onStart { setLoading(ScreenerActivityLoadingState.Fetching) }
                .catch { e ->
                    hideLoading()
                    state.value = ScreenerActivityState.ReceiveError(e as? Exception ?: Exception(e))
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Success -> {
                            // A success only logs a message; the visible state stays at
                            // IsLoading(None), set by hideLoading.
                            println("fetched questions")
                        }
                        is BaseResult.Error -> {
                            state.value =  ScreenerActivityState.ReceiveError(result.rawResponse as Exception)
                        }
                    }
                }
        }
    }

    /**
     * Any loading state overwrites the current value, including a GotScreener that was just
     * published.
     */
    private fun setLoading(loadingState:ScreenerActivityLoadingState) {
        state.value = (ScreenerActivityState.IsLoading(loadingState))
    }

    /**
     * None is the loading value that means no operation is running.
     */
    private fun hideLoading() {
        state.value = (ScreenerActivityState.IsLoading(ScreenerActivityLoadingState.None))
    }

    /**
     * Removes the current survey by equality, then draws from the rest. For example, with a pool
     * of [A, B, C] and B current, the draw is from [A, C] at index 0 or 1. When nothing is left,
     * getScreenerSurvey publishes NoScreeners(true) and the current survey is not replaced.
     */
    fun getNextScreener() {
        currentScreenerSurvey?.let {
            screenerSurveys.remove(it)
        }
        val screenerSurvey = getScreenerSurvey()
        screenerSurvey?.let {
            currentScreenerSurvey = it
            state.value = ScreenerActivityState.GotScreener(it)
        }
    }

    fun updateQuestion(questionDomain: QuestionDomain) {
        viewModelScope.launch {
            updateQuestionUseCase.execute(questionDomain)
                .onStart { setLoading(ScreenerActivityLoadingState.Updating) }
                .catch { e ->
                    hideLoading()
                    state.value = ScreenerActivityState.ReceiveError(e as? Exception ?: Exception(e))
                }
                .collect { result ->
                    hideLoading()
                    when (result) {
                        is BaseResult.Success -> {
                            // At this point state.value is always IsLoading(None), because
                            // hideLoading has just run.
                            println("Question Updated ${state.value}")
                        }
                        is BaseResult.Error -> {
                            state.value = ScreenerActivityState.ReceiveError(result.rawResponse as Exception)
                        }
                    }
                }
        }
    }

    private fun getScreenerSurvey(): QuestionDomain? {
        // This check is needed because Random.nextInt(0) throws IllegalArgumentException. It also
        // reports the empty pool to the UI as a side effect.
        if (screenerSurveys.isEmpty()) {
            state.value = ScreenerActivityState.NoScreeners(true)
            return null
        }
        val random = Random()
        // The result is uniform in 0 until size, so it is always a valid index.
        val index = random.nextInt(screenerSurveys.size)
        return screenerSurveys.get(index)
    }

    /**
     * Returns an empty string when the screener has no link or no session user exists. Otherwise
     * linkWithUserData combines the link with the user's data.
     */
    fun getScreenerSurveyUrl(screener: QuestionDomain): String {
        val screenerLink: String = screener.screenerLink ?: return ""
        val user: User = SessionController.sharedController().user ?: return ""
        return user.linkWithUserData(screenerLink)
    }

}
