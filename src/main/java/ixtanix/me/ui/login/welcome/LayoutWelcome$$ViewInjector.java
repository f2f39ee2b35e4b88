/*
 * Binds LayoutWelcome's annotated view fields and click handlers to views found in a source
 * through ButterKnife's Finder. inject looks up the logo, wires the sign-up and sign-in buttons to
 * the target's handlers, and collects both buttons into a list. reset clears the two view fields.
 * inject must run before the screen reads iv_logo or buttons.
 */
package ixtanix.me.ui.login.welcome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class LayoutWelcome$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final LayoutWelcome target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_sign_up, "method 'onSignUpClick'");
    // A DebouncingOnClickListener drops a rapid repeat tap before it reaches the target's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignUpClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_sign_in, "method 'onSignInClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignInClick();
        }
      });
    // The list order is sign-in then sign-up, matching the id order in LayoutWelcome's
    // @InjectViews. Each button is looked up a second time here.
    target.buttons = ButterKnife.Finder.listOf(new TextView[]{
        (TextView) finder.findRequiredView(source, R.id.btn_sign_in, "buttons"), 
        (TextView) finder.findRequiredView(source, R.id.btn_sign_up, "buttons")
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in inject stay on the views.
   */
  public static void reset(LayoutWelcome target) {
    target.iv_logo = null;
    target.buttons = null;
  }
}
