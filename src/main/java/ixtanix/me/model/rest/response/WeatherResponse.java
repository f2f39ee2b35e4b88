/*
 * Holds a cacheable weather report, made up of temperature range, conditions and source, or an
 * error message instead. The no-argument constructor leaves error null, while the String
 * constructor stores a message. The accessors read straight through the nested temp, weather and
 * provider objects, so those must be populated before the accessors are called.
 */
package ixtanix.me.model.rest.response;

import com.ixtanix.me.domain.utils.CachedItem;

public final class WeatherResponse extends CachedItem {

    public Temp temp;

    public Weather weather;

    public Provider provider;

    /**
     * Final and set only by a constructor, so whether a response is an error is fixed when it is
     * created.
     */
    private final String error;

    public WeatherResponse() {
        this.error = null;
    }

    public WeatherResponse(final String error) {
        this.error = error;
    }

    /**
     * Minimum and maximum temperature, read through minTemp and maxTemp.
     */
    public static class Temp {
        int min;
        int max;

        @Override
        public String toString() {
            return "Temp{" +
                    "min=" + min +
                    ", max=" + max +
                    '}';
        }
    }

    /**
     * Weather condition details; url and rain are read through the outer accessors, while icon is
     * used only in toString.
     */
    public static class Weather {

        String icon;
        public String url;
        boolean rain;

        @Override
        public String toString() {
            return "Weather{" +
                    "icon='" + icon + '\'' +
                    ", url='" + url + '\'' +
                    ", rain=" + rain +
                    '}';
        }
    }

    /**
     * Source of the report, whose name and logo are exposed through the outer accessors.
     */
    public static class Provider {
        String name;
        public String logo;

        @Override
        public String toString() {
            return "Provider{" +
                    "name='" + name + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }

    public int minTemp() {
        // Throws if temp is null; the error constructor does not set it.
        return temp.min;
    }

    public int maxTemp() {
        return temp.max;
    }

    public String getWeatherUrl() {
        return weather.url;
    }

    public boolean isRain() {
        // Requires weather to be set, like getWeatherUrl.
        return weather.rain;
    }

    public String getWeatherProvider() {
        // Requires provider to be set, like getWeatherProviderLogo.
        return provider.name;
    }

    public String getWeatherProviderLogo() {
        return provider.logo;
    }

    /**
     * Package-private; true exactly when the String constructor was given a non-null message.
     */
    boolean hasError() {
        return error != null;
    }

    public String error() {
        return error;
    }

    @Override
    public String toString() {
        return "WeatherResponse{" +
                "error='" + error + '\'' +
                ", temp=" + temp +
                ", weather=" + weather +
                ", provider=" + provider +
                '}';
    }
}
