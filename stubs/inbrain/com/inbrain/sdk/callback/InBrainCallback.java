// Stand-in for the inBrain SDK's wall callback (com.inbrain.sdk.callback.InBrainCallback), which
// the registry does not serve: told when the survey wall closes and when rewards arrive.
package com.inbrain.sdk.callback;

import com.inbrain.sdk.model.Reward;
import java.util.List;

public interface InBrainCallback
{
    void surveysClosed();

    void surveysClosedFromPage();

    /** Returns true when the app has taken the rewards in. */
    boolean didReceiveInBrainRewards(List<Reward> rewards);
}
