/*
 * Turns one profiling question into a flat list of rows and binds each row by its type: a title,
 * the question text, one radio or checkbox row per answer selection, and a call-to-action row at
 * the end. Selection state lives on the answer selection objects themselves. The view holders
 * report taps back through the two listener interfaces; the adapter updates those objects and
 * refreshes rows, so the CTA follows whether anything is selected. Tapping the CTA hands the whole
 * question to ProfilingAdapterListener.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerSelectionDomain
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerType
import com.velvavik.cleanarchitecture.domain.entities.ProfilingQuestionDomain
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingItem.Companion.TYPE_CHECKBOX
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingItem.Companion.TYPE_CTA
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingItem.Companion.TYPE_RADIO
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingItem.Companion.TYPE_TEXT_BODY
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingItem.Companion.TYPE_TEXT_TITLE
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.CheckBoxViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.ProfilingActionViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.ProfilingBodyTextViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.ProfilingTitleTextViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.RadioSelectViewHolder

class ProfilingAdapter (private val profilingTitle: String, private val profilingQuestion: ProfilingQuestionDomain, private val listener: ProfilingAdapterListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(), CheckBoxViewHolder.CheckBoxViewHolderListener, RadioSelectViewHolder.RadioSelectViewHolderListener {

    /**
     * Filled once in init and never changed afterwards. Position 0 is the title, position 1 is the
     * body and the last position is always the CTA, which reloadButton relies on.
     */
    private val items: MutableList<ProfilingItem> = mutableListOf()

    /**
     * Null means no loading state has been given, so the CTA's enabled state comes from the
     * selections alone. A non-null value replaces that check when the CTA is bound.
     */
    var isLoading: Boolean? = null
        set(value) {
            // Requests a rebind of the CTA row so its enabled state follows the loading flag.
            reloadButton()
            field = value
        }

    init {
        items.add(ProfilingItem(TYPE_TEXT_TITLE))
        items.add(ProfilingItem(TYPE_TEXT_BODY))

        // Answer types other than Radio or Checkbox add no rows. For example, a Radio question
        // with 3 selections gives 6 items: title at 0, body at 1, radios at 2 to 4 and the CTA at
        // 5.
        for (item in profilingQuestion.answers.selections) {
            if (profilingQuestion.answers.type == ProfilingAnswerType.Radio) {
                items.add(ProfilingItem(TYPE_RADIO, item))
            } else if(profilingQuestion.answers.type == ProfilingAnswerType.Checkbox) {
                items.add(ProfilingItem(TYPE_CHECKBOX, item))
            }
        }

        items.add(ProfilingItem(TYPE_CTA))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the title holder. The adapter registers itself as
        // the listener for both radio and checkbox holders.
        return when (viewType) {
            TYPE_TEXT_TITLE -> ProfilingTitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_text_title, parent, false))
            TYPE_TEXT_BODY -> ProfilingBodyTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_text_body, parent, false))
            TYPE_RADIO -> RadioSelectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_radio_select, parent, false), listener = this)
            TYPE_CHECKBOX -> CheckBoxViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_check_box, parent, false), 0, listener = this)
            TYPE_CTA -> ProfilingActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_action, parent, false))
            else -> ProfilingTitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_text_title, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are recycled, so every branch resets the row's visual state before applying the
        // item's own state.
        val item = items[position]
        when(item.type) {
            TYPE_TEXT_TITLE -> {(holder as ProfilingTitleTextViewHolder).textView.text = profilingTitle}
            TYPE_TEXT_BODY -> {(holder as ProfilingBodyTextViewHolder).textView.text = profilingQuestion.question}
            TYPE_RADIO -> {(holder as RadioSelectViewHolder).apply {
                // The !! holds because init attaches a selection to every radio and checkbox item.
                selection = item.profilingAnswerSelectionDomain!!
                radioButton.text = item.profilingAnswerSelectionDomain!!.label
                // Cleared first so a recycled holder that was last bound to a selected row doesn't
                // stay checked.
                radioButton.isChecked = false
                layout.setBackgroundResource(R.drawable.radio_button_view_holder_background)

                if (item.profilingAnswerSelectionDomain!!.selected) {
                    radioButton.isChecked = true
                    layout.setBackgroundResource(R.drawable.radio_button_view_holder_background_selected)
                }
            }}
            TYPE_CHECKBOX -> {(holder as CheckBoxViewHolder).apply {
                // Detached before isChecked is changed, so the programmatic update doesn't fire
                // the tap callback and write back into the selection.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isClickable = true
                selection = item.profilingAnswerSelectionDomain!!
                checkBox.text = item.profilingAnswerSelectionDomain!!.label
                checkBox.isChecked = false
                layout.setBackgroundResource(R.drawable.checkbox_view_holder_background)

                // View holders are recycled inside the RecyclerView, so a re-used holder may show
                // a checkbox as selected even though it isn't supposed to be selected.
                // Therefore you must manually set them as selected or not selected when you're re-binding data
                // in onBindViewHolder
                if (item.profilingAnswerSelectionDomain!!.selected) {
                    checkBox.isChecked = true
                    layout.setBackgroundResource(R.drawable.checkbox_view_holder_background_selected)
                }
                // Reattached only after the row's state is settled, so only real user taps reach
                // didTapCheckBox.
                checkBox.setOnCheckedChangeListener(this.onCheckedChangeListener)
            }}
            TYPE_CTA -> {(holder as ProfilingActionViewHolder).apply {
                // With isLoading null the CTA is enabled only when some option is selected.
                // Otherwise isLoading alone decides: false enables the CTA even with nothing
                // selected, and true disables it.
                primaryCta.isEnabled = hasSelectedOption
                if (isLoading != null) {
                    primaryCta.isEnabled = !isLoading!!
                }
                primaryCta.text = holder.itemView.context.getString(R.string.profiling_action_view_holder_primary_cta_title)
                primaryCta.setOnClickListener {
                    // The question is passed as a whole, and its selections carry the selected
                    // flags the user set.
                    listener.onProfilingPrimaryCtaClick(profilingQuestion)
                }
            }}
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // These values are the ProfilingItem constants that onCreateViewHolder maps to holders.
        return items[position].type
    }

    override fun didTapCheckBox(selection: ProfilingAnswerSelectionDomain, selected: Boolean) {
        // Writes into the shared domain object, so the choice survives rebinding and reaches the
        // CTA callback.
        selection.selected = selected // Keep the checkbox selected or unselected
        // Only the CTA is rebound, because the tapped checkbox view has already changed itself.
        reloadButton() // Enable or disable the CTA
    }

    override fun didTapCheckBox(selection: String, selected: Boolean, index: Int) {
        // This overload only logs and changes no state.
        println("didTapCheckBox: $selection - $selected")
    }

    /**
     * Keeps radio choice exclusive by clearing every selection and then marking the tapped one.
     */
    override fun didTapRadioButton(selection: ProfilingAnswerSelectionDomain) {
        // Unselect all other items
        for (item in profilingQuestion.answers.selections) {
            item.selected = false
        }

        selection.selected = true // Select the current item
        // A full refresh is needed because the previously selected radio row can be anywhere in
        // the list, and the CTA must redraw too.
        notifyDataSetChanged() // Reload everything
    }

    private fun reloadButton() {
        if (items.size > 0) {
            // The last index is the CTA, because init appends it last.
            notifyItemChanged(items.size - 1) // Reload only the CTA button
        }
    }

    /**
     * True when any selection is marked selected. firstOrNull gives either true or null, and null,
     * including the case with no selections, becomes false.
     */
    private val hasSelectedOption: Boolean
        get() = profilingQuestion.answers.selections.map {
            it.selected
        }.firstOrNull {
            it == true
        } ?: false
}
