/*
 * Maps ShhCompResItem objects to rows of SHH_COMP_RES_ITEM, keyed by the text resource id.
 * createTable and dropTable manage the table, and bindValues copies the 22 fields into statement
 * slots 1 to 22. readKey and the readEntity methods turn a cursor row back into a key or an
 * entity. The key comes from the entity itself rather than from SQLite's row number, so
 * updateKeyAfterInsert, getKey and hasKey all return or test that id, and greenDAO can load,
 * update or delete one row by it. The Properties, the columns in createTable, the binding slots
 * and the cursor offsets must stay in step; a new column needs all four changed.
 */
package com.ixneren.genius.shh.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixneren.genius.shh.db.entity.ShhCompResItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHH_COMP_RES_ITEM".
*/
public class ShhCompResItemDao extends AbstractDao<ShhCompResItem, String> {

    public static final String TABLENAME = "SHH_COMP_RES_ITEM";

    /**
     * Properties of entity ShhCompResItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true fourth argument marks this as the primary key, which makes the DAO's key type
         * String and ties every key method to this id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property ResourceType = new Property(4, String.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property Md5 = new Property(5, String.class, "md5", false, "MD5");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Download_url = new Property(7, String.class, "download_url", false, "DOWNLOAD_URL");
        public final static Property GmtCreate = new Property(8, String.class, "gmtCreate", false, "GMT_CREATE");
        public final static Property GmtModified = new Property(9, String.class, "gmtModified", false, "GMT_MODIFIED");
        public final static Property Code = new Property(10, String.class, "code", false, "CODE");
        /**
         * The six frame properties are floats held in REAL columns.
         */
        public final static Property X = new Property(11, float.class, "x", false, "X");
        public final static Property Y = new Property(12, float.class, "y", false, "Y");
        public final static Property W = new Property(13, float.class, "w", false, "W");
        public final static Property H = new Property(14, float.class, "h", false, "H");
        public final static Property Pw = new Property(15, float.class, "pw", false, "PW");
        public final static Property Ph = new Property(16, float.class, "ph", false, "PH");
        public final static Property ChapterLevel = new Property(17, String.class, "chapterLevel", false, "CHAPTER_LEVEL");
        public final static Property Page = new Property(18, int.class, "page", false, "PAGE");
        /**
         * ORDER is an SQL keyword, so SQL naming this column keeps it double-quoted, as createTable does.
         */
        public final static Property Order = new Property(19, int.class, "order", false, "ORDER");
        /**
         * isDownload and order are plain INTEGER columns, so queries can filter on them with
         * number conditions, for example IsDownload.eq(0) for resources not yet fetched.
         */
        public final static Property IsDownload = new Property(20, int.class, "isDownload", false, "IS_DOWNLOAD");
        /**
         * Added by ShhOpenHelper for schema 3; rows from before hold NULL, which reads back as 0.
         */
        public final static Property PlayTime = new Property(21, long.class, "playTime", false, "PLAY_TIME");
    }

    public ShhCompResItemDao(DaoConfig config) {
        super(config);
    }
    
    public ShhCompResItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ID is TEXT PRIMARY KEY NOT NULL, so each resource id appears at most once. With
        // ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS and does nothing where
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHH_COMP_RES_ITEM\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"RESOURCE_TYPE\" TEXT," + // 4: resourceType
                "\"MD5\" TEXT," + // 5: md5
                "\"URL\" TEXT," + // 6: url
                "\"DOWNLOAD_URL\" TEXT," + // 7: download_url
                "\"GMT_CREATE\" TEXT," + // 8: gmtCreate
                "\"GMT_MODIFIED\" TEXT," + // 9: gmtModified
                "\"CODE\" TEXT," + // 10: code
                "\"X\" REAL NOT NULL ," + // 11: x
                "\"Y\" REAL NOT NULL ," + // 12: y
                "\"W\" REAL NOT NULL ," + // 13: w
                "\"H\" REAL NOT NULL ," + // 14: h
                "\"PW\" REAL NOT NULL ," + // 15: pw
                "\"PH\" REAL NOT NULL ," + // 16: ph
                "\"CHAPTER_LEVEL\" TEXT," + // 17: chapterLevel
                "\"PAGE\" INTEGER NOT NULL ," + // 18: page
                "\"ORDER\" INTEGER NOT NULL ," + // 19: order
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 20: isDownload
                "\"PLAY_TIME\" INTEGER NOT NULL );"); // 21: playTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is a plain DROP TABLE, which SQLite rejects when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHH_COMP_RES_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShhCompResItem entity) {
        // Bindings from the previous entity are cleared first, so a null text field below is left
        // unbound and stored as NULL instead of carrying over an earlier value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // If id is null, slot 1 stays unbound and NULL goes into the NOT NULL ID column, so
            // SQLite rejects the row with a constraint error.
            stmt.bindString(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(5, resourceType);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(6, md5);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(8, download_url);
        }
 
        String gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindString(9, gmtCreate);
        }
 
        String gmtModified = entity.getGmtModified();
        if (gmtModified != null) {
            stmt.bindString(10, gmtModified);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(11, code);
        }
        // Slots 12 to 17 are ordinals 11 to 16 plus one; each float is widened to double for its
        // REAL column, so 0.1f is bound as 0.10000000149011612 and getFloat turns it back into
        // 0.1f.
        stmt.bindDouble(12, entity.getX());
        stmt.bindDouble(13, entity.getY());
        stmt.bindDouble(14, entity.getW());
        stmt.bindDouble(15, entity.getH());
        stmt.bindDouble(16, entity.getPw());
        stmt.bindDouble(17, entity.getPh());
 
        String chapterLevel = entity.getChapterLevel();
        if (chapterLevel != null) {
            stmt.bindString(18, chapterLevel);
        }
        // page, order and isDownload go to slots 19 to 21 as longs; every int fits in a long, so
        // no value changes.
        stmt.bindLong(19, entity.getPage());
        stmt.bindLong(20, entity.getOrder());
        stmt.bindLong(21, entity.getIsDownload());
        // playTime, ordinal 21, takes the last slot, 22, matching the 22 columns in createTable.
        stmt.bindLong(22, entity.getPlayTime());
    }

    /**
     * Same binding as the overload above, for a framework SQLiteStatement; both must change
     * together, or rows written by the two paths would put values in different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShhCompResItem entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindString(5, resourceType);
        }
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(6, md5);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(8, download_url);
        }
 
        String gmtCreate = entity.getGmtCreate();
        if (gmtCreate != null) {
            stmt.bindString(9, gmtCreate);
        }
 
        String gmtModified = entity.getGmtModified();
        if (gmtModified != null) {
            stmt.bindString(10, gmtModified);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(11, code);
        }
        stmt.bindDouble(12, entity.getX());
        stmt.bindDouble(13, entity.getY());
        stmt.bindDouble(14, entity.getW());
        stmt.bindDouble(15, entity.getH());
        stmt.bindDouble(16, entity.getPw());
        stmt.bindDouble(17, entity.getPh());
 
        String chapterLevel = entity.getChapterLevel();
        if (chapterLevel != null) {
            stmt.bindString(18, chapterLevel);
        }
        stmt.bindLong(19, entity.getPage());
        stmt.bindLong(20, entity.getOrder());
        stmt.bindLong(21, entity.getIsDownload());
        stmt.bindLong(22, entity.getPlayTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the id from the first of this entity's columns, at offset; a NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ShhCompResItem readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so each value is read at
        // offset plus its ordinal, for example playTime at offset + 21. A NULL text column becomes
        // a null field.
        ShhCompResItem entity = new ShhCompResItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resourceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // md5
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // download_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gmtCreate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gmtModified
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // code
            cursor.getFloat(offset + 11), // x
            cursor.getFloat(offset + 12), // y
            cursor.getFloat(offset + 13), // w
            cursor.getFloat(offset + 14), // h
            cursor.getFloat(offset + 15), // pw
            cursor.getFloat(offset + 16), // ph
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // chapterLevel
            cursor.getInt(offset + 18), // page
            cursor.getInt(offset + 19), // order
            cursor.getInt(offset + 20), // isDownload
            cursor.getLong(offset + 21) // playTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ShhCompResItem entity, int offset) {
        // Refills an existing entity from the row instead of creating one, reading the same column
        // positions as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResourceType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMd5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDownload_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGmtCreate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGmtModified(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // getFloat narrows each stored REAL back to float, the reverse of the bindDouble calls in
        // bindValues.
        entity.setX(cursor.getFloat(offset + 11));
        entity.setY(cursor.getFloat(offset + 12));
        entity.setW(cursor.getFloat(offset + 13));
        entity.setH(cursor.getFloat(offset + 14));
        entity.setPw(cursor.getFloat(offset + 15));
        entity.setPh(cursor.getFloat(offset + 16));
        entity.setChapterLevel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPage(cursor.getInt(offset + 18));
        entity.setOrder(cursor.getInt(offset + 19));
        entity.setIsDownload(cursor.getInt(offset + 20));
        entity.setPlayTime(cursor.getLong(offset + 21));
     }
    
    /**
     * Ignores rowId, SQLite's internal row number, and returns the id the caller already set,
     * because the key is the text ID column rather than the row number.
     */
    @Override
    protected final String updateKeyAfterInsert(ShhCompResItem entity, long rowId) {
        return entity.getId();
    }
    
    @Override
    public String getKey(ShhCompResItem entity) {
        // Returns null for a null entity instead of failing; otherwise the entity's id is the key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShhCompResItem entity) {
        // True once an id is set. Unlike getKey, it reads the entity's id directly, so it needs a
        // non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
