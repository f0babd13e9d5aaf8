/*
 * Displays a paged list of machines fetched through MachinePresenter, with pull-to-refresh and
 * load-more. Each row can toggle map visibility or open management, GPS or detail screens, and
 * when opened with form "NewLeaseMachineActivity" a row tap returns that machine to the caller.
 * Loading runs request, then getMachineList(pageNum), then showUserMachineInfoList or
 * showUserMachineInfoListFailed, with pageNum as the shared cursor that a refresh resets to 1 and
 * each success advances. Screens opened with MACHINE_SHOW_RESULT trigger a page-1 reload on
 * RESULT_OK, while EventBus events either patch rows in place or set isRefreash so the list
 * auto-refreshes on the next onRestart.
 */
package com.jalrelor.people.authentication.ui.machine

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import app.util.BundleUtils
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.DialogBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.dialog.CommonDialog2
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.MachineListResponseBean
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.people.authentication.item.MachineDetailAdapter
import com.jalrelor.people.authentication.mvp.MachineListContract
import com.jalrelor.people.authentication.mvp.MachinePresenter
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import events.MachineDeletedEvent
import events.MachineInfoChangedEvent
import events.MachineStatusChangedEvent
import kotlinx.android.synthetic.main.auth_layout_machine_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout

@Route(path = "/auth/MachineListPage")
class MachineListActivity : BaseStateBarActivity<MachinePresenter>(), MachineListContract.MachineListView {

    /**
     * Next page to request. A refresh resets it to 1 and every successful list response increments
     * it, so after pages 1 and 2 have loaded it holds 3.
     */
    var pageNum = 1

    var mAdapter: JacenMultiAdapter<MachineDetailBean>? = null
    /**
     * Set by EventBus handlers while the screen may be in the background; onRestart consumes it
     * and triggers one auto-refresh.
     */
    private var isRefreash = false

    /**
     * Last result from getSystemCodeSuccess, stored even when it is null.
     */
    private var mSystemConfigCodeBean: SystemConfigCodeBean? = null

    /**
     * Caller tag from the "form" extra, compared with "NewLeaseMachineActivity" to switch to
     * pick-and-return mode; a missing extra gives null, which counts as normal mode.
     */
    private var form: String? = ""
    /**
     * Holds only the most recent page-1 response, since later pages don't replace it; its
     * isCanAddMachine and errorMsg gate the add button.
     */
    var mMachineListResponseBean : MachineListResponseBean? =null
    private  val MACHINE_SHOW_RESULT = 20099 //工机所有的页面请求码

    /**
     * Row chosen in pick mode; onBackPressed copies its fields into the result intent.
     */
    var itemMachineDetailBean : MachineDetailBean? = null

    /**
     * Wires every listener before starting the first page load with a white overlay and a silent
     * GPS config fetch, so callbacks arriving later find the adapter and views ready.
     */
    override fun initView() {
            form = intent.getStringExtra("form")
        configSmartRefreshLayout()
        mAppTitleLayout.appBackView.setOnClickListener(View.OnClickListener {
            onBackPressed()
        })

        bt_add_m.setOnClickListener {
            // If no page-1 response has arrived yet, or the last one failed before any success,
            // the add screen opens without the check.
            if (mMachineListResponseBean != null) {
                if (!mMachineListResponseBean!!.isCanAddMachine) {
                    // Shows a dialog titled with the server's errorMsg and a single close button,
                    // because an empty left label adds no button.
                    compareHintDialog(1,mMachineListResponseBean!!.errorMsg,"","","关闭")
                    return@setOnClickListener
                }
            }
            NavigationHelper.startActivityByAction(this, "/auth/MachineAuthInfoPage")
        }

        mAdapter = JacenMultiAdapter(this, null, MachineDetailAdapter())
        mRecyclerView.adapter = mAdapter

        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val padding = DensityUtils.dpToPx(12f)
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                // Only the last row gets a 12dp bottom gap; with 5 items, position 4 equals
                // itemCount - 1. With a null adapter the comparison falls back to position 0.
                if (itemPosition == (parent.adapter?.itemCount?.minus(1) ?: 0)) {
                    outRect.bottom = padding
                } else {
                    outRect.bottom = 0
                }
            }
        })

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more keeps pageNum, so it fetches the page after the last successful one,
                // with no overlay.
                request(false, false, false, true)

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull refresh resets pageNum to 1 without the overlay, since the refresh header
                // already shows progress.
                request(false, false, true, false)
            }
        })

        mAdapter?.setOnClickListener { view, position ->
                val machineDetailBean = mAdapter?.getItem(position)
                LogUtils.logInfo("wsc", "machineDetailBean = $machineDetailBean")
                if (machineDetailBean != null) {
                    if (view.id == R.id.mMachineVisiblyIv) {
                        val specification = machineDetailBean.typeAndModel;
                        val status = machineDetailBean.status;
                        // Status 0 is the hidden state, as the success toasts show. A hidden
                        // machine is shown again at once, while hiding asks for confirmation
                        // first.
                        if (status == 0) {
                            mPresenter.updateMachineStatus(machineDetailBean.id, 1)
                        } else {
                            val message = "确定将“${specification}”在地图中隐藏吗？"
                            val dialogService = NavigationHelper.getService(DialogService::class.java)
                            dialogService.showConfirmDialog(this@MachineListActivity, "", message, "取消", "确定", true) { isConfirm, _ ->
                                if (isConfirm) {
                                    // The row changes only when showUpdateMachineStatusSuccess
                                    // reports back, not here.
                                    mPresenter.updateMachineStatus(machineDetailBean.id, 0)
                                }
                            }
                        }
                    }

                    else if (view.id == R.id.manageMechanical) {
                        // Opened for result so that an OK return reloads the list.
                        NavigationHelper.startActivityWithBundleForResult(this@MachineListActivity, "/machinemanager/MachineManagerUI",
                            BundleUtils.bundleOf("machineId", machineDetailBean.id),MACHINE_SHOW_RESULT)
                    }

                    else if (view.id == R.id.gpsOverdueHint) {
                        // isGps == 1 passes the machine id as a string with openType 3; any other
                        // value goes to a route that takes no machine data.
                        if (machineDetailBean.isGps == 1) {
                            NavigationHelper.startActivityWithBundle(this@MachineListActivity, "/vip/OpenLanveNorPage",
                                BundleUtils.bundleOf("machineId", machineDetailBean.id.toString(), "openType", 3))
                        } else {
                            NavigationHelper.startActionFromContext(this@MachineListActivity.context,"/authenticationmodule/NorsaNixOActivity")
                        }
                    }
                    else if (view.id == R.id.lookDateil) {
                        // nowCertificationCount is the adapter's count, which covers only the
                        // pages loaded so far.
                        NavigationHelper.startActivityWithBundleForResult(
                             this@MachineListActivity,
                             "/auth/mechanical_details",
                             BundleUtils.bundleOf("id",machineDetailBean.id, "nowCertificationCount", mAdapter?.itemCount ?: 0),MACHINE_SHOW_RESULT
                         )
                    }
                    else {
                        //如果是选择机械进入 点击选择
                        if (isFromNewLeaseMachineActivity()) {
                            // In pick mode a plain row tap returns the machine at once through
                            // onBackPressed instead of opening details.
                            itemMachineDetailBean = machineDetailBean
                            onBackPressed()
                        }else{
                            NavigationHelper.startActivityWithBundleForResult(this@MachineListActivity, "/auth/mechanical_details",
                                BundleUtils.bundleOf("id",machineDetailBean.id, "nowCertificationCount", mAdapter?.itemCount ?: 0),MACHINE_SHOW_RESULT)
                        }
                    }
                }
        }
        request(isShowLoading = true, isRefresh = true, isShowBg = true, isLoad = false)
        requestGpsPurchaseAddress(isShowLoading = false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with MACHINE_SHOW_RESULT reloads; a cancelled return keeps the current
        // list and pageNum.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MACHINE_SHOW_RESULT){
                request(isShowLoading = true, isRefresh = true, isShowBg = true, isLoad = false)
            }
        }

    }

    override fun onBackPressed() {
        if (isFromNewLeaseMachineActivity()){
            // In normal mode, or when back is pressed without a selection, no result is set, so
            // the caller gets the default cancelled result.
            if (itemMachineDetailBean != null) {
                val resultIntent = Intent()
                resultIntent.putExtra("id", itemMachineDetailBean!!.id)
                resultIntent.putExtra("typeId", itemMachineDetailBean!!.typeId)
                resultIntent.putExtra("machineId", itemMachineDetailBean!!.machineId)
                resultIntent.putExtra("customName", itemMachineDetailBean!!.customName)
                resultIntent.putExtra("typeName", itemMachineDetailBean!!.typeName)
                resultIntent.putExtra("modelTypeName", itemMachineDetailBean!!.modelTypeName)
                resultIntent.putExtra("typeAndModel", itemMachineDetailBean!!.typeAndModel)
                resultIntent.putExtra("brandName", itemMachineDetailBean!!.brandName)
                resultIntent.putExtra("modelName", itemMachineDetailBean!!.modelName)
                resultIntent.putExtra("brandAndModel", itemMachineDetailBean!!.brandAndModel)
                resultIntent.putExtra("manHourCost", itemMachineDetailBean!!.manHourCost)
                resultIntent.putExtra("priceUnit", itemMachineDetailBean!!.priceUnit)
                resultIntent.putExtra("deliveryTime", itemMachineDetailBean!!.deliveryTime)
                setResult(Activity.RESULT_OK, resultIntent)
            }
        }
        // Runs after setResult so the result is in place before the activity finishes.
        super.onBackPressed()
    }

    override fun getLayoutId(): Int = R.layout.auth_layout_machine_list

    override fun showMachineList(data: MachineListResponseBean?) {

    }

    override fun showUserMachineInfoList(data: MachineListResponseBean?) {
        // Both indicators are finished because refresh and load-more share this callback.
        mSmartRefreshLayout.finishRefresh(true)
        mSmartRefreshLayout.finishLoadMore(true)
        showNetLoadSuccess()

        // pageNum still holds the requested page here; it advances only at the end of this method.
        if (pageNum == 1) {
            mAdapter?.setData(data?.list)
            mMachineListResponseBean = data
        } else {
            mAdapter?.insertItems(data?.list, mAdapter!!.itemCount)
        }

        data?.list?.let {
            // A page of 10 or more items keeps load-more on, while 7 items turns it off. A null
            // list leaves the setting unchanged.
            mSmartRefreshLayout.setEnableLoadMore(it.size >= 10)
        }
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("您还没有添加认证", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)
        }

        mAppTitleLayout?.run {
            appRightTv?.visibility = View.VISIBLE
        }

        // Advances after either branch. A failed request never reaches here, so the same page is
        // asked for again next time.
        pageNum++
    }

    override fun getSystemCodeSuccess(isShowLoading: Boolean, data: SystemConfigCodeBean?) {
        // The initial fetch passes false, so the value is only stored; with true, the purchase URL
        // opens straight away.
        if (isShowLoading) {
            showNetLoadSuccess()
            if (data != null) {
                skipBuyGps(data)
            }
        }
        mSystemConfigCodeBean = data
    }

    override fun getSystemCodeError(isShowToast: Boolean, msg: String?) {
        // Errors from the silent fetch show no toast and no state change.
        if (isShowToast) {
            ToastUtils.showGrayMessage(msg)
            showNetLoadSuccess()
        }
    }

    override fun showMachineListFailed(msg: String) {

    }

    override fun showUserMachineInfoListFailed(msg: String) {
        mSmartRefreshLayout.finishRefresh(false)
        mSmartRefreshLayout.finishLoadMore(false)
        // Only a failed first page clears the list and shows the error state with a retry button;
        // a failed later page keeps the rows already loaded.
        if (pageNum == 1) {
            mAdapter?.setData(null)
            showNetLoadEmpty(msg, R.mipmap.net_error)
            showNetSetRetryBtnVisibility(View.VISIBLE)
            mAppTitleLayout?.run {
                appRightTv?.visibility = View.GONE
            }
        }
    }

    override fun createPresenter(): MachinePresenter {
        return MachinePresenter()
    }

    /**
     * isShowBg is the second parameter, while the callers use named arguments in a different
     * order. The overlay is white with isShowBg and transparent without it, and isRefresh resets
     * pageNum before the presenter is asked for that page.
     */
    private fun request(isShowLoading: Boolean, isShowBg: Boolean, isRefresh: Boolean, isLoad: Boolean) {
        if (isShowLoading) {
            showNetLoading()
            setNetLoadingBackgroundColor(if (isShowBg) ResourcesCompat.getColor(resources, R.color.white, null)
            else ResourcesCompat.getColor(resources, R.color.transparent, null))
        }
        if (isRefresh) {
            pageNum = 1
        }
        mPresenter.getMachineList(pageNum)
    }

    private fun requestGpsPurchaseAddress(isShowLoading: Boolean) {
        if (isShowLoading) {
            setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
            showNetLoading()
        }
        // Picks the config key by RouterService.isWeixinApplet(); the answer arrives in
        // getSystemCodeSuccess or getSystemCodeError.
        val typeCode: String = if (NavigationHelper.getService(RouterService::class.java).isWeixinApplet()) {
            "GPS_WEIXIN_APPLET_PURCHASE_ADDRESS"
        } else {
            "GPS_PURCHASE_ADDRESS"
        }
        mPresenter.getSystemCode(isShowLoading, typeCode)
    }

    override fun onRetryData() {
        // Retry always restarts from page 1 with the white overlay.
        request(true, isShowBg = true, isRefresh = true, isLoad = false)
    }

    private fun isFromNewLeaseMachineActivity(): Boolean {
        return "NewLeaseMachineActivity" == form
    }

    private fun skipBuyGps(systemConfigCodeBean: SystemConfigCodeBean) {
        val purchaseUrl = systemConfigCodeBean.value
        // Opens the config's value as a URL through the activity bridge.
        ServiceRegistry.activityBridge.openUrl(purchaseUrl)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(machineInfoChangedEvent: MachineInfoChangedEvent) {
        LogUtils.logInfo("wsc", "修改机械信息 刷新列表")
        // Only flags a reload; the list refreshes on the next onRestart.
        isRefreash = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypeEvent) {
        // Only type 3 flags a reload; other types are ignored.
        when (event.type) {
            3 -> {
                isRefreash = true
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(machineDeletedEvent: MachineDeletedEvent) {
        LogUtils.logInfo("wsc", "删除机械machineId = ${machineDeletedEvent.machineId} ")
        // Removes the first row with the deleted id so the list is right at once, and still flags
        // a full reload for onRestart.
        for (i in 0 until mAdapter!!.itemCount) {
            val machineDetailBean = mAdapter?.getItem(i)
            if (machineDetailBean != null) {
                if (machineDetailBean.id == machineDeletedEvent.machineId) {
                    mAdapter?.removeItem(i)
                    isRefreash = true
                    break
                }
            }
        }

        // Deleting the last row switches to the empty state without a retry button.
        if (mAdapter?.itemCount == 0) {
            showNetLoadEmpty("您还没有添加认证", R.mipmap.empty_seven)
            showNetSetRetryBtnVisibility(View.GONE)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MachineStatusChangedEvent) {
        // Changes made on other screens patch the row silently, while local toggles arrive through
        // showUpdateMachineStatusSuccess with a toast.
        changeStatusVisibly(event.machineId, event.status, false)
    }

    override fun showUpdateMachineStatusSuccess(machineId: Long, status: Int) {
        changeStatusVisibly(machineId, status, true)
    }

    override fun showUpdateMachineStatusFailed(msg: String) {
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    private fun changeStatusVisibly(machineId: Long, status: Int, showTip: Boolean) {
        // Updates and replaces the first row matching machineId. If none matches the list is
        // untouched, but the toast still shows when showTip is true.
        if (mAdapter == null) return
        val len = mAdapter!!.itemCount
        for (i in 0 until len) {
            val machineDetailBean = mAdapter?.getItem(i)
            if (machineDetailBean != null) {
                if (machineDetailBean.id == machineId) {
                    machineDetailBean.status = status
                    mAdapter?.replaceItem(machineDetailBean, i)
                    break
                }
            }
        }
        if (showTip) {
            if (status == 0) {
                ToastUtils.showGrayIfNotEmpty("已在地图中隐藏")
            } else {
                ToastUtils.showGrayIfNotEmpty("已恢复在地图中显示")
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRestart() {
        super.onRestart()
        // Clearing the flag first means several events seen while away cause one refresh;
        // autoRefresh fires onRefresh, which loads page 1.
        if (isRefreash) {
            isRefreash = false
            mSmartRefreshLayout?.autoRefresh()
        }
    }

  override fun onNewIntent(intent: Intent?) {
      super.onNewIntent(intent)
      // A new intent reloads page 1; form isn't read again here, so the mode set in initView
      // stays.
      request(isShowLoading = true, isRefresh = true, isShowBg = true, isLoad = false)
  }
    override fun regEvent(): Boolean {
        // Returns true unconditionally; EventBus delivers to the @Subscribe handlers above only
        // while the activity is registered.
        return true
    }

    private fun compareHintDialog(type :Int,title: String, msg: String,
                                  leftStr: String, rightStr: String,any: Any? = null) {
        // Builds a dialog with a centred description. A button is added only for a non-empty
        // label, the left one with last argument 0 and the right with 1, and either click just
        // dismisses.
        val bean = DialogBean()
        bean.title = title
        bean.des = msg
        bean.desType = 0
        bean.desGravity = Gravity.CENTER_HORIZONTAL
        bean.dialogType = 1
        bean.buttons = ArrayList()
        if (leftStr.isNotEmpty()) {
            bean.buttons.add(DialogBean.DialogButton(leftStr, "",  0, "", 0))
        }
        if (rightStr.isNotEmpty()) {
            bean.buttons.add(DialogBean.DialogButton(rightStr, "", 0, "", 1))
        }
        val dialog = CommonDialog2(context)
        dialog.setDialogBean(bean).setListener(object : CommonDialog2.DialogClickListener {
            override fun onPositiveClick(dialogButton: DialogBean.DialogButton?) {
                dialog.dismiss()

            }

            override fun onNegtiveClick(dialogButton: DialogBean.DialogButton?) {
                dialog.dismiss()
            }
        }).show()
    }


    private fun configSmartRefreshLayout() {
        // Load more starts disabled; showUserMachineInfoList turns it on only after a page of at
        // least 10 items.
        mSmartRefreshLayout?.run {
            setEnableLoadMore(false) // 禁用 loadMore
            setEnableRefresh(true)
        }
    }
}
