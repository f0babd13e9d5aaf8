/*
 * Holds the key under which the updated state of the store details is recorded.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.edit

object StoreDetailKeys {

    /**
     * 门店资料是否已更新的key
     */
    const val UPDATE_STORE_DETAIL_KEY = "is_update_store_detail"
}
