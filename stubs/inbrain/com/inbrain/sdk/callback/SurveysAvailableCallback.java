// Stand-in for the inBrain SDK's answer to areSurveysAvailable
// (com.inbrain.sdk.callback.SurveysAvailableCallback), which the registry does not serve.
package com.inbrain.sdk.callback;

public interface SurveysAvailableCallback
{
    void onSurveysAvailable(boolean available);
}
