/*
 * Gson deserializer for WeatherResponse. It decodes the "temp", "provider" and "weather"
 * sub-objects through the context. It then makes the provider logo and weather icon paths absolute
 * using the endpoint taken from AppConfig when Dagger constructs it.
 */
package ixtanix.me.network.gson.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import javax.inject.Inject;

import ixtanix.me.core.config.AppConfig;
import ixtanix.me.model.rest.response.WeatherResponse;

public class WeatherResponseDeserializer implements JsonDeserializer<WeatherResponse> {
    /**
     * Read once at construction, so a later change to AppConfig does not reach an existing
     * instance.
     */
    private final String endpoint;

    @Inject WeatherResponseDeserializer(AppConfig appConfig){
        this.endpoint = appConfig.endpoint();
    }

    @Override public WeatherResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        WeatherResponse result = new WeatherResponse();

        // A missing key yields null from getAsJsonObject, and the context then returns null for
        // that field.
        result.temp = context.deserialize(jsonObject.getAsJsonObject("temp"), WeatherResponse.Temp.class);
        result.provider = context.deserialize(jsonObject.getAsJsonObject("provider"), WeatherResponse.Provider.class);
        result.weather = context.deserialize(jsonObject.getAsJsonObject("weather"), WeatherResponse.Weather.class);

        // Relies on provider and weather being present. A null from the lines above makes these
        // lines throw NullPointerException.
        result.provider.logo = endpoint + result.provider.logo;
        // The endpoint is joined first, then every ".png" in the whole string is rewritten. For
        // example, endpoint E with url "img/sun.png" becomes E + "img/sun_v2.png", and a ".png"
        // inside E would be rewritten too.
        result.weather.url = (endpoint + result.weather.url).replace(".png", "_v2.png");

        return result;
    }
}
