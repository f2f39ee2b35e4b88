/*
 * Holds one long constant for the comments update interval.
 */
package ixtanix.me.core.constants;

public interface UpdateTime {
    long COMMENTS_UPDATE_TIME = 5000L;
}
