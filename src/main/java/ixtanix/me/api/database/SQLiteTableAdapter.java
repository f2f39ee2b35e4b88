/*
 * Runs a Query's SQL with its bound parameters on one SQLiteDatabase and returns the cursor
 * wrapped as a CursorRowAdapter, whose close() the caller must call to release it.
 */
package ixtanix.me.api.database;

import android.database.sqlite.SQLiteDatabase;

import com.ixtanix.me.domain.db.Query;
import com.ixtanix.me.domain.db.RowAdapter;
import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.db.TableAdapter;

public class SQLiteTableAdapter<T extends Enum<T> & Schema> implements TableAdapter<T> {

    final SQLiteDatabase db;

    public SQLiteTableAdapter(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public RowAdapter<T> getRowAdapter(Query<T> query) {
        return new CursorRowAdapter<>(db.rawQuery(query.getSqlQuery(), query.getParams()));
    }

}
