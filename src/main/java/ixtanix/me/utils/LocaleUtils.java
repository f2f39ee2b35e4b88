/*
 * Reads the language code of the resource configuration's locale, either to look up a Localization
 * or to build an Accept-Language value such as "en;q=1".
 */
package ixtanix.me.utils;

import android.content.Context;

import com.ixtanix.me.domain.locale.Localization;

import java.util.Locale;

public class LocaleUtils{

    public static Localization getLocale(Context context){
        Locale locale = context.getResources().getConfiguration().locale;
        return Localization.findForLang(locale.getLanguage());
    }

    public static String getAcceptedLanguage(Context context){
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage() + ";q=1";
    }

}
