/*
 * Drives the screen for building or editing a look in one of two modes, picked by initLookView
 * from whether the look has a photo URL. Without a photo, an interactive ViewCreateLook canvas is
 * shown; with one, a SlidingLookView over the photo is shown and the canvas is set GONE. Both
 * views report selections to onGarmentSelected, which stores currentGarment and switches between
 * the add-photo and change/delete buttons; the click handlers then act on that garment in
 * whichever view is active. When the previous or next screen is the user profile, the enter and
 * exit animations run a circular reveal or shrink the look into its profile-grid slot.
 */
package ixtanix.me.ui.profile.look;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import java.util.List;

import selvevik.uitoolkit.Animations;
import selvevik.uitoolkit.Views;

import ixtanix.me.App;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseScreen;
import ixtanix.me.ui.dressme.looks.PresenterEditLookBase;
import ixtanix.me.ui.profile.main.LayoutUserProfile;
import ixtanix.me.ui.wardrobe.wardrobe.OnGarmentSelectedListener;
import ixtanix.me.utils.Utils;
import ixtanix.me.utils.animation.AnimationUtils;
import ixtanix.me.utils.animation.OnAnimationEndListener;
import ixtanix.me.view.lookview.SlidingLookView;
import ixtanix.me.view.lookview.ViewCreateLook;

public class LayoutEditLook extends BaseScreen<PresenterEditLook>
	implements OnGarmentSelectedListener {

	/**
	 * Stays null in canvas mode; it is only created when initLookView receives a photo URL, and
	 * several methods test it for null to tell the two modes apart.
	 */
	SlidingLookView slidingLookView;

	/**
	 * Read by animateExit: when true, leaving for the profile shrinks the look into the grid
	 * instead of collapsing into the floating button.
	 */
	public void setLookSaved(boolean lookSaved) {

		this.lookSaved = lookSaved;
	}
	/**
	 * Carries the bitmap drawn from the canvas at the end of a saved exit; it is posted on the app
	 * bus.
	 */
	public class DrawingCacheEvent {
		Bitmap bitmap;

		public DrawingCacheEvent(Bitmap bitmap) {

			this.bitmap = bitmap;
		}

		public Bitmap getBitmap() {
			return bitmap;
		}
	}

	@InjectView(R.id.look_view) ViewCreateLook lookView;
	@InjectView(R.id.tv_add_photo) TextView tv_add_photo;
	@InjectView(R.id.square_container) View square_container;
	@InjectView(R.id.tv_text) TextView tv_text;
	@InjectView(R.id.cv_look_options) View cv_look_options;
	@InjectView(R.id.cv_delete_garment) View cv_delete;
	@InjectView(R.id.cv_change_garment) View cv_change;
	@InjectView(R.id.v_divider) View v_divider;

	@InjectView(R.id.tv_delete_garment) TextView tv_delete_garment;
	@InjectView(R.id.tv_change_garment) TextView tv_change_garment;
	@InjectView(R.id.tv_cant_delete_garment) TextView tv_cant_delete_garment;
	@InjectView(R.id.look_view_container) View look_view_container;
	@InjectView(R.id.ll_container) View ll_container;
	@InjectView(R.id.fl_bg) View fl_bg;

	/**
	 * The garment last reported by onGarmentSelected, or null after the selection is cleared;
	 * deleteGarment and changeGarment act on it.
	 */
	private Garment currentGarment;

	/**
	 * Set by initLookView; decides whether clearing a selection fades the add-photo/publish button
	 * back in.
	 */
	private boolean isReady;
	private boolean lookSaved;
	public LayoutEditLook(PresenterEditLook presenter) {

		super(presenter);
	}
	@Override protected void setBackgroundColor(View view) {
	}
	@Override protected int getLayoutId() {

		return R.layout.layout_add_look_dynamic;
	}

	/**
	 * Must be called after injection, since it writes to the injected views. isReady picks the
	 * hint text and whether the options button shows; photoUrl picks canvas or photo mode.
	 */
	public void initLookView(LookBuilder lookBuilder, boolean isReady) {

		Utils.toUpperCase(tv_change_garment);
		Utils.toUpperCase(tv_delete_garment);
		String photoUrl = lookBuilder.getPhotoUrl();
		this.isReady = isReady;
		if (isReady) {
			tv_text.setText(R.string.add_look_ready_tip);
			Views.show(cv_look_options);
		} else {
			tv_text.setText(R.string.add_look_add_base_tip);
			Views.hide(cv_look_options);
		}
		if (photoUrl == null) {
			tv_add_photo.setText(R.string.add_photo_of_my_look);
			Utils.toUpperCase(tv_add_photo);
			// In canvas mode the builder's base-garment list is emptied before the canvas is given
			// the builder.
			lookBuilder.getBaseGarments().clear();
			Views.hide(square_container);
			lookView.setLookModel(lookBuilder, getPresenter().getSessionContext(), getPresenter());
			lookView.setOnGarmentSelectedListener(this);
		} else {

			tv_add_photo.setText(R.string.replace);
			Utils.toUpperCase(tv_add_photo);
			// Later, deleteGarment and changeGarment read this GONE state to know that the sliding
			// view is the active one.
			Views.gone(lookView);
			slidingLookView = new SlidingLookView(square_container, getPresenter());
			Views.show(square_container);
			slidingLookView.applyData(lookBuilder.getGarmentsList(), photoUrl, true);

			// INVISIBLE keeps these views' space in the layout; onOpening fades the options button
			// in only while it is still INVISIBLE, so this happens once.
			cv_look_options.setVisibility(View.INVISIBLE);
			tv_text.setVisibility(View.INVISIBLE);
			tv_add_photo.setVisibility(View.INVISIBLE);

			slidingLookView.setOnGarmentSelectedListener(this);
			// Opening the sliding view turns the button into "publish", which onAddPhoto handles
			// by saving; closing turns it back into "replace".
			slidingLookView.setOnSlidingListener(new SlidingLookView.OnSlidingListener() {
			@Override public void onOpening() {

				AnimationUtils.animateViewChange(tv_add_photo, new OnAnimationEndListener() {
					@Override public void onAnimationEnd() {

						tv_add_photo.setText(R.string.publish);
						Utils.toUpperCase(tv_add_photo);
						tv_text.setText(R.string.share_look_in_edit);
						if (cv_look_options.getVisibility() == View.INVISIBLE) {
							Utils.fadeInView(cv_look_options);
						}
					}
				});
				// tv_text runs the same change animation without its own callback; its new text is
				// set in the tv_add_photo callback above.
				AnimationUtils.animateViewChange(tv_text, null);
			}
			@Override public void onClosing() {

				AnimationUtils.animateViewChange(tv_add_photo, new OnAnimationEndListener() {
					@Override public void onAnimationEnd() {

						tv_add_photo.setText(R.string.replace);
						Utils.toUpperCase(tv_add_photo);
						tv_text.setText(R.string.add_look_ready_tip);
					}
				});
				AnimationUtils.animateViewChange(tv_text, null);
			}
		});
		}

	}

	/**
	 * When the sliding view is open the button reads "publish", so the click saves the look and
	 * returns; otherwise it logs an analytics event and opens the photo chooser.
	 */
	@OnClick(R.id.cv_look_options) public void onAddPhoto() {

		if (slidingLookView != null && slidingLookView.isOpened()) {
			getPresenter().onSaveLook(true);
			getPresenter().saveLook(false, null);

			return;
		}
		Analytics.logEvent(getPresenter().isEditing() ? Event.EDIT_LOOK_ADD_PHOTO : Event.CREATE_LOOK_ADD_PHOTO);
		getPresenter().getLookWardrobeManager().chosePhoto();
	}

	/**
	 * Removes the garment from the builder first, then from the view on screen: the canvas while
	 * it is not GONE, otherwise the sliding view.
	 */
	@OnClick(R.id.cv_delete_garment) public void deleteGarment() {

		Analytics.logEvent(getPresenter().isEditing() ? Event.EDIT_LOOK_DELETE_GARMENT : Event.CREATE_LOOK_DELETE_GARMENT);
		getPresenter().getLookBuilder().removeGarmentById(currentGarment);

		if (lookView.getVisibility() != View.GONE) {
			lookView.deleteGarmentWithAnim(currentGarment);
		} else {
			slidingLookView.deleteGarment(currentGarment);
		}

	}

	@OnClick(R.id.cv_change_garment) public void changeGarment() {

		Analytics.logEvent(getPresenter().isEditing() ? Event.EDIT_LOOK_REPLACE_GARMENT : Event.CREATE_LOOK_REPLACE_GARMENT);
		// The last argument is true only in photo mode, where the canvas is GONE.
		getPresenter().getLookWardrobeManager().editGarment(currentGarment, true, lookView.getVisibility() == View.GONE);
	}

	@Override public void onGarmentSelected(Garment item) {

		currentGarment = item;
		if (item != null) {
			Utils.fadeOutView(tv_text);
			// Garments that belong to the look's base set cannot be deleted, so the delete control
			// is disabled and dimmed, and a hint explains it.
			if (getPresenter().getLookBuilder().baseGarmentsContains(currentGarment)) {
				tv_delete_garment.setEnabled(false);
				cv_delete.setEnabled(false);
				tv_delete_garment.setAlpha(0.7f);
				cv_delete.setAlpha(0.5f);
				Utils.fadeInView(tv_cant_delete_garment);
			} else {
				tv_delete_garment.setEnabled(true);
				cv_delete.setEnabled(true);
				tv_delete_garment.setAlpha(1f);
				cv_delete.setAlpha(1f);
				if (tv_cant_delete_garment.getVisibility() == View.VISIBLE) {
					Utils.fadeOutView(tv_cant_delete_garment);
				}
			}
			Utils.fadeOutView(cv_look_options);
			Utils.fadeInView(cv_change);
			Utils.fadeInView(cv_delete);
		} else {
			if (tv_cant_delete_garment.getVisibility() == View.VISIBLE) {
				Utils.fadeOutView(tv_cant_delete_garment);
			}
			Utils.fadeInView(tv_text);
			if (isReady) {
				Utils.fadeInView(cv_look_options);
			}
			Utils.fadeOutView(cv_delete);
			Utils.fadeOutView(cv_change);
		}
	}

	/**
	 * A null or same-screen source finishes at once. From the profile, the container is revealed
	 * in a circle that starts at the floating button's radius; other sources use the base
	 * animation.
	 */
	@Override
	protected void animateEnter(AbstractScreen llUserProfile, boolean isActionAdd, final ActionEndListener listener) {

		if (llUserProfile == null || llUserProfile == this) {
			listener.onActionEnd();
		} else if (llUserProfile instanceof LayoutUserProfile) {

			// The view stays hidden through the 100 ms start delay; the second listener shows it
			// only when the reveal actually starts.
			Views.hide(getView());

			fl_bg.setBackgroundColor(Color.TRANSPARENT);
			ll_container.setBackgroundColor(getResources().getColor(R.color.bg_color_base));
			int mFabSize = getResources().getDimensionPixelSize(R.dimen.floating_button_size) / 2;
			// Reveal from the lower center of the screen until the farthest corner is covered
			double radius = Math.sqrt(Math.pow(getView().getWidth() / 2, 2) + Math.pow(getView().getHeight() / 4 * 3, 2));
			Animator animator = Animations.createCircularReveal(ll_container, getView().getWidth() / 2, getView().getHeight() / 4 * 3, mFabSize, (float) radius).setDuration(300);

			Animator.AnimatorListener showAnimListener = getDefaultEnterListener(getView(), listener);
			animator.addListener(showAnimListener);

			animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
					Views.show(getView());
				}
				@Override
				public void onAnimationEnd(Animator animation) {

				}
				@Override
				public void onAnimationCancel(Animator animation) {

				}
				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			animator.setStartDelay(100);
			animator.start();

		}

		else {
			super.animateEnter(llUserProfile, isActionAdd, listener);
		}
	}

	/**
	 * Only exits toward the profile are customized: a saved look shrinks into the grid, and an
	 * unsaved one collapses in a circle toward the floating button.
	 */
	@Override protected void animateExit(AbstractScreen llUserProfile, boolean isActionAdd, final ActionEndListener listener) {

		if (llUserProfile instanceof LayoutUserProfile) {
			if (lookSaved) {

				animateExitToCreatedLook(new ActionEndListener() {
					@Override
					public void onActionEnd() {
						Log.v("XXX", "onActionEnd ");
						// Only canvas mode posts a snapshot: the canvas is drawn into an ARGB_8888
						// bitmap of its current size. In both modes the caller's listener runs
						// afterwards.
						if (slidingLookView == null) {
							Bitmap bmp = Bitmap.createBitmap(lookView.getWidth(), lookView.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas c = new Canvas(bmp);
							lookView.draw(c);
							App.getBus().post(new DrawingCacheEvent(bmp));
						}
						listener.onActionEnd();
					}
				});

			} else {
				fl_bg.setBackgroundColor(Color.TRANSPARENT);
				ll_container.setBackgroundColor(getResources().getColor(R.color.bg_color_base));

				int mFabSize = getResources().getDimensionPixelSize(R.dimen.floating_button_size) / 2;
				// Same radius as the enter reveal, so the circle shrinks from full coverage down
				// to 0.
				double radius = Math.sqrt(Math.pow(getView().getWidth() / 2, 2) + Math.pow(getView().getHeight() / 4 * 3, 2));

				// Collapse into the floating button in the bottom-right corner
				int x = getView().getWidth() - mFabSize - getResources().getDimensionPixelSize(R.dimen.floating_button_margin);
				// The centre is the floating button's centre: the screen edge minus its margin and
				// minus its half size.
				int y = getView().getHeight() - mFabSize - getResources().getDimensionPixelSize(R.dimen.floating_button_margin);

				Animator animator = Animations.createCircularReveal(ll_container, x, y, (float) radius, 0).setDuration(300);
				Animator.AnimatorListener showAnimListener = getDefaultExitListener(getView(), listener);
				animator.addListener(showAnimListener);
				animator.start();
			}
		} else {
			super.animateExit(llUserProfile, isActionAdd, listener);
		}
	}

	/**
	 * Runs 700 ms: it closes the sliding view or removes the canvas's plus, fades out all
	 * controls, then scales and moves the whole view.
	 */
	public void animateExitToCreatedLook(final ActionEndListener listener) {

		final int duration = 700;
		ll_container.setBackgroundColor(Color.TRANSPARENT);

		if (slidingLookView != null) {
			if (slidingLookView.isOpened()) {
				slidingLookView.onSlideClick();
			}
		} else {
			lookView.deletePlusWithAnim(duration);
		}
		Utils.fadeOutView(tv_text);
		Utils.fadeOutView(cv_look_options);
		Utils.fadeOutView(cv_delete);
		Utils.fadeOutView(cv_change);
		Utils.fadeOutView(tv_cant_delete_garment);

		// Shrink the look into its thumbnail position in the profile grid
		float newWidth = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.profile_lr_padding) * 6) / 3;

		// With a 1080 px container the scale is 328 / 1080 ≈ 0.304.
		float newScale = newWidth / look_view_container.getWidth();
		float translationY = getResources().getDimensionPixelSize(R.dimen.profile_photo_height)
			+ getResources().getDimensionPixelSize(R.dimen.likes_container_size)
			+ getResources().getDimensionPixelSize(R.dimen.profile_tabs_height)
			+ getResources().getDimensionPixelSize(R.dimen.profile_tabs_bottom_margin);
		// When the container is as wide as the screen the second term is 0, leaving only the
		// size_8 left offset.
		float translationX = getResources().getDimensionPixelSize(R.dimen.size_8)
			- (getResources().getDisplayMetrics().widthPixels - look_view_container.getWidth()) * newScale / 2;

		// A top-left pivot makes scaling shrink toward the origin, so the translations above place
		// the thumbnail's corner directly.
		getView().setPivotY(0);
		getView().setPivotX(0);

		fl_bg.animate().alpha(0f).setDuration(duration).start();
		getView().animate().translationY(translationY).translationX(translationX).scaleY(newScale).scaleX(newScale)
			.setDuration(duration).setInterpolator(new AccelerateInterpolator())
			.setListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {

				}
				@Override
				public void onAnimationEnd(Animator animator) {

					listener.onActionEnd();
				}
				@Override
				public void onAnimationCancel(Animator animator) {

				}
				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			}).start();

	}

	/**
	 * Returns the canvas's garments, or null when the canvas field is not bound.
	 */
	public List<Garment> getGarments() {

		return lookView != null ? lookView.getGarments() : null;
	}
}
