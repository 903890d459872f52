/*
 * Feeds the response grid with a fixed layout. Position 0 is the question, position 1 is a header,
 * and every later position is a response taken from the view model's current LiveData value. View
 * type, binding and click handling all use the same offset of 2. The adapter also acts as listener
 * for both row holders and forwards their clicks to the activity.
 */
package com.velvavik.main.community.responses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.main.community.CommunityQuestionViewHolder
import com.velvavik.main.community.listener.CommunityResponsesAdapterListener
import com.velvavik.main.community.viewModel.CommunityResponseViewModel
import com.velvavik.model.database.User

class CommunityResponsesAdapter constructor(
        val viewModel: CommunityResponseViewModel,
        private val user: User,
        private val questionId: Int,
        private val listener: CommunityResponsesAdapterListener)

    : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        CommunityQuestionViewHolder.CommunityQuestionViewHolderListener,
        CommunityResponseViewHolder.CommunityResponseViewHolderListener {

    /**
     * The view type from getItemViewType chooses the layout: 0 gives the question, 1 the header,
     * and anything else a response tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_community_question, parent, false)
                return CommunityQuestionViewHolder(view, this)
            }
            1 -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_community_response_section_header, parent, false)
                return CommunityResponseSectionHeaderViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_community_response, parent, false)
                return CommunityResponseViewHolder(view, this)
            }
        }
    }

    /**
     * The binding is chosen by position, not by the holder's type, so it relies on getItemViewType
     * giving the same mapping.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                val questionViewHolder = holder as CommunityQuestionViewHolder?
                val communityQuestion = viewModel.getCommunityQuestion(user.identifier, questionId)
                        ?: return

                questionViewHolder?.setQuestion(communityQuestion.question)
                questionViewHolder?.setQuestionAvailability(viewModel.getCommunityAvailability(communityQuestion))

            }
            1 -> {
                val headerViewHolder = holder as CommunityResponseSectionHeaderViewHolder?
                headerViewHolder?.setHeaderTitle("Latest Responses")
            }
            else -> {
                val responseViewHolder = holder as CommunityResponseViewHolder?

                val value = viewModel.communityResponses.value

                // The first two rows are the question and the section header
                value?.data?.let {
                    // Responses start at position 2, so position 2 maps to index 0. With 5
                    // responses, position 6 maps to index 4.
                    val response = it[position-2]
                    responseViewHolder?.setResponseImage(response.thumbPath)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        var value = viewModel.communityResponses.value
        // Always at least 2 rows, the question and the header, even when no data is loaded yet.
        // Five responses give 7 items.
        return 2 + (value?.data?.size ?: 0)
    }

    /**
     * Types 0 and 1 are single rows, and type 2 is shared by every response position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    override fun onCommunityQuestionViewClick(position: Int) {
        listener.onCommunityQuestionClick()
    }

    override fun onCommunityResponseClick(position: Int) {
        val value = viewModel.communityResponses.value

        value?.data?.let {
            // The holder's adapter position is shifted by 2 to index the same list used in
            // binding, and the response found there is handed to the activity.
            val communityResponse = it[position-2]
            listener.onCommunityResponseClick(communityResponse)
        }
    }
}
