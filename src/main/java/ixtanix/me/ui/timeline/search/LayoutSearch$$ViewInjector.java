/*
 * Binds the three views of a LayoutSearch: inject looks up the result list, the progress bar and
 * the no-results label by id in the given source and casts each into the matching screen field.
 * reset sets all three fields back to null, so the screen holds no views after it is reset.
 */
package ixtanix.me.ui.timeline.search;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutSearch$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.timeline.search.LayoutSearch target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_search, "field 'lv_search'");
        target.lv_search = (ListView)view;
        view = finder.findRequiredView(source, R.id.pb_search, "field 'pb_search'");
        target.pb_search = (ProgressBar)view;
        view = finder.findRequiredView(source, R.id.tv_no_results, "field 'tv_no_results'");
        target.tv_no_results = (TextView)view;
    }

    public static void reset(ixtanix.me.ui.timeline.search.LayoutSearch target) {
        target.lv_search = null;
        target.pb_search = null;
        target.tv_no_results = null;
    }
}
