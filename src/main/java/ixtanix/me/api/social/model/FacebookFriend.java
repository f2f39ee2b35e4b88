/*
 * Declares an empty final model type with no fields or behavior.
 */
package ixtanix.me.api.social.model;

public final class FacebookFriend
{
}
