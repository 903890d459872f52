/*
 * Holds a row with no bound data; it only paints its background with vpm_cell when created.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R

class AccountRecentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.setBackgroundColor(view.resources.getColor(R.color.vpm_cell))
    }
}
