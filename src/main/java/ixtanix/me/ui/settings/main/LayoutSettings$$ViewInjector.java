/*
 * Binds the settings screen's views onto a LayoutSettings instance and undoes that binding. inject
 * looks up each required view in source and stores the version label and progress layout in
 * fields. It then attaches a debouncing click listener to each of the six menu entries, each
 * forwarding to onEditSettingsClick, and finally collects the same six entries into btns. reset
 * clears the three fields so the screen stops holding the views.
 */
package ixtanix.me.ui.settings.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.common.ProgressLayout;

public class LayoutSettings$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is missing from source; the quoted string names
   * the field or method being bound, so the failure says which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.settings.main.LayoutSettings target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.tv_invite_friends_profile, "method 'onEditSettingsClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onEditSettingsClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged so onEditSettingsClick can branch on its
          // id.
          target.onEditSettingsClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_edit_profile, "method 'onEditSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditSettingsClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_help, "method 'onEditSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditSettingsClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_contact_us, "method 'onEditSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditSettingsClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_settings_terms_of_service, "method 'onEditSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditSettingsClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onEditSettingsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEditSettingsClick(p0);
        }
      });
    // The list follows the order of the ids here: invite friends, edit profile, help, contact us,
    // terms of service, logout. These are the same views that received listeners above, looked up
    // again.
    target.btns = ButterKnife.Finder.listOf(new TextView[] {
        (TextView) finder.findRequiredView(source, R.id.tv_invite_friends_profile, "btns"), 
        (TextView) finder.findRequiredView(source, R.id.tv_settings_edit_profile, "btns"), 
        (TextView) finder.findRequiredView(source, R.id.tv_settings_help, "btns"), 
        (TextView) finder.findRequiredView(source, R.id.tv_settings_contact_us, "btns"), 
        (TextView) finder.findRequiredView(source, R.id.tv_settings_terms_of_service, "btns"), 
        (TextView) finder.findRequiredView(source, R.id.tv_logout, "btns")
    });
  }

  public static void reset(ixtanix.me.ui.settings.main.LayoutSettings target) {
    // Only the fields are cleared; the click listeners set in inject stay attached to the views.
    target.tvVersion = null;
    target.progressLayout = null;
    target.btns = null;
  }
}
