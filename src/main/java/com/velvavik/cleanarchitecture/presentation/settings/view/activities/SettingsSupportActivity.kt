/*
 * Shows a one-column list of three help and support entries and sends a tap on each to its screen.
 * onCreate builds SettingsItem rows with the numeric types 11, 12 and 13 and gives them to
 * SettingsAdapter, with this activity as the listener. The adapter calls back into
 * onSettingsItemClick, which picks a destination by that type: the support request list, a
 * help-center article view or SettingsIssuesActivity.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsAdapter
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItem
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItemDecoration
import com.velvavik.databinding.ActivitySettingSupportBinding
import com.velvavik.model.session.SessionController
import androidx.core.content.ContextCompat
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

class SettingsSupportActivity : BaseActivity(), SettingsAdapter.SettingsAdapterListener {

    private lateinit var binding: ActivitySettingSupportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createSettingsToolbarWithHomeEnabled()

        supportActionBar?.title = "Help & Support"

        binding.supportRecyclerView.setHasFixedSize(true)
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        binding.supportRecyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.supportRecyclerView.itemAnimator = DefaultItemAnimator()
        binding.supportRecyclerView.addItemDecoration(SettingsItemDecoration(baseContext))

        // The type numbers set here must match the branches in onSettingsItemClick. A row whose
        // type has no branch does nothing when tapped.
        val items = ArrayList<SettingsItem>()
        items.add(SettingsItem(11, ContextCompat.getDrawable(this, R.drawable.ic_support_requests), "View my support requests"))
        items.add(SettingsItem(12, ContextCompat.getDrawable(this, R.drawable.ic_support_faq), "FAQs"))
        items.add(SettingsItem(13, ContextCompat.getDrawable(this, R.drawable.ic_support_contact), "Contact support"))

        val adapter = SettingsAdapter(items, this)
        binding.supportRecyclerView.adapter = adapter
    }

    override fun onSettingsItemClick(item: SettingsItem) {
        when (item.type) {
            11 -> {
                // Each session field falls back to an empty string, so a missing user still opens
                // the request list. For example, with no user the tags are the two fixed values
                // followed by three empty strings.
                val user = SessionController.sharedController().user
                val locale = user?.panel?.locale ?: ""
                val points = user?.responseScore ?: ""
                val userId = user?.identifier ?: ""
                val tags = listOf("android", "v.9.6.57", locale, "$points", "$userId")
                val requestSubject = "Influence - Support Request"
                // The request configuration is built first and passed to the list screen, so a new
                // request started from that list gets this subject and these tags.
                val config = RequestActivity.builder().withRequestSubject(requestSubject).withTags(*tags.toTypedArray()).config()
                RequestListActivity.builder().show(this, config)
            }
            // Only the two listed category ids are shown, with categories expanded. The
            // conversations and contact-us buttons are hidden, which leaves contact to the
            // separate Contact support row.
            12 -> HelpCenterActivity.builder().withArticlesForCategoryIds(201560929L, 202822989L).withShowConversationsMenuButton(false)
                    .withContactUsButtonVisible(false).withCategoriesCollapsed(false).show(this)
            13 -> startActivity(Intent(this, SettingsIssuesActivity::class.java))
        }
    }
}
