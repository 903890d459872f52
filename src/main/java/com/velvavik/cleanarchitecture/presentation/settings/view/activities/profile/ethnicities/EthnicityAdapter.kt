/*
 * Builds the rows shown by the ethnicity list and relays checkbox taps to an
 * EthnicityAdapterListener. The rows are a title, one checkbox per option, and a call-to-action
 * row at the end. The options list holds EthnicityOption objects that the adapter changes in
 * place. On each checkbox tap, the adapter tells the listener, updates the matching option,
 * rebuilds every row from the options and redraws the whole list. This lets the selection cap and
 * the exclusive last option be applied again after every change.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerSelectionDomain
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.CheckBoxViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.ProfilingActionViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.ProfilingBodyTextViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.ProfilingTitleTextViewHolder
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder.RadioSelectViewHolder
import com.velvavik.model.firebase.FBRemoteConfig

/**
 * The options passed in must not be empty, because configureItems calls options.last(), which
 * throws on an empty list.
 */
class EthnicityAdapter(
    private val title: String,
    private val options: List<EthnicityOption>,
    private val listener: EthnicityAdapterListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), CheckBoxViewHolder.CheckBoxViewHolderListener, RadioSelectViewHolder.RadioSelectViewHolderListener {

    //////// Vars ////////

    // Data
    private var items = mutableListOf<EthnicityItem>()

    // States
    var isLoading: Boolean? = null
    set(value) {
        // Asks for the call-to-action row, which is always last in items, to be bound again.
        reloadButton()
        field = value
    }

    ///////////////////

    init {
        // Builds the rows before the RecyclerView asks for a count or a bind.
        configureItems(options)
    }

    /**
     * Writes selected and selectable back into the shared options, so the activity sees the same
     * flags.
     */
    private fun configureItems(options: List<EthnicityOption>) {
        // Starts from a fresh list, so a rebuild after each tap does not add duplicate rows.
        items = mutableListOf()
        items.add(EthnicityItem(EthnicityItem.TYPE_TEXT_TITLE, data = title))
        var optionItems: MutableList<EthnicityItem> = mutableListOf<EthnicityItem>()
        options.forEach {
            it.selectable = true

            // At the cap, only options that are already ticked stay enabled, so the user can still
            // untick them. For example, with a cap of 2 and A and B ticked, C is disabled until A
            // or B is cleared.
            if (reachedMaxEthnicities()) {
                it.selectable = it.selected
            }

            optionItems.add(EthnicityItem(EthnicityItem.TYPE_CHECKBOX, data = it.ethnicity, selected = it.selected, selectable = it.selectable))
        }

        // The last option is exclusive. When it is ticked, every other option is cleared and
        // disabled, and the checkbox rows are rebuilt from those new flags, which replaces the
        // capped rows built above. For example, with A ticked and then the last option tapped, A
        // ends up unticked and disabled.
        if (options.last().selected) {
            optionItems = mutableListOf<EthnicityItem>()

            // Deselect everything
            val temp = options.map {
                it.selected = false
                it.selectable = false
                Unit
            }

            // Select last item
            options.last().selected = true
            options.last().selectable = true

            options.forEach {

                // Recreate options
                optionItems.add(EthnicityItem(EthnicityItem.TYPE_CHECKBOX, data = it.ethnicity, selected = it.selected, selectable = it.selectable))
            }
        }

        // The title is at position 0, the checkboxes are at 1 to n and the call-to-action row is
        // at n+1. reloadButton relies on that last position.
        items.addAll(optionItems)
        items.add(EthnicityItem(EthnicityItem.TYPE_CTA))
    }

    /**
     * Any type that is not listed, TYPE_TEXT_TITLE included, falls through to the title view
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            EthnicityItem.TYPE_TEXT_BODY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_text_body, parent, false)
                return ProfilingBodyTextViewHolder(view)
            }

            EthnicityItem.TYPE_RADIO -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_radio_select, parent, false)
                return RadioSelectViewHolder(view, listener = this)
            }

            EthnicityItem.TYPE_CHECKBOX -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_check_box, parent, false)
                return CheckBoxViewHolder(view, 0, listener = this)
            }

            EthnicityItem.TYPE_CTA -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_action, parent, false)
                return ProfilingActionViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_holder_profiling_text_title, parent, false)
                return ProfilingTitleTextViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.get(position)

        when(item.type) {

            EthnicityItem.TYPE_TEXT_BODY -> {
                val viewHolder = holder as ProfilingBodyTextViewHolder
                viewHolder.textView.text = item.data
            }

            EthnicityItem.TYPE_RADIO -> {
                val viewHolder = holder as RadioSelectViewHolder
                viewHolder.radioButton.text = item.data
                viewHolder.radioButton.isChecked = false
                viewHolder.layout.setBackgroundResource(R.drawable.radio_button_view_holder_background)
            }

            EthnicityItem.TYPE_CHECKBOX -> {
                val viewHolder = holder as CheckBoxViewHolder
                // Each position is one more than the option's index in options, because the title
                // row comes first.
                viewHolder.index = position
                viewHolder.checkBox.text = item.data

                // The holder is reused, so it is reset to unchecked and clickable with the default
                // background, and the listener is nulled while isChecked changes.
                viewHolder.listener = null
                viewHolder.checkBox.isChecked = false
                viewHolder.listener = this
                viewHolder.checkBox.setOnCheckedChangeListener(viewHolder.onCheckedChangeListener)
                viewHolder.checkBox.isClickable = true
                viewHolder.layout.setBackgroundResource(R.drawable.checkbox_view_holder_background)

                // Disabled rows get the unavailable look and lose their change listener and click
                // handling.
                viewHolder.setCheckboxUnavailable(!item.selectable)

                if (!item.selectable) {
                    viewHolder.checkBox.setOnCheckedChangeListener(null)
                    viewHolder.checkBox.isClickable = false
                }

                // Ticked rows are always made clickable again, so they can be cleared even when
                // they are at the cap.
                if (item.selected) {
                    viewHolder.listener = null
                    viewHolder.layout.setBackgroundResource(R.drawable.checkbox_view_holder_background_selected)
                    viewHolder.checkBox.isChecked = true
                    viewHolder.listener = this
                    viewHolder.checkBox.isClickable = true
                    viewHolder.checkBox.setOnCheckedChangeListener(viewHolder.onCheckedChangeListener)
                }
            }

            EthnicityItem.TYPE_TEXT_TITLE -> {
                val viewHolder = holder as ProfilingTitleTextViewHolder
                viewHolder.textView.text = item.data
            }

            EthnicityItem.TYPE_CTA -> {
                val viewHolder = holder as ProfilingActionViewHolder
                val ctaTitle = holder.itemView.context.getString(R.string.ethnicity_view_holder_primary_cta_title)

                viewHolder.primaryCta.text = ctaTitle
                viewHolder.primaryCta.setOnClickListener {
                    // The activity handles the tap by returning the current selection.
                    listener.onPrimaryCTATapped()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * This overload only sets the flag on the given domain object and rebinds the call-to-action
     * row. It does not touch options.
     */
    override fun didTapCheckBox(selection: ProfilingAnswerSelectionDomain, selected: Boolean) {
        selection.selected = selected

        // Enable/disable button
        reloadButton()
    }

    /**
     * Order: the listener is told first, then the matching option's flag is changed, then rows are
     * rebuilt from the updated flags. The whole list is redrawn because a single tap can change
     * whether any other row is enabled.
     */
    override fun didTapCheckBox(selection: String, selected: Boolean, index: Int) {
        listener.onEthnicityOptionTapped(selection, selected, index)
        options.find { it.ethnicity == selection }?.let { it.selected = selected }

        configureItems(options)
        notifyDataSetChanged()
    }

    /**
     * configureItems never creates radio rows.
     */
    override fun didTapRadioButton(selection: ProfilingAnswerSelectionDomain) {

        // N/A, ignore
    }

    private fun reloadButton() {
        // The guard avoids notifying position -1 when there are no rows.
        if (items.size > 0) notifyItemChanged(items.size - 1)
    }

    private fun reachedMaxEthnicities(): Boolean {
        // Reaching the configured maximum exactly already counts as the cap.
        return options.filter { it.selected }.size >= FBRemoteConfig.maxEthnicities
    }
}
