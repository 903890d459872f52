/*
 * Companion-only helpers: an email pattern match, a space-split name check and first/last split,
 * and whole-year age from a date against the current calendar.
 */
package com.velvavik.model.validator

import java.util.Calendar
import java.util.Date

class Validator {
    companion object {
        fun isValidEmail(email: String): Boolean = "[a-zA-Z0-9!#$%\\&'*+/=?\\^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%\\&'*+/=?\\^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?".toRegex().matches(email)

        /**
         * Counts space-split items, so "Ann  Lee" with two spaces also passes.
         */
        fun isValidFullName(name: String): Boolean = name.split(" ").size >= 2
        fun getFullName(name: String): Array<String> {
            val result = arrayOf("", "")
            val items = name.split(" ")
            if (items.count() > 0) {
                result[0] = items[0]
                if (items.count() > 1) {
                    // Middle words are dropped; a one-word name leaves the second slot empty.
                    result[1] = items[items.lastIndex]
                }
            }
            return result
        }

        fun getAge(dob: Date): Int {
            val dobCal = Calendar.getInstance()
            val nowCal = Calendar.getInstance()
            dobCal.time = dob
            var age = nowCal.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR)
            // Subtracts one if this year's birthday is still ahead: a year gap of 24, same month,
            // birth day 10, today 9, gives 23.
            if (nowCal.get(Calendar.MONTH) < dobCal.get(Calendar.MONTH) ||
                (nowCal.get(Calendar.MONTH) == dobCal.get(Calendar.MONTH) &&
                    nowCal.get(Calendar.DAY_OF_MONTH) < dobCal.get(Calendar.DAY_OF_MONTH))) {
                age--
            }
            return age
        }


    }
}
