/*
 * Drives two screens straight from Robolectric-built activities, without going through the
 * dashboard: reporting a question from QuestionTaskActivity's options menu, and answering
 * profiling questions in ProfilingActivity. Both tests find widgets by their visible text with
 * rowShowing, a depth-first walk of the view tree. They wait with idleUntil while lists load, and
 * they end by reading the backend's state JSON to check what the app posted.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.velvavik.R
import com.velvavik.AppTest
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.fragment.SurveyCompleteFragment
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionActivity
import com.velvavik.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 17 (report a question) and 12 (profiling questions), signed in against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough that every row of a screen is laid out
class ReportAndProfilingTest : AppTest()
{

    /**
     * The report menu item leads to ReportQuestionActivity; picking a reason and confirming posts
     * a report with that reason.
     */
    @Test
    fun reportingAQuestionPostsTheChosenReason()
    {
        // The question is added before sign-in, and its id reaches QuestionTaskActivity as a Long
        // extra.
        val question = TestBackend.server.addQuestion("""{"question":"Show us your breakfast"}""").get("id").asLong
        // signIn returns the user id, which is compared with the report's user_id below.
        val userId = TestSession.signIn("reporter@mail.example")
        // Turns on the flag named for showing the question flag, so the report item can be used.
        TestSession.flags("show-flag-question=true")
        val intent = Intent(ApplicationProvider.getApplicationContext(), QuestionTaskActivity::class.java)
            .putExtra("com.velvavik.extra.question.identifier", question)
        val task = Robolectric.buildActivity(QuestionTaskActivity::class.java, intent).setup().get()
        // performIdentifierAction returns true only if the item exists and was handled. The intent
        // it starts is the one fed to ReportQuestionActivity next.
        assertTrue(shadowOf(task).optionsMenu.performIdentifierAction(R.id.menu_item_report, 0))
        // The report screen is built from the exact intent the task screen started.
        val activity = Robolectric.buildActivity(ReportQuestionActivity::class.java, shadowOf(task).nextStartedActivity).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.report_question_recycler_view)
        // rowShowing finds the reason's TextView once the list is bound.
        idleUntil("the flag rows") { list.rowShowing("Inappropriate content") != null }
        // findContainingItemView climbs from that TextView to its RecyclerView row, and clicking
        // the row opens the confirmation dialog.
        list.findContainingItemView(list.rowShowing("Inappropriate content")!!)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Polls until the server holds at least one report, then reads the last one.
        idleUntil("the report on the server") { TestBackend.server.state().getAsJsonArray("reports").size() > 0 }
        val report = TestBackend.server.state().getAsJsonArray("reports").last().asJsonObject
        assertEquals(userId, report.get("user_id").asLong)
        assertEquals(question, report.get("question").asLong)
        // Inappropriate content is posted as reason code 2.
        assertEquals(2, report.get("reasonCode").asInt)
        // The success message comes in a new dialog, so the latest dialog is polled until it shows
        // that text.
        idleUntil("the success message") { ShadowDialog.getLatestDialog().let { it.isShowing
            && it.findViewById<TextView>(android.R.id.message)?.text == "You successfully reported this question" } }
    }

    /**
     * Two profiling questions, a radio and a checkbox, are answered in turn; the screen then
     * switches to SurveyCompleteFragment.
     */
    @Test
    fun answeringEveryProfilingQuestionEndsOnTheCompleteScreen()
    {
        // A single-choice (radio) question with two options.
        TestBackend.server.addProfilingQuestion("""{"question":"Do you own a car?","key":"car","type":"radio",
            "selections":[{"label":"Yes","name":"yes"},{"label":"No","name":"no"}]}""")
        // A multiple-choice (checkbox) question with three options.
        TestBackend.server.addProfilingQuestion("""{"question":"Which pets do you keep?","key":"pets","type":"checkbox",
            "selections":[{"label":"Cat","name":"cat"},{"label":"Dog","name":"dog"},{"label":"Fish","name":"fish"}]}""")
        val userId = TestSession.signIn("profiled@mail.example")
        // ProfilingActivity is started without extras.
        val activity = Robolectric.buildActivity(ProfilingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.profiling_recycler_view)

        // Waits for the first question's text before clicking an option.
        idleUntil("the first question") { list.rowShowing("Do you own a car?") != null }
        (list.rowShowing("No") as RadioButton).performClick()
        // The primary button stays disabled until an option is chosen.
        idleUntil("the answer button") { list.cta()?.isEnabled == true }
        list.cta()!!.performClick()

        // Answering the first question brings up the second.
        idleUntil("the second question") { list.rowShowing("Which pets do you keep?") != null }
        (list.rowShowing("Cat") as CheckBox).performClick()
        (list.rowShowing("Fish") as CheckBox).performClick()
        // The button is looked up again for the second question.
        idleUntil("the answer button") { list.cta()?.isEnabled == true }
        list.cta()!!.performClick()

        // Answering the last question shows SurveyCompleteFragment in thanks_fragment.
        idleUntil("the complete screen") { activity.supportFragmentManager.findFragmentById(R.id.thanks_fragment) is SurveyCompleteFragment }
        // The question list is hidden behind the complete screen.
        assertEquals(View.GONE, list.visibility)
        // Filtered by user id because the server's answer list also holds other tests' answers.
        val answers = TestBackend.server.state().getAsJsonArray("profiling_answers").map { it.asJsonObject }
            .filter { it.get("user_id").asLong == userId }
        // selected is compared as raw JSON arrays of option names: the radio gives one name and
        // the checkbox gives both ticked names.
        assertEquals(listOf("car" to "[\"no\"]", "pets" to "[\"cat\",\"fish\"]"),
            answers.map { it.get("key").asString to it.get("selected").toString() })
    }

    /**
     * Searches the RecyclerView's subtree by id, and returns null until the button is laid out.
     */
    private fun RecyclerView.cta(): Button? = findViewById(R.id.profiling_primary_cta)

    /**
     * Depth-first search for a shown TextView whose text equals the given text. Buttons,
     * RadioButtons and CheckBoxes match because they are TextViews. Returns the first hit in child
     * order, or null.
     */
    private fun View.rowShowing(text: String): View? = when (this)
    {
        is TextView -> if (isShown && this.text.toString() == text) this else null
        is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).rowShowing(text) }.firstOrNull()
        else -> null
    }
}
