/*
 * A dialog that shows the progress_dialog layout over a transparent background and cannot be
 * cancelled by the user; callers set its title and message text after it is built.
 */
package com.velvavik.cleanarchitecture.presentation.common

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.TextView

import com.velvavik.R

class ProgressDialog(context: Context) : Dialog(context) {
  init {
    val view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null)
    setContentView(view)
    setCancelable(false)
    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  /**
   * Each setter looks up its text view in the content set in init, so it works as soon as the
   * dialog exists.
   */
  fun setDialogTitle(title: String){
    findViewById<TextView>(R.id.progress_dialog_title_text_view).text = title
  }

  fun setDialogMessage(message: String){
    findViewById<TextView>(R.id.progress_dialog_message_text_view).text = message
  }

}
