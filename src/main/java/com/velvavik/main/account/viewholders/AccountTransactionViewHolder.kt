/*
 * Binds a grouped transaction row in the account list, and lets that row expand to list its single
 * transactions. showItem stores the item, fills in the text and icon, sets a background that
 * alternates by position, and then calls showDetails. showDetails rebuilds or clears the detail
 * rows based on the item's isExpanded flag. A click flips that flag and calls showDetails again.
 * Because the state is kept on the item's transactionItem, the row shows it again whenever it is
 * rebound.
 */
package com.velvavik.main.account.viewholders

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.main.account.AccountItem
import com.velvavik.model.database.Transaction

class AccountTransactionViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    var iconImageView: ImageView
    var actionImageView: ImageView
    var titleTextView: TextView
    var amountTextView: TextView
    var subtitleTextView: TextView
    var dateTextView: TextView
    var detailsLayout: LinearLayout
    /**
     * Set by showItem. Both showDetails and onClick dereference it with !!, so neither may run
     * before the first bind.
     */
    private var item: AccountItem? = null

    init {
        view.setBackgroundColor(Color.WHITE)

        iconImageView = view.findViewById(R.id.account_transaction_icon_image_view)
        actionImageView = view.findViewById(R.id.account_transaction_action_image_view)
        titleTextView = view.findViewById(R.id.account_transaction_title_text_view)
        amountTextView = view.findViewById(R.id.account_transaction_amount_text_view)
        subtitleTextView = view.findViewById(R.id.account_transaction_subtitle_text_view)
        dateTextView = view.findViewById(R.id.account_transaction_date_text_view)
        detailsLayout = view.findViewById(R.id.account_transaction_details_layout)

        view.setOnClickListener(this)
    }

    fun showItem(item: AccountItem, position: Int) {
        this.item = item

        item.transactionItem?.let {
            titleTextView.text = it.title
            amountTextView.text = it.valueString
            subtitleTextView.text = it.subtitle
            dateTextView.text = it.dateString

            // An image name that is unknown or null matches no branch, so the icon keeps whatever
            // the recycled view showed last.
            if (it.imageName == "account_cashout") {
                iconImageView.setImageResource(R.drawable.account_cashout)
            } else if (it.imageName == "account_response") {
                iconImageView.setImageResource(R.drawable.account_response)
            } else if (it.imageName == "account_referral") {
                iconImageView.setImageResource(R.drawable.account_referral)
            } else if (it.imageName == "account_other") {
                iconImageView.setImageResource(R.drawable.account_other)
            } else if (it.imageName == "account_transactions") {
                iconImageView.setImageResource(R.drawable.account_transactions)
            }
        }

        // Even positions are white and odd ones use the cell colour. For example, position 3 gives
        // 3 % 2 = 1, which is the tinted background.
        if (position % 2 == 0) {
            this.itemView.setBackgroundColor(Color.WHITE)
        } else {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.vpm_cell))
        }

        showDetails()
    }

    private fun showDetails() {
        item!!.transactionItem?.let {
            if (it.isExpanded) {
                // Show multiple transactions.
                detailsLayout.visibility = View.VISIBLE
                actionImageView.setImageResource(R.drawable.account_cell_expanded)

                // Add detail transaction views.
                detailsLayout.removeAllViews()
                val context: Context = itemView.context
                // This cast needs the row's context to be an Activity. Any other context type
                // throws ClassCastException.
                val inflater: LayoutInflater = (context as Activity).layoutInflater
                for (i in 0 until it.transactions.size) {
                    // Inflated with a null parent, so layout attributes on the detail layout's
                    // root are not applied against detailsLayout.
                    val layout: View = inflater.inflate(R.layout.view_holder_account_transaction_detail, null)
                    val holder = AccountTransactionDetailViewHolder(layout)
                    // Each element is cast to Transaction, and an element of any other type throws
                    // ClassCastException.
                    val transaction: Transaction = it.transactions[i] as Transaction
                    holder.showItem(transaction)
                    detailsLayout.addView(layout)
                }
            } else {
                // Hide multiple transactions.
                detailsLayout.visibility = View.GONE
                detailsLayout.removeAllViews()
                actionImageView.setImageResource(R.drawable.account_cell_collapsed)
            }

            // A group with one transaction shows no disclosure icon, and onClick will not expand
            // it either.
            if (it.transactions.size > 1) {
                // If more than one transaction, show disclosure icon.
                actionImageView.visibility = View.VISIBLE
            } else {
                // Otherwise hide disclosure icon.
                actionImageView.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        item!!.transactionItem?.let {
            // If more than one transaction, expand or collapse them.
            if (it.transactions.size > 1) {
                // Flipping the flag on the item and redrawing right away updates this row without
                // telling the adapter.
                it.isExpanded = !it.isExpanded
                showDetails()
            }
        }
    }
}
