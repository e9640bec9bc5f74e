/*
 * Sets up the SQLite schema for seven DAO types and hands out sessions over one database. The
 * constructor registers each DAO class, which fills the inherited config map that newSession
 * passes to DaoSession; createAllTables and dropAllTables run the DAOs' own table statements in
 * the same fixed order. OpenHelper creates every table when the database is first made, and
 * DevOpenHelper answers any version change by dropping all tables and creating them again, losing
 * stored rows.
 */
package com.ixneren.genius.shh.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the superclass and to every OpenHelper; raising it sends an existing database
     * at a lower version through onUpgrade, which in DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its create statement fail;
        // onCreate passes false because it runs only on a database that has no tables yet.
        ShhBookIdsDao.createTable(db, ifNotExists);
        ShhBookItemDao.createTable(db, ifNotExists);
        ShhCatalogItemDao.createTable(db, ifNotExists);
        ShhCompResItemDao.createTable(db, ifNotExists);
        ShhLabelInfoDao.createTable(db, ifNotExists);
        ShhLogInfoDao.createTable(db, ifNotExists);
        ShhNoteInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ShhBookIdsDao.dropTable(db, ifExists);
        ShhBookItemDao.dropTable(db, ifExists);
        ShhCatalogItemDao.dropTable(db, ifExists);
        ShhCompResItemDao.dropTable(db, ifExists);
        ShhLabelInfoDao.dropTable(db, ifExists);
        ShhLogInfoDao.dropTable(db, ifExists);
        ShhNoteInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database for writing through DevOpenHelper, so a schema
        // version change on this path erases stored data; each call builds a new DaoMaster and a
        // new session.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration reads the DAO's table and column info into daoConfigMap; a DAO left
        // out here has no entry, and DaoSession's lookup of it would fail.
        registerDaoClass(ShhBookIdsDao.class);
        registerDaoClass(ShhBookItemDao.class);
        registerDaoClass(ShhCatalogItemDao.class);
        registerDaoClass(ShhCompResItemDao.class);
        registerDaoClass(ShhLabelInfoDao.class);
        registerDaoClass(ShhLogInfoDao.class);
        registerDaoClass(ShhNoteInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps at most one object per primary key for the life of the returned
        // session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
  
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link OpenHelper#onCreate(Database)}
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
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // dropAllTables with true tolerates tables that are missing, and onCreate then
            // rebuilds all seven with the current layout.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
