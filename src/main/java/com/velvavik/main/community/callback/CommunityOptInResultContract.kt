/*
 * Launches CommunityOptInActivity with a question response. When the activity finishes with
 * RESULT_OK, it asks the network layer to add the signed-in user to a group, then hands back the
 * response the activity returned.
 */
package com.velvavik.main.community.callback

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.velvavik.main.community.optIn.CommunityOptInActivity
import com.velvavik.model.domain.entities.CommunityQuestionResponse
import com.velvavik.model.network.NetworkController
import com.velvavik.model.session.SessionController

class CommunityOptInResultContract: ActivityResultContract<CommunityQuestionResponse, CommunityQuestionResponse?>() {
    override fun createIntent(context: Context, input: CommunityQuestionResponse) : Intent {
        val intent = Intent(context, CommunityOptInActivity::class.java)
        intent.putExtra("COMMUNITY_QUESTION",  input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?) : CommunityQuestionResponse? {
        // -1 is the value of Activity.RESULT_OK; without a logged-in user the join request is
        // skipped.
        if (resultCode == -1) {
            SessionController.sharedController().user?.let {
                // The completion callback is empty, so the outcome of the join request is ignored.
                NetworkController.sharedController().requestUserJoinGroup(it, "637655") {
                }
            }
        }
        // The extra is read for every result code; it is null when the activity returned no intent
        // or no such extra.
        return intent?.getParcelableExtra("OPT_IN_RESULT")
    }
}
