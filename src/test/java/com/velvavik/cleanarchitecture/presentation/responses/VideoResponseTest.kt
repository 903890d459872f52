/*
 * Tests recording, uploading and listing video responses as a signed-in user against the
 * replacement backend, and then the rules those jobs rely on. Recordings are random bytes written
 * where the recorder keeps its files, with a duration registered with Robolectric's media shadows.
 * They are delivered to the camera view through TestCamera.recorded, or returned as the system
 * camera app's result. The helpers build on each other: signedInWithDashboard stores a server
 * question, recorded adds a stored response, responseScreen opens it, and upload confirms and
 * waits for the next screen. Assertions read the backend's JSON state: users, responses, uploads
 * and short links.
 */
package com.velvavik.cleanarchitecture.presentation.responses

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.example.android_capture.helper.Extension
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.otaliastudios.cameraview.TestCamera
import com.velvavik.AppTest
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.DomainInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.RequestInterceptor
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor
import com.velvavik.cleanarchitecture.data.modules.ResponseModule
import com.velvavik.cleanarchitecture.data.repositories.ResponseUploadRepositoryImpl
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutActivityState
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskCameraCompatibilityActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskCameraViewActivity
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseActivity
import com.velvavik.cleanarchitecture.presentation.responses.responses.ResponsesFragment
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsHelpResponseActivity
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.main.MainActivity
import com.velvavik.main.VideoPlaybackActivity
import com.velvavik.main.review.ReviewActivity
import com.velvavik.main.upload.UploadCompletedActivity
import com.velvavik.main.upload.UploadErrorActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.database.Response
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController
import java.io.File
import java.net.URL
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/**
 * Jobs 14 (record), 15 (upload), 16 (responses) and 35 (review prompt), signed in against the
 * replacement backend, then the rules they rest on. The camera is a device: the test hands its
 * recording (a file of bytes whose length the media framework reports) to CameraView's result
 * callback, or as the system camera app's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class VideoResponseTest : AppTest()
{
    @Test
    fun aRecordingBecomesTheQuestionsResponse()
    {
        // The maximum is two seconds, so the countdown reaches zero quickly; the minimum is one
        // second.
        val (user, question) = signedInWithDashboard("recorder@mail.example") { """{"question":"Film your fridge",
            "further_info":"Open the door slowly","min_record_time":1,"max_record_time":2}""" }
        val camera = Robolectric.buildActivity(TaskCameraViewActivity::class.java, questionIntent(TaskCameraViewActivity::class.java, question)).setup().get()
        assertEquals("Film your fridge", camera.findViewById<TextView>(R.id.task_camera_preview_title).text.toString())
        assertEquals("Open the door slowly", camera.findViewById<TextView>(R.id.details_edit_text).text.toString())

        val record = camera.findViewById<View>(R.id.task_camera_preview_record_button)
        record.performClick()
        // Stopping is blocked while the minimum has not been reached.
        assertFalse(record.isEnabled)
        // The maximum length ends the recording by itself.
        idleUntil("the recording to stop at its maximum") { camera.findViewById<TextView>(R.id.task_camera_preview_countdown).text == "00:00" }
        assertTrue(record.isEnabled)

        val video = recording(seconds = 2)
        // The file is delivered through CameraView's result callback, and the response keeps that
        // path unchanged.
        TestCamera.recorded(camera.findViewById(R.id.camera), video)
        startedFrom(camera, ResponseActivity::class.java)
        assertEquals(video.path, DatabaseController.sharedController().getResponseForUser(user, question)!!.fileName)
        assertTrue(DatabaseController.sharedController().getQuestionForUser(user, question)!!.completedCapture)
    }

    @Test
    fun withTheCompatibilitySettingTheSystemCameraRecords()
    {
        val (user, question) = signedInWithDashboard("compatible@mail.example") { """{"question":"Film your desk","max_record_time":45}""" }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // This preference switches the task to the system camera app instead of the in-app
        // recorder.
        context.getSharedPreferences("com.velvavik.camera.preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("com.velvavik.camera.compatibility.mode", true).commit()
        // Without a resolvable activity for the capture intent, Robolectric's package manager
        // would report no app able to record.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "RecordVideo" } })

        val task = Robolectric.buildActivity(QuestionTaskActivity::class.java, questionIntent(QuestionTaskActivity::class.java, question)).setup().get()
        idleUntil("the capture step") { task.findViewById<View>(R.id.question_task_capture).isShown }
        task.findViewById<View>(R.id.question_task_button).performClick()
        val next = startedFrom(task, TaskCameraCompatibilityActivity::class.java)

        val recorder = Robolectric.buildActivity(TaskCameraCompatibilityActivity::class.java, next).setup().get()
        val capture = shadowOf(recorder).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.action)
        // The duration limit passed on is the question's max_record_time, 45 seconds here.
        assertEquals(45, capture.intent.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))

        // The camera app hands back its recording; the app keeps its own copy as the response.
        val video = recording(seconds = 20)
        // The camera app's result carries the recording as a file URI in the intent data.
        shadowOf(recorder).receiveResult(capture.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        startedFrom(recorder, ResponseActivity::class.java)
        val stored = File(DatabaseController.sharedController().getResponseForUser(user, question)!!.fileName)
        // In this path the response points to a copy under the app's files directory rather than
        // the camera's file, and the bytes must match.
        assertTrue(stored.path.startsWith(BaseConstants.getFilesDirectory().path))
        assertArrayEquals(video.readBytes(), stored.readBytes())
    }

    /** The default uploader: S3's TransferUtility, pointed by the velvavik.s3 setting at the replacement. */
    @Test
    fun anUploadedResponseIsRegisteredWithTheServer()
    {
        val (user, question, video) = recorded("uploader@mail.example") { """{"question":"Film your garden"}""" }
        val screen = responseScreen(question)
        assertEquals(screen.getString(R.string.not_yet_uploaded), screen.findViewById<TextView>(R.id.question_response_status_text_view).text.toString())
        // upload() confirms the dialog and waits until the upload-completed screen is started.
        val completed = upload(screen, UploadCompletedActivity::class.java)

        val row = serverResponses(user).single()
        assertEquals(question, row.get("question_id").asLong)
        // The filename is the user id, the question id and a 36-character UUID, joined by
        // underscores and ending in .mp4. For example, user 12 and question 34 give
        // "12_34_<uuid>.mp4". The failure message is the filename itself.
        assertTrue(row.get("filename").asString, row.get("filename").asString.matches(Regex("${user.identifier}_${question}_[0-9a-f-]{36}\\.mp4")))
        // Here the upload's key only ends with the filename, because it carries a path prefix; the
        // next line checks the full bucket and key.
        val upload = TestBackend.server.state().getAsJsonArray("uploads").map { it.asJsonObject }.single { it.get("key").asString.endsWith(row.get("filename").asString) }
        assertEquals("videosurvey/production/originals_tmp/" + row.get("filename").asString, upload.get("bucket").asString + "/" + upload.get("key").asString)
        // The stored object is fetched from its URL and must be byte-for-byte the recorded file.
        assertArrayEquals(video.readBytes(), URL(upload.get("url").asString).readBytes())
        assertEquals(Response.STATUS_AWAITING_REVIEW, DatabaseController.sharedController().getResponseForUser(user, question)!!.status)

        val done = Robolectric.buildActivity(UploadCompletedActivity::class.java, completed).setup().get()
        assertEquals("Response uploaded Successfully", done.findViewById<TextView>(R.id.upload_complete_title_text_view).text.toString())
        assertEquals(View.GONE, done.findViewById<View>(R.id.upload_complete_primary_button).visibility)
        // Sharing asks for a referral link; it cannot be made here (BitlyRepositoryImpl's AES key is stored
        // encrypted and stays undecoded), so the request ends in an error and nothing is shared.
        val shortLinks = TestBackend.server.state().getAsJsonObject("short_links").size()
        shadowOf(done).clearNextStartedActivities()
        done.findViewById<View>(R.id.upload_complete_secondary_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // The share flow ends when CashOutViewModel's state becomes ReceiveError.
        idleUntil("the link request to end") { ViewModelProvider(done)[CashOutViewModel::class.java].mState.value is CashOutActivityState.ReceiveError }
        assertNull(shadowOf(done).nextStartedActivity)
        assertEquals(shortLinks, TestBackend.server.state().getAsJsonObject("short_links").size())
    }

    /** The other uploader, with LaunchDarkly's use-presigned-url flag on: a pre-signed URL from the server, then a PUT of the recording. */
    @Test
    fun aPreSignedUploadIsRegisteredWithTheServer()
    {
        val (user, question, video) = recorded("presigned@mail.example") { """{"question":"Film your shoes"}""" }
        // The flag is set after recording but before upload, so only the upload path changes.
        TestSession.flags("use-presigned-url=true")
        upload(responseScreen(question), UploadCompletedActivity::class.java)

        val filename = serverResponses(user).single().get("filename").asString
        // In this path the upload's key equals the filename exactly, with no prefix.
        val upload = TestBackend.server.state().getAsJsonArray("uploads").map { it.asJsonObject }.single { it.get("key").asString == filename }
        assertEquals("uploads", upload.get("bucket").asString)
        assertArrayEquals(video.readBytes(), URL(upload.get("url").asString).readBytes())
    }

    @Test
    fun theResponsesTabShowsEachStatusAndPlaysAResponse()
    {
        val user = TestSession.signInUser("reviewed@mail.example")
        val titles = listOf("Film your bike", "Film your lunch", "Film your street")
        val questions = titles.map { TestBackend.server.addQuestion("""{"question":"$it"}""").get("id").asLong }
        // Each question gets a server response. The second is approved, the third is declined with
        // a reason, and the first stays awaiting review.
        val responses = questions.map { answeredOnServer(user, it) }
        TestBackend.server.approveResponse(responses[1])
        TestBackend.server.declineResponse(responses[2], "The video was too dark")
        // This question is answered only after the list is shown, to test refreshing.
        val later = TestBackend.server.addQuestion("""{"question":"Film your garage"}""").get("id").asLong
        TestSession.setUpPicasso()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        // The list is null until the profile tab's primary fragment is a ResponsesFragment with a
        // view, so the lambdas below return nothing until then.
        val list = { (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
            as? ResponsesFragment)?.view?.findViewById<RecyclerView>(R.id.responses_recycler_view) }
        // Only rows attached to the RecyclerView are found.
        val rows = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }.orEmpty() }
        val row = { title: String -> rows().find { it.findViewById<TextView>(R.id.response_question_text).text == title } }
        idleUntil("the three responses") { titles.all { row(it) != null } }
        assertEquals(listOf("Awaiting review", "Approved", "Rejected"),
            titles.map { row(it)!!.findViewById<TextView>(R.id.response_status_text_view).text.toString() })

        // A response sent from another device is listed once the list is pulled to refresh.
        answeredOnServer(user, later)
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.responses_swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil("the response sent from elsewhere") { row("Film your garage") != null }

        row(titles[2])!!.performClick()
        val screen = Robolectric.buildActivity(ResponseActivity::class.java, startedFrom(main, ResponseActivity::class.java)).setup().get()
        assertEquals("Not accepted", screen.findViewById<TextView>(R.id.question_response_status_text_view).text.toString())
        // The decline reason is placed in the sentence in lower case with a closing full stop:
        // "The video was too dark" becomes "...because the video was too dark."
        assertEquals("Unfortunately your response was not accepted because the video was too dark.",
            screen.findViewById<TextView>(R.id.question_response_description_text_view).text.toString())

        screen.findViewById<View>(R.id.question_action_play_button).performClick()
        val play = startedFrom(screen, VideoPlaybackActivity::class.java)
        val videoUrl = TestBackend.server.state().getAsJsonArray("responses").map { it.asJsonObject }
            .single { it.get("id").asLong == responses[2] }.get("video_path").asString
        // Playback receives the server's video_path for the declined response, and the VideoView
        // is given that same URI.
        assertEquals(videoUrl, play.getStringExtra(VideoPlaybackActivity.EXTRA_VIDEO_URL))
        val player = Robolectric.buildActivity(VideoPlaybackActivity::class.java, play).setup().get()
        assertEquals(videoUrl, shadowOf(player.findViewById<VideoView>(R.id.video_playback_video_view)).videoURIString)

        shadowOf(screen).clickMenuItem(R.id.menu_item_information)
        startedFrom(screen, SettingsHelpResponseActivity::class.java)
    }

    /** Uploading the eleventh response on this device asks for a store review (and notes that it asked), in place of the upload-completed screen. */
    @Test
    fun theEleventhResponseAsksForAReview()
    {
        val (user, question) = recorded("loyal@mail.example") { """{"question":"Film your kitchen"}""" }
        // Ten earlier responses stored on this device.
        for (earlier in 1L..10L)
            DatabaseController.sharedController().updateEntity(DatabaseController.sharedController().addResponseForUser(user)
                .apply { questionIdentifier = 900000 + earlier; status = Response.STATUS_APPROVED })

        val review = upload(responseScreen(question), ReviewActivity::class.java)
        // The preference records that a review was requested.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).getBoolean("com.velvavik.appreview", false))
        val prompt = Robolectric.buildActivity(ReviewActivity::class.java, review).setup().get()
        // Clearing the queue leaves the store intent as the only activity started by the button.
        shadowOf(prompt).clearNextStartedActivities()
        prompt.findViewById<View>(R.id.review_button_happy).performClick()
        val market = shadowOf(prompt).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        assertEquals("market://details?id=" + prompt.packageName, market.dataString)
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    fun recordTimeLimitsGateStoppingAndWhatIsKept()
    {
        // Without a maximum the recorder counts up, and stopping is allowed once the minimum is reached.
        val (user, open) = signedInWithDashboard("limits@mail.example") { """{"question":"Film a long walk","min_record_time":1,"max_record_time":0}""" }
        val camera = Robolectric.buildActivity(TaskCameraViewActivity::class.java, questionIntent(TaskCameraViewActivity::class.java, open)).setup().get()
        val record = camera.findViewById<View>(R.id.task_camera_preview_record_button)
        record.performClick()
        assertFalse(record.isEnabled)
        // The button comes back once one second, the minimum, has passed; the timer then shows
        // 00:01.
        idleUntil("stopping to be allowed") { record.isEnabled }
        assertEquals("00:01", camera.findViewById<TextView>(R.id.task_camera_preview_countdown).text.toString())
        record.performClick()

        // A recording more than a second short of the minimum is not kept.
        val question = TestBackend.server.addQuestion("""{"question":"Film your morning","min_record_time":15}""").get("id").asLong
        // Starting the main activity again makes the dashboard fetch and store the newly added
        // question.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil("question $question stored") { DatabaseController.sharedController().getQuestionForUser(user, question) != null }
        val short = Robolectric.buildActivity(TaskCameraViewActivity::class.java, questionIntent(TaskCameraViewActivity::class.java, question)).setup().get()
        // Thirteen seconds is two seconds short of the 15-second minimum, so nothing is stored.
        TestCamera.recorded(short.findViewById(R.id.camera), recording(seconds = 13))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(DatabaseController.sharedController().getResponseForUser(user, question))
        // The sequence drains every started intent until null, and none of them may be the
        // response screen.
        assertTrue(generateSequence { shadowOf(short).nextStartedActivity }.none { it.component?.className == ResponseActivity::class.java.name })

        // One second short is kept, but the upload screen tells the user it is too short.
        TestCamera.recorded(short.findViewById(R.id.camera), recording(seconds = 14))
        idleUntil("the recording stored") { DatabaseController.sharedController().getResponseForUser(user, question) != null }
        val screen = responseScreen(question)
        screen.findViewById<View>(R.id.question_action_upload_button).performClick()
        idleUntil("the warning") { ShadowDialog.getShownDialogs().any { it.isShowing && message(it) == "Your video should be longer than 15 seconds." } }
    }

    /** A stale notification opens the recorder after the user logged out. */
    @Test
    fun theRecorderOpenedSignedOutStartsTheLogin()
    {
        SessionController.sharedController().logout()
        // Only create() runs, for a question id that is not stored and with no session, so the
        // activity must send the user to login.
        val camera = Robolectric.buildActivity(TaskCameraViewActivity::class.java, questionIntent(TaskCameraViewActivity::class.java, 4711)).create().get()
        // A device throws SuperNotCalledException unless onCreate reached Activity.onCreate; Robolectric leaves that check out.
        assertTrue("super.onCreate called", ReflectionHelpers.getField<Boolean>(camera, "mCalled"))
        startedFrom(camera, LoginActivity::class.java)
        assertTrue(camera.isFinishing)
    }

    @Test
    fun anExpiredQuestionIsNotUploaded()
    {
        var expiry = 0L
        val (user, question) = recorded("too-late@mail.example") {
            // The spec lambda runs inside recorded(), so the expiry is set eight seconds after the
            // question is created and is kept for the wait below.
            expiry = System.currentTimeMillis() / 1000 + 8
            """{"question":"Film your sunrise","expiry":$expiry}""" }
        // The wait uses real time, in epoch seconds, until the current second is past the expiry.
        while (System.currentTimeMillis() / 1000 <= expiry) Thread.sleep(200)

        val screen = responseScreen(question)
        screen.findViewById<View>(R.id.question_action_upload_button).performClick()
        idleUntil("the refusal") { ShadowDialog.getShownDialogs().any { it.isShowing && message(it) == "This question has expired." } }
        (ShadowDialog.getShownDialogs().last { message(it) == "This question has expired." } as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the refusal closes the response screen, and the server gets no response.
        idleUntil("the screen to close") { screen.isFinishing }
        assertTrue(serverResponses(user).isEmpty())
    }

    /** The transfer of an empty recording completes, but the stored object is empty: the upload counts as failed. */
    @Test
    fun anEmptyUploadFailsAndOffersHelp()
    {
        val (user, question) = recorded("empty@mail.example", bytes = 0) { """{"question":"Film your window"}""" }
        val screen = responseScreen(question)
        // With a null next screen, upload() returns right after confirming, and the failure dialog
        // is awaited here instead.
        upload(screen, null)
        val failed = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && message(it)?.startsWith("An error occurred whilst uploading") == true } }
        idleUntil("the failure", 30) { failed() != null }
        (failed() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        startedFrom(screen, UploadErrorActivity::class.java)
        assertTrue(serverResponses(user).isEmpty())
        assertEquals(Response.STATUS_NOT_UPLOADED, DatabaseController.sharedController().getResponseForUser(user, question)!!.status)
    }

    /** The server answers a second response to a question with error 706, which the app takes as done. */
    @Test
    fun aResponseTheServerAlreadyHasCountsAsUploaded()
    {
        val (user, question) = recorded("twice@mail.example") { """{"question":"Film your stairs"}""" }
        // The server already has a response to this question, so the local upload receives error
        // 706.
        val first = answeredOnServer(user, question)
        upload(responseScreen(question), UploadCompletedActivity::class.java)
        // Only the response registered first remains on the server.
        assertEquals(listOf(first), serverResponses(user).map { it.get("id").asLong })
        assertEquals(Response.STATUS_AWAITING_REVIEW, DatabaseController.sharedController().getResponseForUser(user, question)!!.status)
    }

    /**
     * The pre-signed URL takes one upload. Progress counts the bytes OkHttp sends once, up to the file's size,
     * although the shared client's body logging also asks the body to write itself.
     */
    @Test
    fun aPreSignedUrlTakesOneUploadAndCountsItsProgress()
    {
        val user = TestSession.signInUser("progress@mail.example")
        val question = TestBackend.server.addQuestion("""{"question":"Film your hallway"}""").get("id").asLong
        // A 1.5 MB file makes the transfer report progress more than once.
        val video = recording(seconds = 20, bytes = 1_500_000)
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The client is assembled from the same NetworkModule providers the app uses, including
        // the body-logging interceptor that also has the body write itself.
        val client = NetworkModule.provideOkHttp(NetworkModule.provideAuthInterceptor(NetworkModule.provideTokenRefreshApi()),
            UserAgentInterceptor(context), RequestInterceptor(), DomainInterceptor(),
            NetworkModule.providesHttpLoggingInterceptor(), NetworkModule.providesRetrofitCurlPrinterInterceptor())
        val repository = ResponseUploadRepositoryImpl(ResponseModule().provideQuestionApi(NetworkModule.provideRetrofit(client)))

        runBlocking {
            val link = repository.getResponseUploadUrl("${user.identifier}_${question}_${UUID.randomUUID()}.mp4").first()
            // The cast fails the test if the link request did not succeed.
            val url = (link as BaseResult.Success).data.preSignedUrl
            val progress = mutableListOf<Pair<Long, Long>>()
            assertEquals(BaseResult.Success(true), repository.uploadResponse(context.contentResolver, video.path, url) { sent, total -> progress += sent to total }.first())
            // The last progress report must equal the file size for both sent and total.
            assertEquals(video.length() to video.length(), progress.last())
            // Sorting and removing duplicates leaves the list unchanged only if the sent counts
            // strictly increase. A second write of the body, such as from logging, would repeat or
            // reset them.
            assertEquals(progress.map { it.first }.sorted().distinct(), progress.map { it.first })
            assertArrayEquals(video.readBytes(), URL(TestBackend.server.state().getAsJsonArray("uploads").map { it.asJsonObject }
                .single { it.get("key").asString == link.data.filename }.get("url").asString).readBytes())

            // A second upload to the same pre-signed URL must give an Error, because the URL
            // accepts one upload only.
            assertTrue(repository.uploadResponse(context.contentResolver, video.path, url) { _, _ -> }.first() is BaseResult.Error)
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in, has the server offer the question [spec] gives, and lets the dashboard store it; returns user and question id. */
    private fun signedInWithDashboard(email: String, spec: () -> String): Pair<User, Long>
    {
        // The session is signed in before the question is added, and the dashboard started below
        // fetches for this user.
        val user = TestSession.signInUser(email)
        val question = TestBackend.server.addQuestion(spec()).get("id").asLong
        TestSession.setUpPicasso()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(*BaseConstants.PERMISSIONS,
            android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Free storage where the recorder and the app keep their files.
        for (directory in listOf(BaseConstants.getFilesDirectory(), Extension.getDirectory(ApplicationProvider.getApplicationContext())))
            // Each directory is given 150000 free and available blocks out of 200000, so storage
            // checks before recording and copying pass.
            ShadowStatFs.registerStats(directory, 200000, 150000, 150000)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main activity's dashboard fetch stores the question locally, and the recorder and
        // response screens read it from there.
        idleUntil("question $question stored") { DatabaseController.sharedController().getQuestionForUser(user, question) != null }
        return user to question
    }

    /** A recording of [seconds] delivered to the recorder of a new question; returns user, question and the video file. */
    private fun recorded(email: String, seconds: Int = 20, bytes: Int = 300_000, spec: () -> String): Triple<User, Long, File>
    {
        val (user, question) = signedInWithDashboard(email, spec)
        val camera = Robolectric.buildActivity(TaskCameraViewActivity::class.java, questionIntent(TaskCameraViewActivity::class.java, question)).setup().get()
        val video = recording(seconds, bytes)
        TestCamera.recorded(camera.findViewById(R.id.camera), video)
        // The response is stored asynchronously after the camera callback, so the helper waits
        // until it exists.
        idleUntil("the recording stored") { DatabaseController.sharedController().getResponseForUser(user, question) != null }
        return Triple(user, question, video)
    }

    /** A recorded video where the recorder puts it: its bytes, and the length the media framework reads from it. */
    private fun recording(seconds: Int, bytes: Int = 300_000): File
    {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The file goes where the recorder writes its output, which is the same path the response
        // stores.
        val file = Extension.getOutputFile(context)
        file.writeBytes(Random.nextBytes(bytes))
        // Durations are given in milliseconds; for example, 20 seconds is registered as 20000 in
        // both the player shadow and the metadata retriever shadow.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.path)), ShadowMediaPlayer.MediaInfo(seconds * 1000, 0))
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000).toString())
        return file
    }

    /**
     * Each screen reads the question id from this extra.
     */
    private fun questionIntent(screen: Class<*>, question: Long) =
        Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("com.velvavik.extra.question.identifier", question)

    private fun responseScreen(question: Long): ResponseActivity =
        Robolectric.buildActivity(ResponseActivity::class.java, questionIntent(ResponseActivity::class.java, question)).setup().get()

    /** Presses upload and confirms; returns the screen that follows ([next]), if any. */
    private fun upload(screen: ResponseActivity, next: Class<*>?): Intent?
    {
        screen.findViewById<View>(R.id.question_action_upload_button).performClick()
        // The upload button first shows a confirmation dialog starting with "Are you sure", which
        // appears asynchronously.
        idleUntil("the confirmation") { ShadowDialog.getShownDialogs().any { it.isShowing && message(it)?.startsWith("Are you sure") == true } }
        (ShadowDialog.getShownDialogs().last { message(it)?.startsWith("Are you sure") == true } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // This waits up to 30 for the next screen. With null it returns null at once.
        return next?.let { startedFrom(screen, it, 30) }
    }

    private fun message(dialog: android.app.Dialog): String? = dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun serverResponses(user: User): List<JsonObject> =
        TestBackend.server.state().getAsJsonArray("responses").map { it.asJsonObject }.filter { it.get("user_id").asString == "${user.identifier}" }

    /** A response to [question] registered on the server from the user's other device (upload link, PUT, create); returns its id. */
    private fun answeredOnServer(user: User, question: Long): Long
    {
        // The filename follows the pattern the app checks in the upload test.
        val filename = "${user.identifier}_${question}_${UUID.randomUUID()}.mp4"
        val url = JsonParser.parseString(TestSession.callAsUser("POST", "/v2/app/response/upload-link", """{"filename":"$filename"}""",
            "application/json")).asJsonObject.get("url").asString
        // The upload URL is absolute; removing the backend base URL leaves the path that
        // callAsUser expects.
        TestSession.callAsUser("PUT", url.removePrefix(TestBackend.server.baseUrl()), "recorded elsewhere", "video/mp4")
        // The create call uses a form-encoded body naming the question and the uploaded file, and
        // its JSON id is returned.
        return JsonParser.parseString(TestSession.callAsUser("POST", "/api/1.1/response/create", "question_id=$question&videoTempFileName=$filename"))
            .asJsonObject.get("id").asLong
    }
}
