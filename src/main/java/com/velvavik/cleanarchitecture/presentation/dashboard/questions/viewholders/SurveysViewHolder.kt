/*
 * Holds a survey tile in a RecyclerView. Unlike the prompt tile, init only registers the row click
 * and finds the views. The image and texts are applied in setImage, which the adapter must call
 * when binding. A tap hands the adapter position to the listener.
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

class SurveysViewHolder internal constructor(view: View, private val surveyViewHolderListener: SurveyViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener  {
    private val surveyImageView: ImageView
    private val surveyTitleTextView: TextView
    private val surveyBodyTextView: TextView


    init {
        view.setOnClickListener(this)

        this.surveyImageView = view.findViewById<ImageView>(R.id.survey_image_view) as ImageView
        // The layout must contain these title and body ids, which the third-party tile's layout
        // also uses.
        this.surveyTitleTextView = view.findViewById(R.id.in_brain_info_title_text_view)
        this.surveyBodyTextView = view.findViewById(R.id.in_brain_info_body_text_view)
    }

    /**
     * Each call loads survey_icon with the same rounded-corner settings as the question rows. It
     * re-reads both texts from FBRemoteConfig, so a rebind picks up current config values.
     */
    fun setImage() {

        var transformation: RoundedCornersTransformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.survey_icon).transform(transformation).into(this.surveyImageView)

        this.surveyTitleTextView.text = FBRemoteConfig.getSurveyTileTitle()
        this.surveyBodyTextView.text = FBRemoteConfig.getSurveyTileBody()
    }

    override fun onClick(v: View) {
        // Only the position is reported, so the listener maps it back to its own item.
        this.surveyViewHolderListener.onSurveyViewClick(this.adapterPosition)
    }


    interface SurveyViewHolderListener {
        fun onSurveyViewClick(position: Int)
    }

}
