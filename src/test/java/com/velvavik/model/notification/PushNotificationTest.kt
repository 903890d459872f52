/*
 * Robolectric tests that feed intents into MessagingService.handleIntent and then read the
 * notifications posted through the NotificationManager shadow, the intents they open, and the
 * inbox rows stored in NotificationDatabase. A random run suffix in each message body keeps this
 * run's inbox rows apart from any others. One test checks that a new token is registered with the
 * backend for the signed-in user. The last one starts the process lifecycle, stores a question
 * group, pauses the last activity and waits for the local reminder and its inbox row.
 */
package com.velvavik.model.notification

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsFragment
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.main.MainActivity
import com.velvavik.main.upload.UploadCompletedActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.firebase.MessagingService
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 30 (push messages through MessagingService) and 31 (the grouped-question reminder on going to the
 * background). Messages reach the service through FirebaseMessagingService.handleIntent, the SDK's entry for
 * the intent the host delivers (its onStartCommand takes it from the SDK-internal ServiceStarter queue).
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : AppTest()
{

    /**
     * The application context, used for system services, permission grants and started-activity
     * checks.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each use wraps the current NotificationManager in its shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The inbox rows whose body ends with [run], as the inbox screen reads them. */
    private fun inbox(run: String): List<NotificationDomain> =
        (NotificationDatabase().getNotifications(null) as BaseResult.Success).data.filter { it.body?.endsWith(run) == true }

    @Test
    fun eachMessageTypePostsItsNotificationAndIsStoredInTheInbox()
    {
        // Posting needs the notification permission on newer API levels, so it is granted before
        // any message arrives.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val user = TestSession.signInUser("pushed.question@mail.example")
        TestSession.setUpPicasso()
        // The question is on the device, as the dashboard stored it before the message arrived.
        val questionId = TestBackend.server.addQuestion("""{"locale":"en_GB","question":"Film your lunch"}""").get("id").asLong
        // Building the home makes the dashboard load the question and store it on the device.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("the stored question") { DatabaseController.sharedController().getQuestionForUser(user, questionId) != null }
        // The service is created once and gets every message of the loop.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        // Eight characters of a UUID end each body, so the inbox filter only matches rows from
        // this run.
        val run = UUID.randomUUID().toString().take(8)

        // type -> (question id sent, title, action of the intent the notification opens)
        val cases = listOf(
            Triple("new_question", questionId, "New question") to "com.velvavik.main.action.view.questions",
            Triple("new_survey", null, "New survey") to "com.velvavik.main.action.show.survey",
            Triple("approval", null, "Response approved") to "com.velvavik.main.action.view.responses",
            Triple("ref_approval", null, "Your friend joined Influence") to "com.velvavik.main.action.view.account",
            Triple("payout_reminder", null, "Influence Notification") to "com.velvavik.main.action.view.questions",
            // A notification message (no data), delivered while the app is in the foreground.
            Triple("remote", null, "Hello from the panel") to "com.velvavik.main.action.view.questions")
        // Each case is a (type, question id, title) Triple paired with the action of the intent
        // the notification must open.
        for ((message, action) in cases)
        {
            val (type, question, title) = message
            // The message id is unique for each type and run, so no message is taken as a repeat
            // of another.
            val received = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "$type-$run")
            // The gcm.n.* extras make a notification payload for the SDK. The other types are sent
            // as data with type and message.
            if (type == "remote") received.putExtra("gcm.n.e", "1").putExtra("gcm.n.title", title).putExtra("gcm.n.body", "Body of $type $run")
            else received.putExtra("type", type).putExtra("message", "Body of $type $run")
            question?.let { received.putExtra("question_id", it.toString()) }
            // handleIntent runs the SDK's handling on the test thread, which then calls the
            // service.
            service.handleIntent(received)

            // Each message is read back from notification id 0, so every type must post under that
            // id.
            val posted: Notification = notifications.getNotification(0)
            assertEquals(title, posted.extras.getString(Notification.EXTRA_TITLE))
            assertEquals("Body of $type $run", posted.extras.getString(Notification.EXTRA_TEXT))
            // savedIntent is the intent inside the PendingIntent, so the target class and action
            // can be checked without sending it.
            val opens = shadowOf(posted.contentIntent).savedIntent
            // The type is the failure message, and class and action are compared as one string.
            assertEquals(type, "${MainActivity::class.java.name} $action", "${opens.component!!.className} ${opens.action}")
            // Each notification carries its own message's question (the unknown type after new_question carries none).
            assertEquals(type, question ?: 0L, opens.getLongExtra("Next_Question_ID", 0))
            if (type == "new_question")
            {
                // The tap opens the home screen, which opens the question's task screen.
                posted.contentIntent.send()
                // send() queues the home's start. nextStartedActivity takes that intent, and the
                // home is built from it.
                val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                // The home opened from the notification starts the next activity, and that is the
                // question's task screen.
                val task = startedFrom(home)
                // The task screen must get the same question id as the message sent.
                assertEquals("${QuestionTaskActivity::class.java.name} $questionId",
                    "${task.component!!.className} ${task.getLongExtra("com.velvavik.extra.question.identifier", 0)}")
            }
        }

        // One inbox row is expected for each case, the remote one included.
        idleUntil("the inbox rows") { inbox(run).size == cases.size }
        // Both lists are sorted, so the storing order does not matter. A missing question id is
        // shown as 0, as in the stored rows.
        assertEquals(cases.map { (m, _) -> "${m.first} ${m.second ?: 0} ${m.third}: Body of ${m.first} $run" }.sorted(),
            inbox(run).map { "${it.type} ${it.questionId} ${it.title}: ${it.body}" }.sorted())
    }

    @Test
    fun aNewTokenIsRegisteredForTheSignedInUser()
    {
        // signIn returns the user id, which is compared with the registration's user_id.
        val user = TestSession.signIn("pushed@mail.example")
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        val token = "fcm-token-" + UUID.randomUUID()

        // The NEW_TOKEN intent makes the SDK pass the token to the service, which then registers
        // it.
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))

        idleUntil("the registration on the server") { TestBackend.server.state().getAsJsonArray("push_registrations")
            .any { it.asJsonObject.get("registration_id").asString == token } }
        // single fails if the token was registered twice or not at all.
        val registration = TestBackend.server.state().getAsJsonArray("push_registrations")
            .map { it.asJsonObject }.single { it.get("registration_id").asString == token }
        assertEquals(user, registration.get("user_id").asLong)
        // The backend's user record must also hold the token as its deviceToken.
        assertEquals(token, TestBackend.server.state().getAsJsonArray("users").map { it.asJsonObject }
            .single { it.get("id").asLong == user }.get("deviceToken").asString)
    }

    @Test
    fun goingToTheBackgroundAfterAGroupedUploadRemindsOfTheNextQuestion()
    {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TestSession.signIn("grouped@mail.example")
        // The reminder is only expected with the notification-centre flag on.
        TestSession.flags("show-notification-centre=true")
        TestSession.setUpPicasso()
        Robolectric.setupContentProvider(InitializationProvider::class.java) // runs ProcessLifecycleOwner's initializer
        // The reminder's title comes from remote config, so the test waits until the defaults are
        // loaded.
        idleUntil("the remote config defaults") { FBRemoteConfig.groupedLocalNotificationTitle.isNotEmpty() }
        // A group of two questions, which the dashboard stores.
        val next = TestBackend.server.addQuestion("""{"question":"Film your hallway"}""").get("id").asLong
        // Two questions are added, next first and then first, so both ids exist before the group
        // refers to them.
        val first = TestBackend.server.addQuestion("""{"question":"Film your front door"}""").get("id").asLong
        // first is added again under its own id, now listing both ids as its group.
        TestBackend.server.addQuestion("""{"id":$first,"question":"Film your front door","question_group_question_ids":["$first","$next"]}""")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The wait ends once the first question's group has both members stored.
        idleUntil("the group stored") { DatabaseController.sharedController().getQuestionGroupEntitiesForQuestionId(first).size == 2 }
        // The home is paused so that the upload screen is the last activity to pause.
        home.pause()

        // The first one's upload ends on the upload-completed screen (ResponseActivity), then the user leaves the app.
        val start = System.currentTimeMillis()
        // The completed screen gets the first question's id, from which the next question in the
        // group is found.
        Robolectric.buildActivity(UploadCompletedActivity::class.java, Intent(app, UploadCompletedActivity::class.java)
            .putExtra("com.velvavik.extra.question.identifier", first)).setup().pause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process pauses 700 ms after its last activity

        // Only notifications titled "New questions" count, and the latest one of them is taken.
        val posted = notifications.allNotifications.last { it.extras.getString(Notification.EXTRA_TITLE) == "New questions" }
        assertEquals("You have new questions waiting for you.", posted.extras.getString(Notification.EXTRA_TEXT))
        // Rows created before this test's start are left out, so older rows cannot match.
        val stored = { (NotificationDatabase().getNotifications(null) as BaseResult.Success).data.filter { it.created!! >= start } }
        // The stored row refers to the next question of the group, not the uploaded one.
        idleUntil("the inbox row") { stored().any { it.questionId == next } }
        val row = stored().first { it.questionId == next }
        assertEquals("local New questions You have new questions waiting for you.", "${row.type} ${row.title} ${row.body}")

        // Tapping it opens the home screen on the dashboard.
        posted.contentIntent.send()
        // send() queued the home's start, and nextStartedActivity takes it.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        val shown = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        // The tapped reminder opens the home with the dashboard item selected.
        assertEquals(R.id.navigation_dashboard, shown.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
        idleUntil("the dashboard") { shown.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment is QuestionsFragment }
    }
}
