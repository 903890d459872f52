/*
 * Drives the forgotten-password screen through TableForm, typing into the field labelled by
 * login_email and pressing the reset_password button, then checks the alert text and the mails the
 * test backend recorded. mailsTo reads the server state's mails array, keeps the entries sent to
 * one address and returns their kinds, so a single reset mail gives listOf("password_recovery").
 */
package com.velvavik.cleanarchitecture.presentation.login

import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.presentation.login.password.ForgotPasswordActivity
import com.velvavik.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Job 8: the forgotten-password screen asks the server for a reset mail. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest : AppTest()
{

    private fun resetFor(email: String): ForgotPasswordActivity
    {
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        // Fields and the button are found by the label strings read from resources.
        val form = TableForm(activity)
        form.type(activity.getString(R.string.login_email), email)
        form.press(activity.getString(R.string.reset_password))
        return activity
    }

    private fun mailsTo(email: String) =
        TestBackend.server.state().getAsJsonArray("mails").map { it.asJsonObject }
            .filter { it["to"].asString == email }.map { it["kind"].asString }

    @Test
    fun resetMailIsSentForAKnownAddress()
    {
        val email = "forgot@mail.example"
        TestSession.signIn(email)
        val activity = resetFor(email)

        // The result alert appears only after the server answers, so the test waits for it.
        idleUntil("the result") { alertText() != null }
        assertEquals(activity.getString(R.string.reset_password_success_message), alertText())
        assertEquals(listOf("password_recovery"), mailsTo(email))
    }

    @Test
    fun emptyAddressIsRefusedAndAnUnknownOneFails()
    {
        // An empty address is refused before any request: the alert is already shown when resetFor
        // returns.
        val activity = resetFor("")
        assertEquals(activity.getString(R.string.invalid_email_address_message), alertText())
        ShadowDialog.getLatestDialog().dismiss()

        // A fresh activity is built; strings are still read from the first one, which shares the
        // same resources.
        resetFor("nobody@mail.example")
        idleUntil("the result") { alertText() != null }
        assertEquals(activity.getString(R.string.reset_password_failure_message_generic), alertText())
        // The failure must not come with a mail, so the recorded list for this address stays
        // empty.
        assertEquals(emptyList<String>(), mailsTo("nobody@mail.example"))
    }
}
