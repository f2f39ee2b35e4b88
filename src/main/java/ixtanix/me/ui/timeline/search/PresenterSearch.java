/*
 * Presenter for user search: text changes from the toolbar SearchView are stored and, once at
 * least two characters long, handed to a debounced task that calls searchUsers and fills a
 * SearchAdapter. The adapter and scroll position survive screen recreation: onPause records the
 * first visible row and its offset, and onScreenCreated reattaches the same adapter and restores
 * them. When the toolbar is set up again, the stored query is put back into the SearchView.
 */
package ixtanix.me.ui.timeline.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ixtanix.me.R;

import ixtanix.me.core.api.UserApi;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.utils.UiUtils;

public class PresenterSearch extends BaseContentPresenter<LayoutSearch> {

    /**
     * Latest query text; null until the SearchView reports a change.
     */
    transient String text;
    int listPosition;
    int listOffset;
    private transient SearchAdapter adapter;
    /**
     * Created in onScreenCreated, so text changes before then schedule nothing.
     */
    private transient Runnable searchTask;

    @Override
    protected LayoutSearch createScreen(Context context) {
        return new LayoutSearch(this);
    }

    @Override
    protected void onScreenCreated(LayoutSearch screen) {
        if (adapter == null) {
            adapter = new SearchAdapter(getActivity());
            screen.setAdapter(adapter);
        } else {
            screen.setAdapter(adapter);
            setSelectionFromTop();
        }

        // The task reads the text field when it runs, so it searches the latest text, not the text
        // at scheduling time.
        searchTask = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    searchUsersRequest(text);
                }
            }
        };
    }

    public void onSearchTextChanged(String newText) {
        text = newText;
        // Needs at least 2 characters: "a" is stored but schedules nothing, while "ab" passes the
        // task to the UI helper's debounce with a 666 ms delay.
        if (text.length() > 1 && getActivity() != null && searchTask != null) {
            getActivity().getUiHelper().debounce(searchTask, 666);
        }
    }

    private void searchUsersRequest(String query) {
        // Checked again because the task reads text when it runs, and text may have shrunk below
        // two characters since scheduling.
        if (query != null && query.length() >= 2) {
            getScreen().showLoading();
            getUserApi().
                    acquire(this)
                    .<UsersListResponse>onResult(
                            new RequestListener<UsersListResponse>() {
                                @Override
                                public void onSuccess(UsersListResponse data) {
                                    // Old results are cleared only when a response arrives; a null
                                    // response or a count of 0 shows the no-results label.
                                    adapter.clear();
                                    if (data != null && data.count > 0) {
                                        adapter.addAll(data.items);
                                        getScreen().hideLoading(false);
                                    } else {
                                        getScreen().hideLoading(true);
                                    }
                                }
                            })
                    .searchUsers(query);
        }
    }

    @Override
    protected void onPause() {
        getUserApi().release(this);
        ListView list = getScreen().lv_search;
        // Position is recorded only while rows are laid out; otherwise the previous values stay.
        // The offset is the first row's top, negative when that row is partly scrolled off.
        if (list.getChildCount() > 0) {
            this.listPosition = list.getFirstVisiblePosition();
            View v = list.getChildAt(0);
            this.listOffset = (v == null) ? 0 : v.getTop();
        }
        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSelectionFromTop() {
        try {
            // Below KitKat only the position is restored, without the pixel offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getScreen().lv_search.setSelectionFromTop(listPosition, listOffset);
            } else {
                getScreen().lv_search.setSelection(listPosition);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.Feed_search;
    }

    protected void setupToolBar(boolean toAttach) {
        super.setupToolBar(toAttach);
        Toolbar toolbar = getToolbarHolder().getToolbar();
        Menu menu = toolbar.getMenu();
        // The menu is cleared on both attach and detach, so the search item exists only while this
        // screen is attached.
        menu.clear();
        if (toAttach) {

            toolbar.setOnMenuItemClickListener(null);
            toolbar.inflateMenu(R.menu.search_menu);
            final SearchView sv_search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search));

            sv_search.setIconifiedByDefault(false);
            // A stored query is put back without submitting; with none, the search button is
            // clicked to open the field.
            if (this.text != null) {
                sv_search.setQuery(this.text, false);
            } else {
                sv_search.findViewById(R.id.search_button).callOnClick();
            }

            sv_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    MenuItemCompat.collapseActionView(getToolbarHolder().getToolbar().getMenu().findItem(R.id.action_search));
                    UiUtils.hideKeyBoard(getScreen().getView());
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    onSearchTextChanged(newText);
                    return true;
                }
            });
        } else {
            UiUtils.hideKeyBoard(getScreen().getView());
        }
    }
}
