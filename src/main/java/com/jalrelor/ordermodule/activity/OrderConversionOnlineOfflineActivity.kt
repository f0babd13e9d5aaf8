/*
 * Shows a screen where the user enters a price for an order and submits it, with an optional panel
 * about the order's contact person, description and pictures. initView reads the order id, wires
 * the price field and submit button, installs an empty picture adapter, then shows a loading layer
 * and calls the presenter. The ChangeOnlineView callbacks fill the panel and the price field, or
 * show an error. A successful save opens a follow-up page with request code 10001, and an OK
 * result from it posts an OrderActionEvent and closes this screen.
 */
package com.jalrelor.ordermodule.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.OrderActionEvent
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.ordermodule.R
import com.jalrelor.ordermodule.adapter.OrderEquipmentAdapter
import com.jalrelor.ordermodule.bean.ChangeOnlineDetailBean
import com.jalrelor.ordermodule.bean.ChangeOnlineSaveBean
import com.jalrelor.ordermodule.bean.ItemPicturesBean
import com.jalrelor.ordermodule.mvp.presenter.impl.ChangeOnlinePresenter
import order.view2.ChangeOnlineView
import kotlinx.android.synthetic.main.activity_order_conversion_online_offline.*
import app.listeners.ClickGuardListener
import net.evrirex.custom.component.SubmitButton
import org.greenrobot.eventbus.EventBus
import app.util.KeyboardUtils
import app.util.MapBuilder

@Route(path = "/ordermodule/OrderConversionOnlineOfflineActivity")
class OrderConversionOnlineOfflineActivity : BaseStateBarActivity<ChangeOnlinePresenter>(), ChangeOnlineView {
    /**
     * Set only by readOrderIdExtra and later read by loadOrderDetail, doPay, onChangeOnlineSaved
     * and finishAfterConversion, so it must be assigned before any of them runs.
     */
    private lateinit var orderId: String
    /**
     * Mirrors the price field's focus through the listener set in setClick, so a tap on the cursor
     * area requests focus only when the field lacks it.
     */
    private var priceFocused = false

    override fun getLayoutId(): Int = R.layout.activity_order_conversion_online_offline

    override fun createPresenter(): ChangeOnlinePresenter = ChangeOnlinePresenter()

    /**
     * Order matters: orderId must be set before loadOrderDetail reads it, and the picture adapter
     * must exist before bindBasicMsg casts it.
     */
    override fun initView() {
        readOrderIdExtra()
        setClick()
        configRecyclerView()
        loadOrderDetail()
    }

    override fun onChangeOnlineSaved(bean: ChangeOnlineSaveBean) {
        showNetLoadSuccess()
        // Passes changeId and itemsId from the save result with the current orderId, under request
        // code 10001, which onActivityResult matches to finish this screen.
        ServiceRegistry.activityBridge.startPage(
            this,
            10001,
            MapBuilder.mapOf(
                "changeId", bean.changeId,
                "orderId", orderId,
                "itemsId", bean.itemsId
            ),
            8
        )
    }

    override fun showChangeOnlineDetail(bean: ChangeOnlineDetailBean) {
        showNetLoadSuccess()
        // showOrderViews runs first and the bind methods then hide the parts that have no data, so
        // reversing this order would leave empty views visible.
        if (hasDetailData(bean.basicMsg, bean.contactWay)) {
            showOrderViews()
            bindContactWay(bean.contactWay)
            bindBasicMsg(bean.basicMsg)
        } else {
            hideOrderViews()
        }
        // The amount goes through toInt() so the field holds a whole number, and the cursor is
        // placed after its last digit; setting the text also runs the leading-zero filter in
        // setClick.
        val money = bean.money.toInt().toString()
        findViewById<AppCompatEditText>(R.id.mPriceEditView).setText(money)
        findViewById<AppCompatEditText>(R.id.mPriceEditView).setSelection(money.length)
    }

    override fun showDetailError(msg: String?) {
        showNetLoadEmpty(msg, R.mipmap.net_error)
    }

    override fun showSaveError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the page started in onChangeOnlineSaved closes the screen; a
        // cancel or any other request code leaves it open.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            finishAfterConversion()
        }
    }

    /**
     * Reloads with the default arguments, so the loading layer comes back on a white background.
     */
    override fun onRetryData() {
        super.onRetryData()
        loadOrderDetail()
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard when the screen stops, so it does not stay open over the next
        // page.
        if (findViewById<AppCompatEditText>(R.id.mPriceEditView) != null) {
            KeyboardUtils.hideKeyboard(
                findViewById<AppCompatEditText>(R.id.mPriceEditView), findViewById<AppCompatEditText>(
                    R.id.mPriceEditView
                ).context
            )
        }
    }

    /**
     * With the defaults the loading layer is shown on white; the background is transparent only
     * when isShowBg is false. When isShowLoading is false, the presenter is still called but no
     * loading layer is shown.
     */
    private fun loadOrderDetail(isShowLoading: Boolean = true, isShowBg: Boolean = true) {
        if (isShowLoading) {
            showNetLoading()
            setNetLoadingBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    if (isShowBg) R.color.white else R.color.transparent,
                    null
                )
            )
        }
        mPresenter.cancel(orderId)
    }

    /**
     * Each optional part is hidden first and shown again only when it has content, so a blank or
     * whitespace-only intro or an empty picture list stays hidden.
     */
    fun bindBasicMsg(bean: ChangeOnlineDetailBean.BasicMsgBean) {
        mOrderTypeContentView.text = bean.basicInfo
        mOrderDescribeView.visibility = View.GONE
        val intro = bean.intro
        if (intro != null && intro.trim().isNotEmpty()) {
            mOrderDescribeView.visibility = View.VISIBLE
            mOrderDescribeView.text = intro
        }
        mOrderPicRecyclerView.visibility = View.GONE
        if (bean.pictures != null && bean.pictures.size > 0) {
            mOrderPicRecyclerView.visibility = View.VISIBLE
            // Works only after configRecyclerView has set the adapter; replaceData swaps the
            // pictures into that adapter, so the click handler from createPictureAdapter sees the
            // new list.
            val pictureAdapter = mOrderPicRecyclerView.adapter as BaseQuickAdapter<ItemPicturesBean, *>
            pictureAdapter.replaceData(bean.pictures)
        }
    }

    fun bindContactWay(bean: ChangeOnlineDetailBean.ContactWayBean) {
        val images = bean.headImg
        GlideUtils.loadImageWithPlaceholderAndError(
            this,
            images,
            mOrderPeopleHeadView,
            R.mipmap.icon_head,
            R.mipmap.icon_head
        )
        // Rating and comment views are hidden and the bar reset to 0 first, so a grade of 0 or a
        // null discuss leaves them hidden; a grade of 4.5 would show as "4.5分" with the bar at
        // 4.5.
        mOrderPeopleRatingNumView.visibility = View.GONE
        mOrderPeopleCommentsNumView.visibility = View.GONE
        mOrderPeopleRatingBar.setStar(0f)
        val grade = bean.grade
        if (grade > 0f) {
            mOrderPeopleRatingNumView.visibility = View.VISIBLE
            mOrderPeopleRatingNumView.text = "${grade.toString()}分"
            mOrderPeopleRatingBar.setStar(grade)
        }
        val discuss = bean.discuss
        if (discuss != null) {
            mOrderPeopleCommentsNumView.visibility = View.VISIBLE
            mOrderPeopleCommentsNumView.text = "$discuss" + "条"
        }
        mOrderPeopleNameView.text = bean.realName
        mOrderPeopleRealNameStatusView.visibility = View.GONE
        val realNameStatus = bean.realNameStatus
        if (realNameStatus != null) {
            mOrderPeopleRealNameStatusView.visibility = View.VISIBLE
            mOrderPeopleRealNameStatusView.text = realNameStatus
        }
    }

    private fun setClick() {
        findViewById<View>(R.id.mPriceEditViewCursor).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The rest of the handler runs only when the base listener has left lastViewId
                // above zero.
                if (lastViewId <= 0) return
                if (!priceFocused) {
                    findViewById<AppCompatEditText>(R.id.mPriceEditView).requestFocus()
                }
                KeyboardUtils.showKeyboard(
                    findViewById<AppCompatEditText>(R.id.mPriceEditView),
                    findViewById<AppCompatEditText>(R.id.mPriceEditView).context
                )
            }
        })
        findViewById<AppCompatEditText>(R.id.mPriceEditView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each pass removes one leading '0', and the loop allows as many passes as the text is
            // long, which is enough to strip every leading zero: "007" becomes "7", and "000"
            // becomes empty, which shows the hint again.
            override fun afterTextChanged(s: Editable?) {
                // strip leading zeros, at most as many as the original length
                if (s != null) {
                    for (i in 0 until s.length) {
                        if (s.startsWith('0')) {
                            s.delete(0, 1)
                        } else {
                            break
                        }
                    }
                }
                if ((s?.isNotEmpty())!!) {
                    findViewById<AppCompatTextView>(R.id.mPriceEditViewHint).visibility = View.GONE
                } else {
                    findViewById<AppCompatTextView>(R.id.mPriceEditViewHint).visibility = View.VISIBLE
                }
                // Called after every edit so the submit button re-checks its state against the
                // condition set below.
                findViewById<SubmitButton>(R.id.pay).updateState()
            }
        })
        findViewById<AppCompatEditText>(R.id.mPriceEditView).setOnFocusChangeListener { v, hasFocus -> priceFocused = hasFocus }
        // The submit button's condition is simply a non-empty price text.
        findViewById<SubmitButton>(R.id.pay).setConditionListener { findViewById<AppCompatEditText>(R.id.mPriceEditView).text.toString().isNotEmpty() }
        findViewById<SubmitButton>(R.id.pay).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The same guard as on the cursor area: the keyboard is hidden and doPay runs only
                // when lastViewId is above zero.
                if (lastViewId <= 0) return
                if (findViewById<AppCompatEditText>(R.id.mPriceEditView) != null) {
                    KeyboardUtils.hideKeyboard(findViewById<AppCompatEditText>(R.id.mPriceEditView), findViewById<AppCompatEditText>(
                        R.id.mPriceEditView
                    ).context)
                }
                doPay()
            }
        })
    }

    //图片适配器
    private fun createPictureAdapter(pictures: List<ItemPicturesBean>): BaseQuickAdapter<ItemPicturesBean, *> {
        val pictureAdapter = OrderEquipmentAdapter(pictures, this)
        pictureAdapter.setOnItemClickListener { _, view, position ->
            val list = ArrayList<MutableMap<String, String>>()
            // Reads the adapter's current data at click time, so the popup gets every picture with
            // null or empty paths sent as "", plus the tapped position.
            pictureAdapter.data.forEach {
                val map = HashMap<String, String>()
                map["url"] = if (!it.path.isNullOrEmpty()) it.path else ""
                map["smallUrl"] = if (!it.smallPath.isNullOrEmpty()) it.smallPath else ""
                list.add(map)
            }
            ServiceRegistry.activityBridge.showPopup(view, list, position)
        }
        return pictureAdapter
    }

    private fun configRecyclerView() {
        findViewById<RecyclerView>(R.id.mOrderPicRecyclerView).adapter = createPictureAdapter(arrayListOf())
    }

    /**
     * An empty price stops here with a toast. Otherwise a transparent loading layer covers the
     * screen and the text is passed to the presenter as a float; showSaveError or
     * onChangeOnlineSaved clears the layer.
     */
    private fun doPay() {
        val priceText = findViewById<AppCompatEditText>(R.id.mPriceEditView).text.toString()
        if (TextUtils.isEmpty(priceText)) {
            ToastUtils.showGrayMessage("请输入价格")
            return
        }
        setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
        showNetLoading()
        mPresenter.pay(orderId, priceText.toFloat())
    }

    /**
     * The order panel is shown only when both the basic message and the contact way are present;
     * if either is null the whole panel is hidden.
     */
    private fun hasDetailData(
        basicMsg: ChangeOnlineDetailBean.BasicMsgBean?,
        contactWay: ChangeOnlineDetailBean.ContactWayBean?
    ): Boolean {
        if (basicMsg == null) {
            return false
        }
        if (contactWay == null) {
            return false
        }
        return true
    }

    /**
     * Hides every view of the order panel, including its background and bottom section, as the
     * counterpart of showOrderViews.
     */
    private fun hideOrderViews() {
        module_bg_two.visibility = View.GONE
        order_details_title.visibility = View.GONE
        mOrderPeopleHeadView.visibility = View.GONE
        mOrderPeopleNameView.visibility = View.GONE
        mOrderPeopleRealNameStatusView.visibility = View.GONE
        mOrderPeopleRatingBar.visibility = View.GONE
        mOrderPeopleRatingNumView.visibility = View.GONE
        mOrderPeopleCommentsNumView.visibility = View.GONE
        mOrderTypeContentView.visibility = View.GONE
        mOrderPicRecyclerView.visibility = View.GONE
        mOrderDescribeView.visibility = View.GONE
        module_two_bottom.visibility = View.GONE
    }

    /**
     * Shows the whole panel; the bind methods called after it hide any parts that have no data.
     */
    private fun showOrderViews() {
        module_bg_two.visibility = View.VISIBLE
        order_details_title.visibility = View.VISIBLE
        mOrderPeopleHeadView.visibility = View.VISIBLE
        mOrderPeopleNameView.visibility = View.VISIBLE
        mOrderPeopleRealNameStatusView.visibility = View.VISIBLE
        mOrderPeopleRatingBar.visibility = View.VISIBLE
        mOrderPeopleRatingNumView.visibility = View.VISIBLE
        mOrderPeopleCommentsNumView.visibility = View.VISIBLE
        mOrderTypeContentView.visibility = View.VISIBLE
        mOrderPicRecyclerView.visibility = View.VISIBLE
        mOrderDescribeView.visibility = View.VISIBLE
        module_two_bottom.visibility = View.VISIBLE
    }

    /**
     * The event carries the order id and the intent's project_id extra. The only caller uses the
     * default, so no toast is shown before finish.
     */
    private fun finishAfterConversion(isShowToast: Boolean = false) {
        EventBus.getDefault().post(OrderActionEvent("order_offline_to_online", MapBuilder.mapOf(
            "orderId", orderId,
            "itemsId", intent.getStringExtra("project_id")
        )))
        if (isShowToast) {
            ToastUtils.showGrayMessage("提交成功")
        }
        finish()
    }

    private fun readOrderIdExtra() {
        // A missing extra becomes an empty string, which is then passed on to the presenter calls.
        orderId = intent.getStringExtra(ORDER_ID_EXTRA).orEmpty()
    }

    companion object {
        /**
         * The intent extra key that readOrderIdExtra reads the order id from.
         */
        const val ORDER_ID_EXTRA = "order_id"
    }
}
