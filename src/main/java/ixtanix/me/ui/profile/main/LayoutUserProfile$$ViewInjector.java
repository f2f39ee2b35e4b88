/*
 * Binds each view of the profile layout to its matching field on a LayoutUserProfile and wires
 * four of them to its click handlers; reset undoes the binding. inject looks every view up in
 * source by id through the finder, casts it to the field's type and stores it. reset nulls the
 * same fields so the screen stops holding the views. inject must run before any code reads these
 * fields, and reset only after the last such read.
 */
package ixtanix.me.ui.profile.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtanix.me.R;

public class LayoutUserProfile$$ViewInjector {
	/**
	 * Every lookup is required: under ButterKnife's finder contract, a missing id fails with the
	 * quoted description, so a layout lacking any of these ids cannot be bound. The single view
	 * variable is reused, so each click listener has to be attached right after its own lookup and
	 * before the next one.
	 */
	public static void inject(ButterKnife.Finder finder, final ixtanix.me.ui.profile.main.LayoutUserProfile target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rl_no_items_tip, "field 'rl_no_items_tip'");
		target.rl_no_items_tip = view;
		view = finder.findRequiredView(source, R.id.tv_no_items_tip, "field 'tv_items_tip'");
		target.tv_items_tip = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'avatar' and method 'onAvatarClick'");
		target.avatar = (android.widget.ImageView) view;
		// The debouncing listener drops a click that arrives while an earlier one is still being
		// handled, so a quick double tap on the avatar reaches onAvatarClick once.
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onAvatarClick();
				}
			});
		view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userName'");
		target.userName = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_followers, "field 'tv_followers'");
		target.tv_followers = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.ll_followers, "field 'll_followers' and method 'onFollowersClick'");
		target.ll_followers = view;
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onFollowersClick();
				}
			});
		view = finder.findRequiredView(source, R.id.ll_following, "field 'll_following' and method 'onFriendsClick'");
		target.ll_following = view;
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onFriendsClick();
				}
			});
		view = finder.findRequiredView(source, R.id.ll_likes, "field 'll_likes' and method 'onLikesClick'");
		target.ll_likes = view;
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onLikesClick();
				}
			});
		// The view with id tv_following is stored in tv_friends, and ll_following calls
		// onFriendsClick, so the following count and its handler use the friends names.
		view = finder.findRequiredView(source, R.id.tv_following, "field 'tv_friends'");
		target.tv_friends = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action' and method 'onActionButtonClick'");
		target.tv_action = (android.widget.TextView) view;
		view.setOnClickListener(
			new butterknife.internal.DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onActionButtonClick();
				}
			});
		view = finder.findRequiredView(source, R.id.tv_likes, "field 'tv_likes'");
		target.tv_likes = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.header, "field 'header'");
		target.header = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rl_user_info'");
		target.rl_user_info = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.shadow, "field 'shadow'");
		target.shadow = view;
		view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
		target.rl_container = view;
		view = finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
		target.progressBar = (android.widget.ProgressBar) view;
		view = finder.findRequiredView(source, R.id.pb_avatar, "field 'avatarProgressBar'");
		target.avatarProgressBar = (android.widget.ProgressBar) view;
		view = finder.findRequiredView(source, R.id.pager_profile, "field 'pager'");
		target.pager = (android.support.v4.view.ViewPager) view;
		view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
		target.tabs = (ixtanix.me.view.PagerSlidingTabStrip) view;
		view = finder.findRequiredView(source, R.id.tv_followers_title, "field 'tv_followers_title'");
		target.tv_followers_title = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.container_fb, "field 'fbContainer'");
		target.fbContainer = view;
	}

	/**
	 * Clears the same 21 fields that inject sets. A field added to inject has to be added here
	 * too, or the screen keeps a reference to that view.
	 */
	public static void reset(ixtanix.me.ui.profile.main.LayoutUserProfile target) {
		target.rl_no_items_tip = null;
		target.tv_items_tip = null;
		target.avatar = null;
		target.userName = null;
		target.tv_followers = null;
		target.ll_followers = null;
		target.ll_following = null;
		target.ll_likes = null;
		target.tv_friends = null;
		target.tv_action = null;
		target.tv_likes = null;
		target.header = null;
		target.rl_user_info = null;
		target.shadow = null;
		target.rl_container = null;
		target.progressBar = null;
		target.avatarProgressBar = null;
		target.pager = null;
		target.tabs = null;
		target.tv_followers_title = null;
		target.fbContainer = null;
	}
}
