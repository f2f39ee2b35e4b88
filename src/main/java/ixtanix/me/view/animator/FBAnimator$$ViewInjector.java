/*
 * Fills FBAnimator's bound view fields from views found under the given source and attaches click
 * handlers; reset nulls those fields again.
 */
package ixtanix.me.view.animator;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import selvevik.uitoolkit.view.RevealFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class FBAnimator$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.view.animator.FBAnimator target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not present, so the layout
    // must contain all five ids.
    view = finder.findRequiredView(source, R.id.fb_container, "field 'fbContainer'");
    target.fbContainer = (RevealFrameLayout) view;
    view = finder.findRequiredView(source, R.id.fl_text, "field 'flText'");
    target.flText = view;
    view = finder.findRequiredView(source, R.id.fb_text, "field 'fbText'");
    target.fbText = (TextView) view;
    // The floating button both fills the button field and gets a click handler calling
    // onAdItemClick.
    view = finder.findRequiredView(source, R.id.floating_button, "field 'button' and method 'onAdItemClick'");
    target.button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAdItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_floating_button, "field 'iv_floating_button'");
    target.iv_floating_button = view;
    // The ripple view is looked up only for its click handler, so it has no field and reset leaves
    // it alone.
    view = finder.findRequiredView(source, R.id.ripple, "method 'onAdItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAdItemClick();
      }
    });
  }

  public static void reset(ixtanix.me.view.animator.FBAnimator target) {
    target.fbContainer = null;
    target.flText = null;
    target.fbText = null;
    target.button = null;
    target.iv_floating_button = null;
  }
}
