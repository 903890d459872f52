/*
 * Holds a section-header row and lets the adapter set its title text, which is bound into the text
 * view found once when the holder is created.
 */
package com.velvavik.main.community.responses

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class CommunityResponseSectionHeaderViewHolder constructor(val view: View) : RecyclerView.ViewHolder(view) {

    private val headerTitleTextView: TextView

    init {
        headerTitleTextView = view.findViewById(R.id.community_question_latest_response_text_view) as TextView
    }
    fun setHeaderTitle(title: String) {
        headerTitleTextView.text = title
    }
}
