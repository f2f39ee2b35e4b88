/*
 * Supported languages. columnIndex returns the ordinal plus one (en gives 1, es gives 6), and
 * dbPath returns the name plus ".db".
 */
package com.ixtanix.me.domain.locale;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum Localization {

    en,
    ru,
    uk,
    it,
    nl,
    es;

    public int columnIndex() {
        return ordinal() + 1;
    }

    public String dbPath() {
        return name() + ".db";
    }

    /**
     * The match is exact and case-sensitive; an unknown or null language falls back to en.
     */
    public static Localization findForLang(String lang) {
        for (Localization l: values()) {
            if (l.name().equals(lang))
                return l;
        }
        return en;
    }
}
