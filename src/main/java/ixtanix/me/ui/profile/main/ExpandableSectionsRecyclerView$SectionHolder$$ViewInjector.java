/*
 * Finds the section header holder's views by id in source and assigns them to its fields. It sets
 * a debounced click on the add icon that calls onAddToSectionClick. reset sets the same fields
 * back to null.
 */
package ixtanix.me.ui.profile.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

public class ExpandableSectionsRecyclerView$SectionHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ixtanix.me.ui.profile.main.ExpandableSectionsRecyclerView.SectionHolder target, Object source) {
    View view;
    // findRequiredView throws if the id is missing. The text names the target field in that error.
    view = finder.findRequiredView(source, R.id.tv_section_name, "field 'tv'");
    target.tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'arrow'");
    target.arrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onAddToSectionClick'");
    target.iv_add = (ImageView) view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddToSectionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_section_header, "field 'rl_section_header'");
    target.rl_section_header = view;
  }

  /**
   * Only the field references are cleared. The click listener stays attached to the add view.
   */
  public static void reset(ixtanix.me.ui.profile.main.ExpandableSectionsRecyclerView.SectionHolder target) {
    target.tv = null;
    target.arrow = null;
    target.iv_add = null;
    target.rl_section_header = null;
  }
}
