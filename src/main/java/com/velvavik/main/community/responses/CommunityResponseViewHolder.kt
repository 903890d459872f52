/*
 * Holds one response tile in the grid: it loads a thumbnail from a path through Picasso with
 * rounded corners, and reports taps on the whole row to its listener as the holder's current
 * adapter position. The listener then maps that position back to a response.
 */
package com.velvavik.main.community.responses

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvavik.R

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class CommunityResponseViewHolder constructor(val view: View, internal var listener: CommunityResponseViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener {

    interface CommunityResponseViewHolderListener {
        fun onCommunityResponseClick(position: Int)
    }

    private val responseImageView: ImageView

    init {
        responseImageView = view.findViewById(R.id.community_response_image_view) as ImageView
        view.setOnClickListener(this)
    }

    fun setResponseImage(imagePath: String) {

        // Corner radius 24 and margin 1 are passed to the wasabeef transformation, so every tile
        // gets the same rounding.
        val roundedCornersTransformation = RoundedCornersTransformation(24, 1)

        Picasso.get().load(imagePath).transform(roundedCornersTransformation).into(responseImageView)
    }

    override fun onClick(v: View) {
        listener.onCommunityResponseClick(adapterPosition)
    }
}
