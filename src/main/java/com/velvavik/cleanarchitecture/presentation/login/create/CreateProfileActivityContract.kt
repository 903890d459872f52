/*
 * Declares an activity-result contract that starts CreateProfileActivity with the LoginHelper
 * under the "Social_Account" extra and returns only the raw result code, ignoring any returned
 * Intent.
 */
package com.velvavik.cleanarchitecture.presentation.login.create

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velvavik.model.social.LoginHelper

class CreateProfileActivityContract: ActivityResultContract<LoginHelper, Int>() {

    override fun createIntent(context: Context, input: LoginHelper): Intent {
        val intent = Intent(context, CreateProfileActivity::class.java)
        intent.putExtra("Social_Account", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        return resultCode
    }

}
