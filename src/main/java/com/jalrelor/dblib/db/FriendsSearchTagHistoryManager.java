/*
 * Keeps a history of search tags in the friends search DAO, reached through the shared
 * DatabaseManager session. Saving a tag first removes every row with the same value, then inserts
 * a new bean, so each tag appears once. Trimming keeps the 50 rows with the highest Id, and
 * loadRecent reads the top 10 of them. Each method fetches the session again from DatabaseManager.
 */
package com.jalrelor.dblib.db;

import android.text.TextUtils;

import com.jalrelor.dblib.bean.FriendsSearchTagHistoryBean;
import com.jalrelor.dblib.dao.FriendsSearchTagHistoryBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史操作
 *
 */
public class FriendsSearchTagHistoryManager {
    /**
     * 按主键删除
     */
    public static void deleteById(long id) {
        // Issues a SQL delete for that Id; entities already cached in the session's identity scope
        // are not detached.
        DatabaseManager.getInstance()
                .getDaoSession()
                .getFriendsSearchTagHistoryBeanDao()
                .queryBuilder()
                .where(FriendsSearchTagHistoryBeanDao.Properties.Id.eq(id))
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
                .getFriendsSearchTagHistoryBeanDao()
                .queryBuilder()
                .count();

        if (count > 50) {
            List<FriendsSearchTagHistoryBean> all = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getFriendsSearchTagHistoryBeanDao()
                    .queryBuilder()
                    .orderDesc(FriendsSearchTagHistoryBeanDao.Properties.Id)
                    .list();


            // Checks the loaded list again, since rows may change between the count and the query.
            if (all.size() > 50) {
                List<Long> idsToDelete = new ArrayList<>();
                // For 51 rows sorted by Id descending, only index 50, the lowest Id, is collected
                // and deleted.
                for (int i = 50; i < all.size(); i++) {
                    idsToDelete.add(all.get(i).getId());
                }
                if (idsToDelete.size() > 0) {
                    DatabaseManager.getInstance()
                            .getDaoSession()
                            .getFriendsSearchTagHistoryBeanDao()
                            .deleteByKeyInTx(idsToDelete);
                }
            }

        }
    }

    /**
     * 保存新搜索词
     */
    public static long saveSearchTag(String tag) {
        // null and "" both return -1 without touching the table.
        if (TextUtils.isEmpty(tag) ) {
            return -1;
        }

        // Earlier rows are matched on the Value column against the tag text.
        List<FriendsSearchTagHistoryBean> exists = DatabaseManager.getInstance()
                .getDaoSession()
                .getFriendsSearchTagHistoryBeanDao()
                .queryBuilder()
                .where(FriendsSearchTagHistoryBeanDao.Properties.Value.eq(tag))
                .list();


        // Only the value is set on the new bean; no timestamps are set here, unlike the other
        // history managers.
        FriendsSearchTagHistoryBean newBean = new FriendsSearchTagHistoryBean();
        newBean.setValue(tag);

        // Both branches insert the same bean and return its row id; the delete of matches keeps
        // one row per tag.
        if (exists != null && exists.size() > 0) {
            DatabaseManager.getInstance()
                    .getDaoSession()
                    .getFriendsSearchTagHistoryBeanDao()
                    .deleteInTx(exists);
            return DatabaseManager.getInstance()
                    .getDaoSession()
                    .getFriendsSearchTagHistoryBeanDao()
                    .insert(newBean);
        } else {
            return DatabaseManager.getInstance()
                    .getDaoSession()
                    .getFriendsSearchTagHistoryBeanDao()
                    .insert(newBean);
        }
    }


    /**
     * 按 Id 排序取前 10 条
     */
    public static List<FriendsSearchTagHistoryBean> loadRecent() {
        // Returns at most 10 rows, highest Id first; an empty table yields an empty list.
        List<FriendsSearchTagHistoryBean> data = DatabaseManager.getInstance()
                .getDaoSession()
                .getFriendsSearchTagHistoryBeanDao()
                .queryBuilder()
                .orderDesc(FriendsSearchTagHistoryBeanDao.Properties.Id)
                .limit(10)
                .list();
        return data;
    }


    public static void delete(FriendsSearchTagHistoryBean searchHistoryBean){
        // A null bean is ignored instead of being passed to the DAO.
        if (searchHistoryBean==null){
            return;
        }
        DatabaseManager.getInstance()
                .getDaoSession()
                .getFriendsSearchTagHistoryBeanDao()
                .delete(searchHistoryBean);
    }

    /**
     * 删除全部
     */
    public static void clearAll() {
        // Removes every row of the search tag history table.
        DatabaseManager.getInstance()
                .getDaoSession()
                .getFriendsSearchTagHistoryBeanDao()
                .deleteAll();
    }
}
