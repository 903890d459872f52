/*
 * A plain account list row that only gets the shared cell colour when it is created.
 */
package com.velvavik.main.account.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R

class AccountRecentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    init {
        view.setBackgroundColor(view.resources.getColor(R.color.vpm_cell))
    }
}
