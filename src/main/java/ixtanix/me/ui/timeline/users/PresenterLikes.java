/*
 * Drives a paged list of the users who liked one item, identified by its id and type. The adapter
 * outlives the screen. onScreenCreated attaches a new empty adapter the first time, and on later
 * builds it reattaches the existing one and restores the scroll offsets that onPause saved.
 * loadMore asks the user API for the page that follows the last user shown, keyed by that user's
 * updatedAt, and appends the result. It hides the footer once an empty or short page arrives.
 */
package ixtanix.me.ui.timeline.users;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ListView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.User;

import java.util.ArrayList;

import ixtanix.me.core.api.UserApi;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.common.LayoutUsersListBase;

public class PresenterLikes extends BaseContentPresenter<LayoutLikes> implements LayoutUsersListBase.LoadMoreListener {

    /**
     * Marked transient, so it is left out if the presenter is serialized; a null adapter makes
     * onScreenCreated start a fresh empty list.
     */
    private transient LikesAdapter usersAdapter;
    public final String itemId;
    private final UserApi.ItemType itemType;
    /**
     * Pixel top of the first visible row; listPosition holds that row's adapter index, and onPause
     * saves both for setSelectionFromTop.
     */
    private transient int itemPosition;
    private transient int listPosition;

    @Override
    protected int getTitleRes() {
        return R.string.likes;
    }

    public PresenterLikes(String itemId, UserApi.ItemType itemType) {
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    protected LayoutLikes createScreen(Context context) {
        return new LayoutLikes(this);
    }

    @Override
    protected void onScreenCreated(LayoutLikes screen) {
        if (usersAdapter == null) {
            usersAdapter = new LikesAdapter(new ArrayList<User>());
            getScreen().setAdapter(usersAdapter);
        } else {
            getScreen().setAdapter(usersAdapter);
            // Only the reused-adapter path has a scroll position worth restoring.
            setSelectionFromTop();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSelectionFromTop()
    {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                getScreen().getList().setSelectionFromTop(listPosition, itemPosition);
            }
            else
            {
                getScreen().getList().setSelection(listPosition);
            }
        }
        catch (Exception ignored)
        {}
    }

    @Override
    protected void onPause()
    {
        getUserApi().release(this);

        ListView list = getScreen().getList();
        // With no children, the earlier values are kept; an adapter that was never scrolled leaves
        // both at 0.
        if (list.getChildCount() > 0)
        {
            listPosition = list.getFirstVisiblePosition();
            View v = list.getChildAt(0);
            itemPosition = (v == null) ? 0 : v.getTop();
        }

        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.User_list_likes;
    }

    @Override
    public void loadMore() {
        User lastUser = null;
        if (usersAdapter != null && usersAdapter.getCount() > 0) {
            lastUser = usersAdapter.getItem(usersAdapter.getCount() - 1);
        }
        // An empty adapter sends 0 for the first page; a last user with updatedAt 1500 sends 1500
        // to continue from there.
        final long lastUpdatedAt = lastUser == null ? 0 : lastUser.getUpdatedAt();
        getUserApi().acquire(this).onResult(new RequestListener<UsersListResponse>() {

            @Override
            protected void onFail(boolean cancelled) {
                super.onFail(cancelled);
            }

            @Override
            public void onSuccess(UsersListResponse result) {
                if (result.empty()) {
                    getScreen().hideFooter();
                } else {
                    // a page shorter than 30 items is the last one
                    if (result.items.size() < 30) {
                        getScreen().hideFooter();
                    }
                    // A non-empty page is always appended, including a short final page, after its
                    // footer is hidden.
                    usersAdapter.addUsers(result.items);
                }
            }

        }).requestItemLikes(itemId, lastUpdatedAt, itemType);
    }
}
