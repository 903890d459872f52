/*
 * Reports whether the signed-in user's balance text, with the panel's currency symbol stripped,
 * differs from the value last stored in private shared preferences. The callback is never called
 * when no session user exists.
 */
package com.velvavik.cleanarchitecture.presentation.account.viewmodel

import android.content.Context
import android.content.SharedPreferences

import com.velvavik.VpmApplication
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController

class BalanceChecker {

    private fun getSharedPreferences(): SharedPreferences {
        return VpmApplication.context.getSharedPreferences(
            "com.velvavik.session.user",
            Context.MODE_PRIVATE
        )
    }

    fun checkBalanceChange(completion: (Boolean) -> Unit) {
        // Get current balance and remove currency symbol
        val user = SessionController.sharedController().user ?: return

        val balanceWithSymbol = user.balance
        val databaseController = DatabaseController.sharedController()
        val panel = databaseController.getPanelForUser(user)

        val currencySymbol = panel?.currency
        var currentBalance = balanceWithSymbol

        if (currencySymbol != null && currentBalance.contains(currencySymbol)) {
            currentBalance = currentBalance.replace(currencySymbol, "")
        }

        val previousBalance = getSharedPreferences().getString("user_previous_balance", "") ?: ""

        // previousBalance stays empty for the comparison below, so a first check with a non-empty
        // balance reports a change.
        if (previousBalance.isEmpty()) getSharedPreferences().edit().putString("user_previous_balance", currentBalance).apply()
        // The stored value is updated only when a change is reported. A change seen while
        // isAllowCashout is false is therefore reported later, once cashout is allowed.
        if (currentBalance != previousBalance && user.isAllowCashout) {
            completion(true)
            getSharedPreferences().edit().putString("user_previous_balance", currentBalance).apply()
        } else completion(false)
    }
}
