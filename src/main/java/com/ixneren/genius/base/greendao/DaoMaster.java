/*
 * Sets up the greenDAO database for eleven entity tables at one schema version. The static methods
 * create or drop every table in one fixed order. OpenHelper and DevOpenHelper run those methods
 * when Android creates or upgrades the file. The constructor registers each DAO class, and
 * newSession turns those registrations into a DaoSession that hands out the DAOs. newDevSession
 * chains the steps: open a writable database, wrap it in a DaoMaster, then start a session.
 */
package com.ixneren.genius.base.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helpers and to the superclass. Raising it makes an existing file at
     * a lower version go through onUpgrade: a file at 7 opened through DevOpenHelper gets
     * onUpgrade(db, 7, 8), and loses all its tables.
     */
    public static final int SCHEMA_VERSION = 8;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists true each statement skips a table that is already there; with false, an
        // existing table makes the call fail.
        GeniusBookItemDao.createTable(db, ifNotExists);
        GeniusCatalogItemInfoDao.createTable(db, ifNotExists);
        GeniusFingerReaderInfoDao.createTable(db, ifNotExists);
        GeniusLabelInfoDao.createTable(db, ifNotExists);
        GeniusLoginInfoDao.createTable(db, ifNotExists);
        GeniusNoteInfoDao.createTable(db, ifNotExists);
        GeniusUserDao.createTable(db, ifNotExists);
        GeniusUserBookIdsDao.createTable(db, ifNotExists);
        GeniusUserInfoDao.createTable(db, ifNotExists);
        LogInfoDao.createTable(db, ifNotExists);
        RecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped, so a partly built database can still be
        // dropped.
        GeniusBookItemDao.dropTable(db, ifExists);
        GeniusCatalogItemInfoDao.dropTable(db, ifExists);
        GeniusFingerReaderInfoDao.dropTable(db, ifExists);
        GeniusLabelInfoDao.dropTable(db, ifExists);
        GeniusLoginInfoDao.dropTable(db, ifExists);
        GeniusNoteInfoDao.dropTable(db, ifExists);
        GeniusUserDao.dropTable(db, ifExists);
        GeniusUserBookIdsDao.dropTable(db, ifExists);
        GeniusUserInfoDao.dropTable(db, ifExists);
        LogInfoDao.dropTable(db, ifExists);
        RecordDao.dropTable(db, ifExists);
    }
    
    /**
     * Supplies onCreate but not onUpgrade, so each concrete helper must decide what an older
     * schema version turns into.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a brand-new file, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row in all eleven tables is lost here; the tables are dropped and rebuilt
            // empty at SCHEMA_VERSION.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's Database type so both constructors share the
     * same setup.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds the DaoConfig that DaoSession later reads from daoConfigMap by
        // DAO class. A DAO left out here has no entry there, and DaoSession would then call clone
        // on null.
        registerDaoClass(GeniusBookItemDao.class);
        registerDaoClass(GeniusCatalogItemInfoDao.class);
        registerDaoClass(GeniusFingerReaderInfoDao.class);
        registerDaoClass(GeniusLabelInfoDao.class);
        registerDaoClass(GeniusLoginInfoDao.class);
        registerDaoClass(GeniusNoteInfoDao.class);
        registerDaoClass(GeniusUserDao.class);
        registerDaoClass(GeniusUserBookIdsDao.class);
        registerDaoClass(GeniusUserInfoDao.class);
        registerDaoClass(LogInfoDao.class);
        registerDaoClass(RecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session an entity loaded twice by key
        // comes back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, running onCreate or onUpgrade as the stored
        // version requires, before any DAO touches it.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
