/*
 * Shows the user's balance in one account list row, or a zero amount with the same currency symbol
 * when the caller passes false.
 */
package com.velvavik.main.account.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.main.account.AccountItem

class AccountBalanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val balanceTextView: TextView

    init {
        balanceTextView = view.findViewById(R.id.account_balance_text_view)
    }

    fun showItem(hasBalance: Boolean, item: AccountItem) {
        balanceTextView.text = item.user!!.balance

        if (!hasBalance) {
            // Without a balance, keep the currency symbol and show zero.
            val currency: String = item.user!!.balance.substring(0, 1)
            // Only the first character of the balance is kept, so "£12.50" is shown as "£0.00".
            balanceTextView.text = currency + "0.00"
        }
    }
}
