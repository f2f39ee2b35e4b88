/*
 * Turns a free-form pattern tag into a constant. The match ignores case, and anything that cannot
 * be matched falls back to UNDEFINED. getPatternValue goes the other way and yields the lowercase
 * name, or an empty string for UNDEFINED.
 */
package com.ixtanix.me.domain.entity.garment;

import com.ixtanix.me.domain.utils.ReflectiveFields;

@ReflectiveFields
public enum ColorsPattern {
    ETHNIC,
    FAUNA,
    FLORA,
    NONE,
    PLAID,
    POLKA_DOTS,
    PRINT,
    STRIP,
    TEXT,
    TINSEL,
    UNDEFINED {
        @Override
        public String getPatternValue() {
            return "";
        }
    };

    public String getPatternValue() {
        return name().toLowerCase();
    }

    /**
     * Example: "polka_dots" becomes "POLKA_DOTS" and matches POLKA_DOTS. "polka dots" makes
     * valueOf throw, so the result is UNDEFINED. A null or empty tag also gives UNDEFINED.
     */
    public static ColorsPattern getFromTag(String colors_combination_type) {
        if (colors_combination_type == null || colors_combination_type.isEmpty()) return UNDEFINED;

        try {
            ColorsPattern pattern =
                    ColorsPattern.valueOf(colors_combination_type.toUpperCase());
            if (pattern != null) {
                return pattern;
            }
        } catch (Exception e) {
            return UNDEFINED;
        }
        throw new NullPointerException();
    }
}
