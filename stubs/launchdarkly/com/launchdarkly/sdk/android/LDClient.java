// Stand-in for the LaunchDarkly Android SDK's LDClient (com.launchdarkly.sdk.android), which the
// registry does not serve. A flag service lives on a server this build never reaches; its part is
// taken by the JVM system property velvavik.flags, a comma-separated list of key=value pairs (for
// example "show-notification-centre=true,invite-friends-tile-recurrence-time=24"), read at each
// variation call, so a setting made after the client started counts from then on. A flag the setting
// names answers its value (as a boolean or an int, as asked); any other flag answers the fallback
// value the caller passes, as the real client does while offline. The client keeps the config and
// user it was started with.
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
     * Returns at once, whatever the wait: the flags are read from the setting when asked for.
     */
    public static LDClient init(Application application, LDConfig config, LDUser user, int startWaitSeconds)
    {
        return new LDClient(application, config, user);
    }

    public boolean boolVariation(String flagKey, boolean defaultValue)
    {
        String value = setting(flagKey);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int intVariation(String flagKey, int defaultValue)
    {
        String value = setting(flagKey);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    /** The value velvavik.flags gives flagKey, or null when it names no such flag. */
    private static String setting(String flagKey)
    {
        for (String pair : System.getProperty("velvavik.flags", "").split(","))
        {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].trim().equals(flagKey)) return keyValue[1].trim();
        }
        return null;
    }

    @Override
    public void close() throws IOException
    {
        closed = true;
    }
}
