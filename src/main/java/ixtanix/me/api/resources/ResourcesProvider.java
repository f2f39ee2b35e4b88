/*
 * Provides typefaces loaded lazily from app assets and drawable ids chosen by gender or by the app
 * locale. The static helpers take the gender as an argument, while an instance keeps one gender
 * and forwards it to them.
 */
package ixtanix.me.api.resources;

import android.graphics.Typeface;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.locale.Localization;

import ixtanix.me.App;
import ixtanix.me.utils.LocaleUtils;

public class ResourcesProvider {
    private static final String TIPS_TYPEFACE_PATH = "fonts/Noteworthy.ttc";
    final Gender gender;

    /**
     * Each typeface is created on first request and then reused from these fields.
     */
    private static Typeface tipsTypeFace;
    private static Typeface robotoMedium;

    public static Typeface getTipsTypeface() {
        if (tipsTypeFace == null) {
            tipsTypeFace = Typeface.createFromAsset(App.getAppContext().getAssets(), TIPS_TYPEFACE_PATH);
        }
        return tipsTypeFace;
    }

    public static Typeface getRobotoMediumTypeface() {
        if (robotoMedium == null) {
            robotoMedium = Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/roboto_medium.ttf");
        }
        return robotoMedium;
    }

    /**
     * Gender.m maps to the man icon; any other value, including null, maps to the woman icon.
     */
    public static int getProfileAvatarIcon(Gender gender) {
        return gender == Gender.m ? R.drawable.profile_avatar_man : R.drawable.profile_avatar_wmn;
    }

    public static int getMenuProfileIcon(Gender gender) {
        return gender == Gender.m ? R.drawable.menu_profile_man : R.drawable.menu_profile_wmn;
    }

    /**
     * Only the six locales listed have a logo; any other locale throws IllegalArgumentException,
     * so adding a locale needs a case here.
     */
    public static int getLogoRes() {
        int res = 0;
        switch (LocaleUtils.getLocale(App.getAppContext())) {
            case en:
                res = R.drawable.app_logo_en;
                break;
            case ru:
                res = R.drawable.app_logo_ru;
                break;
            case nl:
                res = R.drawable.app_logo_nl;
                break;
            case uk:
                res = R.drawable.app_logo_uk;
                break;
            case it:
                res = R.drawable.app_logo_it;
                break;
            case es:
                res = R.drawable.app_logo_es;
                break;
            default:
                throw new IllegalArgumentException();
        }
        return res;
    }

    /**
     * The gender stays fixed for the provider's lifetime and drives both instance getters.
     */
    public ResourcesProvider(Gender gender) {
        this.gender = gender;
    }

    public int getMenuAvatarIcon() {
        return getMenuProfileIcon(gender);
    }

    public int getProfileAvatarIcon() {
        return getProfileAvatarIcon(gender);
    }
}
