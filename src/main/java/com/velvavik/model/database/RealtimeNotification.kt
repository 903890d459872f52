/*
 * Holds one notification read from a string-keyed map, including its display text, icon, link and
 * Android version details.
 */
package com.velvavik.model.database

class RealtimeNotification(
    val active: Boolean = false,
    val title: String = "",
    val description: String = "",
    val iconUrl: String = "",
    val link: String = "",
    val versionCode: Int = 0,
    val versionName: String?
) {
    companion object {
        /**
         * "active" has no fallback, so a missing or non-Boolean value throws. The text fields
         * default to "" when absent. "android-version-code" must be a Long or absent, and it is
         * converted to Int.
         */
        fun parseResponseInfo(map: Map<String, Any>): RealtimeNotification {
            return RealtimeNotification(
                active = map["active"] as Boolean,
                title = map["title"] as String? ?: "",
                description = map["description"] as String? ?: "",
                iconUrl = map["icon-url"] as String? ?: "",
                link = map["link"] as String? ?: "",
                versionCode = (map["android-version-code"] as Long? ?: 0L).toInt(),
                versionName = map["android-version-name"] as String? ?: ""
            )
        }
    }
}
