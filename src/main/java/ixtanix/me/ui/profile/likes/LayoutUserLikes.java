/*
 * Screen that lists users in a ListView with a footer. When the user scrolls to the end it asks
 * the presenter for more, with lastOffset making sure each list size triggers loadMore only once.
 */
package ixtanix.me.ui.profile.likes;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.ixtanix.me.R;

import selvevik.uitoolkit.Views;

import ixtanix.me.ui.BaseScreen;

public class LayoutUserLikes extends BaseScreen<PresenterUserLikes> {

    @InjectView(R.id.lv_search)
    protected ListView lv_users;

    @InjectView(R.id.pb_search)
    protected ProgressBar pb_users;
    private int lastOffset;
    private View footer;

    public LayoutUserLikes(PresenterUserLikes presenter) {
        super(presenter);
        // lv_users is used straight after the super constructor, so the view injection must
        // already have run by then.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating against lv_users without attaching gives the footer the list's layout params,
        // and addFooterView adds it below.
        this.footer = inflater.inflate(R.layout.timeline_footer, lv_users, false);

        Views.show(this.footer);

        lv_users.addFooterView(footer);
        lv_users.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end is reached when the first visible position plus the visible count equals
                // the total, and the footer counts in the total.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // Each total triggers loadMore once. For example, a total of 21 calls it once,
                    // and it fires again only after the total changes, say to 41.
                    if (lastOffset != totalItemCount) {
                        lastOffset = totalItemCount;
                        presenter.loadMore();
                    }
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_users;
    }

    public void hideFooter() {
        // Hiding the footer does not remove it from the list, so it still counts toward the total
        // item count.
        Views.hide(footer);
    }

    public void setAdapter(ListAdapter adapter) {
        lv_users.setAdapter(adapter);
    }

    public ListView getList() {
        return lv_users;
    }


}
