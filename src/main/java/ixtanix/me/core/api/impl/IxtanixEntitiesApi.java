/*
 * Manages the user's garments and looks by writing every change to the local user data manager
 * first and then sending it to the server through the sync service. Reads return local wardrobe
 * data after a throttled sync is started. Dress-me requests go to the dress-me REST service, and
 * their replies are turned into at most ten looks delivered through the UI helper. A change that
 * cannot be sent yet is recorded in pendingEntities: either it refers to an entity with no server
 * copy, or its sync failed with a network error. That set is flushed by checkPending, which runs
 * from dispatchSyncEntities or when the network comes back.
 */
package ixtanix.me.core.api.impl;

import com.google.gson.Gson;
import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.async.util.ResultListener;
import com.ixtanix.me.domain.entity.Entity;
import com.ixtanix.me.domain.entity.EntityDescriptor;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.EntityType;
import com.ixtanix.me.domain.entity.LookToGarment;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.common.PhotoSource;
import com.ixtanix.me.domain.entity.garment.DressMeGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.entity.look.LookStub;
import com.ixtanix.me.domain.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ixtanix.me.core.api.EntitiesApi;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.model.entity.garment.RecognizedGarment;
import ixtanix.me.model.entity.garment.SectionsModel;
import ixtanix.me.model.entity.look.DressMeLook;
import ixtanix.me.model.entity.look.LookModels;
import ixtanix.me.model.rest.ServerError;
import ixtanix.me.model.rest.response.DressMeResponse;
import ixtanix.me.network.NetworkState;
import ixtanix.me.network.RequestListener;
import ixtanix.me.network.api.DressMeRestInterface;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.services.analytics.Analytics;
import ixtanix.me.services.analytics.Event;
import ixtanix.me.utils.ExceptionEvent;
import ixtanix.me.utils.StubContinuation;
import ixtanix.me.utils.async.Callback;
import ixtanix.me.utils.common.LatLon;
import ixtanix.me.utils.ui.UiController;

import retrofit.mime.TypedFile;

public class IxtanixEntitiesApi implements EntitiesApi {

    /**
     * Entities whose server sync is deferred. Insertion order is kept and repeated descriptors
     * collapse by EntityDescriptor equality. Writes happen only inside the synchronized
     * addPendingEntity and checkPending, while onNetworkStateChanged reads isEmpty without the
     * lock.
     */
    final Set<EntityDescriptor> pendingEntities = new LinkedHashSet<EntityDescriptor>();

    final AsyncService<EntitiesRestInterface> entitiesRestInterface;
    final AsyncService<DressMeRestInterface> dressMeRestInterface;
    final AsyncService<SyncService> syncService;
    final SessionContext sessionContext;
    final Gson gson;

    /**
     * Used by the injection adapter; sessionContext comes from the ProvidedContext-qualified
     * binding.
     */
    @Inject
    IxtanixEntitiesApi(AsyncService<EntitiesRestInterface> entitiesRestInterface,
                      AsyncService<DressMeRestInterface> dressMeRestInterface,
                      AsyncService<SyncService> syncService,
                      @ProvidedContext SessionContext sessionContext,
                      Gson gson) {
        this.entitiesRestInterface = entitiesRestInterface;
        this.dressMeRestInterface = dressMeRestInterface;
        this.syncService = syncService;
        this.sessionContext = sessionContext;
        this.gson = gson;
    }

    @Override
    public SectionsModel getGarments() {

        // Starts a sync only when the network is up and the last entities sync is more than two
        // minutes old; the garments below are read from local storage either way.
        dispatchSyncEntities();

        List<Garment> garments = sessionContext.getUserDataManager().getGarmentsForWardrobe();

        return SectionsModel.getFrom(garments);
    }

    @Override
    public List<Look> requestLooks() {

        dispatchSyncEntities();

        List<Look> looks = sessionContext.getUserDataManager().getLooksForWardrobe();

        return looks;

    }

    @Override
    public void dressMeRequest(float comfortTemperature, final Callback<LookModels> callback, Object context) {

        if (sessionContext.isNoNetwork()) {

            UiController.noNetworkAlert();
            callback.onError(ExceptionEvent.NETWORK_ERROR);

        } else {

            dispatchSyncEntities();

            LatLon location = sessionContext.getLocation();
            Logger.debug("XXX", "location " + location);

            if (location == null) {
                callback.onError(ExceptionEvent.LOCATION_ERROR);
            } else {

                // The server receives the comfort value with its sign flipped, so 5.0 is sent as
                // -5.0; dressMeWithGarmentRequest flips the stored user comfort the same way.
                float adjustedTemperature = -comfortTemperature;

                // The reply is handled by getDressMeListener with withGarment false, which picks
                // the plain dress-me analytics event on failure.
                dressMeRestInterface.acquire(context)
                        .onResult(getDressMeListener(callback, false))
                        .dressMe(adjustedTemperature, location.latitude, location.longitude, true, "itemId,tags");
            }
        }
    }

    /**
     * Unlike dressMeRequest, the temperature comes from the stored user comfort and not from a
     * parameter. Checks run in a fixed order: network, then location, then garment status. Only
     * this variant logs analytics when there is no network.
     */
    @Override
    public void dressMeWithGarmentRequest(Garment garment, final Callback<LookModels> callback, Object context) {

        if (sessionContext.isNoNetwork()) {
            Analytics.logEvent(Event.MY_GARMENT_DRESS_ME_FAIL, "Error", "network");

            UiController.noNetworkAlert();
            callback.onError(ExceptionEvent.NETWORK_ERROR);

        } else {

            dispatchSyncEntities();

            LatLon location = sessionContext.getLocation();

            if (location == null) {

                callback.onError(ExceptionEvent.LOCATION_ERROR);

            } else if (garment.status() != EntityStatus.CREATED) {

                // A garment still in CREATED status is treated as not yet on the server, so its
                // serverId is not sent and the GARMENT_NOT_SYNCED branch below is taken instead.
                dressMeRestInterface.acquire(context)
                        .onResult(getDressMeListener(callback, true))
                        .dressMeWithGarment(
                                -sessionContext.getUserInfo().getComfort(),
                        location.latitude,
                        location.longitude,
                        garment.serverId(),
                        true,
                        "itemId,tags"
                );

            } else {
                callback.onError(ExceptionEvent.GARMENT_NOT_SYNCED);
            }

        }
    }

    /**
     * The photo is scaled to a 256-pixel square named classify.jpg before upload. A scaling
     * failure or a request error both deliver RecognizedGarment.EMPTY as a normal result, so this
     * callback gets no error from this method.
     */
    @Override
    public void recognizeGarment(File originalPhoto, final Callback<RecognizedGarment> callback, Object context) {
        File resizedPhoto = sessionContext.getPhotoStorage().scaleSquarePhoto(originalPhoto, "classify.jpg", 256);

        if (resizedPhoto == null) {
            sessionContext.getUiHelper().deliverResult(RecognizedGarment.EMPTY, callback);
        } else {

            dressMeRestInterface.acquire(context).onResult(new ResultListener<RecognizedGarment>() {
                @Override
                public void onError(Exception exception) {
                    sessionContext.getUiHelper().deliverResult(RecognizedGarment.EMPTY, callback);
                }

                @Override
                public void onSuccess(RecognizedGarment data) {
                    sessionContext.getUiHelper().deliverResult(data, callback);
                }
            }).recognizeGarment(new TypedFile("image/jpg", resizedPhoto));
        }
    }

    /**
     * Turns each server look into a LookBuilder. The item ids of the look's garments are mapped to
     * local garments by server id, and the result is wrapped with the look's like flag and
     * potential garment. Order follows the input collection.
     */
    private static LookModels getRealLooks(SessionContext sessionContext, Collection<DressMeLook> dressMeLooks) {
        List<LookBuilder> looks = new ArrayList<LookBuilder>(dressMeLooks.size());

        for (DressMeLook dressMeLook : dressMeLooks) {

            List<String> ids = new ArrayList<String>();

            for (DressMeGarment garment : dressMeLook.garments) {
                ids.add(garment.getItemId());
            }

            final List<Garment> garments = sessionContext.getUserDataManager().getGarmentsForServerIds(ids);

            LookBuilder lookBuilder = new LookBuilder();
            // The stub keeps the like state in its own field, so applyLike changes only this
            // in-memory look.
            LookStub lookStub = new LookStub() {
                boolean liked;

                @Override
                public List<Garment> garments() {
                    return garments;
                }

                @Override
                public boolean liked() {
                    return liked;
                }

                @Override
                public void applyLike(boolean like) {
                    liked = like;
                }
            };

            // The server sends the like flag as a number and only 1 counts as liked; 0 or any
            // other value gives false.
            lookStub.applyLike(dressMeLook.liked == 1);

            lookBuilder.setBaseLook(lookStub);
            lookBuilder.addGarments(garments);

            Logger.debug("XXX", "potential garment " + dressMeLook.potential_garment);

            lookBuilder.setPotentialGarment(dressMeLook.potential_garment);

            looks.add(lookBuilder);
        }

        return new LookModels(looks);
    }

    /**
     * withGarment only selects which analytics event a failure logs. Server errors show an alert
     * and go through the UI helper. Network errors and onFail call the callback directly, with
     * NETWORK_ERROR and COMMON_ERROR.
     */
    private RequestListener<DressMeResponse> getDressMeListener(final Callback<LookModels> callback, final boolean withGarment) {
        return new RequestListener<DressMeResponse>() {
            @Override
            public void onServerError(ServerError error) {
                UiController.serverErrorAlert();
                sessionContext.getUiHelper().deliverException(error, callback);

                Analytics.logEvent(withGarment ? Event.MY_GARMENT_DRESS_ME_FAIL : Event.DRESS_ME_REQUEST_FAILED, "Error", "server");
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();

                callback.onError(ExceptionEvent.NETWORK_ERROR);

                Analytics.logEvent(withGarment ? Event.MY_GARMENT_DRESS_ME_FAIL : Event.DRESS_ME_REQUEST_FAILED, "Error", "network");
            }

            @Override
            protected void onFail(boolean canceled) {
                callback.onError(ExceptionEvent.COMMON_ERROR);
            }

            @Override
            public void onSuccess(DressMeResponse dressMeResponse) {
                if (dressMeResponse.hasData()) {

                    // at most 10 looks are delivered
                    LookModels result;
                    // Example: with 15 looks, indices 0 to 9 are copied and converted and the
                    // other five are dropped; with 7 looks, all are converted directly. The full
                    // response, extra looks included, is still attached below.
                    if (dressMeResponse.looks.size() <= 10) {
                        result = getRealLooks(sessionContext, dressMeResponse.looks);
                    } else {
                        List<DressMeLook> list = new LinkedList<DressMeLook>();

                        for (int i = 0; i < 10; i++) {
                            list.add(dressMeResponse.looks.get(i));
                        }

                        result = getRealLooks(sessionContext, list);
                    }

                    result.dressMeResponse = dressMeResponse;
                    sessionContext.getUiHelper().deliverResult(result, callback);
                } else {
                    // A response without data is delivered as an empty result rather than as an
                    // error.
                    sessionContext.getUiHelper().deliverResult(new LookModels(Collections.<LookBuilder>emptyList()), callback);
                }
            }

        };
    }

    /**
     * The photo must be saved before anything is stored. If saving fails, an alert is shown and
     * null is returned with no garment created.
     */
    @Override
    public Garment createGarment(GarmentBuilder garmentModel) {

        String photoUrl = sessionContext.getPhotoStorage().savePhoto(garmentModel.getPhoto());
        Garment result;

        if (photoUrl == null) {
            UiController.alert("can't create new garment");
            result = null;
        } else {
            garmentModel.setPhoto(photoUrl);

            result = sessionContext.getUserDataManager().create(garmentModel);

            if (result != null) {
                // processSync binds a listener for this garment, so a network failure of the
                // create puts it into pendingEntities.
                processSync(result).syncCreate(result);
                dispatchSyncEntities();
            }
        }

        return result;
    }

    /**
     * Throws if the builder has no base garment. The garment is reloaded by local id so that its
     * status reflects the store and not the builder's copy. A local photo replaces the old one
     * through updatePhoto. If that fails, the method returns before any stored data changes.
     */
    @Override
    public void updateGarment(GarmentBuilder garmentModel) {

        Garment baseGarment = garmentModel.getBaseGarment();

        if (baseGarment == null) {
            throw new IllegalStateException("can't update garment that doesn't exists, " + garmentModel);
        }

        baseGarment = sessionContext.getUserDataManager().getGarment(baseGarment.id());

        if (PhotoSource.isLocal(garmentModel.getPhoto())) {

            String newFile = sessionContext.getPhotoStorage().updatePhoto(garmentModel.getPhoto(), baseGarment.photoUrl());
            if (newFile == null) {
                UiController.alert("can't update garment");
                return;
            } else {
                garmentModel.setPhoto(newFile);
            }
        }

        Garment garment;
        // A garment the server has never seen is sent as a create even after an edit; any other
        // status is sent as an update.
        if (baseGarment.status() == EntityStatus.CREATED) {

            garment = sessionContext.getUserDataManager().updateGarment(garmentModel);

            processSync(garment).syncCreate(garment);

        } else {
            garment = sessionContext.getUserDataManager().updateGarment(garmentModel);
            processSync(garment).syncUpdate(garment);
        }
        dispatchSyncEntities();
    }

    /**
     * The local share flag is always written, with false as the third argument. For a garment
     * still in CREATED status the server call is deferred to pendingEntities, and checkPending
     * later sends it as a create. No sync dispatch happens here.
     */
    @Override
    public void shareGarment(Garment entity, boolean share) {

        EntityStatus newStatus;
        if (entity.status() == EntityStatus.CREATED) {
            newStatus = EntityStatus.CREATED;
        } else {
            newStatus = EntityStatus.UPDATED;
        }

        sessionContext.getUserDataManager().shareGarment(entity, share, false);

        if (newStatus != EntityStatus.CREATED) {
            processSync(entity).syncShare(entity);
        } else {
            addPendingEntity(new EntityDescriptor(EntityType.garment, entity.id()));
        }
    }

    /**
     * The garment is reloaded by local id. One in CREATED status is only removed locally, through
     * syncGarmentDelete. Any other is deleted locally and a server delete is requested by
     * serverId.
     */
    @Override
    public void deleteGarment(Garment mGarment) {

        Garment garment = sessionContext.getUserDataManager().getGarment(mGarment.id());

        if (garment.status() == EntityStatus.CREATED) {
            sessionContext.getUserDataManager().syncGarmentDelete(garment.id());
        } else {
            sessionContext.getUserDataManager().delete(garment);
            processSync(garment).syncGarmentDelete(garment.serverId());
        }

        // Uses the status read before deletion; a SYNCHRONIZED garment keeps its photo file, while
        // other statuses delete a local photo.
        if (garment.status() != EntityStatus.SYNCHRONIZED && PhotoSource.isLocal(garment.photoUrl())) {
            sessionContext.getPhotoStorage().deletePhoto(garment.photoUrl());
        }

        // Every look that contains the deleted garment is deleted as well. The single dispatch at
        // the end covers the garment and all of those looks.
        List<LookToGarment> looksToGarments = sessionContext.getUserDataManager().getLooksThatContainsGarment(mGarment);

        for (LookToGarment lookToGarment : looksToGarments) {

            Look look = sessionContext.getUserDataManager().getLook(lookToGarment.lookLocalId);

            if (look != null) {
                deleteLookInternal(look);
            }
        }

        dispatchSyncEntities();
    }

    /**
     * Returns early with an alert if a local photo cannot be saved, so no look is created. A look
     * that refers to any garment without a server id cannot be created on the server yet, so it
     * waits in pendingEntities.
     */
    @Override
    public void createLook(LookBuilder lookBuilder) {

        if (PhotoSource.isLocal(lookBuilder.getPhotoUrl())) {
            String newFile = sessionContext.getPhotoStorage().savePhoto(lookBuilder.getPhotoUrl());

            if (newFile == null) {
                UiController.alert("can't save look photo");
                return;
            }

            lookBuilder.setPhotoUrl(newFile);
        }

        Look look = sessionContext.getUserDataManager().create(lookBuilder);

        if (!hasLocalOnlyGarment(look)) {
            processSync(look).syncCreate(look);
        } else {
            addPendingEntity(new EntityDescriptor(EntityType.look, look.id()));
        }

        // A shared look marks each of its unshared garments as shared too.
        if (look.shared()) {
            shareLookGarments(look);
        }

        dispatchSyncEntities();
    }

    /**
     * Sharing also shares the look's garments, while unsharing leaves them unchanged. A look in
     * CREATED status is deferred to pendingEntities instead of being synced now.
     */
    @Override
    public void shareLook(Look entity, boolean share) {

        EntityStatus newStatus;
        if (entity.status() == EntityStatus.CREATED) {
            newStatus = EntityStatus.CREATED;
        } else {
            newStatus = EntityStatus.UPDATED;
        }

        sessionContext.getUserDataManager().shareLook(entity, share);

        if (share) {
            shareLookGarments(entity);
        }

        if (newStatus != EntityStatus.CREATED) {
            processSync(entity).syncShare(entity);
        } else {
            addPendingEntity(new EntityDescriptor(EntityType.look, entity.id()));
        }
    }

    /**
     * Throws when the builder has no base look, and returns silently when the stored look no
     * longer exists. A photo-save failure aborts before the update.
     */
    @Override
    public void updateLook(LookBuilder lookBuilder) {

        Look look = lookBuilder.getBaseLook();

        if (look == null) {
            throw new IllegalStateException("can't update look that doesn't exists, " + lookBuilder);
        }

        look = sessionContext.getUserDataManager().getLook(look.id());

        if (look == null) {
            return;
        }

        if (PhotoSource.isLocal(lookBuilder.getPhotoUrl())) {

            String newFile = sessionContext.getPhotoStorage().savePhoto(lookBuilder.getPhotoUrl());

            if (newFile == null) {
                UiController.alert("can't save look photo");
                return;
            }

            lookBuilder.setPhotoUrl(newFile);
        }

        Look savedLook;
        // A look still in CREATED status is only queued, so checkPending later sends a create with
        // its latest stored data; others are synced as updates right away.
        if (look.status() == EntityStatus.CREATED) {
            savedLook = sessionContext.getUserDataManager().updateLook(lookBuilder);
            addPendingEntity(new EntityDescriptor(EntityType.look, look.id()));

        } else {
            savedLook = sessionContext.getUserDataManager().updateLook(lookBuilder);

            processSync(savedLook).syncUpdate(savedLook);
        }

        if (savedLook.shared()) {
            shareLookGarments(savedLook);
        }

        dispatchSyncEntities();
    }

    /**
     * Only garments not yet shared are changed. applyShare updates the in-memory garment and
     * shareGarment persists it with true as the third argument. No server sync is started here.
     */
    private void shareLookGarments(Look look) {
        for (Garment garment : look.garments()) {
            if (!garment.shared()) {
                garment.applyShare(true);

                sessionContext.getUserDataManager().shareGarment(garment, true, true);
            }
        }
    }

    @Override
    public void deleteLook(Look look) {
        deleteLookInternal(look);

        dispatchSyncEntities();
    }

    /**
     * Deletes a local photo whatever the look's status, unlike deleteGarment. A CREATED look is
     * only removed locally; any other is deleted locally and removed on the server by serverId.
     * Callers dispatch the sync themselves, so several deletions can share one dispatch.
     */
    private void deleteLookInternal(Look look) {

        Look storedLook = sessionContext.getUserDataManager().getLook(look.id());

        if (PhotoSource.isLocal(storedLook.photoUrl())) {
            sessionContext.getPhotoStorage().deletePhoto(storedLook.photoUrl());
        }

        if (storedLook.status() == EntityStatus.CREATED) {
            sessionContext.getUserDataManager().syncLookDelete(storedLook.id());
        } else {
            sessionContext.getUserDataManager().delete(storedLook);
            processSync(storedLook).syncLookDelete(storedLook.serverId());
        }
    }

    /**
     * Each call attaches a listener bound to this entity, so a network failure of the sync call
     * that follows re-queues that entity.
     */
    private SyncService processSync(Entity entity) {
        return syncService.acquireOnSelf().onResult(getSyncServiceListener(entity));
    }

    @Override
    public void cancelAllRequests() {
        entitiesRestInterface.release();
        dressMeRestInterface.release();

        // The underlying sync service is told to release all of its work before its wrapper is
        // released.
        syncService.getActualService().releaseAll();
        syncService.release();
    }

    @Override
    public void onNetworkStateChanged(NetworkState networkState) {
        // Any state other than NO_CONNECTION triggers a flush, and checkPending checks the network
        // again under its lock.
        if (networkState != NetworkState.NO_CONNECTION) {
            if (!pendingEntities.isEmpty()) {
                checkPending();
            }
        }
    }

    /**
     * Synchronized with addPendingEntity. Each descriptor is removed before its sync is issued,
     * and the sync listener puts it back only on a network error. Entities no longer in the store
     * are dropped, because the sync helpers ignore null. Any type other than garment is loaded as
     * a look.
     */
    private synchronized void checkPending() {

        if (!isNoNetwork() && !pendingEntities.isEmpty()) {

            Iterator<EntityDescriptor> iterator = pendingEntities.iterator();

            while (iterator.hasNext()) {

                EntityDescriptor entityDescriptor = iterator.next();

                iterator.remove();

                if (entityDescriptor.type == EntityType.garment) {

                    Garment garment = sessionContext.getUserDataManager().getGarment(entityDescriptor.entityId);

                    syncGarment(garment);

                } else {
                    Look look = sessionContext.getUserDataManager().getLook(entityDescriptor.entityId);

                    syncLook(look);
                }
            }
        }
    }

    /**
     * Picks the server call from the garment's current status; SYNCHRONIZED or any other status
     * sends nothing.
     */
    void syncGarment(Garment garment) {
        if (garment != null) {
            switch (garment.status()) {
                case CREATED:
                    processSync(garment).syncCreate(garment);

                    break;
                case UPDATED:
                    processSync(garment).syncUpdate(garment);
                    break;
                case DELETED:
                    processSync(garment).syncGarmentDelete(garment.serverId());
                    break;
                default:
                    // garment synchronized
                    break;
            }
        }
    }

    /**
     * Same status dispatch as syncGarment, using the look's create, update and delete calls.
     */
    void syncLook(Look look) {
        if (look != null) {
            switch (look.status()) {
                case CREATED:
                    processSync(look).syncCreate(look);
                    break;
                case UPDATED:
                    processSync(look).syncUpdate(look);
                    break;
                case DELETED:
                    processSync(look).syncLookDelete(look.serverId());
                    break;
                default:
                    // look synchronized
                    break;
            }
        }
    }

    /**
     * Only network errors have an effect: the entity is re-queued under the type given by
     * EntityType.typeOf. Server, unknown, token-expired and fail callbacks do nothing.
     */
    private ResultListener<Object> getSyncServiceListener(final Entity entity) {
        return new RequestListener<Object>() {
            @Override
            public void onServerError(ServerError error) {

            }

            @Override
            protected void onFail(boolean canceled) {
            }

            @Override
            public void onUnknownError(Exception ex) {

            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onNetworkError() {
                if (entity != null) {
                    addPendingEntity(new EntityDescriptor(EntityType.typeOf(entity), entity.id()));
                }
            }
        };
    }

    private synchronized void addPendingEntity(EntityDescriptor entityDescriptor) {
        Logger.debug("pending entities", entityDescriptor + ", api hash = " + hashCode());

        pendingEntities.add(entityDescriptor);
    }

    private boolean isNoNetwork() {
        return sessionContext.isNoNetwork();
    }

    /**
     * Throttled: runs only when the network is up and needEntitiesSync holds. It then reloads
     * session data and flushes pendingEntities. Outside these calls, pending entries are flushed
     * only on a network change.
     */
    private void dispatchSyncEntities() {
        if (!sessionContext.isNoNetwork() && needEntitiesSync()) {
            sessionContext.loadInternal(new StubContinuation());

            checkPending();
        }
    }

    private boolean needEntitiesSync() {

        // 2 * 60 * 1000 = 120000 ms. Example: if the last sync was at time T, a call at T + 90 s
        // does nothing and a call at T + 121 s syncs.
        final long sync_delay = 2 * 60 * 1000; // 2 min

        // The comparison is strict, so exactly 120000 ms since the last sync does not trigger a
        // sync.
        return System.currentTimeMillis() - sessionContext.getEntitiesSyncTime() > sync_delay;
    }

    /**
     * Returns true on the first garment with a null serverId. A look with no garments gives false,
     * so createLook syncs it at once.
     */
    public static boolean hasLocalOnlyGarment(Look look) {
        boolean result = false;

        for (Garment garment : look.garments()) {
            if (garment.serverId() == null) {
                result = true;
                break;
            }
        }

        return result;
    }
}
