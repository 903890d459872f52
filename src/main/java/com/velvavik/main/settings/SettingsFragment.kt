/*
 * Builds the settings screen. It reads the signed-in user from the session, sets up a
 * single-column list and, on every resume, rebuilds the list of settings entries and attaches a
 * fresh adapter. Taps on entries come back through SettingsAdapter as the tapped item, and the
 * item's type decides which activity to open or whether to log out. Each rebuild uses the user
 * captured in onCreate, not a fresh read of the session.
 */
package com.velvavik.main.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseFragment
import com.velvavik.login.InformationActivity
import com.velvavik.main.settings.activities.SettingsCamera
import com.velvavik.main.settings.activities.SettingsChangePasswordActivity
import com.velvavik.main.settings.activities.SettingsCreatePasswordActivity
import com.velvavik.main.settings.activities.SettingsEditProfileActivity
import com.velvavik.main.settings.activities.SettingsJoinGroupActivity
import com.velvavik.main.settings.activities.SettingsSupportActivity
import com.velvavik.main.settings.activities.SettingsTermsActivity
import com.velvavik.model.database.User
import com.velvavik.model.session.SessionController

import java.util.ArrayList

class SettingsFragment : BaseFragment(), SettingsAdapter.SettingsAdapterListener {

    /**
     * Set once in onCreate from the session; updateView reads its password to choose between the
     * change-password and create-password entries.
     */
    private lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no user in the session, the fragment logs out instead of going on, so the user
        // field is only assigned when a session user exists.
        SessionController.sharedController().user.let {
            if (it != null) {
                user = it
            } else {
                logoutUser()
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_settings, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setHasFixedSize tells RecyclerView that adapter content changes do not change its own
        // size; all four calls configure the same view, looked up again by id.
        view.findViewById<RecyclerView>(R.id.settings_recycler_view).setHasFixedSize(true)

        // A span count of 1 makes the grid a single column of rows.
        view.findViewById<RecyclerView>(R.id.settings_recycler_view).layoutManager =
            GridLayoutManager(activity, 1)

        view.findViewById<RecyclerView>(R.id.settings_recycler_view).itemAnimator =
            DefaultItemAnimator()

        view.findViewById<RecyclerView>(R.id.settings_recycler_view).addItemDecoration(
            SettingsItemDecoration(
                requireActivity().baseContext
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // updateView runs here rather than in onViewCreated, so each return to this screen
        // rebuilds the entries and replaces the adapter.
        updateView()
    }

    private fun updateView() {
        // The order of the adds is the on-screen order: a section row first, then profile, one
        // password entry, join group, help, camera, terms, about and log out.
        val settingsItems = ArrayList<SettingsItem>()
        // Profile
        settingsItems.add(SettingsItem(SettingsItem.TYPE_SECTION))
        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_EDIT_PROFILE,
                activity?.resources?.getDrawable(R.drawable.ic_settings_profile),
                "Profile"
            )
        )

        // A non-empty stored password shows Change Password, and an empty one, with a count of 0,
        // shows Create Password, so exactly one of the two types is in the list.
        if (user.password.count() > 0) {
            settingsItems.add(
                SettingsItem(
                    SettingsItem.TYPE_CHANGE_PASSWORD,
                    activity?.resources?.getDrawable(R.drawable.ic_setting_password),
                    "Change Password"
                )
            )
        } else {
            settingsItems.add(
                SettingsItem(
                    SettingsItem.TYPE_CREATE_PASSWORD,
                    activity?.resources?.getDrawable(R.drawable.ic_setting_password),
                    "Create Password"
                )
            )
        }

        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_JOIN_GROUP,
                activity?.resources?.getDrawable(R.drawable.ic_setting_exclusive),
                "Join An Exclusive Group"
            )
        )


        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_HELP,
                activity?.resources?.getDrawable(R.drawable.ic_settings_help),
                "Help & Support"
            )
        )

        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_CAMERA,
                activity?.resources?.getDrawable(R.drawable.ic_setting_camera),
                "Camera Settings"
            )
        )

        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_TERMS,
                activity?.resources?.getDrawable(R.drawable.ic_setting_terms),
                "Terms & conditions"
            )
        )

        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_ABOUT,
                activity?.resources?.getDrawable(R.drawable.ic_setting_about),
                "About App"
            )
        )


        settingsItems.add(
            SettingsItem(
                SettingsItem.TYPE_LOGOUT,
                activity?.resources?.getDrawable(R.drawable.ic_setting_logout),
                "Log Out"
            )
        )

        // A new adapter is made on every call, with this fragment as its listener, so row clicks
        // reach onSettingsItemClick.
        val adapter = SettingsAdapter(settingsItems, this)
        // requireView throws if there is no view; onResume runs after onCreateView, so the list
        // view is present here.
        requireView().findViewById<RecyclerView>(R.id.settings_recycler_view).adapter = adapter

    }

    /**
     * Maps the tapped item's type to one destination; types with no branch, such as TYPE_SECTION,
     * fall through every check and do nothing.
     */
    override fun onSettingsItemClick(item: SettingsItem) {
        // Edit Profile
        val tag = "SETTINGS_TAG"
        Log.d(tag, "type: ${item.type}")
        if (item.type == SettingsItem.TYPE_EDIT_PROFILE) {
            startActivity(Intent(context, SettingsEditProfileActivity::class.java))
        }
        // Create Password
        else if (item.type == SettingsItem.TYPE_CREATE_PASSWORD) {
            startActivity(Intent(context, SettingsCreatePasswordActivity::class.java))
        }
        // Change Password
        else if (item.type == SettingsItem.TYPE_CHANGE_PASSWORD) {
            startActivity(Intent(context, SettingsChangePasswordActivity::class.java))
        }
        // Join Group
        else if (item.type == SettingsItem.TYPE_JOIN_GROUP) {
            startActivity(Intent(context, SettingsJoinGroupActivity::class.java))
        }
        // Camera Settings
        else if (item.type == SettingsItem.TYPE_CAMERA) {
            startActivity(Intent(context, SettingsCamera::class.java))
        }
        // Help & Support
        else if (item.type == SettingsItem.TYPE_HELP) {
            startActivity(Intent(context, SettingsSupportActivity::class.java))
        }
        // Terms & Conditions
        else if (item.type == SettingsItem.TYPE_TERMS) {
            startActivity(Intent(context, SettingsTermsActivity::class.java))
        }
        // About
        else if (item.type == SettingsItem.TYPE_ABOUT) {
            // About opens InformationActivity from the login package rather than a settings
            // activity.
            startActivity(Intent(context, InformationActivity::class.java))
        }
        // Logout
        else if (item.type == SettingsItem.TYPE_LOGOUT) {
            // Analytics handles the logout first, while session state still exists; then the
            // session is cleared and logoutUser runs.
            VpmApplication.analyticsController.handleLogout()
            SessionController.sharedController().logout()

            logoutUser()
        }

    }

}
