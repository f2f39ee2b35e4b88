/*
 * Turns garment and look entities into REST calls on the injected EntitiesRestInterface. It picks
 * between a multipart upload with a JPEG file and a data-only call, depending on whether the photo
 * path is local. Tags and garment lists are serialized into request bodies with the shared Gson
 * through TypedObject, while flags go as TypedBoolean or TypedString parts. Look operations first
 * reload the look through the session's user data manager and require a specific EntityStatus, so
 * each request reflects stored state rather than the caller's copy; garment operations use the
 * passed object as is.
 */
package ixtanix.me.core.api.impl;

import com.google.gson.Gson;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.common.PhotoSource;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.GarmentProxy;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.CSValues;
import com.ixtanix.me.domain.utils.ValueNotSetException;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ixtanix.me.core.api.EntityManager;
import ixtanix.me.core.session.ProvidedContext;
import ixtanix.me.core.session.SessionContext;
import ixtanix.me.model.rest.response.GarmentResponse;
import ixtanix.me.model.rest.response.LookResponse;
import ixtanix.me.network.api.EntitiesRestInterface;
import ixtanix.me.utils.typed.TypedBoolean;
import ixtanix.me.utils.typed.TypedObject;

import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class IxtanixEntityManager implements EntityManager {
    final EntitiesRestInterface restInterface;
    final Gson gson;
    final SessionContext sessionContext;

    @Inject
    IxtanixEntityManager(EntitiesRestInterface restInterface, Gson gson,
                        @ProvidedContext SessionContext sessionContext) {

        this.restInterface = restInterface;
        this.gson = gson;
        this.sessionContext = sessionContext;
    }

    @Override
    public GarmentResponse createGarment(Garment data) {
        // Here photoUrl() is taken as a local file path with no isLocal check. If the file is gone
        // the method returns null without calling the server, and the sync service treats that
        // null as nothing to do.
        File file = new File(data.photoUrl());
        if (!file.exists()) return null;
        return restInterface.createGarment(
                data.tags() == null ?
                        new TypedString(data.rawTags()) :
                        new TypedObject(data.tags().prepare(), gson),
                new TypedFile("image/jpg", file)
                , new TypedBoolean(data.shared()));
    }

    @Override
    public GarmentResponse updateGarment(Garment data) {
        // A garment without parsed tags sends its raw tag text verbatim; otherwise the prepared
        // tags are JSON-encoded by Gson.
        TypedByteArray body = data.tags() == null ?
                new TypedString(data.rawTags()) :
                new TypedObject(data.tags().prepare(), gson);
        // A local photo path means the picture has to be uploaded together with the tags; a
        // non-local path sends only tags and the shared flag to the tags endpoint.
        if (PhotoSource.isLocal(data.photoUrl())) {
            File f = new File(data.photoUrl());
            if (!f.exists()) return null;
            return restInterface.updateGarment(
                    data.serverId(),
                    new TypedFile("image/jpg", f),
                    body,
                    new TypedBoolean(data.shared()));
        } else {
            return restInterface.updateGarmentTags(data.serverId(), body, new TypedBoolean(data.shared()));
        }
    }

    @Override
    public GarmentResponse shareGarment(Garment data, boolean share) {
        return restInterface.shareGarment(data.serverId(), new TypedBoolean(share));
    }

    @Override
    public void deleteGarment(String id) {
        restInterface.deleteGarment(id);
    }

    @Override
    public LookResponse createLook(Look data) {
        // Reloads the stored look by its local id and requires status CREATED, otherwise
        // IllegalStateException; for example a stored look in UPDATED state is rejected here.
        Look look = sessionContext.getUserDataManager().reloadAndGetLook(data.id());
        if (look == null || look.status() != EntityStatus.CREATED) {
            throw new IllegalStateException();
        }
        // The data-only variant sends just the garment list, with no shared flag part.
        return PhotoSource.isLocal(look.photoUrl()) ?
                restInterface.createLook(getLookGarments(look, gson), getShared(look),
                        new TypedFile("image/jpg", new File(look.photoUrl()))) :
                restInterface.createLook(getLookGarments(look, gson));
    }

    @Override
    public LookResponse updateLook(Look data) {
        // Same reload as createLook but requires UPDATED; the reloaded look's serverId() addresses
        // the request.
        Look look = sessionContext.getUserDataManager().reloadAndGetLook(data.id());
        if (look == null || look.status() != EntityStatus.UPDATED) {
            throw new IllegalStateException();
        }
        return PhotoSource.isLocal(look.photoUrl()) ?
            restInterface.updateLook(look.serverId(),
                    getShared(look),
                    getLookGarments(look, gson),
                    new TypedFile("image/jpg", new File(look.photoUrl()))) :
            restInterface.updateLook(look.serverId(),
                    getShared(look),
                    getLookGarments(look, gson));
    }

    public static TypedObject getLookGarments(Look look, Gson gson) {
        CSValues values = look.garmentsServerIds();
        // There are three cases. No server-id holder means garments are sent as
        // GarmentProxy-wrapped objects; a holder whose value is unset throws ValueNotSetException,
        // which the sync service catches to retry once; otherwise the server id array becomes the
        // JSON list.
        if (values != null && values.isNull()) {
            throw new ValueNotSetException("garments not synchronized");
        }
        List lst = values == null ? GarmentProxy.wrapList(look.garments()) :
                Arrays.asList(values.getValues());
        return new TypedObject(lst, gson);
    }

    private TypedString getShared(Look look) {
        return new TypedString(String.valueOf(look.shared() ? 0 : 1));
    }

    @Override
    public LookResponse shareLook(Look data, boolean share) {
        Look look = sessionContext.getUserDataManager().reloadAndGetLook(data.id());
        // Sharing reuses the UPDATED check, so a look still in CREATED state cannot be shared
        // through this method.
        if (look == null || look.status() != EntityStatus.UPDATED) {
            throw new IllegalStateException();
        }
        return restInterface.shareLook(look.serverId(),
                getShared(look));
    }

    @Override
    public void deleteLook(String id) {
        restInterface.deleteLook(id);
    }

}
