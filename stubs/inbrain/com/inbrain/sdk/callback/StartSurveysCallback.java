// Stand-in for the inBrain SDK's callback for opening the survey wall
// (com.inbrain.sdk.callback.StartSurveysCallback), which the registry does not serve.
package com.inbrain.sdk.callback;

public interface StartSurveysCallback
{
    void onSuccess();

    void onFail(String message);
}
