/*
 * Shows a list of support issue categories and, when one is tapped, opens a support request screen
 * whose subject names that category. onCreate needs a session user, showing the login screen
 * otherwise, and sets up the recycler view. onResume fills the view with one section header and
 * seven issue rows. Taps travel from the adapter back through onIssuesItemClick, which tags the
 * request with values from the user stored in onCreate.
 */
package com.velvavik.main.settings.activities

import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.main.settings.SettingsItemDecoration
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController
import kotlinx.android.synthetic.main.activity_settings_issues.*
import zendesk.support.request.RequestActivity

class SettingsIssuesActivity : BaseActivity(), SettingsIssuesAdapter.SettingsIssuesAdapterListener {

    /**
     * Assigned in onCreate from the session. onIssuesItemClick reads its panel locale, response
     * score and identifier, so it must be set before any row can be tapped.
     */
    private lateinit var user : User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no logged-in user, the login screen is shown and onCreate returns before the layout
        // is set.
        this.user = SessionController.sharedController().user ?: run {
            showLoginActivity()
            return
        }

        setContentView(R.layout.activity_settings_issues)
        createSettingsToolbarWithHomeEnabled()

        settings_issues_recycler_view.setHasFixedSize(true)
        // A span count of 1 lays the rows out as a single column.
        settings_issues_recycler_view.layoutManager = GridLayoutManager(this, 1)
        settings_issues_recycler_view.itemAnimator = DefaultItemAnimator()
        settings_issues_recycler_view.addItemDecoration(SettingsItemDecoration(baseContext))
    }

    override fun onResume() {
        super.onResume()

        // The list is rebuilt and a fresh adapter attached on every resume, so the rows are
        // recreated each time the screen returns to the foreground.
        val items = ArrayList<SettingsIssuesItem>()

        // TYPE_SECTION makes the adapter render this row as a header rather than as a tappable
        // action.
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_SECTION, "REPORT ISSUE"))

        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_RESPONSE_DECLINED, "My response has been declined"))
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_NO_QUESTIONS, "I’m not getting new questions"))
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_PUSH_NOTIFICATIONS, "I'm not getting push notifications"))
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_UPLOAD, "I’m experiencing upload issues"))
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_REFERRALS, "I’m not getting paid for referrals"))
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_CASHOUT, "I'm waiting for cash out"))
        items.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_OTHER, "Other Issues"))

        settings_issues_recycler_view.adapter = SettingsIssuesAdapter(items, this)
    }

    override fun onIssuesItemClick(item: SettingsIssuesItem) {

        // Maps the issue type to the request subject. Any type not listed, including
        // TYPE_ISSUE_OTHER, falls to the else branch and gets the "Other" subject.
        val title: String = when (item.type) {
            SettingsIssuesItem.TYPE_ISSUE_RESPONSE_DECLINED -> "Influence - Response Declined"
            SettingsIssuesItem.TYPE_ISSUE_NO_QUESTIONS -> "Influence - No Questions"
            SettingsIssuesItem.TYPE_ISSUE_PUSH_NOTIFICATIONS -> "Influence - Push Notifications"
            SettingsIssuesItem.TYPE_ISSUE_UPLOAD -> "Influence - Upload Issues"
            SettingsIssuesItem.TYPE_ISSUE_REFERRALS -> "Influence - Referral Payments"
            SettingsIssuesItem.TYPE_ISSUE_CASHOUT -> "Influence - Cash Out"
            else -> "Influence - Other"
        }

        // The tags are, in order: the platform, a fixed build string, the user's panel locale, the
        // response score and the user identifier.
        RequestActivity.builder()
                .withRequestSubject(title)
                .withTags("android", "v.9.0.7", user.panel.locale, user.responseScore.toString(), user.identifier.toString())
                .show(this)
    }
}
