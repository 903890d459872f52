/*
 * Wraps an activity so that calling it runs onContinueAction.
 */
package com.velvavik.cleanarchitecture.presentation.login.create

internal class DebugTableAction(private val activity: CreateProfileActivity) : () -> Unit{
    override fun invoke() {
        activity.onContinueAction()
    }
}
