/*
 * Lists the states an edit-profile screen can report: initial, profile received or updated, a
 * loading phase, a toast message, or an error. Because it is sealed, a when over it can cover
 * every case.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel

import com.velvavik.cleanarchitecture.domain.entities.UserDomain

sealed class EditProfileActivityState {
    object Init : EditProfileActivityState()
    data class ReceivedUserProfile(val user: UserDomain) : EditProfileActivityState()
    data class UpdatedUserProfile(val user: UserDomain) : EditProfileActivityState()
    data class IsLoading(val loadingState: EditProfileActivityLoading) : EditProfileActivityState()
    data class ShowToast(val message: String) : EditProfileActivityState()
    data class ReceiveError(val error: Exception) : EditProfileActivityState()
}
