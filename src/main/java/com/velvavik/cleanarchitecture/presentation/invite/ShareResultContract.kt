/*
 * Builds a plain-text ACTION_SEND wrapped in a chooser for sharing the invite text, and discards
 * any result.
 */
package com.velvavik.cleanarchitecture.presentation.invite

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velvavik.R

class ShareResultContract : ActivityResultContract<String, Int?>() {
    override fun createIntent(context: Context, shareText: String): Intent {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        // The chooser title comes from resources, so the user picks a sharing app each time.
        return Intent.createChooser(sharingIntent, context.resources.getString(R.string.invite_friends_title_text))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int? {
        // Every result code maps to null, so callers learn only that the chooser returned.
        return null
    }
}
