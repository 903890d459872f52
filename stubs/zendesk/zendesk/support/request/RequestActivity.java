// Stand-in for the Zendesk Support SDK's new-request screen (zendesk.support.request.RequestActivity),
// which the registry does not serve. The support desk is not rebuilt: the builder keeps the subject
// and tags it is given, config() hands them on, and show() logs them and opens nothing.
package zendesk.support.request;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import zendesk.configurations.Configuration;

public final class RequestActivity
{
    private static final String TAG = "Zendesk";

    private RequestActivity()
    {
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /** The settings of a new request: its subject and tags. */
    public static final class RequestConfiguration implements Configuration
    {
        private final String requestSubject;
        private final List<String> tags;

        RequestConfiguration(String requestSubject, List<String> tags)
        {
            this.requestSubject = requestSubject;
            this.tags = tags;
        }

        @Override
        public String toString()
        {
            return "subject=\"" + requestSubject + "\" tags=" + tags;
        }
    }

    public static final class Builder
    {
        private String requestSubject;
        private List<String> tags = Collections.emptyList();

        public Builder withRequestSubject(String requestSubject)
        {
            this.requestSubject = requestSubject;
            return this;
        }

        public Builder withTags(String... tags)
        {
            this.tags = Collections.unmodifiableList(Arrays.asList(tags.clone()));
            return this;
        }

        public Configuration config()
        {
            return new RequestConfiguration(requestSubject, tags);
        }

        public void show(Context context, Configuration... configurations)
        {
            Log.i(TAG, "new request (not opened: no support desk in this build): " + config()
                    + " configurations=" + Arrays.toString(configurations));
        }
    }
}
