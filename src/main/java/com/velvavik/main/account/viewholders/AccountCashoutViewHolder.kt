/*
 * Renders the account list's cash-out row. The user's cash-out flag enables or dims the button.
 * When cash-out is off, the message compares the balance with the panel limit. Button taps go to
 * the listener passed in at construction.
 */
package com.velvavik.main.account.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.main.account.AccountItem

class AccountCashoutViewHolder(view: View, listener: AccountCashoutViewHolderListener) : RecyclerView.ViewHolder(view) {
    private val cashoutButton: Button = view.findViewById(R.id.account_cashout_button)
    private val cashoutTextView: TextView = view.findViewById(R.id.account_cashout_text_view)

    init {
        cashoutButton.setOnClickListener { listener.onCashoutButtonClick() }
    }

    fun showItem(item: AccountItem) {
        if (item.user!!.isAllowCashout) {
            cashoutButton.isEnabled = true
            cashoutButton.alpha = 1.0f
            cashoutTextView.text = "You can cash out your balance to your PayPal account"
        } else {
            cashoutButton.isEnabled = false
            cashoutButton.alpha = 0.35f

            // Removes the panel's currency string and the $, £ and € symbols so the rest can be
            // parsed. Any other non-numeric character left makes parseDouble throw
            // NumberFormatException.
            val valueString: String = item.user!!.balance.replace(item.user!!.panel!!.currency!!, "").replace("$", "").replace("£", "").replace("€", "")
            val limitString: String = item.user!!.panel!!.limit!!.replace(item.user!!.panel!!.currency!!, "").replace("$", "").replace("£", "").replace("€", "")

            val value: Double = java.lang.Double.parseDouble(valueString)
            val limit: Double = java.lang.Double.parseDouble(limitString)

            // For example, a balance of "£12.00" against a limit of "£10.00" gives 12 > 10, so the
            // request is shown as processing. An equal balance gets the limit message instead.
            if (value > limit) {
                cashoutTextView.text = "We are processing your cashout request"
            } else {
                cashoutTextView.text = "You can cash out once you've reached ${item.user!!.panel!!.limit}"
            }
        }
    }

    interface AccountCashoutViewHolderListener {
        fun onCashoutButtonClick()
    }
}
