package com.velvavik.cleanarchitecture.presentation.common.extensions

import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.velvavik.R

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
