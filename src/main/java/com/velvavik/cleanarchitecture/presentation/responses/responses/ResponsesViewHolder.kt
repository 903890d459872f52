/*
 * Holds one response row's text and image views and forwards taps and long presses on the whole
 * row to a listener as the holder's adapter position.
 */
package com.velvavik.cleanarchitecture.presentation.responses.responses

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class ResponsesViewHolder(
    view: View,
    listener: ResponseViewHolderListener
) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    internal var listener: ResponseViewHolderListener = listener
    var questionText: TextView = view.findViewById(R.id.response_question_text)
    var statusText: TextView = view.findViewById(R.id.response_status_text_view)
    var dateText: TextView = view.findViewById(R.id.response_date_text)
    var imageView: ImageView = view.findViewById(R.id.response_question_icon)
    var statusImageView: ImageView = view.findViewById(R.id.response_status_image_view)

    init {
        // Listeners sit on the row's root view, so a touch anywhere in the row counts.
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    override fun onClick(v: View) {
        // adapterPosition is the item's current index in the adapter, or RecyclerView.NO_POSITION
        // while the holder is not bound to one.
        this.listener.onResponseViewClick(adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        this.listener.onResponseViewLongClick(adapterPosition)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

    interface ResponseViewHolderListener {
        fun onResponseViewClick(position: Int)
        fun onResponseViewLongClick(position: Int)
    }
}
