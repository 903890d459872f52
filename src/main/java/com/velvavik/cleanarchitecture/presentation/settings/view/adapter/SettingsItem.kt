/*
 * Describes one settings row as a type code plus an optional image and title used by image rows.
 * TYPE_SECTION marks a header row, while the codes from 1 up and TYPE_VERSION name single entries.
 * The adapter uses the code directly as the RecyclerView view type.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.adapter

import android.graphics.drawable.Drawable

class SettingsItem @JvmOverloads constructor(val type: Int, val image: Drawable? = null, val title: String? = null) {
    companion object {
        //sections
        const val TYPE_SECTION = 0

        //items
        const val TYPE_EDIT_PROFILE = 1
        const val TYPE_CREATE_PASSWORD = 2
        const val TYPE_CHANGE_PASSWORD = 3
        const val TYPE_JOIN_GROUP = 4
        const val TYPE_CAMERA = 5
        const val TYPE_HELP = 6
        const val TYPE_NOTIFICATION = 7
        const val TYPE_HELP_DECLINED_RESPONSE = 8
        const val TYPE_TERMS = 9
        const val TYPE_ABOUT = 10
        const val TYPE_SUPPORT_REQUESTS = 11
        const val TYPE_FAQ = 12
        const val TYPE_CONTACT_SUPPORT = 13
        const val TYPE_LOGOUT = 14
        const val TYPE_INVITE_FRIENDS = 15
        const val TYPE_NOTIFICATIONS = 16

        const val TYPE_VERSION = 999
    }
}
