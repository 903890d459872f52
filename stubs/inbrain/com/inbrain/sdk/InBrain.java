// Stand-in for the inBrain survey-wall SDK (com.inbrain.sdk.InBrain), which the registry does not
// serve. The survey wall is a hosted service and is not rebuilt: the singleton keeps the
// credentials, user, language, session values, styling and callbacks it is given, and answers as
// the real SDK does when it cannot reach its server: no surveys are available, and showSurveys
// reports a failure through its callback. Answers arrive on the main thread, after the call returns.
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

    /** The wall cannot be loaded without its server, so it never opens. */
    public void showSurveys(Context context, StartSurveysCallback callback)
    {
        final String reason = clientId == null
                ? "inBrain is not set up: setInBrain was not called"
                : "inBrain survey service is not reachable";
        mainHandler.post(() -> callback.onFail(reason));
    }

    /** Without the server there is no survey to offer. */
    public void areSurveysAvailable(Context context, SurveysAvailableCallback callback)
    {
        mainHandler.post(() -> callback.onSurveysAvailable(false));
    }
}
