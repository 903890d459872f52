/*
 * Checks the screener and the steps of a question task against the test backend. Each test starts
 * with signedInWithDashboard, which signs in, adds the question and opens MainActivity until the
 * question is in the local database, so every task screen that follows finds it by the id extra
 * that questionIntent attaches. WebViews load nothing under Robolectric, so submitServedPage posts
 * the served form over HTTP, and the test hands the 302 Location to the screen's WebViewClient.
 * send makes the other raw calls, such as uploads and another user's response. Outcomes are read
 * back from DatabaseController and from the backend's state JSON.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard

import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.example.android_capture.provider.GenericFileProvider
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskCameraViewActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskLinkActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskSurveyActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.button.CircleView
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.ScreenerActivity
import com.velvavik.idleUntil
import com.velvavik.main.MainActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.User
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/**
 * Jobs 11 (screener) and 13 (question task steps, link files, refusals), signed in against the replacement backend. The
 * dashboard stores the server's questions; a WebView loads nothing under Robolectric, so the served
 * page is submitted over HTTP and its redirect handed to the screen's WebViewClient.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough that every row of a screen is laid out
class ScreenerAndTaskTest : AppTest()
{

    /**
     * A No answer to a screener that only qualifies Yes is recorded as ineligible, and the
     * screener is no longer offered.
     */
    @Test
    fun aDisqualifyingScreenerAnswerIsSubmittedAsIneligible()
    {
        // The screener qualifies only Yes.
        val (user, question) = signedInWithDashboard("screened@mail.example") { """{"question":"Film your commute",
            "screener":{"question":"Do you drive to work?","options":["Yes","No"],"qualifying":["Yes"]}}""" }
        // If the screener never appears as a survey, the rethrown error reports the type the
        // question was stored with, which tells a wrong typing apart from a missing row.
        try
        {
            idleUntil("the screener offered") { DatabaseController.sharedController().getSurveysForUser(user).any { it.identifier == question } }
        }
        catch (e: AssertionError)
        {
            throw AssertionError("stored as type ${DatabaseController.sharedController().getQuestionForUser(user, question)?.type}", e)
        }

        // ScreenerActivity is started without extras and loads the page for the screener on offer.
        val activity = Robolectric.buildActivity(ScreenerActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.screener_web_view)
        // Waits until the WebView was asked to load this question's screener page.
        idleUntil("the screener page") { shadowOf(webView).lastLoadedUrl?.contains("/survey/screener/$question") == true }

        // Answering No makes the server redirect to the terminated thanks page.
        val redirect = submitServedPage(shadowOf(webView).lastLoadedUrl, "No")
        assertTrue(redirect, redirect.contains("videosurvey.example/survey-thanks-terminated"))
        // The screen's client is told the page started at the redirect, as a real WebView would
        // report it.
        shadowOf(webView).webViewClient.onPageStarted(webView, redirect, null)

        // Results are keyed as userId:questionId, and 0 records ineligible.
        idleUntil("the eligibility on the server") { TestBackend.server.state().getAsJsonObject("screener_results").has("${user.identifier}:$question") }
        assertEquals(0, TestBackend.server.state().getAsJsonObject("screener_results").get("${user.identifier}:$question").asInt)
        // The complete view replaces the page, and the WebView goes GONE.
        idleUntil("the complete view") { activity.findViewById<View>(R.id.screener_complete_button).isShown }
        assertEquals(View.GONE, webView.visibility)
        // The answered screener is no longer offered.
        assertFalse(DatabaseController.sharedController().getSurveysForUser(user).any { it.identifier == question })
    }

    @Test
    fun aQuestionRunsItsSurveyBeforeTheCapture()
    {
        // survey_before adds a survey step ahead of the capture.
        val (user, question) = signedInWithDashboard("tasker@mail.example") { """{"question":"Film your breakfast table",
            "survey_before":"What do you usually eat?"}""" }
        // The capture step needs the camera permissions and free storage.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(*BaseConstants.PERMISSIONS)
        // ShadowStatFs counts 4096-byte blocks, so 150000 available blocks is about 614 MB free.
        ShadowStatFs.registerStats(BaseConstants.getFilesDirectory(), 200000, 150000, 150000)

        // The task screen reads the question stored by the dashboard through the id extra.
        val task = Robolectric.buildActivity(QuestionTaskActivity::class.java, questionIntent(QuestionTaskActivity::class.java, question)).setup().get()
        // Opening the task logs a view on the server for this user and question.
        idleUntil("the view log on the server") { TestBackend.server.state().getAsJsonArray("question_views")
            .any { it.asJsonObject.get("user_id").asLong == user.identifier && it.asJsonObject.get("question_id").asLong == question } }
        assertEquals("Film your breakfast table", task.findViewById<TextView>(R.id.question_title_text_view).text.toString())
        // The survey row and the capture row are shown; with no web_links there is no link row.
        assertTrue(task.findViewById<View>(R.id.question_task_survey_before_capture).isShown)
        assertTrue(task.findViewById<View>(R.id.question_task_capture).isShown)
        assertFalse(task.findViewById<View>(R.id.question_task_link_1).isShown)

        // First step: the survey before the capture.
        task.findViewById<View>(R.id.question_task_button).performClick()
        // The first press starts the survey step, not the capture.
        val surveyIntent = shadowOf(task).nextStartedActivity
        assertEquals(TaskSurveyActivity::class.java.name, surveyIntent.component!!.className)

        // The survey screen is built from the intent the task started.
        val survey = Robolectric.buildActivity(TaskSurveyActivity::class.java, surveyIntent).setup().get()
        val webView = survey.findViewById<WebView>(R.id.task_survey_web_view)
        idleUntil("the survey page") { shadowOf(webView).lastLoadedUrl?.contains("/survey/task/$question") == true }
        // The typed answer is posted with the page's hidden fields.
        val redirect = submitServedPage(shadowOf(webView).lastLoadedUrl, "Toast and tea")
        // Reporting the redirect to the client ends the survey step.
        shadowOf(webView).webViewClient.onPageStarted(webView, redirect, null)

        // Next step: the capture.
        assertEquals(TaskCameraViewActivity::class.java.name, shadowOf(survey).nextStartedActivity.component!!.className)
        // The survey is marked done locally, and the server holds the typed answer among its
        // survey answers.
        assertTrue(DatabaseController.sharedController().getQuestionForUser(user, question)!!.completedSurveyBeforeCapture)
        assertTrue(TestBackend.server.state().getAsJsonObject("survey_answers").entrySet()
            .any { it.value.asJsonObject.get("answer").asString == "Toast and tea" })
    }

    /**
     * When a question has both a web link and a survey, the link is the first step.
     */
    @Test
    fun aQuestionsWebLinkComesBeforeItsSurvey()
    {
        val (_, question) = signedInWithDashboard("linked@mail.example") { """{"question":"Film your reaction to the trailer",
            "web_links":["https://trailers.example/one"],"survey_before":"Had you seen it before?"}""" }
        // A link records nothing, so little free storage (under 256 MB) does not hold it back.
        ShadowStatFs.registerStats(BaseConstants.getFilesDirectory(), 200000, 50000, 50000)
        // Opened with about 205 MB free (50000 blocks of 4096 bytes).
        val task = Robolectric.buildActivity(QuestionTaskActivity::class.java, questionIntent(QuestionTaskActivity::class.java, question)).setup().get()
        // The link row shows once the question is read.
        idleUntil("the task rows") { task.findViewById<View>(R.id.question_task_link_1).isShown }
        assertTrue(task.findViewById<View>(R.id.question_task_survey_before_capture).isShown)

        task.findViewById<View>(R.id.question_task_button).performClick()
        // The first press opens TaskLinkActivity even though a survey is also pending.
        assertEquals(TaskLinkActivity::class.java.name, shadowOf(task).nextStartedActivity.component!!.className)
    }

    @Test
    fun anExpiredOrAFullQuestionIsRefused()
    {
        // Written inside the spec lambda and read after it.
        var expiry = 0L
        // The expiry is computed inside the spec, so the six seconds start just before the
        // question is added.
        val (_, question) = signedInWithDashboard("late@mail.example") {
            expiry = System.currentTimeMillis() / 1000 + 6
            """{"question":"Film your sunset","expiry":$expiry}""" }
        // Sleeps until the wall clock is strictly past the expiry second: the loop runs while the
        // time is still <= expiry.
        while (System.currentTimeMillis() / 1000 <= expiry) Thread.sleep(200)
        // Opening the expired question must show the expiry refusal.
        assertRefused(question, "This question has expired.")

        // Full (705, which the app words itself): another member's response takes the only place after the dashboard listed it.
        val (_, full) = signedInWithDashboard("slow@mail.example") { """{"question":"Film your lunch","responses_total":1}""" }
        // A second user signs in, and their id names the uploaded file.
        val other = TestSession.signIn("quick@mail.example")
        // The temporary file name is <userId>_<questionId>_<uuid>.mp4.
        val video = "${other}_${full}_${UUID.randomUUID()}.mp4"
        // Uploads the video bytes with a fixed AWS4-HMAC-SHA256 header.
        send("PUT", "/videosurvey/production/originals_tmp/$video", "AWS4-HMAC-SHA256 Credential=quick", "video".toByteArray(), "video/mp4")
        // Creates the response with the second user's OAuth token, which fills the question's
        // single place.
        send("POST", "/api/1.1/response/create", "OAuth " + AuthTokenDatabase().getAccessToken(), "question_id=$full&videoTempFileName=$video".toByteArray())
        // Signs back in as the first user, whose dashboard listed the question while it still had
        // room.
        TestSession.signIn("slow@mail.example")
        assertRefused(full, "Oops sorry looks like the quota for this question has now expired! But don't worry there will be lots " +
            "more opportunities to answer questions in the future. Just be sure to get in there early!")
    }

    /** Opening [question] shows [message]; its OK closes the screen. */
    private fun assertRefused(question: Long, message: String)
    {
        // Builds the task screen for the refused question.
        val task = Robolectric.buildActivity(QuestionTaskActivity::class.java, questionIntent(QuestionTaskActivity::class.java, question)).setup().get()
        // Polls for a showing dialog with exactly this message.
        idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.let { it.isShowing
            && it.findViewById<TextView>(android.R.id.message)?.text == message } == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing OK must finish the task screen.
        idleUntil("the screen to close") { task.isFinishing }
    }

    /**
     * An image link counts down before continuing is allowed; a document link is downloaded and
     * opened through the file provider.
     */
    @Test
    fun aQuestionsImageLinkCountsDownAndItsFileLinkOpensThroughTheFileProvider()
    {
        // The question's author put an image and a document where the links point.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // A minimal PDF whose bytes are compared after they pass through the provider.
        val pdf = "%PDF-1.4\n% brief for the panel\n%%EOF".toByteArray()
        // Each asset is uploaded first, and its public link goes into web_links in order, image
        // first.
        val image = assetLink("shelf.png", png, "image/png")
        val document = assetLink("brief.pdf", pdf, "application/pdf")
        // Two links make two link steps.
        val (user, question) = signedInWithDashboard("reader@mail.example") { """{"question":"Read the brief, then film your shelf",
            "web_links":["$image","$document"]}""" }
        // Registers GenericFileProvider so openFile below can read what the app handed to the
        // viewer.
        val provider = Robolectric.setupContentProvider(GenericFileProvider::class.java) // as the manifest declares it
        // About 614 MB free, well above the storage check.
        ShadowStatFs.registerStats(BaseConstants.getFilesDirectory(), 200000, 150000, 150000)

        // Link 1, an image: the toolbar counts down on its CircleView before continuing is allowed.
        val first = openLink(questionIntent(TaskLinkActivity::class.java, question))
        // Waits until the downloaded image is shown.
        idleUntil("the image") { first.findViewById<View>(R.id.task_link_image_view).isShown }
        // The toolbar menu carries both the countdown item and the continue item.
        val menu = first.findViewById<Toolbar>(R.id.vpm_toolbar).menu
        val countdown = menu.findItem(R.id.menu_action_task_delay)
        // During the delay only the countdown item is visible.
        assertTrue(countdown.isVisible && !menu.findItem(R.id.menu_action_task_continue).isVisible)
        // The countdown text is the seconds left, expected between 1 and 5.
        assertTrue(countdown.actionView!!.findViewById<TextView>(R.id.textview_task_action_delay).text.toString().toInt() in 1..5)
        // The countdown's CircleView is shown as well.
        assertTrue(countdown.actionView!!.findViewById<CircleView>(R.id.view_task_action_delay).isShown)
        // Polls for up to 10 seconds, longer than the countdown.
        idleUntil("the continue button", seconds = 10) { first.findViewById<Toolbar>(R.id.vpm_toolbar).menu.findItem(R.id.menu_action_task_continue).isVisible }
        // Continuing marks link 1 done in the local database.
        first.findViewById<Toolbar>(R.id.vpm_toolbar).menu.performIdentifierAction(R.id.menu_action_task_continue, 0)
        // completedLink1 is set on the stored question.
        assertTrue(DatabaseController.sharedController().getQuestionForUser(user, question)!!.completedLink1)

        // Link 2, a document: downloaded, then handed to a viewer through the app's file provider.
        val next = shadowOf(first).nextStartedActivity
        // Continuing from link 1 opens TaskLinkActivity again, for link 2.
        assertEquals(TaskLinkActivity::class.java.name, next.component!!.className)
        // The next intent carries the second link.
        val second = openLink(next)
        // Each read of nextStartedActivityForResult removes the intent from the queue, so the
        // intents are collected across polls.
        val started = mutableListOf<Intent>()
        idleUntil("the document viewer") { generateSequence { shadowOf(second).nextStartedActivityForResult?.intent }.toCollection(started)
            started.any { it.action == Intent.ACTION_VIEW } }
        // The viewer is the first collected intent with action VIEW.
        val viewer = started.first { it.action == Intent.ACTION_VIEW }
        // The viewer gets action VIEW, the PDF MIME type and a content URI under the app's
        // provider authority.
        assertEquals("${Intent.ACTION_VIEW} application/pdf com.velvavik.provider", "${viewer.action} ${viewer.type} ${viewer.data!!.authority}")
        // Reading through the provider must return exactly the uploaded bytes.
        assertArrayEquals(pdf, ParcelFileDescriptor.AutoCloseInputStream(provider.openFile(viewer.data!!, "r")).readBytes())
        // Returning OK from the viewer marks link 2 done.
        shadowOf(second).receiveResult(viewer, android.app.Activity.RESULT_OK, null)
        assertTrue(DatabaseController.sharedController().getQuestionForUser(user, question)!!.completedLink2)
    }

    /** A document link that the server answers with an error is refused, not handed to a viewer. */
    @Test
    fun aFileLinkTheServerCannotServeShowsAnError()
    {
        // missing.pdf was never uploaded, so the server cannot serve it.
        val (_, question) = signedInWithDashboard("missing-brief@mail.example") { """{"question":"Read the brief",
            "web_links":["${TestBackend.server.baseUrl()}/question-assets/missing.pdf"]}""" }
        // The screen tries the download on opening.
        val screen = openLink(questionIntent(TaskLinkActivity::class.java, question))
        // The screen's title turns to Error.
        idleUntil("the error") { screen.title == "Error" }
        // No VIEW intent may have been started for the failed document.
        assertFalse(generateSequence { shadowOf(screen).nextStartedActivityForResult?.intent }.any { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun aWebLinksCountdownSurvivesAPauseAndAFollowedLink()
    {
        // A single web link question.
        val (_, question) = signedInWithDashboard("browser@mail.example") { """{"question":"Film your reaction to the page",
            "web_links":["https://trailers.example/two"]}""" }
        // Built step by step rather than with setup(), as openLink's comment explains, so the
        // activity controller stays available for pause and resume.
        val screen = Robolectric.buildActivity(TaskLinkActivity::class.java, questionIntent(TaskLinkActivity::class.java, question))
            .create().start().postCreate(null).visible().resume()
        // The link's page loads in task_link_web_view.
        val webView = screen.get().findViewById<WebView>(R.id.task_link_web_view)
        // Waits until the link's URL is the last one loaded.
        idleUntil("the page") { shadowOf(webView).lastLoadedUrl == "https://trailers.example/two" }
        // The page load is reported by hand: full progress, then a finished page.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://trailers.example/two")

        // The user leaves the app during the countdown and comes back: the countdown goes on.
        screen.pause().resume()
        // Reads the continue item's visibility afresh each time it is called.
        val canContinue = { screen.get().findViewById<Toolbar>(R.id.vpm_toolbar).menu.findItem(R.id.menu_action_task_continue).isVisible }
        // Continuing must still be offered within 10 seconds after the pause and resume.
        idleUntil("the continue button", seconds = 10, canContinue)

        // A link followed in the page loads to 100% again; continuing stays allowed.
        shadowOf(webView).webChromeClient.onProgressChanged(webView, 100)
        // Runs pending main-looper work, so any reaction to the second progress event has happened
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A second full load must not take the continue item away again.
        assertTrue(canContinue())
    }

    /**
     * On a device the window (and with it the toolbar's countdown menu) is attached in the same main-thread
     * message as onResume, before the link's download can call back; setup() idles between the two steps.
     */
    private fun openLink(intent: Intent): TaskLinkActivity =
        Robolectric.buildActivity(TaskLinkActivity::class.java, intent).create().start().postCreate(null).visible().resume().get()

    /** Stores [bytes] on the server the way a question's author does (an S3 upload); returns the public link to it. */
    private fun assetLink(name: String, bytes: ByteArray, type: String): String
    {
        // Uploads the bytes with an AWS4-HMAC-SHA256 Authorization header; the server records each
        // upload with its public url.
        send("PUT", "/question-assets/$name", "AWS4-HMAC-SHA256 Credential=author", bytes, type)
        // Takes the last upload matching the bucket and key, in case an earlier test stored the
        // same name.
        val url = TestBackend.server.state().getAsJsonArray("uploads").map { it.asJsonObject }
            .last { it.get("bucket").asString == "question-assets" && it.get("key").asString == name }.get("url").asString
        // Appends the extension again (shelf.png gives url + ".png"), so the link ends in the file
        // type.
        return url + "." + name.substringAfterLast('.')
    }

    /**
     * Sends a raw request to the backend; any status other than 200 fails the test, with the
     * method and path as the message.
     */
    private fun send(method: String, path: String, authorization: String, body: ByteArray, type: String = "application/x-www-form-urlencoded")
    {
        // The path is appended to the server's base URL.
        val connection = URL(TestBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // A body is written even when it is a single short string.
        connection.doOutput = true
        connection.setRequestProperty("Authorization", authorization)
        connection.setRequestProperty("Content-Type", type)
        // use closes the stream once the body is written.
        connection.outputStream.use { it.write(body) }
        // Reading responseCode sends the request and waits for the reply.
        assertEquals("$method $path", 200, connection.responseCode)
    }

    /** Signs in, has the server offer the question [spec] gives, and lets the dashboard store it; returns user and question id. */
    private fun signedInWithDashboard(email: String, spec: () -> String): Pair<User, Long>
    {
        // signInUser returns the User that the database queries take.
        val user = TestSession.signInUser(email)
        // The spec is evaluated only here, after sign-in, so values computed inside it are fresh.
        val question = TestBackend.server.addQuestion(spec()).get("id").asLong
        TestSession.setUpPicasso()
        // Opening MainActivity makes the dashboard fetch and store the questions; the activity
        // itself is not kept.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Returns once the question is in the local database for this user.
        idleUntil("question $question stored") { DatabaseController.sharedController().getQuestionForUser(user, question) != null }
        return user to question
    }

    /**
     * Puts the question id into the same Long extra the dashboard uses.
     */
    private fun questionIntent(screen: Class<*>, question: Long) =
        Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("com.velvavik.extra.question.identifier", question)

    /** Posts the served page's form (its hidden fields are the loaded URL's query) with [answer]; returns the redirect. */
    private fun submitServedPage(loadedUrl: String, answer: String): String
    {
        // The page's hidden fields are rebuilt from the loaded URL's query.
        val uri = Uri.parse(loadedUrl)
        // Every query pair, plus answer, is URL-encoded and joined; a query of ?a=1 with answer No
        // gives a=1&answer=No.
        val form = (uri.queryParameterNames.map { it to uri.getQueryParameter(it)!! } + ("answer" to answer))
            .joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
        // The form is posted to the URL without its query.
        val connection = URL(loadedUrl.substringBefore('?')).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location can be read.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Anything other than a redirect fails the test.
        assertEquals(302, connection.responseCode)
        // Returns the Location header, the address the page would have navigated to.
        return connection.getHeaderField("Location")
    }
}
