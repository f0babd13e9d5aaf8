/*
 * Stores and reads cache entries keyed by an integer type through the shared DatabaseManager
 * session. Reading returns one entry for a type, while separate methods delete one entry, clear
 * the table, insert, or insert-or-replace.
 */
package com.jalrelor.dblib.db;

import com.jalrelor.dblib.bean.CacheReleaseBean;
import com.jalrelor.dblib.dao.CacheReleaseBeanDao;

import java.util.List;

public class CacheReleaseManager {

    /**
     * 条件查询
     */
    public static CacheReleaseBean loadLatestByType(int type) {
        // Loads all rows with the given type and returns the final one in the result list, or null
        // when no row matches.
        List<CacheReleaseBean> all = DatabaseManager.getInstance()
                .getDaoSession()
                .getCacheReleaseBeanDao()
                .queryBuilder()
                .where(CacheReleaseBeanDao.Properties.Type.eq(type))
                .list();
        if (all.size()>0){
            return all.get(all.size()-1);
        }
        return null;
    }

    /**
     * 删除
     */

    public static void delete(CacheReleaseBean cacheReleaseBean){
        // A null bean is ignored instead of being passed to the DAO.
        if (cacheReleaseBean==null){
            return;
        }
        DatabaseManager.getInstance()
                .getDaoSession()
                .getCacheReleaseBeanDao()
                .delete(cacheReleaseBean);
    }

    /**
     * 删除全部
     */
    public static void clearAll() {
        DatabaseManager.getInstance()
                .getDaoSession()
                .getCacheReleaseBeanDao()
                .deleteAll();
    }


    /**
     * 保存
     */

    public static long insertOrReplace(CacheReleaseBean cacheReleaseBean){
        // Goes through insertOrReplace, while insert below uses insert, the same call the history managers use for
        // new rows.
        return DatabaseManager.getInstance()
                .getDaoSession()
                .getCacheReleaseBeanDao()
                .insertOrReplace(cacheReleaseBean);
    }

    /**
     * A plain insert; under SQLite rules a row whose primary key already exists makes the insert
     * fail instead of replacing it.
     */
    public static long insert(CacheReleaseBean cacheReleaseBean){
        return DatabaseManager.getInstance()
                .getDaoSession()
                .getCacheReleaseBeanDao()
                .insert(cacheReleaseBean);
    }
}
