/*
 * Launches CommunityOptInActivity with a question id and turns its result into a Long.
 */
package com.velvavik.main.community.callback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.velvavik.main.community.optIn.CommunityOptInActivity

class CommunityQuestionResultContract: ActivityResultContract<Long, Long?>() {
    override fun createIntent(context: Context, input: Long) : Intent {
        val intent = Intent(context, CommunityOptInActivity::class.java)
        intent.putExtra("QUESTION_ID",  input)
        return intent
    }
    override fun parseResult(resultCode: Int, intent: Intent?) : Long? {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // hasExtra is checked first so that a missing extra yields null instead of the 0L
                // default; a cancelled or any other result code also yields null.
                intent?.takeIf { it.hasExtra("OPT_IN_RESULT") }?.getLongExtra("OPT_IN_RESULT", 0L)
            } else -> {
                null
            }
        }
    }
}
