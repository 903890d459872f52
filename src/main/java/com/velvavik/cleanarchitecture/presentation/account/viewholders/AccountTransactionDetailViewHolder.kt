/*
 * Shows one transaction's title and amount. AccountTransactionViewHolder creates one of these for
 * each detail row it inflates into its expandable details layout, so RecyclerView never recycles
 * it.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.domain.entities.TransactionDomain

class AccountTransactionDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView = view.findViewById(R.id.account_transaction_detail_title_text_view)
    var amountTextView: TextView = view.findViewById(R.id.account_transaction_detail_amount_text_view)

    fun showItem(transaction: TransactionDomain) {
        titleTextView.text = transaction.title
        amountTextView.text = transaction.amount
    }
}
