/*
 * Maps GeniusFreeBrushInfo objects, which hold a stroke width, a stroke colour and a list of
 * points, to rows of GENIUS_FREE_BRUSH_INFO through greenDAO's AbstractDao. bindValues writes
 * parameters 1 to 3, and readEntity reads cursor columns offset+0 to offset+2, in the order
 * createTable declares them. The point list is stored in one text column through a
 * PointFListConverter. There is no primary key, so the key hooks return null or false.
 */
package com.ixneren.genius.base.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.graphics.PointF;

import com.ixneren.genius.base.db.converter.PointFListConverter;
import com.ixneren.genius.base.entity.GeniusFreeBrushInfo;

import java.util.ArrayList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GENIUS_FREE_BRUSH_INFO".
*/
public class GeniusFreeBrushInfoDao extends AbstractDao<GeniusFreeBrushInfo, Void> {

    public static final String TABLENAME = "GENIUS_FREE_BRUSH_INFO";

    /**
     * Properties of entity GeniusFreeBrushInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property MStrokeWidth = new Property(0, int.class, "mStrokeWidth", false, "M_STROKE_WIDTH");
        public final static Property MStrokeColor = new Property(1, int.class, "mStrokeColor", false, "M_STROKE_COLOR");
        /**
         * Declared as String because the ArrayList of PointF is held in its converted text form,
         * while the entity field itself is the list.
         */
        public final static Property PointFS = new Property(2, String.class, "pointFS", false, "POINT_FS");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods to convert the POINT_FS
     * column.
     */
    private final PointFListConverter pointFSConverter = new PointFListConverter();

    public GeniusFreeBrushInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GeniusFreeBrushInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Width and colour are NOT NULL because the entity keeps them as primitive ints, which are
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"GENIUS_FREE_BRUSH_INFO\" (" + //
                "\"M_STROKE_WIDTH\" INTEGER NOT NULL ," + // 0: mStrokeWidth
                "\"M_STROKE_COLOR\" INTEGER NOT NULL ," + // 1: mStrokeColor
                "\"POINT_FS\" TEXT);"); // 2: pointFS
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GENIUS_FREE_BRUSH_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GeniusFreeBrushInfo entity) {
        // Clearing the reused statement makes a null point list bind as NULL instead of the
        // previous row's text.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMStrokeWidth());
        // The ints widen to long for binding, and getInt in readEntity narrows them back, so
        // negative values round-trip unchanged.
        stmt.bindLong(2, entity.getMStrokeColor());
 
        ArrayList<PointF> pointFS = entity.getPointFS();
        if (pointFS != null) {
            stmt.bindString(3, pointFSConverter.convertToDatabaseValue(pointFS));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GeniusFreeBrushInfo entity) {
        // Binds the same values as the DatabaseStatement overload, so change the two together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMStrokeWidth());
        stmt.bindLong(2, entity.getMStrokeColor());
 
        ArrayList<PointF> pointFS = entity.getPointFS();
        if (pointFS != null) {
            stmt.bindString(3, pointFSConverter.convertToDatabaseValue(pointFS));
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GeniusFreeBrushInfo readEntity(Cursor cursor, int offset) {
        // A NULL POINT_FS becomes a null list, so the converter only ever receives non-null text.
        // With offset 0, the width comes from column 0 and the points from column 2.
        GeniusFreeBrushInfo entity = new GeniusFreeBrushInfo( //
            cursor.getInt(offset + 0), // mStrokeWidth
            cursor.getInt(offset + 1), // mStrokeColor
            cursor.isNull(offset + 2) ? null : pointFSConverter.convertToEntityProperty(cursor.getString(offset + 2)) // pointFS
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GeniusFreeBrushInfo entity, int offset) {
        entity.setMStrokeWidth(cursor.getInt(offset + 0));
        entity.setMStrokeColor(cursor.getInt(offset + 1));
        // Every field is set, so a NULL column clears a list the instance already had.
        entity.setPointFS(cursor.isNull(offset + 2) ? null : pointFSConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(GeniusFreeBrushInfo entity, long rowId) {
        // The row id from the insert is dropped because there is no key field.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GeniusFreeBrushInfo entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GeniusFreeBrushInfo entity) {
        // Always false, so no instance is ever seen as already persisted by key.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
