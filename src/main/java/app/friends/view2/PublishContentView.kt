/*
 * Defines the MVP view callbacks for the publish screen. It receives worker types, cities and
 * existing content details. The publish outcomes (new, updated and saved) each receive a nullable
 * PublishContentBean, and failures arrive as messages.
 */
package app.friends.view2

import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.jalrelor.common.base.mvp.MvpContract

interface PublishContentView : MvpContract.MvpView {
    fun showPublishError(msg: String?)

    fun showWorkerError(msg: String?)

    /**
     * type is delivered alongside the nullable list.
     */
    fun showWorkerTypes(beans: List<AllWorkerTypeBean>?, type: Int)

    fun showCities(list: List<TotalCityBean>?)

    fun showCityError(msg: String?)

    fun onPublished(data: PublishContentBean?)

    fun onPublishUpdated(data: PublishContentBean?)

    fun onPublishSaved(data: PublishContentBean?)

    fun showPublishFailed(msg: String?)

    fun showError(msg: String?)

    fun showLookDetails( data: FriendsLookDetailsBean?)

    fun showLookError(msg: String?)

}
