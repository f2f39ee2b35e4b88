/*
 * Base presenter for garment screens. It keeps the garment given at construction and sends like
 * requests through the user API. shareGarment and dressMe throw AbstractMethodError unless a
 * subclass overrides them, and PresenterMyGarment overrides both. Localized detail tags come from
 * the session's structure manager, and getDetailsAsSpannable turns such a map into colored text.
 */
package ixtanix.me.ui.profile.garment.view;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.Logger;

import java.util.Map;

import ixtanix.me.core.api.UserApi;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.ui.BaseContentPresenter;

/**
 * Base class for garment view presenters
 */
public abstract class PresenterViewGarment<T extends LayoutViewGarment> extends BaseContentPresenter<T> {
    final Garment garment;

    public PresenterViewGarment(Garment garment) {
        this.garment = garment;
        Logger.debug("show garment", garment);
    }

    public Garment getGarment() {
        return garment;
    }

    public void garmentLikeRequest(String garmentId, boolean liked) {
        Analytics.logEvent(Event.USER_GARMENT_LIKE_PRESSED, "Like", String.valueOf(liked));
        // Fire-and-forget: the like request is sent with no callback, so the caller gets no result
        // or error.
        getUserApi().noCallback().likeItem(garmentId, liked, UserApi.ItemType.garment);
    }

    protected void shareGarment(Garment garment) {
        // Calling this on a subclass that does not override it throws AbstractMethodError at
        // runtime.
        throw new AbstractMethodError();
    }

    protected void dressMe() {
        throw new AbstractMethodError();
    }

    protected boolean isCurrentUser() {
        return false;
    }


    protected Map<String, String> getLocalizedTags() {
        return getGarmentStructureProvider().getLocalizedDetails(garment);
    }

    GarmentStructureProvider getGarmentStructureProvider() {
        return getSessionContext().getStructureManager();
    }

    // Builds a "key: value" list with colored keys and values, breaking the line every "columns" entries
    public static SpannableStringBuilder getDetailsAsSpannable(Map<String, String> map,
                                                               int keyColor,
                                                               int valueColor,
                                                               int columns) {
        // A null or empty map is rejected, so callers must check before asking for details.
        if (map == null || map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int iteration = 0;
        // Counts skipped entries whose key or value is empty, so map.size() minus this count
        // estimates how many entries get printed.
        int oldTagsDelta = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                oldTagsDelta++;
                continue;
            }
            {
                int startSize = sb.length();
                sb.append(entry.getKey()).append(": ");
                ForegroundColorSpan span = new ForegroundColorSpan(keyColor);
                // Index just past "key: ", where the value begins. For key "Size" starting at 0,
                // the key span covers 0 to 6.
                int startSize1 = startSize + (entry.getKey().length() + 2);
                sb.setSpan(span, startSize, startSize1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(entry.getValue());
                iteration++;
                // The entry that reaches the expected count gets a value span and no separator.
                // For {"Color":"Red","Size":"M"} with 2 columns the result is "Color: Red, Size:
                // M".
                if (iteration == map.size() - oldTagsDelta) {
                    sb.setSpan(
                            new ForegroundColorSpan(valueColor),
                            startSize1,
                            startSize1 + entry.getValue().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    continue;
                }
                // iteration has already been incremented, so it is at least 1 here. Every
                // columns-th printed entry ends with a comma and a line break instead of a comma
                // and a space.
                if (iteration > 0 && iteration % columns == 0) {
                    sb.append(",").append("\n");
                    // The value span is extended by two characters, so the separator takes the
                    // value color.
                    sb.setSpan(
                            new ForegroundColorSpan(valueColor),
                            startSize1,
                            startSize1 + entry.getValue().length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    sb.append(", ");
                    sb.setSpan(
                            new ForegroundColorSpan(valueColor),
                            startSize1,
                            startSize1 + entry.getValue().length() + 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

            }
        }
        // If the text ends in a separator, such as when a skipped entry came after the last
        // printed one, this deletes the second-to-last character, the comma, and keeps the final
        // space or newline.
        if (sb.length() > 1) {
            char last = sb.charAt(sb.length() - 1);
            if (last == ' ' || last == '\n') {
                sb.delete(sb.length() - 2, sb.length() - 1);
            }
        }
        return sb;
    }
}
