/*
 * Defines the schema for the four entity tables and opens sessions over one database.
 * SCHEMA_VERSION goes both to the master and to the open helpers, so the platform compares it with
 * the stored version. A new database gets its tables from onCreate, while an older one has every
 * table dropped and created again, losing its rows. The constructor registers the four DAO
 * classes, which fills the config map each new DbSession clones.
 */
package com.jalrelor.dblib.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据管理
 *
 */
public class SchemaDaoMaster extends AbstractDaoMaster {
    /**
     * The db version
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * When ifNotExists is true the tables are only created if absent; the call order matches the
     * DAO registration order.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        AddressHistoryBeanDao.createTable(db, ifNotExists);
        CacheReleaseBeanDao.createTable(db, ifNotExists);
        CitySelectHistoryBeanDao.createTable(db, ifNotExists);
        FriendsSearchTagHistoryBeanDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有表
     *
     * @param db       database
     * @param ifExists if exist
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of raising an error, which
        // onUpgrade relies on.
        AddressHistoryBeanDao.dropTable(db, ifExists);
        CacheReleaseBeanDao.dropTable(db, ifExists);
        CitySelectHistoryBeanDao.dropTable(db, ifExists);
        FriendsSearchTagHistoryBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens a session through {@link UpgradeOpenHelper}, which drops all tables on upgrade.
     */
    public static DbSession newDevSession(Context context, String name) {
        // Opening the writable database here runs onCreate or onUpgrade before the master is
        // built.
        Database db = new UpgradeOpenHelper(context, name).getWritableDb();
        SchemaDaoMaster daoMaster = new SchemaDaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a platform SQLiteDatabase so the rest of the class works against greenDAO's Database
     * type.
     */
    public SchemaDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds a DaoConfig keyed by the DAO class; DbSession fetches all four
     * from this map.
     */
    public SchemaDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AddressHistoryBeanDao.class);
        registerDaoClass(CacheReleaseBeanDao.class);
        registerDaoClass(CitySelectHistoryBeanDao.class);
        registerDaoClass(FriendsSearchTagHistoryBeanDao.class);
    }

    @Override
    public DbSession newSession() {
        // Session scope caches each loaded entity once per session, so repeated loads by key
        // return the same object.
        return new DbSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DbSession newSession(IdentityScopeType type) {
        return new DbSession(db, type, daoConfigMap);
    }

    /**
     * Passes SCHEMA_VERSION to the helper so an upgrade is detected; subclasses choose what
     * onUpgrade does.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {
        public SchemaOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate only runs on a database with no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class UpgradeOpenHelper extends SchemaOpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        public UpgradeOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with ifExists true so tables missing from the old version do not stop the
            // upgrade.
            dropAllTables(db, true);
            // onCreate(db) logs and then calls createAllTables(db, false), so after an upgrade the four
            // tables match the current schema.
            onCreate(db);
        }

    }

}
