// Stand-in for the inBrain SDK's toolbar styling (com.inbrain.sdk.config.ToolBarConfig), which the
// registry does not serve: holds the title, colours and elevation the app sets for the wall's
// toolbar.
package com.inbrain.sdk.config;

public class ToolBarConfig
{
    private String title;
    private int toolbarColorResId;
    private int backButtonColorResId;
    private int titleColorResId;
    private boolean elevationEnabled = true;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public ToolBarConfig setToolbarColorResId(int colorResId)
    {
        this.toolbarColorResId = colorResId;
        return this;
    }

    public ToolBarConfig setBackButtonColorResId(int colorResId)
    {
        this.backButtonColorResId = colorResId;
        return this;
    }

    public ToolBarConfig setTitleColorResId(int colorResId)
    {
        this.titleColorResId = colorResId;
        return this;
    }

    public boolean isElevationEnabled()
    {
        return elevationEnabled;
    }

    public void setElevationEnabled(boolean elevationEnabled)
    {
        this.elevationEnabled = elevationEnabled;
    }
}
