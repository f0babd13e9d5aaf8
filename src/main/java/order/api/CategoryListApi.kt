package order.api

import com.jalrelor.common.base.mvp.MvpContract
import s5.a_2

/**
 * 菜单列表Api
 */
interface CategoryListApi : MvpContract.BaseModel {

    /**
     * Returns a plain list, not an Observable like the others.
     */
    fun listCategories(): ArrayList<a_2>

}
