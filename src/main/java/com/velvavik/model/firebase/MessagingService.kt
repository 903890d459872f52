/*
 * Receives Firebase Cloud Messaging callbacks: it sends a refreshed token to the backend for the
 * signed-in user and turns incoming messages into local notifications. Data messages go through
 * handleVPMNotification, which picks a MainActivity action from the "type" key. Notification-only
 * messages get a fixed questions intent. In both paths the message is first handed to
 * saveNotification, which stores it on a background coroutine, and then sendNotification posts it.
 * Display does not wait for the save to finish.
 */
package com.velvavik.model.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase
import com.velvavik.main.MainActivity
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

@AndroidEntryPoint
class MessagingService : Hilt_MessagingService() {

    companion object {
        const val TAG = "FIREBASE_TAG"
    }

    @Inject
    lateinit var saveNotificationUseCase: SaveNotificationUseCase

    /**
     * IO scope for the save coroutines, so the use case's work runs off the thread that delivers
     * the FCM callback.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.d(TAG, "onNewToken: $token")
        // With no user in the session the new token is only logged and never sent to the backend.
        val user = SessionController.sharedController().user ?: return
        NetworkController.sharedController().requestUserNotificationsToken(user, token) {
            Log.d(TAG, "requestUserNotificationsToken it: ${it.toString()}")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "onMessageReceived it: $remoteMessage")
        // Any data key sends the message down the data path, and then a notification payload that
        // comes with it is ignored.
        if (remoteMessage.data.isNotEmpty()) {
            handleVPMNotification(remoteMessage)
        } else {
            val notification = remoteMessage.notification
            if (notification != null) {
                val intent = Intent(VpmApplication.context, MainActivity::class.java)
                intent.action = "com.velvavik.main.action.view.questions"

                // These flags bring an existing MainActivity to the top instead of stacking a new
                // copy, and keep the opened screen out of the back history.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

                // "remote" and question id 0 mark records that come from notification-only
                // messages.
                saveNotification(getNotificationDomain("remote", 0, notification.title, null, notification.body))

                // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent that
                // matches this one, so a tap always delivers the newest intent.
                val pendingIntent = PendingIntent.getActivity(VpmApplication.context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)

                sendNotification(notification.title, notification.body, pendingIntent)
            }
        }
    }


    /**
     * Handles incoming FCM data messages.
     */
    private fun handleVPMNotification(remoteMessage: RemoteMessage) {

        val context = VpmApplication.context
        val message = remoteMessage?.data?.get("message")
        // A question_id that is not a decimal number makes toLong throw, and then nothing is saved
        // or shown for this message.
        val questionId = remoteMessage?.data?.get("question_id")?.toLong()

        Log.d(TAG, "handleVPMNotification it: ${remoteMessage?.data}")

        var pendingIntent: PendingIntent? = null
        // A missing type becomes an empty string and so lands in the final else branch.
        val type = remoteMessage?.data?.get("type") ?: ""
        var title = ""

        // A "new_question" message without a question_id falls through to the generic branch, with
        // the title "Influence Notification" and no question extra.
        if ("new_question" == type && questionId != null) {

            val intent = Intent(context, MainActivity::class.java)
            intent.action = "com.velvavik.main.action.view.questions"

            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // MainActivity opens the question it reads with getLongExtra("Next_Question_ID").
            intent.putExtra("Next_Question_ID", questionId)

            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
            title = "New question"

        } else if ("new_survey" == type) {

            val intent = Intent(context, MainActivity::class.java)
            intent.action = "com.velvavik.main.action.show.survey"
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
            title = "New survey"

        } else if ("approval" == type) {

            val intent = Intent(context, MainActivity::class.java)
            intent.action = "com.velvavik.main.action.view.responses"
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
            title = "Response approved"

        } else if ("ref_approval" == type) {

            val intent = Intent(context, MainActivity::class.java)
            intent.action = "com.velvavik.main.action.view.account"
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP

            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
            title = "Your friend joined Influence"

        } else {

            val intent = Intent(context, MainActivity::class.java)
            intent.action = "com.velvavik.main.action.view.questions"
            // Unlike the other branches, this one clears the existing task and starts MainActivity
            // in a fresh one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
            title = "Influence Notification"

        }

        // The stored record uses 0 when there is no question id and no subtitle. The body can be
        // null when the data has no "message" key.
        saveNotification(getNotificationDomain(type, questionId ?: 0, title, null, message))

        sendNotification(title, message, pendingIntent)
    }

    private fun sendNotification(
            title: String?,
            message: String?,
            pendingIntent: PendingIntent? = null,
    ) {
        // Builds the notification on the channel named by the string resource and attaches the
        // given tap intent. A null intent leaves the notification with nothing to open.
        Log.d(TAG, "sendNotification it: $title $message")

        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val CHANNEL_ID = getString(R.string.default_notification_channel_id)
        val notificationSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating a channel whose ID already exists does not
        // reset it, so doing this for every message keeps the settings the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create Channel
            val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)

            notificationManager.createNotificationChannel(channel)
        }

        // The fixed ID 0 means each new message replaces the notification that was shown before
        // it, so only one is visible at a time.
        notificationManager.notify(0, notificationBuilder.build())

    }

    /**
     * Fire-and-forget: this returns before the save runs. Errors emitted by the use case's flow
     * are caught and only logged. Results are logged as they are collected.
     */
    private fun saveNotification(notification: NotificationDomain) {

        scope.launch {

            Log.d(TAG, "saveNotification: " + notification.title)

            saveNotificationUseCase.execute(notification).catch {
                Log.d(TAG, "saveNotification:error: " + it.localizedMessage)
            }.collect {
                Log.d(TAG, "saveNotification:result: " + it)
            }

        }
    }

    /**
     * Builds a record with a fresh random UUID string, the current epoch milliseconds in both
     * timestamp slots and false as the last argument. The two clock reads can differ by a
     * millisecond.
     */
    private fun getNotificationDomain(type: String, questionId: Long, title: String?, subtitle: String?, body: String?): NotificationDomain {
        return NotificationDomain(
                UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                type,
                questionId,
                title,
                subtitle,
                body,
                false
        )
    }
}
