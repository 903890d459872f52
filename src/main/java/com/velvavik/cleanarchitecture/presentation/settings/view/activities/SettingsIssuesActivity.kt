/*
 * Lists the support issue categories for the signed-in user and opens a Zendesk support request
 * prefilled for the category picked. onCreate reads the session user and sets up the RecyclerView.
 * onResume rebuilds the items and a new SettingsIssuesAdapter each time the screen returns. A tap
 * travels from the adapter back to onIssuesItemClick. That method maps the item type to a request
 * subject, builds tags from the user and launches RequestActivity.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItemDecoration
import com.velvavik.databinding.ActivitySettingsIssuesBinding
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

import zendesk.support.request.RequestActivity

class SettingsIssuesActivity : BaseActivity(), SettingsIssuesAdapter.SettingsIssuesAdapterListener {

    private lateinit var binding: ActivitySettingsIssuesBinding

    private lateinit var user: User


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsIssuesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The session user is read once here; when it is null, showLoginActivity is called and the
        // rest of onCreate is skipped, so the toolbar and list setup never run.
        user = SessionController.sharedController().user ?: run {
            showLoginActivity()
            return
        }

        createSettingsToolbarWithHomeEnabled()

        //---------------------------------------
        // Setup Support Recycler View
        //---------------------------------------
        binding.settingsIssuesRecyclerView.setHasFixedSize(true)
        // A span count of 1 lays the rows out as a single column, one item per row.
        binding.settingsIssuesRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.settingsIssuesRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.settingsIssuesRecyclerView.addItemDecoration(SettingsItemDecoration(baseContext))
    }

    override fun onResume() {
        super.onResume()

        //---------------------------------------
        // Create RecyclerView Items
        //---------------------------------------
        val settingsItems = ArrayList<SettingsIssuesItem>()

        // The order of these adds is the display order and the indexing the adapter uses for
        // clicks; only this first entry uses TYPE_SECTION, so it shows as a header while the rest
        // show as tappable action rows.
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_SECTION, "REPORT ISSUE"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_RESPONSE_DECLINED, "My response has been declined"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_NO_QUESTIONS, "I’m not getting new questions"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_PUSH_NOTIFICATIONS, "I'm not getting push notifications"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_UPLOAD, "I’m experiencing upload issues"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_REFERRALS, "I’m not getting paid for referrals"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_CASHOUT, "I'm waiting for cash out"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_DELETE_ACCOUNT, "I would like to delete my account"))
        settingsItems.add(SettingsIssuesItem(SettingsIssuesItem.TYPE_ISSUE_OTHER, "Other Issues"))

        // A fresh adapter is attached on every resume, so the list is rebuilt from scratch rather
        // than updated in place.
        val adapter = SettingsIssuesAdapter(settingsItems, this)

        binding.settingsIssuesRecyclerView.adapter = adapter
    }

    override fun onIssuesItemClick(item: SettingsIssuesItem) {
        //---------------------------------------
        // Create Subject
        //---------------------------------------
        val requestSubject: String = when (item.type) {
            // Each issue type gets its own subject; TYPE_ISSUE_OTHER and any type not listed here
            // fall through to the else branch.
            SettingsIssuesItem.TYPE_ISSUE_RESPONSE_DECLINED -> "Influence - Response Declined"
            SettingsIssuesItem.TYPE_ISSUE_NO_QUESTIONS -> "Influence - No Questions"
            SettingsIssuesItem.TYPE_ISSUE_PUSH_NOTIFICATIONS -> "Influence - Push Notifications"
            SettingsIssuesItem.TYPE_ISSUE_UPLOAD -> "Influence - Upload Issues"
            SettingsIssuesItem.TYPE_ISSUE_REFERRALS -> "Influence - Referral Payments"
            SettingsIssuesItem.TYPE_ISSUE_CASHOUT -> "Influence - Cash Out"
            SettingsIssuesItem.TYPE_ISSUE_DELETE_ACCOUNT -> "Influence App - Account Deletion"
            else -> "Influence - Other"
        }

        //---------------------------------------
        // Create Tags
        //---------------------------------------
        val user = user
        // A missing panel or locale becomes an empty string, so the tags array always keeps its
        // five entries in the same order.
        val locale = user.panel?.locale ?: ""
        // Concatenating with an empty string turns the numbers into text, so a responseScore of 42
        // becomes the tag "42".
        val tags = arrayOf("android", "v.9.6.57", locale, "" + user.responseScore, "" + user.identifier)

        //---------------------------------------
        // Create Zendesk Builder
        //---------------------------------------
        RequestActivity.builder()
                .withRequestSubject(requestSubject)
                .withTags(*tags)
                .show(this)
    }
}
