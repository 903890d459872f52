/*
 * Starts TermsActivity with the given ProfileSetup under the shared extra key, and returns the raw
 * result code as the contract's output.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velvavik.model.profile.ProfileSetup

class TermsActivityContract : ActivityResultContract<ProfileSetup, Int>() {

    override fun createIntent(context: Context, input: ProfileSetup): Intent {
        return Intent(context, TermsActivity::class.java).apply {
            putExtra(TermsActivity.TERMS_CREATE_CONTRACT, input)
        }
    }
    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        // Any returned intent data is ignored; only the code reaches the caller.
        return resultCode
    }
}
