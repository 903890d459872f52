/*
 * Binds a grouped transaction row in the account list: showItem stores the AccountItem, fills in
 * title, amount and date, colours the amount's leading characters and stripes the background by
 * position. The expanded flag lives on the TransactionItem, so onClick toggles it and showDetails
 * rebuilds the nested detail rows from it. Because every bind rebuilds those rows, the expansion
 * survives recycling.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewholders

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain
import com.velvavik.cleanarchitecture.presentation.account.AccountItem
import com.velvavik.cleanarchitecture.presentation.account.TransactionItem

class AccountTransactionViewHolder(view: View) : RecyclerView.ViewHolder(view), OnClickListener {
    init {
        view.setBackgroundColor(Color.WHITE)
    }

    var titleTextView: TextView = view.findViewById(R.id.account_transaction_title_text_view)
    var amountTextView: TextView = view.findViewById(R.id.account_transaction_amount_text_view)
    var dateTextView: TextView = view.findViewById(R.id.account_transaction_date_text_view)
    var detailsLayout: LinearLayout = view.findViewById(R.id.account_transaction_details_layout)

    /**
     * Set by showItem and read by onClick and showDetails, so a click before the first bind throws
     * on the !! in onClick.
     */
    private var item: AccountItem? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun showItem(item: AccountItem, position: Int) {
        this.item = item
        val transactionItem: TransactionItem? = item.transactionItem
        if (transactionItem != null) {
            titleTextView.text = transactionItem.getTitle()
            amountTextView.text = transactionItem.getValueString()
            dateTextView.text = transactionItem.getDateString()
            // Replaces the plain amount text set just above with a coloured spannable copy.
            updateTransactionColor(transactionItem.getValueString())
        }
        // Even positions are white and odd ones vpm_cell; for example, position 3 gets vpm_cell.
        // The colour is set on every bind because a recycled view keeps its previous background.
        if ((position % 2) == 0) {
            itemView.setBackgroundColor(Color.WHITE)
        } else {
            itemView.setBackgroundColor(itemView.resources.getColor(R.color.vpm_cell))
        }
        showDetails()
    }

    private fun updateTransactionColor(transactionAmount: String) {
        val spannableBuilder = SpannableStringBuilder(transactionAmount)

        if (transactionAmount.length > 2) { // To be sure we have a amount string
            val colorSpan: ForegroundColorSpan = getForegroundColorSpan(transactionAmount)
            spannableBuilder.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) // first are the sign like + or -
        }
        amountTextView.text = spannableBuilder
    }

    /**
     * A "+" anywhere in the value selects vpm_primary; every other value, including one with no
     * sign, gets influence_green.
     */
    private fun getForegroundColorSpan(value: String): ForegroundColorSpan {
        return if (value.contains("+")) {
            ForegroundColorSpan(itemView.resources.getColor(R.color.vpm_primary))
        } else {
            ForegroundColorSpan(itemView.resources.getColor(R.color.influence_green))
        }
    }

    private fun showDetails() {
        val transactionItem: TransactionItem? = item?.transactionItem
        if (transactionItem != null) {
            if (transactionItem.isExpanded) {
                detailsLayout.visibility = View.VISIBLE
                // Clearing first stops rebinds and repeated toggles from appending duplicate
                // detail rows.
                detailsLayout.removeAllViews()
                // The item view's context must be an Activity, or this cast throws.
                val inflater: LayoutInflater = (itemView.context as Activity).layoutInflater

                for (i in 0 until transactionItem.transactions.size) {
                    val v: View = inflater.inflate(R.layout.view_holder_account_transaction_detail, null)
                    val accountTransactionDetailViewHolder = AccountTransactionDetailViewHolder(v)
                    // Each entry must be a TransactionDomain, or the cast throws
                    // ClassCastException.
                    accountTransactionDetailViewHolder.showItem(transactionItem.transactions[i] as TransactionDomain)
                    detailsLayout.addView(v)
                }
            } else {
                detailsLayout.visibility = View.GONE
                detailsLayout.removeAllViews()
            }
        }
    }

    override fun onClick(v: View) {
        val transactionItem: TransactionItem = item!!.transactionItem ?: return
        
        // Only groups of more than one transaction toggle. showDetails is called directly instead
        // of notifying the adapter.
        if (transactionItem.transactions.size > 1) {
            transactionItem.isExpanded = !transactionItem.isExpanded
            showDetails()
        }
    }
}
