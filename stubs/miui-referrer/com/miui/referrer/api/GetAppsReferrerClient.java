/*
 * Stand-in for Xiaomi's GetApps install-referrer client (com.miui.referrer), an optional add-on that
 * the served AppsFlyer SDK names and the registry does not serve. There is no GetApps store here:
 * a connection is answered at once with "feature not supported", as on any other device.
 */
package com.miui.referrer.api;

import android.content.Context;

public final class GetAppsReferrerClient
{
    static final int FEATURE_NOT_SUPPORTED = 2;

    public static final Companion Companion = new Companion();

    private final Context context;

    private GetAppsReferrerClient(Context context)
    {
        this.context = context;
    }

    public void startConnection(GetAppsReferrerStateListener listener)
    {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED);
    }

    public void endConnection()
    {
    }

    public boolean isReady()
    {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer()
    {
        throw new IllegalStateException("Not connected to the GetApps referrer service");
    }

    public static final class Companion
    {
        public Builder newBuilder(Context context)
        {
            return new Builder(context);
        }
    }

    public static final class Builder
    {
        private final Context context;

        Builder(Context context)
        {
            this.context = context;
        }

        public GetAppsReferrerClient build()
        {
            return new GetAppsReferrerClient(context);
        }
    }
}
