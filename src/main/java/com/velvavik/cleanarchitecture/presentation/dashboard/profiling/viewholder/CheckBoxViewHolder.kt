/*
 * Holds one checkbox row of a list, along with its position and an optional answer selection. The
 * owner attaches onCheckedChangeListener. On each check change it swaps the row background between
 * selected and plain, then reports the change to the listener. setCheckboxUnavailable greys the
 * label out.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerSelectionDomain

class CheckBoxViewHolder(private val view: View, var index: Int, var selection: ProfilingAnswerSelectionDomain? = null, var listener: CheckBoxViewHolderListener? = null): RecyclerView.ViewHolder(view) {
    val layout: ConstraintLayout = view.findViewById(R.id.check_box_view_holder_constraint_layout)
    val checkBox: CheckBox = view.findViewById(R.id.profiling_check_box)

    // Not attached here; the owner sets it on the checkbox when binding
    var onCheckedChangeListener = CompoundButton
        .OnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                layout.setBackgroundResource(R.drawable.checkbox_view_holder_background_selected)
            } else {
                layout.setBackgroundResource(R.drawable.checkbox_view_holder_background)
            }

            // The domain overload fires only when a selection is set. The text-and-index overload
            // below fires on every change, so a listener with a selection gets two callbacks per
            // change.
            selection?.let {
                listener?.didTapCheckBox(it, isChecked)
            }

            listener?.didTapCheckBox(checkBox.text.toString(), isChecked, index)
        }

    /**
     * Only the label colour changes here; the checkbox's enabled state and click handling are left
     * untouched.
     */
    fun setCheckboxUnavailable(unavailable: Boolean) {
        if (unavailable) {
            checkBox.setTextColor(ContextCompat.getColor(view.context, R.color.checkbox_view_holder_text_unavailable))
        } else {
            checkBox.setTextColor(ContextCompat.getColor(view.context, R.color.checkbox_view_holder_text))
        }
    }

    // region listener
    interface CheckBoxViewHolderListener {
        fun didTapCheckBox(selection: ProfilingAnswerSelectionDomain, selected: Boolean)
        fun didTapCheckBox(selection: String, selected: Boolean, index: Int)
    }
    // endregion
}
