/*
 * Holds per-user session state: garment structure and user entity storage backed by the database,
 * resources and tips tied to the user, and a cached location. The constructor passes the shared
 * services to SessionContext and then builds its helpers in a fixed order, because the entity
 * storage needs the structure provider and the resources need the gender from getUserInfo.
 * getLocation prefers a location stored through setLocation and otherwise asks the platform for a
 * last known fix. destroy clears superclass state, then the stored entities, then the database
 * connections.
 */
package ixtanix.me.core.impl;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.domain.providers.EntitiesStorage;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.Logger;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import ixtanix.me.Preferences;
import ixtanix.me.TipsPreferences;
import ixtanix.me.api.database.DBFactory;
import ixtanix.me.api.network.NetworkStateReceiver;
import ixtanix.me.api.resources.AssetsImageLoader;
import ixtanix.me.api.resources.ResourcesProvider;
import ixtanix.me.async.UiHelper;
import ixtanix.me.async.UiService;
import ixtanix.me.core.AppContext;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.storage.files.IPhotoStorage;
import ixtanix.me.utils.common.LatLon;

public final class IxtanixSessionContext extends SessionContext {
    final Context context;
    final Preferences preferences;
    final Gson gson;
    final Lazy<DBFactory> dbFactory;
    final GarmentStructureProvider structureProvider;
    final EntitiesStorage entitiesStorage;
    final ResourcesProvider resourcesProvider;
    final AssetsImageLoader assetsImageLoader;
    final TipsPreferences tipsPreferences;

    /**
     * Set once the missing-location event has been sent, so repeated failed lookups log it only
     * once for each session context.
     */
    boolean locationFailLogged;
    LatLon lastLocation;

    @Inject
    IxtanixSessionContext(@AppContext Context context, UserSession userSession, IPhotoStorage photoStorage,
                         UiHelper uiHelper, Bus bus, AsyncService<EntitiesRestInterface> entitiesRestInterface,
                         @UiService Lazy<AsyncService<UserApi>> userApi, Lazy<AsyncService<SyncService>> syncService,
                         Preferences preferences, Gson gson, Lazy<DBFactory> dbFactory) {
        super(userSession, photoStorage, uiHelper, bus, entitiesRestInterface, userApi, syncService);

        Logger.info("created new session context");
        this.context = context;
        this.preferences = preferences;
        this.gson = gson;
        this.dbFactory = dbFactory;
        // Calling getDBFactory here resolves the Lazy factory during construction, so the database
        // layer is created together with the session.
        structureProvider = new GarmentStructureProvider(getDBFactory().getStructureAdapter(),
                getDBFactory().getTranslationsAdapter(), false);
        // This must come after structureProvider is assigned, because getStructureManager returns
        // that field and would give null before then.
        entitiesStorage = new EntitiesStorage(getStructureManager(), getDBFactory().getUserAdapter(getStructureManager()), gson);
        networkState = NetworkStateReceiver.getNetworkState(context);
        resourcesProvider = new ResourcesProvider(getUserInfo().getGender());
        assetsImageLoader = new AssetsImageLoader(context, getUserInfo().getGender());
        tipsPreferences = new TipsPreferences(context, userSession.getUserId());
    }

    @Override
    public LatLon getLocation() {
        // A location stored through setLocation wins over the platform; calling setLocation(null)
        // brings the platform lookup back.
        if (lastLocation != null) {
            return lastLocation;
        }
        LocationManager lm = getLocationManager();
        // Enabled providers are tried first; only when there are none are all providers asked,
        // enabled or not.
        List<String> providers = lm.getProviders(true);
        if (providers == null || providers.isEmpty()) {
            providers = lm.getProviders(false);
        }
        if (providers != null) {
            // Providers are scanned from the end of the list back to the start, and the first
            // non-null last known location is returned; it is not stored in lastLocation, so the
            // next call asks again.
            for (int i = providers.size() - 1; i >= 0; i--) {
                Location location = lm.getLastKnownLocation(providers.get(i));
                if (location != null) {
                    return new LatLon(location.getLatitude(), location.getLongitude());
                }
            }
            // Reached only when a provider list existed but none of its providers had a fix; a
            // null list skips the event and simply returns null.
            if (!locationFailLogged) {
                locationFailLogged = true;
                Analytics.logEvent(Event.DRESS_ME_LOCATION_ALERT);
            }
        }
        return null;
    }

    public void setLocation(LatLon location) {
        lastLocation = location;
    }

    @Override
    public EntitiesStorage getUserDataManager() {
        return entitiesStorage;
    }

    @Override
    public GarmentStructureProvider getStructureManager() {
        return structureProvider;
    }

    public void onLocaleChanged() {
        // Does nothing until structureProvider is set; otherwise the database is told about the
        // new locale before the provider reconnects.
        if (structureProvider != null) {
            getDBFactory().onLocaleChanged();
            structureProvider.reconnect();
        }
    }

    private LocationManager getLocationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public synchronized void destroy() {
        super.destroy();
        getUserDataManager().clearStorage();
        getDBFactory().closeConnections();
    }

    public DBFactory getDBFactory() {
        return dbFactory.get();
    }

    public TipsPreferences getTipsPreferences() {
        return tipsPreferences;
    }

    public ResourcesProvider getResourcesProvider() {
        return resourcesProvider;
    }

    public AssetsImageLoader getAssetsImageLoader() {
        return assetsImageLoader;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Gson getGson() {
        return gson;
    }
}
