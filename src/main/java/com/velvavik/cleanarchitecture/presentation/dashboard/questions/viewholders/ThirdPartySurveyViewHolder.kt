/*
 * Holds a third-party survey tile in a RecyclerView, following the same pattern as the survey
 * tile. init registers the row click and finds the image, label, title and body views. setImage
 * must be called on bind to load the rounded survey_icon and to read all three texts from
 * FBRemoteConfig. A tap passes the adapter position to the listener.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.model.firebase.FBRemoteConfig
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class ThirdPartySurveyViewHolder internal constructor(view: View, private val thirdPartySurveyViewHolderListener: ThirdPartySurveyViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener  {
    private val inBrainQuestionImageView: ImageView
    private val inBrainLabelTextView: TextView
    private val inBrainTitleTextView: TextView
    private val inBrainBodyTextView: TextView

    init {
        view.setOnClickListener(this)

        this.inBrainQuestionImageView = view.findViewById<ImageView>(R.id.in_brain_image_view) as ImageView
        // This tile has an extra label view that the plain survey tile lacks.
        this.inBrainLabelTextView = view.findViewById(R.id.in_brain_label_text_view)
        this.inBrainTitleTextView = view.findViewById(R.id.in_brain_info_title_text_view)
        this.inBrainBodyTextView = view.findViewById(R.id.in_brain_info_body_text_view)
    }

    /**
     * The image resource and corner settings match the survey tile. Only the text getters differ,
     * so the two tiles look alike apart from their wording and label.
     */
    fun setImage() {

        var transformation: RoundedCornersTransformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.survey_icon).transform(transformation).into(this.inBrainQuestionImageView)

        this.inBrainLabelTextView.text = FBRemoteConfig.getInBrainTileLabel()
        this.inBrainTitleTextView.text = FBRemoteConfig.getInBrainTileTitle()
        this.inBrainBodyTextView.text = FBRemoteConfig.getInBrainTileBody()
    }

    override fun onClick(v: View) {
        // Only the position is reported, so the listener must resolve it against its own list.
        this.thirdPartySurveyViewHolderListener.onThirdPartySurveyViewClick(this.adapterPosition)
    }


    interface ThirdPartySurveyViewHolderListener {
        fun onThirdPartySurveyViewClick(position: Int)
    }

}
