/*
 * The host implements this, and each button tap calls one method with the fragment and the choice.
 */
package com.velvavik.main.community.optIn

interface CommunityOptInFragmentListener {
    fun communityAreaOptInDidChoose(communityOptInFragment: CommunityOptInFragment, optIn: Boolean)
    fun communityQuestionOptInDidChoose(communityOptInFragment: CommunityOptInFragment, optIn: Boolean)
}
