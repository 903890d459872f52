/*
 * Builds the email and password login screen and passes each button press to the hosting activity.
 * onAttach stores the host as an EmailLoginListener before the view is built, and the click
 * handlers set up in onCreateView call that listener.
 */
package com.velvavik.login.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.velvavik.R
import com.velvavik.login.model.listeners.EmailLoginListener

class EmailLoginFragment : Fragment() {

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the click
     * handlers always find it initialized.
     */
    private lateinit var emailLoginListener : EmailLoginListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_email_login, container, false)

        val emailTextView = view.findViewById<EditText>(R.id.login_email_edit_text)
        val passwordTextView = view.findViewById<EditText>(R.id.login_password_edit_text)

        val loginButton = view.findViewById<Button>(R.id.login_button)
        loginButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Both fields are read when the button is pressed, not when the view is built, so
                // the latest edits are included; empty fields arrive as empty strings.
                emailLoginListener.didPressLogin(emailTextView.text.toString(), passwordTextView.text.toString())
            }
        })

        val registerButton = view.findViewById<Button>(R.id.login_register)
        registerButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                emailLoginListener.didPressRegister()
            }
        })

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement EmailLoginListener fails here at attach time rather than
        // on the first click.
        if (context is EmailLoginListener) {
            emailLoginListener = context
        }
        else throw ClassCastException("$context must implement EmailLoginListener.")
    }

    companion object {
        private const val EMAIL_LOGIN_KEY = "EMAIL_LOGIN_KEY"

        fun newInstance() : EmailLoginFragment {
            return EmailLoginFragment()
        }

    }
}
