// Stand-in for the Zendesk core SDK (zendesk.core.Zendesk), which the registry does not serve.
// The support desk is a hosted service and is not rebuilt here: init keeps the desk URL and the
// app credentials it is given, as opaque strings, and contacts nothing.
package zendesk.core;

import android.content.Context;

public enum Zendesk
{
    INSTANCE;

    private String zendeskUrl;
    private String applicationId;
    private String oauthClientId;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId)
    {
        this.zendeskUrl = zendeskUrl;
        this.applicationId = applicationId;
        this.oauthClientId = oauthClientId;
    }
}
