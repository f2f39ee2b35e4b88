/*
 * Creates and upgrades the writable user_data database, building the garments, looks and
 * look-to-garment tables from their UserDB schema enums.
 */
package ixtanix.me.api.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtanix.me.domain.db.schema.UserDB;
import com.ixtanix.me.domain.utils.DBUtils;
import com.ixtanix.me.domain.Versions;

public class UserDataDBHelper extends SQLiteOpenHelper {

    static final String NAME = "user_data";

    public UserDataDBHelper(Context context) {
        // DB_USER_VERSION is what onUpgrade compares against.
        super(context, NAME, null, Versions.DB_USER_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBUtils.getCreationQuery(UserDB.Garments.class));
        db.execSQL(DBUtils.getCreationQuery(UserDB.Looks.class));
        db.execSQL(DBUtils.getCreationQuery(UserDB.LooksToGarments.class));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any install older than version 8 has its garments and looks tables dropped and rebuilt
        // empty; upgrades from version 8 onward change nothing.
        if (oldVersion < 8) {
            db.execSQL("DROP TABLE IF EXISTS garments;");
            db.execSQL("DROP TABLE IF EXISTS looks;");
            onCreate(db);
        }
    }

}
