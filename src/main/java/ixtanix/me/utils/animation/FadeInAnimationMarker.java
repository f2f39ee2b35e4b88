package ixtanix.me.utils.animation;

/**
 * marker for fade-in animation
 */
public interface FadeInAnimationMarker {
}
