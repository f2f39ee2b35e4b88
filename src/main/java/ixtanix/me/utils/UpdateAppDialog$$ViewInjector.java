/*
 * Binds UpdateAppDialog to its inflated view: it stores the tip text and update button and wires
 * debounced clicks on the button and the container to OnOkClick and OnCancelClick. reset clears
 * only the two stored fields, not the listeners.
 */
package ixtanix.me.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class UpdateAppDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateAppDialog target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.tv_tip_text, "field 'tv_tip_text'");
    target.tv_tip_text = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_update, "field 'tv_update' and method 'OnOkClick'");
    target.tv_update = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnOkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.container, "method 'OnCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnCancelClick();
      }
    });
  }

  public static void reset(UpdateAppDialog target) {
    target.tv_tip_text = null;
    target.tv_update = null;
  }
}
