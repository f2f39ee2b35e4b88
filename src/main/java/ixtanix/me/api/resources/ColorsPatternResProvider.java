/*
 * Maps a ColorsPattern to the string resource id used to label it, with one case for each constant
 * handled.
 */
package ixtanix.me.api.resources;

import com.ixtanix.me.R;
import com.ixtanix.me.domain.entity.garment.ColorsPattern;

public class ColorsPatternResProvider {
    public static int getStringRes(ColorsPattern colorsPattern) {
        switch (colorsPattern) {
            case NONE: return R.string.color_pattern_none;
            case STRIP: return R.string.color_pattern_strip;
            case PLAID: return R.string.color_pattern_plaid;
            case PRINT: return R.string.color_pattern_print;
            case TEXT: return R.string.color_pattern_text;
            case TINSEL: return R.string.color_pattern_tinsel;
            case FAUNA: return R.string.color_pattern_fauna;
            case FLORA: return R.string.color_pattern_floral;
            case ETHNIC: return R.string.color_pattern_ethnics;
            case POLKA_DOTS: return R.string.color_pattern_polka_dot;
            // Thrown for any constant without a case above; a null argument fails earlier, with a
            // NullPointerException from the enum switch.
            default: throw new IllegalArgumentException();
        }
    }
}
