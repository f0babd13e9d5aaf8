package order.api

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ProjectDetailsBean
import io.reactivex.Observable

/**
 * 对项目详情model的统一处理
 */
interface ProjectDetailsApi : MvpContract.BaseModel {

    /**
     * 抢单大厅详情网络请求
     */
    fun getProjectDetails(id: String):Observable<BaseResp<ProjectDetailsBean>>

}
