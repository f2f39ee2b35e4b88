/*
 * Shared numeric limits, declared as implicitly static final interface constants.
 */
package ixtanix.me.core.constants;

public interface Limits {
    int TIME_LINE_ITEMS_LIMIT = 20;
    int COMMENTS_REQUEST_MAX = 50;
    int LOOK_LIKES_MAX = 500;
    int USERS_LIMIT = 30;
}
