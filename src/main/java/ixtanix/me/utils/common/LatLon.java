/*
 * Immutable latitude and longitude pair in degrees, with a readable toString.
 */
package ixtanix.me.utils.common;

/**
 * A place on the earth in degrees.
 */
public final class LatLon {

    public final double latitude;
    public final double longitude;

    public LatLon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // For example latitude 1.5 and longitude 2.0 give "LatLon{1.5, 2.0}".
        return "LatLon{" + latitude + ", " + longitude + '}';
    }
}
