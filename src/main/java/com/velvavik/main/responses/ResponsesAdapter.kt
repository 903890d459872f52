/*
 * Adapts a fixed list of Response records to rows showing the related question's title, a status
 * icon and label, the creation date and a thumbnail. Each ResponsesViewHolder is created with this
 * adapter as its listener, so row taps arrive here as positions. The adapter turns those positions
 * into Response objects from the same list and forwards them to the outer
 * ResponsesAdapterListener. Binding needs the session's current user to look up questions; if
 * there is none, the session is logged out and the row is left unfilled.
 */
package com.velvavik.main.responses

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.velvavik.R
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Response
import com.velvavik.model.session.SessionController

import java.util.Calendar
import java.util.Date
import java.util.Locale

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class ResponsesAdapter(
    private val responses: List<Response>,
    private val listener: ResponsesAdapterListener
) : RecyclerView.Adapter<ResponsesViewHolder>(),
    ResponsesViewHolder.ResponseViewHolderListener {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ResponsesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_holder_response, parent, false)
        return ResponsesViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ResponsesViewHolder, position: Int) {
        val response = responses[position]
        val user = SessionController.sharedController().user
        // Without a signed-in user the question cannot be looked up, so binding stops after logout
        // and the holder keeps whatever it showed before.
        if (user == null) {
            SessionController.sharedController().logout()
            return
        }
        val question = DatabaseController.sharedController()
            .getQuestionForUser(user, response.questionIdentifier)
        // A missing question clears the title instead of leaving a recycled row's old text.
        holder.questionText.text = question?.questionTitle ?: ""

        // Any status other than the four matched ones falls through to the expired icon and label,
        // not only an explicit expired value.
        when {
            response.status == Response.STATUS_NOT_UPLOADED -> {
                holder.statusImageView.setImageResource(R.drawable.response_status_not_yet_uploaded)
                holder.statusText.text = "Not yet uploaded"
            }
            response.status == Response.STATUS_AWAITING_REVIEW -> {
                holder.statusImageView.setImageResource(R.drawable.response_status_awaiting_review)
                holder.statusText.text = "Awaiting review"
            }
            response.status == Response.STATUS_APPROVED -> {
                holder.statusImageView.setImageResource(R.drawable.response_status_approved)
                holder.statusText.text = "Approved"
            }
            response.status == Response.STATUS_REJECTED -> {
                holder.statusImageView.setImageResource(R.drawable.response_status_rejected)
                holder.statusText.text = "Rejected"
            }
            else -> {
                holder.statusImageView.setImageResource(R.drawable.response_status_expired)
                holder.statusText.text = "Expired"
            }
        }

        val cal = Calendar.getInstance()
        // dateCreated is in seconds
        cal.time = Date(response.dateCreated * 1000.toLong())
        // The day is zero-padded and the month uses UK short names. For example, day 5 in March
        // formats as "05 Mar" followed by the year.
        val dateString = String.format(
            "%02d %s %d",
            cal[Calendar.DAY_OF_MONTH],
            cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.UK),
            cal[Calendar.YEAR]
        )
        holder.dateText.text = dateString

        val transformation = RoundedCornersTransformation(24, 1)
        // An empty link loads the bundled icon directly. Otherwise that icon is only a placeholder
        // while the remote thumbnail loads. Both paths apply the same rounded-corner
        // transformation.
        if (!response.thumbnailLink.isEmpty()) {
            Picasso.get().load(response.thumbnailLink).placeholder(R.drawable.video_response_icon)
                .transform(transformation).into(holder.imageView)
        } else {
            Picasso.get().load(R.drawable.video_response_icon).transform(transformation)
                .into(holder.imageView)
        }
    }

    override fun getItemCount(): Int {
        return responses.size
    }

    override fun onResponseViewClick(position: Int) {
        // The position comes from the holder at click time and indexes the same list that
        // getItemCount reports.
        val response = responses[position]
        listener.onResponseClick(response)
    }

    override fun onResponseViewLongClick(position: Int) {
        val response = responses[position]
        listener.onResponseLongClick(response)
    }

    interface ResponsesAdapterListener {
        fun onResponseClick(response: Response)
        fun onResponseLongClick(response: Response)
    }

}
