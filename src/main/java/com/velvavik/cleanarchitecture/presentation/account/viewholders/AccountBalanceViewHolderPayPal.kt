/*
 * Binds an account balance row. The balance text shows the user's balance, or a formatted
 * wallet_balance string with the panel currency when the caller says there is no balance. A second
 * text shows the panel's cashout limit.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.account.AccountItem
import com.velvavik.model.database.Panel

class AccountBalanceViewHolderPayPal(view: View) : RecyclerView.ViewHolder(view) {
    private val balanceTextView: TextView = view.findViewById(R.id.account_balance_text_view)
    private val cashoutTextView: TextView = view.findViewById(R.id.account_cashout_text_view)

    fun showItem(hasBalance: Boolean, item: AccountItem) {
        balanceTextView.text = item.user.balance

        val panel: Panel? = item.user.panel
        // A missing panel or currency gives an empty currency string rather than null.
        val currency: String = panel?.currency.orEmpty()

        if (!hasBalance) {
            balanceTextView.text = String.format(itemView.context.getString(R.string.wallet_balance), currency)
        }

        // Falls back to "0" when there is no panel or no limit.
        val cashoutLimit: String = item.user.panel?.limit ?: "0"
        cashoutTextView.text = String.format(itemView.context.getString(R.string.wallet_balance_title), cashoutLimit)
    }
}
