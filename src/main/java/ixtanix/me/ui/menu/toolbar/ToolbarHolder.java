/*
 * Manages a toolbar's navigation icon, its click throttling, and the transparency of the toolbar
 * and the tinted status bar behind it. Icon changes animate a MaterialMenuDrawable between burger,
 * arrow and X. A click on the icon is mapped from the drawable's current state to opening or
 * closing the menu or to back navigation on BaseContentActivity. Transparency is tracked by
 * isToolbarTransparent and toolbarAlpha. makeToolbarTransparent flips the state and relayouts the
 * activity's content, animateAlphaChanges fades between the two alphas, and setAlpha applies one
 * alpha to both bars.
 */
package ixtanix.me.ui.menu.toolbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.presenters.ActionEndListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.ui.BaseContentActivity;
import ixtanix.me.utils.view.ClickDelay;

public final class ToolbarHolder {
    final Toolbar toolbar;
    final BaseContentActivity activity;
    final MaterialMenuDrawable materialMenuDrawable;
    /**
     * Time of the last accepted navigation click; starting at 0 lets the first click through.
     */
    private long lastClickedTime;
    private SystemBarTintManager systemBarTintManager;
    private int toolbarHeight;
    /**
     * Target transparency state; during a fade it already holds the new target while toolbarAlpha
     * still moves.
     */
    boolean isToolbarTransparent;
    float toolbarAlpha = 1;
    private ValueAnimator currentAlphaAnimation;
    /**
     * Last icon state requested here; null at first, so the first set*NavigationIcon call always
     * animates.
     */
    private MaterialMenuDrawable.IconState current;

    public ToolbarHolder(Toolbar toolbar, BaseContentActivity activity) {
        this.toolbar = toolbar;
        this.activity = activity;

        materialMenuDrawable = new MaterialMenuDrawable(toolbar.getContext(), Color.WHITE, MaterialMenuDrawable.Stroke.REGULAR);
        toolbar.setNavigationIcon(materialMenuDrawable);

        toolbar.setNavigationOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onNavigationMenuClicked();
            }
        });

        systemBarTintManager = new SystemBarTintManager(activity);
        systemBarTintManager.setStatusBarTintEnabled(true);
        setTintDefaultColor();

        // The cast needs the toolbar's parent to give MarginLayoutParams. The top margin places
        // the toolbar below the status bar height.
        ViewGroup.MarginLayoutParams toolbarLp = ((ViewGroup.MarginLayoutParams) getToolbar().getLayoutParams());
        toolbarLp.setMargins(0, getStatusBarHeight(), 0, 0);
    }

    public int getToolbarHeight() {
        return toolbarHeight;
    }

    /**
     * Nothing here measures the toolbar; getToolbarHeight and getSystemBarsHeight return only what
     * a caller stores here.
     */
    public void setToolbarHeightInternal(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public void setMenuNavigationIcon(boolean animateTouch) {
        // Comparing with current skips restarting the animation when that icon is already
        // requested; the same guard is used for the arrow and X.
        if (current != MaterialMenuDrawable.IconState.BURGER) {
            materialMenuDrawable.animateIconState(MaterialMenuDrawable.IconState.BURGER, animateTouch);
            current = MaterialMenuDrawable.IconState.BURGER;
        }
    }

    public void setArrowNavigationIcon(boolean animateTouch) {
        if (current != MaterialMenuDrawable.IconState.ARROW) {
            materialMenuDrawable.animateIconState(MaterialMenuDrawable.IconState.ARROW, animateTouch);
            current = MaterialMenuDrawable.IconState.ARROW;
        }
    }

    public void setXNavigationIcon(boolean animateTouch) {
        if (current != MaterialMenuDrawable.IconState.X) {
            materialMenuDrawable.animateIconState(MaterialMenuDrawable.IconState.X, animateTouch);
            current = MaterialMenuDrawable.IconState.X;
        }
    }

    public void setTitle(int titleRes) {
        toolbar.setTitle(titleRes);
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    public void onDrawerStateChanged(boolean open) {
        if (open) {
            setXNavigationIcon(false);
        } else {
            // When the drawer closes, the icon goes back to arrow or burger depending on back
            // navigation, not always to burger.
            setNavigationIconInternal();
        }
    }

    public void onGroupSwitched() {
        Logger.debug("content activity onGroupSwitched ");
        setNavigationIconInternal();
    }

    private void setNavigationIconInternal() {
        // The back-navigation check runs inside the posted Runnable, so the arrow-versus-burger
        // choice is made when it runs, not when this method is called.
        Views.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isBackNavigationAvailable()) {
                    setArrowNavigationIcon(false);
                } else {
                    setMenuNavigationIcon(false);
                }
            }
        });
    }

    private void onNavigationMenuClicked() {
        // The switch reads the drawable's own state rather than current. A click while the icon
        // animates, or within 300 ms of the last accepted click, is ignored.
        if (!actionUnavailable() && materialMenuDrawable.getIconState() != null) {
            switch (materialMenuDrawable.getIconState()) {
                case BURGER:
                    setXNavigationIcon(true);
                    activity.onMenuBtnClicked(false);
                    break;
                case X:
                    setMenuNavigationIcon(true);
                    activity.onMenuBtnClicked(true);
                    break;
                case ARROW:
                    activity.onBackPressed();
                    break;
            }
        }
    }

    public boolean actionUnavailable() {
        // Order matters: when the drawable is running, allowNewClick is skipped and
        // lastClickedTime is left unchanged.
        return materialMenuDrawable.isRunning() || !allowNewClick();
    }

    private boolean allowNewClick() {
        boolean result;
        long currentTime = System.currentTimeMillis();

        // Example: with clicks at 1000 and 1200 ms, 200 is not over 300, so the second is rejected
        // and lastClickedTime stays 1000. A click at 1301 ms passes.
        result = (currentTime - lastClickedTime) > 300;

        if (result) {
            lastClickedTime = currentTime;
        }
        return result;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    boolean makeToolbarTransparent(boolean transparent, boolean setAlpha, boolean delayed) {
        boolean changed = false;
        // If the state already matches, alpha snaps to 0 or 1 whatever setAlpha says, and false is
        // returned.
        if (isToolbarTransparent == transparent) {
            if (transparent) {
                setAlpha(0);
            } else {
                setAlpha(1);
            }
        } else {
            isToolbarTransparent = transparent;
            if (transparent) {
                // Content is laid out fullscreen only on a real change; delayed is passed through
                // to the activity.
                activity.layoutFullscreenContent(true, delayed);
                if (setAlpha) {
                    setAlpha(0f);
                }
            } else {
                activity.layoutFullscreenContent(false, delayed);
                if (setAlpha) {
                    setAlpha(1f);
                }
            }
            changed = true;
        }
        return changed;
    }

    public void animateAlphaChanges(final boolean toTransparent, ActionEndListener mListener) {
        // STUB stands in for a null listener so the callbacks below need no null checks.
        final ActionEndListener endListener = mListener == null ? ActionEndListener.STUB : mListener;
        // When the state is already the target, alpha snaps at once and the listener fires without
        // any animation.
        if (!makeToolbarTransparent(toTransparent, false, true)) {
            endListener.onActionEnd();
        } else {
            if (currentAlphaAnimation != null && currentAlphaAnimation.isRunning()) {
                // Cancelling runs the old animation's cancel callback. Its target now differs from
                // isToolbarTransparent, so it does not snap, but it still calls its own end
                // listener.
                currentAlphaAnimation.cancel();
            }
            // The fade starts from the current alpha, so reversing a half-done fade is smooth. For
            // example, at 0.4 a fade to opaque runs 0.4 to 1 over the 500 ms set below.
            currentAlphaAnimation = ValueAnimator.ofFloat(toTransparent ? new float[]{toolbarAlpha, 0} : new float[]{toolbarAlpha, 1});

            currentAlphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ToolbarHolder.this.setAlpha((Float) animation.getAnimatedValue());
                }
            });

            currentAlphaAnimation.addListener(new SimpleAnimatorListener() {
                // Android calls onAnimationEnd after onAnimationCancel. This flag keeps the end
                // listener from firing twice.
                private boolean cancelled;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        endListener.onActionEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    // If no opposite request has replaced this one, alpha jumps to this
                    // animation's target so the bar doesn't stay half faded.
                    if (isToolbarTransparent == toTransparent) {
                        ToolbarHolder.this.makeToolbarTransparent(toTransparent, true, false);
                    }
                    endListener.onActionEnd();
                }
            });

            currentAlphaAnimation.setDuration(500);
            currentAlphaAnimation.start();
        }
    }

    public void setOnMenuItemClickListener(final Toolbar.OnMenuItemClickListener listener) {

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @SuppressWarnings("all")
            public boolean onMenuItemClick(MenuItem item) {
                // ClickDelay is checked first. When it refuses, false is returned and the wrapped
                // listener is never called.
                return ClickDelay.allowClick() && listener.onMenuItemClick(item);
            }
        });
    }


    public void setAlpha(float alpha) {
        // Unchanged values return early. This also keeps repeated 0 or 1 snaps from touching the
        // drawables.
        if (toolbarAlpha != alpha) {
            toolbarAlpha = alpha;
            // The toolbar background must be non-null. An alpha of 0.5 becomes (int) 127.5, which
            // is 127.
            toolbar.getBackground().setAlpha((int) (toolbarAlpha * 255));
            // Using the square root keeps the status bar more opaque mid-fade; for example, a
            // toolbar alpha of 0.25 gives a status bar alpha of 0.5.
            systemBarTintManager.setStatusBarAlpha((float) Math.sqrt(toolbarAlpha));
        }
    }

    void setTintDefaultColor() {
        systemBarTintManager.setStatusBarTintColor(activity.getResources().getColor(R.color.status_bar_opaque));
    }

    void setTranslucentTintColor() {
        systemBarTintManager.setStatusBarTintColor(activity.getResources().getColor(R.color.status_bar_translucent));
    }

    public int getStatusBarHeight() {
        return 0;
    }

    /**
     * The sum of the stored toolbar height and getStatusBarHeight.
     */
    public int getSystemBarsHeight() {
        return toolbarHeight + getStatusBarHeight();
    }

}
