/*
 * Binds one question to a RecyclerView row. The constructor looks up the child views once and
 * makes the holder the row's click and long-click handler. setQuestion fills them from a
 * QuestionDomain each time the row is bound. It first resets every view it touches, because a
 * recycled holder would otherwise keep the previous question's image, label, text and color. When
 * QuestionViewModel reports a group, it shows a folder image and a total or progress count taken
 * from DatabaseController. Taps and long presses go to the listener as the adapter position.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.questions.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.velvavik.Extension
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.QuestionDomain
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.viewModel.QuestionViewModel
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class QuestionsViewHolder internal constructor(view: View, internal var listener: QuestionViewHolderListener) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
    val view: View
    var questionImageView: ImageView
    var questionTitleTextView: TextView
    var questionDesc: TextView
    var questionAmount: TextView
    var groupTextView: TextView
    var groupTextViewPerQuestion: TextView
    var questionExclusive: TextView

    init {
        this.view = view
        this.questionImageView = view.findViewById(R.id.question_record_image_view) as ImageView
        this.questionTitleTextView = view.findViewById<TextView>(R.id.question_title_text_view) as TextView
        this.questionExclusive = view.findViewById(R.id.in_brain_info_beta_label) as TextView

        this.questionDesc = view.findViewById<TextView>(R.id.question_desc_text_view) as TextView
        this.questionAmount = view.findViewById<TextView>(R.id.question_amount_text_view) as TextView
        this.groupTextView = view.findViewById<TextView>(R.id.question_grouping_text_view) as TextView
        this.groupTextViewPerQuestion = view.findViewById<TextView>(R.id.question_grouping_per_question_text_view) as TextView

        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    fun setQuestion(question: QuestionDomain) {
        // Rounded corners with radius 24 and margin 1. The same transformation is reused for the
        // folder image below so both images match.
        var transformation: RoundedCornersTransformation = RoundedCornersTransformation(24, 1)
        Picasso.get().load(R.drawable.video_response_icon).transform(transformation).into(this.questionImageView)
        this.groupTextView.text = ""

        // INVISIBLE keeps the label's layout space. Only type 200 makes it visible, and the group
        // branch hides it again.
        this.questionExclusive.visibility = View.INVISIBLE
        this.questionExclusive.text = ""
        if(question.type == 200) {
            this.questionExclusive.visibility = View.VISIBLE
            this.questionExclusive.text = FBRemoteConfig.getVideoQuestionTileTag()
        }

        this.groupTextView.setTextColor(ContextCompat.getColor(view.context, R.color.influence_grey_text))

        // GONE removes the per-question group line from the layout, so non-group rows collapse it.
        this.groupTextViewPerQuestion.visibility = View.GONE

        var questionViewModel: QuestionViewModel = QuestionViewModel(question.identifier)


        if (questionViewModel.isQuestionGroup()) {
            Picasso.get().load(R.drawable.question_folder).transform(transformation).into(this.questionImageView)

            // The total is the number of group entities stored for this question's identifier.
            var questionGroupCount = DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(
                question.identifier).count();

            // With 3 entities this gives "3 Questions", and only the "3" is bold.
            var questionGroupCountString: String = questionGroupCount.toString() + " Questions"

            this.groupTextView.text = Extension.makeSectionOfTextBold(questionGroupCountString, questionGroupCount.toString())

            this.questionExclusive.visibility = View.INVISIBLE
            this.groupTextViewPerQuestion.visibility = View.VISIBLE
            this.groupTextViewPerQuestion.text = FBRemoteConfig.getGroupedVideoQuestionTileCollective()

            // Progress replaces the bold total once an index is above 0. With index 2 of 3 this
            // shows "2 of 3 Answered" in the accent color. At 0 the total stays in grey.
            if (questionViewModel.getCurrentQuestionIndex() > 0) {
                var groupProgressString = questionViewModel.getCurrentQuestionIndex().toString() + " of " + questionGroupCount.toString() + " Answered"
                this.groupTextView.text = groupProgressString
                this.groupTextView.setTextColor(ContextCompat.getColor(view.context, R.color.influence_accent))
            }
        }

        // Every question row gets the same remote-config title, and the question's own title goes
        // into the description view.
        this.questionTitleTextView.text = FBRemoteConfig.getVideoQuestionTileTitle()
        this.questionDesc.text = question.questionTitle
        this.questionAmount.text = question.questionPayment
    }

    override fun onClick(v: View) {
        listener?.onQuestionViewClick(this.adapterPosition)
    }

    override fun onLongClick(v: View): Boolean {
        listener?.onQuestionViewLongClick(this.adapterPosition)
        // Returning true marks the long press as consumed, so the ordinary click does not also
        // fire.
        return true
    }

    interface QuestionViewHolderListener {
        fun onQuestionViewClick(position: Int)
        fun onQuestionViewLongClick(position: Int)
    }
}
