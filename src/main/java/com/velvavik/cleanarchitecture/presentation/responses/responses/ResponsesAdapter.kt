/*
 * Binds a list of response records to RecyclerView rows, showing each one's question title,
 * status, creation date and thumbnail. Each bind looks up the current session user and fetches the
 * question through the shared database controller, so the rows depend on an active session. The
 * adapter is its own view holders' click listener: it maps each reported position back to a
 * response before passing it on to the outer listener.
 */
package com.velvavik.cleanarchitecture.presentation.responses.responses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.ResponseDomain
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Response
import com.velvavik.model.session.SessionController
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import java.util.Calendar
import java.util.Locale

class ResponsesAdapter(private val responses: List<ResponseDomain>, private val listener: ResponsesAdapterListener) : RecyclerView.Adapter<ResponsesViewHolder>(),
    ResponsesViewHolder.ResponseViewHolderListener {

    interface ResponsesAdapterListener {
        fun onResponseClick(response: ResponseDomain)
        fun onResponseLongClick(response: ResponseDomain)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponsesViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.view_holder_response, parent, false)
        return ResponsesViewHolder(itemView, this)
    }

    override fun onBindViewHolder(holder: ResponsesViewHolder, position: Int) {
        val response = responses[position]

        // With no session user, the session is logged out and the row is left without any of the
        // values below being set.
        val user = SessionController.Companion.sharedController().getUser()
        if (user == null) {
            SessionController.Companion.sharedController().logout()
            return
        }
        val question = DatabaseController.Companion.sharedController().getQuestionForUser(user, response.questionIdentifier)
        // A missing question leaves the title blank rather than keeping a recycled row's text.
        holder.questionText.text = question?.questionTitle ?: ""

        // Status
        if (response.status == Response.STATUS_NOT_UPLOADED) {
            holder.statusImageView.setImageResource(R.drawable.response_status_not_yet_uploaded)
            holder.statusText.text = "Not yet uploaded"
        } else if (response.status == Response.STATUS_AWAITING_REVIEW) {
            holder.statusImageView.setImageResource(R.drawable.response_status_awaiting_review)
            holder.statusText.text = "Awaiting review"
        } else if (response.status == Response.STATUS_APPROVED) {
            holder.statusImageView.setImageResource(R.drawable.response_status_approved)
            holder.statusText.text = "Approved"
        } else if (response.status == Response.STATUS_REJECTED) {
            holder.statusImageView.setImageResource(R.drawable.response_status_rejected)
            holder.statusText.text = "Rejected"
        } else {
            holder.statusImageView.setImageResource(R.drawable.response_status_expired)
            holder.statusText.text = "Expired"
        }

        // Date
        holder.dateText.text = ""
        response.dateCreated?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            // The day padded to two digits, the month's short UK name and the full year, separated
            // by spaces.
            val date = String.format("%02d %s %d", calendar.get(Calendar.DAY_OF_MONTH), calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.UK), calendar.get(Calendar.YEAR))
            holder.dateText.text = date
        }

        // Image
        val transformation: RoundedCornersTransformation = RoundedCornersTransformation(24, 1)
        // The bundled video icon is the placeholder while a thumbnail URL loads, and it is the
        // whole image when there is no URL.
        if (response.thumbnailLink.isNotEmpty()) {
            Picasso.get().load(response.thumbnailLink).placeholder(R.drawable.video_response_icon).transform(transformation).into((holder.imageView))
        } else {
            Picasso.get().load(R.drawable.video_response_icon).transform(transformation).into(holder.imageView)
        }


    }

    override fun getItemCount(): Int {
        return responses.size
    }

    // MARK: ResponseViewHolderListener
    override fun onResponseViewClick(position: Int) {
        // getOrNull ignores positions outside the list, such as -1, instead of throwing.
        val response : ResponseDomain = responses.getOrNull(position) ?: return
        listener.onResponseClick(response)
    }

    override fun onResponseViewLongClick(position: Int) {
        val response : ResponseDomain = responses.getOrNull(position) ?: return
        listener.onResponseLongClick(response)
    }

}
