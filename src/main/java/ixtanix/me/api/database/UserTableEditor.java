/*
 * Writes entities and column maps into one table of the user database. A bulk insert compiles a
 * single INSERT chosen by the entity class, then binds each entity's fields in turn inside one
 * transaction. Garment updates build ContentValues from the same fields, looking up section and
 * subtype ids through the GarmentStructureProvider. The public transaction methods let callers
 * group several writes in this order: beginTransaction, then commit to mark success, then
 * endTransaction, which rolls back when commit was not reached.
 */
package ixtanix.me.api.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.db.TableEditor;
import com.ixtanix.me.domain.db.schema.UserDB;
import com.ixtanix.me.domain.entity.EntityStatus;
import com.ixtanix.me.domain.entity.LookToGarment;
import com.ixtanix.me.domain.entity.cloth.BodyPart;
import com.ixtanix.me.domain.entity.cloth.ClothSection;
import com.ixtanix.me.domain.entity.cloth.ClothSubtype;
import com.ixtanix.me.domain.entity.garment.Garment;
import com.ixtanix.me.domain.entity.look.Look;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.utils.DBUtils;
import com.ixtanix.me.domain.utils.Logger;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class UserTableEditor<E, T extends Enum<T> & Schema<E>> implements TableEditor<E, T> {

    final Class<T> table;

    final Class<E> entityClass;

    final SQLiteDatabase db;

    final GarmentStructureProvider structureProvider;


    public UserTableEditor(Class<T> table, Class<E> entityClass, SQLiteDatabase db, GarmentStructureProvider structureProvider) {
        this.table = table;
        this.entityClass = entityClass;
        this.db = db;
        this.structureProvider = structureProvider;
    }


    @Override
    public synchronized boolean insertAll(Collection<E> entities) {
        // Compiled outside the try, so an unsupported entity class throws
        // UnsupportedOperationException to the caller instead of returning false.
        SQLiteStatement statement = getInsertAllStatement();
        try {
            beginTransaction();
            for (E entity : entities) {
                fillStatement(statement, entity);
                statement.execute();
                // Clearing the bindings ensures no value from the previous entity is reused by the
                // next execute.
                statement.clearBindings();
            }
            commit();
            return true;
        } catch (Exception e) {
            Logger.warn("insertAll failed", e);
            return false;
        } finally {
            // Runs on both paths; endTransaction keeps the rows only if commit() was reached.
            statement.close();
            endTransaction();
        }
    }

    @Override
    public int insert(EnumMap<T, Object> columnToValues) {
        // Returns the new row id cast to int, or -1 when SQLiteDatabase.insert fails.
        return (int) db.insert(DBUtils.getTableName(table), null, from(columnToValues));
    }

    @Override
    public boolean update(EnumMap<T, Object> columnToValues, T whereColumn, Object whereValue) {
        // The where clause is the column name with one bound argument taken from DBUtils.getValue;
        // true means at least one row changed.
        return db.update(DBUtils.getTableName(table), from(columnToValues), whereColumn.name() + " = ?", DBUtils.getValue(whereValue)) > 0;
    }

    @Override
    public boolean update(E entity, T whereColumn, Object whereValue) {
        return db.update(DBUtils.getTableName(table), fromEntity(entity), whereColumn.name() + " = ?", DBUtils.getValue(whereValue)) > 0;
    }

    @Override
    public int delete(T column, Object value) {
        return db.delete(DBUtils.getTableName(table), column + " = ?", DBUtils.getValue(value));
    }

    @Override
    public void beginTransaction() {
        Logger.debug("begin transaction");
        db.beginTransaction();
    }

    @Override
    public void commit() {
        Logger.debug("commit");
        db.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        Logger.debug("endTransaction");
        db.endTransaction();
    }


    /**
     * Each non-null value is stored through toString(), so an Integer 5 becomes "5" and SQLite's
     * column affinity decides the stored type; a null value becomes SQL NULL.
     */
    private static <T extends Enum<T>> ContentValues from(EnumMap<T, Object> map) {
        ContentValues cv = new ContentValues(map.size());
        for (Map.Entry<T, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value == null) cv.putNull(entry.getKey().name());
            else cv.put(entry.getKey().name(), value.toString());
        }
        return cv;
    }

    /**
     * Only a Garment can be turned into ContentValues; any other entity class throws.
     */
    private ContentValues fromEntity(E entity) {
        if (entityClass == Garment.class)
            return from((Garment) entity, structureProvider);
        else
            throw new UnsupportedOperationException();
    }


    /// INSERT ALL
    private SQLiteStatement getInsertAllStatement() {
        SQLiteStatement statement;
        // Each statement is built from the full column list of the matching UserDB schema; a Look
        // statement compiles, but fillLook then rejects every Look.
        if (entityClass == LookToGarment.class)
            statement = db.compileStatement(DBUtils.getInsertQuery(UserDB.LooksToGarments.values()));
        else if (entityClass == Garment.class)
            statement = db.compileStatement(DBUtils.getInsertQuery(UserDB.Garments.values()));
        else if (entityClass == Look.class)
            statement = db.compileStatement(DBUtils.getInsertQuery(UserDB.Looks.values()));
        else
            throw new UnsupportedOperationException();
        return statement;
    }

    private void fillStatement(SQLiteStatement statement, E entity) {
        if (entityClass == LookToGarment.class)
            fillLookToGarment(statement, (LookToGarment) entity);
        else if (entityClass == Garment.class)
            fillGarment(statement, (Garment) entity);
        else if (entityClass == Look.class)
            fillLook(statement, (Look) entity);
        else
            throw new UnsupportedOperationException();
    }

    private static void fillLookToGarment(SQLiteStatement statement, LookToGarment lookToGarment) {
        // SQLite parameters are numbered from 1, hence ordinal() + 1 for each column.
        statement.bindLong(UserDB.LooksToGarments.look_id.ordinal() + 1, lookToGarment.lookLocalId);
        statement.bindLong(UserDB.LooksToGarments.garment_id.ordinal() + 1, lookToGarment.garmentLocalId);
        // A missing server id is stored as SQL NULL, because bindString rejects a null value.
        if (lookToGarment.garmentServerId == null)
            statement.bindNull(UserDB.LooksToGarments.garment_server_id.ordinal() + 1);
        else
            statement.bindString(UserDB.LooksToGarments.garment_server_id.ordinal() + 1, lookToGarment.garmentServerId);
    }

    private void fillGarment(SQLiteStatement statement, Garment garment) {
        statement.bindString(UserDB.Garments.server_id.ordinal(), garment.serverId());
        statement.bindLong(UserDB.Garments.created_at.ordinal(), garment.createdAt());
        statement.bindLong(UserDB.Garments.updated_at.ordinal(), garment.updatedAt());
        // Bulk-inserted garments are always marked SYNCHRONIZED, stored as that constant's
        // ordinal.
        statement.bindLong(UserDB.Garments.status.ordinal(), EntityStatus.SYNCHRONIZED.ordinal());
        // Booleans are stored as 1 or 0, matching CursorRowAdapter.getBoolean, which reads only 1
        // as true.
        statement.bindLong(UserDB.Garments.shared.ordinal(), garment.shared() ? 1 : 0);
        statement.bindLong(UserDB.Garments.likes_count.ordinal(), garment.likesCount());
        statement.bindLong(UserDB.Garments.comments_count.ordinal(), garment.commentsCount());
        statement.bindString(UserDB.Garments.photo.ordinal(), garment.photoUrl());
        // body_part holds the ordinal of the BodyPart found for the tag, so reading it back by
        // ordinal needs BodyPart's constant order to stay fixed.
        statement.bindLong(UserDB.Garments.body_part.ordinal(), BodyPart.getForTag(garment.tags().bodypart).ordinal());
        ClothSection section = structureProvider.getSectionForTag(garment.tags().bodypart);
        ClothSubtype subtype = structureProvider.getSubtypeForTag(garment.tags().bodypart);
        int sectionId, subtypeId;
        // A tag with no known section or subtype is still inserted, with -1 in that column and a
        // warning logged.
        if (section == null) {
            sectionId = -1;
            Logger.warn("can't find section for tag = " + garment.tags().bodypart);
        } else
            sectionId = section.getId();
        if (subtype == null) {
            subtypeId = -1;
            Logger.warn("can't find subtype for tag = " + garment.tags().bodypart);
        } else
            subtypeId = subtype.getId();
        statement.bindLong(UserDB.Garments.section_id.ordinal(), sectionId);
        statement.bindLong(UserDB.Garments.subtype_id.ordinal(), subtypeId);
        statement.bindString(UserDB.Garments.tags.ordinal(), garment.rawTags());
    }

    private static ContentValues from(Garment garment, GarmentStructureProvider structureProvider) {
        // 16 is only an initial capacity hint.
        ContentValues cv = new ContentValues(16);
        // Carries the same values as fillGarment except server_id, which is left out so an update
        // keeps the row's existing server id.
        cv.put(UserDB.Garments.created_at.name(), garment.createdAt());
        cv.put(UserDB.Garments.updated_at.name(), garment.updatedAt());
        cv.put(UserDB.Garments.status.name(), EntityStatus.SYNCHRONIZED.ordinal());
        cv.put(UserDB.Garments.shared.name(), garment.shared() ? 1 : 0);
        cv.put(UserDB.Garments.likes_count.name(), garment.likesCount());
        cv.put(UserDB.Garments.comments_count.name(), garment.commentsCount());
        cv.put(UserDB.Garments.photo.name(), garment.photoUrl());
        cv.put(UserDB.Garments.body_part.name(), BodyPart.getForTag(garment.tags().bodypart).ordinal());
        ClothSection section = structureProvider.getSectionForTag(garment.tags().bodypart);
        ClothSubtype subtype = structureProvider.getSubtypeForTag(garment.tags().bodypart);
        int sectionId, subtypeId;
        if (section == null) {
            sectionId = -1;
            Logger.warn("can't find section for tag = " + garment.tags().bodypart);
        } else
            sectionId = section.getId();
        if (subtype == null) {
            subtypeId = -1;
            Logger.warn("can't find subtype for tag = " + garment.tags().bodypart);
        } else
            subtypeId = subtype.getId();
        cv.put(UserDB.Garments.section_id.name(), sectionId);
        cv.put(UserDB.Garments.subtype_id.name(), subtypeId);
        cv.put(UserDB.Garments.tags.name(), garment.rawTags());
        return cv;
    }

    private static void fillLook(SQLiteStatement statement, Look look) {
        // Always throws, so insertAll over a non-empty Look collection ends in rollback and
        // returns false.
        throw new UnsupportedOperationException();
    }

}
