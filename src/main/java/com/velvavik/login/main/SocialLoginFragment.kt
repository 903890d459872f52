/*
 * Shows the social login screen, runs Google sign-in and reports each outcome to the hosting
 * activity as a SocialLoginListener. onAttach stores the host as the listener. onCreateView builds
 * a sign-in client that asks for an ID token and email, reports an account already signed in, and
 * wires the buttons. The Google button launches the client's sign-in intent, whose result comes
 * back through onActivityResult and becomes either didSignInWithGoogle or socialLoginDidFail.
 */
package com.velvavik.login.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.login.model.listeners.SocialLoginListener

class SocialLoginFragment : Fragment() {

    /**
     * Assigned only inside onCreateView's activity block; signIn depends on that block having run.
     */
    private lateinit var mGoogleSignInClient : GoogleSignInClient

    private lateinit var socialLoginListener: SocialLoginListener

    private val googleButtonCLickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            signIn()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_social_login, container, false)

        val googleClientId = Constants.googleClientId

        // The ID token is requested for the client ID from Constants, so the returned account
        // carries a token for that client as well as the user's email.
        val gso = GoogleSignInOptions.Builder()
            .requestIdToken(googleClientId)
            .requestEmail()
            .build()



        // The client and all button handlers are set up only when the fragment has an activity
        // with an application context; otherwise the view is returned without handlers.
        activity?.let { activity ->
            activity.applicationContext?.let { context ->

                mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

                // An account already signed in goes straight to the listener
                val account = GoogleSignIn.getLastSignedInAccount(context)
                // Runs each time the view is created, so the listener can be told about the same
                // cached account more than once.
                account?.let {
                    handleGoogleLogin(it)
                }

                val googleLoginButton = view.findViewById<Button>(R.id.google_login_button)
                googleLoginButton.setOnClickListener(googleButtonCLickListener)

                val fbLoginButton = view.findViewById<Button>(R.id.facebook_login_button)
                fbLoginButton.setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        socialLoginListener.didPressSignInWithFacebook()
                    }
                })

                val forgottenPasswordButton = view.findViewById<Button>(R.id.login_forgotten_password)
                forgottenPasswordButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        socialLoginListener.didPressForgottenPassword()
                    }
                })

            }
        }

        return view
    }

    private fun signIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        // The request code comes from LoginActivity, and onActivityResult uses it to pick out this
        // result.
        startActivityForResult(signInIntent, LoginActivity.RC_SIGN_IN)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which the catch below handles.
            val account = completedTask.getResult(ApiException::class.java)
            handleGoogleLogin(account)
        } catch (e: ApiException) {
            // The message is the numeric status code, then a space, then the Status's string form.
            socialLoginListener.socialLoginDidFail("${e.statusCode} ${e.status}")
        }
    }

    private fun handleGoogleLogin(account: GoogleSignInAccount) {
        socialLoginListener.didSignInWithGoogle(account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, not resultCode; the task from
        // getSignedInAccountFromIntent carries success or failure itself.
        if (requestCode == LoginActivity.RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SocialLoginListener) {
            socialLoginListener = context
        }
        else throw ClassCastException("$context must implement SocialLoginListener.")
    }

    companion object {

        fun newInstance() = SocialLoginFragment ()

    }
}
