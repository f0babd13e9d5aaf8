/*
 * Model contract that returns the category tabs directly as a CustomTabEntity list, with no
 * Observable.
 */
package order.api

import com.jalrelor.common.base.mvp.MvpContract
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * 菜单列表Api
 */
interface CategoryListApi : MvpContract.BaseModel {

    fun listCategories(): ArrayList<CustomTabEntity>

}
