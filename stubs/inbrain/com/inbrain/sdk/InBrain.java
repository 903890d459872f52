// Stand-in for the inBrain survey-wall SDK (com.inbrain.sdk.InBrain), which the registry does not
// serve. The survey wall is a hosted service and is not rebuilt: the singleton keeps the
// credentials, user, language, session values, styling and callbacks it is given. Once setInBrain
// has given it credentials and a user in the running application, surveys are available, and
// showSurveys reports success and then, as a wall the user leaves at once, surveysClosed() to the
// registered callbacks (no screen is shown). Before that it answers as the real SDK does when it is
// not set up: no surveys are available, and showSurveys reports a failure. Answers arrive on the
// main thread, after the call returns.
package com.inbrain.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.inbrain.sdk.callback.InBrainCallback;
import com.inbrain.sdk.callback.StartSurveysCallback;
import com.inbrain.sdk.callback.SurveysAvailableCallback;
import com.inbrain.sdk.config.StatusBarConfig;
import com.inbrain.sdk.config.ToolBarConfig;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InBrain
{
    private static final InBrain INSTANCE = new InBrain();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<InBrainCallback> callbacks = new CopyOnWriteArrayList<>();

    // The application that was set up: an application created afresh (a new process, or Robolectric's
    // next test) starts with nothing set up.
    private Context application;
    private String clientId;
    private String clientSecret;
    private boolean isS2S;
    private String userId;
    private String language;
    private String sessionId;
    private Map<String, String> dataOptions = new HashMap<>();
    private ToolBarConfig toolBarConfig;
    private StatusBarConfig statusBarConfig;

    private InBrain()
    {
    }

    public static InBrain getInstance()
    {
        return INSTANCE;
    }

    public void setInBrain(Context context, String clientId, String clientSecret, boolean isS2S, String userId)
    {
        this.application = context.getApplicationContext();
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.isS2S = isS2S;
        this.userId = userId;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

    public void addCallback(InBrainCallback callback)
    {
        if (!callbacks.contains(callback))
        {
            callbacks.add(callback);
        }
    }

    public void removeCallback(InBrainCallback callback)
    {
        callbacks.remove(callback);
    }

    public void setInBrainValuesFor(String sessionId, Map<String, String> dataOptions)
    {
        this.sessionId = sessionId;
        this.dataOptions = dataOptions == null ? new HashMap<>() : new HashMap<>(dataOptions);
    }

    public void setToolbarConfig(ToolBarConfig config)
    {
        this.toolBarConfig = config;
    }

    public void setStatusBarConfig(StatusBarConfig config)
    {
        this.statusBarConfig = config;
    }

    /** The wall opens and is closed at once by the user; without credentials and a user it fails. */
    public void showSurveys(Context context, StartSurveysCallback callback)
    {
        if (!isSetUp(context))
        {
            mainHandler.post(() -> callback.onFail("inBrain is not set up: setInBrain was not called"));
            return;
        }
        mainHandler.post(callback::onSuccess);
        mainHandler.post(() -> callbacks.forEach(InBrainCallback::surveysClosed));
    }

    /** Surveys are on offer once credentials and a user are set. */
    public void areSurveysAvailable(Context context, SurveysAvailableCallback callback)
    {
        final boolean available = isSetUp(context);
        mainHandler.post(() -> callback.onSurveysAvailable(available));
    }

    private boolean isSetUp(Context context)
    {
        return application == context.getApplicationContext() && clientId != null && clientSecret != null && userId != null && !userId.isEmpty();
    }
}
