/*
 * Bus event that asks LoginGroup to start a Facebook login.
 */
package ixtanix.me.ui.login;

public class FacebookLoginEvent {
    public final boolean create;

    public FacebookLoginEvent(boolean create) {
        this.create = create;
    }
}
