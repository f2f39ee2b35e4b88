/*
 * RecyclerView adapter that lists users as friend rows followed by one blank spacer row at the
 * end. Each row shows the login name, a round avatar and the follow state. Tapping a row posts a
 * UserClickEvent on the app bus. Tapping the star reports the user to the FollowUserListener and
 * then redraws the star from the user's following flag.
 */
package ixtanix.me.ui.settings.fbfriends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;

import java.util.List;

import ixtanix.me.App;
import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    /**
     * The list is held by reference, not copied. RecyclerView shows changes to it only after the
     * adapter is notified.
     */
    List<User> users;
    Context context;
    FollowUserListener listener;

    public FriendsAdapter(List<User> users, Context context, FollowUserListener listener) {
        this.users = users;
        this.context = context;
        this.listener = listener;
    }

    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder rc;
        // Positions below users.size() get an inflated friend row. The single extra position gets
        // the spacer holder.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_fb_friends, parent, false);
            rc = new FriendViewHolder(v);
        } else {
            View v = new View(context);
            // A plain view with no content, sized to the profile title height, which leaves blank
            // space after the last friend.
            v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.user_profile_title_height)));
            rc = new VHHeader(v);
        }
        return rc;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer holder has nothing to bind. Friend positions match list indices directly, so
        // getItem never sees the spacer position.
        if (holder instanceof FriendViewHolder)
            ((FriendViewHolder) holder).applyData(getItem(position));
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the spacer: 3 users give 4 items, with rows at 0 to 2 and the spacer
        // at 3. A null list gives 0, so isPositionHeader, which reads users.size(), is never
        // called.
        return users == null ? 0 : users.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Despite the type name, the spacer sits after the last user, at index users.size().
        return position == users.size();
    }

    class VHHeader extends RecyclerView.ViewHolder {
        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_avatar)
        ImageView iv_avatar;

        @InjectView(R.id.tv_username)
        TextView tv_username;

        @InjectView(R.id.iv_star)
        TextView iv_star;

        @InjectView(R.id.root)
        View root;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Listeners are replaced on every bind, so a recycled holder always acts on the user it
         * currently shows.
         */
        void applyData(final User user) {
            tv_username.setText(user.getLogin());
            // Loads the avatar rounded and at the item avatar size. The placeholder is male for
            // Gender.m and female for anything else. Each load is tagged with the row's screen
            // context so Picasso can group it by screen.
            PicassoHelper.getPicasso().load(user.getUrl())
                    .transform(PicassoRoundedTransformation.DEFAULT)
                    .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
                    .placeholder(user.getGender() == Gender.m ? R.drawable.placeholder_male : R.drawable.placeholder_female)
                    .tag(ScreenContext.getContextTag(root))
                    .into(iv_avatar);
            root.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    App.getBus().post(new UserClickEvent(user));
                }
            });
            iv_star.setSelected(user.isFollowing());
            iv_star.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // follow() rereads user.isFollowing() after the listener runs, so the star
                    // shows whatever following state the listener leaves on the user.
                    listener.onUserFollow(user);
                    follow(user.isFollowing());
                }
            });
            follow(user.isFollowing());

        }

        /**
         * True shows the unfollow label and selects the star; false shows the follow label and
         * deselects it.
         */
        public void follow(boolean follow) {
            if (follow) {
                iv_star.setText(R.string.unfollow_button);
                iv_star.setSelected(true);
            } else {
                iv_star.setText(R.string.follow_button);
                iv_star.setSelected(false);
            }
        }
    }

    /**
     * Called on a star tap with the user of the row that was tapped.
     */
    public interface FollowUserListener {
        void onUserFollow(User user);
    }
}
