/*
 * Chooses which email-validation screen to show from an int extra on the launching intent, hosts
 * that fragment, and turns the fragment's button callbacks into an activity result for the caller.
 * onCreate maps the extra through Validation.findByValue, then loads either the send-email
 * fragment or the deep-link result fragment. Later and cancel finish with RESULT_CANCELED. A
 * successful deep-link result finishes with RESULT_OK. A failed one swaps in the send-email
 * fragment so the user can request another email.
 */
package com.velvavik.main.email.validation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.velvavik.R
import com.velvavik.base.BaseActivity
import com.velvavik.main.email.enums.ValidationSuccess
import com.velvavik.main.email.listener.DeepLinkEmailValidationListener
import com.velvavik.main.email.listener.SendValidationEmailListener
import com.velvavik.model.network.NetworkError

class SendEmailValidationActivity : BaseActivity(), SendValidationEmailListener, DeepLinkEmailValidationListener {

    companion object {
        const val EMAIL_VALIDATION_INTENT = "EMAIL_VALIDATION_INTENT"
        const val EMAIL_VALIDATION_SUCCESS = "EMAIL_VALIDATION_SUCCESS"
        const val EMAIL_VALIDATION_RESULT_CODE = 529
    }

    /**
     * Stays EmailValidation when the intent carries no extras, so a plain launch shows the
     * send-email screen.
     */
    private var validation = Validation.EmailValidation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_send_email_validation)

        intent.extras?.let {
            val validationValue = it.getInt(EMAIL_VALIDATION_INTENT, 0)
            // A missing key reads as 0, and an unmapped number such as 7 makes findByValue return
            // null; both fall back to EmailValidation, while 2 gives DeepLinkFailed.
            validation = Validation.findByValue(validationValue) ?: Validation.EmailValidation
        }

        // On recreation the fragment manager restores the fragment already in the container, so
        // loading again would stack a second one there.
        if (savedInstanceState == null) when (validation) {
            Validation.EmailValidation -> this.loadEmailValidationFragment()
            Validation.DeepLinkSuccess -> this.loadDeepLinkEmailValidationFragment(ValidationSuccess.Success)
            Validation.DeepLinkFailed -> this.loadDeepLinkEmailValidationFragment(ValidationSuccess.Failed)
        }
    }

    private fun loadEmailValidationFragment() {
        val fragment = SendEmailValidationFragment.newInstance()

        supportFragmentManager.beginTransaction()
                .replace(R.id.email_validation_fragment, fragment, "EMAIL_VALIDATION_FRAGMENT")
                .commit()
    }

    private fun loadDeepLinkEmailValidationFragment(validation: ValidationSuccess) {
        val fragment = DeepLinkEmailValidationFragment.newInstance(validation)

        // Uses add, not replace, because this only runs on first creation, when the container is
        // still empty.
        supportFragmentManager.beginTransaction()
                .add(R.id.email_validation_fragment, fragment, "DEEP_LINK_EMAIL_VALIDATION_FRAGMENT")
                .commit()
    }

    // MARK: - Send Email Validation Listener Methods

    override fun didSendEmail(error: NetworkError?) {}

    override fun didPressSendEmailButton() {}

    override fun didPressLaterButton() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun didPressActionButton(validationSuccess: ValidationSuccess) {
        Log.d("EMAIL_VALIDATION", "ValidationSuccess: " + validationSuccess)
        when (validationSuccess) {
            ValidationSuccess.Success -> {
                val intent = Intent()
                // Sends the enum's ordinal rather than the constant, so the receiver must map it
                // back using ValidationSuccess's declaration order.
                intent.putExtra(EMAIL_VALIDATION_SUCCESS, validationSuccess.ordinal)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // This uses replace, so the deep-link fragment is removed from the container and
            // the new one takes its place.
            ValidationSuccess.Failed -> this.loadEmailValidationFragment()
            // Unknown (a fragment started without a valid result) leaves the screen as it is.
            ValidationSuccess.Unknown -> {}
        }
    }

    override fun didPressCancelButton() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private enum class Validation(val value: Int) {
        EmailValidation(0),
        DeepLinkSuccess(1),
        DeepLinkFailed(2);

        companion object {
            /**
             * Built once from the value-to-constant pairs; findByValue returns null for any int
             * not listed here.
             */
            private val types = values().associateBy(Validation::value)
            fun findByValue(value: Int) = types[value]
        }
    }

}
