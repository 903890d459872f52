/*
 * Binds a list row that shows only a community question and its availability label, and forwards a
 * tap anywhere on the row to CommunityQuestionViewHolderListener with the row's adapter position.
 */
package com.velvavik.main.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.model.enum_.CommunityAvailability

class CommunityQuestionViewHolder(val view: View, internal var listener: CommunityQuestionViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener{

    private val titleTextView: TextView = view.findViewById(R.id.community_question_title_text_view)
    private val descTextView: TextView = view.findViewById(R.id.community_question_desc_text_view)
    private val availabilityTextView: TextView = view.findViewById(R.id.community_question_availability_text_view)
    private val recordTextView: TextView = view.findViewById(R.id.community_question_record_text_view)
    private val recordImageView: ImageView = view.findViewById(R.id.community_question_record_image_view)

    init {
        // The holder itself is the click listener for the whole item view, so onClick handles taps
        // on any part of the row.
        view.setOnClickListener (this)
    }

    override fun onClick(v: View) {
        // adapterPosition is read at tap time, so it reflects the row's current place in the
        // adapter.
        listener.onCommunityQuestionViewClick(adapterPosition)
    }

    fun setQuestion(question: String) {
        descTextView.text = question
    }

    fun setQuestionAvailability(availability: CommunityAvailability) {
        // For an enum, toString() gives the constant's name unless the enum overrides it.
        availabilityTextView.text = availability.toString()

        // Open and Closed each pick their own label background; any other value keeps the existing
        // background.
        when (availability) {
            CommunityAvailability.Open -> {
                availabilityTextView.background = ContextCompat.getDrawable(view.context, R.drawable.community_question_open_label_background)
            }
            CommunityAvailability.Closed -> {
                availabilityTextView.background = ContextCompat.getDrawable(view.context, R.drawable.community_question_closed_label_background)
            }
            else -> {
                // do nothing...
            }
        }
    }

    interface CommunityQuestionViewHolderListener {
        fun onCommunityQuestionViewClick(position: Int)
    }
}
