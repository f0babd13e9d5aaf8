/*
 * Maps FriendsSearchTagHistoryBean objects to FRIENDS_SEARCH_TAG_HISTORY_BEAN rows for greenDAO,
 * using only _id and VALUE. The bindValues overloads fill a prepared statement, readKey and
 * readEntity rebuild an entity from a cursor row, and updateKeyAfterInsert writes the new row id
 * back into the entity. Both columns keep the same order in Properties, the CREATE TABLE text, the
 * one-based binds and the zero-based cursor offsets.
 */
package com.jalrelor.dblib.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIENDS_SEARCH_TAG_HISTORY_BEAN".
 */
public class FriendsSearchTagHistoryBeanDao extends AbstractDao<FriendsSearchTagHistoryBean, Long> {

    public static final String TABLENAME = "FRIENDS_SEARCH_TAG_HISTORY_BEAN";

    /**
     * Properties of entity FriendsSearchTagHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public FriendsSearchTagHistoryBeanDao(DaoConfig config) {
        super(config);
    }

    public FriendsSearchTagHistoryBeanDao(DaoConfig config, DbSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VALUE has no UNIQUE or NOT NULL rule, so the same word can be stored in several rows and
        // a null value is kept as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIENDS_SEARCH_TAG_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"VALUE\" TEXT" + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIENDS_SEARCH_TAG_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendsSearchTagHistoryBean entity) {
        // Clearing first leaves parameter 2 NULL when value is null, instead of a word bound for
        // an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    /**
     * Same two binds for Android's SQLiteStatement; change both overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendsSearchTagHistoryBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; a NULL there comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FriendsSearchTagHistoryBean readEntity(Cursor cursor, int offset) {
        // Offset 0 is _id and offset 1 is VALUE, each shifted by offset and kept as null when the
        // column is NULL.
        FriendsSearchTagHistoryBean entity = new FriendsSearchTagHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendsSearchTagHistoryBean entity, int offset) {
        // Refills an existing entity using the same two offsets.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(FriendsSearchTagHistoryBean entity, long rowId) {
        // _id is the INTEGER PRIMARY KEY, so rowId is the id this entity now carries.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendsSearchTagHistoryBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendsSearchTagHistoryBean entity) {
        // A null entity throws here, unlike in getKey; false means no id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
