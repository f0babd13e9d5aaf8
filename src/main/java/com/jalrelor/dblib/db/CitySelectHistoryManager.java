/*
 * Keeps a history of selected cities in the city DAO, reached through the shared DatabaseManager
 * session. Saving a city removes earlier rows with the same key and inserts a fresh one, so each
 * city name appears once. Trimming keeps the 50 rows with the highest Id, while loadRecent returns
 * only the top 10 of those. Each method fetches the session again, so it follows any release and
 * reopen done by DatabaseManager.
 */
package com.jalrelor.dblib.db;

import android.text.TextUtils;

import com.jalrelor.dblib.bean.CitySelectHistoryBean;
import com.jalrelor.dblib.dao.CitySelectHistoryBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择历史操作
 *
 */
public class CitySelectHistoryManager {
    /**
     * 按主键删除
     */
    public static void deleteById(long id) {
        // Issues a SQL delete for that Id; entity objects already cached in the session's identity
        // scope stay attached.
        DatabaseManager.getInstance()
                .getDaoSession()
                .getCitySelectHistoryBeanDao()
                .queryBuilder()
                .where(CitySelectHistoryBeanDao.Properties.Id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 清理超过上限
     */
    public static void trimToLimit() {
        // Counts first so that the full list is only loaded when the table holds more than 50
        // rows.
        long count = DatabaseManager.getInstance()
                .getDaoSession()
                .getCitySelectHistoryBeanDao()
                .queryBuilder()
                .count();

        if (count > 50) {
            List<CitySelectHistoryBean> all = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCitySelectHistoryBeanDao()
                    .queryBuilder()
                    .orderDesc(CitySelectHistoryBeanDao.Properties.Id)
                    .list();


            // Checks the loaded list again, since rows may change between the count and the query.
            if (all.size() > 50) {
                List<Long> idsToDelete = new ArrayList<>();
                // With 60 rows sorted by Id descending, indexes 50 to 59 hold the 10 lowest Ids,
                // and only those are deleted.
                for (int i = 50; i < all.size(); i++) {
                    idsToDelete.add(all.get(i).getId());
                }
                if (idsToDelete.size() > 0) {
                    DatabaseManager.getInstance()
                            .getDaoSession()
                            .getCitySelectHistoryBeanDao()
                            .deleteByKeyInTx(idsToDelete);
                }
            }

        }
    }

    /**
     * 保存城市选择记录
     */
    public static long saveCitySelect(String city, String code) {
        // null and "" are both rejected, returning -1 with nothing written.
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(code)) {
            return -1;
        }

        // Earlier rows are matched by the Key column against the city name, not by code.
        List<CitySelectHistoryBean> exists = DatabaseManager.getInstance()
                .getDaoSession()
                .getCitySelectHistoryBeanDao()
                .queryBuilder()
                .where(CitySelectHistoryBeanDao.Properties.Key.eq(city))
                .list();

        long nowTime = System.currentTimeMillis();
        // The same timestamp is passed to both time arguments of the constructor.
        CitySelectHistoryBean newBean = new CitySelectHistoryBean(city, code, nowTime, nowTime);

        // Both branches insert the same bean and return the new row id; deleting the matches first
        // leaves one row per city name.
        if (exists != null && exists.size() > 0) {
            DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCitySelectHistoryBeanDao()
                    .deleteInTx(exists);
            return DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCitySelectHistoryBeanDao()
                    .insert(newBean);
        } else {
            return DatabaseManager.getInstance()
                    .getDaoSession()
                    .getCitySelectHistoryBeanDao()
                    .insert(newBean);
        }

    }


    /**
     * 按 Id 排序取前 10 条
     */
    public static List<CitySelectHistoryBean> loadRecent() {
        // Returns at most 10 rows, highest Id first, even though trimming keeps up to 50.
        List<CitySelectHistoryBean> data = DatabaseManager.getInstance()
                .getDaoSession()
                .getCitySelectHistoryBeanDao()
                .queryBuilder()
                .orderDesc(CitySelectHistoryBeanDao.Properties.Id)
                .limit(10)
                .list();
        return data;
    }


    public static void delete(CitySelectHistoryBean citySelectHistoryBean){
        // A null bean is ignored instead of being passed to the DAO.
        if (citySelectHistoryBean==null){
            return;
        }
        DatabaseManager.getInstance()
                .getDaoSession()
                .getCitySelectHistoryBeanDao()
                .delete(citySelectHistoryBean);
    }

    /**
     * 删除全部
     */
    public static void clearAll() {
        // Removes every row of the city history table.
        DatabaseManager.getInstance()
                .getDaoSession()
                .getCitySelectHistoryBeanDao()
                .deleteAll();
    }

}
