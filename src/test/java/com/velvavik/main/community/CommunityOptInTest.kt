/*
 * Builds CommunityOptInActivity from the intent its result contract creates for a question, then
 * taps the action button. It checks that the choice is saved on the device and that parseResult
 * gives back the same question. It then waits until the backend's record for the user lists the
 * expected group pin.
 */
package com.velvavik.main.community

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.velvavik.AppTest
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.idleUntil
import com.velvavik.main.community.callback.CommunityOptInResultContract
import com.velvavik.main.community.model.CommunityHelper
import com.velvavik.main.community.optIn.CommunityOptInActivity
import com.velvavik.model.domain.entities.CommunityQuestionResponse
import com.velvavik.model.firebase.FBRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 18: the community opt-in, opened through its result contract, signed in against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class CommunityOptInTest : AppTest()
{

    @Test
    fun optingInStoresTheChoiceJoinsTheGroupAndReturnsTheQuestion()
    {
        // signInUser returns the user whose identifier selects the right entry in the backend's
        // users list.
        val user = TestSession.signInUser("community@mail.example")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The identifier "C41" is what parseResult must give back. responses is null because the
        // opt-in does not need any.
        val question = CommunityQuestionResponse(id = 41, identifier = "C41", question = "Show us your garden", responses = null)
        val contract = CommunityOptInResultContract()

        // createIntent puts the question into the intent, and the activity is built from that
        // intent.
        val optIn = Robolectric.buildActivity(CommunityOptInActivity::class.java, contract.createIntent(context, question)).setup().get()
        assertEquals(FBRemoteConfig.getCommunityOptInQuestionTitle(),
            optIn.findViewById<TextView>(R.id.community_navigation_title_text_view).text.toString())
        // The action button is the one that opts in, finishes the screen and sets the result.
        optIn.findViewById<View>(R.id.community_navigation_action_button).performClick()

        assertTrue(optIn.isFinishing)
        assertTrue(CommunityHelper.getQuestionOptIn(context))
        // parseResult reads the question back from the result code and intent that the screen set.
        val answered = contract.parseResult(shadowOf(optIn).resultCode, shadowOf(optIn).resultIntent)
        assertEquals("C41", answered?.identifier)
        // first throws if the signed-in user is missing from the backend state. The wait only ends
        // once that user's group_pins contains the pin.
        idleUntil("the community group joined on the server") { TestBackend.server.state().getAsJsonArray("users")
            .map { it.asJsonObject }.first { it.get("id").asLong == user.identifier }
            .getAsJsonArray("group_pins").any { it.asString == "637655" } }
    }
}
