/*
 * Builds a one-column list of three support options and sends each tap to the matching support
 * screen. onCreate first requires a logged-in user from SessionController; if there is none, it
 * opens login and stops before the list is built. The activity passes itself to SettingsAdapter as
 * the listener, so taps come back into onSettingsItemClick. That handler reads the user for
 * request tags, so it depends on onCreate having set the user.
 */
package com.velvavik.main.settings.activities

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.main.settings.SettingsAdapter
import com.velvavik.main.settings.SettingsItem
import com.velvavik.main.settings.SettingsItemDecoration
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

import kotlinx.android.synthetic.main.activity_setting_support.*

import zendesk.support.guide.HelpCenterActivity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

class SettingsSupportActivity : BaseActivity(), SettingsAdapter.SettingsAdapterListener {

    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_support)
        this.createSettingsToolbarWithHomeEnabled()

        supportActionBar?.title = "Help & Support"
        // check user is logged in
        this.user = SessionController.sharedController().user ?: run {
            this.showLoginActivity()
            return
        }

        this.support_recycler_view.setHasFixedSize(true)
        // A span count of 1 puts one item in each row, so the grid acts as a plain vertical list.
        this.support_recycler_view.layoutManager = GridLayoutManager(this, 1)
        this.support_recycler_view.itemAnimator = DefaultItemAnimator()
        this.support_recycler_view.addItemDecoration(SettingsItemDecoration(this.baseContext))

        // The order the items are added is the order they appear: requests, FAQs, then contact.
        val settingItems: MutableList<SettingsItem> = mutableListOf()
        settingItems.add(SettingsItem(SettingsItem.TYPE_SUPPORT_REQUESTS,this.resources?.getDrawable(R.drawable.ic_support_requests), "View my support requests"))
        settingItems.add(SettingsItem(SettingsItem.TYPE_FAQ,this.resources?.getDrawable(R.drawable.ic_support_faq), "FAQs"))
        settingItems.add(SettingsItem(SettingsItem.TYPE_CONTACT_SUPPORT,this.resources?.getDrawable(R.drawable.ic_support_contact), "Contact support"))

        // Because the activity is the listener, each row tap is delivered to onSettingsItemClick
        // below.
        val zendeskAdapter = SettingsAdapter(settingItems, this)
        this.support_recycler_view.adapter = zendeskAdapter
    }

    override fun onSettingsItemClick(item: SettingsItem) {
        // initialise the correct zendesk action
        when(item.type) {
            SettingsItem.TYPE_SUPPORT_REQUESTS -> {
                // The config tags new requests with the platform, the user's panel locale, and the
                // response score and identifier as strings. It is handed to the request list
                // screen, so requests started from there carry these tags.
                val requestConfig = RequestActivity.builder().withRequestSubject("Influence - Support Request")
                    .withTags("android", "v.9.0.7", this.user.panel.locale, "${this.user.responseScore}", "${this.user.identifier}")
                    .config()

                // Opens the list of the user's existing requests rather than going straight to a
                // new request form.
                RequestListActivity.builder().show(this, requestConfig)
            }
            SettingsItem.TYPE_FAQ -> {
                // The help center is limited to two article categories, with the conversations
                // menu and contact button hidden and categories shown expanded.
                HelpCenterActivity.builder()
                    .withArticlesForCategoryIds(201560929L, 202822989L)
                    .withShowConversationsMenuButton(false)
                    .withContactUsButtonVisible(false)
                    .withCategoriesCollapsed(false)
                    .show(this)

            }
            // Contact goes to the app's own SettingsIssuesActivity, not the support SDK. Any other
            // item type is ignored, because the when has no else branch.
            SettingsItem.TYPE_CONTACT_SUPPORT -> {
                this.startActivity(Intent(this, SettingsIssuesActivity::class.java))
            }
        }
    }
}
