/*
 * Holds the views of one response row, looked up once at construction, and turns taps on the whole
 * row into position-based calls on a listener, so the adapter can map positions back to its items.
 */
package com.velvavik.main.responses

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class ResponsesViewHolder(view: View, internal var listener: ResponseViewHolderListener)
    : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    // views
    var questionText: TextView = view.findViewById(R.id.response_question_text)
    var statusText: TextView = view.findViewById(R.id.response_status_text_view)
    var dateText: TextView = view.findViewById(R.id.response_date_text)
    var imageView: ImageView = view.findViewById(R.id.response_question_icon)
    var statusImageView: ImageView = view.findViewById(R.id.response_status_image_view)

    // listeners
    interface ResponseViewHolderListener {
        // Receives the row's adapter position as read at the time of the tap, not a bound item.
        fun onResponseViewClick(position: Int)
        fun onResponseViewLongClick(position: Int)
    }

    init {

        // listeners
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    override fun onClick(v: View) {
        listener.onResponseViewClick(adapterPosition)
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a normal click for
     * it.
     */
    override fun onLongClick(v: View): Boolean {
        listener.onResponseViewLongClick(adapterPosition)
        return true
    }
}
