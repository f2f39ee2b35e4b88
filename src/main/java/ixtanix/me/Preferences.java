package ixtanix.me;

import javax.inject.Inject;

import ixtanix.me.core.auth.CommonUserData;
import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.common.TimeLineType;
import ixtanix.me.storage.properties.IProperties;

/**
 * Screen settings of the signed-in user, kept in the common user properties so that they go with
 * the user's other data at logout. The Facebook link is the stored Facebook token.
 */
public final class Preferences {
    private static final String KEY_POT_GARMENT_TIP_SHOWN = "pot_garment_tip_shown";
    private static final String KEY_SECTION_STATE = "section_state_";
    private static final String KEY_LAST_TIMELINE_TYPE = "last_timeline_type";

    private final IProperties properties;

    @Inject
    Preferences(@CommonUserData IProperties properties) {
        this.properties = properties;
    }

    public int getPotGarmentTipShownCount() {
        String value = properties.getString(KEY_POT_GARMENT_TIP_SHOWN, null);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public void setPotGarmentTipShownCount(int count) {
        properties.setString(KEY_POT_GARMENT_TIP_SHOWN, String.valueOf(count));
    }

    /**
     * Sections are open until the user closes them.
     */
    public boolean getSectionState(String sectionId) {
        return Boolean.parseBoolean(properties.getString(KEY_SECTION_STATE + sectionId, "true"));
    }

    public void setSectionState(String sectionId, boolean opened) {
        properties.setString(KEY_SECTION_STATE + sectionId, String.valueOf(opened));
    }

    /**
     * TOP until another tab has been picked.
     */
    public TimeLineType getLastTimelineType() {
        String value = properties.getString(KEY_LAST_TIMELINE_TYPE, null);
        return value == null ? TimeLineType.TOP : TimeLineType.valueOf(value);
    }

    public void setLastTimelineType(TimeLineType type) {
        properties.setString(KEY_LAST_TIMELINE_TYPE, type.name());
    }

    public boolean isFacebookLogin() {
        return properties.getString(CommonUserData.KEY_FACEBOOK_TOKEN, null) != null;
    }

    /**
     * Records the user's Facebook link as the server returned it; a user without one clears it.
     */
    public void setFacebookLogin(CurrentUser user) {
        properties.setString(CommonUserData.KEY_FACEBOOK_TOKEN, user == null ? null : user.getFacebookToken());
    }
}
