/*
 * Binds the nine views shared by every garment screen from a source, casting each to the type its
 * field expects. It attaches debouncing click listeners to the share button, the like counter and
 * the comment counter, so rapid repeat taps are ignored. The subclass injectors call inject and
 * reset before handling their own fields. reset nulls exactly the nine fields that inject sets,
 * which lets the screen drop its view references.
 */
package ixtanix.me.ui.profile.garment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutViewGarment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LayoutViewGarment target, Object source) {

        View view;
        // Each view is required; a missing id makes findRequiredView fail with a message built
        // from the description string.
        view = finder.findRequiredView(source, R.id.iv_garment_photo, "field 'garmentPhoto'");
        // The cast throws ClassCastException if the layout puts a different widget type under this
        // id.
        target.garmentPhoto = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_garment_icon, "field 'garmentIcon'");
        target.garmentIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_garment_type, "field 'garmentType'");
        target.garmentType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_garment_details, "field 'garmentDetails'");
        target.garmentDetails = (TextView) view;
        // The share button is stored as a plain View because the screen only changes its
        // visibility and handles clicks.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onShareClick'");
        target.btn_share = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onShareClick();
                    }
                });
        // The counters are both fields and click targets: their text shows the counts, and a tap
        // opens the matching list.
        view = finder.findRequiredView(source, R.id.tv_likes, "field 'tv_likes' and method 'onLikesClick'");
        target.tv_likes = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onLikesClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_comments, "field 'tv_comments' and method 'onCommentsClick'");
        target.tv_comments = (TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onCommentsClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.container_scroll, "field 'containerScroll'");
        target.containerScroll = (ScrollView) view;
        // The id's odd capitalisation must match the layout exactly, because lookup is by resource
        // id.
        view = finder.findRequiredView(source, R.id.dress_me_text_View, "field 'dressMeTextView'");
        target.dressMeTextView = (TextView) view;
    }

    public static void reset(LayoutViewGarment target) {

        // Every field assigned in inject is cleared here, and fields added by subclasses are
        // cleared by their own reset after this runs.
        target.garmentPhoto = null;
        target.garmentIcon = null;
        target.garmentType = null;
        target.garmentDetails = null;
        target.btn_share = null;
        target.tv_likes = null;
        target.tv_comments = null;
        target.containerScroll = null;
        target.dressMeTextView = null;
    }
}
