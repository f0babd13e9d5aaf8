/*
 * Presenter for the home map. It fetches marker lists for shops, machines, housekeeping and
 * workers through HomeMapModelImpl, loads each group's icon, and places one marker per point
 * through the LocationMapHelper set by applyFilter. Marker data flows load*Marks, then
 * renderMarkerBeans, then refreshMarkers, then loadMarkerImage, then addMarkersToMap. Every icon
 * load is kept in pendingImageLoads so it can be cleared when markers are replaced or requests are
 * cancelled. Every network observer registers its Disposable so cancelRequests can stop it, and
 * startPolling re-requests category names once per minute.
 */
package com.jalrelor.people.homepage.map.mvp

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import app.config4.SystemConfigManager
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.bumptech.glide.request.target.Target
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.jalrelor.people.common.ui.utils.DialogUtils
import com.jalrelor.people.homepage.home.LocationMapHelper
import com.jalrelor.people.homepage.machine.bean.MainMapHouseKeepingMark
import com.jalrelor.people.homepage.machine.bean.MainMapMachineMark
import com.jalrelor.people.homepage.machine.bean.MainMapShopMark
import com.jalrelor.people.homepage.machine.bean.MainMapWorkerMark
import com.jalrelor.people.homepage.machine.bean.MarkBeans
import com.jalrelor.people.homepage.map.AuthBean
import com.jalrelor.people.homepage.map.mvp.HomeMapContract.HomeMapPresenter
import com.jalrelor.people.homepage.map.mvp.HomeMapContract.HomeMapView
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean
import com.jalrelor.people.homepage.search.materialsdetails.bean.NewShopDetailBean
import com.jalrelor.people.homepage.search.workerdetail.bean.NewWorkDetailBean
import imageurl.ImageUrls
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MapMarkerPresenter : BasePresenter<HomeMapView, HomeMapModelImpl>(), HomeMapPresenter {
    /**
     * Image load targets started by loadMarkerImage and not yet cleared. refreshMarkers,
     * cancelPendingImages, clearMapMarkers and cancelRequests clear each one through GlideUtils
     * and then empty the list.
     */
    private val pendingImageLoads = mutableListOf<Target<*>>()
    /**
     * Current polling coroutine. startPolling calls stopPolling before assigning a new one, so
     * only the newest loop is held here.
     */
    var pollingJob: Job? = null
    /**
     * Delay between polling rounds in milliseconds: 1 * 60 * 1000 = 60000, so one minute.
     */
    val refreshInterval = 1 * 60 * 1000L

    /**
     * Supplies the model the base presenter exposes. Every request below reaches it through a safe
     * call, so a null model skips the request without any view callback.
     */
    override fun createModel(): HomeMapModelImpl {
        return HomeMapModelImpl()
    }

    /**
     * Map helper set by applyFilter. addMarkersToMap and clearMapMarkers reach the map only
     * through it, so until it is set markers are neither added nor reset.
     */
    var mapUtils: LocationMapHelper? = null

    /**
     * 刷新标签
     */
    private fun refreshMarkers(data: List<MarkBeans>, clearMarker: Boolean) {
        // With clearMarker true, icon loads from the previous data are cleared before the existing
        // markers are reset.
        if (clearMarker) {
            pendingImageLoads.forEach {
                GlideUtils.clearTarget(getContext(), it)
            }
            pendingImageLoads.clear()
            // clearMapMarkers calls cancelPendingImages again, but the list is already empty here,
            // so only its map reset has an effect.
            clearMapMarkers()
        }
        // One image load per bean, and all points of a bean share its img icon. Beans with null or
        // empty markData are skipped inside loadMarkerImage.
        data.forEach {
            loadMarkerImage(it.markData, it.img)
        }
    }

    /**
     * 取消图片的加载
     */
    private fun cancelPendingImages() {
        // Exceptions while clearing are printed and swallowed, so clearMapMarkers and
        // cancelRequests still go on to reset markers or dispose requests.
        try {
            pendingImageLoads.forEach {
                GlideUtils.clearTarget(getContext(), it)
            }
            pendingImageLoads.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 添加标签
     */
    private fun loadMarkerImage(
        markDataBeans: List<MarkBeans.MarkDataBean>?,
        imageUrl: String
    ) {
        // Nothing to place, so no image is requested and no target is stored.
        if (markDataBeans.isNullOrEmpty()) return

        val context = getContext()
        // A destroyed Activity is not used as the load context, so these beans get no marker.
        if (context is Activity && context.isDestroyed)
            return


        // Off-screen view that receives the icon. addMarkersToMap turns the whole view into a
        // bitmap, so its scale type shapes the marker image.
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
        }
        // The URL is the base that ImageUrls returns for this path, followed by the path itself.
        // The lambda runs addMarkersToMap with the same view and beans and passes this presenter,
        // so mapUtils is read when the lambda runs, not when the load starts. The returned target
        // is stored so it can be cleared later.
        val target = GlideUtils.loadImageWithCallback(
            context, ImageUrls.getBaseUrl(imageUrl) + imageUrl, imageView,
            32, 18
        ) {
            addMarkersToMap(imageView, markDataBeans, this)
        }
        pendingImageLoads.add(target)
    }

    private fun addMarkersToMap(
        imageView: ImageView,
        list: List<MarkBeans.MarkDataBean>,
        presenter: MapMarkerPresenter
    ) {
        // Fallback chain: first the loaded view, then the same view set to the default icon, then
        // the default icon resource directly. If every step gives null, this bean list gets no
        // markers.
        var bitmap: BitmapDescriptor? = BitmapDescriptorFactory.fromView(imageView)
        if (bitmap == null) {
            imageView.setImageResource(R.mipmap.icon_mark_default)
            bitmap = BitmapDescriptorFactory.fromView(imageView)
            if (bitmap == null) bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_mark_default)
        }

        if (bitmap != null) {
            // One marker per point, all sharing the same descriptor. Each marker is tagged with
            // its MarkDataBean through addTaggedMarker and cannot be dragged.
            list.forEach {
                val markerOption = MarkerOptions()
                    .position(LatLng(it.lat, it.lon))
                    .icon(bitmap)
                    .draggable(false)
                presenter.mapUtils?.addTaggedMarker(markerOption, it)
            }
        }
    }

    /**
     * Chooses between replacing and clearing the markers. For example, two beans whose markData
     * are null and empty fail the any check, so the map is only cleared. If one bean has three
     * points, refreshMarkers removes the old markers and loads an icon for that bean.
     */
    private fun renderMarkerBeans(machineMarkBeansList: List<MarkBeans>?) {
        if (machineMarkBeansList.isNullOrEmpty()) {
            clearMapMarkers()
        } else {
            if (machineMarkBeansList.any {
                    it.markData != null && it.markData.size > 0
                }) {
                refreshMarkers(machineMarkBeansList, true)
            } else {
                // 当标签数量所有标签数量为空时候也清空所有标签
                clearMapMarkers()
            }
        }
    }

    /**
     * 开始轮询
     */
    fun startPolling(type: Int) {
        // Repeated calls, even with a different type, keep only the newest loop running.
        stopPolling() // 停止之前的轮询任务
        pollingJob = GlobalScope.launch(Dispatchers.IO) {
            // Each round starts loadCategoryNames on the main thread without waiting for it, then
            // sleeps refreshInterval. The first request goes out at once and then one every 60000
            // ms until the job is cancelled. The inner launch is a child of pollingJob, so
            // cancelling the job also cancels a round that has not yet run.
            while (true) {
                LogUtils.logInfo("wsc", "DELAY_TIME")
                launch(Dispatchers.Main) {
                    loadCategoryNames(type)      // 切换回主线程刷新 UI
                }
                delay(refreshInterval)
            }
        }
    }

    /**
     * 停止轮询
     */
    fun stopPolling() {
        // The cancelled Job stays in pollingJob. A later call cancels it again, and cancelling a
        // finished job has no effect.
        pollingJob?.cancel()
    }

    /**
     * On success the shop detail dialog is shown. Otherwise the server message is shown, or a
     * fixed failure text when that message is empty. The Disposable is registered so
     * cancelRequests can stop the request.
     */
    override fun loadShopDetail(merchantId: Long) {
        val loadingObserver = object : DefaultApiObserver<BaseResp<NewShopDetailBean>>() {
            override fun onNext(t: BaseResp<NewShopDetailBean>) {
                getView()?.dismissLoading()
                if (isSuccessWithData(t)) {
                    val dialog = DialogUtils.createMaterialsShopDialog(
                        getContext(),
                        t.data
                    )
                    dialog.show()
                } else {
                    ToastUtils.showGrayIfNotEmpty(
                        if (TextUtils.isEmpty(t.msg)) "查询商家详情失败，请稍后再试" else t.msg
                    )
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                ToastUtils.showGrayIfNotEmpty("查询商家详情失败，请稍后再试")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getShopDetail(merchantId)?.subscribe(loadingObserver)
    }

    /**
     * Same flow as loadShopDetail, except that a non-success response passes t.msg on as it is,
     * with no fixed fallback text.
     */
    override fun loadHouseKeepingDetail(houseHoldId: Long) {
        val loadingObserver = object : DefaultApiObserver<BaseResp<HouseKeepingDetailBean>>() {
            override fun onNext(t: BaseResp<HouseKeepingDetailBean>) {
                getView()?.dismissLoading()
                if (isSuccessWithData(t)) {
                    val dialog = DialogUtils.createHouseKeepingDetailDialog(
                        getContext(),
                        t.data
                    )
                    dialog.show()
                } else {
                    ToastUtils.showGrayIfNotEmpty(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                ToastUtils.showGrayIfNotEmpty("查询家政信息详情失败，请稍后再试")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getHouseKeepingDetail(houseHoldId)?.subscribe(loadingObserver)
    }

    /**
     * 根据类型显示其名字
     */
    override fun loadCategoryNames(type: Int) {
        // Called by the polling loop. Only a success updates the names. A non-success response
        // only dismisses loading, while a network failure passes its message and code to
        // showMarkerInfo.
        val observer = object : DefaultApiObserver<BaseResp<List<String>>>() {
            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showMarkerInfo(e.msg, e.code)
            }

            override fun onNext(response: BaseResp<List<String>>) {
                getView()?.dismissLoading()
                if (isSuccess(response)) {
                    getView()?.showCategoryNames(response.data)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getCategoryNames(type)?.subscribe(observer)
    }

    /**
     * Same flow as loadShopDetail. It also checks t.data for null after isSuccessWithData and
     * shows the fixed failure text in that case.
     */
    override fun loadMachineDetail(machineId: Long) {
        val loadingObserver = object : DefaultApiObserver<BaseResp<MachineDetailsBean>>() {
            override fun onNext(t: BaseResp<MachineDetailsBean>) {
                getView()?.dismissLoading()
                if (isSuccessWithData(t)) {
                    if (t.data == null) {
                        ToastUtils.showGrayIfNotEmpty("查询机械详请失败，请稍后再试")
                    } else {
                        val dialog = DialogUtils.createMachineDetailDialog(
                            getContext(),
                            t.data
                        )
                        dialog.show()
                    }
                } else {
                    ToastUtils.showGrayIfNotEmpty(
                        if (TextUtils.isEmpty(t.msg)) "查询机械详请失败，请稍后再试" else t.msg
                    )
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                ToastUtils.showGrayIfNotEmpty("查询机械详请失败，请稍后再试")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getMachineDetail(machineId)?.subscribe(loadingObserver)
    }

    override fun loadShopMarks(typeId: Long, cityId: String?, areaId: Long) {
        // A typeId of 0 makes no request, so the current markers stay as they are.
        if (typeId == 0L) {
            return
        }
        val observer = object : DefaultApiObserver<BaseResp<MainMapShopMark>>() {
            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showMarkerInfo(e.msg, e.code)
            }

            override fun onNext(response: BaseResp<MainMapShopMark>) {
                getView()?.dismissLoading()
                // showEmpty runs before rendering. A null data or a null businessList reaches
                // renderMarkerBeans as null, and that clears all markers.
                if (isSuccess(response)) {
                    getView()?.showEmpty()

                    val bean = response.data
                    val businessList = bean?.businessList

                    renderMarkerBeans(businessList)
                } else {
                    getView()?.showMarkerInfo(response.msg, response.code)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getShopMark(typeId, cityId, areaId)?.subscribe(observer)
    }

    /**
     * Same flow as loadShopMarks, with a numeric cityId and the machineList of the response.
     */
    override fun loadMachineMarks(typeId: Long, cityId: Long, areaId: Long) {
        if (typeId == 0L) {
            return
        }
        val observer = object : DefaultApiObserver<BaseResp<MainMapMachineMark>>() {
            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showMarkerInfo(e.msg, e.code)
            }

            override fun onNext(response: BaseResp<MainMapMachineMark>) {
                getView()?.dismissLoading()
                if (isSuccess(response)) {
                    getView()?.showEmpty()

                    val bean = response.data
                    val machineList = bean?.machineList

                    renderMarkerBeans(machineList)
                } else {
                    getView()?.showMarkerInfo(response.msg, response.code)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getMachineMark(typeId, cityId, areaId)?.subscribe(observer)
    }

    override fun cancelRequests() {
        // Image loads are cleared before the base class disposes the registered network requests.
        // Markers already on the map are left in place.
        cancelPendingImages()
        super.cancelRequests()
    }

    /**
     * Same flow as loadShopMarks, with province, city and area ids and the houseList of the
     * response.
     */
    override fun loadHouseKeepingMarks(
        typeId: Long,
        provinceId: Int,
        cityId: Int,
        areaId: Int
    ) {
        if (typeId == 0L) {
            return
        }
        val observer = object : DefaultApiObserver<BaseResp<MainMapHouseKeepingMark>>() {
            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showMarkerInfo(e.msg, e.code)
            }

            override fun onNext(response: BaseResp<MainMapHouseKeepingMark>) {
                getView()?.dismissLoading()
                if (isSuccess(response)) {
                    getView()?.showEmpty()

                    val bean = response.data
                    val houseList = bean?.houseList

                    renderMarkerBeans(houseList)
                } else {
                    getView()?.showMarkerInfo(response.msg, response.code)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getHouseKeepingMark(typeId, provinceId, cityId, areaId)?.subscribe(observer)
    }

    override fun loadWorkerMarks(
        firstCraftTypeId: String,
        crafTypeTId: String,
        cityId: String,
        areaId: Long
    ) {
        // Unlike the other marker loaders there is no typeId check, so a request is always sent.
        // craftsmanList drives renderMarkerBeans, with showEmpty called before and after it.
        val observer = object : DefaultApiObserver<BaseResp<MainMapWorkerMark>>() {
            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                getView()?.showMarkerInfo(e.msg, e.code)
            }

            override fun onNext(response: BaseResp<MainMapWorkerMark>) {
                getView()?.dismissLoading()
                if (isSuccess(response)) {
                    getView()?.showEmpty()

                    val craftsmanList = response.data?.craftsmanList
                    renderMarkerBeans(craftsmanList)

                    getView()?.showEmpty()
                } else {
                    getView()?.showMarkerInfo(response.msg, response.code)
                }
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getWorkerMark(firstCraftTypeId, crafTypeTId, cityId, areaId)?.subscribe(observer)
    }

    /**
     * 重置所有标签
     */
    fun clearMapMarkers() {
        // Pending icon loads are cleared first, so loads for the markers being removed are dropped
        // before the map is reset.
        cancelPendingImages()
        mapUtils?.resetMarkers()
    }

    /**
     * Same flow as loadShopDetail, for a craftsman, using the worker detail dialog and its own
     * fixed failure text.
     */
    override fun loadWorkerDetail(craftsmanId: Long) {
        val loadingObserver = object : DefaultApiObserver<BaseResp<NewWorkDetailBean>>() {
            override fun onNext(t: BaseResp<NewWorkDetailBean>) {
                getView()?.dismissLoading()
                if (isSuccessWithData(t)) {
                    val dialog = DialogUtils.createWorkerDetailDialog(
                        getContext(),
                        t.data
                    )
                    dialog.show()
                } else {
                    ToastUtils.showGrayIfNotEmpty(
                        if (TextUtils.isEmpty(t.msg)) "查询工人详情失败，请稍后再试" else t.msg
                    )
                }
            }

            override fun onFailure(e: ApiException) {
                getView()?.dismissLoading()
                ToastUtils.showGrayIfNotEmpty("查询工人详情失败，请稍后再试")
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }
        }
        model?.getWorkerDetail(craftsmanId)?.subscribe(loadingObserver)
    }

    override fun loadMapData() {
        // showFilter gets the data on success and null on either a non-success response or a
        // failure. The super calls keep the base observer's handling, and the Disposable is also
        // registered for cancelRequests.
        val observer = object : DefaultApiObserver<BaseResp<AuthBean>>() {
            override fun onNext(t: BaseResp<AuthBean>) {
                super.onNext(t)
                if (isSuccessWithData(t)) {
                    getView()?.showFilter(t.data)
                } else {
                    getView()?.showFilter(null)
                }
            }

            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                getView()?.showFilter(null)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        }

        model?.getMapData()?.subscribe(observer)
    }

    override fun applyFilter(mapUtils: LocationMapHelper?) {
        // Must be called before marker loads if their results are to reach the map.
        this.mapUtils = mapUtils
    }

    override fun refresh() {
        // Reads four config values off the main thread, then passes them to showRecycleMachines on
        // the main thread. This coroutine is not held in pollingJob, so stopPolling does not
        // affect it.
        GlobalScope.launch(Dispatchers.IO) {
            val machine = SystemConfigManager.getInstance().systemConfig.machine
            val craftsman = SystemConfigManager.getInstance().systemConfig.craftsman
            val business = SystemConfigManager.getInstance().systemConfig.business
            val household = SystemConfigManager.getInstance().systemConfig.household

            launch(Dispatchers.Main) {
                getView()?.showRecycleMachines(machine, craftsman, business, household)
            }
        }
    }
}
