/*
 * Stand-in for AppsFlyer's optional licence-verification add-on (com.appsflyer:lvl), which the
 * registry does not serve: the served AppsFlyer SDK names it in code that a JVM (unlike a device)
 * resolves when the SDK starts. As a licence check it always refuses: every request is answered
 * with a failure.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL
{
    public interface resultListener
    {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL()
    {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener)
    {
        listener.onLvlFailure(new Exception("Licence verification is not available"));
    }
}
