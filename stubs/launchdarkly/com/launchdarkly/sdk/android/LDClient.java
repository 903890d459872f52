// Stand-in for the LaunchDarkly Android SDK's LDClient (com.launchdarkly.sdk.android), which the
// registry does not serve. A flag service lives on a server this build never reaches, so the
// client behaves as the real one does while offline: it keeps the config and user it was started
// with and answers every flag with the fallback value the caller passes.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.sdk.LDUser;
import java.io.Closeable;
import java.io.IOException;

public class LDClient implements Closeable
{
    private final Application application;
    private final LDConfig config;
    private final LDUser user;
    private boolean closed;

    private LDClient(Application application, LDConfig config, LDUser user)
    {
        this.application = application;
        this.config = config;
        this.user = user;
    }

    /**
     * Returns at once, whatever the wait: no flags are ever fetched, so there is nothing to wait for.
     */
    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds)
    {
        return new LDClient(application, config, user);
    }

    public boolean boolVariation(String flagKey, boolean defaultValue)
    {
        return defaultValue;
    }

    public int intVariation(String flagKey, int defaultValue)
    {
        return defaultValue;
    }

    @Override
    public void close() throws IOException
    {
        closed = true;
    }
}
