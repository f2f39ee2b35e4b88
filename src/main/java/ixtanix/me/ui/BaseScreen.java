package ixtanix.me.ui;

import android.animation.Animator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ixtanix.me.R;
import com.ixtanix.me.presenters.AbstractScreen;
import com.ixtanix.me.presenters.ActionEndListener;

import selvevik.uitoolkit.Views;
import selvevik.uitoolkit.utils.SimpleAnimatorListener;

import ixtanix.me.api.resources.PicassoHelper;

/**
 * Screen built from one layout. The layout is inflated and its views bound (Butterknife) while
 * the constructor runs, so subclass constructors and onViewCreated find their views set. A root
 * without a background gets the base colour, since screens lie on top of each other.
 * <p/>
 * Default transition: a screen shown on top fades in while the one below stays until the fade is
 * over; going back, the top screen fades out over the one below.
 */
public abstract class BaseScreen<T extends BasePresenter> extends AbstractScreen<T> {
    public static final int TRANSITION_DURATION = 300;

    private boolean unbound;

    public BaseScreen(T presenter) {
        super(presenter);
    }

    protected abstract int getLayoutId();

    /**
     * Inflated against the group's container for its layout params, not attached to it.
     */
    @Override
    protected View createView(Context context) {
        ViewGroup container = getPresenter().getParent().getRoot();
        View view = LayoutInflater.from(context).inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        setBackgroundColor(view);
        return view;
    }

    protected void setBackgroundColor(View view) {
        if (view.getBackground() == null) {
            view.setBackgroundColor(view.getResources().getColor(R.color.bg_color_base));
        }
    }

    /**
     * forward: this screen is shown on top of previous.
     */
    @Override
    protected void animateEnter(AbstractScreen previous, boolean forward, ActionEndListener listener) {
        if (previous != null && forward) {
            getView().setAlpha(0f);
            getView().animate().alpha(1f).setDuration(TRANSITION_DURATION)
                    .setListener(endAnimationListener(listener));
        } else {
            getView().setAlpha(1f);
            listener.onActionEnd();
        }
    }

    /**
     * back: this screen leaves from the top, uncovering next.
     */
    @Override
    protected void animateExit(AbstractScreen next, boolean back, ActionEndListener listener) {
        if (next == null) {
            listener.onActionEnd();
        } else {
            getView().animate().alpha(back ? 0f : 1f).setDuration(TRANSITION_DURATION)
                    .setListener(endAnimationListener(listener));
        }
    }

    /**
     * Calls the listener once, when the animation ends or is cancelled.
     */
    protected Animator.AnimatorListener endAnimationListener(final ActionEndListener listener) {
        return new SimpleAnimatorListener() {
            private boolean ended;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!ended) {
                    ended = true;
                    listener.onActionEnd();
                }
            }
        };
    }

    /**
     * For an animation that brings view in: shows it at the start and ends the transition at the
     * end.
     */
    protected Animator.AnimatorListener getDefaultEnterListener(final View view, final ActionEndListener listener) {
        final Animator.AnimatorListener end = endAnimationListener(listener);
        return new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Views.show(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                end.onAnimationEnd(animation);
            }
        };
    }

    /**
     * For an animation that takes view away: hides it at the end, so it does not show again
     * before it is detached, and ends the transition.
     */
    protected Animator.AnimatorListener getDefaultExitListener(final View view, final ActionEndListener listener) {
        final Animator.AnimatorListener end = endAnimationListener(listener);
        return new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Views.hide(view);
                end.onAnimationEnd(animation);
            }
        };
    }

    /**
     * The views stay bound until the screen is detached: its exit animation, which runs after the
     * presenter has let it go, still uses them.
     */
    @Override
    protected void unbind() {
        unbound = true;
        super.unbind();
    }

    @Override
    protected void detach(ViewGroup container) {
        super.detach(container);
        if (unbound) {
            ButterKnife.reset(this);
        }
    }

    /**
     * Adds a view on top of the screen's root, which must be a ViewGroup.
     */
    public void addView(View view) {
        ((ViewGroup) getView()).addView(view);
    }

    public void removeView(View view) {
        ((ViewGroup) getView()).removeView(view);
    }

    public int getWidth() {
        return getView().getWidth();
    }

    public int getHeight() {
        return getView().getHeight();
    }

    public PicassoHelper getPicassoHelper() {
        return getPresenter().getPicassoHelper();
    }
}
