/*
 * Configures the InBrain survey SDK for a user's panel region, opens its survey screen, and
 * measures how long that screen stays open. setup sets region credentials and language on the
 * shared InBrain instance, registers the close and reward callback, passes gender and age values,
 * and applies toolbar and status-bar styling. A successful open starts a one-second Timer that
 * increments seconds. A close reports that count to analytics, stops the timer and resets the
 * count. Feature-guide outcomes go to analytics and tracking, and the seen flag is kept in default
 * shared preferences.
 */
package com.velvavik.model.inbrain

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import com.inbrain.sdk.InBrain
import com.inbrain.sdk.callback.InBrainCallback
import com.inbrain.sdk.callback.StartSurveysCallback
import com.inbrain.sdk.config.StatusBarConfig
import com.inbrain.sdk.config.ToolBarConfig
import com.inbrain.sdk.model.Reward
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.model.database.User
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class InBrainConfig {

    /**
     * Counts ticks since the last successful open and is incremented on the Timer's own thread;
     * only didCloseInBrain sets it back to 0.
     */
    var seconds = 0
    var timer: Timer? = null


    fun setup(context: Context, user: User) {

        // Panel identifiers: 1 = UK, 2 = US, 4 = Australia
        when (user.panel?.identifier?.toInt() ?: -1) {
            // Only identifiers 1, 2 and 4 match. Any other value, or a null panel or identifier
            // (mapped to -1), skips credentials and language, yet the callback, values and styling
            // below are still applied.
            1 -> {
                InBrain.getInstance().setInBrain(
                        context,
                        BaseConstants.IN_BRAIN_API_CLIENT_ID_UK,
                        BaseConstants.IN_BRAIN_API_SECRET_UK,
                        BaseConstants.IN_BRAIN_ISS2S,
                        user.secureIdentifier
                )
                InBrain.getInstance().setLanguage("en-GB")
            }
            2 -> {
                InBrain.getInstance().setInBrain(
                        context,
                        BaseConstants.IN_BRAIN_API_CLIENT_ID_US,
                        BaseConstants.IN_BRAIN_API_SECRET_US,
                        BaseConstants.IN_BRAIN_ISS2S,
                        user.secureIdentifier
                )
                InBrain.getInstance().setLanguage("en-US")
            }
            4 -> {
                InBrain.getInstance().setInBrain(
                        context,
                        BaseConstants.IN_BRAIN_API_CLIENT_ID_AUS,
                        BaseConstants.IN_BRAIN_API_SECRET_AUS,
                        BaseConstants.IN_BRAIN_ISS2S,
                        user.secureIdentifier
                )
                InBrain.getInstance().setLanguage("en-AU")
            }
        }
        // callback is a property set at construction, so it already exists here although it is
        // declared below; removeInBrain removes this same instance.
        InBrain.getInstance().addCallback(callback)

        // A fresh random UUID is generated on every setup call, and age is passed as a string.
        InBrain.getInstance().setInBrainValuesFor(UUID.randomUUID().toString(), hashMapOf("gender" to user.gender,
                "age" to user.age.toString()));

        applyUiCustomization(context)
    }

    private val callback = object : InBrainCallback {
        override fun surveysClosed() {
            didCloseInBrain()
        }

        override fun surveysClosedFromPage() {
            didCloseInBrain()
        }

        override fun didReceiveInBrainRewards(rewards: List<Reward>): Boolean {
            // Renders the list in brackets, so two rewards become "[r1, r2]" using each Reward's
            // toString.
            val message = rewards.toTypedArray().contentToString()
            Log.d("MainActivity", "Received rewards in new rewards callback:$message")
            return true
        }
    }


    private fun applyUiCustomization(context: Context) {
        val toolbarConfig = ToolBarConfig()
        toolbarConfig.title = context.getString(R.string.in_brain_survey_title)
        toolbarConfig
                .setToolbarColorResId(R.color.influence_accent)
                .setBackButtonColorResId(android.R.color.white)
                .setTitleColorResId(android.R.color.white)
        toolbarConfig.isElevationEnabled = false

        InBrain.getInstance().setToolbarConfig(toolbarConfig)
        val statusBarConfig = StatusBarConfig()
        statusBarConfig
                .setStatusBarColorResId(R.color.influence_accent)
                .setStatusBarIconsLight(false)

        InBrain.getInstance().setStatusBarConfig(statusBarConfig)
    }

    /**
     * Only onSuccess starts the timer and the tracking; a failure is only logged, so seconds stays
     * as it was.
     */
    fun showSurveys(context: Context) {
        InBrain.getInstance().showSurveys(context, object : StartSurveysCallback {
            override fun onSuccess() {
                didOpenInBrainSurveys()
            }

            override fun onFail(s: String) {
                Log.e("IN_BRAIN", "Failed to start inBrain:$s")
            }
        })
    }

    fun didOpenInBrainSurveys() {

        // The timer is non-daemon and ticks until it is cancelled. A cancelled Timer
        // cannot be rescheduled, so each open cancels the previous one and builds a new one.
        timer?.cancel()
        timer = Timer("", false)
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                seconds++
                Log.d("", "seconds: $seconds")
            }
        }
        // A delay of 0 makes the first tick run at once, so ticks at 0, 1000 and 2000 ms mean a
        // close after 2.5 s reports 3.
        timer?.schedule(timerTask, 0, 1000)

        VpmApplication.analyticsController.inBrainTileTapped()
        // Analytics has already fired above, so without a session user only the tracking post is
        // skipped.
        val user = SessionController.sharedController().user
                ?: return
        NetworkController.sharedController().postTracking(user, "InBrain Tile Tapped") {}
    }


    /**
     * Unlike a close, this leaves seconds unchanged and reports nothing to analytics.
     */
    fun removeInBrain() {
        InBrain.getInstance().removeCallback(callback)
        timer?.cancel()
    }

    /**
     * Reports before resetting; swapping these two steps would always report 0.
     */
    private fun didCloseInBrain() {
        VpmApplication.analyticsController.inBrainSurveysClosed(seconds)
        timer?.cancel()
        seconds = 0;
    }


    /**
     * The seen flag is written first, so it persists even when no session user exists.
     */
    fun didConfirmFeatureGuide(context: Context) {
        setFeatureGuidePrefs(context)
        VpmApplication.analyticsController.inBrainGuideContinuePressed()
        val user = SessionController.sharedController().user
                ?: return
        NetworkController.sharedController().postTracking(user, "InBrain Guide Continue") {}
    }

    fun didExitFeatureGuide() {
        VpmApplication.analyticsController.inBrainGuideCancelPressed()
        val user = SessionController.sharedController().user
                ?: return
        NetworkController.sharedController().postTracking(user, "InBrain Guide Cancel") {}
    }


    companion object {
        const val IN_BRAIN_RESULT = 1090

        fun checkForAvailableSurveys(context: Context, function: ((Boolean) -> Unit)) {
            return InBrain.getInstance().areSurveysAvailable(context) {
                function(it)
            }
        }

        /**
         * Uses the same key as hasSeenFeatureGuide, which reads false until this runs; apply
         * writes asynchronously.
         */
        fun setFeatureGuidePrefs(context: Context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("com.velvavik.seen.feature.guide", true).apply()

        }

        fun hasSeenFeatureGuide(context: Context): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("com.velvavik.seen.feature.guide", false)
        }

    }
}
