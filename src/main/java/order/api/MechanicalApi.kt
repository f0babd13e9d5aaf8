/*
 * Model contract that fetches the MechanicalBean list for a String id, wrapped in an Observable of
 * BaseResp.
 */
package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.MechanicalBean
import io.reactivex.Observable

interface MechanicalApi : MvpContract.BaseModel {

    /**
     * 项目详情接口
     */
    fun listMechanicals(id: String): Observable<BaseResp<List<MechanicalBean>>>

}
