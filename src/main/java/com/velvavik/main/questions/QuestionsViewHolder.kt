/*
 * Binds one Question into a list row and turns taps on that row into position callbacks. The
 * constructor looks up the five row views once and registers the holder as the root view's click
 * and long-click handler. setQuestion refills those views each time the holder is reused for
 * another item. The click handlers pass the current adapter position to the listener, which maps
 * it back to its own data.
 */
package com.velvavik.main.questions

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.model.database.Question

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class QuestionsViewHolder(view: View, internal var listener: QuestionViewHolderListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    var questionImageView: ImageView = view.findViewById(R.id.imageView)
    var questionTitleTextView: TextView = view.findViewById(R.id.question_title_text_view)
    var questionExclusive: TextView = view.findViewById(R.id.question_exclusive_text_view)
    var questionDesc: TextView = view.findViewById(R.id.question_desc_text_view)
    var questionAmount: TextView = view.findViewById(R.id.question_amount_text_view)

    interface QuestionViewHolderListener {
        fun onQuestionViewClick(position: Int)
        fun onQuestionViewLongClick(position: Int)
    }

    init {
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    fun setQuestion(question: Question) {
        // Radius 24 with margin 1 rounds the icon's corners. The image is always the same bundled
        // drawable, so only the text and the badge differ between questions.
        val transformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.video_response_icon).transform(transformation).into(questionImageView)

        questionTitleTextView.text = "Video response"

        // Both branches set visibility because a recycled holder keeps the previous item's state.
        // INVISIBLE rather than GONE keeps the label's space, so rows lay out the same for every
        // type.
        if (question.type == Question.TYPE_EXCLUSIVE) {
            questionExclusive.visibility = View.VISIBLE
        } else {
            questionExclusive.visibility = View.INVISIBLE
        }

        questionDesc.text = question.questionTitle
        questionAmount.text = question.questionPayment
    }

    override fun onClick(v: View) {
        // The position is read when the click happens, not when the row was bound, so it follows
        // any moves made since binding.
        listener.onQuestionViewClick(adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        listener.onQuestionViewLongClick(adapterPosition)
        // Returning true consumes the long press, so onClick does not also fire for the same
        // touch.
        return true
    }
}
