/*
 * Backs the edit-profile screen by loading and saving a user profile through two use cases and
 * publishing loading, toast, error and profile states on one StateFlow that the screen observes.
 * The last profile received is kept in memory. The ethnicity, gender and birthday helpers read
 * that cached profile, so until a load succeeds they return defaults. Ethnicity choices come from
 * remote config for the session user's panel country. Form validation gathers every failing rule
 * into one message.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvavik.Extension
import com.velvavik.cleanarchitecture.domain.common.base.BaseResult
import com.velvavik.cleanarchitecture.domain.entities.UserDomain
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCase
import com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCase
import com.velvavik.model.domain.entities.EthnicGroup
import com.velvavik.model.firebase.FBRemoteConfig
import com.velvavik.model.session.SessionController
import com.velvavik.model.validator.Validator
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class EditProfileViewModel @Inject constructor(
    private val requestUserProfileUseCase: RequestUserProfileUseCase,
    private val updateUserProfileUseCase: UpdateUserProfileUseCase
) : ViewModel() {
    /**
     * A StateFlow keeps only its latest value, so a slow collector can miss an intermediate state
     * when several are set in a row.
     */
    private val state: MutableStateFlow<EditProfileActivityState> =
        MutableStateFlow(EditProfileActivityState.Init)
    /**
     * Null until a load or update succeeds; the ethnicity, gender and birthday helpers read it.
     */
    private var user: UserDomain? = null
    val mUser: UserDomain? get() = user
    val mState: StateFlow<EditProfileActivityState> get() = state

    fun requestUserProfile(username: String) {
        viewModelScope.launch {
            // onStart shows loading before the upstream runs. catch handles only exceptions from
            // the upstream: it clears loading and shows the message, which becomes "null" when the
            // exception has none.
            requestUserProfileUseCase.execute(username)
                .onStart { setLoading(EditProfileActivityLoading.GettingProfile) }
                .catch {
                    hideLoading()
                    showToast(it.message.toString())
                }.collect {
                    hideLoading()
                    // Loading is cleared first for every result. An Error must carry an Exception
                    // as rawResponse, and results other than Error or Success change nothing else.
                    if (it is BaseResult.Error) {
                        state.value = EditProfileActivityState.ReceiveError(
                            it.rawResponse as Exception
                        )
                    } else if (it is BaseResult.Success) {
                        setUser(it.data)
                        state.value = EditProfileActivityState.ReceivedUserProfile(it.data)
                    }
                }
        }
    }

    /**
     * Follows the same flow as requestUserProfile with a different loading marker; the server's
     * returned profile replaces the cached one.
     */
    fun updateUserProfile(userDomain: UserDomain) {
        viewModelScope.launch {
            updateUserProfileUseCase.execute(userDomain)
                .onStart { setLoading(EditProfileActivityLoading.UpdatingProfile) }
                .catch {
                    hideLoading()
                    showToast(it.message.toString())
                }.collect {
                    hideLoading()
                    if (it is BaseResult.Error) {
                        state.value = EditProfileActivityState.ReceiveError(
                            it.rawResponse as Exception
                        )
                    } else if (it is BaseResult.Success) {
                        setUser(it.data)
                        state.value = EditProfileActivityState.ReceivedUserProfile(it.data)
                    }
                }
        }
    }

    private fun setLoading(loadingState: EditProfileActivityLoading) {
        state.value = EditProfileActivityState.IsLoading(loadingState)
    }

    private fun hideLoading() {
        state.value = EditProfileActivityState.IsLoading(EditProfileActivityLoading.None)
    }

    private fun showToast(message: String) {
        state.value = EditProfileActivityState.ShowToast(message)
    }

    private fun setUser(userDomain: UserDomain) {
        user = userDomain
    }

    /**
     * Does nothing before a profile is cached. It edits the cached object in place, so mUser
     * reflects the change before the save finishes.
     */
    fun updateUserEthnicities(options: ArrayList<String>) {
        val tUser = user ?: return
        val tExtGroup = ArrayList<EthnicGroup>()
        tExtGroup.addAll(options.map { EthnicGroup(it, tUser.identifier) })
        tUser.ethnicGroup = removeOutdatedEthnicities(tExtGroup)
        setUser(tUser)
        state.value = EditProfileActivityState.UpdatedUserProfile(tUser)
        // Clears loading just before updateUserProfile sets UpdatingProfile again in onStart.
        state.value = EditProfileActivityState.IsLoading(EditProfileActivityLoading.None)
        updateUserProfile(tUser)
    }

    /**
     * Each occurrence of a disallowed name removes one matching entry, so duplicates all go. For
     * example, [A, X, X] with allowed [A] becomes [A]. With no session user or panel, the allowed
     * list is empty and every entry is removed.
     */
    private fun removeOutdatedEthnicities(userEthnicGroup: List<EthnicGroup>): List<EthnicGroup> {
        val updatedEthnicGroup = ArrayList<EthnicGroup>()
        updatedEthnicGroup.addAll(userEthnicGroup)
        val userEthnicities = userEthnicGroup.map { it.ethnicity }
        val allowedEthnicities = getEthnicityOptions()

        userEthnicities.filter { !allowedEthnicities.contains(it) }.forEach { ethnicityToRemove ->
            updatedEthnicGroup.firstOrNull { it.ethnicity == ethnicityToRemove }
                ?.let { updatedEthnicGroup.remove(it) }
        }

        return updatedEthnicGroup
    }

    /**
     * Falls back to the placeholder when there is no user, the group is null or the group is
     * empty; otherwise it joins the names, e.g. "A, B".
     */
    fun ethnicityRowValue(): String {
        val tUser = user ?: return "Select ethnicity"
        val ethnicGroup = tUser.ethnicGroup ?: return "Select ethnicity"
        return if (ethnicGroup.isEmpty()) {
            "Select ethnicity"
        } else {
            ethnicGroup.joinToString(", ") { item -> item.ethnicity }
        }
    }

    /**
     * Returns an empty array when there is no session user or the user has no panel.
     */
    fun getEthnicityOptions(): Array<String> {
        val currentUser = SessionController.sharedController().user ?: return arrayOf()
        val panel = currentUser.panel ?: return arrayOf()
        val options = FBRemoteConfig.getEthnicityOptions(panel.country)
        val allEthnicities = ArrayList<String>()
        allEthnicities.addAll(options)
        return allEthnicities.toTypedArray()
    }

    fun getSelectedEthnicGroups(): ArrayList<String> {
        val selectedEthnicGroups = ArrayList<String>()
        user?.ethnicGroup?.let { selectedEthnicGroups.addAll(it.map { eth -> eth.ethnicity }) }
        return selectedEthnicGroups
    }

    fun getUserProfileCompletePercentage(): Int {
        // Reads the session user, not the cached profile, and returns 0 when there is none.
        val activeUser = SessionController.sharedController().user ?: return 0
        return Extension.round(activeUser.profileCompletionPercent, 0).intValueExact()
    }

    /**
     * Index 0 is used for male and index 1 for female, matched ignoring case. Index 2 covers any
     * other value or no cached user, so the config list needs at least three entries.
     */
    fun getGenderString(): String {
        val genderOptions = FBRemoteConfig.getEditProfileGenderOptions().toTypedArray()
        var genderString = genderOptions[2]

        user?.let { viewModelOwner ->
            if (viewModelOwner.gender.compareTo("Male", true) == 0) {
                genderString = genderOptions[0]
            } else if (viewModelOwner.gender.compareTo("Female", true) == 0) {
                genderString = genderOptions[1]
            }
        }

        return genderString
    }

    /**
     * With no cached user this is the current date and time.
     */
    fun getBirthdayDate(): Date {
        val calendar = Calendar.getInstance()
        user?.let { viewModelUser ->
            calendar.time = viewModelUser.birthday
        }
        return calendar.time
    }

    /**
     * Every rule is checked, so the message lists all failures. For example, first name "A" and an
     * empty gender give two lines, each ending in a newline. The method returns null when all
     * rules pass.
     */
    fun checkForErrors(user: UserDomain): String? {
        val errors = ArrayList<String>()

        if (user.firstName.length < 2)
            errors.add(FBRemoteConfig.getEditProfileErrorFirstName())
        if (user.lastName.length < 2)
            errors.add(FBRemoteConfig.getEditProfileErrorLastName())
        if (!Validator.isValidEmail(user.email))
            errors.add(FBRemoteConfig.getEditProfileErrorEmail())
        if (user.gender.isEmpty())
            errors.add("Please select your gender.")

        if (errors.size > 0) {
            val errorSb = StringBuilder()
            for (s in errors) {
                errorSb.append(s)
                errorSb.append("\n")
            }
            return errorSb.toString()
        }

        return null
    }
}
