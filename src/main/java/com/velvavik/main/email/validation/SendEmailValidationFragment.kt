/*
 * Shows the "verification email sent" screen and asks the server to send that email when the view
 * is created and whenever the primary button is pressed. The host activity must implement
 * SendValidationEmailListener; onAttach stores it, and the click handlers and network callback
 * report to it. resendEmail shows the spinner, clears the text and calls NetworkController. Its
 * callback tells the listener first, then updates the views only if the fragment is still added.
 */
package com.velvavik.main.email.validation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velvavik.R
import com.velvavik.base.BaseFragment
import com.velvavik.main.email.listener.SendValidationEmailListener
import com.velvavik.model.network.NetworkController
import com.velvavik.model.network.NetworkError
import com.velvavik.model.session.SessionController

class SendEmailValidationFragment : BaseFragment() {

    companion object {
        val EMAIL_VALIDATION_RESULT_CODE = 1000
        private const val EMAIL_VALIDATION_KEY = "EMAIL_VALIDATION_KEY"

        fun newInstance(): SendEmailValidationFragment {
            return SendEmailValidationFragment()
        }
    }

    /**
     * Assigned in onAttach, which runs before onCreateView, so the click handlers and network
     * callback can rely on it.
     */
    private lateinit var sendValidationEmailListener: SendValidationEmailListener
    private lateinit var desc: TextView
    private lateinit var spinner: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_send_email_validation, container, false)
        val backButton = view.findViewById<ImageView>(R.id.upload_complete_image_view)
        Glide.with(requireContext())
                .load(R.raw.mail)
                .into(backButton)

        val primaryButton = view.findViewById<Button>(R.id.upload_complete_primary_button)
        val secondaryButton = view.findViewById<Button>(R.id.upload_complete_secondary_button)

        primaryButton.setOnClickListener {
            sendValidationEmailListener.didPressSendEmailButton()
            resendEmail()
        }

        secondaryButton.setOnClickListener {
            sendValidationEmailListener.didPressLaterButton()
        }

        desc = view.findViewById(R.id.upload_complete_desc_text_view)

        desc.text = getString(R.string.email_validation_verify_email_sent_desc)

        spinner = view.findViewById(R.id.spinner)

        spinner.visibility = View.GONE
        // With no session user, the view is returned as is: spinner hidden, text not filled in,
        // and no email requested.
        val user = SessionController.sharedController().getUser() ?: run { return view }
        val desc = getString(R.string.email_validation_verify_email_sent_desc)
        // The string resource is used as a format pattern, with the user's email as its argument.
        val descFormat = String.format(desc, user.email)
        this.desc.text = descFormat

        // Each time the view is created, a request goes out without any button press.
        this.resendEmail()

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SendValidationEmailListener) {
            this.sendValidationEmailListener = context
        } else {
            // Fails at attach time, so a host without the listener never reaches the code that
            // uses it.
            throw ClassCastException(context.toString() + " must implement SendValidationEmailListener.")
        }
    }

    private fun resendEmail() {
        val user = SessionController.sharedController().getUser() ?: run { return }

        spinner.visibility = View.VISIBLE
        desc.text = ""

        NetworkController.sharedController().requestEmailVerificationEmail(user) { error, userEmail ->
            sendValidationEmailListener.didSendEmail(error)
            // The listener is told the outcome first. getString and the view updates below need
            // the fragment to be attached, so they are skipped once it is gone.
            if (!isAdded) return@requestEmailVerificationEmail
            spinner.visibility = View.GONE
            var desc = getString(R.string.email_validation_verify_email_sent_desc)
            // Formats with the email returned by the request, not the one read from the session.
            desc = String.format(desc, userEmail)
            this.desc.text = desc
        }
    }

}
