/*
 * Shows the view model's current community question list in a RecyclerView and picks one of two
 * row layouts for each item. getItemViewType, onBindViewHolder and getItemCount all read the view
 * model's LiveData value at call time instead of keeping a copy. The row choice depends on whether
 * an item has any responses, and binding must use the same test so each holder cast matches its
 * layout. The view holders report taps by position, and the adapter looks up the question at that
 * position and passes it to the listener.
 */
package com.velvavik.main.community

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.main.community.listener.CommunityAdapterListener
import com.velvavik.main.community.viewModel.CommunityViewModel
import com.velvavik.model.database.User
import com.velvavik.model.domain.entities.CommunityQuestionResponse
import com.velvavik.model.utils.Data

class CommunityAdapter(
    val viewModel: CommunityViewModel,
    private val user: User,
    private val listener: CommunityAdapterListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    CommunityQuestionViewHolder.CommunityQuestionViewHolderListener,
    CommunityQuestionResponseViewHolder.CommunityQuestionResponseViewHolderListener {

    /**
     * Type 1 selects the response layout and type 0 the plain question layout; for example,
     * responsesCount 3 gives 1 and responsesCount 0 gives 0, and a missing list or item also gives
     * 0.
     */
    override fun getItemViewType(position: Int): Int {
        val communityQuestionResponse =
            viewModel.communityQuestions.value?.data?.get(position)
        return when ((communityQuestionResponse?.responsesCount ?: 0) > 0) {
            true -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_community_question, parent, false
                )
                return CommunityQuestionViewHolder(itemView, this)
            }
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_community_question_response, parent, false
                )
                return CommunityQuestionResponseViewHolder(itemView, this)
            }
            else -> {
                // Any view type other than 0 or 1 falls back to the plain question layout.
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_holder_community_question, parent, false
                )
                return CommunityQuestionViewHolder(itemView, this)
            }
        }
    }

    /**
     * The casts below depend on getItemViewType using the same responsesCount > 0 test, so the
     * holder class always matches the branch; a null list or item leaves the holder unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val communityQuestionResponse = viewModel.communityQuestions.value?.data?.get(position)
        communityQuestionResponse?.let {
            when {
                it.responsesCount > 0 -> {
                    val communityQuestionResponseViewHolder =
                        holder as CommunityQuestionResponseViewHolder
                    communityQuestionResponseViewHolder.setQuestion(it.question)
                    communityQuestionResponseViewHolder.setQuestionAvailability(
                        viewModel.getCommunityAvailability(
                            it
                        )
                    )
                    // Only the first response supplies the thumbnail and date; a null or empty
                    // responses list means this method does not touch those views.
                    it.responses?.let { responses ->
                        if (responses.isNotEmpty()) {
                            communityQuestionResponseViewHolder.setImage(responses[0].thumbPath)
                            communityQuestionResponseViewHolder.setResponseDate(responses[0].dateCreated)
                        }
                    }
                }
                else -> {
                    val communityQuestionViewHolder = holder as CommunityQuestionViewHolder
                    communityQuestionViewHolder.setQuestion(it.question)
                    communityQuestionViewHolder.setQuestionAvailability(
                        viewModel.getCommunityAvailability(
                            it
                        )
                    )
                }
            }
        }
    }

    /**
     * Stays at zero rows until the view model holds a value that has data.
     */
    override fun getItemCount(): Int {
        return viewModel.communityQuestions.value?.data?.size ?: 0
    }

    /**
     * getOrNull makes a stale position, left over after the list changed, do nothing instead of
     * throwing.
     */
    override fun onCommunityQuestionViewClick(position: Int) {
        val questionResponse = viewModel.communityQuestions.value?.data?.getOrNull(position)
        questionResponse?.let {
            listener.onCommunityQuestionClick(it)
        }
    }

    override fun onCommunityResponseViewClick(position: Int) {
        val questionResponse = viewModel.communityQuestions.value?.data?.getOrNull(position)
        questionResponse?.let {
            listener.onCommunityResponseClick(it)
        }
    }

    override fun onShowMoreResponsesClick(position: Int) {
        val questionResponse = viewModel.communityQuestions.value?.data?.getOrNull(position)
        questionResponse?.let {
            listener.onShowMoreResponsesClick(it)
        }
    }
}
