/*
 * Fixed set of analytics events, each constant carrying a readable label of the form "Area:
 * action" in token, plus shared string constants for parameter keys and values. Analytics and
 * AnalyticsClient take the Event constants themselves; the enum only stores the labels and never
 * reads them.
 */
package ixtanix.me.services.analytics;

/**
 * Silences unused warnings for constants and strings that nothing inside the enum refers to.
 */
@SuppressWarnings("unused")
public enum Event {
    // Start
    START_SCREEN("Start screen: show"),
    /**
     * Constants are grouped by screen. Their declaration order fixes ordinal() and the order of
     * values(), so inserting or moving one constant shifts both for every constant after it.
     */
    START_SCREEN_LOGIN("Start screen: login"),
    START_SCREEN_CREATE("Start screen: create"),

    /**
     * Account creation through Facebook or through the form, with a separate failure event for
     * each path.
     */
    CREATE_USER_FACEBOOK("Create user: facebook"),
    CREATE_USER_FACEBOOK_FAILED("Create user: facebook failed"),
    CREATE_USER_AVATAR_PRESSED("Create user: avatar pressed"),
    CREATE_USER_CREATE("Create user: create"),
    CREATE_USER_CREATE_FAILED("Create user: create failed"),

    /**
     * Login by Facebook or by email, each with its own failure event, plus the entry into password
     * reset.
     */
    LOGIN_FACEBOOK("Login: facebook"),
    LOGIN_FACEBOOK_FAILED("Login: facebook failed"),
    LOGIN_EMAIL("Login: email"),
    LOGIN_EMAIL_FAILED("Login: email failed"),
    LOGIN_RESET_PASSWORD("Login: reset password"),

    /**
     * Outcome of the reset request, with success and failure logged as two distinct events.
     */
    RESET_PASSWORD("Reset password: success"),
    RESET_PASSWORD_FAIL("Reset password: failed"),

    // Main flow

    MENU_WARDROBE("Menu: wardrobe"),
    /**
     * Main menu selections; MENU_SETTINGS carries the label "Menu: profile", so the constant name
     * and the label differ.
     */
    MENU_FEED("Menu: feed"),
    MENU_DRESS_ME("Menu: dress me"),
    MENU_SETTINGS("Menu: profile"),

    //MyWardrobe
    PRIVATE_WARDROBE_ADD_GARMENT("Private wardrobe: add garment"),
    /**
     * Actions in the user's own wardrobe use the "Private wardrobe" prefix, and another user's
     * wardrobe uses "Public wardrobe" below.
     */
    PRIVATE_WARDROBE_ADD_GARMENT_SECTION("Private wardrobe: add garment from section"),
    PRIVATE_WARDROBE_ADD_LOOK("Private wardrobe: add look"),
    PRIVATE_WARDROBE_SECTION_COLLAPSE("Private wardrobe: section collapse"),
    PRIVATE_WARDROBE_TAB_PRESSED("Private wardrobe: tab pressed"),
    PRIVATE_WARDROBE_OPEN_LIST("Private wardrobe: open list"),
    PRIVATE_WARDROBE_CHANGE_AVATAR("Private wardrobe: change avatar pressed"),
    PRIVATE_WARDROBE_GARMENT_SELECTED("Private wardrobe: garment selected"),
    PRIVATE_WARDROBE_LOOK_SELECTED("Private wardrobe: look selected"),

    //OtherWardrobe
    PUBLIC_WARDROBE_TAB_PRESSED("Public wardrobe: tab pressed"),
    PUBLIC_WARDROBE_OPEN_LIST("Public wardrobe: open list"),
    PUBLIC_WARDROBE_FOLLOW("Public wardrobe: follow"),
    /**
     * These two constants end in SELECTED, but their labels say "pressed"; the label is the text
     * held in token.
     */
    PUBLIC_WARDROBE_GARMENT_SELECTED("Public wardrobe: garment pressed"),
    PUBLIC_WARDROBE_LOOK_SELECTED("Public wardrobe: look pressed"),

    //Feed
    FEED_TAB_SELECTED("Feed: tab selected"),
    /**
     * Feed interactions; feed search, user lists and comments follow with their own prefixes.
     */
    FEED_USER_SELECTED("Feed: user selected"),
    FEED_LIKES_OPENED("Feed: likes opened"),
    FEED_COMMENTS_OPENED("Feed: comments opened"),
    FEED_LIKE_PRESSED("Feed: like pressed"),
    FEED_REPORT("Feed: report"),
    FEED_POST_TO_FB("Feed: post to fb"),
    FEED_SEARCH_PRESSED("Feed: search pressed"),

    FEED_SEARCH_USER_SELECTED("Feed search: user selected"),

    USER_LIST_USER_SELECTED("User list: user selected"),
    USER_LIST_LIKE_SELECTED("User list: like selected"),

    COMMENTS_USER_SELECTED("Comments: user selected"),
    COMMENTS_SEND_COMMENT("Comments: send comment"),
    COMMENTS_DELETE_COMMENT("Comments: delete comment"),

    //Profile
    PROFILE_MENU_SELECTED("Profile: menu selected"),
    PROFILE_LOGOUT_ALERT("Profile: logout alert"),

    /**
     * In the invite flow, linking a Facebook account has both a pressed event and a separate event
     * for the completed link.
     */
    INVITE_FRIENDS_SHOW("Invite friends: show"),
    INVITE_FRIENDS_LINK_FB_PRESSED("Invite friends: link fb account pressed"),
    INVITE_FRIENDS_LINK_FB("Invite friends: link fb account"),
    INVITE_FRIENDS_INVITE_PRESSED("Invite friends: invite pressed"),
    INVITE_FRIENDS_FOLLOW("Invite friends: follow user"),

    EDIT_PROFILE_AVATAR_PRESSED("Edit profile: avatar pressed"),
    EDIT_PROFILE_AVATAR_PICKED("Edit profile: avatar photo picked"),
    EDIT_PROFILE_SAVE_PRESSED("Edit profile: save pressed"),
    EDIT_PROFILE_SAVE_FAILED("Edit profile: save failed"),

    CONTACT_US_SUCCESS("Contact us: send feedback succeeded"),
    CONTACT_US_FAIL("Contact us: send feedback failed"),

    // My garment
    MY_GARMENT_MENU_EDIT("My garment: menu edit"),
    /**
     * Actions on the user's own garments, covering menu entries, editing, sharing and dress-me
     * started from a garment.
     */
    MY_GARMENT_MENU_DELETE("My garment: menu delete"),
    MY_GARMENT_MENU_HIDE("My garment: menu hide"),
    MY_GARMENT_EDIT("My garment: edit"),
    MY_GARMENT_SHARE("My garment: share"),
    MY_GARMENT_SHOW_LIKES("My garment: show likes"),
    MY_GARMENT_SHOW_COMMENTS("My garment: show comments"),
    MY_GARMENT_DRESS_ME("My garment: dress me"),
    MY_GARMENT_DRESS_ME_FAIL("My garment: dress me fail"),
    MY_GARMENT_DRESS_DELETE_GARMENT_WITH_LOOKS("My garment: detete garment with looks"),

    // Other garment
    USER_GARMENT_SHOW_LIKES("User garment: show likes"),
    USER_GARMENT_SHOW_COMMENTS("User garment: show comments"),
    USER_GARMENT_LIKE_PRESSED("User garment: like pressed"),

    // Look
    MY_LOOKS_MENU_EDIT("My looks: menu edit"),
    /**
     * The user's own looks carry "My looks" labels and other users' looks carry "User looks",
     * mirroring the garment split above.
     */
    MY_LOOKS_MENU_DELETE("My looks: menu delete"),
    MY_LOOKS_MENU_SHARE_TO_FB("My looks: menu share to fb"),
    MY_LOOKS_MENU_HIDE("My looks: menu hide"),
    MY_LOOKS_TAKE_PHOTO_PRESSED("My looks: take photo pressed"),
    MY_LOOKS_SHARE_LOOK_PRESSED("My looks: share look pressed"),
    MY_LOOKS_LIKES_OPENED("My looks: likes opened"),
    MY_LOOKS_COMMENTS_OPENED("My looks: comments opened"),

    USER_LOOKS_REPORT("User looks: report"),
    USER_LOOKS_POST_TO_FB("User looks: post to fb"),
    USER_LOOKS_LIKES_OPENED("User looks: likes opened"),
    USER_LOOKS_COMMENTS_OPENED("User looks: comments opened"),
    USER_LOOKS_LIKE_PRESSED("User looks: like pressed"),

    //Garment
    CREATE_GARMENT_SHOW("Create garment: show"),
    /**
     * Steps of garment creation, from showing the screen through colour, body part, subtype and
     * details to saving.
     */
    CREATE_GARMENT_COLOR_PICKER("Create garment: colorpicker"),
    CREATE_GARMENT_BODY_PART("Create garment: bodypart"),
    CREATE_GARMENT_SUBTYPE("Create garment: subtype"),
    CREATE_GARMENT_DETAILS("Create garment: details"),
    CREATE_GARMENT_SAVED("Create garment: saved"),

    //Look
    CREATE_LOOK_REPLACE_GARMENT("Create look: replace garment"),
    /**
     * Look creation, garment editing and look editing each log the individual changes separately
     * from their final save event.
     */
    CREATE_LOOK_DELETE_GARMENT("Create look: delete garment"),
    CREATE_LOOK_ADD_PHOTO("Create look: add photo"),
    CREATE_LOOK_SAVED("Create look: saved"),

    EDIT_GARMENT_EDIT_TYPE("Edit garment: edit type"),
    EDIT_GARMENT_EDIT_COLOR("Edit garment: edit color"),
    EDIT_GARMENT_EDIT_DETAILS("Edit garment: edit details"),
    EDIT_GARMENT_EDIT_PHOTO("Edit garment: edit photo"),
    EDIT_GARMENT_DETAILS("Edit garment: details"),
    EDIT_GARMENT_SAVE("Edit garment: save"),

    EDIT_LOOK_ADD_PHOTO("Edit look: add photo"),
    EDIT_LOOK_ADD_GARMENTS("Edit look: add garment"),
    EDIT_LOOK_REPLACE_GARMENT("Edit look: replace garment"),
    EDIT_LOOK_DELETE_GARMENT("Edit look: delete garment"),
    EDIT_LOOK_SAVE("Edit look: save"),

    //DressMe
    DRESS_ME_LOCATION_ALERT("Dress me: location alert"),
    /**
     * Dress-me flow, from the location prompt and the request through adjusting, then saving or
     * dismissing the proposed look.
     */
    DRESS_ME_CHANGE_COMFORT("Dress me: change comfort"),
    DRESS_ME_REQUEST("Dress me: request"),
    DRESS_ME_REQUEST_FAILED("Dress me: request failed"),
    DRESS_ME_ADD_PHOTO("Dress me: add photo"),
    DRESS_ME_ADD_GARMENT("Dress me: add garment"),
    DRESS_ME_REPLACE_GARMENT("Dress me: replace garment"),
    DRESS_ME_DELETE_GARMENT("Dress me: delete garment"),
    DRESS_ME_SAVE_LOOK("Dress me: save look"),
    DRESS_ME_DISMISS_LOOK("Dress me: dismiss look"),

    LOCATION_MANAGER_LOCATION_GET_FAILED("Location manager: location get failed"),

    UPDATE_APP_LAUNCHED_AFTER_APP_UPDATED("Update app: launched after app update"),
    /**
     * The last constant has no trailing comma, and the lone semicolon closes the constant list
     * before the fields.
     */
    UPDATE_APP_ALERT_WAS_CLOSED("Update app: alert was closed")
    ;

    /**
     * Label set once by the constructor; it is public and final, so any holder of a constant reads
     * it directly.
     */
    public final String token;

    // Common params
    public static final String KEY_ERROR = "Error";
    /**
     * Parameter key names shared by all events; nothing here ties a key to particular events, so
     * each logEvent caller decides which keys to pair with which event.
     */
    public static final String KEY_RESULT = "Result";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_OBJECT_TYPE = "Object type";
    public static final String KEY_OWNER = "Owner";
    public static final String KEY_LIKE = "Like";
    public static final String KEY_CONFIRM = "Confirm";
    public static final String KEY_COUNT = "Count";
    public static final String KEY_SECTION = "Section";
    public static final String KEY_EXISTS = "Exists";


    // Params values

    public static final String PARAM_SERVER = "server";
    /**
     * Parameter values; the error-source values and "facebook" are lowercase, while the rest start
     * with a capital letter.
     */
    public static final String PARAM_NETWORK = "network";
    public static final String PARAM_VALIDATION = "validation";

    public static final String PARAM_FACEBOOK = "facebook";

    public static final String PARAM_SELF = "Self";
    public static final String PARAM_OTHER = "Other";
    public static final String PARAM_FOLLOWING = "Following";
    public static final String PARAM_FOLLOWERS = "Followers";
    public static final String PARAM_LIKES = "Likes";
    public static final String PARAM_GARMENT = "Garment";
    public static final String PARAM_LOOK = "Look";

    //Generic
    public static final String PARAM_SUCCEEDED = "Succeeded";
    /**
     * Generic outcome values, not tied to any particular key.
     */
    public static final String PARAM_FAILED = "Failed";
    public static final String PARAM_CANCELED = "Canceled";


    /**
     * Enum constructors are implicitly private; each constant passes its label here exactly once,
     * when the enum class initialises.
     */
    Event(String token) {
        this.token = token;
    }
}
