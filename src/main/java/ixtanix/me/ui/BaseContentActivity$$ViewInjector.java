/*
 * Binds the activity's views from its content layout into its fields by resource id, and clears
 * them again. inject looks up each id with findRequiredView, which throws with the given field
 * description when the view is absent. Each result is cast to the field's type, so a view of
 * another type at that id raises ClassCastException. reset nulls every field so the activity no
 * longer holds the views.
 */
package ixtanix.me.ui;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

import ixtanix.me.view.layout.FixedDrawerLayout;

public class BaseContentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseContentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (FixedDrawerLayout) view;
    view = finder.findRequiredView(source, R.id.container_frame, "field 'containerFrame'");
    target.containerFrame = (CoordinatorLayout) view;
    view = finder.findRequiredView(source, R.id.content_overlay, "field 'overlay'");
    target.overlay = view;
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'drawerList'");
    target.drawerList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.presenters_container, "field 'presentersContainer'");
    target.presentersContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public static void reset(BaseContentActivity target) {
    target.drawerLayout = null;
    target.containerFrame = null;
    target.overlay = null;
    target.drawerList = null;
    target.presentersContainer = null;
    target.toolbar = null;
  }
}
