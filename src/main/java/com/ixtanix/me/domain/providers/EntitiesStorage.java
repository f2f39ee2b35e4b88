/*
 * Stores the user's garments and looks in the user database and keeps a read-through cache for
 * each kind. Reads go through garmentCachedProvider and lookCachedProvider, whose findForKey and
 * loadAll callbacks query the tables through the DBAdapter, hide DELETED rows, and resolve a
 * look's garments through the garment cache. Local edits write rows with status CREATED, UPDATED
 * or DELETED plus time stamps, while the save* and sync* methods apply server data, set
 * SYNCHRONIZED and copy server ids and counters. The LooksToGarments table links a look's local id
 * to garment local and server ids and is rewritten alongside look changes. Most public methods
 * lock on the instance, and most writes then reload or evict the touched cache entry.
 */
package com.ixtanix.me.domain.providers;

import com.google.gson.Gson;
import com.ixtanix.me.domain.db.DBAdapter;
import com.ixtanix.me.domain.db.Query;
import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.TableAdapter;
import com.ixtanix.me.domain.db.TableEditor;
import com.ixtanix.me.domain.db.schema.UserDB;
import com.ixtanix.me.domain.entity.BaseEntity;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.LookToGarment;
import com.ixtanix.me.domain.entity.builder.GarmentBuilder;
import com.ixtanix.me.domain.entity.builder.LookBuilder;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.garment.BaseGarment;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.garment.Tags;
import com.ixtanix.me.domain.entity.look.BaseLook;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.utils.CSValues;
import com.ixtanix.me.domain.utils.DBUtils;
import com.ixtanix.me.domain.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

public final class EntitiesStorage {

    /**
     * Supplies the section and subtype caches that garment rows are resolved against when they are
     * turned into Garment objects.
     */
    final GarmentStructureProvider garmentStructureProvider;
    /**
     * Source of every table adapter and editor below; each getter asks it afresh rather than
     * holding one.
     */
    final DBAdapter dbAdapter;
    /**
     * Serializes a builder's Tags to the JSON string kept in the tags column and is handed to
     * BaseGarment when it reads rows.
     */
    final Gson gson;
    /**
     * Cache of live garments by local id; a lookup whose row is missing or DELETED yields null.
     */
    final CachedEntitiesProvider<Garment> garmentCachedProvider;
    /**
     * Cache of live looks by local id; building a look reads its garments through
     * garmentCachedProvider, so stale garment entries also affect looks.
     */
    final CachedEntitiesProvider<Look> lookCachedProvider;


    /**
     * Builds both caches here because their callbacks call this instance's private table getters
     * and static loaders.
     */
    public EntitiesStorage(GarmentStructureProvider garmentStructureProvider, @Named("UserDB") DBAdapter dbAdapter, final Gson gson) {
        this.garmentStructureProvider = garmentStructureProvider;
        this.dbAdapter = dbAdapter;
        this.gson = gson;
        // Single-key loads go through getGarmentInternal and bulk loads go through
        // getGarmentsForWardrobeInternal.
        this.garmentCachedProvider = new CachedEntitiesProvider<Garment>(this) {
            @Override
            protected Garment findForKey(Integer id) {
                Garment garment = getGarmentInternal(garmentStructureProvider, getGarmentsAdapter(), gson, id);
                // A row that exists but is soft-deleted is reported as absent, so callers cannot
                // tell "deleted" from "never existed".
                if (garment != null && garment.status() == EntityStatus.DELETED) {
                    garment = null;
                }
                return garment;
            }

            @Override
            protected List<Garment> loadAll() {
                return getGarmentsForWardrobeInternal();
            }
        };
        // Built after the garment cache because its callbacks pass garmentCachedProvider on to
        // BaseLook to look up member garments.
        this.lookCachedProvider = new CachedEntitiesProvider<Look>(this) {
            @Override
            protected Look findForKey(Integer id) {
                // A look built here is not checked for its garment count; only the bulk loader
                // drops looks with fewer than two garments.
                Look look = getLookInternal(id, getLooksAdapter(), getLooksToGarmentsAdapter(), garmentCachedProvider);
                if (look != null && look.status() == EntityStatus.DELETED) {
                    look = null;
                }
                return look;
            }

            @Override
            protected List<Look> loadAll() {
                return getLooksForWardrobeInternal(getLooksAdapter(), getLooksToGarmentsAdapter(), garmentCachedProvider);
            }
        };
    }

    /**
     * True when the garments table holds at least one row of any status, DELETED included, since
     * the query has no filter.
     */
    public boolean hasGarments() {
        return hasGarmentRows(new Query.SelectColumnQuery<UserDB.Garments>(UserDB.Garments._id, null, null));
    }

    /**
     * Selects rows whose body_part column equals the enum ordinal; only the row count matters, so
     * the selected status column is not read.
     */
    public boolean hasGarmentsWithBodyPart(BodyPart bodyPart) {
        return hasGarmentRows(new Query.SelectColumnQuery<UserDB.Garments>(UserDB.Garments.status, UserDB.Garments.body_part, bodyPart.ordinal()));
    }

    /**
     * Counts matching rows and closes the adapter before returning, so callers never hold an open
     * row set.
     */
    private boolean hasGarmentRows(Query<UserDB.Garments> query) {
        RowAdapter<UserDB.Garments> rowAdapter = getGarmentsAdapter().getRowAdapter(query);
        boolean result = rowAdapter.size() > 0;
        rowAdapter.close();
        return result;
    }

    /**
     * Sorts the list returned by the cache in place with the entities' natural order.
     */
    public synchronized List<Garment> getGarmentsForWardrobe() {
        List<Garment> list = garmentCachedProvider.getAll();
        Collections.sort(list);
        return list;
    }

    /**
     * Same as getGarmentsForWardrobe for looks: the cached list is sorted in place and returned.
     */
    public synchronized List<Look> getLooksForWardrobe() {
        List<Look> list = lookCachedProvider.getAll();
        Collections.sort(list);
        return list;
    }

    /**
     * Returns null when the id is unknown or the garment is soft-deleted.
     */
    public synchronized Garment getGarment(int id) {
        return garmentCachedProvider.getByKey(id);
    }

    private static Garment getGarment(RowAdapter<UserDB.Garments> rowAdapter) {
        return new BaseGarment(rowAdapter){};
    }

    /**
     * Returns null when the id is unknown or the look is soft-deleted.
     */
    public synchronized Look getLook(int id) {
        return lookCachedProvider.getByKey(id);
    }

    /**
     * Goes back to the table for this id instead of trusting the cached entry, so edits to link
     * rows made elsewhere show up.
     */
    public synchronized Look reloadAndGetLook(int id) {
        return lookCachedProvider.reload(id);
    }

    /**
     * Removes every matched server id from the caller's list, so the list must be mutable and
     * afterwards holds only ids that were not found. The scan stops early once that list is empty.
     * For example, ids [a, b, x] against garments with server ids a and b returns both garments
     * and leaves [x].
     */
    public List<Garment> getGarmentsForServerIds(List<String> ids) {
        List<Garment> garments = new ArrayList<Garment>(ids.size());
        List<Garment> all = getGarmentsForWardrobe();
        for (int i = 0; !ids.isEmpty() && i < all.size(); i++) {
            Garment garment = all.get(i);
            // List.remove(Object) returns true only for the first occurrence, so a garment whose
            // server id appears twice in ids is still added once.
            if (ids.remove(garment.serverId())) {
                garments.add(garment);
            }
        }

        return garments;
    }

    /**
     * Merges a server garment list into the table and reports whether anything was inserted or
     * updated. Local rows without a server id are ignored here. A remote garment with no local
     * counterpart is inserted. One with a counterpart replaces it only when the local updated_at
     * is older and the local status is SYNCHRONIZED, so pending local edits and deletions are left
     * alone.
     */
    public synchronized boolean saveGarments(List<Garment> garments) {
        garmentCachedProvider.clearCache();
        // Only rows that already carry a server id can be matched against remote garments.
        RowAdapter<UserDB.Garments> localGarments = getGarmentsAdapter().getRowAdapter(new Query.SelectNotEquals<UserDB.Garments>(UserDB.Garments.server_id, null));
        boolean result;
        // With nothing to match against, the whole remote list is inserted in one call.
        if (localGarments.size() == 0) {
            localGarments.close();
            result = getGarmentsEditor().insertAll(garments);
        } else {
            List<Garment> updatedGarments = new LinkedList<Garment>();
            Map<String, Garment> garmentMap = BaseEntity.mapEntities(garments);
            // Each local row takes its remote twin out of the map, so after the loop the map holds
            // only garments new to this device.
            while (localGarments.nextRow()) {
                String serverIdOfLocalGarment = localGarments.getString(UserDB.Garments.server_id);
                Garment garment = garmentMap.remove(serverIdOfLocalGarment);
                if (garment != null) {
                    long updatedAtTime = localGarments.getLong(UserDB.Garments.updated_at);
                    // Example: local updated_at 1000 and remote 2000 with local status
                    // SYNCHRONIZED gives an update; an equal or newer local time, or a status of
                    // CREATED, UPDATED or DELETED, keeps the local row.
                    if (updatedAtTime < garment.updatedAt()) {
                        EntityStatus entityStatus = localGarments.getEnum(UserDB.Garments.status, EntityStatus.class);
                        if (entityStatus == EntityStatus.SYNCHRONIZED) {
                            updatedGarments.add(garment);
                        }
                    }
                }
            }
            localGarments.close();

            result = false;
            // result starts as the insert's outcome; an update that returns true also turns it
            // true.
            if (!garmentMap.isEmpty()) {
                result = getGarmentsEditor().insertAll(garmentMap.values());
            }

            if (!updatedGarments.isEmpty()) {
                boolean updateResult = updateGarmentsInternal(updatedGarments);
                if (result || updateResult) {
                    result = true;
                }
            }

            // Refills the cache that was cleared at the start. The all-insert branch above leaves
            // it empty until the next read.
            garmentCachedProvider.getAll();
        }

        return result;
    }

    /**
     * Same merge as saveGarments but for looks. Inserts also write link rows to the garments that
     * are already cached, and updated looks are written from their server fields.
     */
    public synchronized boolean saveLooks(List<Look> looks) {
        lookCachedProvider.clearCache();
        // Only looks that already carry a server id take part in matching.
        RowAdapter<UserDB.Looks> localLooks = getLooksAdapter().getRowAdapter(new Query.SelectNotEquals<UserDB.Looks>(UserDB.Looks.server_id, null));
        boolean result;
        if (localLooks.size() == 0) {
            localLooks.close();
            result = insertLooksInternal(looks);
        } else {
            List<Look> updatedLooks = new LinkedList<Look>();
            Map<String, Look> looksMap = BaseEntity.mapEntities(looks);
            while (localLooks.nextRow()) {
                String serverIdOfLocalLook = localLooks.getString(UserDB.Looks.server_id);
                Look look = looksMap.remove(serverIdOfLocalLook);
                if (look != null) {
                    long updatedAtTime = localLooks.getLong(UserDB.Looks.updated_at);
                    // A remote look overwrites the local row only when it is newer and the row has
                    // no pending local change.
                    if (updatedAtTime < look.updatedAt()) {
                        EntityStatus entityStatus = localLooks.getEnum(UserDB.Looks.status, EntityStatus.class);
                        if (entityStatus == EntityStatus.SYNCHRONIZED) {
                            updatedLooks.add(look);
                        }
                    }
                }
            }
            localLooks.close();

            result = false;
            if (!looksMap.isEmpty()) {
                result = insertLooksInternal(looksMap.values());
            }

            if (!updatedLooks.isEmpty()) {
                boolean updateResult = updateLooksInternal(updatedLooks);
                if (result || updateResult) {
                    result = true;
                }
            }

            // Repopulates the look cache, which in turn reads garments through the garment cache.
            lookCachedProvider.getAll();
        }

        return result;
    }

    /**
     * Inserts remote looks as SYNCHRONIZED inside one transaction on the looks editor and then
     * adds their link rows. Garments are matched by server id against the current garment cache.
     * Returns true whenever it finishes without throwing.
     */
    private boolean insertLooksInternal(Collection<Look> looks) {
        // Builds a server-id to garment map once so that each look's garment ids resolve with a
        // map lookup instead of a list scan.
        List<Garment> garments = garmentCachedProvider.getAll();
        Map<String, Garment> map = new HashMap<String, Garment>(garments.size());
        for (Garment garment : garments) {
            map.put(garment.serverId(), garment);
        }

        TableEditor<Look, UserDB.Looks> tableEditor = getLooksEditor();
        try {
            tableEditor.beginTransaction();
            List<LookToGarment> lookToGarments = new LinkedList<LookToGarment>();
            for (Look look : looks) {
                EnumMap<UserDB.Looks, Object> params = getLookParams(look);
                // Rows coming from the server start in sync, so they are not listed by
                // getNotSynchronizedLooks.
                params.put(UserDB.Looks.status, EntityStatus.SYNCHRONIZED.ordinal());
                int localId = tableEditor.insert(params);
                CSValues garmentServerIds = look.garmentsServerIds();
                LinkedList<LookToGarment> internalList = new LinkedList<LookToGarment>();
                for (String serverId : garmentServerIds.getValues()) {
                    Garment garment = map.get(serverId);
                    if (garment == null) {
                        // a look referring to an unknown garment is dropped with all its links
                        syncLookDelete(look.serverId());
                        internalList.clear();
                        break;
                    } else {
                        internalList.add(new LookToGarment(localId, garment.id(), garment.serverId()));
                    }
                }
                // internalList was cleared on a missing garment, so a dropped look adds no links;
                // a look whose garments all resolve adds one link per garment.
                lookToGarments.addAll(internalList);
            }
            // All links are written in one batch before commit; if anything throws, commit is
            // skipped and endTransaction runs in the finally block.
            getLooksToGarmentsEditor().insertAll(lookToGarments);
            tableEditor.commit();
        } finally {
            tableEditor.endTransaction();
        }

        return true;
    }

    /**
     * Overwrites each stored garment by server id with the remote object's values. Returns true
     * unconditionally.
     */
    private boolean updateGarmentsInternal(Collection<Garment> updatedGarments) {
        TableEditor<Garment, UserDB.Garments> tableEditor = getGarmentsEditor();
        for (Garment garment : updatedGarments) {
            tableEditor.update(garment, UserDB.Garments.server_id, garment.serverId());
        }
        return true;
    }

    /**
     * Writes each remote look's server fields by server id and forces status to SYNCHRONIZED. Link
     * rows are not touched. Returns true unconditionally.
     */
    private boolean updateLooksInternal(Collection<Look> updatedLooks) {
        TableEditor<Look, UserDB.Looks> tableEditor = getLooksEditor();
        for (Look look : updatedLooks) {
            EnumMap<UserDB.Looks, Object> params = getLookParams(look);
            params.put(UserDB.Looks.status, EntityStatus.SYNCHRONIZED.ordinal());
            tableEditor.update(params, UserDB.Looks.server_id, look.serverId());
        }
        return true;
    }

    /**
     * Loads every garment row whose status is not DELETED and builds each one against the section
     * and subtype caches and Gson.
     */
    private List<Garment> getGarmentsForWardrobeInternal() {
        RowAdapter<UserDB.Garments> rowAdapter = getGarmentsAdapter().getRowAdapter(new Query.SelectNotEquals<UserDB.Garments>(UserDB.Garments.status, EntityStatus.DELETED.ordinal()));
        List<Garment> garments = new ArrayList<Garment>(rowAdapter.size());
        while (rowAdapter.nextRow()) {
            garments.add(BaseGarment.create(rowAdapter, garmentStructureProvider.sectionCachedProvider, garmentStructureProvider.subtypeCachedProvider, gson));
        }
        rowAdapter.close();
        return garments;
    }

    /**
     * Loads every non-DELETED look and builds it with its links and the garment cache. Looks that
     * end up with fewer than two garments are logged and skipped, which also covers links to
     * garments that no longer resolve.
     */
    private static List<Look> getLooksForWardrobeInternal(TableAdapter<UserDB.Looks> looksAdapter, TableAdapter<UserDB.LooksToGarments> looksToGarmentsAdapter, CachedProvider<Integer, Garment> garmentCachedProvider) {
        RowAdapter<UserDB.Looks> rowAdapter = looksAdapter.getRowAdapter(new Query.SelectNotEquals<UserDB.Looks>(UserDB.Looks.status, EntityStatus.DELETED.ordinal()));
        List<Look> looks = new ArrayList<Look>(rowAdapter.size());
        while (rowAdapter.nextRow()) {
            Look look = new BaseLook(rowAdapter, looksToGarmentsAdapter, garmentCachedProvider) {};
            // Example: a look linked to three garments, one of them deleted, resolves to two and
            // is kept; with two links and one deleted it resolves to one and is dropped.
            if (look.garments().size() < 2) {
                Logger.wtf("bad look, " + look);
                continue;
            }
            looks.add(look);
        }
        rowAdapter.close();

        return looks;
    }

    /**
     * Reads the row with the given local id, or returns null when there is none; the adapter is
     * closed on both paths. Status is not checked here.
     */
    private static BaseGarment getGarmentInternal(GarmentStructureProvider garmentStructureProvider, TableAdapter<UserDB.Garments> tableAdapter, Gson gson, int id) {
        RowAdapter<UserDB.Garments> rowAdapter = tableAdapter.getRowAdapter(new Query.SelectForIntValue<UserDB.Garments>(UserDB.Garments._id, id));
        BaseGarment baseGarment;
        if (!rowAdapter.nextRow()) {
            baseGarment = null;
            rowAdapter.close();
        } else {
            baseGarment = new BaseGarment(rowAdapter, garmentStructureProvider.sectionCachedProvider, garmentStructureProvider.subtypeCachedProvider, gson){};
            rowAdapter.close();
        }
        return baseGarment;
    }

    /**
     * Reads the look row with the given local id and builds it with its links and the garment
     * cache; returns null when no row matches.
     */
    private static BaseLook getLookInternal(int id, TableAdapter<UserDB.Looks> looksAdapter, TableAdapter<UserDB.LooksToGarments> looksToGarmentsAdapter, CachedProvider<Integer, Garment> garmentCachedProvider) {
        RowAdapter<UserDB.Looks> rowAdapter = looksAdapter.getRowAdapter(new Query.SelectForIntValue<UserDB.Looks>(UserDB.Looks._id, id));
        BaseLook baseLook;
        if (!rowAdapter.nextRow()) {
            baseLook = null;
            rowAdapter.close();
        } else {
            baseLook = new BaseLook(rowAdapter, looksToGarmentsAdapter, garmentCachedProvider){};
            rowAdapter.close();
        }
        return baseLook;
    }

    /**
     * Inserts a new local garment with status CREATED and created_at equal to updated_at, then
     * loads it into the cache by its new local id.
     */
    public synchronized Garment create(GarmentBuilder garment) {
        EnumMap<UserDB.Garments, Object> params = getGarmentParams(garment, gson);
        // CREATED marks a row the server has not seen yet; delete() removes such rows outright,
        // and a later syncGarmentCreate turns them SYNCHRONIZED.
        DBUtils.putEnum(params, UserDB.Garments.status, EntityStatus.CREATED);
        long time = currentTime();
        params.put(UserDB.Garments.created_at, time);
        params.put(UserDB.Garments.updated_at, time);
        int garmentId = getGarmentsEditor().insert(params);

        Garment created = garmentCachedProvider.reload(garmentId);

        // A second reload is tried when the first one returns null; if it also fails, the method
        // returns null.
        if(created == null)
            created = garmentCachedProvider.reload(garmentId);

        return created;
    }

    /**
     * Inserts a CREATED look, links it to the builder's garments using their local and server ids,
     * and returns the freshly loaded look.
     */
    public synchronized Look create(LookBuilder lookBuilder) {
        List<Garment> garments = lookBuilder.getGarmentsList();

        EnumMap<UserDB.Looks, Object> params = getLookParams(lookBuilder);
        DBUtils.putEnum(params, UserDB.Looks.status, EntityStatus.CREATED);
        long time = currentTime();
        params.put(UserDB.Looks.created_at, time);
        params.put(UserDB.Looks.updated_at, time);
        int lookId = getLooksEditor().insert(params);
        // Garments not yet synced may have no server id, and that value is copied into the link
        // row as is; syncGarmentCreate later fills it in for links to that garment.
        List<LookToGarment> lookToGarments = new ArrayList<LookToGarment>(garments.size());
        for (Garment garment : garments) {
            lookToGarments.add(new LookToGarment(lookId, garment.id(), garment.serverId()));
        }
        getLooksToGarmentsEditor().insertAll(lookToGarments);

        return lookCachedProvider.reload(lookId);
    }

    /**
     * Applies the server's reply to a local create: it writes the server id, photo and times,
     * marks the row SYNCHRONIZED, and writes the new server id into existing link rows. A missing
     * or deleted local garment is left untouched and false is returned.
     */
    public synchronized boolean syncGarmentCreate(Garment entity, int localId) {
        boolean result = false;

        Garment garment = garmentCachedProvider.getByKey(localId);
        if(garment != null && garment.status() != EntityStatus.DELETED) {
            EnumMap<UserDB.Garments, Object> params = DBUtils.<UserDB.Garments>getParams(UserDB.Garments.server_id, entity.serverId());
            params.put(UserDB.Garments.photo, entity.photoUrl());
            params.put(UserDB.Garments.created_at, entity.createdAt());
            params.put(UserDB.Garments.updated_at, entity.updatedAt());
            DBUtils.putEnum(params, UserDB.Garments.status, EntityStatus.SYNCHRONIZED);
            getGarmentsEditor().update(params, UserDB.Garments._id, localId);

            // Looks linked to this garment before it was synced get the garment's server id here.
            getLooksToGarmentsEditor().update(DBUtils.<UserDB.LooksToGarments>getParams(UserDB.LooksToGarments.garment_server_id, entity.serverId()), UserDB.LooksToGarments.garment_id, localId);

            if(garmentCachedProvider.reload(localId) != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same as syncGarmentCreate for looks; link rows already point at the look's local id, so only
     * the looks row is rewritten.
     */
    public synchronized boolean syncLookCreate(Look entity, int localId) {
        boolean result = false;

        Look look = lookCachedProvider.getByKey(localId);
        if(look != null && look.status() != EntityStatus.DELETED) {
            EnumMap<UserDB.Looks, Object> params = DBUtils.<UserDB.Looks>getParams(UserDB.Looks.server_id, entity.serverId());
            params.put(UserDB.Looks.photo, entity.photoUrl());
            params.put(UserDB.Looks.created_at, entity.createdAt());
            params.put(UserDB.Looks.updated_at, entity.updatedAt());
            DBUtils.putEnum(params, UserDB.Looks.status, EntityStatus.SYNCHRONIZED);
            getLooksEditor().update(params, UserDB.Looks._id, localId);

            if(lookCachedProvider.reload(localId) != null) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Sets the shared flag. Unless the change comes from a look, a garment already known to the
     * server is also marked UPDATED so that it is uploaded again.
     */
    public void shareGarment(Garment garment, boolean share, boolean fromLook) {
        Logger.debug("shareGarment = " + share);
        EnumMap<UserDB.Garments, Object> params = DBUtils.<UserDB.Garments>getBoolParams(UserDB.Garments.shared, share);
        // A CREATED garment keeps that status, because it still has to be created on the server,
        // not updated.
        if(!fromLook && garment.status() != EntityStatus.CREATED) {
            DBUtils.putEnum(params, UserDB.Garments.status, EntityStatus.UPDATED);
        }
        getGarmentsEditor().update(params, UserDB.Garments._id, garment.id());

        garmentCachedProvider.reload(garment.id());
    }

    /**
     * Sets the shared flag and marks a server-known look UPDATED; a CREATED look keeps its status.
     */
    public void shareLook(Look look, boolean share) {
        EnumMap<UserDB.Looks, Object> params = DBUtils.<UserDB.Looks>getBoolParams(UserDB.Looks.shared, share);
        if(look.status() != EntityStatus.CREATED) {
            DBUtils.putEnum(params, UserDB.Looks.status, EntityStatus.UPDATED);
        }
        getLooksEditor().update(params, UserDB.Looks._id, look.id());

        lookCachedProvider.reload(look.id());
    }

    /**
     * Writes the builder's fields over the existing row, stamps updated_at, and returns the
     * reloaded garment.
     */
    public synchronized Garment updateGarment(GarmentBuilder garmentBuilder) {
        EnumMap<UserDB.Garments, Object> params = getGarmentParams(garmentBuilder, gson);

        // Only rows the server already knows are marked UPDATED; CREATED rows keep that status so
        // that they are still uploaded as new.
        if(garmentBuilder.getBaseGarment().status() != EntityStatus.CREATED) {
            DBUtils.putEnum(params, UserDB.Garments.status, EntityStatus.UPDATED);
        }

        params.put(UserDB.Garments.updated_at, currentTime());
        getGarmentsEditor().update(params, UserDB.Garments._id, garmentBuilder.getBaseGarment().id());

        return garmentCachedProvider.reload(garmentBuilder.getBaseGarment().id());
    }

    /**
     * Rewrites the look row and replaces all its link rows with the builder's garment list inside
     * one transaction on the link editor, then reloads the look.
     */
    public synchronized Look updateLook(LookBuilder lookBuilder) {
        List<Garment> garments = lookBuilder.getGarmentsList();
        EnumMap<UserDB.Looks, Object> params = getLookParams(lookBuilder);

        if(lookBuilder.getBaseLook().status() != EntityStatus.CREATED) {
            DBUtils.putEnum(params, UserDB.Looks.status, EntityStatus.UPDATED);
        }

        params.put(UserDB.Looks.updated_at, currentTime());
        final int localId = lookBuilder.getBaseLook().id();
        TableEditor<LookToGarment, UserDB.LooksToGarments> tableEditor = getLooksToGarmentsEditor();
        try {
            tableEditor.beginTransaction();
            getLooksEditor().update(params, UserDB.Looks._id, localId);
            List<LookToGarment> lookToGarments = new ArrayList<LookToGarment>(garments.size());
            for (Garment garment : garments) {
                lookToGarments.add(new LookToGarment(localId, garment.id(), garment.serverId()));
            }
            // Old links are removed before the new ones go in, so a garment left out of the
            // builder drops out of the look and a kept one is not linked twice.
            tableEditor.delete(UserDB.LooksToGarments.look_id, localId);
            tableEditor.insertAll(lookToGarments);
            tableEditor.commit();
        } finally {
            tableEditor.endTransaction();
        }

        return lookCachedProvider.reload(localId);
    }

    /**
     * Applies server fields and counters after an upload and marks the row SYNCHRONIZED. It does
     * nothing if the garment is gone or deleted locally.
     */
    public synchronized void syncGarmentUpdate(Garment entity, int localId) {
        Garment current = garmentCachedProvider.getByKey(localId);
        if(current != null && current.status() != EntityStatus.DELETED) {
            EnumMap<UserDB.Garments, Object> params = DBUtils.<UserDB.Garments>getBoolParams(UserDB.Garments.shared, entity.shared());
            params.put(UserDB.Garments.photo, entity.photoUrl());
            params.put(UserDB.Garments.updated_at, entity.updatedAt());
            params.put(UserDB.Garments.likes_count, entity.likesCount());
            params.put(UserDB.Garments.comments_count, entity.commentsCount());
            DBUtils.putEnum(params, UserDB.Garments.status, EntityStatus.SYNCHRONIZED);
            // The row is matched by server id from the entity, while the cache entry reloaded next
            // is keyed by localId, so both must name the same garment.
            getGarmentsEditor().update(params, UserDB.Garments.server_id, entity.serverId());

            garmentCachedProvider.reload(localId);
        }
    }

    /**
     * Same as syncGarmentUpdate for looks, also copying views_count.
     */
    public synchronized void syncLookUpdate(Look entity, int localId) {
        Look current = lookCachedProvider.getByKey(localId);
        if(current != null && current.status() != EntityStatus.DELETED) {
            EnumMap<UserDB.Looks, Object> params = DBUtils.<UserDB.Looks>getBoolParams(UserDB.Looks.shared, entity.shared());
            params.put(UserDB.Looks.photo, entity.photoUrl());
            params.put(UserDB.Looks.updated_at, entity.updatedAt());
            params.put(UserDB.Looks.likes_count, entity.likesCount());
            params.put(UserDB.Looks.comments_count, entity.commentsCount());
            params.put(UserDB.Looks.views_count, entity.viewsCount());
            DBUtils.putEnum(params, UserDB.Looks.status, EntityStatus.SYNCHRONIZED);
            getLooksEditor().update(params, UserDB.Looks.server_id, entity.serverId());

            lookCachedProvider.reload(localId);
        }
    }

    /**
     * A CREATED garment was never sent to the server, so its row is removed; any other garment is
     * kept as DELETED so that it still shows up among rows that need sync.
     */
    public synchronized void delete(Garment garment) {
        // Link rows pointing at this garment are not removed here;
        // getLooksThatContainsGarmentCount and the look loaders cope with dangling links.
        if(garment.status() == EntityStatus.CREATED) {
            getGarmentsEditor().delete(UserDB.Garments._id, garment.id());
        } else {
            getGarmentsEditor().update(DBUtils.<UserDB.Garments>getParams(UserDB.Garments.status, EntityStatus.DELETED.ordinal()), UserDB.Garments._id, garment.id());
        }

        garmentCachedProvider.removeFromCache(garment.id());
    }

    /**
     * Same split as deleting a garment, but link rows for the look are always removed, whichever
     * branch ran.
     */
    public synchronized void delete(Look look) {
        if(look.status() == EntityStatus.CREATED) {
            getLooksEditor().delete(UserDB.Looks._id, look.id());
        } else {
            getLooksEditor().update(DBUtils.<UserDB.Looks>getParams(UserDB.Looks.status, EntityStatus.DELETED.ordinal()), UserDB.Looks._id, look.id());
        }
        getLooksToGarmentsEditor().delete(UserDB.LooksToGarments.look_id, look.id());

        lookCachedProvider.removeFromCache(look.id());
    }

    /**
     * Removes the garment row with this server id; the cache is not touched.
     */
    public synchronized void syncGarmentDelete(String serverGarmentId) {
        getGarmentsEditor().delete(UserDB.Garments.server_id, serverGarmentId);
    }

    /**
     * Removes the row by local id and evicts it from the cache.
     */
    public synchronized void syncGarmentDelete(int localGarmentId) {
        getGarmentsEditor().delete(UserDB.Garments._id, localGarmentId);
        garmentCachedProvider.removeFromCache(localGarmentId);
    }

    /**
     * Removes only the looks row with this server id; link rows and the cache stay as they are.
     */
    public synchronized void syncLookDelete(String serverLookId) {
        getLooksEditor().delete(UserDB.Looks.server_id, serverLookId);
    }

    /**
     * Removes the look row and its link rows, then evicts it from the cache.
     */
    public synchronized void syncLookDelete(int localLookId) {
        getLooksEditor().delete(UserDB.Looks._id, localLookId);
        getLooksToGarmentsEditor().delete(UserDB.LooksToGarments.look_id, localLookId);
        lookCachedProvider.removeFromCache(localLookId);
    }

    private boolean isGarmentDeleted(String serverId) {
        RowAdapter<UserDB.Garments> rowAdapter = getGarmentsAdapter().getRowAdapter(new Query.SelectForValue<UserDB.Garments>(UserDB.Garments.server_id, serverId));
        return rowAdapter.getEnum(UserDB.Garments.status, EntityStatus.class) == EntityStatus.DELETED;
    }

    private boolean isLookDeleted(String serverId) {
        RowAdapter<UserDB.Looks> rowAdapter = getLooksAdapter().getRowAdapter(new Query.SelectForValue<UserDB.Looks>(UserDB.Looks.server_id, serverId));
        return rowAdapter.getEnum(UserDB.Looks.status, EntityStatus.class) == EntityStatus.DELETED;
    }

    /**
     * Reads every link row for the garment's local id, whatever the state of the linked look.
     * Returns a shared immutable empty list when there are none.
     */
    public List<LookToGarment> getLooksThatContainsGarment(Garment garment) {
        RowAdapter<UserDB.LooksToGarments> rowAdapter = getLooksToGarmentsAdapter().getRowAdapter(new Query.SelectForIntValue<UserDB.LooksToGarments>(UserDB.LooksToGarments.garment_id, garment.id()));
        List<LookToGarment> looksToGarments;
        if(rowAdapter.size() == 0) {
            rowAdapter.close();
            looksToGarments = Collections.emptyList();
        } else {
            looksToGarments = new ArrayList<LookToGarment>(rowAdapter.size());
            while (rowAdapter.nextRow()) {
                LookToGarment lookToGarment = new LookToGarment(rowAdapter.getInt(UserDB.LooksToGarments.look_id), rowAdapter.getInt(UserDB.LooksToGarments.garment_id),
                        rowAdapter.getString(UserDB.LooksToGarments.garment_server_id));
                looksToGarments.add(lookToGarment);
            }
            rowAdapter.close();
        }
        return looksToGarments;
    }

    /**
     * Same query as getLooksThatContainsGarment, returning a LinkedList; used by
     * findLookThatContainEqual.
     */
    private List<LookToGarment> getLookThatContainsGarment(Garment garment) {
        RowAdapter<UserDB.LooksToGarments> rowAdapter = getLooksToGarmentsAdapter().getRowAdapter(new Query.SelectForIntValue<UserDB.LooksToGarments>(UserDB.LooksToGarments.garment_id, garment.id()));
        List<LookToGarment> looksToGarments;
        if(rowAdapter.size() == 0) {
            rowAdapter.close();
            looksToGarments = Collections.emptyList();
        } else {
            looksToGarments = new LinkedList<LookToGarment>();
            while(rowAdapter.nextRow()) {
                LookToGarment lookToGarment = new LookToGarment(rowAdapter.getInt(UserDB.LooksToGarments.look_id), rowAdapter.getInt(UserDB.LooksToGarments.garment_id),
                        rowAdapter.getString(UserDB.LooksToGarments.garment_server_id));
                looksToGarments.add(lookToGarment);
            }
            rowAdapter.close();
        }

        return looksToGarments;
    }

    /**
     * Counts links whose look still loads and is not deleted, and deletes every link row of any
     * look that does not.
     */
    public synchronized int getLooksThatContainsGarmentCount(Garment garment) {
        RowAdapter<UserDB.LooksToGarments> rowAdapter = getLooksToGarmentsAdapter().getRowAdapter(
                new Query.SelectForIntValue<UserDB.LooksToGarments>(UserDB.LooksToGarments.garment_id, garment.id()));
        int actualCount = 0;
        List<Integer> notValidLooks = new LinkedList<Integer>();
        while (rowAdapter.nextRow()) {
            int lookId = rowAdapter.getInt(UserDB.LooksToGarments.look_id);
            // The cache returns null for a missing or DELETED look, so both cases end up in
            // notValidLooks.
            Look look = lookCachedProvider.getByKey(lookId);
            if (look != null && look.status() != EntityStatus.DELETED) {
                actualCount++;
            } else {
                notValidLooks.add(lookId);
            }
        }
        rowAdapter.close();

        // Removal happens after the adapter is closed, so the rows being read are not changed
        // during iteration.
        if (!notValidLooks.isEmpty()) {
            for (int lookId : notValidLooks) {
                getLooksToGarmentsEditor().delete(UserDB.LooksToGarments.look_id, lookId);
            }
        }
        return actualCount;
    }

    /**
     * Returns the first stored look whose garments are exactly the given ones in any order, or
     * null. Candidates come from each garment's link rows, and links to looks that no longer load
     * are deleted along the way.
     */
    public synchronized Look findLookThatContainEqual(List<Garment> garments) {
        for (Garment garment : garments) {
            List<LookToGarment> lookToGarments = getLookThatContainsGarment(garment);
            for (LookToGarment lookToGarment : lookToGarments) {
                Look look = getLook(lookToGarment.lookLocalId);
                if (look == null) {
                    // A null look means missing or DELETED, so all of that look's link rows are
                    // removed, not just this one.
                    getLooksToGarmentsEditor().delete(UserDB.LooksToGarments.look_id, lookToGarment.lookLocalId);
                    continue;
                }

                // The size check comes first because isEqualGarmentSet assumes both lists have the
                // same length.
                if(look.garments().size() == garments.size() && isEqualGarmentSet(look, garments)) {
                    return look;
                }
            }
        }

        return null;
    }

    /**
     * Compares the two lists as sets of local ids by sorting copies of both. Example: look ids [7,
     * 3] and garment ids [3, 7] both sort to [3, 7] and match. The lists must be the same length.
     */
    private boolean isEqualGarmentSet(Look look, List<Garment> garments) {
        int size = look.garments().size();
        int[] garmentsIds1 = new int[size];
        int[] garmentsIds2 = new int[size];
        for (int i = 0; i < size; i++) {
            garmentsIds1[i] = look.garments().get(i).id();
            garmentsIds2[i] = garments.get(i).id();
        }

        Arrays.sort(garmentsIds1);
        Arrays.sort(garmentsIds2);
        return Arrays.equals(garmentsIds1, garmentsIds2);
    }

    /**
     * Returns every garment whose status is not SYNCHRONIZED, so CREATED, UPDATED and DELETED rows
     * are all included, built without section or subtype resolution.
     */
    public List<Garment> getNotSynchronizedGarments() {
        List<Garment> list;
        RowAdapter<UserDB.Garments> rowAdapter = getGarmentsAdapter().getRowAdapter(new Query.SelectNotEquals<UserDB.Garments>(UserDB.Garments.status, EntityStatus.SYNCHRONIZED.ordinal()));
        if(rowAdapter.size() == 0) {
            rowAdapter.close();
            list = Collections.emptyList();
        } else {
            list = new LinkedList<Garment>();
            while(rowAdapter.nextRow()) {
                list.add(new BaseGarment(rowAdapter){});
            }
            rowAdapter.close();
        }
        return list;
    }

    /**
     * Returns every look not yet SYNCHRONIZED, DELETED ones included. Each is built with the link
     * table only and is not bound to the garment cache.
     */
    public List<Look> getNotSynchronizedLooks() {
        List<Look> list;
        RowAdapter<UserDB.Looks> rowAdapter = getLooksAdapter().getRowAdapter(new Query.SelectNotEquals<UserDB.Looks>(UserDB.Looks.status, EntityStatus.SYNCHRONIZED.ordinal()));
        if(rowAdapter.size() == 0) {
            rowAdapter.close();
            list = Collections.emptyList();
        } else {
            list = new LinkedList<Look>();
            while(rowAdapter.nextRow()) {
                BaseLook baseLook = new BaseLook(rowAdapter, getLooksToGarmentsAdapter()){};
                list.add(baseLook);
            }
            rowAdapter.close();
        }
        return list;
    }

    /**
     * Empties both caches; the next read reloads from the tables.
     */
    public synchronized void clearCache() {
        garmentCachedProvider.clearCache();
        lookCachedProvider.clearCache();
    }

    /**
     * Caches are cleared first so that no entry outlives the dropped database.
     */
    public synchronized void clearStorage() {
        clearCache();
        dbAdapter.dropDatabase();
    }

    /**
     * Builds the column values for a garment from a builder; status and time stamps are left to
     * the caller.
     */
    private static EnumMap<UserDB.Garments, Object> getGarmentParams(GarmentBuilder garmentBuilder, Gson gson) {
        EnumMap<UserDB.Garments, Object> map = new EnumMap<UserDB.Garments, Object>(UserDB.Garments.class);
        DBUtils.putEnum(map, UserDB.Garments.body_part, garmentBuilder.getBodyPart());
        map.put(UserDB.Garments.photo, garmentBuilder.getPhoto());
        map.put(UserDB.Garments.section_id, garmentBuilder.getSection().getId());
        map.put(UserDB.Garments.subtype_id, garmentBuilder.getSubtype().getId());
        Tags tags = garmentBuilder.buildTags();
        // Tags are stored as a JSON string, which BaseGarment reads back with the same Gson
        // instance.
        String rawTags = gson.toJson(tags);
        map.put(UserDB.Garments.tags, rawTags);
        DBUtils.putBoolean(map, UserDB.Garments.shared, garmentBuilder.isShared());
        return map;
    }

    /**
     * Holds only the columns a local edit can change: photo and shared.
     */
    private static EnumMap<UserDB.Looks, Object> getLookParams(LookBuilder lookBuilder) {
        EnumMap<UserDB.Looks, Object> params = new EnumMap<UserDB.Looks, Object>(UserDB.Looks.class);
        params.put(UserDB.Looks.photo, lookBuilder.getPhotoUrl());
        // The builder keeps a private flag while the column stores shared, so the value is
        // negated: private true is stored as shared false.
        DBUtils.putBoolean(params, UserDB.Looks.shared, !lookBuilder.isPrivate());
        return params;
    }

    /**
     * Copies all server-side fields of a look, including its server id, counters and times. Status
     * is set by the callers.
     */
    private static EnumMap<UserDB.Looks, Object> getLookParams(Look look) {
        EnumMap<UserDB.Looks, Object> params = new EnumMap<UserDB.Looks, Object>(UserDB.Looks.class);
        params.put(UserDB.Looks.server_id, look.serverId());
        params.put(UserDB.Looks.created_at, look.createdAt());
        params.put(UserDB.Looks.updated_at, look.updatedAt());
        DBUtils.putBoolean(params, UserDB.Looks.shared, look.shared());
        params.put(UserDB.Looks.likes_count, look.likesCount());
        params.put(UserDB.Looks.comments_count, look.commentsCount());
        params.put(UserDB.Looks.photo, look.photoUrl());
        params.put(UserDB.Looks.views_count, look.viewsCount());
        return params;
    }

    /**
     * Wall-clock milliseconds, compared directly against server updatedAt values in the save
     * methods.
     */
    private long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Each call fetches the adapter from dbAdapter; nothing is held between calls.
     */
    private TableAdapter<UserDB.Garments> getGarmentsAdapter() {
        return dbAdapter.getTableAdapter(UserDB.Garments.class);
    }

    private TableAdapter<UserDB.Looks> getLooksAdapter() {
        return dbAdapter.getTableAdapter(UserDB.Looks.class);
    }

    private TableAdapter<UserDB.LooksToGarments> getLooksToGarmentsAdapter() {
        return dbAdapter.getTableAdapter(UserDB.LooksToGarments.class);
    }

    /**
     * Editors are likewise fetched per call, so a transaction begun on one editor instance must
     * also be committed and ended on that same instance.
     */
    private TableEditor<Garment, UserDB.Garments> getGarmentsEditor() {
        return dbAdapter.getTableEditor(UserDB.Garments.class, Garment.class);
    }

    private TableEditor<Look, UserDB.Looks> getLooksEditor() {
        return dbAdapter.getTableEditor(UserDB.Looks.class, Look.class);
    }

    private TableEditor<LookToGarment, UserDB.LooksToGarments> getLooksToGarmentsEditor() {
        return dbAdapter.getTableEditor(UserDB.LooksToGarments.class, LookToGarment.class);
    }
}
