/*
 * Names which edit-profile task is running, or None when idle.
 */
package com.velvavik.cleanarchitecture.presentation.settings.viewmodel

enum class EditProfileActivityLoading {
    GettingProfile,
    UpdatingProfile,
    None
}
