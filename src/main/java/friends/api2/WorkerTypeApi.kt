/*
 * Declares an upload of a worker's images and chosen child work types under a String id, where
 * both lists may be null. It also fetches worker types by an Int type.
 */
package friends.api2

import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

interface WorkerTypeApi: MvpContract.BaseModel {
    fun uploadWorkerData(id:String,imgs:ArrayList<Map<String,Any?>>?,workTypes:ArrayList<AllWorkerTypeBean.ChildsBean>?): Observable<BaseResp<Map<String,String>>>

    fun getWorkerTypes(type: Int): Observable<BaseResp<List<AllWorkerTypeBean>>>
}
