/*
 * Binds seven views of a look card to SlidingLookViewHolder fields and sets click listeners on
 * four of them, routing to the look and garment comment and like handlers. ButterKnife's
 * DebouncingOnClickListener ignores further clicks until its re-enable step has run on the main
 * thread, so a rapid double tap calls a handler once. reset clears the fields but leaves the
 * listeners on the views.
 */
package ixtanix.me.ui.profile.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class SlidingLookViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.timeline.SlidingLookViewHolder target, Object source) {
    View view;
    // The description string names the field and method in the error thrown when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_comments, "field 'tv_comments' and method 'onLookCommentsClick'");
    target.tv_comments = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onLookCommentsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_likes, "field 'tv_likes' and method 'onLikesClick'");
    target.tv_likes = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onLikesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_views, "field 'tv_views'");
    target.tv_views = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.garment_likes_container, "field 'garment_likes_container'");
    target.garment_likes_container = view;
    // The likes_container id binds to a field named looks_likes_container.
    view = finder.findRequiredView(source, R.id.likes_container, "field 'looks_likes_container'");
    target.looks_likes_container = view;
    view = finder.findRequiredView(source, R.id.tv_garment_comments, "field 'tv_garment_comments' and method 'onGarmentCommentsClick'");
    target.tv_garment_comments = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onGarmentCommentsClick();
        }
      });
    // The garment like counter follows the same bind-then-listen pattern as the look counters.
    view = finder.findRequiredView(source, R.id.tv_garment_likes, "field 'tv_garment_likes' and method 'onGarmentLikesClick'");
    target.tv_garment_likes = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onGarmentLikesClick();
        }
      });
  }

  /**
   * Only field references are cleared; the listeners set in inject still point at the target.
   */
  public static void reset(ixtanix.me.ui.profile.timeline.SlidingLookViewHolder target) {
    target.tv_comments = null;
    target.tv_likes = null;
    target.tv_views = null;
    target.garment_likes_container = null;
    target.looks_likes_container = null;
    target.tv_garment_comments = null;
    target.tv_garment_likes = null;
  }
}
