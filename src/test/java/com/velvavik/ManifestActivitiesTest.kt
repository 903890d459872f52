package com.velvavik

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.android_capture.activity.CameraViewActivity
import com.velvavik.model.database.DatabaseController
import com.velvavik.model.profile.ProfileSetup
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Every activity the manifest declares can be started, signed in, with the extras its onCreate reads. */
@RunWith(RobolectricTestRunner::class)
class ManifestActivitiesTest : AppTest()
{

    /** The extras each screen's onCreate reads (they are started with these by the screens before them). */
    private fun extrasFor(name: String, questionId: Long): Intent.() -> Unit = when (name.substringAfterLast('.'))
    {
        "QuestionTaskActivity", "TaskActivity", "TaskLinkActivity", "TaskSurveyActivity", "ReportQuestionActivity",
        "UploadCompletedActivity", "TaskCameraCompatibilityActivity", "TaskCameraViewActivity", "ResponseActivity" ->
            { { putExtra("com.velvavik.extra.question.identifier", questionId); putExtra("com.velvavik.response.navigation.identifier", 1) } }
        "TermsActivity" -> { { putExtra("terms_contract", ProfileSetup()) } }
        "EthnicityActivity" -> { { putExtra("ETHNICITY_OPTIONS", arrayOf("Asian", "White")) } }
        "CommunityResponsesActivity", "VideoScrollingActivity" -> { { putExtra("com.velvavik.community.question.identifier", questionId.toInt()) } }
        "VideoPlaybackActivity" -> { { putExtra("com.velvavik.videourl", TestBackend.server.baseUrl() + "/files/none.mp4") } }
        "LinkActivity" -> { { putExtra("url", TestBackend.server.baseUrl() + "/") } }
        else -> { {} }
    }

    @Test
    fun everyDeclaredActivityStarts()
    {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val questionId = TestBackend.server.addQuestion("""{"question":"Which screen did you open first?"}""")["id"].asLong
        val user = TestSession.signInUser("screens@mail.example")
        TestSession.setUpPicasso()

        // The home shell first: its dashboard stores the offered question, which the question screens read.
        Robolectric.buildActivity(com.velvavik.main.MainActivity::class.java).setup()
        idleUntil("the stored question") { DatabaseController.sharedController().getQuestionForUser(user, questionId) != null }

        // The question screens obtain these before they open the camera (TaskActivity, ResponseActivity).
        shadowOf(app).grantPermissions(*BaseConstants.PERMISSIONS)

        val failures = mutableListOf<String>()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // The app's own activities (the merged manifest also holds the libraries').
        for (info in declared.filter { it.name.startsWith("com.velvavik.") || it.name.startsWith("com.example.android_capture.") })
        {
            try
            {
                val type = Class.forName(info.name).asSubclass(Activity::class.java)
                // Bases only their subclasses start: CameraViewActivity needs the Capture its subclass sets first.
                if (Modifier.isAbstract(type.modifiers) || type == CameraViewActivity::class.java) continue
                val intent = Intent(app, type).apply(extrasFor(info.name, questionId))
                Robolectric.buildActivity(type, intent).setup()
                shadowOf(Looper.getMainLooper()).idle()
            }
            catch (e: Throwable)
            {
                failures += "${info.name}: " + generateSequence(e) { it.cause }.joinToString(" <- ") { "${it.javaClass.simpleName}: ${it.message}" }
                e.printStackTrace()
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
