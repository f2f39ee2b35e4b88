/*
 * Shows the list of users who liked an item. The list is held by reference, and addUsers appends
 * to it in place, then tells the list view to redraw. getView inflates a row and stores a
 * ViewHolder in its tag only when there is no view to reuse. A recycled row takes its holder back
 * from the tag. The holder then binds the login, the relative time of updatedAt and the avatar
 * loaded through Picasso.
 */
package ixtanix.me.ui.timeline.users;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;

import java.util.List;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

/**
 * Users who liked one item, each with the time of the like (the user's updatedAt, which is also
 * the paging cursor). The row's item picture is hidden: every row is about the same item.
 */
class LikesAdapter extends BaseAdapter {

    final List<User> users;

    LikesAdapter(List<User> users) {
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and addUsers need a non-null list.
        return users == null ? 0 : users.size();
    }

    @Override
    public User getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_with_like, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder stored in its tag when it was inflated.
            holder = (ViewHolder) view.getTag();
        }
        holder.applyData(getItem(position));
        return view;
    }

    public void addUsers(List<User> items) {
        // The list given to the constructor is changed in place.
        users.addAll(items);
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @InjectView(R.id.tv_username)
        TextView tv_username;
        @InjectView(R.id.iv_avatar)
        ImageView iv_avatar;
        @InjectView(R.id.tv_like_date)
        TextView tv_like_date;
        @InjectView(R.id.iv_look)
        ImageView iv_look;

        ViewHolder(View view) {
            // ButterKnife fills the fields from the row's view before the lines below use them.
            ButterKnife.inject(this, view);
            // A tap anywhere on the row goes to the list's item click, which opens the user.
            iv_avatar.setClickable(false);
            tv_username.setClickable(false);
            iv_look.setVisibility(View.GONE);
        }

        void applyData(User user) {
            tv_username.setText(Utils.capitalize(user.getLogin()));
            // The time is measured from now at bind time, so the text only refreshes when the row
            // is bound again.
            tv_like_date.setText(Utils.getRelativePastTime(user.getUpdatedAt(), System.currentTimeMillis()));
            // Gender.m gets the male placeholder; any other value, null included, gets the female
            // one.
            PicassoHelper.getPicasso().load(user.getUrl())
                         .transform(PicassoRoundedTransformation.DEFAULT)
                         .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
                         .placeholder(user.getGender() == Gender.m ? R.drawable.placeholder_male : R.drawable.placeholder_female)
                         .tag(ScreenContext.getContextTag(iv_avatar))
                         .into(iv_avatar);
        }
    }
}
