/*
 * Keeps a history of addresses in the address DAO, reached through the shared DatabaseManager
 * session. Saving replaces any earlier row with the same key, so each address appears once.
 * Trimming keeps the 50 rows with the highest Id, the same count loadRecent returns. Every method
 * fetches the session again from DatabaseManager, so a release between calls makes the next call
 * open the database again.
 */
package com.jalrelor.dblib.db;

import android.text.TextUtils;

import com.jalrelor.dblib.bean.AddressHistoryBean;
import com.jalrelor.dblib.dao.AddressHistoryBeanDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址历史操作
 *
 */
public class AddressHistoryManager {
    /**
     * 按主键删除
     */
    public static void deleteById(long id) {
        // Issues a SQL delete for that Id; entity objects already held in the session's identity
        // scope are not detached by this call.
        DatabaseManager.getInstance()
                .getDaoSession()
                .getAddressHistoryBeanDao()
                .queryBuilder()
                .where(AddressHistoryBeanDao.Properties.Id.eq(id))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * 清理超过上限
     */
    public static void trimToLimit() {
        // Counts first so that the full list is only loaded when there are more than 50 rows.
        long count = DatabaseManager.getInstance()
                .getDaoSession()
                .getAddressHistoryBeanDao()
                .queryBuilder()
                .count();

        if (count > 50) {
            List<AddressHistoryBean> all = DatabaseManager.getInstance()
                    .getDaoSession()
                    .getAddressHistoryBeanDao()
                    .queryBuilder()
                    .orderDesc(AddressHistoryBeanDao.Properties.Id)
                    .list();


            // Checks the loaded list again, since rows may change between the count and the query.
            if (all.size() > 50) {
                List<Long> idsToDelete = new ArrayList<>();
                // Rows are sorted by Id descending, so indexes from 50 on are the oldest by Id;
                // with Ids 1 to 53 the list starts at 53, and indexes 50, 51 and 52 hold Ids 3, 2
                // and 1, which are deleted.
                for (int i = 50; i < all.size(); i++) {
                    idsToDelete.add(all.get(i).getId());
                }
                if (idsToDelete.size() > 0) {
                    DatabaseManager.getInstance()
                            .getDaoSession()
                            .getAddressHistoryBeanDao()
                            .deleteByKeyInTx(idsToDelete);
                }
            }

        }
    }

    /**
     * 保存地址记录
     */
    public static long saveAddress(String address, String code, String region) {
        // isEmpty treats null and "" alike; -1 tells the caller nothing was saved. Region is not
        // checked and may be empty.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(code)) {
            return -1;
        }

        // Matches earlier rows whose Key column equals the address string.
        List<AddressHistoryBean> exists = DatabaseManager.getInstance()
                .getDaoSession()
                .getAddressHistoryBeanDao()
                .queryBuilder()
                .where(AddressHistoryBeanDao.Properties.Key.eq(address))
                .list();

        long nowTime = System.currentTimeMillis();
        // The same timestamp is passed to both time arguments of the constructor.
        AddressHistoryBean newBean = new AddressHistoryBean(address, code,region, nowTime, nowTime);

        // Both branches insert the same bean and return its row id; only the delete of matching
        // rows differs, which leaves one row per key.
        if (exists != null && exists.size() > 0) {
            DatabaseManager.getInstance()
                    .getDaoSession()
                    .getAddressHistoryBeanDao()
                    .deleteInTx(exists);
            return DatabaseManager.getInstance()
                    .getDaoSession()
                    .getAddressHistoryBeanDao()
                    .insert(newBean);
        } else {
            return DatabaseManager.getInstance()
                    .getDaoSession()
                    .getAddressHistoryBeanDao()
                    .insert(newBean);
        }

    }

    /**
     * 按 Id 排序取前 50 条
     */
    public static List<AddressHistoryBean> loadRecent() {
        // Returns at most 50 rows, newest Id first; an empty table gives an empty list.
        List<AddressHistoryBean> data = DatabaseManager.getInstance()
                .getDaoSession()
                .getAddressHistoryBeanDao()
                .queryBuilder()
                .orderDesc(AddressHistoryBeanDao.Properties.Id)
                .limit(50)
                .list();
        return data;
    }


    public static void delete(AddressHistoryBean addressHistoryBean){
        // A null bean is ignored instead of being passed to the DAO.
        if (addressHistoryBean==null){
            return;
        }
        DatabaseManager.getInstance()
                .getDaoSession()
                .getAddressHistoryBeanDao()
                .delete(addressHistoryBean);
    }

    /**
     * 删除全部
     */
    public static void clearAll() {
        // Removes every row of the address history table.
        DatabaseManager.getInstance()
                .getDaoSession()
                .getAddressHistoryBeanDao()
                .deleteAll();
    }

}
