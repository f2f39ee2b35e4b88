/*
 * Names three kinds of user lists; the constants are lowercase, so name() gives these exact words.
 */
package ixtanix.me.model.rest.request;

public enum UsersRequestType {
    friends, followers, likes;
}
