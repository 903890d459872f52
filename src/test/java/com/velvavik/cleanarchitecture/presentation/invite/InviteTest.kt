package com.velvavik.cleanarchitecture.presentation.invite

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.modules.BitlyModule
import com.velvavik.cleanarchitecture.data.modules.PanelsModule
import com.velvavik.cleanarchitecture.data.repositories.PanelsRepositoryImpl
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteActivityState
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.session.SessionController
import java.security.InvalidKeyException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Job 22: inviting friends from the invite tab and from the settings' invite screen. The referral link is
 * the user's stored short link, else a new one from Bitly (here the replacement's Bitly part).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class InviteTest : AppTest()
{

    @Test
    fun inviteScreenSharesTheStoredReferralLink()
    {
        loadPanels()
        val user = TestSession.signInUser("invite@mail.example")
        // The short link a former sign-in stored with the user (the stored branch of BitlyRepositoryImpl).
        val link = TestBackend.server.baseUrl() + "/b/inv1234"
        user.referralLink = link
        DatabaseController.sharedController().updateEntity(user)

        val activity = Robolectric.buildActivity(InviteFriendsActivity::class.java).setup().get()
        assertEquals("Invite friends", activity.supportActionBar!!.title)
        assertEquals("Share your link. When a friend joins and answers their first question, you earn £1.00.",
            activity.findViewById<TextView>(R.id.invite_friends_detail_text).text.toString())
        activity.findViewById<TextView>(R.id.invite_friends_button).performClick()

        val chooser = startedFrom(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(activity.getString(R.string.share_text) + "\n" + link, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Without a stored link the app asks Bitly for one, but first encrypts the user id with
     * USER_IDENTIFIER_ENCRYPTION_KEY as an AES key. That key is stored encrypted and the Encryption
     * stand-in hands it on undecoded (64 bytes, not an AES key length), so cipher.init throws: the tab
     * shares nothing, ends in an error state, and no link reaches Bitly.
     */
    @Test
    fun inviteTabSharesNothingWhenTheLinkCannotBeMade()
    {
        val user = TestSession.signIn("invite-new@mail.example")
        TestSession.setUpPicasso()
        val shortLinks = TestBackend.server.state().getAsJsonObject("short_links").size()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_invite
        var tab: Fragment? = null
        idleUntil("the invite tab") {
            tab = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment
            tab is InviteFragment && tab!!.isResumed
        }
        shadowOf(main).clearNextStartedActivities()
        tab!!.requireView().findViewById<TextView>(R.id.invite_friends_button).performClick()

        val viewModel = ViewModelProvider(main)[InviteViewModel::class.java]
        idleUntil("the request to end") { viewModel.mState.value is InviteActivityState.ReceiveError }
        // The member is told why.
        idleUntil("the error shown") { ShadowToast.getTextOfLatestToast() == (viewModel.mState.value as InviteActivityState.ReceiveError).error.message }
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals(shortLinks, TestBackend.server.state().getAsJsonObject("short_links").size())
        assertEquals("", SessionController.sharedController().user!!.referralLink)

        // The cause, from the repository the view model runs.
        val bitly = BitlyModule().run { provideBitlyRepository(provideBitlyApi(providesBitlyInterceptor(),
            NetworkModule.providesRetrofitCurlPrinterInterceptor())) }
        val failure = runCatching { runBlocking { bitly.requestReferralLink(user).first() } }.exceptionOrNull()
        assertTrue(failure.toString(), failure is InvalidKeyException && failure.message!!.contains("64 bytes"))
    }

}

/** The panels (country, currency, reward) as the login screen fetches them before sign-in. */
internal fun loadPanels()
{
    val context = ApplicationProvider.getApplicationContext<Context>()
    runBlocking {
        PanelsRepositoryImpl(PanelsModule().providePanelsApi(UserAgentInterceptor(context),
            NetworkModule.providesHttpLoggingInterceptor(), NetworkModule.providesRetrofitCurlPrinterInterceptor()))
            .requestPanels().toList()
    }
}
