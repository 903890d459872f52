/*
 * Binds the cashout button row. Clicks go to the listener passed at construction, and showItem
 * either enables the button at full opacity or disables it and dims it to 35%, depending on
 * whether the user may cash out.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewholders

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.account.AccountItem

class AccountCashoutViewHolderPayPal(view: View, listener: AccountCashoutViewHolderListener) : RecyclerView.ViewHolder(view) {
    private val cashoutButton: ImageButton = view.findViewById(R.id.account_cashout_button)

    init {
        // Registered once in init, so rebinding through showItem never stacks listeners.
        cashoutButton.setOnClickListener { listener.onCashoutButtonClick() }
    }

    fun showItem(item: AccountItem) {
        if (item.user.isAllowCashout) {
            cashoutButton.isEnabled = true
            cashoutButton.alpha = 1f
        } else {
            cashoutButton.isEnabled = false
            cashoutButton.alpha = 0.35f
        }
    }

    interface AccountCashoutViewHolderListener {
        fun onCashoutButtonClick()
    }
}
