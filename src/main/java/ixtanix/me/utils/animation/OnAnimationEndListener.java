package ixtanix.me.utils.animation;

/**
 * notify when animation end
 */
public interface OnAnimationEndListener {
    /**
     * Called while the view is fully faded out, before it fades back in.
     */
    public void onAnimationEnd();
}
