/*
 * Defines the MVP view callbacks for worker types and filter results, each with an error method.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.jalrelor.common.base.mvp.MvpContract

interface WorkerTypeView : MvpContract.MvpView {
    fun showWorkerTypes(beans: List<AllWorkerTypeBean>?, type: Int)

    fun showWorkerError(msg: String?)

    /**
     * The result is a nullable map from String to String.
     */
    fun showFilterResult(map: Map<String, String>?)

    fun showFilterError(msg: String?)
}
