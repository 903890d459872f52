/*
 * Gives the household income choices for the current session user's panel country, read from
 * string resources.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel

import android.content.res.Resources
import com.velvavik.R
import com.velvavik.model.database.Panel
import com.velvavik.model.session.SessionController

class ProfileViewModel {
    companion object {
        fun getHouseHoldIncomeOptions(resources: Resources): Array<String> {
            // A missing user or panel, or any other country, gives an empty array. A UK panel gets
            // the pound list, and US, Australian or New Zealand panels share the dollar list.
            SessionController.sharedController().user?.panel?.let {
                return when (it.country) {
                    Panel.Country.UnitedKingdom -> resources.getStringArray(R.array.household_income_pound_array)
                    Panel.Country.UnitedStates,
                    Panel.Country.Australia,
                    Panel.Country.NewZealand -> resources.getStringArray(R.array.household_income_dollar_array)
                    else -> emptyArray()
                }
            }

            return emptyArray()
        }
    }
}
