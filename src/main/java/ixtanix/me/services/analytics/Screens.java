/*
 * Lists the screens reported to analytics, each constant carrying a readable label in its value
 * field that the constructor sets once. Every label is the constant's name with its underscores
 * turned into spaces, so Terms_Privacy_policy carries "Terms Privacy policy". Constants are
 * grouped by area of the app, separated by blank lines.
 */
package ixtanix.me.services.analytics;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum Screens {

    Start_screen("Start screen"),

    Create_user("Create user"),
    Login("Login"),
    Reset_password("Reset password"),

    Private_wardrobe("Private wardrobe"),
    My_garment("My garment"),
    My_looks("My looks"),
    Create_garment_color("Create garment color"),
    Create_garment_recognize("Create garment recognize"),
    Create_garment_bodypart("Create garment bodypart"),
    Create_garment_subtype("Create garment subtype"),
    Create_garment_details("Create garment details"),
    Edit_garment("Edit garment"),
    Edit_garment_bodypart("Edit garment bodypart"),
    Edit_garment_subtype("Edit garment subtype"),
    Edit_garment_color("Edit garment color"),
    Edit_garment_details("Edit garment details"),
    Create_look("Create look"),
    Edit_look("Edit look"),
    Garments_for_look("Garments for look"),

    Feed("Feed"),
    Feed_search("Feed search"),
    User_wardrobe("User wardrobe"),
    User_garment("User garment"),
    User_feed("User feed"),


    Dress_me_main("Dress me main"),
    Dress_me_looks("Dress me looks"),

    Profile("Profile"),

    Facebook_friends("Facebook friends"),

    Terms("Terms"),
    Terms_of_service("Terms of service"),
    Terms_Privacy_policy("Terms Privacy policy"),
    Terms_Weather("Terms Weather"),

    Edit_profile("Edit profile"),

    Contact_us("Contact us"),
    Help("Help"),

    Comments("Comments"),

    User_list_followers("User list followers"),
    User_list_following("User list following"),
    User_list_my_following("User list my following"),
    User_list_likes("User list likes"),
    User_list_likes_for_user_object("User list likes for user object");




    /**
     * The readable label for this screen. It is public and final, so callers read it directly and
     * it cannot change after the constant is built.
     */
    public final String value;

    Screens(String value) {
        this.value = value;
    }

}
