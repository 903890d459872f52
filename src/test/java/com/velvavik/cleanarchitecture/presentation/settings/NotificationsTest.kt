/*
 * Robolectric tests for the notification inbox, run against notifications written straight into
 * the device store with NotificationDatabase. A @Before step signs in and empties the store. Each
 * test then saves rows with store, opens the inbox with openInbox and finds rows by their title
 * text. Read state, deletion and counts are checked against the store through stored. Navigation
 * is checked through the intents the shadow activities record.
 */
package com.velvavik.cleanarchitecture.presentation.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.repositories.NotificationRepositoryImpl
import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.NotificationDomain
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.notification.PushNotificationType
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 27: the notifications inbox (the dashboard tile opens it) lists, marks read and deletes the notifications stored on the device (Realm). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class NotificationsTest : AppTest()
{
    /** The Realm file outlives the test run (it sits in the working directory): each test starts with an empty inbox. */
    @Before
    fun signInWithEmptyInbox()
    {
        TestSession.signIn("inbox@mail.example")
        // stored(seen = null) is used for read and unread alike, so every leftover identifier is
        // deleted.
        stored(seen = null).forEach { NotificationDatabase().deleteNotification(it) }
    }

    @Test
    fun inboxListsNewestFirstAndMarksATappedOneRead()
    {
        // Five hours and one hour back, so the newer one must be listed first even though it is
        // stored second.
        val older = store("remote", "Older news", hoursAgo = 5)
        store("remote", "Newer news", hoursAgo = 1)

        // Opened with the intent the dashboard tile produced, so the path from the home screen is
        // covered too.
        val list = openInbox(tappedNotificationTile())
        assertEquals(listOf("Newer news", "Older news"), titles(list))
        val row = row(list, older.title!!)
        assertTrue(row.findViewById<View>(R.id.new_notification_image_view).visibility == View.VISIBLE)

        row.performClick()
        // The new marker is hidden as INVISIBLE, not GONE. The row is looked up again because the
        // list may rebind its views.
        idleUntil("the read mark") { row(list, older.title!!).findViewById<View>(R.id.new_notification_image_view).visibility == View.INVISIBLE }
        assertTrue(stored(seen = true).contains(older.identifier))
        // Checking both states shows the identifier moved from unread to read and was not
        // duplicated.
        assertFalse(stored(seen = false).contains(older.identifier))

        // A second tap on a read row must not flip it back to unread.
        row(list, older.title!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("opened again, it stays read", stored(seen = true).contains(older.identifier))
    }

    // ------------------------------------------------------------------ rules

    /** Only the last two weeks are listed. */
    @Test
    fun notificationsOlderThanTwoWeeksAreLeftOut()
    {
        // Fifteen days is past the two-week limit and seven days is inside it. openInbox needs at
        // least one listed row, so the recent one also keeps the helper from waiting forever.
        store("remote", "Last month", hoursAgo = 15 * 24)
        store("remote", "Last week", hoursAgo = 7 * 24)
        assertEquals(listOf("Last week"), titles(openInbox()))
    }

    /** A new-question notification opens that question on the home screen, which replaces the inbox. */
    @Test
    fun newQuestionNotificationOpensTheQuestion()
    {
        // The question id 4711 is expected back as the Next_Question_ID extra below.
        store("new_question", "A question for you", hoursAgo = 1, questionId = 4711)
        val list = openInbox()
        row(list, "A question for you").performClick()

        val activity = list.context as NotificationsActivity
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertEquals("com.velvavik.main.action.view.questions", started.action)
        assertEquals(4711L, started.getLongExtra("Next_Question_ID", 0))
        // The inbox finishes itself when it hands over to the home screen.
        assertTrue(activity.isFinishing)
    }

    /** A notification deleted through the inbox's view model is gone from the store and the list. */
    @Test
    fun deletedNotificationIsGone()
    {
        val gone = store("remote", "Delete me", hoursAgo = 2)
        store("remote", "Keep me", hoursAgo = 3)
        val list = openInbox()
        // Deletes through the view model the screen uses, not through a gesture on the row.
        ViewModelProvider(list.context as NotificationsActivity)[NotificationsViewModel::class.java].deleteNotification(gone.identifier)
        idleUntil("the deletion") { !stored(seen = null).contains(gone.identifier) }

        // A fresh inbox reads the store again, so the removed row must be gone from storage and
        // not just from the old list.
        assertEquals(listOf("Keep me"), titles(openInbox()))
    }

    /** The count of one type's notifications, read or unread, leaves the other types and states out. */
    @Test
    fun countTakesOnlyTheAskedTypeAndState()
    {
        store("new_survey", "Unread survey", hoursAgo = 1)
        store("remote", "Unread news", hoursAgo = 1)
        // Saved unread, then saved again with seen set under the same identifier, so the store
        // keeps it once, as read.
        NotificationDatabase().saveNotification(store("new_survey", "Read survey", hoursAgo = 2).apply { seen = true })
        // Survey with unread: only the unread survey matches. The remote one differs by type and
        // the read survey by state, which gives 1.
        val count = runBlocking { NotificationRepositoryImpl(NotificationDatabase()).getNotificationsCount(PushNotificationType.Survey, false).first() }
        assertEquals(1, (count as BaseResult.Success).data)
    }

    // ------------------------------------------------------------------ helpers

    /** A notification as the push and local-notification handlers store it. */
    private fun store(type: String, title: String, hoursAgo: Long, questionId: Long = 0): NotificationDomain
    {
        // Creation time is set hours in the past so that order and the two-week cut can be tested.
        val created = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursAgo)
        // A random identifier keeps rows distinct within and across tests. Each starts unread,
        // which the marker check and stored(seen = false) rely on.
        val notification = NotificationDomain(UUID.randomUUID().toString(), created, created, type, questionId,
            title, null, "Open the app to see it.", false)
        NotificationDatabase().saveNotification(notification)
        return notification
    }

    /**
     * The cast assumes the store answers with Success. The result is the identifiers only.
     */
    private fun stored(seen: Boolean?): List<String> =
        (NotificationDatabase().getNotifications(seen) as BaseResult.Success).data.map { it.identifier }

    /** The dashboard's tile of new notifications, shown with its flag on (the invite tile's flag stays off), tapped: the screen it starts. */
    private fun tappedNotificationTile(): Intent
    {
        // The notification-centre flag is set before the home screen is built, so the tile is part
        // of its first layout.
        TestSession.flags("show-notification-centre=true")
        TestSession.setUpPicasso()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("the notification tile") { home.findViewById<View>(R.id.notification_tile_title_text_view)?.isShown == true }
        val tile = home.findViewById<View>(R.id.notification_tile_title_text_view)
        // The item view containing the tile title is clicked, not the title text itself.
        home.findViewById<RecyclerView>(R.id.questions_recycler_view).findContainingItemView(tile)!!.performClick()
        // The started intent is returned after its target is checked to be the inbox.
        return shadowOf(home).nextStartedActivity.also { assertEquals(NotificationsActivity::class.java.name, it.component!!.className) }
    }

    private fun openInbox(intent: Intent? = null): RecyclerView
    {
        // A null intent builds the inbox as if launched plainly.
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.notifications_recycler_view)
        // Waits until at least one row shows, so every caller must first store a notification that
        // will be listed.
        idleUntil("the stored notifications") { titles(list).isNotEmpty() }
        return list
    }

    /** The titles of the rows, in the order shown. */
    private fun titles(list: RecyclerView): List<String> = (0 until list.childCount)
        .map { list.getChildAt(it).findViewById<TextView>(R.id.notification_title_text_view).text.toString() }

    /**
     * Searches attached rows only, and first throws when no row shows the title.
     */
    private fun row(list: RecyclerView, title: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.notification_title_text_view).text.toString() == title }
}
