/*
 * Binds LayoutUserLikes' list and progress bar to the views with ids lv_search and pb_search.
 * findRequiredView fails with the quoted field name if a view is missing, and reset clears both
 * fields.
 */
package ixtanix.me.ui.profile.likes;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutUserLikes$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, LayoutUserLikes target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_users'");
        target.lv_users = (ListView) view;
        view = finder.findRequiredView(source, R.id.pb_search, "field 'pb_users'");
        target.pb_users = (ProgressBar) view;
    }

    public static void reset(LayoutUserLikes target) {
        target.lv_users = null;
        target.pb_users = null;
    }
}
