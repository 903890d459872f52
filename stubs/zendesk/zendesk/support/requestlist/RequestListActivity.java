// Stand-in for the Zendesk Support SDK's request-list screen
// (zendesk.support.requestlist.RequestListActivity), which the registry does not serve. The support
// desk is not rebuilt: show() logs the configurations it is given (e.g. the new-request subject and
// tags) and opens nothing.
package zendesk.support.requestlist;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import zendesk.configurations.Configuration;

public final class RequestListActivity
{
    private static final String TAG = "Zendesk";

    private RequestListActivity()
    {
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        public void show(Context context, Configuration... configurations)
        {
            Log.i(TAG, "request list (not opened: no support desk in this build): configurations="
                    + Arrays.toString(configurations));
        }
    }
}
