/*
 * Plays the open and close animations of a drop-down menu anchored on cv_menu's top edge, offset
 * in from the right. Opening runs a 350 ms circular reveal on ll_menu together with a 200 ms
 * overshoot scale of cv_menu from 0 to 1. Closing fades ll_menu out over 125 ms and scales cv_menu
 * down over 200 ms, then makes it invisible. Both take an optional listener that is called when
 * the scale animation ends.
 */
package ixtanix.me.ui.profile.timeline;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtanix.me.R;

import selvevik.uitoolkit.Animations;

import ixtanix.me.utils.animation.OnAnimationEndListener;

public class DropDownMenuAnimator {
    @InjectView(R.id.ll_menu)
    View ll_menu;

    @InjectView(R.id.cv_menu)
    ViewGroup cv_menu;
    /**
     * Pixel size of R.dimen.size_20. It moves the reveal centre and the scale pivot in from the
     * right edge.
     */
    private int offset;

    /**
     * The container must be, or contain, views with the ids ll_menu and cv_menu. Injection needs
     * both, and offset is read from cv_menu's resources.
     */
    public DropDownMenuAnimator(View container) {
        ButterKnife.inject(this, container);
        offset= cv_menu.getResources().getDimensionPixelSize(R.dimen.size_20);
    }

    public void playOpenMenu(final OnAnimationEndListener listener)
    {
        // The radius is the distance from the reveal centre (width minus offset, -20) to the
        // bottom-left corner (0, height), so the circle covers the whole menu. For example, width
        // 300, offset 60 and height 200 give sqrt(240² + 220²) ≈ 325.6.
        double revealRadius = Math.sqrt(Math.pow(cv_menu.getWidth()-offset, 2) + Math.pow(cv_menu.getHeight()+20, 2));

        Animator animator = Animations.createCircularReveal(ll_menu, cv_menu.getWidth()-offset, -20, 0, (float)revealRadius).setDuration(350);
        animator.start();

        // Alpha goes back to 1 because playCloseMenu fades ll_menu to 0.
        ll_menu.setAlpha(1);

        // The pivot sits at the reveal centre's x on the top edge, so the menu grows out of the
        // same spot the reveal starts from.
        cv_menu.setPivotX(cv_menu.getWidth()-offset);
        cv_menu.setPivotY(0.0f);
        cv_menu.setScaleY(0);
        cv_menu.setScaleX(0);
        cv_menu.animate().setDuration(200).setInterpolator(new OvershootInterpolator()).scaleX(1f).scaleY(1f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                        // The menu becomes visible only when the scale starts, at which point its
                        // scale is already 0.
                        cv_menu.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (listener!=null) {
                            listener.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();
    }

    public void playCloseMenu(final OnAnimationEndListener listener)
    {
        // The fade has no listener, so only the end of the scale animation triggers the callback.
        ll_menu.animate().alpha(0).setDuration(125);

        cv_menu.setPivotX(cv_menu.getWidth()-offset);
        cv_menu.setPivotY(0.0f);
        // Scale is set back to 1 first, so the shrink always starts from full size.
        cv_menu.setScaleY(1);
        cv_menu.setScaleX(1);
        cv_menu.animate().setDuration(200).setInterpolator(new AccelerateInterpolator()).scaleX(0f).scaleY(0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // onMenuClick in both item classes reads this visibility to decide whether
                        // the next tap opens or closes the menu.
                        cv_menu.setVisibility(View.INVISIBLE);
                        if (listener!=null) {
                            listener.onAnimationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).start();

    }
}
