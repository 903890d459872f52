/*
 * Drives MainActivity's dashboard under Robolectric against the test backend. Each test signs a
 * user in, has the server offer questions tagged with this class's locale, and opens MainActivity.
 * It then waits until the DashboardViewModel's task list holds those questions, acts on the
 * laid-out RecyclerView rows, and checks the view model, the started intents or the server. The
 * helpers share one path: openDashboard returns the activity with its activity-scoped view model,
 * and row, surveyTile and rowAt map a question id or task type to a list position and then to a
 * bound row view. Loading and binding finish asynchronously, so every lookup polls with idleUntil,
 * and the dashboard must be opened before any row is read.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.velvavik.AppTest
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.TestBackend
import com.velvavik.TestSession
import com.velvavik.cleanarchitecture.domain.entities.TaskType
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.questions.QuestionsFragment
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.ScreenerActivity
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel
import com.velvavik.cleanarchitecture.presentation.invite.loadPanels
import com.velvavik.idleUntil
import com.velvavik.startedFrom
import com.velvavik.main.MainActivity
import com.velvavik.model.firebase.FBRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 10: the dashboard (QuestionsFragment in MainActivity) with the questions and screeners the
 * replacement backend serves; then the typing rules it applies when it refreshes.
 * The server serves other tests' unlocalised questions too, so only this test's own rows are compared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DashboardTest : AppTest()
{
    /**
     * Epoch seconds, read once per test instance. The created offsets below fix the expected order
     * newest first: exclusive (now - 100), then newer (now - 200), then oldest (now - 300).
     */
    private val now = System.currentTimeMillis() / 1000

    @Test
    fun theDashboardShowsTheServedTilesAndOpensEach()
    {
        // Loads the panels that the inBrain assertion further down depends on for a member of
        // LOCALE.
        loadPanels()
        TestSession.signInUser("dashboard@mail.example", LOCALE)
        // Turns the inBrain tile flag on, so the tile's absence below comes from the panel and not
        // from the flag.
        TestSession.flags("show-in-brain-tile=true")
        // Profiling must be complete for the survey tile to open the screeners in the last step of
        // this test.
        answerEveryProfilingQuestion()
        val oldest = question("""{"question":"Film your morning coffee","created":${now - 300}}""")
        val exclusive = question("""{"question":"Film your team's desk","question_type":"account_group","created":${now - 100}}""")
        val newer = question("""{"question":"Film your evening walk","created":${now - 200}}""")
        // A question with a screener is expected behind the survey tile and not as a question row.
        val screener = question("""{"question":"Film your car","screener":{"question":"Do you drive?","options":["Yes","No"],"qualifying":["Yes"]}}""")
        // Belongs to the community area account and is expected to be left off the dashboard.
        val community = question("""{"question":"Film your street","account_id":${BaseConstants.COMMUNITY_AREA_ACCOUNT_ID}}""")
        val (home, dashboard) = openDashboard()
        // Waits only for this test's three plain questions, because rows from other tests may be
        // listed too.
        idleUntil("the served questions") { dashboard.shownQuestions().containsAll(listOf(oldest, exclusive, newer)) }

        // Newest first, the exclusive one tagged; the screener goes to the survey tile, the community one nowhere.
        assertEquals(listOf(exclusive, newer, oldest), dashboard.shownQuestions().filter { it in listOf(oldest, exclusive, newer) })
        // One shownQuestions read per operand, so a row that turns up late for either id still
        // fails here.
        assertFalse(dashboard.shownQuestions().contains(screener) || dashboard.shownQuestions().contains(community))
        val tasks = dashboard.getTasks()
        // A New Zealand member's panel has no inBrain credentials: no inBrain tile.
        assertFalse(tasks.any { it.type == TaskType.InBrain })
        // The survey tile must sit above the questions header. Its index has to fall in 0 until
        // the header index, so a missing tile (-1) or a missing header (-1, an empty range) both
        // fail.
        assertTrue(tasks.indexOfFirst { it.type == TaskType.Survey } in 0 until tasks.indexOfFirst { it.header?.title == FBRemoteConfig.groupingQuestionsTitle })
        // Only the account_group question carries the remote-config tile tag, which is shown in
        // the in_brain_info_beta_label view of its row.
        assertEquals(FBRemoteConfig.getVideoQuestionTileTag(), home.row(dashboard, exclusive).findViewById<TextView>(R.id.in_brain_info_beta_label).text.toString())
        assertEquals("Film your evening walk", home.row(dashboard, newer).findViewById<TextView>(R.id.question_desc_text_view).text.toString())

        // The questions header opens its description below it, and closes it again.
        val header = tasks.indexOfFirst { it.header?.title == FBRemoteConfig.groupingQuestionsTitle }
        // The first click on the header opens its description.
        home.rowAt(header).performClick()
        // The details row is inserted directly after the header, hence header + 1.
        idleUntil("the header's description") { dashboard.getTasks()[header + 1].headerDetails?.description == FBRemoteConfig.groupingQuestionsBody }
        home.rowAt(header).performClick()
        // The second click removes the details row, so whatever follows the header is no longer of
        // type HeaderDetails.
        idleUntil("the header closed") { dashboard.getTasks()[header + 1].type != TaskType.HeaderDetails }

        // A plain question row starts QuestionTaskActivity.
        home.row(dashboard, newer).performClick()
        val task = startedFrom(home)
        assertEquals(QuestionTaskActivity::class.java.name, task.component!!.className)
        // The id travels as a Long extra; getLongExtra's default of 0 would show up as a mismatch
        // if the extra were missing.
        assertEquals(newer, task.getLongExtra("com.velvavik.extra.question.identifier", 0))

        // With profiling done, the survey tile opens the screeners.
        home.surveyTile(dashboard).performClick()
        // startedFrom is read again, so this checks the intent from the tile click and not the
        // earlier one.
        assertEquals(ScreenerActivity::class.java.name, startedFrom(home).component!!.className)
    }

    /**
     * Covers how a refresh re-types screeners once their eligibility is on the server, and checks
     * that a question the user hid stays hidden.
     */
    @Test
    fun aRefreshRetypesScreenersByTheirResultAndKeepsHiddenQuestionsHidden()
    {
        TestSession.signInUser("retyped@mail.example", LOCALE)
        // Both questions share this screener JSON, so they differ only in the eligibility posted
        // for them later.
        val screenerSpec = """"screener":{"question":"Do you cook?","options":["Yes","No"],"qualifying":["Yes"]}"""
        val qualified = question("""{"question":"Film your kitchen",$screenerSpec}""")
        val disqualified = question("""{"question":"Film your oven",$screenerSpec}""")
        val hidden = question("""{"question":"Film your fridge"}""")
        val (home, dashboard) = openDashboard()
        // Waits until both screeners are among the view model's surveys and the plain question is
        // among the rows.
        idleUntil("the screeners and the question") { dashboard.surveys.map { it.identifier }.containsAll(listOf(qualified, disqualified))
            && dashboard.shownQuestions().contains(hidden) }

        // The user hides a question (long press, Hide).
        home.row(dashboard, hidden).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The hide takes effect once the row leaves the list.
        idleUntil("the question hidden") { !dashboard.shownQuestions().contains(hidden) }

        // The screener results reach the server, as ScreenerActivity sends them.
        TestSession.callAsUser("POST", "/api/1.1/question/screenEligibility", "question_id=$qualified&eligible=1")
        // The second question is posted as ineligible (eligible=0), the first as eligible
        // (eligible=1).
        TestSession.callAsUser("POST", "/api/1.1/question/screenEligibility", "question_id=$disqualified&eligible=0")
        // Calls the list's refresh listener directly, as a finished swipe would.
        home.pullToRefresh()

        // Qualified: an exclusive question. Disqualified: neither a survey nor a question. Hidden: stays hidden.
        idleUntil("the qualified screener listed as a question") { dashboard.shownQuestions().contains(qualified) }
        // The qualified screener's question is stored with the numeric type 200.
        assertEquals(200, dashboard.questions.first { it.identifier == qualified }.type)
        // Neither the disqualified screener nor the hidden question may come back as a row after
        // the refresh.
        assertFalse(dashboard.shownQuestions().contains(disqualified) || dashboard.shownQuestions().contains(hidden))
        // Neither screener may remain among the surveys once a result is known.
        assertFalse(dashboard.surveys.any { it.identifier == qualified || it.identifier == disqualified })
    }

    /**
     * Covers a paid question opened by a member whose profile has no city.
     */
    @Test
    fun aRoundPaymentAsksAUserWithoutACityForTheirLocationFirst()
    {
        // The member signed up without a city.
        TestBackend.server.createUser("""{"email":"cityless@mail.example","password":"${TestSession.PASSWORD}","locale":"$LOCALE",
            "profile":{"first_name":"Sam","last_name":"Tester","sex":"female","birthday_date_formatted":"1990-04-12"}}""")
        // Signs in as the member created just above, whose profile omits the city.
        TestSession.signInUser("cityless@mail.example", LOCALE)
        // amount_per_response makes the question paid.
        val paid = question("""{"question":"Film your garden","amount_per_response":"10.00"}""")
        val (home, dashboard) = openDashboard()
        idleUntil("the question") { dashboard.shownQuestions().contains(paid) }

        home.row(dashboard, paid).performClick()
        // The location picker is found by tag in QuestionsFragment's parent fragment manager.
        idleUntil("the location picker") { home.dashboardFragment()!!.parentFragmentManager.findFragmentByTag("LocationRetrieverFragment") != null }
        // Drains every started intent, and none of them may be QuestionTaskActivity: the task is
        // not opened before a location is given.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == QuestionTaskActivity::class.java.name })
    }

    // ------------------------------------------------------------------ helpers

    private companion object
    {
        // Every question this class adds carries this locale, and every user here signs in with
        // it, so tests in other classes do not see these rows.
        const val LOCALE = "en_NZ"
    }

    /** A question the server offers to this test's panel only: the screen of another test's user stays as that test expects. */
    private fun question(spec: String): Long = TestBackend.server.addQuestion(spec.replaceFirst("{", """{"locale":"$LOCALE",""")).get("id").asLong

    /** The user has answered the profiling questions the server has for them (as ProfilingActivity sends answers). */
    private fun answerEveryProfilingQuestion()
    {
        // For each profiling question the server lists for the user, this posts its first
        // selection as the answer. An empty list posts nothing.
        for (q in JsonParser.parseString(TestSession.callAsUser("GET", "/v2/app-user/profile-questions")).asJsonArray)
        {
            val answers = q.asJsonObject.getAsJsonObject("answers")
            // Marks the first selection as selected in place, before it is serialised into the
            // body.
            val first = answers.getAsJsonArray("selections")[0].asJsonObject.apply { addProperty("selected", true) }
            // key and type are copied from the question's own answers object, so the body fits
            // whatever type the server declares.
            val body = """{"key":"${answers.get("key").asString}","type":"${answers.get("type").asString}","selections":[$first]}"""
            TestSession.callAsUser("POST", "/v2/app-user/profile-questions/${q.asJsonObject.get("id").asInt}/answer", body, "application/json")
        }
    }

    /**
     * Stubs image loading, builds MainActivity through its whole lifecycle and waits for
     * QuestionsFragment to resume. The view model then comes from the activity's
     * ViewModelProvider.
     */
    private fun openDashboard(): Pair<MainActivity, DashboardViewModel>
    {
        TestSession.setUpPicasso()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("the dashboard") { (home.dashboardFragment())?.isResumed == true }
        return home to ViewModelProvider(home)[DashboardViewModel::class.java]
    }

    /**
     * QuestionsFragment is the primary navigation fragment of nav_host_fragment. The result is
     * null while another destination is shown or navigation has not started.
     */
    private fun MainActivity.dashboardFragment() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment as? QuestionsFragment

    /**
     * Question ids of the task rows in list order. Headers, the survey tile and other tiles have
     * no question and are dropped.
     */
    private fun DashboardViewModel.shownQuestions(): List<Long> = getTasks().mapNotNull { it.question?.identifier }

    /**
     * indexOfFirst gives -1 when the question is not listed, and rowAt rejects -1.
     */
    private fun MainActivity.row(dashboard: DashboardViewModel, question: Long) =
        rowAt(dashboard.getTasks().indexOfFirst { it.question?.identifier == question })

    /**
     * Position of the first Survey task, or -1 if there is none.
     */
    private fun MainActivity.surveyTile(dashboard: DashboardViewModel) = rowAt(dashboard.getTasks().indexOfFirst { it.type == TaskType.Survey })

    /** The laid-out row at [position] of the dashboard list, scrolled into view. */
    private fun MainActivity.rowAt(position: Int): View
    {
        // Fails at once on -1 instead of polling for a row that cannot exist.
        assertTrue("no such row", position >= 0)
        val list = dashboardFragment()!!.requireView().findViewById<RecyclerView>(R.id.questions_recycler_view)
        // Scrolling makes the list bind the position; findViewHolderForAdapterPosition returns
        // null for a position that is not bound.
        list.scrollToPosition(position)
        var row: View? = null
        // Polls until layout has produced the holder, keeping its itemView.
        idleUntil("row $position") { row = list.findViewHolderForAdapterPosition(position)?.itemView; row != null }
        return row!!
    }

    /** The list's pull-to-refresh gesture ends in its refresh listener. */
    private fun MainActivity.pullToRefresh()
    {
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection from mListener and called directly.
        val layout = dashboardFragment()!!.requireView().findViewById<SwipeRefreshLayout>(R.id.questions_swipe_refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

}
