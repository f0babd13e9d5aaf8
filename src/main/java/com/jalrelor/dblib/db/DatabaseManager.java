/*
 * Holds one lazily opened DbSession for the whole process through a holder-class singleton.
 * getDaoSession picks a default database name when none is set, then opens the database and builds
 * the session the first time it is called. release closes the helper, clears the session's
 * identity scopes and drops both references, so the next getDaoSession opens the database again.
 * Both methods lock on the class object, so a release cannot interleave with the building of a
 * session.
 */
package com.jalrelor.dblib.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.jalrelor.dblib.dao.DbSession;
import com.jalrelor.dblib.dao.SchemaDaoMaster;

import dbconfig.DbNameHelper;

public class DatabaseManager {
    private SchemaDaoMaster.UpgradeOpenHelper openHelper;
    /**
     * volatile so a thread reading outside the lock sees a session only after it is fully built.
     */
    private volatile DbSession daoSession;

    /**
     * 关闭数据库并清空会话，下次获取时重新打开
     */
    public void release() {
        // Uses the same class lock as getDaoSession, so the helper and session are reset together.
        synchronized (DatabaseManager.class) {
            if (openHelper != null) {
                try {
                    openHelper.close();
                } catch (Exception ignored) {

                }
            }
            if (daoSession != null) {
                // Empties the cached entities before the session reference is dropped.
                daoSession.clearDaoIdentityScopes();
            }
            openHelper = null;
            daoSession = null;
        }
    }

    /**
     * 未设置库名时先切换到默认库
     */
    public DbSession getDaoSession() {
        // When no database name is set, changeDb is called with a fixed default name before the
        // helper reads DbNameHelper.dbName.
        if (TextUtils.isEmpty(DbNameHelper.dbName)) {
            DbNameHelper.changeDb("gjr");
        }
        DbSession session = daoSession;
        if (session == null) {
            synchronized (DatabaseManager.class) {
                // Reads the field again under the lock so that two threads racing here build only
                // one session.
                session = daoSession;
                if (session == null) {
                    openHelper = new SchemaDaoMaster.UpgradeOpenHelper(DbNameHelper.context, DbNameHelper.dbName);
                    SQLiteDatabase db = openHelper.getWritableDatabase();
                    SchemaDaoMaster daoMaster = new SchemaDaoMaster(db);
                    session = daoMaster.newSession();
                    daoSession = session;
                }
            }
        }
        return session;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the instance lazily
     * and once.
     */
    static class SingletonHolder {
        static DatabaseManager INSTANCE = new DatabaseManager();
    }
    private DatabaseManager() {
    }
    public static DatabaseManager getInstance() {
        return DatabaseManager.SingletonHolder.INSTANCE;
    }


}
