/*
 * User search screen with a result list, a progress bar and a no-results label; loading and result
 * states show them one at a time. PresenterSearch drives it through setAdapter, showLoading and
 * hideLoading, and tapping a result logs the last query and posts a UserClickEvent on the app bus.
 */
package ixtanix.me.ui.timeline.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.utils.animation.AnimationUtils;

public class LayoutSearch extends BaseScreen<PresenterSearch> implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_search) ListView lv_search;
    @InjectView(R.id.pb_search) ProgressBar pb_search;
    @InjectView(R.id.tv_no_results) TextView tv_no_results;

    public LayoutSearch(PresenterSearch presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search;
    }

    public void setSearchText(String previousText) {
    }

    public void setAdapter(SearchAdapter adapter) {
        lv_search.setAdapter(adapter);
        // The screen registers itself as click listener along with the adapter, which is why
        // onItemClick can cast the parent's adapter to SearchAdapter.
        lv_search.setOnItemClickListener(this);
    }

    public void showLoading() {
        // Whichever of list and label is on display gets swapped with the progress bar; the label
        // is chosen whenever the list is not VISIBLE.
        View v = lv_search.getVisibility() == View.VISIBLE ? lv_search : tv_no_results;
        AnimationUtils.animateVisibilityExchange(pb_search, v);
    }

    public void hideLoading(boolean isEmpty) {
        View v;
        // The view not chosen is hidden directly, so after the swap at most one of list and label
        // is visible.
        if (isEmpty) {
            v = tv_no_results;
            lv_search.setVisibility(View.INVISIBLE);
        } else {
            v = lv_search;
            tv_no_results.setVisibility(View.INVISIBLE);
        }

        AnimationUtils.animateVisibilityExchange(v, pb_search);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User item = ((SearchAdapter) parent.getAdapter()).getItem(position);
        if (item != null) {
            String query = getPresenter().text;
            // text stays null until the search field first changes; the event is then not logged,
            // but the click is still posted.
            if (query != null) {
                Analytics.logEvent(Event.FEED_SEARCH_USER_SELECTED, "Last query", query);
            }

            App.getBus().post(new UserClickEvent(item));
        }
    }

    @Override
    protected void detach(ViewGroup container) {
        super.detach(container);
    }
}
