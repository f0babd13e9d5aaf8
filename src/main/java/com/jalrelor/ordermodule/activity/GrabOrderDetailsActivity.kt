/*
 * Shows the details of one grab order, identified by the "orderId" intent extra, and lets the user
 * grab it. initView checks the id, wires the click handlers and asks the presenter to load the
 * detail. The presenter answers through showGrabOrderDetails, which caches the bean that the grab
 * and map buttons later read. Grabbing goes through a confirmation dialog whose callback,
 * onSubmitGrab, calls the presenter again. The outcome comes back through onGrabOrderResult or
 * onGrabOrderError, and the result dialog's button tags decide whether the page closes.
 */
package com.jalrelor.ordermodule.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.bean.DialogBean
import com.jalrelor.common.dialog.CommonDialog2
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.bean.GrabOrderDetailsBean
import com.jalrelor.ordermodule.mvp.presenter.impl.OrderDetailPresenterImpl
import com.jalrelor.ordermodule.ui_auxiliary.GrabOrderDialogs
import com.jalrelor.toolslib.view.CustomImageView
import com.jalrelor.toolslib.view.flow.FlowTextView
import display.DensityUtils
import imageurl.ImageUrls
import bridge.Router
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.RatingBar
import order.view2.GrabOrderDetailView
import com.evrirex.arouter.NavigationHelper

/**
 * Description:抢单详情
 */
class GrabOrderDetailsActivity : BaseStateBarActivity<OrderDetailPresenterImpl>(),
    GrabOrderDetailView {
    /**
     * Stays -1 until hasValidOrderId copies the intent extra in, and -1 also marks the id as
     * missing.
     */
    private var orderId: Long = -1
    /**
     * Null until showGrabOrderDetails receives a non-null bean, so the grab and navigation buttons
     * do nothing before the first successful load.
     */
    private var bean: GrabOrderDetailsBean? = null
    override fun getLayoutId() = R.layout.activity_grab_order_details

    override fun createPresenter() = OrderDetailPresenterImpl()
    override fun initView() {
        // Without an id there is nothing to load, so the page closes before any handler is wired
        // or request sent.
        if (!hasValidOrderId()) {
            finish()
            return
        }
        setClick()
        request(true)
    }

    /**
     * Starts empty and is only filled by onGrabOrderError for code 600127; once it is filled, the
     * next retry closes the page instead of reloading.
     */
    private var errorMessage: String? =""
    override fun onRetryData() {
        super.onRetryData()
        // Example: after error 600127 the retry text is replaced, so pressing retry shows the
        // stored message and finishes; with an empty message the detail is simply requested again.
        if (!TextUtils.isEmpty(errorMessage)) {
            showNetErrorMsg(errorMessage)
            finish()
            return
        }
        request(true)
    }

    private fun request(showLoading: Boolean) {
        if (showLoading) showNetLoading()
        mPresenter.loadDetail(orderId)
    }

    private fun setClick() {
        // Opens OrderActivity by its route path; pageIndex 0 and pageChildIndex -1 map there to
        // main tab 0 and child tab 0.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener(object:ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
              // Proceeds only when lastViewId from ClickGuardListener is positive; every click
              // handler in this module repeats the same guard.
              if(lastViewId<=0)return
                NavigationHelper.startActionFromContextWithBundle(getContext(),
                    "/ordermodule/OrderActivtiy",
                    BundleUtils.bundleOf("pageIndex", 0, "pageChildIndex", -1))
            }

        })
        findViewById<TextView>(R.id.grab).setOnClickListener(object:ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                if(lastViewId<=0)return
                // Reads the cached detail, so a click before the first successful load is ignored.
                val bean = bean ?: return
                val itemsMsg = bean.itemsMsg
                // The prompt gets onSubmitGrab as its callback, so confirming the dialog is what
                // sends the grab request.
                GrabOrderDialogs().showGrabOrderPrompt(
                    getContext(),
                    itemsMsg.typeName,
                    itemsMsg.orderInfoList,
                    itemsMsg.itemsDate,
                    itemsMsg.address,
                    itemsMsg.method,
                    itemsMsg.id.toLong(),
                    itemsMsg.itemsType,
                    itemsMsg.income,
                    bean.itemsDesc?.desc,
                    this@GrabOrderDetailsActivity::onSubmitGrab
                )
            }

        })
        findViewById<AppCompatImageView>(R.id.addressNavigation).setOnClickListener(object:ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                if(lastViewId<=0)return
                val bean = bean ?: return
                bean.itemsMsg?.let {
                    Router.openMap(this@GrabOrderDetailsActivity, it.address, it.lat, it.lon)
                }
            }

        })
    }

    /**
     * A null bean switches to the empty state and leaves any previously cached bean untouched.
     */
    override fun showGrabOrderDetails(bean: GrabOrderDetailsBean?) {
        if (bean == null) {
            showNetLoadEmpty("没有找到", R.mipmap.empty_one)
            return
        }
        this.bean = bean
        val details = bean.itemsMsg
        findViewById<TextView>(R.id.price).text = details.income
        findViewById<TextView>(R.id.address).text = details.address
        findViewById<TextView>(R.id.time).text = details.itemsDate
        findViewById<TextView>(R.id.moduleType).text = details.typeName
        findViewById<FlowTextView>(R.id.flowTextView).setTexts(details.orderInfoList)
        findViewById<TextView>(R.id.reportStatus).text = "(${details.transactionTypeName})"
        // The send-type row appears only when itemsType is 3 and method is non-empty; for example,
        // itemsType 3 with an empty method hides it.
        if(details.itemsType==3&&!TextUtils.isEmpty(details.method)) {
            findViewById<Group>(R.id.sendTypeGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sendType).text = details.method
        }else{
            findViewById<Group>(R.id.sendTypeGroup).visibility = View.GONE
        }
        findViewById<TextView>(R.id.describe).text = bean.itemsDesc.desc
        val contactWay = bean.contactWay
        // The contact block needs a non-null contactWay with a non-empty name; otherwise the whole
        // group is hidden.
        if (contactWay != null && !TextUtils.isEmpty(contactWay.name)) {
            findViewById<Group>(R.id.grabOrderPeopleGroup).visibility = View.VISIBLE
            findViewById<TextView>(R.id.grabOrderPeopleName).text = contactWay.name
            findViewById<RatingBar>(R.id.grabOrderPeopleStar).setStar(contactWay.grade.toFloat())
            findViewById<TextView>(R.id.grabOrderPeopleContent).text =
                contactWay.gradeName + " " + contactWay.assessName
            // The avatar URL is requested at the pixel height of 46dp on this screen, with the
            // default head image as both placeholder and error image.
            GlideUtils.loadImageWithOptions(
                getContext(),
                ImageUrls.getHeightUrl(DensityUtils.dpToPx(this, 46f), contactWay.headImg),
                findViewById<CustomImageView>(R.id.grabOrderPeople),
                R.mipmap.icon_head,
                R.mipmap.icon_head
            )
            // The real-name label is written only for a non-null status, so a null status leaves
            // the view's current text.
            contactWay.realNameStatus?.let {
                findViewById<TextView>(R.id.grabOrderPeopleRealName).text =
                    "($it)"
            }
        } else {
            findViewById<Group>(R.id.grabOrderPeopleGroup).visibility = View.GONE
        }
        // transactionType 2 gets one background drawable, and every other value gets the other.
        findViewById<TextView>(R.id.grab).setBackgroundResource(
            if (details.transactionType == 2) R.drawable.corners_ff9756_solid60
            else R.drawable.corners_06b879_solid60
        )
        showNetLoadSuccess()
    }

    /**
     * Called by the grab prompt with the order id and type; the loading overlay is made
     * transparent so the details stay visible beneath it.
     */
    private fun onSubmitGrab(id: Long, type: Int) {
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
        showNetLoading()
        mPresenter.loadItems(id, type)
    }

    /**
     * Grab and cancel results both end in the same result dialog, which takes income and order
     * code from the cached bean.
     */
    override fun onGrabOrderResult(id: Long, resp: BaseResp<Any>) {
        showNetLoadSuccess()
        showResultDialog(resp)
    }

    /**
     * Every error shows its message, but only code 600127 stores it and relabels the retry button,
     * which makes onRetryData close the page.
     */
    override fun onGrabOrderError(errcode: Int, errorMessage: String?) {
        showNetErrorMsg(errorMessage)
        if (errcode == 600127) {
            this.errorMessage=errorMessage
            showNetLoadSetRetryText("关闭")
        }
    }

    override fun onCancelGrabResult(id: Long, resp: BaseResp<Any>) {
        showNetLoadSuccess()
        showResultDialog(resp)
    }

    private fun hasValidOrderId(): Boolean {
        // The current -1 is passed as the default, so a missing extra keeps -1 and the check
        // fails.
        orderId = intent.getLongExtra("orderId", orderId)
        return orderId != -1L
    }

    private fun showResultDialog(
        resp: BaseResp<Any>,
    ) {
        val context = getContext() ?: return
        val dialogs = GrabOrderDialogs()
        val bean = bean
        val income = bean?.itemsMsg?.income
        val orderCode = bean?.itemsMsg?.orderCode
        // Both buttons send their tag to handleDialogTag, so whether the page closes depends on
        // the tag, not on which button was pressed.
        dialogs.handleGrabResult(income, orderCode, resp, context,
            object : CommonDialog2.DialogClickListener {
                override fun onPositiveClick(button: DialogBean.DialogButton?) {
                    handleDialogTag(button?.tag)
                }

                override fun onNegtiveClick(button: DialogBean.DialogButton?) {
                    handleDialogTag(button?.tag)
                }
            }){
        }
    }

    private fun handleDialogTag(tag: Any?) {
        // Only the Int tags 600133, 600127, 600143 and 600139 finish the activity; any other
        // value, or a non-Int tag, leaves the page open.
        if (tag == null) return
        if (tag is Int) {
            when (tag) {
                600133 -> finish()
                600127 -> finish()
                600143, 600139 -> finish()
            }
        }
    }
}
