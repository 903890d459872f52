// Stand-in for the LaunchDarkly Android SDK's LDConfig (com.launchdarkly.sdk.android), which the
// registry does not serve. It only carries the mobile key that LaunchDarklyConfig sets; nothing
// connects anywhere with it.
package com.launchdarkly.sdk.android;

public final class LDConfig
{
    private final String mobileKey;

    private LDConfig(String mobileKey)
    {
        this.mobileKey = mobileKey;
    }

    public static final class Builder
    {
        private String mobileKey;

        public Builder mobileKey(String mobileKey)
        {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build()
        {
            return new LDConfig(mobileKey);
        }
    }
}
