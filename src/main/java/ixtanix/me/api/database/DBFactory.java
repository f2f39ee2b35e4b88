/*
 * Opens and caches three SQLite connections for one gender: a read-only structure database named
 * after the gender, a read-only translation database chosen by the current locale, and a writable
 * user database through UserDataDBHelper. Both read-only files are copied from bundled assets when
 * they are absent or carry another version. Each getter opens its connection lazily with
 * double-checked locking on the factory, so concurrent callers share one instance. The inner
 * adapters wrap these connections; after onLocaleChanged closes the read-only ones, the
 * Translations and Structure adapters keep their old connection until reconnect() is called on
 * them.
 */
package ixtanix.me.api.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtanix.me.domain.db.DBAdapter;
import com.ixtanix.me.domain.db.Schema;
import com.ixtanix.me.domain.db.TableAdapter;
import com.ixtanix.me.domain.db.TableEditor;
import com.ixtanix.me.domain.db.schema.Translations;
import com.ixtanix.me.domain.entity.common.Gender;
import com.ixtanix.me.domain.providers.GarmentStructureProvider;
import com.ixtanix.me.domain.Versions;

import ixtanix.me.utils.LocaleUtils;
import ixtanix.me.utils.Utils;

public final class DBFactory {

    static final String ROOT_DIR = "db/";
    static final String TRANSLATION_ROOT_DIR = ROOT_DIR + "translations/";


    final Context appContext;

    final Gender gender;

    /**
     * Volatile so that the unsynchronized first read in the getter sees a database fully opened
     * and published by another thread.
     */
    private volatile SQLiteDatabase structureDB;

    private volatile SQLiteDatabase translationDB;

    private volatile UserDataDBHelper userDataDBHelper;


    public DBFactory(Context context, Gender gender) {
        if (gender == null) throw new NullPointerException();
        this.appContext = context.getApplicationContext();
        this.gender = gender;
    }


    public SQLiteDatabase getStructureDB() {
        // The volatile field is read once into a local; the synchronized re-check keeps two racing
        // threads from both copying the asset and opening the file.
        SQLiteDatabase db = structureDB;
        if (db == null) {
            synchronized (this) {
                if (structureDB == null)
                    structureDB = getDatabase(ROOT_DIR, gender.value + "_structure.db", appContext);
                db = structureDB;
            }
        }
        return db;
    }

    SQLiteDatabase getTranslationDB() {
        SQLiteDatabase db = translationDB;
        if (db == null) {
            synchronized (this) {
                // The locale is read only when the connection is first opened; a later locale
                // change has no effect until onLocaleChanged clears this field.
                if (translationDB == null)
                    translationDB = getDatabase(TRANSLATION_ROOT_DIR,
                            LocaleUtils.getLocale(appContext).dbPath(), appContext);
                db = translationDB;
            }
        }
        return db;
    }

    /**
     * The structure database is closed as well as the translation one, so both are reopened, and
     * re-checked against the asset version, on their next access.
     */
    public synchronized void onLocaleChanged() {
        if (structureDB != null) {
            structureDB.close();
            structureDB = null;
        }
        if (translationDB != null) {
            translationDB.close();
            translationDB = null;
        }
    }

    SQLiteDatabase getUserDataDB() {
        UserDataDBHelper helper = userDataDBHelper;
        if (helper == null) {
            synchronized (this) {
                if (userDataDBHelper == null)
                    userDataDBHelper = new UserDataDBHelper(appContext);
                helper = userDataDBHelper;
            }
        }
        // getWritableDatabase returns the helper's cached connection, creating or upgrading the
        // schema on the first call.
        return helper.getWritableDatabase();
    }


    public synchronized void closeConnections() {
        if (structureDB != null) {
            structureDB.close();
            structureDB = null;
        }
        if (translationDB != null) {
            translationDB.close();
            translationDB = null;
        }
        if (userDataDBHelper != null) {
            userDataDBHelper.close();
            userDataDBHelper = null;
        }
    }


    /**
     * The helper is closed before the file is removed so no open connection points at it; the next
     * getUserDataDB builds a new helper, which runs onCreate on a fresh file.
     */
    synchronized void deleteUserDatabase() {
        if (userDataDBHelper != null) {
            userDataDBHelper.close();
            userDataDBHelper = null;
        }
        appContext.deleteDatabase(UserDataDBHelper.NAME);
    }


    // copies the bundled asset database when it is missing or has another version
    private SQLiteDatabase getDatabase(String rootDir, String name, Context context) {
        SQLiteDatabase db;

        // Three paths: a file present with DB_STATIC_VERSION is opened as is; a file present with
        // another version is closed, overwritten from assets and reopened; a missing file is
        // copied and then opened.
        if (context.getDatabasePath(name).exists()) {
            db = getDBInternal(name, context);
            // The bundled asset must carry DB_STATIC_VERSION, or it is copied again on every open.
            if (db.getVersion() != Versions.DB_STATIC_VERSION) {
                db.close();
                copyDatabase(rootDir, name, context);
                db = getDBInternal(name, context);
            }
        } else {
            copyDatabase(rootDir, name, context);
            db = getDBInternal(name, context);
        }

        return db;
    }

    private void copyDatabase(String rootDir, String name, Context context) {
        // The asset path is rootDir + name, for example "db/translations/" followed by the
        // locale's dbPath, written under the same name in the app's database directory.
        Utils.copyFileFromAssets(rootDir + name, context.getDatabasePath(name), context);
    }

    private SQLiteDatabase getDBInternal(String name, Context context) {
        // NO_LOCALIZED_COLLATORS skips the locale collator setup, which would otherwise depend on
        // the android_metadata table in a file that is opened read-only.
        return SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }


    public TranslationsDBAdapter getTranslationsAdapter() {
        return new TranslationsDBAdapter();
    }

    public StructureDBAdapter getStructureAdapter() {
        return new StructureDBAdapter();
    }

    public UserDBAdapter getUserAdapter(GarmentStructureProvider garmentStructureProvider) {
        return new UserDBAdapter(garmentStructureProvider);
    }


    public class TranslationsDBAdapter implements DBAdapter {

        TableAdapter tableAdapter;


        TranslationsDBAdapter() {
            reconnect();
        }

        @Override
        public <T extends Enum<T> & Schema> TableAdapter<T> getTableAdapter(Class<T> table) {
            // Only the Translations schema is served; any other table class throws
            // IllegalArgumentException.
            if ((Class<?>) table != Translations.class) throw new IllegalArgumentException();
            return tableAdapter;
        }

        @Override
        public <E, T extends Enum<T> & Schema<E>> TableEditor<E, T> getTableEditor(Class<T> table, Class<E> entityClass) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void dropDatabase() {
            throw new UnsupportedOperationException();
        }

        @Override
        public synchronized void reconnect() {
            tableAdapter = new SQLiteTableAdapter<>(getTranslationDB());
        }
    }

    public class StructureDBAdapter implements DBAdapter {

        TableAdapter tableAdapter;


        StructureDBAdapter() {
            reconnect();
        }

        @Override
        public <T extends Enum<T> & Schema> TableAdapter<T> getTableAdapter(Class<T> table) {
            // The same adapter is returned for any table class; the Query passed to it supplies
            // the SQL.
            return tableAdapter;
        }

        @Override
        public <E, T extends Enum<T> & Schema<E>> TableEditor<E, T> getTableEditor(Class<T> table, Class<E> entityClass) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void dropDatabase() {
            throw new UnsupportedOperationException();
        }

        @Override
        public synchronized void reconnect() {
            tableAdapter = new SQLiteTableAdapter<>(getStructureDB());
        }
    }

    public class UserDBAdapter implements DBAdapter {

        final TableAdapter tableAdapter;
        final GarmentStructureProvider garmentStructureProvider;


        UserDBAdapter(GarmentStructureProvider garmentStructureProvider) {
            this.garmentStructureProvider = garmentStructureProvider;
            // The table adapter is bound once to the connection current at construction and never
            // rebuilt, since reconnect is unsupported here.
            tableAdapter = new SQLiteTableAdapter(getUserDataDB());
        }

        @Override
        public <T extends Enum<T> & Schema> TableAdapter<T> getTableAdapter(Class<T> table) {
            return tableAdapter;
        }

        @Override
        public <E, T extends Enum<T> & Schema<E>> TableEditor<E, T> getTableEditor(Class<T> table, Class<E> entityClass) {
            // The connection is fetched on each call, so an editor made after dropDatabase works
            // on the newly created user database.
            return new UserTableEditor<>(table, entityClass, getUserDataDB(), garmentStructureProvider);
        }

        @Override
        public void dropDatabase() {
            deleteUserDatabase();
        }

        @Override
        public void reconnect() {
            throw new UnsupportedOperationException();
        }
    }

}
