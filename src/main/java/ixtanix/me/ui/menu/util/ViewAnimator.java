/*
 * Shows and hides a column of menu item views with staggered flip animations and a fading
 * background behind them. showMenuContent resets the items, wires their clicks and posts one
 * delayed flip per item. The last flip runs takeScreenShot and re-enables the items and the home
 * button. A click calls switchItem: the listener's onSwitch returns the next ScreenShotable, and
 * hideMenuContent flips the items away in the same staggered order. When the last item finishes
 * hiding, the drawer closes. viewList holds the items shown in the current round and is what the
 * delayed runnables and setViewsClickable act on.
 */
package ixtanix.me.ui.menu.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;

import java.util.ArrayList;
import java.util.List;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.ui.menu.animation.FlipAnimation;
import ixtanix.me.ui.menu.interfaces.Resourceble;
import ixtanix.me.ui.menu.interfaces.ScreenShotable;

/**
 * Class for managing views' visibility and animation. The
 * flow - show menuButtons - hide menuButtons - replace menu with new one
 * (after hiding the old one)
 */
public class ViewAnimator<T extends Resourceble> {
    private final int ANIMATION_DURATION = 150;// duration of a single menuButton flip
    /**
     * Items added in the current showMenuContent round; it is cleared and refilled on each show,
     * and every delayed index is checked against its size before use.
     */
    private List<View> viewList = new ArrayList<>();
    private List<View> views; // all menuButtons
    private ScreenShotable screenShotable;
    private DrawerLayout drawerLayout;
    private ViewAnimatorListener animatorListener;
    private ViewGroup menuContainer;

    public ViewAnimator(List<View> views, ScreenShotable screenShotable, DrawerLayout drawerLayout,
                        ViewAnimatorListener animatorListener, ViewGroup menuContainer) {
        this.views = views;
        this.screenShotable = screenShotable;
        this.drawerLayout = drawerLayout;
        this.animatorListener = animatorListener;
        this.menuContainer = menuContainer;
    }

    /**
     * Each item gets its own runnable, posted with a delay that grows with its index. The
     * background fade starts together with the last item's flip.
     */
    public void showMenuContent() {
        int menuDelay = 0;
        // This runs before viewList is cleared, so it disables the items of the previous round as
        // well as the home button.
        setViewsClickable(false);
        viewList.clear();
        for (int i = 0; i < views.size(); i++) {
            // Held as a double so that position / views.size() below divides as floating point,
            // not as integers.
            final double position = i;
            final View viewMenu = views.get(i);
            viewMenu.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    int[] location = new int[]{0, 0};
                    v.getLocationOnScreen(location);
                    // Passes the vertical screen coordinate of the tapped item's centre as the
                    // switch position.
                    switchItem(viewMenu, location[1] + v.getHeight() / 2);
                }
            });
            Views.gone(viewMenu);
            viewMenu.setEnabled(false);
            viewList.add(viewMenu);
            animatorListener.addViewToContainer(viewMenu);
            // The delay is spread over 450 ms by index. With 4 items: 0, 112.5, 225 and 337.5 ms,
            // truncated to 0, 112, 225 and 337.
            double delay = ANIMATION_DURATION * 3 * (position / views.size());
            // Each pass overwrites this, so after the loop it holds the last item's delay: 337 in
            // the 4-item example.
            menuDelay = (int) delay;
            Views.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position < viewList.size()) {
                        animateView((int) position);
                    }
                    // The screenshot is taken, and the items and home button enabled, only when
                    // the last item's runnable runs, so no tap starts a hide while flips are
                    // still pending.
                    if (position == viewList.size() - 1) {
                        screenShotable.takeScreenShot();
                        setViewsClickable(true);
                    }
                }
            }, (long) delay);
        }
        animateMenuBg(menuDelay, false);
    }

    /**
     * Animates the alpha of a menu_bg ColorDrawable set on the container's parent, from 0 to 255
     * when opening or from 255 to 0 when closing, over 450 ms.
     */
    private void animateMenuBg(int startDelay, boolean closing) {
        final View parent = (View) menuContainer.getParent();
        ValueAnimator valueAnimator;
        if (!closing) {
            valueAnimator = ValueAnimator.ofInt(0, 255);
        } else {
            valueAnimator = ValueAnimator.ofInt(255, 0);
        }
        valueAnimator.setDuration(ANIMATION_DURATION * 3);
        valueAnimator.setStartDelay(startDelay);
        final ColorDrawable colorDrawable = new ColorDrawable(menuContainer.getResources().getColor(R.color.menu_bg));
        if (closing) {
            colorDrawable.setAlpha(255);
        } else {
            colorDrawable.setAlpha(0);
        }

        // The drawable starts at its first animated alpha so nothing flashes during the start
        // delay.
        parent.setBackgroundDrawable(colorDrawable);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                colorDrawable.setAlpha((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After a close the background is removed; after an open it stays until
                // onDrawerClosed removes it.
                if (closing) {
                    parent.setBackgroundDrawable(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                parent.setBackgroundDrawable(null);
            }
        });
        valueAnimator.start();
    }

    /**
     * Flips every item back to edge-on and fades the background at once; the drawer closes from
     * the last item's hide callback.
     */
    private void hideMenuContent() {
        setViewsClickable(false);
        // The loop counts down from views.size(), but each delay still grows with the index, so
        // index 0 hides first. The runnable at index size (delay 450 ms) fails the guard below and
        // does nothing. With 4 items, hides start at 0, 112, 225 and 337 ms.
        for (int i = views.size(); i >= 0; i--) {
            final double position = i;
            double delay = ANIMATION_DURATION * 3 * (position / views.size());
            Views.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position < viewList.size()) {
                        animateHideView((int) position);
                    }
                }
            }, (long) delay);
        }
        animateMenuBg(0, true);
    }

    /**
     * Drops the background left in place by an opening fade.
     */
    public void onDrawerClosed() {
        View parent = (View) menuContainer.getParent();
        parent.setBackgroundDrawable(null);
    }

    /**
     * Toggles the home button through the listener and the enabled state of each item in viewList.
     */
    private void setViewsClickable(boolean clickable) {
        if (clickable) {
            animatorListener.enableHomeButton();
        } else {
            animatorListener.disableHomeButton();
        }
        for (View view : viewList) {
            view.setEnabled(clickable);
        }
    }

    /**
     * Makes the view visible, then flips it with the same arguments as animateHideView in reverse
     * order, pivoting at half the view's height.
     */
    private void animateView(final int position) {
        final View view = viewList.get(position);
        Views.show(view);
        FlipAnimation rotation = new FlipAnimation(90, 0, 0, view.getHeight() / 2.0f);
        rotation.setDuration(ANIMATION_DURATION);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // setFillAfter keeps the end transform until this point; clearing it leaves the
                // view in its normal layout state.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotation);
    }

    private void animateHideView(final int position) {
        final View view = viewList.get(position);
        // Once the flip ends, the view is hidden and its transform cleared.
        FlipAnimation rotation = new FlipAnimation(0, 90, 0, view.getHeight() / 2.0f);
        rotation.setDuration(ANIMATION_DURATION);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                Views.hide(view);

                // Only the last index closes the drawer and re-enables the home button. Since its
                // delay is the largest, the other hides have normally started by then.
                if (position == viewList.size() - 1) {
                    // menuButtons are closed, replace content
                    animatorListener.enableHomeButton();
                    drawerLayout.closeDrawers();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(rotation);
    }

    private void switchItem(View slideMenuItem, int topPosition) {
        // The returned ScreenShotable replaces the stored one, so the next showMenuContent takes
        // its screenshot from it.
        screenShotable = animatorListener.onSwitch(slideMenuItem, screenShotable, topPosition);
        hideMenuContent();
    }

    /**
     * Callbacks from the animator to its host for switching content, toggling the home button and
     * adding item views to the container.
     */
    public interface ViewAnimatorListener {
        public ScreenShotable onSwitch(View slideMenuItem,
                                       ScreenShotable screenShotable, int position);

        public void disableHomeButton();

        public void enableHomeButton();

        public void addViewToContainer(View view);
    }
}
