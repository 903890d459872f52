/*
 * Puts one transaction's title and amount into a detail row. AccountTransactionViewHolder inflates
 * one of these for each transaction in an expanded group and adds it to its details layout.
 */
package com.velvavik.main.account.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.model.database.Transaction

class AccountTransactionDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView
    var amountTextView: TextView

    init {
        titleTextView = view.findViewById(R.id.account_transaction_detail_title_text_view)
        amountTextView = view.findViewById(R.id.account_transaction_detail_amount_text_view)
    }

    fun showItem(transaction: Transaction) {
        titleTextView.text = transaction.title
        amountTextView.text = transaction.amount
    }
}
