/*
 * Maps CitySelectHistoryBean objects to CITY_SELECT_HISTORY_BEAN rows for greenDAO. The bindValues
 * overloads fill a prepared statement from an entity, readKey and readEntity rebuild an entity
 * from a cursor row, and updateKeyAfterInsert writes the new row id back. Id, key, code,
 * createTime and updateTime keep the same order in Properties, the CREATE TABLE text, the
 * one-based bind indexes and the zero-based cursor offsets.
 */
package com.jalrelor.dblib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrelor.dblib.bean.CitySelectHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_SELECT_HISTORY_BEAN".
 */
public class CitySelectHistoryBeanDao extends AbstractDao<CitySelectHistoryBean, Long> {

    public static final String TABLENAME = "CITY_SELECT_HISTORY_BEAN";

    /**
     * Properties of entity CitySelectHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's cursor offset; Key and Code are nullable TEXT, and the
         * two times are primitive longs.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(4, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public CitySelectHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public CitySelectHistoryBeanDao(DaoConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither KEY nor CODE is unique, so a row that repeats an existing key and code is added,
        // not merged.
        db.execSQL("CREATE TABLE " + constraint + "\"CITY_SELECT_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT," +
                "\"CODE\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_SELECT_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CitySelectHistoryBean entity) {
        // Cleared first so that the skipped binds for a null key or code leave NULL rather than an
        // earlier entity's text.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        // Always bound, at indexes 4 and 5; a bean built with the no-argument constructor and
        // never given times stores 0 in both.
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUpdateTime());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CitySelectHistoryBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(3, code);
        }
        stmt.bindLong(4, entity.getCreateTime());
        stmt.bindLong(5, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset + 0 and keeps NULL as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CitySelectHistoryBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 match the five-argument constructor; with offset 2, for instance, _id is
        // read from column 2 and UPDATE_TIME from column 6.
        CitySelectHistoryBean entity = new CitySelectHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getLong(offset + 4)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CitySelectHistoryBean entity, int offset) {
        // Uses the same offsets as the constructing read, applied to an existing entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setUpdateTime(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(CitySelectHistoryBean entity, long rowId) {
        // With _id declared INTEGER PRIMARY KEY, rowId equals the new _id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CitySelectHistoryBean entity) {
        // Accepts null: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CitySelectHistoryBean entity) {
        // Dereferences entity, so a null argument throws; false means the bean has not been given
        // an id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
