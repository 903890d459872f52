/*
 * Shows the app's settings menu as a one-column list and turns a tap on each entry into the
 * matching screen, a system notification-settings page or a logout. The list is rebuilt on every
 * resume from remote-config titles, a feature flag and the current user's password state. Each
 * entry carries an integer type, and onSettingsItemClick switches on that same integer to choose
 * the action. State from the activity-scoped view model is collected for the fragment's lifetime
 * and routed to per-state handlers.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager

import com.velvavik.R
import com.velvavik.VpmApplication
import com.velvavik.base.BaseFragment
import com.velvavik.cleanarchitecture.presentation.invite.InviteFriendsActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.InformationActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsCamera
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsChangePasswordActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsCreatePasswordActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsJoinGroupActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsSupportActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.SettingsTermsActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsAdapter
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItem
import com.velvavik.cleanarchitecture.presentation.settings.view.adapter.SettingsItemDecoration
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsActivityState
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel
import com.velvavik.databinding.FragmentSettingsBinding
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.session.SessionController

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Registers itself as the adapter listener, so every row tap built in updateView comes back to
 * onSettingsItemClick.
 */
class SettingsFragment : BaseFragment(), SettingsAdapter.SettingsAdapterListener {
    /**
     * Set in onCreateView, so it may only be read from onCreateView onward; onViewCreated and
     * updateView rely on that.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Scoped to the host activity, so this fragment and the activity share one view model instance
     * and one state stream.
     */
    private val viewModel: SettingsViewModel by activityViewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collector starts here, before any view exists, and is tied to the fragment lifecycle
        // rather than the view lifecycle, so it runs once per fragment instance.
        observe()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is replaced on each resume, but item content never changes the list's own
        // size, which is what fixed size assumes.
        binding.settingsRecyclerView.setHasFixedSize(true)
        // A grid with a span count of 1 lays rows out as a single vertical column.
        binding.settingsRecyclerView.layoutManager = GridLayoutManager(
            activity,
            1
        )
        binding.settingsRecyclerView.itemAnimator = DefaultItemAnimator()
        // Added once per view creation; the decoration is built from the activity's base context
        // rather than the fragment context.
        binding.settingsRecyclerView.addItemDecoration(
            SettingsItemDecoration(
                requireActivity().baseContext
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here, not in onViewCreated, lets the password row switch from create to
        // change after the user returns from SettingsCreatePasswordActivity, and picks up flag or
        // title changes.
        updateView()
    }

    private fun observe() {
        // flowWithLifecycle pauses collection below STARTED and resumes it on the next start, so
        // states emitted while stopped are not handled until the fragment is visible again.
        viewModel.mState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state: SettingsActivityState? -> handleStateChange(state) }
            .launchIn(lifecycleScope)
    }

    private fun handleStateChange(state: SettingsActivityState?) {
        // Init, ShowToast and any unlisted state take no action; the other three unwrap their
        // payload and pass it to the matching handler.
        when (state) {
            SettingsActivityState.Init -> {}
            is SettingsActivityState.IsLoading -> {
                handleLoading(state.isLoading)
            }
            is SettingsActivityState.ReceiveError -> {
                handleReceivedError(state.error)
            }
            is SettingsActivityState.ShowToast -> {}
            is SettingsActivityState.ZendeskLogout -> {
                handleZendeskLogout(state.success)
            }
            else -> {}
        }
    }

    // Item type numbers match the cases handled in onSettingsItemClick
    private fun updateView() {
        // The first entry has type 0 and no icon or title; onSettingsItemClick has no case for 0,
        // so tapping it does nothing. Insertion order below is the on-screen order.
        val settingsItems = arrayListOf(SettingsItem(0))
        settingsItems.add(
            SettingsItem(
                1,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_profile),
                FBRemoteConfig.settingsProfileTitle
            )
        )
        settingsItems.add(
            SettingsItem(
                15,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_invite_icon_inactive),
                FBRemoteConfig.settingsInviteFriendsTitle
            )
        )

        // The in-app notification centre row appears only when this flag is on, placed right after
        // the invite row.
        if (LaunchDarklyConfig.shared().showNotificationCentre) {
            settingsItems.add(
                SettingsItem(
                    16,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_notification),
                    FBRemoteConfig.settingsNotificationsTitle
                )
            )
        }

        // With no signed-in user neither password row is added, so the list skips straight from
        // invite or notification centre to the join group row.
        SessionController.sharedController().user?.let { user ->
            val hasPassword: Boolean =
                if (user.password.isNotEmpty()) true else user.hasPassword
            if (hasPassword) {
                settingsItems.add(
                    SettingsItem(
                        3,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_password),
                        FBRemoteConfig.settingsChangePasswordTitle
                    )
                )
            } else {
                settingsItems.add(
                    SettingsItem(
                        2,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_password),
                        FBRemoteConfig.settingsCreatePasswordTitle
                    )
                )
            }
        }

        settingsItems.add(
            SettingsItem(
                4,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_exclusive),
                FBRemoteConfig.settingsJoinGroupTitle
            )
        )
        settingsItems.add(
            SettingsItem(
                6,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_help),
                FBRemoteConfig.settingsSupportsTitle
            )
        )

        // Type 7 uses the same icon as the type 16 row but opens the system settings page rather
        // than an in-app screen.
        settingsItems.add(
            SettingsItem(
                7,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_settings_notification),
                FBRemoteConfig.settingsNotificationSettingsTitle
            )
        )

        settingsItems.add(
            SettingsItem(
                5,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_camera),
                FBRemoteConfig.settingsCameraSettingsTitle
            )
        )
        settingsItems.add(
            SettingsItem(
                9,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_terms),
                FBRemoteConfig.settingsTermsTitle
            )
        )
        settingsItems.add(
            SettingsItem(
                10,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_about),
                FBRemoteConfig.settingsAboutTitle
            )
        )
        settingsItems.add(
            SettingsItem(
                14,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_setting_logout),
                FBRemoteConfig.settingsLogOutTitle
            )
        )

        // A new adapter is attached every time, so any scroll position held by the old adapter is
        // dropped on resume.
        val settingsAdapter = SettingsAdapter(settingsItems, this)
        binding.settingsRecyclerView.adapter = settingsAdapter
    }

    override fun onSettingsItemClick(item: SettingsItem) {
        when (item.type) {
            // Every branch that starts an activity builds an explicit intent from the fragment
            // context; types that match no case, such as 0, fall through silently.
            1 -> startActivity(
                Intent(
                    context,
                    SettingsEditProfileActivity::class.java
                )
            )
            3 -> startActivity(
                Intent(
                    context,
                    SettingsChangePasswordActivity::class.java
                )
            )
            2 -> startActivity(
                Intent(
                    context,
                    SettingsCreatePasswordActivity::class.java
                )
            )
            7 -> {
                openPushNotificationSettings()
            }
            4 -> startActivity(
                Intent(
                    context,
                    SettingsJoinGroupActivity::class.java
                )
            )
            14 -> {
                // Steps run in order: the Zendesk logout request goes to the view model, then
                // analytics and the session are cleared, and logoutUser from the base fragment
                // runs last. Its result comes back later through the ZendeskLogout state.
                viewModel.requestZendeskLogout()
                VpmApplication.analyticsController.handleLogout()
                SessionController.sharedController().logout()
                logoutUser()
            }
            5 -> startActivity(
                Intent(
                    context,
                    SettingsCamera::class.java
                )
            )
            6 -> startActivity(
                Intent(
                    context,
                    SettingsSupportActivity::class.java
                )
            )
            9 -> startActivity(
                Intent(
                    context,
                    SettingsTermsActivity::class.java
                )
            )
            10 -> startActivity(
                Intent(
                    context,
                    InformationActivity::class.java
                )
            )
            15 -> {
                val intent = Intent(context, InviteFriendsActivity::class.java)
                startActivity(intent)
            }
            16 -> startActivity(
                Intent(
                    context,
                    NotificationsActivity::class.java
                )
            )
        }
    }

    private fun openPushNotificationSettings() {
        val intent = Intent()
        // From API 26 the system offers a page for one app's notification channels, addressed by
        // package name in an extra. Older versions open the general app details page instead,
        // addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:" + requireContext().packageName)
        }
        // Started from the fragment's context rather than through the fragment's own
        // startActivity, so requireContext throws if the fragment is detached when this runs.
        requireContext().startActivity(intent)
    }

    /**
     * These three receive the unwrapped payloads from handleStateChange: a loading flag, the error
     * object and the Zendesk logout success flag.
     */
    private fun handleLoading(loading: Boolean) {}
    private fun handleReceivedError(error: Exception) {}
    private fun handleZendeskLogout(success: Boolean) {}
}
