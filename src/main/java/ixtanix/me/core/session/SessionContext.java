/*
 * Per-user session state that downloads the user's garments and looks, pushes unsynchronized local
 * changes back to the server, and exposes the caches, storage and user info the app works with.
 * Subclasses supply the location, the entity storage and the structure provider. The constructor
 * reads user info from the session's common properties and registers a bus listener that tracks
 * network state. destroy reverses this: it releases the request services, clears the caches and
 * drops the active flag so later loads stop. entitiesSyncTime ties the steps together: zero means
 * a sync is pending, and loadInternal stamps it before each download.
 */
package ixtanix.me.core.session;

import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.providers.EntitiesStorage;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.Logger;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.Collections;
import java.util.List;

import ixtanix.me.async.UiHelper;
import ixtanix.me.async.UiService;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.api.UserApi;
import ixtanix.me.core.auth.UserSession;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.event.UpdateAppEvent;
import ixtanix.me.model.common.UserInfo;
import ixtanix.me.model.common.UserInfoEditor;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.model.rest.response.GarmentsResponse;
import ixtanix.me.model.rest.response.LooksResponse;
import ixtanix.me.model.rest.response.UserInfoResponse;
import ixtanix.me.network.NetworkState;
import ixtanix.me.network.RequestListener;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.storage.files.IPhotoStorage;
import ixtanix.me.storage.properties.IProperties;
import ixtanix.me.storage.properties.UserInfoEditorImpl;
import ixtanix.me.utils.StubContinuation;
import ixtanix.me.utils.common.LatLon;

public abstract class SessionContext {

    /**
     * Registered on the bus in the constructor and unregistered in destroy.
     */
    private final NetworkStateListener networkStateListener = new NetworkStateListener();

    /**
     * volatile, so a write made by destroy is visible to a loadInternal call running on another
     * thread.
     */
    private volatile boolean active = true;
    /**
     * Null until the first NetworkState event arrives; while it is null, isNoNetwork returns false
     * and loads go ahead.
     */
    protected NetworkState networkState;

    final UserSession userSession;
    final IPhotoStorage photoStorage;
    final UiHelper uiHelper;
    final Bus bus;
    final AsyncService<EntitiesRestInterface> entitiesRestInterface;
    final Lazy<AsyncService<UserApi>> userApi;
    final Lazy<AsyncService<SyncService>> syncService;

    private final SessionCache sessionCache;
    final UserInfo currentUserInfo;
    final UserInfoEditor userInfoEditor;

    /**
     * Zero means no sync has happened yet or one is pending; otherwise it holds the milliseconds
     * time of the last download attempt or of a first sign-up.
     */
    private long entitiesSyncTime;

    protected SessionContext(UserSession userSession,
                             IPhotoStorage photoStorage,
                             UiHelper uiHelper,
                             Bus bus,
                             AsyncService<EntitiesRestInterface> entitiesRestInterface,
                             @UiService Lazy<AsyncService<UserApi>> userApi,
                             Lazy<AsyncService<SyncService>> syncService) {
        this.userSession = userSession;
        this.photoStorage = photoStorage;
        this.uiHelper = uiHelper;
        this.bus = bus;
        this.entitiesRestInterface = entitiesRestInterface;
        this.userApi = userApi;
        this.syncService = syncService;

        sessionCache = new SessionCache();
        // Both user info fields go through getCommonProperties, so userSession must already be
        // assigned before these lines run.
        currentUserInfo = UserInfoEditorImpl.getUserInfo(getCommonProperties());
        userInfoEditor = new UserInfoEditorImpl(currentUserInfo, getCommonProperties());
        // An override of init runs here, before subclass constructor bodies and field
        // initializers, so it must not rely on subclass fields.
        init();
        // A nonzero time, together with the firstSignUp check, keeps loadDataIfNeed out of its
        // sync branch.
        if (userSession.firstSignUp()) {
            entitiesSyncTime = System.currentTimeMillis();
        }
        bus.register(networkStateListener);
    }

    protected void init() {
        active = true;
    }

    /**
     * Picks one path in priority order, and every path ends by posting the continuation to the UI.
     * A first sign-in downloads everything. Offline with known user info continues at once. A
     * returning user with a zero stamp and local garments pushes local changes, continues, then
     * downloads. Missing user info is fetched first and then the download runs. In every other
     * case the method continues at once.
     */
    public void loadDataIfNeed(final Runnable continuation) {
        Logger.debug("onStartSession check loadDataIfNeed");
        if (userSession.firstSignIn()) {
            loadInternal(continuation);
        } else if (isNoNetwork() && hasUserInfo()) {
            uiHelper.post(continuation);
        } else if (!userSession.firstSignUp() && entitiesSyncTime == 0 && getUserDataManager().hasGarments()) {
            dispatchSyncData(new Runnable() {
                @Override
                public void run() {
                    // The caller continues before the download starts, and the download is given a
                    // StubContinuation instead of the caller's continuation.
                    continuation.run();
                    loadInternal(new StubContinuation());
                }
            });
        } else if (!hasUserInfo()) {
            userApi.get()
                .acquire(SessionContext.this)
                .onResult(new RequestListener<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        getUserInfoEditor().setGender(response.gender);
                        getUserInfoEditor().setLogin(response.login);
                        getUserInfoEditor().setEmail(response.email);
                        getUserInfoEditor().setFBuid(response.fbuid);
                        // The login is stored before the download starts, so hasUserInfo holds
                        // afterwards whenever the response carried a login.
                        loadInternal(continuation);
                    }

                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        // On a server error the download is skipped, but the caller still
                        // continues.
                        uiHelper.post(continuation);
                    }
                })
                .requestCurrentUserInfo();
        } else {
            uiHelper.post(continuation);
        }
    }

    /**
     * User info counts as present as soon as a login is stored.
     */
    private boolean hasUserInfo() {
        return currentUserInfo.getLogin() != null;
    }

    public void loadInternal(final Runnable continuation) {
        // After destroy, the continuation passed here is never run.
        if (!active) return;
        // Stamped before the request is sent; either server error handler resets it to zero, so
        // the next loadDataIfNeed syncs again.
        onEntitiesSync();
        entitiesRestInterface.acquire(this)
                .onResult(new RequestListener<GarmentsResponse>() {
                    @Override
                    public void onSuccess(GarmentsResponse response) {
                        // An empty garments response skips the looks request entirely; garments
                        // are saved before looks are requested.
                        if (!response.isEmpty()) {
                            getUserDataManager().saveGarments(response.garments);
                            entitiesRestInterface.acquire(SessionContext.this)
                                    .onResult(new RequestListener<LooksResponse>() {
                                        @Override
                                        public void onSuccess(LooksResponse response) {
                                            if (!response.isEmpty()) {
                                                getUserDataManager().saveLooks(response.getLooks());
                                            }
                                            uiHelper.post(continuation);
                                        }

                                        @Override
                                        public void onServerError(ServerError error) {
                                            super.onServerError(error);
                                            // Resetting the stamp marks the data for a sync on the
                                            // next loadDataIfNeed.
                                            pendingEntitiesSyncRequest();
                                            uiHelper.post(continuation);
                                        }
                                    })
                                    .getLooks();
                        } else {
                            uiHelper.post(continuation);
                        }
                    }

                    @Override
                    public void onServerError(ServerError error) {
                        super.onServerError(error);
                        // Same reset as for a failed looks request, applied when the garments
                        // request itself fails.
                        pendingEntitiesSyncRequest();
                        uiHelper.post(continuation);
                    }
                })
                .garments();
    }

    /**
     * Offline, the continuation is posted at once and nothing is synced. Otherwise a worker thread
     * sends a sync call for each unsynchronized garment and look. It then calls dispatchContinue
     * with a runnable that posts the continuation to the UI.
     */
    private void dispatchSyncData(final Runnable syncCompleteContinuation) {
        Logger.debug("dispatchSyncData");
        if (isNoNetwork()) {
            uiHelper.post(syncCompleteContinuation);
        } else {
            uiHelper.getWorkerExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<Garment> notSyncGarments = getUserDataManager().getNotSynchronizedGarments();
                    List<Look> notSyncLooks = getUserDataManager().getNotSynchronizedLooks();
                    // Photo cleanup runs only when nothing is waiting to sync, and it is passed an
                    // empty set.
                    if (notSyncGarments.isEmpty() && notSyncLooks.isEmpty()) {
                        photoStorage.cleanup(Collections.<String>emptySet());
                    }

                    for (Garment g : notSyncGarments) {
                        syncGarment(g);
                    }
                    for (Look l : notSyncLooks) {
                        syncLook(l);
                    }
                    syncService.get().noCallback().dispatchContinue(new Runnable() {
                        @Override
                        public void run() {
                            uiHelper.post(syncCompleteContinuation);
                        }
                    });
                }
            });
        }
    }

    public void syncGarment(Garment g) {
        // Statuses other than the three listed send nothing.
        switch (g.status()) {
            case CREATED:
                syncService.get().noCallback().syncCreate(g);
                break;
            case UPDATED:
                syncService.get().noCallback().syncUpdate(g);
                break;
            case DELETED:
                syncService.get().noCallback().syncGarmentDelete(g.serverId());
                break;
        }
    }

    public void syncLook(Look l) {
        // Same status dispatch as syncGarment, using the look-specific delete call.
        switch (l.status()) {
            case CREATED:
                syncService.get().noCallback().syncCreate(l);
                break;
            case UPDATED:
                syncService.get().noCallback().syncUpdate(l);
                break;
            case DELETED:
                syncService.get().noCallback().syncLookDelete(l.serverId());
                break;
        }
    }

    /**
     * The bus post is deferred into a runnable handed to uiHelper.post, rather than made directly
     * by the caller.
     */
    public void postEventToUi(final Object event) {
        uiHelper.post(new Runnable() {
            @Override
            public void run() {
                bus.post(event);
            }
        });
    }

    public void onAppUpdated(final UpdateAppEvent event) {
        // Works like postEventToUi, but goes through postDelayed with a delay argument of 1000.
        uiHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                bus.post(event);
            }
        }, 1000);
    }

    public abstract LatLon getLocation();

    public SessionCache getSessionCache() {
        return sessionCache;
    }

    public abstract GarmentStructureProvider getStructureManager();

    public abstract EntitiesStorage getUserDataManager();

    public long getEntitiesSyncTime() {
        return entitiesSyncTime;
    }

    public void onEntitiesSync() {
        this.entitiesSyncTime = System.currentTimeMillis();
    }

    /**
     * Zero is the value loadDataIfNeed checks to decide that local changes need pushing.
     */
    public void pendingEntitiesSyncRequest() {
        this.entitiesSyncTime = 0;
    }

    public void clearAllCache() {
        sessionCache.clear();
        getUserDataManager().clearCache();
        getStructureManager().clearCache();
        // Resetting the stamp sends the next loadDataIfNeed into its sync branch, as long as
        // hasGarments still holds.
        entitiesSyncTime = 0;
    }

    public void destroy() {
        // The flag is cleared first, so any loadInternal call made after this point returns at
        // once.
        active = false;
        syncService.get().getActualService().releaseAll();
        entitiesRestInterface.release(this);
        clearAllCache();
        bus.unregister(networkStateListener);
    }

    public UiHelper getUiHelper() {
        return uiHelper;
    }

    public String getUserId() {
        return userSession.getUserId();
    }

    public UserInfo getUserInfo() {
        return currentUserInfo;
    }

    public UserInfoEditor getUserInfoEditor() {
        return userInfoEditor;
    }

    /**
     * The counts are updated on the in-memory object, and the whole response is also written to
     * the common properties.
     */
    public void setUserInfo(UserInfoResponse info) {
        currentUserInfo.setFollowers(info.followers);
        currentUserInfo.setFriends(info.friends);
        currentUserInfo.setLikes(info.likes);
        UserInfoEditorImpl.setUserInfo(info, getCommonProperties());
    }

    private IProperties getCommonProperties() {
        return userSession.getCommonProperties();
    }

    public IPhotoStorage getPhotoStorage() {
        return photoStorage;
    }

    public boolean isNoNetwork() {
        return this.networkState == NetworkState.NO_CONNECTION;
    }

    public NetworkState getNetworkState() {
        return networkState;
    }

    /**
     * Called only when the state changes from NO_CONNECTION to something else, and before
     * networkState takes the new value, so isNoNetwork still returns true inside it.
     */
    void onNetworkConnected() {
        // override in childs
    }

    /**
     * Otto finds the Subscribe method by reflection, which is why the unused warning is
     * suppressed.
     */
    @SuppressWarnings("unused")
    private class NetworkStateListener {

        @Subscribe
        public void obtainNetworkStateChangedEvent(NetworkState changed) {
            if (networkState == NetworkState.NO_CONNECTION && changed != NetworkState.NO_CONNECTION) {
                onNetworkConnected();
            }
            // The first event arrives while networkState is null, which is not NO_CONNECTION, so
            // it never triggers onNetworkConnected.
            networkState = changed;
        }
    }
}
