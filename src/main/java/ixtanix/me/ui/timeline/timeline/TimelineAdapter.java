/*
 * Supplies look rows to a ListView, keeping one ViewHolder per row view in the view tag. Rows are
 * inflated from item_look_timeline_sliding; the holder extends TimeLineLookHolder with the
 * author's avatar and login, posts a UserClickEvent on the app bus when either is tapped, and logs
 * feed analytics for likes and comments. The list is replaced by setLooks or extended by
 * addLooksToBottom, each followed by notifyDataSetChanged. The holder also toggles a row menu by
 * sliding it against the username.
 */
package ixtanix.me.ui.timeline.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.look.Look;

import java.util.List;

import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.common.TimeLineLookHolder;
import ixtanix.me.ui.timeline.UserClickEvent;
import ixtanix.me.utils.Utils;

/**
 * Look's adapter
 *
 */
public class TimelineAdapter extends BaseAdapter {


    /**
     * Null until a list is supplied, which makes getCount 0; the list is held by reference, so
     * appends change the caller's list.
     */
    private List<Look> looks;
    private final SharedLookPresenter presenter;
    private final Context context;

    /**
     * Context is read once from the presenter and used for avatar colors and sizes.
     */
    public TimelineAdapter(SharedLookPresenter presenter) {
        this.presenter = presenter;
        context = presenter.getContext();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with its holder; a recycled row reuses the holder from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_look_timeline_sliding, parent, false);
            holder = new ViewHolder(convertView, presenter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Look look = getItem(position);
        holder.applyData(look, position);
        return convertView;
    }

    public void setLooks(List<Look> looks) {
        this.looks = looks;
        notifyDataSetChanged();
    }

    /**
     * With no current list the given one is adopted; afterwards addAll appends into the current
     * list, which therefore must be mutable.
     */
    public void addLooksToBottom(List<Look> looks) {
        if (this.looks == null) {
            this.looks = looks;
        } else {
            this.looks.addAll(looks);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return looks == null ? 0 : looks.size();
    }

    @Override
    public Look getItem(int position) {
        // Null when no list is set; otherwise List.get throws for an out-of-range position.
        return looks == null ? null : looks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    class ViewHolder extends TimeLineLookHolder {
        @InjectView(R.id.iv_user_avatar)
        ImageView userAvatar;

        @InjectView(R.id.tv_username)
        TextView tv_username;

        /**
         * The report button label is upper-cased once, when the holder is created.
         */
        ViewHolder(View convertView, SharedLookPresenter presenter) {
            super(convertView, presenter);
            TextView textView = (TextView) convertView.findViewById(R.id.look_report_btn);
            Utils.toUpperCase(textView);
        }

        @Override
        public void applyData(final Look look, int position) {
            super.applyData(look, position);
            Views.show(tv_username);
            // The avatar load is posted to the view's queue, so it runs after this bind returns,
            // using the look captured here.
            userAvatar.post(new Runnable() {
                @Override
                public void run() {
                    picassoHelper.showUserAvatar(look.user(), userAvatar, context.getResources().getColor(R.color.bg_garment_stub_color_light),
                            context.getResources().getDimensionPixelSize(R.dimen.size_4));
                }
            });
            tv_username.setText(look.user().getLogin());
        }

        @OnClick({R.id.iv_user_avatar, R.id.tv_username})
        public void onUserAvatarClick() {
            Analytics.logEvent(Event.FEED_USER_SELECTED);
            App.getBus().post(new UserClickEvent(look.user()));
        }

        @Override
        protected void onLikesClicked(boolean isLook, int likesCount) {
            Analytics.logEvent(Event.FEED_LIKES_OPENED,
                    "Object type", isLook ? "Look" : "Garment", "Count", String.valueOf(likesCount));
        }

        @Override
        protected void onCommentsClicked(boolean isLook, int commentsCount) {
            Analytics.logEvent(Event.FEED_COMMENTS_OPENED,
                    "Object type", isLook ? "Look" : "Garment", "Count", String.valueOf(commentsCount));
        }

        /**
         * Running animations are cleared first so a quick second tap starts from the current
         * state. With the menu invisible, it slides in from the bottom, ends VISIBLE, and the
         * username slides to the top; otherwise the menu slides down, ends INVISIBLE, and the
         * username returns. The username is given the menu's visibility from before the toggle, so
         * the two swap: menu INVISIBLE means username INVISIBLE, menu VISIBLE.
         */
        protected void onMenuClicked() {
            menuContainer.clearAnimation();
            tv_username.clearAnimation();
            int finalVisible = this.menuContainer.getVisibility();
            int finalGone = 0;
            Animation slideAnim = null;
            Animation slidePartnerAnim = null;
            if (this.menuContainer.getVisibility() == View.INVISIBLE){
                slideAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_from_bottom);
                slidePartnerAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_to_top);
                finalGone = View.VISIBLE;
            }else{
                slideAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_to_bottom);
                slidePartnerAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_from_top);
                finalGone = View.INVISIBLE;
            }


            slidePartnerAnim.setAnimationListener(new MenuAnimationListener(this.tv_username, finalVisible));
            slideAnim.setAnimationListener(new MenuAnimationListener(this.menuContainer, finalGone));

            tv_username.setAnimation(slidePartnerAnim);
            menuContainer.setAnimation(slideAnim);
            tv_username.animate();
            menuContainer.animate();
        }
    }
}
