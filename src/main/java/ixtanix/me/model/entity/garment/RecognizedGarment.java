/*
 * Holds the result of a garment recognition: a map from labels to probabilities, a success flag
 * and a time. Nothing in the class sets these fields, and no constructor or setter fills them, so
 * EMPTY has a null map.
 */
package ixtanix.me.model.entity.garment;

import java.util.Map;

public final class RecognizedGarment {

    public static RecognizedGarment EMPTY = new RecognizedGarment();

    Map<String, Float> probs;
    boolean success;
    float time;

    public boolean isSuccess() {
        // Counts as successful only when the flag is set and the map exists, so EMPTY is never
        // successful.
        return success && probs != null;
    }

    public float getTime() {
        return time;
    }

    /**
     * Scans every entry and keeps the first one holding the highest probability, because only a
     * strictly greater value replaces it. An empty map gives null, and a null map throws, so check
     * isSuccess first.
     */
    public Map.Entry<String, Float> getHighAccuracyEntry() {
        Map.Entry<String, Float> highestAccuracyEntry = null;
        for (Map.Entry<String, Float> entry : probs.entrySet()) {
            if (highestAccuracyEntry == null)
                highestAccuracyEntry = entry;
            else if (entry.getValue() > highestAccuracyEntry.getValue())
                highestAccuracyEntry = entry;
        }
        return highestAccuracyEntry;
    }

    @Override
    public String toString() {
        return "RecognizedGarment{" +
                "probs=" + probs +
                ", success=" + success +
                ", time=" + time +
                '}';
    }
}
