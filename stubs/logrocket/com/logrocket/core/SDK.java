// Stand-in for the LogRocket session-recording SDK (com.logrocket.core.SDK), which the registry
// does not serve. Session recording is a hosted service and is not rebuilt here: init runs the
// caller's configuration block and keeps the app id it sets, identify keeps the user id and traits
// it is given, and nothing is recorded or sent.
package com.logrocket.core;

import android.app.Application;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class SDK
{
    private static Options options;
    private static String userId;
    private static Map<String, Object> userTraits = new HashMap<>();

    private SDK()
    {
    }

    /** The block handed to init; it fills in the options. */
    public interface OptionsConfiguration
    {
        void configure(Options options);
    }

    public static final class Options
    {
        private String appID;

        public void setAppID(String appID)
        {
            this.appID = appID;
        }
    }

    public static synchronized void init(Application application, Context context, OptionsConfiguration configuration)
    {
        Options given = new Options();
        configuration.configure(given);
        options = given;
    }

    public static synchronized void identify(String userId, Map<String, ?> traits)
    {
        SDK.userId = userId;
        userTraits = new HashMap<>(traits);
    }
}
