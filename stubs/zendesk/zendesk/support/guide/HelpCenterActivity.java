// Stand-in for the Zendesk Support SDK's help-centre screen (zendesk.support.guide.HelpCenterActivity),
// which the registry does not serve. The help centre is not rebuilt: the builder keeps the article
// categories and button settings it is given, and show() logs them and opens nothing.
package zendesk.support.guide;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;
import zendesk.configurations.Configuration;

public final class HelpCenterActivity
{
    private static final String TAG = "Zendesk";

    private HelpCenterActivity()
    {
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static final class Builder
    {
        private long[] categoryIds = new long[0];
        private boolean showConversationsMenuButton = true;
        private boolean contactUsButtonVisible = true;
        private boolean categoriesCollapsed = false;

        public Builder withArticlesForCategoryIds(long... categoryIds)
        {
            this.categoryIds = categoryIds.clone();
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean show)
        {
            this.showConversationsMenuButton = show;
            return this;
        }

        public Builder withContactUsButtonVisible(boolean visible)
        {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Builder withCategoriesCollapsed(boolean collapsed)
        {
            this.categoriesCollapsed = collapsed;
            return this;
        }

        public void show(Context context, Configuration... configurations)
        {
            Log.i(TAG, "help centre (not opened: no support desk in this build): categories="
                    + Arrays.toString(categoryIds)
                    + " conversationsMenuButton=" + showConversationsMenuButton
                    + " contactUsButton=" + contactUsButtonVisible
                    + " categoriesCollapsed=" + categoriesCollapsed
                    + " configurations=" + Arrays.toString(configurations));
        }
    }
}
