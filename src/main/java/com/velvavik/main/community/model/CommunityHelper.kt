/*
 * Reads and writes community opt-in flags as booleans in the app's default shared preferences
 * file, where a flag that was never written reads as false.
 */
package com.velvavik.main.community.model

import android.content.Context
import android.content.SharedPreferences

class CommunityHelper {
    companion object {
        fun getAreaOptIn(context: Context) : Boolean {
            return getOptInPreference(context, "community_area_opt_in")
        }

        /**
         * The opt-in activity always passes true, whatever the user picks, so this flag records
         * that the area prompt was answered, not the answer.
         */
        fun updateCommunityAreaSharedPreferences(context: Context, seen: Boolean) {
            getSharedPreferences(context).edit().putBoolean("community_area_opt_in", seen).apply()
        }


        /**
         * Reads the key that CommunityOptInActivity writes through PreferenceManager's default
         * preferences, which resolve to this same file.
         */
        fun getQuestionOptIn(context: Context): Boolean {
            return getOptInPreference(context, "community_question_opt_in")
        }

        private fun getOptInPreference(context: Context, preference: String): Boolean {
            val prefs = getSharedPreferences(context)
            return prefs.getBoolean(preference, false)
        }

        // Same file as the app's default shared preferences
        private fun getSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(context.packageName + "_preferences",
                Context.MODE_PRIVATE)
        }
    }
}
