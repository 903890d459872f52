/*
 * Shows the signed-in user's profile as an editable table of rows and saves edits through
 * EditProfileViewModel. onCreate shows only a header row, starts collecting the view model's state
 * and requests the profile for the session's username. Each received or updated profile rebuilds
 * the whole table through setupTable. Saving and the back arrow both go through getUpdatedUser,
 * which copies the table's values onto a duplicate of the view model's cached user and runs its
 * error check. The ethnicity picker's result goes to the view model, while the location picker's
 * result is written straight into the city and state rows.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.velvavik.BaseConstants
import com.velvavik.R
import com.velvavik.showAlert
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.cleanarchitecture.presentation.common.extensions.showToast
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities.EthnicityActivity
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities.EthnicityResultContract
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileActivityLoading
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileActivityState
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel
import com.velvavik.core.table.model.Row
import com.velvavik.core.table.model.RowField
import com.velvavik.core.table.model.RowSearch
import com.velvavik.core.table.model.Table
import com.velvavik.model.database.Panel
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.launchDarkly.LaunchDarklyConfig
import com.velvavik.model.profile.ProfileInfo
import com.velvavik.model.profile.ProfileTableHelper
import com.velvavik.model.session.SessionController
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SettingsEditProfileActivity : Hilt_SettingsEditProfileActivity() {
    private lateinit var tableHelper: ProfileTableHelper
    private val viewModel: EditProfileViewModel by viewModels()

    private val config = FBRemoteConfig
    /**
     * Rows of the current table. setupTable replaces this list on every profile state.
     */
    private var rows = arrayListOf<Row>()
    /**
     * Title of the state row, set by setupTable from the user's panel. The location result uses it
     * to find that row again, so it must be set before a location result arrives.
     */
    private var stateText = ""
    /**
     * Attached to the email row, which cannot be edited. Tapping that row only explains, through a
     * remote-config message, why it cannot be changed.
     */
    private val handleEmailAction = {
        showAlertDialog(
            title = "Alert",
            message = config.getEditProfileEmailAlertMessage()
        )
    }
    private val handleEthnicityAction = {
        openEthnicityActivity()
    }

    /**
     * Both launchers are registered as property initializers, so registration happens during
     * construction, before the activity starts, as AndroidX requires.
     */
    private val getResultForOptIn =
        registerForActivityResult(EthnicityResultContract()) { selectedEthnicGroups ->
            selectedEthnicGroups ?: return@registerForActivityResult
            viewModel.updateUserEthnicities(selectedEthnicGroups)
        }

    private val getResultForLocation =
        registerForActivityResult(LocationActivityResultContract()) { userLocation ->
            userLocation ?: return@registerForActivityResult
            // Rows are found by title. The state row's title comes from stateText, which
            // setupTable assigns.
            val cityInput = table.rowForTitle(config.editProfileCityTitle) as RowSearch
            cityInput.value = userLocation.city
            val stateInput = table.rowForTitle(stateText) as RowField
            stateInput.value = userLocation.region

            // Only the two row values are updated, so the cached user keeps its saved values and
            // the other rows keep their edits.
            updateView()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        color = ContextCompat.getColor(this, R.color.influence_accent)
        createToolbar(true)
        supportActionBar?.setHomeAsUpIndicator(
            ContextCompat.getDrawable(
                this@SettingsEditProfileActivity,
                R.drawable.ic_settings_back_arrow
            )
        )

        tableHelper = ProfileTableHelper(this, resources)
        // Until the profile arrives, the table holds only the header with the view model's current
        // completion percentage.
        rows = arrayListOf(tableHelper.getProfileHeaderRow(viewModel.getUserProfileCompletePercentage()))
        table = Table(this, rows)

        observe()

        // Falls back to an empty username when the session has no user.
        val mUsername = SessionController.sharedController().user?.username ?: ""
        viewModel.requestUserProfile(mUsername)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            // The screen closes straight away when there is no cached user or the table matches it.
            // Otherwise the user is asked whether to save.
            if (viewModel.mUser == null) finish()
            else userHasChanges { user, hasChanges, errors ->
                if (hasChanges)
                    showUserChangesAlert(user, errors)
                else finish()
            }

        return true
    }

    /**
     * Collection runs only while the activity is at least STARTED. It is cancelled on stop and
     * restarted on start, so state changes never touch the UI while it is hidden.
     */
    private fun observe() = viewModel.mState
        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach { handleStateChange(it) }
        .launchIn(lifecycleScope)

    private fun handleStateChange(state: EditProfileActivityState) {
        when (state) {
            is EditProfileActivityState.Init -> {}
            is EditProfileActivityState.ReceivedUserProfile -> handleReceivedUserProfile(state.user)
            is EditProfileActivityState.UpdatedUserProfile -> handleUpdatedUserProfile(state.user)
            is EditProfileActivityState.ShowToast -> showToast(state.message)
            is EditProfileActivityState.IsLoading -> handleLoading(state.loadingState)
            is EditProfileActivityState.ReceiveError -> handleReceivedError(state.error)
        }
    }

    private fun handleReceivedUserProfile(user: UserDomain) = setupTable(user)
    private fun handleUpdatedUserProfile(user: UserDomain) = setupTable(user)
    /**
     * Loading states map to showing or hiding one progress dialog. The saving message comes from
     * remote config.
     */
    private fun handleLoading(state: EditProfileActivityLoading) = when (state) {
        EditProfileActivityLoading.GettingProfile -> showProgressDialog("Getting Profile")
        EditProfileActivityLoading.UpdatingProfile -> showProgressDialog(config.getEditProfileSavingMessage())
        EditProfileActivityLoading.None -> hideProgressDialog()
        else -> {}
    }

    private fun handleReceivedError(error: Exception) = showToast(error.message.toString())

    /**
     * Builds a new table each time, so any unsaved edits are dropped whenever a received or
     * updated profile arrives.
     */
    private fun setupTable(user: UserDomain) {
        rows = arrayListOf()

        val headerRow = tableHelper.getProfileHeaderRow(viewModel.getUserProfileCompletePercentage())
        val firstNameRow = tableHelper.getFirstNameRow(user.firstName)
        val lastNameRow = tableHelper.getLastNameRow(user.lastName)
        val emailRow = tableHelper.getUneditableEmailRow(user.email, handleEmailAction)
        val dobRow = tableHelper.getDobRow(value = viewModel.getBirthdayDate())
        val genderRow = tableHelper.getGenderRow(value = viewModel.getGenderString())
        val relationshipStatusRow = tableHelper.getRelationshipStatusRow(user.relationship)
        val occupationRow = tableHelper.getOccupationRow(user.occupation)
        val residentialStatusRow = tableHelper.getResidentialStatusRow(user.residential)

        rows = arrayListOf(
            headerRow,
            firstNameRow,
            lastNameRow,
            emailRow,
            dobRow,
            genderRow,
            relationshipStatusRow,
            occupationRow,
            residentialStatusRow
        )

        // Income and ethnicity rows appear only when the extendedProfiling flag is on. The
        // ethnicity row is also left out for New Zealand panels. A user with no panel still gets
        // it, because a null country is not NewZealand.
        if (LaunchDarklyConfig.shared().extendedProfiling) {
            val householdIncomeRow = tableHelper.getHouseholdIncomeRow(user.income)
            rows.add(householdIncomeRow)
            if (user.panel?.country != Panel.Country.NewZealand) {
                val ethnicityRow = tableHelper.getEthnicityRow(
                    value = viewModel.ethnicityRowValue(),
                    onTap = handleEthnicityAction
                )
                rows.add(ethnicityRow)
            }
        }

        // Ten or more children is shown as "10+"
        val childrenRow = tableHelper.getChildrenRow(if (user.numberOfChildren == 10) "10+" else user.numberOfChildren.toString())
        rows.add(childrenRow)

        // The lambda captures this user, so the location picker is launched with the country of
        // the profile that built the table.
        val cityRow = tableHelper.getCityRow(user.city) {
            onCityAction(user)
        }
        rows.add(cityRow)


        // Uses the panel's own state label when there is one, otherwise ProfileInfo.State.value.
        // getUpdatedUser repeats this choice to read the row back.
        stateText = user.panel?.stateText ?: ProfileInfo.State.value
        val stateTextPlaceHolder = user.panel?.stateTextPlaceHolder ?: ""
        val stateRow = tableHelper.getStateRow(stateText, stateTextPlaceHolder, user.state)
        rows.add(stateRow)

        // The save button runs onSaveAction, which validates before anything is sent.
        val saveRow = tableHelper.getSaveRow { onSaveAction() }
        rows.add(saveRow)

        table = Table(this, rows)
        updateView()
    }

    private fun onSaveAction() {
        hideKeyboard()
        // A non-null error string from checkForErrors blocks the save and is shown in a dialog.
        // Otherwise the edited duplicate is sent to the view model.
        getUpdatedUser { user, error ->
            if (error != null)
                showAlertDialog("Missing Data", error)
            else
                viewModel.updateUserProfile(user)
        }
    }

    private fun showUserChangesAlert(user: UserDomain, errors: String?) {
        showAlert(
            title = "Alert",
            message = "You appear to have unsaved changes, would you like to update your profile now?",
            positiveTitle = "Yes",
            positiveListener = { _, _ -> handleWantsToUpdate(user, errors) },
            cancelTitle = "No",
            cancelListener = { _, _ -> finish() }
        )
    }

    /**
     * Choosing "Yes" with validation errors lists the errors and keeps the screen open. Without
     * errors, the update is sent and the screen also stays open, to be rebuilt from the
     * UpdatedUserProfile state.
     */
    private fun handleWantsToUpdate(user: UserDomain, errors: String?) {
        if (errors != null) {
            showUserChangesErrorAlert(errors)
            return
        }
        viewModel.updateUserProfile(user)
    }

    private fun showUserChangesErrorAlert(error: String) {
        showAlert(
            title = "Alert",
            message = "Please fix the following errors before updating our profile \n\n$error",
            positiveTitle = "Ok"
        )
    }

    /**
     * Compares the edited duplicate with the cached user through hasProfileChanges. If there is no
     * cached user, completion is never called.
     */
    private fun userHasChanges(completion: (user: UserDomain, hasChanged: Boolean, errors: String?) -> Unit) =
        getUpdatedUser { user, errors ->
            viewModel.mUser?.let {
                val hasChanged = it.hasProfileChanges(user)
                completion(user, hasChanged, errors)
            }
        }

    /**
     * Works on a duplicate, so viewModel.mUser keeps the saved values, which the change check
     * needs. If mUser is null, nothing runs and completion is not called.
     */
    private fun getUpdatedUser(completion: (user: UserDomain, errors: String?) -> Unit) =
        viewModel.mUser?.duplicate()?.let {
            // Each field is read back using the same remote-config title under which setupTable
            // created its row.
            it.firstName = table.stringValueForRow(config.getEditProfileFirstNameTitle())
            it.lastName = table.stringValueForRow(config.getEditProfileLastNameTitle())
            it.email = table.stringValueForRow(config.getEditProfileEmailAddressTitle())
            (table.valueForRow(config.getEditProfileDobTitle()) as? Date)?.let {
                dob -> it.birthday = dob
            }

            // The gender text is lowercased with the default locale. Only values equal to
            // GENDER_MALE or GENDER_FEMALE are kept as they are. Anything else becomes
            // GENDER_UNSPECIFIED.
            table.stringValueForRow(config.getEditProfileGenderTitle())
                .lowercase(Locale.getDefault()).let { gender ->
                    it.gender = when (gender) {
                        BaseConstants.GENDER_MALE -> gender
                        BaseConstants.GENDER_FEMALE -> gender
                        else -> BaseConstants.GENDER_UNSPECIFIED
                    }
                }

            it.relationship = table.stringValueForRow(config.editProfileRelationshipStatusTitle)
            it.occupation = table.stringValueForRow(config.editProfileOccupationTitle)
            it.residential = table.stringValueForRow(config.editProfileResidentialStatusTitle)
            it.income = table.stringValueForRow(config.editProfileIncomeTitle)
            it.ethnicity = table.stringValueForRow(config.editProfileEthnicityTitle)

            val children = table.stringValueForRow(config.editProfileChildrenTitle)
            // Reverses the display rule in setupTable, so "10+" becomes 10 and "3" becomes 3.
            it.numberOfChildren = if (children == "10+") 10 else children.toInt()

            it.city = table.stringValueForRow(config.editProfileCityTitle)
            // Reads the state with the same title that setupTable chose for that row.
            val statePanelText = it.panel?.stateText ?: ProfileInfo.State.value
            it.state = table.stringValueForRow(statePanelText)
            it.country = it.country
            completion(it, viewModel.checkForErrors(it))
        }

    private fun openEthnicityActivity() {
        // The picker receives the available options and the current selection. Its result arrives
        // in getResultForOptIn.
        Intent(this, EthnicityActivity::class.java).also { intent ->
            intent.putExtra(
                "ETHNICITY_OPTIONS",
                viewModel.getEthnicityOptions()
            )
            intent.putExtra(
                "SELECTED_ETHNICITIES",
                viewModel.getSelectedEthnicGroups() as Serializable
            )
            getResultForOptIn.launch(intent)
        }
    }

    private fun onCityAction(user: UserDomain) {
        // The location contract takes the user's country as input. Its result fills the city and
        // state rows through getResultForLocation.
        getResultForLocation.launch(user.country)
    }

    companion object {
        private const val TAG: String = "EDIT_PROFILE_TAG"
    }
}
