// Stand-in for the Zendesk Support SDK entry point (zendesk.support.Support), which the registry
// does not serve. init only remembers the core instance it is bound to; no help-desk data is
// fetched.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support
{
    INSTANCE;

    private Zendesk zendesk;

    public void init(Zendesk zendesk)
    {
        this.zendesk = zendesk;
    }
}
