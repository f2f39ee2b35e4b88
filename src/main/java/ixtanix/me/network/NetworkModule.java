/*
 * Builds the HTTP stack for injection: one cached OkHttpClient, two Retrofit RestAdapters on top
 * of it, and the Retrofit service interfaces created from them. Every network request on the
 * client gets its User-Agent from a network interceptor. Requests made through either adapter also
 * get client-version and Accept-Language headers, and those made through the session adapter add a
 * token header. The client and the common adapter are singletons, while the session adapter is
 * rebuilt on each injection, so it picks up the token current at that time.
 */
package ixtanix.me.network;

import com.google.gson.Gson;
import com.ixtanix.me.domain.utils.Logger;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;

import javax.inject.Named;
import javax.inject.Singleton;

import selvevik.xlog.XLog;

import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.config.AppConfig;
import ixtanix.me.network.api.AppUpdateCheckRestInterface;
import ixtanix.me.network.api.AuthRestInterface;
import ixtanix.me.network.api.ContentRestInterface;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.network.gson.GsonModule;
import ixtanix.me.storage.files.CacheFolderProvider;
import ixtanix.me.storage.properties.AppMetadataProvider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;

@Module(library = true, complete = false, includes = GsonModule.class)
public final class NetworkModule {

    /**
     * Header name used as a marker. The network interceptor treats any request carrying it as an
     * image load, strips it before sending, and rewrites the response's Cache-Control to one week.
     */
    public static final String IMAGE_LOADER_REQUEST_TAG = "image_loader";

    /**
     * Singleton, so every adapter and caller shares one client and one disk cache directory.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttp(CacheFolderProvider cacheFolderProvider,
                               AppMetadataProvider appMetadataProvider,
                               NetworkStateProvider networkStateProvider) {
        OkHttpClient okHttp = new OkHttpClient();
        File cacheDir = cacheFolderProvider.getCacheDir("http-cache");
        // The property string is parsed as the cache's maximum size; a null or non-numeric value
        // makes Long.parseLong throw NumberFormatException and the client is not built.
        long size = Long.parseLong(appMetadataProvider.getProperty(21));
        Logger.debug("cache size = " + size);
        Cache httpCache = new Cache(cacheDir, size);
        okHttp.setCache(httpCache);

        // This is a client-level network interceptor. It runs for every network request on this
        // client, including ones not made through Retrofit, before the response is cached.
        okHttp.networkInterceptors().add(getRequestInterceptor(getUserAgent(appMetadataProvider)));

        return okHttp;
    }

    /**
     * Not singleton, but every proxy comes from the one common adapter, so all of them share its
     * client and headers.
     */
    @Provides
    AuthRestInterface provideAuthRestInterface(@Named("common") RestAdapter restAdapter) {
        return restAdapter.create(AuthRestInterface.class);
    }

    /**
     * Singleton, so callers share one proxy for the update-check interface.
     */
    @Singleton
    @Provides
    AppUpdateCheckRestInterface providesAppUpdateCheckInterface(@Named("common") RestAdapter restAdapter) {
        return restAdapter.create(AppUpdateCheckRestInterface.class);
    }

    /**
     * Each injection receives a session adapter built just before, so the token header is fixed at
     * the value UserSession held at injection time.
     */
    @Provides
    ContentRestInterface providesContentRestInterface(@Named("session") RestAdapter restAdapter) {
        return restAdapter.create(ContentRestInterface.class);
    }

    @Provides
    EntitiesRestInterface providesEntitiesRestInterface(@Named("session") RestAdapter restAdapter) {
        return restAdapter.create(EntitiesRestInterface.class);
    }

    @Provides
    DressMeRestInterface providesDressMeRestInterface(@Named("session") RestAdapter restAdapter) {
        return restAdapter.create(DressMeRestInterface.class);
    }

    /**
     * A null token means the interceptor adds no token header, which suits calls made before a
     * session exists.
     */
    @Provides
    @Named("common")
    @Singleton
    RestAdapter provideCommonRestAdapter(OkHttpClient okHttp,
                                         Gson gson,
                                         @Named("network") XLog logger,
                                         AppMetadataProvider appMetaDataProvider,
                                         AppConfig appConfig) {
        return getRestAdapter(
                okHttp, gson,
                new RestAdapter.Builder()
                        .setRequestInterceptor(
                                getRequestInterceptor(null, appMetaDataProvider)
                        ),
                appMetaDataProvider, appConfig, logger
        );
    }

    /**
     * Not singleton, unlike the common adapter: the token is read once per build, so a rebuild is
     * what picks up a new token.
     */
    @Provides
    @Named("session")
    RestAdapter provideSessionRestAdapter(UserSession userSession,
                                          OkHttpClient okHttp,
                                          Gson gson,
                                          AppMetadataProvider appMetadataProvider,
                                          AppConfig appConfig,
                                          @Named("network") XLog logger) {
        return getRestAdapter(
                okHttp, gson,
                new RestAdapter.Builder()
                        .setRequestInterceptor(
                                getRequestInterceptor(userSession.getSessionToken(), appMetadataProvider)
                        ),
                appMetadataProvider, appConfig, logger
        );
    }

    private RestAdapter getRestAdapter(OkHttpClient okHttp,
                                       Gson gson,
                                       RestAdapter.Builder builder,
                                       AppMetadataProvider appMetadataProvider,
                                       AppConfig appConfig,
                                       XLog logger) {
        // Both adapters share the same OkHttp client, Gson and endpoint. They differ only in their
        // request interceptor.
        // OkHttp takes no PUT or POST without a body: the calls that have none send an empty one.
        final OkClient client = new OkClient(okHttp);
        // The wrapper gives a null-bodied PUT or POST an empty body; for example, a PUT with no
        // body goes out as a PUT with a zero-length byte array.
        builder.setClient(new Client() {
            @Override
            public retrofit.client.Response execute(retrofit.client.Request request) throws IOException {
                String method = request.getMethod();
                // The comparison is case-sensitive, and every other method, such as GET with no
                // body, passes through unchanged.
                if (request.getBody() == null && (method.equals("PUT") || method.equals("POST"))) {
                    request = new retrofit.client.Request(method, request.getUrl(), request.getHeaders(),
                            new TypedByteArray(null, new byte[0]));
                }
                return client.execute(request);
            }
        })
                .setConverter(new GsonConverter(gson))
                .setEndpoint(appConfig.endpoint());

        builder.setLog(getLogger(logger));
        // Debug builds log full requests and responses through the XLog adapter below; other
        // builds log nothing.
        builder.setLogLevel(
                appMetadataProvider.isDebug() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE
        );
        return builder.build();
    }

    private static RestAdapter.Log getLogger(final XLog logger) {
        return new RestAdapter.Log() {
            @Override
            public void log(String s) {
                // Lines over 1000 characters go to trace and shorter ones to debug. For example, a
                // 1500-character response body line is logged at trace.
                if (s.length() > 1000) {
                    logger.trace(s);
                } else {
                    logger.debug(s);
                }
            }
        };
    }

    /**
     * A header may appear more than once, so the User-Agent is removed before it is added to leave
     * exactly one value.
     */
    private static Interceptor getRequestInterceptor(final String userAgent) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();

                boolean isImageRequest = originalRequest.header(IMAGE_LOADER_REQUEST_TAG) != null;

                Request.Builder builder = originalRequest.newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", userAgent);

                if (isImageRequest) {
                    // The marker is removed so it never reaches the server, while isImageRequest
                    // still remembers it for the response.
                    builder.removeHeader(IMAGE_LOADER_REQUEST_TAG);
                }

                Request request = builder.build();

                Response originalResponse = chain.proceed(request);

                // 60*60*24*7 = 604800 seconds, seven days. Because this runs as a network
                // interceptor, the cache stores the rewritten header rather than the server's.
                if (isImageRequest) {
                    return originalResponse.newBuilder()
                            .header("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 7)
                            .build();
                } else {
                    return originalResponse;
                }
            }
        };
    }

    /**
     * With OS version 5.1, device deviceA and a debug build, the result is "Android 5.1, deviceA,
     * dev"; a non-debug build omits ", dev".
     */
    private String getUserAgent(AppMetadataProvider appMetadataProvider) {
        String osVersion = appMetadataProvider.getProperty(5);
        String device = appMetadataProvider.getProperty(6);
        String agent = "Android " + osVersion;
        agent += ", " + device;
        if (appMetadataProvider.isDebug()) {
            agent += ", dev";
        }
        return agent;
    }

    /**
     * The locale and version are read once, when the adapter is built, and captured along with the
     * token; later changes to those properties reach only adapters built afterwards.
     */
    private static RequestInterceptor getRequestInterceptor(
            final String token,
            AppMetadataProvider appMetadataProvider) {
        final String locale = appMetadataProvider.getProperty(11);
        final String appVersion = appMetadataProvider.getProperty(1);

        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("client-version", appVersion);
                request.addHeader("Accept-Language", locale);
                // Only the session adapter passes a token; with null, no token header is sent at
                // all.
                if (null != token) {
                    request.addHeader("token", token);
                }
            }
        };
    }
}
