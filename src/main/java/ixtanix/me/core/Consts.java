/*
 * Holds app-wide constant strings for the app's link and logo image.
 */
package ixtanix.me.core;

public interface Consts
{
    String APP_LINK = "https://app.example/";
    String APP_LOGO = "https://app.example/images/app-logo.png";
}
