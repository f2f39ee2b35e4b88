/*
 * Binds the contact-us layout's text field, progress layout and send button to LayoutContactUs
 * fields by id, casting each to its declared type, and routes send clicks to onSendClick through a
 * debouncing listener. reset nulls the same three fields.
 */
package ixtanix.me.ui.settings.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutContactUs$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LayoutContactUs target, Object source) {
    View view;
    // The description string names the field and is used in the failure message when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.et_contact_us, "field 'contactUs'");
    target.contactUs = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ixtanix.me.view.common.ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onSendClick'");
    target.btn_send = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSendClick(p0);
        }
      });
  }

  /**
   * Clears each field that inject assigned, so the layout keeps no view references afterwards.
   */
  public static void reset(LayoutContactUs target) {
    target.contactUs = null;
    target.progressLayout = null;
    target.btn_send = null;
  }
}
