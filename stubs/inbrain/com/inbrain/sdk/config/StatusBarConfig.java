// Stand-in for the inBrain SDK's status bar styling (com.inbrain.sdk.config.StatusBarConfig), which
// the registry does not serve: holds the colour and icon shade the app sets for the wall's status
// bar.
package com.inbrain.sdk.config;

public class StatusBarConfig
{
    private int statusBarColorResId;
    private boolean statusBarIconsLight;

    public StatusBarConfig setStatusBarColorResId(int colorResId)
    {
        this.statusBarColorResId = colorResId;
        return this;
    }

    public StatusBarConfig setStatusBarIconsLight(boolean light)
    {
        this.statusBarIconsLight = light;
        return this;
    }
}
