/*
 * Exposes an open Android Cursor through the RowAdapter interface, reading each column by its enum
 * ordinal and stepping through rows with nextRow; close releases the cursor.
 */
package ixtanix.me.api.database;

import android.database.Cursor;

import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.utils.ExtraData;

/**
 * The query behind the cursor must select its columns in the same order as E's constants, because
 * ordinal() is used directly as the cursor column index.
 */
public final class CursorRowAdapter<E extends Enum<E> & Schema> implements RowAdapter<E> {

    private final Cursor cursor;

    public CursorRowAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean getBoolean(E column) {
        // Only a stored 1 reads as true; 0, 2 or any other integer reads as false.
        return cursor.getInt(column.ordinal()) == 1;
    }

    @Override
    public int getInt(E column) {
        return cursor.getInt(column.ordinal());
    }

    @Override
    public long getLong(E column) {
        return cursor.getLong(column.ordinal());
    }

    @Override
    public String getString(E column) {
        return hasValue(column) ? cursor.getString(column.ordinal()) : null;
    }

    @Override
    public ExtraData getExtra(E column) {
        return new ExtraData(getString(column));
    }

    @Override
    public <T extends Enum> T getEnum(E column, Class<? extends Enum> clazz) {
        int index = cursor.getInt(column.ordinal());
        // The stored integer is used as an index into clazz's constants, so 2 yields the third
        // constant, and a value past the last constant throws ArrayIndexOutOfBoundsException.
        return (T) clazz.getEnumConstants()[index];
    }

    @Override
    public boolean hasValue(E column) {
        return !cursor.isNull(column.ordinal());
    }

    @Override
    public int size() {
        return cursor.getCount();
    }

    @Override
    public boolean nextRow() {
        return cursor.moveToNext();
    }

    @Override
    public int currentRow() {
        return cursor.getPosition();
    }

    @Override
    public void close() {
        cursor.close();
    }
}
