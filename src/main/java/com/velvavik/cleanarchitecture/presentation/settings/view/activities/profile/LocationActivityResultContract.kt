package com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velvavik.main.location.LocationActivity
import com.velvavik.model.location.MyLocation

/**
 * Starts the location search with the user's country as the query hint. parseResult returns the
 * picked location, or null when the search was closed without a selection.
 */
class LocationActivityResultContract : ActivityResultContract<String, MyLocation?>() {
    override fun createIntent(context: Context, country: String): Intent {
        val intent = Intent(context, LocationActivity::class.java)
        intent.putExtra(LocationActivity.EXTRA_COUNTRY_HINT, country)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MyLocation? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.getParcelableExtra("hometown_location")
        }

        return null
    }
}
