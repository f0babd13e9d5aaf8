/*
 * Loads project details for ProjectInfoApi by passing the string primary-key id to
 * getProjectDetails. It returns that Observable after RxSchedulers.ioToMain(), and nothing is
 * cached here.
 */
package app.order.api

import app.order.api2.OrderServiceProvider
import order.api.ProjectDetailsApi as ProjectInfoApi
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.ordermodule.bean.ProjectDetailsBean
import io.reactivex.Observable

class ProjectDetailsApi : ProjectInfoApi {
    /**
     * 获取signOrder详情
     * id   主键id
     */
    override fun getProjectDetails(id: String): Observable<BaseResp<ProjectDetailsBean>> {
        return OrderServiceProvider.getOrderService()
            .getProjectDetails(id).compose(RxSchedulers.ioToMain())
    }
}
