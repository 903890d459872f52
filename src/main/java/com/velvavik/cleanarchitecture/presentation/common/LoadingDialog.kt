/*
 * A dialog that shows the loading_dialog layout over a transparent window background and cannot be
 * cancelled by the user.
 */
package com.velvavik.cleanarchitecture.presentation.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater

import com.velvavik.R

class LoadingDialog(context: Context) : Dialog(context) {

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null)
    setContentView(view)

    // Back presses and outside taps are ignored, so only code can dismiss it.
    setCancelable(false)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }
}
