package ixtanix.me.utils.animation;

/**
 * marker for animation using alpha channel
 */
public interface AlphaAnimationMarker {
}
