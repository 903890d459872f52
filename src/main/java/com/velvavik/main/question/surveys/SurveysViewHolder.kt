/*
 * Shows a survey row whose icon is loaded through Picasso with rounded corners, and reports taps
 * by adapter position to its listener.
 */
package com.velvavik.main.question.surveys

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velvavik.R
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class SurveysViewHolder(itemView: View, private var surveyViewHolderListener: SurveyViewHolderListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var questionImageView: ImageView

    override fun onClick(view: View) {
        surveyViewHolderListener.onSurveyViewClick(adapterPosition)
    }

    fun setImage() {
        // The two arguments are a corner radius of 24 and a margin of 1, in pixels.
        val transformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.survey_icon).transform(transformation).into(questionImageView)
    }

    interface SurveyViewHolderListener {
        fun onSurveyViewClick(position: Int)
    }

    init {
        // questionImageView has no initializer, so it must be assigned here before any setImage
        // call.
        questionImageView = itemView.findViewById(R.id.survey_image_view)
        itemView.setOnClickListener(this)
    }
}
