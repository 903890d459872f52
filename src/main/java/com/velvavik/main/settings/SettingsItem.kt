/*
 * Defines the list entries of a settings screen: each one carries an integer type plus an optional
 * icon and title. The companion holds the type constants, grouped as section headers, common
 * account actions, help, support and actions, so that code building or reading the list can branch
 * on a shared number.
 */
package com.velvavik.main.settings

import android.graphics.drawable.Drawable

class SettingsItem @JvmOverloads constructor(val type: Int, val image: Drawable? = null, val title: String? = null) {

    /**
     * Only TYPE_SECTION is a val; each other constant is a var whose setter is private, so only
     * code inside this companion can reassign it.
     */
    companion object {

        // Section
        val TYPE_SECTION = 0

        // Common
        var TYPE_EDIT_PROFILE = 1
            private set
        var TYPE_CREATE_PASSWORD = 2
            private set
        var TYPE_CHANGE_PASSWORD = 3
            private set
        var TYPE_JOIN_GROUP = 4
            private set
        var TYPE_CAMERA = 5
            private set

        // Help
        var TYPE_HELP = 6
            private set
        var TYPE_HELP_GREAT_RESPONSE = 7
            private set
        var TYPE_HELP_DECLINED_RESPONSE = 8
            private set

        // Support
        var TYPE_TERMS = 9
            private set
        var TYPE_ABOUT = 10
            private set
        var TYPE_SUPPORT_REQUESTS = 11
            private set
        var TYPE_FAQ = 12
            private set
        var TYPE_CONTACT_SUPPORT = 13
            private set

        // Actions
        var TYPE_LOGOUT = 14
            private set
        var TYPE_VERSION = 999
            private set
    }
}
