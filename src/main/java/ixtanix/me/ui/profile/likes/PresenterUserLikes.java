/*
 * Shows a paged list of users who liked items, either the session user's items (user is null) or
 * another user's, and turns row clicks into bus events. loadMore asks the user API for the next
 * page, using the updatedAt of the last loaded like as its cursor. It appends results to one
 * adapter that survives the screen being rebuilt, and an empty page hides the footer. onPause
 * saves the scroll offset that onScreenCreated restores when it reattaches that adapter, and it
 * also releases the API and clears the loading flag. Clicked looks are matched against the looks
 * list given to the constructor; clicked garments are found through the provider.
 */
package ixtanix.me.ui.profile.likes;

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
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import selvevik.uitoolkit.Alerts;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.model.common.UserLike;
import ixtanix.me.model.entity.garment.GarmentsProvider;
import ixtanix.me.model.rest.response.UsersLikesResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.services.analytics.Screens;
import ixtanix.me.ui.BaseContentPresenter;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.utils.Utils;

public class PresenterUserLikes extends BaseContentPresenter<LayoutUserLikes> {

    /**
     * Null means the list belongs to the session user, which is how isCurrentUser decides.
     */
    final User user;

    /**
     * Built on the first onScreenCreated and kept afterwards, so likes already loaded stay when
     * the screen is recreated.
     */
    private transient UsersListAdapter usersAdapter;

    /**
     * Filled in onPause with the adapter position of the first visible row and that row's top
     * offset in pixels, and read by setSelectionFromTop.
     */
    private transient int listPosition;
    private transient int itemPosition;

    /**
     * Keeps loadMore to one request at a time. Only onSuccess and onPause clear it, so a request
     * that never succeeds blocks further pages until the next pause.
     */
    private transient boolean isLoading;

    private transient List<Look> looks;
    private transient GarmentsProvider garments;

    public PresenterUserLikes(User user, List<Look> userLooks, GarmentsProvider garments) {
        this.user = user;
        looks = userLooks;
        this.garments = garments;
    }

    @Override
    protected LayoutUserLikes createScreen(Context context) {
        return new LayoutUserLikes(this);
    }

    @Override
    protected void onScreenCreated(LayoutUserLikes view) {
        // The first creation starts from an empty list; later creations reuse the filled adapter
        // and scroll back to the saved place.
        if (usersAdapter == null) {
            usersAdapter = new UsersListAdapter(new ArrayList<UserLike>(),
                    getPicassoHelper(), user);
            getScreen().setAdapter(usersAdapter);
        } else {
            getScreen().setAdapter(usersAdapter);
            setSelectionFromTop();
        }
    }

    //region Presenters methods
    public boolean isCurrentUser() {
        return user == null;
    }

    @Override
    public String getTitle() {
        return Utils.capitalize(R.string.likes);
    }

    public void loadMore() {
        if (!isLoading) {
            if (isAttached()) {
                isLoading = true;

                // The cursor is 0 when nothing is loaded yet. Otherwise it is the updatedAt of the
                // last row, so rows ending at updatedAt 1500 send 1500 with the request.
                long updatedAt = 0;
                UserLike lastItem = null;
                if (usersAdapter != null && usersAdapter.getCount() > 0) {
                    lastItem = usersAdapter.getItem(usersAdapter.getCount() - 1);
                }
                if (lastItem != null) {
                    updatedAt = lastItem.getUpdatedAt();
                }

                // The session user id is used when no user was given, otherwise that user's id.
                String id = isCurrentUser() ?
                        getSessionContext().getUserId() : user.getId();
                getUserApi().acquire(this).onResult(new RequestListener<UsersLikesResponse>() {
                    @Override
                    public void onSuccess(UsersLikesResponse response) {
                        isLoading = false;
                        // An empty page is taken as the end of the list and hides the footer.
                        // Anything else is appended and the list is notified.
                        if (response.isEmpty()) {
                            getScreen().hideFooter();
                        } else {
                            usersAdapter.addUserLikes(response.getItems());
                        }
                    }
                }).requestUsersLikes(id, updatedAt);
            }
        }
    }
    //endregion

    //region Utils methods

    private static Entity containEntity(List<? extends Entity> list, String serverId) {
        // This is a linear scan by server id and returns the first match. It returns null for a
        // null or empty list, a null id, or no match.
        if (list != null && !list.isEmpty() && serverId != null) {
            for (Entity entity : list) {
                if (serverId.equals(entity.serverId())) {
                    return entity;
                }
            }
        }
        return null;
    }

    private void logLikeClick(String type, boolean available) {
        if (usersAdapter != null) {
            // The analytics parameters are the object type, whether it was found, and how many
            // likes are loaded at the moment of the click.
            Map<String, String> params = new HashMap<>(4);
            params.put("Object type", type);
            params.put("Exists", String.valueOf(available));
            params.put("Count", String.valueOf(usersAdapter.getCount()));
            Analytics.logEvent(Event.USER_LIST_LIKE_SELECTED, params);

        }
    }
    //endregion

    //region Lifecycle methods
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSelectionFromTop() {
        //noinspection EmptyCatchBlock
        try {
            // KitKat and later restore both the row and its pixel offset, while older versions
            // restore the row only. Any exception is swallowed, leaving the list where it was.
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
        ListView list = getScreen().getList();
        // Position is saved only while rows are showing, so an empty list keeps the previous
        // values.
        if (list.getChildCount() > 0) {
            listPosition = list.getFirstVisiblePosition();
            View v = list.getChildAt(0);
            // The top of the first child is negative when that row is partly scrolled off, which
            // lets the restore land mid-row.
            itemPosition = (v == null) ? 0 : v.getTop();
        }
        // Releasing before clearing isLoading ties any pending response to this presenter's
        // release. The next loadMore then starts fresh.
        getUserApi().release(this);
        isLoading = false;
        super.onPause();
    }

    @Override
    protected Screens getScreenForAnalytic() {
        return Screens.User_list_likes_for_user_object;
    }
    //endregion

    class ViewHolder {
        final User user;
        final PicassoHelper picassoHelper;

        /**
         * The row currently bound. It is replaced on every applyData call because getView reuses
         * holders for other positions.
         */
        private UserLike userLike;

        @InjectView(R.id.iv_avatar)
        ImageView iv_avatar;
        @InjectView(R.id.tv_username)
        TextView tv_username;
        @InjectView(R.id.tv_like_date)
        TextView tv_like_date;
        @InjectView(R.id.iv_look)
        ImageView iv_look;

        ViewHolder(View view, PicassoHelper picassoHelper, User user,
                   List<Look> userLooks) {
            // Injection runs first, so the view fields and click bindings exist before any data is
            // applied.
            ButterKnife.inject(this, view);
            this.picassoHelper = picassoHelper;
            this.user = user;
        }

        void applyData(UserLike user) {
            this.userLike = user;
            tv_username.setText(Utils.capitalize(user.getLogin()));
            // The date shows how long ago the like happened, measured against the current clock.
            tv_like_date.setText(Utils.getRelativePastTime(user.updatedAt, System.currentTimeMillis()));

            picassoHelper.showUserAvatarInList(user.getAvatar(), user.getGender(), iv_avatar);

            picassoHelper.showUserLookInList(user.getItemUrl(), iv_look);
        }

        @SuppressWarnings("unused")
        @OnClick({R.id.tv_username, R.id.iv_avatar})
        void onUserClick() {
            if (usersAdapter != null) {
                Analytics.logEvent(Event.USER_LIST_USER_SELECTED,
                        "List type", "Likes", "Count", String.valueOf(usersAdapter.getCount()));
            }
            // userLike is set by applyData, which getView always calls before returning the row.
            App.getBus().post(new UserClickEvent(userLike.getAsUser()));
        }

        @OnClick(R.id.iv_look)
        @SuppressWarnings("unused")
        void onItemClick() {
            // Likes without an item id do nothing. Looks must exist in the presenter's looks list,
            // and their event carries only the id. Every other type goes through the garment
            // provider, and its event carries the found entity. If nothing is found, an alert is
            // shown, and both outcomes are logged.
            if (userLike.getItemId() != null) {
                if (userLike.getType() == EntityType.look) {
                    Entity look = containEntity(looks, userLike.getItemId());
                    if (look != null) {
                        logLikeClick("Look", true);
                        App.getBus().post(new UserLikeClickEvent(user, userLike.item, userLike.getItemId()));
                    } else {
                        Alerts.showMessage(R.string.content_not_found_alert_message);
                        logLikeClick("Look", false);
                    }
                } else {
                    Entity garment = garments.getGarment(userLike.getItemId());
                    if (garment != null) {
                        logLikeClick("Garment", true);
                        App.getBus().post(new UserLikeClickEvent(user, userLike.item, garment));
                    } else {
                        Alerts.showMessage(R.string.content_not_found_alert_message);
                        logLikeClick("Garment", false);
                    }
                }
            }
        }
    }

    /**
     * Adapter over one growable list of likes, appended by loadMore and rendered through
     * ViewHolder.
     */
    class UsersListAdapter extends BaseAdapter {

        final List<UserLike> userLikes;
        final User user;
        final PicassoHelper picassoHelper;

        UsersListAdapter(List<UserLike> items, PicassoHelper picassoHelper, User user) {
            this.userLikes = items;
            this.picassoHelper = picassoHelper;
            this.user = user;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return userLikes == null ? 0 : userLikes.size();
        }

        @Override
        public UserLike getItem(int position) {
            return userLikes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is made once per inflated row and stored as its tag. Recycled views keep
            // their holder and are only rebound.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_user_with_like, parent, false);
                convertView.setTag(new ViewHolder(convertView, picassoHelper, user, looks));
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.applyData(getItem(position));
            return convertView;
        }

        public void addUserLikes(List<UserLike> items) {
            // items must not be null, since addAll on a null collection throws.
            userLikes.addAll(items);
            notifyDataSetChanged();
        }
    }
}
