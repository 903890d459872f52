package com.velvavik.cleanarchitecture.presentation.common.extensions

import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.velvavik.R

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The toast stays on screen for the long duration.
 */
fun Context.showToast(message: String) {
  this.let { context ->
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
  }
}

/**
 * One-button alert; OK only dismisses it. The AppCompat builder needs an AppCompat-themed context,
 * such as an activity.
 */
fun Context.showGenericAlertDialog(message: String) {
  this.let { context ->
    val builder = AlertDialog.Builder(context)
    builder.setMessage(message)
    builder.setPositiveButton(
      this.getString(R.string.action_ok)
    ) { dialog, _ ->
      dialog.dismiss()
    }

    // Creates and shows the dialog in one call.
    builder.show()
  }
}

/**
 * A StateFlow collected with flowWithLifecycle hands its current state again each time the screen
 * restarts. This lets each state object through once, so a one-shot state, such as a dialog or a
 * started screen, is not handled a second time when the user returns.
 */
fun <T> Flow<T>.withoutReplays(): Flow<T> = distinctUntilChanged { old, new -> old === new }
