/*
 * Posts a local notification for a grouped question and records it through
 * SaveNotificationUseCase. sendGroupedQuestionNotification builds a tap intent that opens
 * MainActivity with its parent stack and builds the notification on CHANNEL_ID. It then checks the
 * notification permission, saves a NotificationDomain and posts. Saving runs asynchronously on
 * this instance's IO scope, so posting does not wait for it. The companion registers the channel
 * and keeps the grouped-question id and a send flag in shared preferences; the send path reads
 * that id into the saved record.
 */
package com.velvavik.model.notification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase
import com.velvavik.main.MainActivity
import com.velvavik.model.firebase.FBRemoteConfig

import java.util.UUID

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class LocalPushNotification(
    private val saveNotificationUseCase: SaveNotificationUseCase
) {
    /**
     * Saves are launched here on the IO dispatcher, detached from the caller's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    fun sendGroupedQuestionNotification(context: Context) {

        val notificationTitle = FBRemoteConfig.groupedLocalNotificationTitle
        val textContent = FBRemoteConfig.groupedLocalNotificationBody

        val intent = Intent(context, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // refresh its extras; FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
        // later.
        val pendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(intent)
            getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        val builder = NotificationCompat.Builder(VpmApplication.context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_ic_notification)
            .setContentTitle(notificationTitle)
            .setContentText(textContent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)

        // The record stores the raw type "local" and the question id currently kept in shared
        // preferences, which is 0 if none was ever set.
        val notificationDomain = getNotificationDomain(
            PushNotificationType.Local.rawValue,
            notificationTitle,
            null,
            textContent,
            localPushQuestionIdentifierForGroupedQuestion
        )

        with(NotificationManagerCompat.from(VpmApplication.context)) {
            // Without POST_NOTIFICATIONS granted the method returns before saving, so no record is
            // kept for a notification that was never posted.
            if (ActivityCompat.checkSelfPermission(
                    VpmApplication.context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // saveNotification only launches a coroutine, so notify usually runs before the save
            // finishes.
            saveNotification(notificationDomain)
            // A random id stops each call from replacing an earlier notification, barring a chance
            // collision.
            notify(Random.nextInt(), builder.build())
        }
    }

    private fun saveNotification(notification: NotificationDomain) {
        // An exception from the use case flow is logged by catch and ends collection; it never
        // reaches the caller.
        scope.launch {
            Log.d("FIREBASE_TAG", "saveNotification: ${notification.title}")
            val flow = saveNotificationUseCase.execute(notification)
                .catch {
                    Log.d("FIREBASE_TAG", "saveNotification:error: ${it.localizedMessage}")
                }
            flow.collect {
                Log.d("FIREBASE_TAG", "saveNotification:result: $it")
            }
        }
    }

    /**
     * created and expiry read the clock separately, so they can differ by a millisecond.
     */
    private fun getNotificationDomain(
        type: String,
        title: String?,
        subtitle: String?,
        body: String?,
        questionId: Long = 0
    ) = NotificationDomain(
        identifier = UUID.randomUUID().toString(),
        created = System.currentTimeMillis(),
        expiry = System.currentTimeMillis(),
        type = type,
        questionId = questionId,
        title = title,
        subtitle = subtitle,
        body = body,
        seen = false
    )


    companion object {
        private const val localPushQuestionsFromId = "grouped_question_notification_identifier"
        private const val sendLocalPushForGroupedQuestionKey = "grouped_question_notification_send"
        const val CHANNEL_ID = "1200912"

        // Must run before posting on Android 8.0 and later, since notifications sent to an
        // unregistered channel are not shown; calling it again with the same id creates no second
        // channel.
        fun createNotificationChannel() {
            // Make sure we are running on Android 8.0 (and up) otherwise
            // this will just throw errors when trying to find the method
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = VpmApplication.context.getString(R.string.channel_name)
                val descriptionText =
                    VpmApplication.context.getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT

                val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
                    description = descriptionText
                }
                // Register the channel with the system
                val notificationManager =
                    VpmApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }

        // Read from preferences on each access; 0 when nothing has been stored.
        val localPushQuestionIdentifierForGroupedQuestion: Long
            get() = VpmApplication.sharedPreferences.getLong(
                localPushQuestionsFromId,
                0
            )

        fun setLocalPushGroupedQuestion(newQuestionIdentifier: Long) {
            val sharedPreferences = VpmApplication.sharedPreferences
            val editor = sharedPreferences.edit()
            editor.putLong(
                localPushQuestionsFromId,
                newQuestionIdentifier
            )
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the getter sees the new id immediately.
            editor.apply()
        }

        // Reads false until something has been set; the setter persists with apply, like
        // setLocalPushGroupedQuestion.
        var sendLocalPushForGroupedQuestion: Boolean
            get() = VpmApplication.sharedPreferences.getBoolean(
                sendLocalPushForGroupedQuestionKey, false
            )
            set(sendNotification) {
                val sharedPreferences = VpmApplication.sharedPreferences
                val editor = sharedPreferences.edit()
                editor.putBoolean(
                    sendLocalPushForGroupedQuestionKey, sendNotification
                )
                editor.apply()
            }
    }
}
