/* Stand-in (see GetAppsReferrerClient): the callback of a referrer connection. */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener
{
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
