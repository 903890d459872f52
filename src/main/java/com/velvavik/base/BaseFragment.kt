package com.velvavik.base

import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.common.ProgressDialog
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity

/**
 * The fragment counterpart of BaseActivity: the same progress and alert dialogs, shown on the
 * hosting activity, and the way back to the login screen once the session has ended.
 */
abstract class BaseFragment : Fragment()
{
    private var progressDialog: ProgressDialog? = null

    fun showProgressDialog(title: String, message: String)
    {
        // Without an attached, running activity there is no window to show the dialog on.
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        try {
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setDialogTitle(title)
            progressDialog!!.setDialogMessage(message)
            progressDialog?.show()
        } catch (e: Exception) {
        }
    }

    fun updateProgressDialog(message: String)
    {
        try {
            if (progressDialog != null) {
                progressDialog!!.setDialogMessage(message)
            }
        } catch (e: Exception) {
        }
    }

    fun hideProgressDialog()
    {
        try {
            if (progressDialog != null) {
                progressDialog!!.dismiss()
            }
            // Clearing the reference makes later updateProgressDialog calls do nothing.
            progressDialog = null
        } catch (e: Exception) {
            Log.d("", "")
        }
    }

    fun showAlertDialog(title: String, message: String, listener: DialogInterface.OnClickListener? = null)
    {
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        try {
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogVelvavik)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.action_ok), listener)
            builder.show()
        } catch (e: Exception) {
        }
    }

    fun showAlertDialog(title: String, message: String)
    {
        showAlertDialog(title, message, null)
    }

    /**
     * Leaves for the login screen once the session has no user. The session itself is cleared by
     * the caller (SessionController.logout) where that is needed.
     */
    fun logoutUser()
    {
        val activity = activity ?: return
        if (activity is BaseActivity) {
            activity.showLoginActivity()
            return
        }
        val intent = Intent(activity, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes the whole back stack, so Back from login cannot return
        // to earlier screens.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity.finish()
    }
}
