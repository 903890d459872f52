/*
 * Offers Google and Facebook sign-in plus a forgotten-password action, and reports the outcomes to
 * the host activity through SocialLoginListener. For Google, signIn starts the client's sign-in
 * intent with RC_SIGN_IN. onActivityResult matches that code and builds the account task, and
 * handleSignInResult then passes the account or a failure message to the listener. onAttach sets
 * the listener and throws unless the host implements it.
 */
package com.velvavik.cleanarchitecture.presentation.login.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.velvavik.Constants
import com.velvavik.R
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity
import com.velvavik.cleanarchitecture.presentation.login.listeners.SocialLoginListener

class SocialLoginFragment: Fragment() {

    /**
     * Assigned in onCreateView inside the same block that wires the Google button, so the client
     * is already set whenever that button can be pressed.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    private lateinit var socialLoginListener: SocialLoginListener
    
    private val googleButtonCLickListener = View.OnClickListener { signIn() }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_social_login, container, false)
        val clientId = Constants.googleClientId
        Log.d("LOGIN_TAG", "clientId: $clientId")
        // Requests an ID token for the configured client ID together with the user's email, so the
        // returned account carries both.
        val gso = GoogleSignInOptions.Builder()
                .requestIdToken(clientId)
                .requestEmail()
                .build()

        // If the fragment has no activity yet, none of the three buttons gets a click handler.
        activity?.applicationContext?.let { context ->
            mGoogleSignInClient = GoogleSignIn.getClient(context, gso)

            val googleLoginButton = rootView.findViewById<Button>(R.id.google_login_button)
            googleLoginButton.setOnClickListener(googleButtonCLickListener)

            val facebookLoginButton = rootView.findViewById<Button>(R.id.facebook_login_button)
            facebookLoginButton.setOnClickListener { socialLoginListener.didPressSignInWithFacebook() }

            val forgottenPassword = rootView.findViewById<Button>(R.id.login_forgotten_password)
            forgottenPassword.setOnClickListener { socialLoginListener.didPressForgottenPassword() }
        }


        return rootView
    }

    private fun signIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        // Started from the fragment itself, so this fragment's onActivityResult receives the
        // result under LoginActivity.RC_SIGN_IN.
        startActivityForResult(signInIntent, LoginActivity.RC_SIGN_IN)
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult with ApiException rethrows a failed sign-in as that exception instead of
            // returning an account.
            val account = completedTask.getResult(ApiException::class.java)
            handleGoogleLogin(account)
        } catch (e: ApiException) {
            Log.d("LOGIN_TAG", "${e.statusCode} ${e.status}")
            // A cancellation by the user gets a readable message, and any other failure reports
            // the raw status code and status.
            if (e.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                socialLoginListener.socialLoginDidFail("Sign in with Google failed:\n\nOperation Cancelled")
            } else {
                socialLoginListener.socialLoginDidFail("${e.statusCode} ${e.status}")
            }
        }
    }

    private fun handleGoogleLogin(account: GoogleSignInAccount) {
        socialLoginListener.didSignInWithGoogle(account)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the Google sign-in request code are handled here; results for any other
        // request code only reach super.
        if (requestCode == LoginActivity.RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SocialLoginListener) {
            socialLoginListener = context
        } else {
            throw ClassCastException("$context must implement SocialLoginListener.")
        }
    }

    companion object {
        fun newInstance(): SocialLoginFragment {
            return SocialLoginFragment()
        }
    }
}
