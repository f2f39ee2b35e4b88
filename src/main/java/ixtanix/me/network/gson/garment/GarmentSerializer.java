/*
 * Gson serializer that writes a GarmentProxy as just its server id. Any JSON that embeds a garment
 * therefore carries only the server id.
 */
package ixtanix.me.network.gson.garment;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixtanix.me.domain.entity.garment.GarmentProxy;
import com.ixtanix.me.domain.utils.ValueNotSetException;

import java.lang.reflect.Type;

public class GarmentSerializer implements JsonSerializer<GarmentProxy> {
    @Override public JsonElement serialize(GarmentProxy src, Type typeOfSrc, JsonSerializationContext context) {
        // A garment without a server id cannot be referenced this way, so serialization stops with
        // ValueNotSetException.
        if (src.serverId() == null)  throw new ValueNotSetException("garments not synchronized");

        JsonElement json = new JsonPrimitive(src.serverId());

        return json;
    }
}
