/*
 * Base screen for user lists with a footer row and endless scrolling. Once the last row becomes
 * visible at a new total size, loadMore is called on the presenter if it implements
 * LoadMoreListener. Item taps are logged to analytics and posted on the app bus as a
 * UserClickEvent. Subclasses supply the presenter and attach the adapter through setAdapter.
 */
package ixtanix.me.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BasePresenter;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.timeline.UserClickEvent;

public abstract class LayoutUsersListBase<T extends BasePresenter> extends BaseScreen<T>
        implements AdapterView.OnItemClickListener {

    @InjectView(R.id.lv_search)
    protected ListView lv_users;
    @InjectView(R.id.pb_search)
    protected ProgressBar pb_users;

    /**
     * Added once as a list footer; hideFooter hides it but never removes it.
     */
    private View footer;
    /**
     * Total row count at the last loadMore trigger, so the same list size triggers only once.
     */
    private int lastOffset;

    public LayoutUsersListBase(final T presenter) {
        super(presenter);
        // lv_users must already be bound when the superclass constructor returns, or the footer
        // setup below throws.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        footer = inflater.inflate(R.layout.timeline_footer, lv_users, false);
        Views.show(footer);
        lv_users.addFooterView(footer);
        lv_users.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with first visible row 10, 5 visible and 15 in total, 10 + 5 == 15, so
                // lastOffset becomes 15 and further scrolls at 15 rows are ignored until the list
                // grows. The footer counts in totalItemCount. lastOffset starts at 0, so an empty
                // list never triggers.
                if (firstVisibleItem + visibleItemCount == totalItemCount && lastOffset != totalItemCount) {
                    lastOffset = totalItemCount;
                    if (presenter instanceof LoadMoreListener) {
                        ((LoadMoreListener) presenter).loadMore();
                    }
                }
            }
        });
    }

    public void hideFooter() {
        Views.hide(footer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_users;
    }

    /**
     * The position counts the footer too; the footer row has no user, so the result there is null.
     */
    protected User getUserForPosition(int position) {
        return (User) lv_users.getAdapter().getItem(position);
    }

    /**
     * The click listener is registered only here, so rows are not clickable before an adapter is
     * set.
     */
    public void setAdapter(ListAdapter adapter) {
        lv_users.setAdapter(adapter);
        lv_users.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final User user = getUserForPosition(position);

        // Analytics is skipped for a null user, but the click event below is still posted,
        // possibly carrying null.
        if (user != null && lv_users.getAdapter() != null) {
            Analytics.logEvent(Event.USER_LIST_USER_SELECTED,
                    "List type", "Likes", "Count", String.valueOf(lv_users.getAdapter().getCount()));
        }

        App.getBus().post(new UserClickEvent(user));
    }

    public interface LoadMoreListener {
        void loadMore();
    }

    public ListView getList() {
        return lv_users;
    }

}
