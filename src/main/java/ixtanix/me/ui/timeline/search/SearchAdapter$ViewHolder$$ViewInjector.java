/*
 * Binds one search result row for SearchAdapter.ViewHolder: inject finds the avatar image and the
 * username text by id in the source and stores them in the holder's fields, and reset sets both
 * fields back to null.
 */
package ixtanix.me.ui.timeline.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class SearchAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.timeline.search.SearchAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = (TextView)view;
    }

    public static void reset(ixtanix.me.ui.timeline.search.SearchAdapter.ViewHolder target) {
        target.iv_avatar = null;
        target.tv_username = null;
    }
}
