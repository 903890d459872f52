/*
 * Shows the email login form and forwards the typed email and password, or a register request, to
 * the host activity through EmailLoginListener. onAttach sets the lateinit listener and throws
 * unless the host implements it, so it must run before any button press. The password field gets a
 * reveal button that shows only while the field has text and switches between masked and plain
 * display.
 */
package com.velvavik.cleanarchitecture.presentation.login.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.login.listeners.EmailLoginListener

class EmailLoginFragment : Fragment() {

    /**
     * Set in onAttach from the host context, and read by both button handlers.
     */
    private lateinit var emailLoginListener: EmailLoginListener
    private lateinit var passwordTextView: EditText
    private lateinit var passwordButton: ImageButton

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_email_login, container, false)
        val emailTextView = rootView.findViewById<EditText>(R.id.login_email_edit_text)
        // These views are kept as fields because the watcher and touch handler in
        // handlePasswordViewButton read them after onCreateView returns.
        passwordTextView = rootView.findViewById(R.id.login_password_edit_text)
        passwordButton = rootView.findViewById(R.id.login_password_button)
        val emailLoginButton = rootView.findViewById<Button>(R.id.login_button)
        emailLoginButton.setOnClickListener {
            emailLoginListener.didPressLogin(
                emailTextView.text.toString(),
                passwordTextView.text.toString()
            )
        }

        val changeFragmentButton = rootView.findViewById<Button>(R.id.login_register)
        changeFragmentButton.setOnClickListener { emailLoginListener.didPressRegister() }
        // Must run after the password views are found above, because it dereferences both lateinit
        // fields.
        handlePasswordViewButton()
        return rootView
    }

    private fun handlePasswordViewButton() {
        // The button starts hidden and dimmed, which matches an empty, masked field.
        passwordButton.visibility = View.INVISIBLE
        passwordButton.alpha = 0.5f

        val editTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                if (charSequence == null) return
                // Visibility follows whether there is any text: typing one character shows the
                // button, and deleting the last one hides it.
                if (charSequence.isNotEmpty()) {
                    passwordButton.visibility = View.VISIBLE
                } else {
                    passwordButton.visibility = View.INVISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        }
        passwordTextView.addTextChangedListener(editTextWatcher)

        passwordButton.setOnClickListener {  }
        // The toggle happens on ACTION_UP, and the handler returns true for every event, so it
        // consumes the whole touch.
        passwordButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A null transformation method means the password is shown in plain text, so this
                // branch masks it and dims the button; the else branch reveals it at full opacity.
                if (passwordTextView.transformationMethod == null) {
                    passwordTextView.transformationMethod = PasswordTransformationMethod()
                    passwordButton.alpha = 0.5f
                    // Puts the cursor after the last character, for example at position 8 for an
                    // 8-character password.
                    passwordTextView.setSelection(passwordTextView.length())
                } else {
                    passwordTextView.transformationMethod = null
                    passwordButton.alpha = 1f
                    passwordTextView.setSelection(passwordTextView.length())
                }
            }
            true
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EmailLoginListener) {
            emailLoginListener = context
        } else {
            throw ClassCastException("$context must implement EmailLoginListener.")
        }
    }

    companion object {
        private const val EMAIL_LOGIN_KEY = "EMAIL_LOGIN_KEY"

        fun newInstance(): EmailLoginFragment {
            return EmailLoginFragment()
        }
    }
}
