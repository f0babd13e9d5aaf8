/*
 * Declares how a project details screen receives the project bean or an error.
 */
package order.view2

import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.ordermodule.bean.ProjectDetailsBean

/**
 * 工程详情页面
 */
interface ProjectDetailsView : MvpContract.MvpView {
    fun showProjectDetails(bean: ProjectDetailsBean?)
    /**
     * The error code is nullable, so implementers must handle a missing code.
     */
    fun onProjectError(msg: String?, errorCode: Int?)
}
