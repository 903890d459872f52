/*
 * Binds one RecyclerView row that shows a community question with a response: the question text,
 * an availability label coloured by state, a rounded response image and a formatted response date.
 * The adapter calls the set methods when binding. The three click listeners wired in init report
 * the row's adapter position through CommunityQuestionResponseViewHolderListener, so whoever owns
 * the listener decides what each tap does.
 */
package com.velvavik.main.community

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.model.enum_.CommunityAvailability
import com.velvavik.model.utils.getDayOfMonthSuffix
import java.text.SimpleDateFormat
import java.util.Date
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class CommunityQuestionResponseViewHolder(val view: View, internal var listener: CommunityQuestionResponseViewHolderListener) : RecyclerView.ViewHolder(view){

    /**
     * All views are looked up once per holder and reused on every later bind of a recycled row.
     */
    private val questionLayout: ConstraintLayout = view.findViewById(R.id.community_question_constraint_layout)
    private val titleTextView: TextView = view.findViewById(R.id.community_question_title_text_view)
    private val descTextView: TextView = view.findViewById(R.id.community_question_desc_text_view)
    private val availabilityTextView: TextView = view.findViewById(R.id.community_question_availability_text_view)
    private val recordTextView: TextView = view.findViewById(R.id.community_question_record_text_view)
    private val recordImageView: ImageView = view.findViewById(R.id.community_question_record_image_view)

    private val responseLayout: ConstraintLayout = view.findViewById(R.id.community_question_response_constraint_layout)
    private val responseImageView: ImageView = view.findViewById(R.id.community_response_image_view)
    private val dateTextView: TextView = view.findViewById(R.id.community_response_date_text_view)
    private val showMoreResponsesTextView: TextView = view.findViewById(R.id.community_view_more_response_text_view)

    /**
     * Each listener reads adapterPosition at tap time rather than at construction, so the position
     * stays correct after the holder is recycled; RecyclerView reports NO_POSITION while the row
     * is being removed.
     */
    init {
        // Adding on click to the entire constraint layout
        questionLayout.setOnClickListener {
            listener.onCommunityQuestionViewClick(adapterPosition)
        }

        // adding on click to the response constraint layout
        responseLayout.setOnClickListener {
            listener.onCommunityResponseViewClick(adapterPosition)
        }

        // Adding onClick to the 'view more responses' link
        showMoreResponsesTextView.setOnClickListener {
            listener.onShowMoreResponsesClick((adapterPosition))
        }
    }

    fun setQuestion(question: String) {
        descTextView.text = question
    }

    fun setQuestionAvailability(availability: CommunityAvailability) {
        availabilityTextView.text = availability.name

        // Only Open and Closed change the background; any other value leaves the label with
        // whatever background it already had.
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

    fun setImage(imagePath: String) {
        val radius = 24
        val margin = 1
        // The loaded bitmap gets corners rounded with a 24 px radius, inset by a 1 px margin.
        val transformation = RoundedCornersTransformation(radius, margin)

        // Picasso loads the image asynchronously and sets it on responseImageView once it is
        // ready.
        Picasso.get().load(imagePath).transform(transformation).into(responseImageView)
    }

    fun setResponseDate(responseDate: Date?) {
        // A null date returns early, which leaves the text from any earlier bind in place.
        if (responseDate == null) return

        // Both formats use the default locale, so a date of 5 March gives day "5" and, in English,
        // month "Mar".
        val month = SimpleDateFormat("MMM").format(responseDate)
        val day = SimpleDateFormat("d").format(responseDate)

        val suffix = day.getDayOfMonthSuffix(day.toInt())

        // The text is the day, the helper's suffix, a space and the month, for example "5" +
        // suffix + " Mar".
        dateTextView.text = day + suffix + " " + month
    }

    /**
     * Implemented by the owner of the list; each method receives the adapter position of the
     * tapped row.
     */
    interface CommunityQuestionResponseViewHolderListener {
        fun onCommunityQuestionViewClick(position: Int)
        fun onCommunityResponseViewClick(position: Int)
        fun onShowMoreResponsesClick(position: Int)
    }
}
