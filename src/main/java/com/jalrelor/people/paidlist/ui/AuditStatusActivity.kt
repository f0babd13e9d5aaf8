/*
 * Shows the audit status and order details of one paid listing, identified by the order id that
 * ARouter injects from the launching intent. initView sets the default in-progress state, wires
 * the click handlers and starts the detail request; the presenter then calls showCompanyDetail or
 * onPayFailed. showCompanyDetail fills the views and stores ids in view tags. The edit, copy and
 * bidding-history handlers read those tags, so they do nothing until details have loaded. A
 * StateEvent with state 1 only sets isRefresh, and the next onRestart reloads once and clears the
 * flag.
 */
package com.jalrelor.people.paidlist.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.StateEvent
import com.jalrelor.common.utils.GlideUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.toolslib.dialog.CommonDialog
import app.listeners.ClickGuardListener
import display.IntentUtils
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.plm_activity_audit_status.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmField

@Route(path = "/paidList/AuditStatus")
class AuditStatusActivity : BasePaidListActivity() {
    companion object {
        /**
         * Used as the router name for orderId and as the extra key passed to
         * EnterpriseEditDescriptionActivity.
         */
        const val ORDER_ID_KEY = "orderId"

    }

    /**
     * Set by ARouter.inject in initView; if it is still null, request() closes the activity
     * instead of loading.
     */
    @JvmField
    @Autowired(name = ORDER_ID_KEY)
    var orderId: String? = null

    // 是否要刷新
    private var isRefresh = false

    //进行中，已驳回，审核通过
    private val ONGOING = 1
    /**
     * ONGOING, REJECTED and THROUGH are screen-local codes for status(); showCompanyDetail maps
     * the server's auditStatus onto them.
     */
    private val REJECTED = 2
    private val THROUGH = 3

    /**
     * 请求
     */
    private fun request(isShowLoading: Boolean) {


        // 显示加载网络框
        if (isShowLoading) {
            // The back icon is tinted dark while the loading view shows; a successful detail load
            // tints it white again.
            showNetLoading()
            tintBackButton(R.color.color_333333)
        }

        // The property is a mutable var, so a local copy is needed to get a stable non-null value
        // after the check.
        val orderId = this.orderId
        if (orderId == null) {
            // 关闭
            finish()
            return
        }

        // 请求详情
        mPresenter.loadCompanyDetails(isShowLoading, orderId)
    }

    /**
     * 点击事件
     */
    private fun setClick() {
        // 返回
        back.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Runs only when lastViewId, as left by super.onClick of the guard, is positive;
                // the other guarded handlers use the same check.
                if (lastViewId <= 0) {
                    return
                }

                finish()
            }

        })

        // 拨打客服电话
        callBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }

                // 弹出框
                CommonDialog.CommonDialogBuilder()
                        .setLeftVisible(true)
                        .setRightVisible(true)
                        .setContentVisible(true)
                        .setTitleVisible(false)
                        .setContent("拨打客服电话")
                        .setRightListener { dialog ->

                            // 打电话
                            IntentUtils.dialPhone(this@AuditStatusActivity, "400-000-0000")


                        }
                        .createForActivity(this@AuditStatusActivity)
                        .showWithTag("call_customer_service")
            }

        })

        // 去编辑
        editBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // The tag holds biddingCompanyInfoId, set by showCompanyDetail, so a tap before
                // details load does nothing.
                val tag = v?.tag

                if (tag == null) {
                    return
                }
                // The cast works because showCompanyDetail always stores the id through
                // toString().
                startActivity(Intent(this@AuditStatusActivity, EnterpriseEditDescriptionActivity::class.java).also {
                    it.putExtra(ORDER_ID_KEY, tag as String)
                })

            }

        })

        // 复制编号
        orderCodeCopy.setOnClickListener(object : View.OnClickListener {
            // This is a plain listener with no lastViewId check, so every tap copies again and
            // shows the toast.
            override fun onClick(v: View?) {

                // Holds payCode from the last detail load; null before loading or when the bean
                // had no payCode.
                val tag = orderCodeCopy.tag

                if (tag == null) {
                    return
                }
                IntentUtils.copyToClipboard(this@AuditStatusActivity, tag as String)
                ToastUtils.showGrayMessage("复制成功")
            }

        })

        // 竞价历史
        competitionPriceHistory.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // Holds bean.id as a string, which BiddingRecordActivity receives as its source
                // id.
                val tag = v?.tag
                if (tag == null) {
                    return
                }
                startActivity(Intent(this@AuditStatusActivity, BiddingRecordActivity::class.java).also {
                    it.putExtra(BiddingRecordActivity.ID_KEY, tag as String)
                })

            }

        })

    }

    /**
     * 添加间隔符
     */
    private fun addNext(stringBuilder: StringBuilder) {
        // Adds a newline only when text already exists, so entries are separated but the first has
        // no leading break. For example, "A" followed by a type entry gives "A\n置顶分类：B".
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.append("\n")
        }
    }

    /**
     * 状态
     */
    private fun status(status: Int) {
        // Each branch sets the reason visibility, label, icon and banner background, and only
        // REJECTED shows the rejection reason. A value matching no constant leaves the views
        // unchanged.
        if (status == ONGOING) {
            // 进行中

            rejectedWhy.visibility = View.GONE
            statusView.text = "审核中"
            this.status.setImageResource(R.mipmap.ico_company_audit_status_ongoing)
            titleBg.setBackgroundResource(R.drawable.corners_ff6600_bl_br_solid10)
        } else if (status == REJECTED) {
            // 已驳回


            rejectedWhy.visibility = View.VISIBLE
            statusView.text = "已驳回"
            this.status.setImageResource(R.mipmap.ico_company_audit_status_rejected)
            titleBg.setBackgroundResource(R.drawable.corners_ff6600_bl_br_solid10)
        } else if (status == THROUGH) {
            // 审核通过


            rejectedWhy.visibility = View.GONE
            statusView.text = "审核通过"
            this.status.setImageResource(R.mipmap.ico_company_audit_status_through)
            titleBg.setBackgroundResource(R.drawable.corners_009900_bl_br_solid10)
        }
    }

    /**
     * Tints the current back drawable with the given color resource and sets it back on the same
     * view.
     */
    private fun tintBackButton(color: Int) {
        val imageView = back
        val drawable = back.drawable

        // 修改颜色
        drawable.setTint(ResourcesCompat.getColor(resources, color, null))

        imageView.setImageDrawable(drawable)
    }

    /**
     * 显示商家详情
     */
    override fun showCompanyDetail(isShowLoading: Boolean, bean: CompanyBean?) {

        // Runs before the null check, so a null bean still leaves the loading view dismissed, with
        // the default in-progress state showing.
        showNetLoadSuccess()
        tintBackButton(R.color.white)


        if (bean != null) {

            // auditStatus 3 maps to THROUGH and 2 to REJECTED; any other value, including unknown
            // ones, shows as in progress.
            status(if (bean.auditStatus == 3) {
                // 审核通过
                THROUGH
            } else if (bean.auditStatus == 2) {
                // 驳回
                REJECTED
            } else {
                // 进行中
                ONGOING
            })



            // The image URL is built for src's current width.
            GlideUtils.loadImageWithPlaceholder(this, ImageUrls.getWidthUrl(src.width, bean.thum), src, R.mipmap.icon_placeholder)
            orderCode.text = bean.payCode
            orderTime.text = bean.createdTime
            allPrice.text = "￥${bean.originalMoney}"
            // The coin reduction is shown with a minus sign, between the original price and the
            // final price.
            code.text = "-￥${bean.coinReductionAmount}"
            price.text = "￥${bean.money}"
            // The bidding-history row shows only when the order has bidding records, and its click
            // handler needs the tag set below.
            competitionPriceHistoryGroup.visibility = if (bean.isBiddingRecord) View.VISIBLE else View.GONE
            rejectedWhy.text = "驳回原因\n${bean.refuseMsg}"


            // Builds one text block: the company name first, then each non-empty field on its own
            // line with its label; the description has no label.
            name.text = StringBuilder().also {
                // 公司名称
                it.append(bean.companyName)

                if (!TextUtils.isEmpty(bean.typeName)) {
                    // 分类
                    addNext(it)
                    it.append("置顶分类：")
                    it.append(bean.typeName)
                }

                if (!TextUtils.isEmpty(bean.ceilingPeriod)) {
                    // 置顶时长
                    addNext(it)
                    it.append("置顶期限：")
                    it.append(bean.ceilingPeriod)
                }

                if (!TextUtils.isEmpty(bean.content)) {
                    // 简介
                    addNext(it)
                    it.append(bean.content)
                }


                if (!TextUtils.isEmpty(bean.contactNumber)) {
                    // 联系方式
                    addNext(it)
                    it.append("联系电话：")
                    it.append(bean.contactNumber)
                }

                if (!TextUtils.isEmpty(bean.areaName)) {
                    // 地区
                    addNext(it)
                    it.append("置顶城市：")
                    it.append(bean.areaName)
                }


            }.toString()

            // Payment type 4 hides the copy button, but the tag is still set below.
            orderCodeCopy.visibility = if (bean.paymentType == 4) {
                View.GONE
            } else {
                View.VISIBLE
            }
            orderCodeCopy.tag = bean.payCode

            // 竞价历史
            competitionPriceHistory.tag = bean.id.toString()

            // 订单的ID
            editBg.tag = bean.biddingCompanyInfoId.toString()

        }


    }

    override fun getLayoutId(): Int {
        return R.layout.plm_activity_audit_status
    }

    override fun isStatusBar(): Boolean {
        return false
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Injection must run before request(), because request() reads orderId.
     */
    override fun initView() {
        // 注入路由参数
        ARouter.getInstance().inject(this)

        // 满足条件默认显示进行中
        status(ONGOING)

        // 点击事件
        setClick()

        // 请求
        request(true)


    }

    /**
     * Reloading is postponed until onRestart, so it happens when the user returns to this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StateEvent) {
        if (event.state == 1) {
            // 刷新
            isRefresh = true
        }
    }

    /**
     * Reloads at most once per event batch, because the flag is cleared after the request.
     */
    override fun onRestart() {
        super.onRestart()

        if (isRefresh) {
            // 刷新
            request(true)
            isRefresh = false
        }
    }


    /**
     * Retry repeats the full request with the loading view.
     */
    override fun onRetryData() {
        super.onRetryData()

        request(true)
    }

    /**
     * Replaces the content with the error view, showing msg.
     */
    override fun onPayFailed(isShowLoading: Boolean, msg: String?) {
        // 网络数据加载失败
        showNetErrorMsg(msg)
    }
}
