/*
 * Swaps spaces for hyphens ("a b" to "a-b"); without any space returns null.
 */
package ixtanix.me.api.resources;

class ResourceNamingStrategy {
    public static String process(String garmentTypeHash) {
        if (garmentTypeHash.contains(" ")) return garmentTypeHash.replace(" ", "-");
        return null;
    }
}
