/*
 * Provides the app's single Gson instance through Dagger 1. Each deserializer arrives by injection
 * and is registered against the model type it reads. Because the module is declared incomplete,
 * the deserializers and their own dependencies come from bindings elsewhere in the graph.
 * GsonModule$$ModuleAdapter calls provideGson, and the singleton scope reuses its result.
 */
package ixtanix.me.network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtanix.me.domain.entity.common.User;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.GarmentProxy;
import com.ixtanix.me.domain.entity.look.Look;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Modifier;

import javax.inject.Singleton;

import ixtanix.me.model.common.CurrentUser;
import ixtanix.me.model.common.UserLike;
import ixtanix.me.model.rest.response.GarmentsResponse;
import ixtanix.me.model.rest.response.LooksResponse;
import ixtanix.me.model.rest.response.SharedGarmentsResponse;
import ixtanix.me.model.rest.response.TimeLineResponse;
import ixtanix.me.model.rest.response.UpdateUserInfoResponse;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.model.rest.response.UserLooksResponse;
import ixtanix.me.model.rest.response.WeatherResponse;
import ixtanix.me.network.gson.common.WeatherResponseDeserializer;
import ixtanix.me.network.gson.garment.GarmentDeserializer;
import ixtanix.me.network.gson.garment.GarmentSerializer;
import ixtanix.me.network.gson.garment.GarmentsResponseDeserializer;
import ixtanix.me.network.gson.garment.SharedGarmentsDeserializer;
import ixtanix.me.network.gson.look.LookDeserializer;
import ixtanix.me.network.gson.look.LooksResponseDeserializer;
import ixtanix.me.network.gson.look.TimelineResponseDeserializer;
import ixtanix.me.network.gson.user.CurrentUserDeserializer;
import ixtanix.me.network.gson.user.UserDeserializer;
import ixtanix.me.network.gson.user.UserInfoResponseDeserializer;
import ixtanix.me.network.gson.user.UserInfoUpdateResponseDeserializer;
import ixtanix.me.network.gson.user.UserLikeDeserializer;
import ixtanix.me.network.gson.user.UserLooksDeserializer;

@Module(complete = false, library = true)
public class GsonModule {

    /**
     * Thirteen injected deserializers are registered, plus one GarmentSerializer built here.
     * GsonModule$$ModuleAdapter lists these same parameters in the same order, so any change to
     * this list must be mirrored there.
     */
    @Provides
    @Singleton
    Gson provideGson(GarmentDeserializer garmentDeserializer, GarmentsResponseDeserializer garmentResponseDeserializer,
            SharedGarmentsDeserializer sharedGarmentsDeserializer, LookDeserializer lookDeserializer,
            LooksResponseDeserializer lookResponseDeserializer, TimelineResponseDeserializer timelineResponseDeserializer,
            CurrentUserDeserializer currentUserDeserializer, UserDeserializer userDeserializer,
            UserInfoResponseDeserializer userInfoResponseDeserializer, UserLooksDeserializer userLooksResponseDeserializer,
            UserInfoUpdateResponseDeserializer userInfoUpdateResponseDeserializer,
            UserLikeDeserializer userLikeDeserializer, WeatherResponseDeserializer weatherResponseDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // This replaces Gson's default exclusion of static and transient fields. Private fields
        // are now skipped too wherever Gson falls back to reflection, which means every type
        // without a registered adapter.
        gsonBuilder.excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC, Modifier.TRANSIENT);
        // registerTypeAdapter matches the exact class only, so a subclass of a registered type
        // goes to reflection unless it is registered itself. GarmentProxy is the one type whose
        // adapter is created directly rather than injected.
        return gsonBuilder
                        .registerTypeAdapter(Garment.class, garmentDeserializer)
                        .registerTypeAdapter(GarmentsResponse.class, garmentResponseDeserializer)
                        .registerTypeAdapter(SharedGarmentsResponse.class, sharedGarmentsDeserializer)
                        .registerTypeAdapter(GarmentProxy.class, new GarmentSerializer())

                        .registerTypeAdapter(Look.class, lookDeserializer)
                        .registerTypeAdapter(LooksResponse.class, lookResponseDeserializer)
                        .registerTypeAdapter(TimeLineResponse.class, timelineResponseDeserializer)

                        .registerTypeAdapter(CurrentUser.class, currentUserDeserializer)
                        .registerTypeAdapter(User.class, userDeserializer)
                        .registerTypeAdapter(UserInfoResponse.class, userInfoResponseDeserializer)
                        .registerTypeAdapter(UserLooksResponse.class, userLooksResponseDeserializer)

                        .registerTypeAdapter(UpdateUserInfoResponse.class, userInfoUpdateResponseDeserializer)
                        .registerTypeAdapter(UserLike.class, userLikeDeserializer)

                        .registerTypeAdapter(WeatherResponse.class, weatherResponseDeserializer)

                        .create();
    }
}
