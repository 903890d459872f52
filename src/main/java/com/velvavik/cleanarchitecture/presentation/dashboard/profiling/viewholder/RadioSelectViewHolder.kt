/*
 * Holds one radio-button row. Tapping the button highlights the row background and passes the
 * row's answer selection to the required listener.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.profiling.viewholder

import android.view.View
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.ProfilingAnswerSelectionDomain

class RadioSelectViewHolder(view: View, var selection: ProfilingAnswerSelectionDomain? = null, val listener: RadioSelectViewHolderListener): RecyclerView.ViewHolder(view) {
    val layout: ConstraintLayout = view.findViewById(R.id.check_box_view_holder_constraint_layout)
    val radioButton: RadioButton = view.findViewById(R.id.profiling_radio_button)

    init {
        radioButton.setOnClickListener {
            layout.setBackgroundResource(R.drawable.radio_button_view_holder_background_selected)
            // selection is force-unwrapped, so the owner must assign it before the user can tap.
            // Otherwise the click throws a NullPointerException.
            listener.didTapRadioButton(selection!!)
        }
    }

    // region listener
    interface RadioSelectViewHolderListener {
        fun didTapRadioButton(selection: ProfilingAnswerSelectionDomain)
    }
    // endregion
}
