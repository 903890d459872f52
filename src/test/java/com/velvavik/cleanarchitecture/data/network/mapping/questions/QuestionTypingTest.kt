/*
 * Checks how QuestionResponse.toQuestion stores parsed questions for a user in DatabaseController.
 * The first test parses seven variants the way Gson parses the list endpoint, then asserts the
 * stored type of each and the trimmed screener link. The second test syncs one question twice and
 * asserts that a completion flag set locally between the syncs survives.
 */
package com.velvavik.cleanarchitecture.data.network.mapping.questions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velvavik.BaseConstants
import com.velvavik.AppTest
import com.velvavik.model.database.DatabaseController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionTypingTest : AppTest()
{

    /**
     * The extra text is spliced in before the closing brace, so a non-empty one must start with a
     * comma.
     */
    private fun question(id: Long, extra: String) =
        """{"id":$id,"question":"Q$id","created":1700000000,"expiry":4100000000,"amount_per_response":2.5$extra}"""

    @Test
    fun aParsedListIsStoredWithTheTypeItsLinksAndEligibilityGive()
    {
        val body = listOf(
            question(1, ""),
            question(2, ""","question_type":"account_group""""),
            question(3, ""","screen_survey_link":" https://survey.example/s/3 ","screen_user_eligible":null"""),
            question(4, ""","screen_survey_link":"https://survey.example/s/4","screen_user_eligible":1"""),
            question(5, ""","screen_survey_link":"https://survey.example/s/5","screen_user_eligible":0"""),
            question(6, ""","screen_survey_link":"not a link""""),
            question(7, ""","account":{"id":${BaseConstants.COMMUNITY_AREA_ACCOUNT_ID}}""")
        ).joinToString(",", "[", "]")
        // Parsed the way Retrofit's Gson converter parses the question list
        val parsed: List<QuestionResponse> = Gson().fromJson(body, object : TypeToken<List<QuestionResponse>>() {}.type)
        val database = DatabaseController.sharedController()
        val user = database.addUser().apply { identifier = 42 }
        database.updateEntity(user)

        parsed.forEach { it.toQuestion(user) }

        val types = (1L..7L).map { database.getQuestionForUser(user, it)!!.type }
        // By id: 1 (plain) gives 100; 2 (account_group) and 4 (eligible screener) give 200; 3
        // (link with null eligibility) gives 300; 5 (ineligible), 6 (link that is not a URL) and 7
        // (community account) all give 900.
        assertEquals(listOf(100, 200, 300, 200, 900, 900, 900), types)
        assertEquals("https://survey.example/s/3", database.getQuestionForUser(user, 3)!!.screenerLink)
    }

    @Test
    fun aSurveyTheUserCompletedStaysCompletedWhenTheQuestionIsSyncedAgain()
    {
        val synced: List<QuestionResponse> = Gson().fromJson("[" + question(8, ""","survey_link":"https://survey.example/before/8"""") + "]",
            object : TypeToken<List<QuestionResponse>>() {}.type)
        val database = DatabaseController.sharedController()
        val user = database.addUser().apply { identifier = 43 }
        database.updateEntity(user)
        synced.forEach { it.toQuestion(user) }
        // The user completes the survey (as TaskSurveyActivity stores it); the next sync brings the question unchanged.
        database.getQuestionForUser(user, 8)!!.apply { completedSurveyBeforeCapture = true; database.updateEntity(this) }
        // The same response is mapped again, and the test expects the stored row to keep
        // completedSurveyBeforeCapture rather than have it reset.
        synced.forEach { it.toQuestion(user) }

        assertTrue(database.getQuestionForUser(user, 8)!!.completedSurveyBeforeCapture)
    }
}
