/*
 * Launches the Intent the caller built, without changing it, and reads back the list of selected
 * ethnicities.
 */
package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.ethnicities

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.util.ArrayList

class EthnicityResultContract: ActivityResultContract<Intent, ArrayList<String>?>() {
    override fun createIntent(context: Context, intent: Intent): Intent {
        return intent
    }

    /**
     * A list comes back only with RESULT_OK and an intent that has data; otherwise the result is
     * null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String>? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getStringArrayListExtra(EthnicityActivity.SELECTED_ETHNICITIES)
        }

        return null
    }
}
