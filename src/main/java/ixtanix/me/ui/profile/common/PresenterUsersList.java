/*
 * Shows a paged list of followers, friends or likers for one user, or for the session user when no
 * id is given. On screen creation the presenter builds one list adapter or reattaches the one it
 * kept, then restores the scroll place saved by onPause. loadMore asks the user API for the page
 * after the last loaded user and appends it, hiding the footer once a page comes back empty or
 * short. The request type picks both the title and the analytics screen.
 */
package ixtanix.me.ui.profile.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;

import java.util.ArrayList;
import java.util.List;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.core.constants.Limits;
import ixtanix.me.model.rest.request.UsersRequestType;
import ixtanix.me.model.rest.response.UsersListResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.ui.common.LayoutUsersListBase;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class PresenterUsersList extends BaseContentPresenter<LayoutUsersList> implements LayoutUsersListBase.LoadMoreListener {

    /**
     * Null selects the session user; see isCurrentUser and loadMore.
     */
    private final String userId;
    private final UsersRequestType requestType;

    /**
     * Transient fields are left out of Java serialization, so a restored presenter starts with no
     * adapter and position 0.
     */
    private transient UsersListAdapter usersAdapter;
    private transient int listPosition;
    /**
     * Pixel top of the first visible row, usually zero or negative, so a partly scrolled row is
     * restored as well as its index in listPosition.
     */
    private transient int itemPosition;

    public PresenterUsersList(final String userId, final UsersRequestType requestType) {
        this.userId = userId;
        this.requestType = requestType;
    }

    @Override
    protected LayoutUsersList createScreen(final Context context) {
        return new LayoutUsersList(this);
    }

    @Override
    protected void onScreenCreated(final LayoutUsersList layout) {
        // The first creation builds the adapter over an empty, growable list; later ones reuse it
        // so loaded users survive a rebuilt view and jump back to the saved place.
        if (usersAdapter == null) {
            usersAdapter = new UsersListAdapter(new ArrayList<>());
            getScreen().setAdapter(usersAdapter);
        } else {
            getScreen().setAdapter(usersAdapter);
            setSelectionFromTop();
        }
    }

    public boolean isCurrentUser() {
        return userId == null;
    }

    @Override
    public String getTitle() {
        int titleId;
        switch (requestType) {
            case followers:
                titleId = R.string.followers;
                break;
            case friends:
                titleId = R.string.friends;
                break;
            case likes:
                titleId = R.string.likes;
                break;
            default:
                // Only the three handled request types have a title; any other type throws.
                throw new IllegalArgumentException();
        }
        return Utils.capitalize(titleId);
    }

    @Override
    public void loadMore() {
        if (isAttached()) {
            User user = null;
            if (usersAdapter != null && usersAdapter.getCount() > 0) {
                user = usersAdapter.getItem(usersAdapter.getCount() - 1);
            }
            // Pages are keyed by the last loaded user's updatedAt, not by count: an empty list
            // sends 0, and if the last row has updatedAt 1500 the next request passes 1500.
            long offset = user == null ? 0 : user.getUpdatedAt();
            String requestedUserId = userId;
            if (requestedUserId == null) {
                requestedUserId = getSessionContext().getUserId();
            }
            // The API is acquired with this presenter as owner and released again in onPause.
            getUserApi().acquire(this).onResult(new RequestListener<UsersListResponse>() {
                @Override
                public void onSuccess(final UsersListResponse response) {
                    if (response.empty()) {
                        getScreen().hideFooter();
                    } else {
                        // A short page means there is nothing more to load
                        if (response.items.size() < Limits.USERS_LIMIT) {
                            getScreen().hideFooter();
                        }
                        // addUsers calls notifyDataSetChanged, so the list redraws with the new
                        // rows below the old ones.
                        usersAdapter.addUsers(response.items);
                    }
                }
            }).requestUsers(requestedUserId, requestType, offset);
        }
    }

    /**
     * Adapter over a mutable list that grows only through addUsers; the list passed in must accept
     * addAll.
     */
    static class UsersListAdapter extends BaseAdapter {

        final List<User> users;

        UsersListAdapter(final List<User> users) {
            this.users = users;
        }

        @Override
        public int getCount() {
            return users == null ? 0 : users.size();
        }

        @Override
        public User getItem(final int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(final int position) {
            return 0;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so a row is inflated and its
            // views looked up only when no row is reused.
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.applyData(getItem(position));
            return view;
        }

        public void addUsers(final List<User> items) {
            users.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views, filled by id through ButterKnife.inject when the row is inflated.
     */
    static class ViewHolder {

        @InjectView(R.id.tv_username)
        TextView tv_username;
        @InjectView(R.id.iv_avatar)
        ImageView iv_avatar;

        ViewHolder(final View view) {
            ButterKnife.inject(this, view);
        }

        void applyData(final User user) {
            tv_username.setText(Utils.capitalize(user.getLogin()));
            // Loads the avatar rounded and sized to item_avatar_size, with the male placeholder
            // for Gender.m and the female one for any other gender; the context tag groups the
            // request under that tag in Picasso.
            PicassoHelper.getPicasso().load(user.getUrl())
                         .transform(PicassoRoundedTransformation.DEFAULT)
                         .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
                         .placeholder(user.getGender() == Gender.m ? R.drawable.placeholder_male : R.drawable.placeholder_female)
                         .tag(ScreenContext.getContextTag(iv_avatar))
                         .into(iv_avatar);
        }
    }

    /**
     * Restores the saved row and pixel offset; below KitKat only the row is restored, and any
     * exception here is ignored so the screen still opens.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSelectionFromTop() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getScreen().getList().setSelectionFromTop(listPosition, itemPosition);
            } else {
                getScreen().getList().setSelection(listPosition);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        getUserApi().release(this);
        // The place is read only when rows exist, so an empty list keeps the previous values; e.g.
        // first visible row 12 with top at -40 px saves 12 and -40.
        final ListView list = getScreen().getList();
        if (list.getChildCount() > 0) {
            listPosition = list.getFirstVisiblePosition();
            final View v = list.getChildAt(0);
            itemPosition = (v == null) ? 0 : v.getTop();
        }
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        // Maps the request type to an analytics screen; any other type yields null.
        Screens screens = null;
        switch (requestType) {
            case followers:
                screens = Screens.User_list_followers;
                break;
            case friends:
                screens = Screens.User_list_following;
                break;
            case likes:
                screens = Screens.User_list_likes_for_user_object;
        }
        return screens;
    }
}
