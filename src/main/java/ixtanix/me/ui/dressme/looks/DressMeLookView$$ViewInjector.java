/*
 * Connects a DressMeLookView to the views of its inflated layout and wires six of those views to
 * its click handlers. inject goes through the layout ids in turn. findRequiredView looks each one
 * up in source and fails with the given description if it is absent. The result is cast to the
 * field's declared type and stored on the target, and clickable views get a
 * DebouncingOnClickListener whose doClick calls the matching handler. reset nulls the fields
 * again, and inject must run before any field or handler of the target is used.
 */
package ixtanix.me.ui.dressme.looks;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import ixtanix.me.view.lookview.LookViewWithPotGarment;

public class DressMeLookView$$ViewInjector {
  /**
   * source is the view tree that finder searches. target is final so that the anonymous listeners
   * can call its handlers after inject returns, and a view of the wrong class at an id fails here
   * with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.dressme.looks.DressMeLookView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.look_view, "field 'lookView'");
    target.lookView = (LookViewWithPotGarment) view;
    view = finder.findRequiredView(source, R.id.rl_save_look, "field 'rl_save_look'");
    target.rl_save_look = view;
    view = finder.findRequiredView(source, R.id.rl_potential_garment, "field 'rl_potential_garment'");
    target.rl_potential_garment = view;
    view = finder.findRequiredView(source, R.id.fl_actions, "field 'fl_actions'");
    target.fl_actions = view;
    view = finder.findRequiredView(source, R.id.look_view_container, "field 'look_view_container'");
    target.look_view_container = view;
    view = finder.findRequiredView(source, R.id.tv_pot_garment_closed_tip, "field 'tv_pot_garment_closed_tip'");
    target.tv_pot_garment_closed_tip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pot_garment_open_tip, "field 'tv_pot_garment_open_tip'");
    target.tv_pot_garment_open_tip = (TextView) view;
    // The description names both the field and the handler, and the same view then gets the
    // listener, so iv_like and likeLook always refer to one view.
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'likeLook'");
    target.iv_like = view;
    // DebouncingOnClickListener drops repeat clicks that come in too quickly. The View argument is
    // ignored because each listener calls one fixed handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.likeLook();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'deleteLook'");
    target.iv_delete = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.deleteLook();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'save'");
    target.btn_save = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.save();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_already_saved, "field 'tv_already_saved' and method 'alreadySaved'");
    target.tv_already_saved = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.alreadySaved();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_select_mine, "field 'bt_select_mine' and method 'selectMy'");
    target.bt_select_mine = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.selectMy();
        }
      });
    view = finder.findRequiredView(source, R.id.bt_add_new, "field 'bt_add_new' and method 'addNew'");
    target.bt_add_new = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.addNew();
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds the layout's views. The
   * click listeners set on those views are not removed here.
   */
  public static void reset(ixtanix.me.ui.dressme.looks.DressMeLookView target) {
    target.lookView = null;
    target.rl_save_look = null;
    target.rl_potential_garment = null;
    target.fl_actions = null;
    target.look_view_container = null;
    target.tv_pot_garment_closed_tip = null;
    target.tv_pot_garment_open_tip = null;
    target.iv_like = null;
    target.iv_delete = null;
    target.btn_save = null;
    target.tv_already_saved = null;
    target.bt_select_mine = null;
    target.bt_add_new = null;
  }
}
