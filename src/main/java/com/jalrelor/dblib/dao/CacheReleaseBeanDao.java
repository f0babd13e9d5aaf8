/*
 * Stores CacheReleaseBean drafts in CACHE_RELEASE_BEAN for greenDAO. The bindValues overloads
 * write an entity into a statement, and readKey and readEntity turn a cursor row back into an
 * entity. updateKeyAfterInsert copies the new row id into the entity. Properties, the CREATE TABLE
 * text, the one-based bind indexes and the zero-based cursor offsets all list id, type, value and
 * updateTime in that order.
 */
package com.jalrelor.dblib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrelor.dblib.bean.CacheReleaseBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_RELEASE_BEAN".
 */
public class CacheReleaseBeanDao extends AbstractDao<CacheReleaseBean, Long> {

    public static final String TABLENAME = "CACHE_RELEASE_BEAN";

    /**
     * Properties of entity CacheReleaseBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * An int field on a NOT NULL column, so a bean whose type was never set stores 0.
         */
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public CacheReleaseBeanDao(DaoConfig config) {
        super(config);
    }

    public CacheReleaseBeanDao(DaoConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE has no UNIQUE rule, so the table itself allows several rows with the same type.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_RELEASE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TYPE\" INTEGER NOT NULL," +
                "\"VALUE\" TEXT," +
                "\"UPDATE_TIME\" INTEGER NOT NULL" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_RELEASE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheReleaseBean entity) {
        // Reset first so that a null value leaves parameter 3 NULL instead of text from an earlier
        // bind.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // type and updateTime are primitives and always bound; only id and value are bound
        // conditionally, when they are non-null.
        stmt.bindLong(2, entity.getType());
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getUpdateTime());
    }

    /**
     * Same binding for Android's SQLiteStatement; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheReleaseBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
        stmt.bindLong(4, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheReleaseBean readEntity(Cursor cursor, int offset) {
        // TYPE and UPDATE_TIME are read with getInt and getLong and no null check, which their NOT
        // NULL columns allow.
        CacheReleaseBean entity = new CacheReleaseBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheReleaseBean entity, int offset) {
        // In-place form of the read above, using the same offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CacheReleaseBean entity, long rowId) {
        // Stores the id SQLite gave the row, so later updates and deletes of this object find it
        // by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheReleaseBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheReleaseBean entity) {
        // Throws on a null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
