/*
 * Maps AddressHistoryBean objects to rows of ADDRESS_HISTORY_BEAN for greenDAO. createTable and
 * dropTable manage the table, and the two bindValues overloads write an entity into a prepared
 * statement. readKey and the two readEntity methods turn a cursor row back into an entity.
 * Properties, the CREATE TABLE text, the one-based bind indexes and the zero-based cursor offsets
 * all share one column order, so adding or moving a column means changing all four the same way.
 * After an insert, greenDAO passes the new row id to updateKeyAfterInsert, which stores it in the
 * entity.
 */
package com.jalrelor.dblib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrelor.dblib.bean.AddressHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADDRESS_HISTORY_BEAN".
 */
public class AddressHistoryBeanDao extends AbstractDao<AddressHistoryBean, Long> {

    public static final String TABLENAME = "ADDRESS_HISTORY_BEAN";

    /**
     * Properties of entity AddressHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal from 0 to 7 equals that column's cursor offset below; Id is the only
         * property flagged as primary key, and it maps to _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Code = new Property(2, String.class, "code", false, "CODE");
        public final static Property Region = new Property(3, String.class, "region", false, "REGION");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Value = new Property(5, String.class, "value", false, "VALUE");
        /**
         * These are primitive long fields, so their columns are NOT NULL and the reads below skip
         * the isNull check; a time that was never set is stored as 0.
         */
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(7, long.class, "updateTime", false, "UPDATE_TIME");
    }


    public AddressHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public AddressHistoryBeanDao(DaoConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing an _id freed by a delete; the five TEXT columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADDRESS_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"KEY\" TEXT," +
                "\"CODE\" TEXT," +
                "\"REGION\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"VALUE\" TEXT," +
                "\"CREATE_TIME\" INTEGER NOT NULL," +
                "\"UPDATE_TIME\" INTEGER NOT NULL" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADDRESS_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AddressHistoryBean entity) {
        // Clearing first matters because a null field skips its bind and must leave that parameter
        // NULL, not a value left over from the previous entity bound to the same statement.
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
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
        // Indexes 7 and 8 are bound with no null check because createTime and updateTime are
        // primitives.
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
    }

    /**
     * Same mapping as the DatabaseStatement overload, here for Android's own SQLiteStatement; a
     * change to one must also be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AddressHistoryBean entity) {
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
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(6, value);
        }
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0; a NULL _id comes back as null, not as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AddressHistoryBean readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 7 follow the constructor's parameter order; offset shifts all eight reads
        // when the entity's columns do not start at column 0, so with offset 3 _id is read from
        // column 3 and UPDATE_TIME from column 10.
        AddressHistoryBean entity = new AddressHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getLong(offset + 6),
            cursor.getLong(offset + 7)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AddressHistoryBean entity, int offset) {
        // Refills an existing entity in place using the same offsets as the constructing
        // readEntity, so the two must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setUpdateTime(cursor.getLong(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(AddressHistoryBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's rowId for the new row is its _id
        // value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AddressHistoryBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AddressHistoryBean entity) {
        // Unlike getKey this reads entity directly, so a null argument throws
        // NullPointerException; an entity whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
