/*
 * Pushes local garment and look changes to the server by running EntityManager calls through an
 * AsyncService acquired with this service as owner. The server's answer is then written back
 * through the session's user data manager inside RequestListener callbacks. Each public entry
 * point taking an entity skips null input, then calls checkNetwork, which throws before any
 * request is queued when the session reports no network. Successful creates and updates delete the
 * uploaded local photo copy, look create and update retry once when garment server ids are
 * missing, and releaseAll drops everything acquired under this owner.
 */
package ixtanix.me.core.api.impl;

import com.ixtanix.me.async.AsyncService;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.common.PhotoSource;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.BaseLook;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.Logger;
import com.ixtanix.me.domain.utils.ValueNotSetException;

import javax.inject.Inject;

import ixtanix.me.core.api.EntityManager;
import ixtanix.me.core.api.SyncService;
import ixtanix.me.core.bus.Bus;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.model.rest.response.GarmentResponse;
import ixtanix.me.model.rest.response.LookResponse;
import ixtanix.me.network.RequestListener;
import ixtanix.me.utils.ExceptionEvent;

public class IxtanixSyncService implements SyncService {
    final AsyncService<EntityManager> asyncEntityManager;
    final Bus bus;
    final SessionContext sessionContext;


    @Inject
    IxtanixSyncService(AsyncService<EntityManager> asyncEntityManager, Bus bus,
                      @ProvidedContext SessionContext sessionContext) {
        this.asyncEntityManager = asyncEntityManager;
        this.bus = bus;
        this.sessionContext = sessionContext;
    }

    @Override
    public void syncCreate(Garment garment) {
        if (garment == null) return;
        checkNetwork();
        asyncEntityManager.acquire(this).onResult(new RequestListener<GarmentResponse>() {
            @Override
            public void onSuccess(GarmentResponse data) {
                // no response when the local photo file is missing
                if (data == null) return;
                // syncGarmentCreate reports whether the local garment took the server record. On
                // true the uploaded local photo is removed; on false the garment just created on
                // the server is deleted again by its server id.
                boolean result = sessionContext.getUserDataManager().syncGarmentCreate(data.garment, garment.id());
                if (result) {
                    sessionContext.getPhotoStorage().deletePhoto(garment.photoUrl());
                } else {
                    syncGarmentDelete(data.serverId());
                }
            }
        }).createGarment(garment);
    }



    @Override
    public void syncUpdate(Garment garment) {
        if (garment == null) return;
        checkNetwork();
        asyncEntityManager.acquire(this).onResult(new RequestListener<GarmentResponse>() {
            @Override
            public void onSuccess(GarmentResponse data) {
                if (data != null) {
                    sessionContext.getUserDataManager().syncGarmentUpdate(data.garment, garment.id());
                    // Only a local path names a file that updateGarment uploaded; a remote URL is
                    // left untouched.
                    if (PhotoSource.isLocal(garment.photoUrl())) {
                        sessionContext.getPhotoStorage().deletePhoto(garment.photoUrl());
                    }
                }
            }
        }).updateGarment(garment);
    }

    @Override
    public void syncShare(Garment garment) {
        if (garment == null) return;
        checkNetwork();
        // The share request uses the stored garment's shared flag, not the caller's copy, so the
        // value sent is whatever was last saved.
        final Garment g = sessionContext.getUserDataManager().getGarment(garment.id());
        Logger.debug("sync share = "+g.shared());
        asyncEntityManager.acquire(this).onResult(new RequestListener<GarmentResponse>() {
            @Override
            public void onSuccess(GarmentResponse data) {
                sessionContext.getUserDataManager().syncGarmentUpdate(data.garment, garment.id());
            }
        }).shareGarment(g, g.shared());
    }

    @Override
    public void syncGarmentDelete(final String serverId) {
        checkNetwork();
        asyncEntityManager.acquire(this).onResult(new RequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                sessionContext.getUserDataManager().syncGarmentDelete(serverId);
            }
        }).deleteGarment(serverId);
    }

    @Override
    public void syncCreate(Look data) {
        if (data == null) return;
        checkNetwork();
        syncCreateInternal(data, false);
    }

    private void syncCreateInternal(Look data, final boolean retrying) {
        // Reads the stored look and returns quietly unless it is still CREATED, so a look in any
        // other state sends no create request.
        final Look current = sessionContext.getUserDataManager().getLook(data.id());
        if (current.status() != EntityStatus.CREATED) return;
        Logger.debug("sync entity", "create, current, "+retrying+", = "+Thread.currentThread());

        asyncEntityManager.acquire(this).onResult(new RequestListener<LookResponse>() {
            @Override
            public void onSuccess(LookResponse data) {
                // Mirrors the garment case: a false result means the local look did not take the
                // server record, so the server copy is deleted by its server id.
                boolean result = sessionContext.getUserDataManager().syncLookCreate(data.look, current.id());
                if (result) {
                    sessionContext.getPhotoStorage().deletePhoto(current.photoUrl());
                } else {
                    syncLookDelete(data.serverId());
                }
            }

            @Override
            public void onUnknownError(Exception ex) {
                // retry once when the look's garments were not synchronized yet
                if (!retrying && ex instanceof ValueNotSetException) {
                    // The retry passes the look read before the failure, and syncCreateInternal
                    // reloads it by id, so garment server ids stored in the meantime are picked
                    // up.
                    syncCreateInternal(current, true);
                }
            }
        }).createLook(current);
    }

    @Override
    public void syncUpdate(Look data) {
        if (data == null) return;
        checkNetwork();
        syncUpdateInternal(data, false);
    }

    private void syncUpdateInternal(Look data, final boolean retrying) {
        // Unlike create there is no status check here; EntityManager.updateLook throws
        // IllegalStateException when the stored look is not UPDATED.
        final Look current = sessionContext.getUserDataManager().getLook(data.id());

        Logger.debug("sync entity", "update, current, "+retrying+", = "+Thread.currentThread());

        asyncEntityManager.acquire(this).onResult(new RequestListener<LookResponse>() {
            @Override
            public void onSuccess(LookResponse updateLookResponse) {
                sessionContext.getUserDataManager().syncLookUpdate(updateLookResponse.look, current.id());
                if (PhotoSource.isLocal(current.photoUrl())) {
                    sessionContext.getPhotoStorage().deletePhoto(current.photoUrl());
                }
                // data is the caller's look and may differ from the reloaded current one; when it
                // still holds a local photo path it is invalidated against the user data manager.
                if (PhotoSource.isLocal(data.photoUrl())) {
                    BaseLook.cast(data).invalidate(sessionContext.getUserDataManager());
                }
            }

            @Override
            public void onUnknownError(Exception ex) {
                // Same single retry as create: the second attempt runs with retrying true, so a
                // repeated ValueNotSetException ends the attempts instead of looping.
                if (!retrying && ex instanceof ValueNotSetException) {
                    syncUpdateInternal(current, true);
                }
            }
        }).updateLook(current);
    }

    @Override
    public void syncShare(Look look) {
        if (look == null) return;
        checkNetwork();
        // As with garments, the stored look's shared flag is sent; the entity manager's shareLook
        // additionally requires UPDATED status.
        final Look l = sessionContext.getUserDataManager().getLook(look.id());
        asyncEntityManager.acquire(this).onResult(new RequestListener<LookResponse>() {
            @Override
            public void onSuccess(LookResponse data) {
                sessionContext.getUserDataManager().syncLookUpdate(data.look, look.id());
            }
        }).shareLook(l, l.shared());
    }

    @Override
    public void syncLookDelete(final String serverId) {
        checkNetwork();
        // The delete response body is ignored; only success removes the local record by server id.
        asyncEntityManager.acquire(this).onResult(new RequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                sessionContext.getUserDataManager().syncLookDelete(serverId);
            }
        }).deleteLook(serverId);
    }

    @Override
    public void dispatchContinue(Runnable continuation) {
        // Runs the continuation immediately on the calling thread.
        continuation.run();
    }

    @Override
    public void releaseAll() {
        // Releases whatever was acquired from the async service under this owner, pairing with
        // each acquire(this) above.
        asyncEntityManager.release(this);
    }

    private void checkNetwork() {
        if (sessionContext.isNoNetwork()) {
            // Thrown synchronously to the caller before anything is acquired, so no listener runs
            // for that call.
            throw ExceptionEvent.NETWORK_ERROR;
        }
    }
}
