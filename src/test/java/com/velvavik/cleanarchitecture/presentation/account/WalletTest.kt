package com.velvavik.cleanarchitecture.presentation.account

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.account.viewmodel.BalanceChecker
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutEmailVerifiedActivity
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutFailedActivity
import com.velvavik.cleanarchitecture.presentation.invite.loadPanels
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.main.MainActivity
import com.velvavik.main.email.validation.SendEmailValidationActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 19-21: the wallet tab shows what the server holds, email verification through the mailed link and
 * its deep link, and the PayPal cash-out through the connect page's redirect into MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class WalletTest : AppTest()
{

    /** MainActivity's dashboard loads question icons through Picasso.get(). */
    @Before
    fun setUpPicasso() = TestSession.setUpPicasso()

    // ------------------------------------------------------------------ jobs

    @Test
    fun walletShowsServerBalanceAndTransactions()
    {
        val email = "wallet@mail.example"
        loadPanels()
        TestSession.signIn(email)
        // More transactions than the 30 of one page.
        for (i in 1..35) earn(email, "Wallet question $i", "0.10")
        TestSession.signIn(email) // user/me again: the session user carries the credited balance

        val wallet = openWallet()
        idleUntil("the transaction row") { wallet.requireView().shows("Wallet question 35") }
        assertTrue(wallet.requireView().findViewById<TextView>(R.id.account_balance_text_view).text.contains("3.50"))
        // Scrolled to its end, the list holds every transaction once, newest first.
        assertEquals((35 downTo 1).map { "Wallet question $it" },
            scrolledToEnd(wallet.requireView().findViewById(R.id.account_recycler_view), "Wallet question 1"))
        // Unverified and under the limit: no cash-out, the verify-email link is offered and opens the verification.
        assertFalse(wallet.requireView().findViewById<View>(R.id.account_cashout_button).isEnabled)
        val verify = wallet.requireView().findViewById<TextView>(R.id.account_verification_text_view)
        assertTrue(verify.isShown)
        assertEquals("Please verify your email address before you cash out. Tap here to verify it.", verify.text.toString())
        verify.performClick()
        startedFrom(wallet.requireActivity(), SendEmailValidationActivity::class.java)
    }

    @Test
    fun verificationMailLinkShowsVerifiedState()
    {
        val email = "verify@mail.example"
        TestSession.signIn(email)

        Robolectric.buildActivity(SendEmailValidationActivity::class.java,
            Intent().putExtra(SendEmailValidationActivity.EMAIL_VALIDATION_INTENT, 0)).setup()
        idleUntil("the verification mail") { verificationLink(email) != null }

        assertEquals("com.influence://emailvalidation", get(verificationLink(email)!!).second)
        assertTrue(userState(email).getAsJsonArray("verified_emails").toString().contains(email))

        // The home screen is still open behind the mail app.
        val main = deliverLink(Robolectric.buildActivity(MainActivity::class.java).setup().get(),
            Intent(Intent.ACTION_VIEW, Uri.parse("com.influence://emailvalidation")))
        val shown = startedFrom(main, SendEmailValidationActivity::class.java)
        val screen = Robolectric.buildActivity(SendEmailValidationActivity::class.java, shown).setup().get()
        idleUntil("the verified state") { screen.window.decorView.shows("Email verified!") }
    }

    @Test
    fun cashOutThroughPayPalPaysTheBalance()
    {
        val email = "cashout@mail.example"
        signInVerifiedWithBalance(email, "What is on your desk?", "25.00")

        val wallet = openWallet()
        val button = wallet.requireView().findViewById<View>(R.id.account_cashout_button)
        idleUntil("the cash-out button") { button.isEnabled }
        button.performClick()
        val connect = startedFrom(wallet.requireActivity())
        assertEquals(Intent.ACTION_VIEW, connect.action)

        // The wallet's home screen is still open behind the browser.
        val main = deliverLink(wallet.requireActivity() as MainActivity, payPalRedirect(connect.data!!, email))
        startedFrom(main, CashOutEmailVerifiedActivity::class.java)

        val user = userState(email)
        assertEquals("0.00", user.get("balance").asString)
        assertTrue(TestBackend.server.state().getAsJsonArray("cash_outs").any {
            it.asJsonObject.get("user_id").asLong == user.get("id").asLong && it.asJsonObject.get("amount").asString == "25.00" })
    }

    // ------------------------------------------------------------------ rules

    /** The server pays only to a PayPal account whose e-mail the user verified: the app shows the failure. */
    @Test
    fun cashOutToUnverifiedPayPalAddressFails()
    {
        val email = "cashout-other@mail.example"
        signInVerifiedWithBalance(email, "Which app did you open first today?", "21.00")

        val main = Robolectric.buildActivity(MainActivity::class.java,
            payPalRedirect(Uri.parse(com.velvavik.model.paypal.PayPalConnectURLBuilder.build(arrayOf())), "someone-else@mail.example"))
            .setup().get()
        startedFrom(main, CashOutFailedActivity::class.java)
        assertEquals("21.00", userState(email).get("balance").asString)
    }

    /** Two cash-outs of one day share a row; expanded, it shows each cash-out's amount. */
    @Test
    fun expandedCashOutRowShowsEachAmount()
    {
        val email = "cashout-twice@mail.example"
        for ((question, amount) in listOf("What is on your shelf?" to "25.00", "What is in your bag?" to "30.00"))
        {
            signInVerifiedWithBalance(email, question, amount)
            startedFrom(Robolectric.buildActivity(MainActivity::class.java, payPalRedirect(Uri.parse(
                com.velvavik.model.paypal.PayPalConnectURLBuilder.build(arrayOf())), email)).setup().get(), CashOutEmailVerifiedActivity::class.java)
        }

        val list = openWallet().requireView().findViewById<RecyclerView>(R.id.account_recycler_view)
        val row = { list.children.firstOrNull { it.findViewById<TextView>(R.id.account_transaction_title_text_view)?.text == "PayPal (2)" } }
        idleUntil("the cash-out row") { row() != null }
        row()!!.performClick()
        val details = row()!!.findViewById<android.view.ViewGroup>(R.id.account_transaction_details_layout).children
            .map { it.findViewById<TextView>(R.id.account_transaction_detail_amount_text_view).text.toString() }.toList()
        assertTrue(details.toString(), details.size == 2 && details[0].contains("30.00") && details[1].contains("25.00"))
    }

    /** The balance and the cash-out limit carry the currency of the panel whose locale is the user's. */
    @Test
    fun walletShowsCurrencyOfTheUsersPanel()
    {
        val email = "wallet-us@mail.example"
        TestBackend.server.createUser("""{"email":"$email","password":"${TestSession.PASSWORD}","locale":"en_US",
            "profile":{"first_name":"Sam","last_name":"Tester","sex":"female","birthday_date_formatted":"1990-04-12"}}""")
        loadPanels()
        TestSession.signIn(email)
        earn(email, "Where did you last travel?", "3.00")
        TestSession.signIn(email)

        val wallet = openWallet()
        idleUntil("the dollar balance") { wallet.requireView().shows("\$3.00") }
        assertTrue(wallet.requireView().shows("You can cash out when your balance reaches \$20.00"))
    }

    /** The review prompt comes when a user who may cash out has a balance other than the one last seen. */
    @Test
    fun reviewPromptOnlyForANewCashableBalance()
    {
        val email = "review@mail.example"
        TestSession.signIn(email)
        earn(email, "What did you have for lunch?", "22.00")
        TestSession.signIn(email)

        val answers = mutableListOf<Boolean>()
        BalanceChecker().checkBalanceChange { answers += it }
        BalanceChecker().checkBalanceChange { answers += it }
        assertEquals(listOf(true, false), answers)
    }

    // ------------------------------------------------------------------ helpers

    private fun openWallet(): Fragment
    {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_wallet
        var wallet: Fragment? = null
        idleUntil("the wallet tab") {
            wallet = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment
            wallet is AccountFragmentPayPal && wallet!!.isResumed
        }
        return wallet!!
    }

    /**
     * Delivers a deep link to the app while [running] is open, as the system does for the manifest's launch
     * mode of MainActivity: to the running instance's onNewIntent, or in standard mode to a new instance.
     */
    private fun deliverLink(running: MainActivity, link: Intent): android.app.Activity
    {
        if (running.packageManager.getActivityInfo(running.componentName, 0).launchMode == ActivityInfo.LAUNCH_MULTIPLE)
            return Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, link)
        return running
    }

    /** Scrolls [list] down until its last row is [last], as pages load; the transaction titles by row. */
    private fun scrolledToEnd(list: RecyclerView, last: String): List<String>
    {
        val titles = sortedMapOf<Int, String>()
        idleUntil("the end of the list", 30) {
            list.scrollBy(0, 300)
            for (row in list.children) row.findViewById<TextView>(R.id.account_transaction_title_text_view)
                ?.let { titles[list.getChildAdapterPosition(row)] = it.text.toString() }
            !list.canScrollVertically(1) && titles[list.adapter!!.itemCount - 1] == last
        }
        return titles.values.toList()
    }

    /** Logs into the connect page as [payPalEmail]; the intent of its redirect back to the app. */
    private fun payPalRedirect(connect: Uri, payPalEmail: String): Intent
    {
        val location = get("$connect&login_email=${URLEncoder.encode(payPalEmail, "UTF-8")}").second!!
        assertTrue(location, location.startsWith("com.influence://paypal?code="))
        return Intent(Intent.ACTION_VIEW, Uri.parse(location))
    }

    /** A member with a verified e-mail who earned [amount] for [question]; signed in again to carry the balance. */
    private fun signInVerifiedWithBalance(email: String, question: String, amount: String)
    {
        TestSession.signIn(email)
        earn(email, question, amount)
        verifyByMail(email)
        TestSession.signIn(email)
    }

    /** A response to a new question, uploaded and created as the app does, then approved by the admin. */
    private fun earn(email: String, question: String, amount: String)
    {
        val questionId = TestBackend.server.addQuestion("""{"question":"$question","amount_per_response":"$amount"}""")
            .get("id").asLong
        val filename = "${userState(email).get("id").asLong}_${questionId}_wallet.mp4"
        val upload = call("POST", "/v2/app/response/upload-link", """{"filename":"$filename"}""", "application/json")
        call("PUT", URL(upload.get("url").asString).path, "video-bytes", "video/mp4")
        val response = call("POST", "/api/1.1/response/create", "question_id=$questionId&videoTempFileName=$filename",
            "application/x-www-form-urlencoded")
        TestBackend.server.approveResponse(response.get("id").asLong)
    }

    private fun verifyByMail(email: String)
    {
        call("POST", "/v2/app/email-verify/send", """{"email":"$email"}""", "application/json")
        get(verificationLink(email)!!)
    }

    private fun verificationLink(email: String): String? = TestBackend.server.state().getAsJsonArray("mails")
        .map { it.asJsonObject }
        .lastOrNull { it.get("to").asString == email && it.get("kind").asString == "email_verification" }
        ?.get("link")?.asString

    private fun userState(email: String): JsonObject = TestBackend.server.state().getAsJsonArray("users")
        .map { it.asJsonObject }.first { it.get("email").asString == email }

    /** A call to the backend as the signed-in user. */
    private fun call(method: String, path: String, body: String, type: String): JsonObject
    {
        val connection = URL(TestBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "OAuth " + AuthTokenDatabase().getAccessToken())
        connection.setRequestProperty("Content-Type", type)
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        val code = connection.responseCode
        val text = (if (code < 400) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText() ?: ""
        assertTrue("$method $path: $code $text", code < 300)
        return if (text.isBlank() || !text.trim().startsWith("{")) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /** GET without following redirects: status and Location. */
    private fun get(url: String): Pair<Int, String?>
    {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return connection.responseCode to connection.getHeaderField("Location")
    }

    private fun View.shows(text: String): Boolean = when (this)
    {
        is TextView -> isShown && this.text.toString() == text
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).shows(text) }
        else -> false
    }
}
