/*
 * MVP contract for picking worker types: it updates the type and shows publish data.
 */
package app.friends.view

import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.jalrelor.common.base.mvp.MvpContract

/**
 *  选择工种
 */
interface WorkerTypeView : MvpContract.MvpMarker {
    fun updateType(type: Int)
    /**
     * Image maps and worker-type lists are nullable.
     */
    fun showPublishData(
        id: String, imgs: ArrayList<Map<String, Any?>>?,
        workTypes: ArrayList<AllWorkerTypeBean.ChildsBean>?
    )
}
