/*
 * Wraps a LaunchDarkly client behind one shared instance and exposes its feature flags as typed
 * properties. setup builds the SDK config from a mobile key and a user carrying identity, region
 * and app-version attributes, then starts the client. Each property reads its flag live from the
 * client with its own fallback, and yields false or 0 while client is null. flagValues gathers
 * eleven flags into a key-to-value map. latestFlagValues wraps that map in a list, and activeFlags
 * filters it down to the keys that are switched on.
 */
package com.velvavik.model.launchDarkly

import android.app.Application
import com.example.android_capture.model.CompressQuality
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.velvavik.BaseConstants
import com.velvavik.VpmApplication
import com.velvavik.model.database.User
import java.io.IOException

class LaunchDarklyConfig {

    var client: LDClient? = null

    fun setup(app: Application, user: User) {

        val ldConfig: LDConfig = LDConfig.Builder()
            .mobileKey(BaseConstants.LAUNCH_DARKLY_CONFIG)
            .build()


        // The LaunchDarkly key is the user identifier as a string, and name joins the first and
        // last name with one space.
        val ldUser: LDUser = LDUser.Builder(user.identifier.toString())
            .email(user.email)
            .country(user.country)
            .name(user.firstName + " " + user.lastName)
            .firstName(user.firstName)
            .lastName(user.lastName)
            .custom("operatingSystem", "Android")
            .custom("androidVersion", VpmApplication.versionName)
            .custom("androidBuild", VpmApplication.versionCode)
            .custom("panel", user.panel?.locale)
            .build()

        // The last argument is the start wait in seconds. A value of 0 returns without waiting for
        // flags, so early reads can get the fallbacks passed in each getter.
        client = LDClient.init(app, ldConfig, ldUser, 0)
    }

    /**
     * Two fallbacks apply: the SDK returns true when the flag is unknown, but this returns false
     * when setup never ran, since client is then null.
     */
    val inBrainTile: Boolean
        get() = client?.boolVariation("show-in-brain-tile", true) ?: false

    /**
     * This flag is not part of flagValues, so it never appears in latestFlagValues or activeFlags.
     */
    val inBrainIntroduction: Boolean
        get() = client?.boolVariation("show-in-brain-introduction", true) ?: false

    val communityArea: Boolean
        get() = client?.boolVariation("show-community-area", defaultCommunityAreaValue) ?: false

    val extendedProfiling: Boolean
        get() = client?.boolVariation("extended-profiling", defaultExtendedProfilingValue) ?: false

    /**
     * Fixed at NONE without consulting client, so use-video-compression never appears in
     * activeFlags.
     */
    val videoCompression: CompressQuality
        get() = CompressQuality.NONE

    val progressiveProfiling: Int
        get() {
            // Each read queries the client and prints the value to standard output.
            val resp = client?.intVariation("show-progressive-profiling-questions", 0) ?: 0
            println("getProgressiveProfiling: $resp")
            return resp
        }

    val playStoreReviewPrompt: Boolean
        get() = client?.boolVariation("app-store-review-prompt", defaultAppStoreReviewPromptValue) ?: false

    val inviteFriendsTile: Boolean
        get() = client?.boolVariation("show-invite-friends-tile", false) ?: false

    /**
     * Falls back to 168 from the SDK, but to 0 before setup.
     */
    val inviteFriendsTileRecurrenceTime: Int
        get() = client?.intVariation("invite-friends-tile-recurrence-time", 168) ?: 0

    val showFlagQuestion: Boolean
        get() = client?.boolVariation("show-flag-question", defaultShowFlagQuestionValue) ?: false

    val showNotificationCentre: Boolean
        get() = client?.boolVariation("show-notification-centre", defaultShowNotificationCentreValue) ?: false

    val usePreSignedUrl: Boolean
        get() = client?.boolVariation("use-presigned-url", defaultUsePreSignedUrl) ?: false


    /**
     * Rebuilt on every read by calling each getter once, so every access queries the client anew.
     * Keys come from the companion constants, which are qualified with Companion wherever a
     * property shares the same name.
     */
    private val flagValues: Map<String, Any>
        get() {
            val flagValues: MutableMap<String, Any> = mutableMapOf()

            flagValues[inBrainTileKey] = inBrainTile
            flagValues[communityAreaKey] = communityArea
            flagValues[extendedProfilingKey] = extendedProfiling
            flagValues[videoCompressionKey] = videoCompression
            flagValues[progressiveProfilingKey] = progressiveProfiling
            flagValues[appStoreReviewPrompt] = playStoreReviewPrompt
            flagValues[Companion.inviteFriendsTile] = inviteFriendsTile
            flagValues[Companion.inviteFriendsTileRecurrenceTime] = inviteFriendsTileRecurrenceTime
            flagValues[Companion.showFlagQuestion] = showFlagQuestion
            flagValues[Companion.showNotificationCentre] = showNotificationCentre
            flagValues[Companion.usePreSignedUrl] = usePreSignedUrl


            return flagValues
        }


    /**
     * Always a list holding exactly one map.
     */
    val latestFlagValues: ArrayList<Map<String, Any>>
        get() {
            val values = flagValues
            val flagValuesArray: ArrayList<Map<String, Any>> = arrayListOf()
            flagValuesArray.add(values)

            return flagValuesArray
        }

    val activeFlags: ArrayList<String>
        get() = getActiveFlags(flagValues)

    /**
     * Only true Booleans and non-NONE CompressQuality values count. Int flags are never listed, so
     * progressive profiling at 3 or recurrence at 168 stays out.
     */
    private fun getActiveFlags(flags: Map<String, Any>): ArrayList<String> {
        val activeFlags: ArrayList<String> = arrayListOf()
        for ((key, value) in flags) {
            if (value is Boolean && value == true) {
                activeFlags.add(key)
            } else if (value is CompressQuality && value != CompressQuality.NONE) {
                activeFlags.add(key)
            }
        }

        return activeFlags
    }

    /**
     * With no client nothing happens. client keeps its reference after closing, so the getters
     * still call it.
     */
    @Throws(IOException::class)
    fun close() {
        client?.close() ?: return
    }




    companion object {
        /**
         * Created once with the companion, and shared() always returns this instance, so calling
         * setup on it feeds every caller.
         */
        private  val instance = LaunchDarklyConfig()

        fun shared(): LaunchDarklyConfig {
            return instance
        }

        private const val inBrainTileKey: String = "show-in-brain-tile"
        private const val communityAreaKey: String = "show-community-area"
        private const val extendedProfilingKey: String = "extended-profiling"
        private const val videoCompressionKey: String = "use-video-compression"
        private const val progressiveProfilingKey: String = "show-progressive-profiling-questions"
        private const val appStoreReviewPrompt: String = "app-store-review-prompt"
        private const val inviteFriendsTile: String = "show-invite-friends-tile"
        private const val inviteFriendsTileRecurrenceTime: String = "invite-friends-tile-recurrence-time"
        private const val showFlagQuestion: String = "show-flag-question"
        private const val usePreSignedUrl: String = "use-presigned-url"
        private const val showNotificationCentre: String = "show-notification-centre"
        private const val InBrainIntroduction = "show-in-brain-introduction"

        // These are only used if LaunchDarkly non-responsive
        private const val defaultInBrainTileValue = true
        private const val defaultInBrainIntroductionValue = true
        private const val defaultCommunityAreaValue = false
        private const val defaultExtendedProfilingValue = false
        private const val defaultVideoCompressionValue = 0
        private const val defaultProgressiveProfilingValue = 0
        private const val defaultAppStoreReviewPromptValue = true
        private const val defaultInviteFriendsTileValue = false
        private const val defaultInviteFriendsTileRecurrenceTimeValue = 168
        private const val defaultShowFlagQuestionValue = false
        private const val defaultUsePreSignedUrl = false
        private const val defaultShowNotificationCentreValue = false

    }
}
