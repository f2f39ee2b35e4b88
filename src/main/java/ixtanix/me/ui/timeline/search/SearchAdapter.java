/*
 * ArrayAdapter of users for the search list, with one item_user row per user. Each row's
 * ViewHolder shows the login and loads a rounded avatar with a gender placeholder.
 */
package ixtanix.me.ui.timeline.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.entity.common.User;

import java.util.ArrayList;

import ixtanix.me.api.resources.PicassoHelper;
import ixtanix.me.ui.ScreenContext;
import ixtanix.me.utils.picasso.PicassoRoundedTransformation;

public class SearchAdapter extends ArrayAdapter<User> {

    private static final int RES_ID = R.layout.item_user;

    public SearchAdapter(Context context) {
        // Starts empty with a mutable ArrayList, so the presenter's clear and addAll calls can
        // change it.
        super(context, RES_ID, new ArrayList<User>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created only for a freshly inflated row and kept in its tag; recycled rows
        // reuse theirs.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(RES_ID, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.applyData(getItem(position));
        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.iv_avatar) ImageView iv_avatar;
        @InjectView(R.id.tv_username) TextView tv_username;

        ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }

        void applyData(User user) {
            tv_username.setText(user.getLogin());
            // The avatar is resized to a square of item_avatar_size. The placeholder is the male
            // one only for Gender.m and the female one for any other value, and the request is
            // tagged with the row's screen context tag.
            PicassoHelper.getPicasso().load(user.getUrl()).transform(PicassoRoundedTransformation.DEFAULT)
                    .resizeDimen(R.dimen.item_avatar_size, R.dimen.item_avatar_size)
                    .placeholder(user.getGender() == Gender.m ? R.drawable.placeholder_male : R.drawable.placeholder_female)
                    .tag(ScreenContext.getContextTag(tv_username))
                    .into(iv_avatar);
        }
    }

}
