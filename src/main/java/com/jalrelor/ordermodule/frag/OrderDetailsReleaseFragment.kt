/*
 * Shows the details of one published project and lets its owner start cancelling it. initView
 * reads the id and wires the button, and loadDetails clears the cached bean, shows loading and
 * sends the id to the presenter. showProjectDetails fills the views and caches the bean, which
 * buildShareBean and the cancel click later read. Order-action events only flag a refresh, and
 * setVisibleOrGone reloads once the fragment is shown again with that flag set.
 */
package com.jalrelor.ordermodule.frag

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.exception.NullArgumentException
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.ShareBean
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.ProjectDetailsBean
import com.jalrelor.ordermodule.mvp.presenter.impl.ProjectDetailsPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.view.LlReuseAddView
import com.jalrelor.toolslib.view.TextAddressSpanView
import com.jalrelor.toolslib.view.flow.FlowTextView
import com.evrirex.arouter.NavigationHelper
import order.view2.ProjectDetailsView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc: 发布需求 - 项目详情
 */
class OrderDetailsReleaseFragment : BaseMvpFragment<ProjectDetailsPresenter>(), ProjectDetailsView {
    /**
     * Filled from the "all_id" argument or by setOrderId. loadDetails throws when it is null,
     * while the cancel click just returns.
     */
    private var allId: String? = null
    /**
     * Last bean that was shown. loadDetails sets it to null, so while a load is in flight
     * buildShareBean returns null and the cancel button shows the cannot-cancel dialog.
     */
    private var projectDetails: ProjectDetailsBean? = null
    private val TAG = OrderDetailsReleaseFragment::class.java.simpleName

    companion object {
        /**
         * Stores the id under "all_id", the same key initView reads back.
         */
        fun newInstance(id: String): OrderDetailsReleaseFragment {
            val fragment = OrderDetailsReleaseFragment()
            val param = Bundle()
            param.putString("all_id", id)
            fragment.arguments = param

            return fragment
        }
    }

    override fun createPresenter(): ProjectDetailsPresenter {
        return ProjectDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_details_release
    }

    override fun initData() {
        loadDetails()
    }

    override fun regEvent(): Boolean = true

    override fun initView() {
        // Read before setClick so the click handler and loadDetails can see the id.
        allId = arguments?.getString("all_id")

        setClick()
    }

    /**
     * Runs on the main thread. It only marks the fragment for refresh and does not reload at once;
     * the reload happens in setVisibleOrGone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderActionEvent?) {
        if (event == null) {
            return
        }
        when (event.action) {
            "update_price_change_real",
            "cancelOrder",
            "confirm_project",
            "cancelProject",
            -> {
                setIsRefreashTag(true)
            }
        }
    }

    /**
     * The loading state is cleared even for a null bean. In that case the views keep their old
     * content and projectDetails stays null.
     */
    override fun showProjectDetails(bean: ProjectDetailsBean?) {
        showNetLoadSuccess()

        if (bean == null) {
            return
        }
        projectDetails = bean

        val itemsMsg = bean.itemsMsg

        requireView().findViewById<TextView>(R.id.orderDetailsSerial).text = itemsMsg.itemsCode
        requireView().findViewById<TextView>(R.id.orderDetailsStatus).text = itemsMsg.statusName
        updateStatusBackground(itemsMsg.status, itemsMsg.days)

        val payType = itemsMsg.payType
        // Type "1" shows the amount beside the name, for example amount 200 gives "¥200". Any
        // other type hides the amount and shows only the name.
        if ("1" == payType.type) {
            requireView().findViewById<TextView>(R.id.orderDetailsCostTitle).text = payType.name
            requireView().findViewById<TextView>(R.id.orderDetailsCost).text = "¥${payType.amount}"
            requireView().findViewById<TextView>(R.id.orderDetailsCost).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.orderDetailsCostTitle).text = payType.name
            requireView().findViewById<TextView>(R.id.orderDetailsCost).visibility = View.GONE
        }

        // The row callback is set before setItemCount so each of the three rows is bound as it is
        // created.
        requireView().findViewById<LlReuseAddView>(R.id.orderDetailsDemandDesRoot).setOnAssignmentOperation { _, itemView, position ->
            bindItemMsg(itemsMsg, itemView, position)
        }
        requireView().findViewById<LlReuseAddView>(R.id.orderDetailsDemandDesRoot).setItemCount(3)

        val orderMap = bean.orderMap
        // One row per orderMap entry. An empty list produces no rows.
        requireView().findViewById<LlReuseAddView>(R.id.orderDetailsDemandRoot).setOnAssignmentOperation { _, itemView, position ->
            bindOrderMap(orderMap, itemView, position)
        }
        requireView().findViewById<LlReuseAddView>(R.id.orderDetailsDemandRoot).setItemCount(orderMap.size)

        //项目描述
        val itemsDesc = bean.itemsDesc
        // The description section is hidden when the object is null or its text is empty.
        if (itemsDesc != null && !TextUtils.isEmpty(itemsDesc.desc)) {
            requireView().findViewById<LinearLayout>(R.id.orderDetailsDesRoot).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.orderDetailsDes).text = itemsDesc.desc
        } else {
            requireView().findViewById<LinearLayout>(R.id.orderDetailsDesRoot).visibility = View.GONE
        }

        //关闭说明
        val closeMsg = bean.closeMsg
        // The close note follows the same rule, using cancelMsg.
        if (closeMsg != null && !TextUtils.isEmpty(closeMsg.cancelMsg)) {
            requireView().findViewById<LinearLayout>(R.id.orderDetailsCloseDes).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.orderDetailsClose).text = closeMsg.cancelMsg
        } else {
            requireView().findViewById<LinearLayout>(R.id.orderDetailsCloseDes).visibility = View.GONE
        }

        // The confirm prompt is only touched for pay type "1", where it shows at status 6. For
        // other types it keeps its current visibility.
        if (itemsMsg.payType?.type?.equals("1") == true) {
            requireView().findViewById<LinearLayout>(R.id.orderDetailsConfirmPrompt).visibility = if (itemsMsg.status == 6) View.VISIBLE else View.GONE
        }

        //状态为3到5时才显示按钮
        requireView().findViewById<TextView>(R.id.tvButton).visibility = if (itemsMsg.status !in 3..5) View.GONE else View.VISIBLE
    }

    override fun onProjectError(msg: String?, errorCode: Int?) {
        // Error code 7000035 posts an "order_delete" event carrying the message under "errorMsg",
        // then shows the empty page with the extra false argument. Every other code shows the
        // network-error page.
        if (errorCode == 7000035) {
            EventBus.getDefault().post(OrderActionEvent("order_delete", MapBuilder.of("errorMsg", msg)))
            showNetLoadEmpty(msg, R.mipmap.empty_seven, false)
        } else {
            showNetLoadEmpty(msg, R.mipmap.net_error)
        }
    }

    override fun setVisibleOrGone(status: Boolean) {
        super.setVisibleOrGone(status)

        // Reloads only when the view is inflated, a refresh has been flagged, and the fragment is
        // becoming visible.
        if (view?.findViewById<TextView>(R.id.orderDetailsSerial) != null && mIsRefreashTag && status) {
            loadDetails()
        }
    }

    /**
     * 创建分享的数据
     */
    fun buildShareBean(): ShareBean? {
        // Built only from the cached bean, so it is null before a load succeeds or when the bean
        // has no share data.
        val share = projectDetails?.share
        if (share != null) {
            val shareBean = ShareBean()
            shareBean.content = share.content
            shareBean.title = share.title
            shareBean.webUrl = share.url

            return shareBean
        }

        return null
    }

    override fun onRetryData() {
        super.onRetryData()
        // A retry requests the details again with the same id.
        loadDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only replaces the id. Nothing reloads until loadDetails runs.
     */
    fun setOrderId(orderId: String?) {
        allId = orderId
    }

    private fun loadDetails() {
        // A missing id throws instead of sending an empty request.
        val orderId = allId ?: throw NullArgumentException()

        projectDetails = null
        showNetLoading()
        mPresenter.removeMachine(orderId)

        // The refresh flag is cleared after the request is issued. An event arriving afterwards
        // sets it again.
        mIsRefreashTag = false
    }

    /**
     * 绑定项目概述, 工期等
     */
    private fun bindItemMsg(itemMsg: ProjectDetailsBean.ItemsMsgBean, itemView: View, position: Int) {
        // Position 0 is the period and 1 is the address, shown in a TextAddressSpanView. Any other
        // position shows the created time, which with the count of 3 means position 2.
        when (position) {
            0 -> {
                itemView.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "项目周期："
                itemView.findViewById<TextView>(R.id.itemOrderSerial).text = itemMsg.itemsDate
            }
            1 -> {
                itemView.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "工作地址："
                itemView.findViewById<TextAddressSpanView>(R.id.itemOrderSerial).text = itemMsg.address
            }
            else -> {
                itemView.findViewById<TextView>(R.id.itemOrderSerialTitle).text = "发布时间："
                itemView.findViewById<TextView>(R.id.itemOrderSerial).text = itemMsg.createdTime
            }
        }
    }

    /**
     * 绑定属性
     */
    private fun bindOrderMap(orderMap: List<ProjectDetailsBean.OrderMapBean>, itemView: View, position: Int) {
        // Indexes the list directly. This stays in range because the item count was set to
        // orderMap.size.
        val mapBean = orderMap[position]
        itemView.findViewById<TextView>(R.id.dynamic_demand_title).text = mapBean.typeName
        itemView.findViewById<FlowTextView>(R.id.flowTextView).setTexts(mapBean.orderInfoList)
    }

    private fun setClick() {
        requireView().findViewById<TextView>(R.id.tvButton).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)

                // If lastViewId is still -1 after the guard's onClick, the click is dropped.
                if (lastViewId == -1) {
                    return
                }

                val orderId = allId ?: return
                val projectDetails = projectDetails
                // Details that are not loaded count as not cancellable, so the user gets the same
                // dialog either way.
                if (projectDetails == null || !projectDetails.isCanCancel) {
                    CommonDialog.CommonDialogBuilder().apply {
                        setTitleVisible(true)
                        setTitle("订单不能取消了，如需取消请联系客服处理。")

                        setContentVisible(false)
                        setLeftVisible(false)
                        setRightVisible(true)
                        setRightText("我知道了")

                        createForFragment(this@OrderDetailsReleaseFragment).showDialog("no_cancel")
                    }

                    return
                }

                // The id travels as JSON in "edit_user_parameter", tagged with this fragment's
                // name in "edit_user". Pay type "2" asks for a reason with an empty note, while
                // other types show the refund notice.
                val jsonObject = JSONObject()
                jsonObject["itemsId"] = orderId
                NavigationHelper.startActivityWithBundle(
                    requireActivity(), "/publish/EditDesActivity", BundleUtils.bundleOf(
                        "title", "取消订单",
                        "des_title", if (projectDetails.itemsMsg?.payType?.type == "2") "请填写取消原因" else "温馨提示",
                        "des", if (projectDetails.itemsMsg?.payType?.type == "2") "" else "订单取消后，平台会在2小时内退款到您支付的账户。",
                        "button_name", "提交",
                        "edit_hidden", "取消原因：",
                        "edit_user", "OrderDetailsReleaseFragment",
                        "edit_user_parameter", JSON.toJSONString(jsonObject)
                    )
                )
            }
        })
    }

    /**
     * 更新背景色
     */
    private fun updateStatusBackground(status: Int, days: Int) {
        val statusView = requireView().findViewById<TextView>(R.id.orderDetailsStatus)

        // Statuses -1 to 2 and any unknown status use the aaaaaa drawable. Status 4 uses e64338
        // only when days is 3 or less: days 2 gives e64338, while days 5 falls back to aaaaaa.
        when (status) {
            -1,
            0,
            1,
            2,
            -> statusView.setBackgroundResource(R.drawable.corners_aaaaaa_solid3)
            3 -> statusView.setBackgroundResource(R.drawable.corners_f99724_solid3)
            4 -> {
                if (days <= 3) {
                    statusView.setBackgroundResource(R.drawable.corners_e64338_solid3)
                } else {
                    statusView.setBackgroundResource(R.drawable.corners_aaaaaa_solid3)
                }
            }
            5 -> statusView.setBackgroundResource(R.drawable.corners_01ad65_solid3)
            6 -> statusView.setBackgroundResource(R.drawable.corners_0a7efc_solid3)
            else -> statusView.setBackgroundResource(R.drawable.corners_aaaaaa_solid3)
        }
    }
}
