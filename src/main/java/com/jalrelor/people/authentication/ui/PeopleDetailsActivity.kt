/*
 * Shows the details of a worker's certified skills for a page type of 1 or 2. It lets the user
 * toggle whether those skills are shown or hidden, or open the edit screen. initView injects the
 * route argument, sets up the title, skill list, banner and click handlers, then asks the
 * presenter for details. The presenter answers through craftsmanCraftsDetailsSuccess or
 * craftsmanCraftsDetailsError. The loaded bean is kept in mClassificationDetailsBean and read by
 * the edit and status handlers, so those handlers do nothing until a load has succeeded. A
 * successful toggle updates that bean, posts an EventBus event and sets mIsRefreshStep, so leaving
 * the page returns RESULT_OK with "isRefresh".
 */
package com.jalrelor.people.authentication.ui

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.mvp.certification.CertificationPresenter3
import com.jalrelor.people.authentication.mvp.certification.ClassificationDetailsContract
import com.jalrelor.toolslib.view.LlReuseAddView
import com.youth.banner.Banner
import com.youth.banner.Transformer
import app.util.ActivityUtil
import app.util.BundleUtils
import app.util.IntentRouter
import app.util.MapBuilder
import app.util.NumberFormatUtils
import app.listeners.ClickGuardListener
import app.banner2.BannerImageLoader
import display.DensityUtils
import imageurl.ImageUrls
import net.evrirex.custom.RatingBar
import net.evrirex.custom.component.SubmitButton
import com.evrirex.arouter.NavigationHelper
import org.greenrobot.eventbus.EventBus

/**
 * @description: 工友认证详情
 */
@Route(path = "/auth/certification_details")
class PeopleDetailsActivity : BaseStateBarActivity<CertificationPresenter3>(), ClassificationDetailsContract.View2 {

    /**
     * Request code for the edit screen; onActivityResult only acts on a result carrying this code.
     */
    val SKIP_EDIT_CLASSIFICATION = 1009

    /**
     * Filled from the "type" extra when configArguments runs ARouter injection. Only 1 and 2 are
     * accepted; any other value finishes the page. Type 1 is the craft skill and type 2 is the
     * work-type skill, as the status toggle branches show.
     */
    @Autowired(name = "type")
    @JvmField
    var mType = 0

    /**
     * Stays null until the first successful load. The edit and status click handlers skip their
     * work while it is null.
     */
    private var mClassificationDetailsBean: ClassificationDetailsBean? = null

    /**
     * Becomes true after any successful show/hide change and is never reset; closePage reads it to
     * decide whether to return a result.
     */
    private var mIsRefreshStep = false

    /**
     * Back presses go through closePage so that the refresh result is attached before finishing.
     */
    override fun onBackPressed() {
        closePage()
    }

    private fun closePage() {
        // 显示状态修改过时通知上一页刷新
        if (mIsRefreshStep) {
            // setResult must come before finish, or the caller would not receive the "isRefresh"
            // flag.
            setResult(Activity.RESULT_OK, IntentRouter.buildIntent("isRefresh", true))
        }

        finish()
    }

    override fun isStatusBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_people_details
    }

    /**
     * 配置参数
     */
    private fun configArguments(): Boolean {
        // Injection must run before mType is read. onNewIntent calls this again after setIntent so
        // that a new "type" extra replaces the old one.
        ARouter.getInstance().inject(this)

        // For example, a type of 0 or 3 returns false, and the caller finishes without sending any
        // request.
        return mType == 1 || mType == 2
    }

    override fun initView() {
        // Returning here keeps an invalid type from ever reaching the presenter.
        if (configArguments().not()) {
            finish()
            return
        }

        configTitle()
        configClassification()
        configBanner()
        setClick()
        // 初始化数据
        initData()
    }

    /**
     * 配置标题
     */
    private fun configTitle() {
        // Pushes the back button down by the status bar height; the margin is written straight
        // into its existing layout params.
        val layoutParams = findViewById<AppCompatImageButton>(R.id.back).layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0)
    }

    /**
     * 配置技能信息
     */
    private fun configClassification() {
        // 设置分类具体数据
        findViewById<LlReuseAddView>(R.id.classification).setOnAssignmentOperation { _, itemView, position ->
            val nameTV = itemView.findViewById<TextView>(R.id.typeName)
            // Binds each reused row by position from mClassifications. The "name" and "value" keys
            // match the maps built in configClassificationData.
            val valueTV = itemView.findViewById<TextView>(R.id.typeValue)
            val classification = mClassifications[position]
            nameTV.text = classification["name"]
            valueTV.text = classification["value"]

        }
    }

    /**
     * Rows for the skill list, rebuilt on each successful load. Its size is passed to
     * setItemCount, so the binder's positions always fall inside it.
     */
    private val mClassifications = arrayListOf<Map<String, String>>()

    /**
     * 配置banner
     */
    private fun configBanner() {
        // 配置Banner
        findViewById<Banner>(R.id.mBanner)
                .setBannerStyle(2)
                .setImageLoader(BannerImageLoader(0))
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setIndicatorGravity(7)
    }

    /**
     * 设置btn状态
     */
    private fun setClick() {
        // The condition always returns true; updateState then re-evaluates the button against that
        // condition.
        findViewById<SubmitButton>(R.id.edit).setConditionListener { true }
        findViewById<SubmitButton>(R.id.edit).updateState()
        findViewById<SubmitButton>(R.id.edit).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // When the base onClick leaves lastViewId at zero or below, the click is dropped
                // here; the other two handlers use the same check.
                if (lastViewId <= 0) {
                    return
                }
                // The bean is converted into the static PeopleSharedBean.sPeopleSharedBean before
                // navigating, so the edit screen reads that shared copy. The request code links
                // its result back to onActivityResult.
                mClassificationDetailsBean?.apply {
                    // 转换Bean数据供修改使用
                    PeopleSharedBean.sPeopleSharedBean = mPresenter.toPeopleSharedBean(this)

                    // 编辑技能详情
                    NavigationHelper.navigateForResult(this@PeopleDetailsActivity,
                            "/auth/certification_edit_detailed",
                            BundleUtils.bundleOf("type", mType,
                            "isEdit", true, "isCompare", true),
                            SKIP_EDIT_CLASSIFICATION)
                }
            }
        })
        val statusIV = findViewById<ImageView>(R.id.status)
        statusIV.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                mClassificationDetailsBean?.apply {
                    // Shows loading over a transparent background. Both craftsmanShowStatusSuccess
                    // and craftsmanShowStatusError clear it again.
                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    showNetLoading()
                    // The requested value flips the current state: a showStatus of 1 (or any
                    // positive value) sends "0", and 0 sends "1". Any mType other than 1 or 2
                    // sends no request, and the loading state stays on.
                    when (mType) {
                        1 -> { // 刷新工匠技能显示状态
                            // Type 1 sends the value as the craft status and null for the work
                            // status; type 2 does the reverse.
                            mPresenter.updateCraftShowStatus(mType,
                                    if (showStatus > 0) "0" else "1",
                                    null
                            )
                        }
                        2 -> { // 刷新工种技能显示状态
                            mPresenter.updateCraftShowStatus(mType,
                                    null,
                                    if (showStatus > 0) "0" else "1")
                        }
                    }
                }
            }
        })

        findViewById<AppCompatImageButton>(R.id.back).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // Goes through onBackPressed and then closePage, so the refresh result is kept.
                onBackPressed()
            }
        })
    }

    /**
     * 初始化网络请求
     */
    private fun initData() {
        // The loading view stays until a success or error callback replaces it.
        showNetLoading()
        mPresenter.loadClassificationDetails(mType)
    }

    override fun createPresenter(): CertificationPresenter3 {
        return CertificationPresenter3()
    }

    /**
     * 获取到工匠的详情
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun craftsmanCraftsDetailsSuccess(bean: ClassificationDetailsBean) {
        // The bean is stored before the views are filled, so the click handlers see the same data
        // the screen shows.
        showNetLoadSuccess()

        mClassificationDetailsBean = bean

        // 设置返回tint颜色
        findViewById<AppCompatImageButton>(R.id.back).imageTintList = ColorStateList.valueOf(Color.WHITE)

        // 配置发布用户资料
        configUser(bean)
        // 配置显示状态数据
        configShowOrHint(bean)
        // 配置banner数据
        configBannerData(bean)
        // 配置技能数据
        configClassificationData(bean)

        configIntroduction(bean)
    }

    /**
     * 配置技能详情
     */
    private fun configClassificationData(bean: ClassificationDetailsBean) {
        // Clearing first keeps a reload or retry from adding duplicate rows.
        mClassifications.clear()

        // Both builders are reused for every top-level entry and cleared at the start of each
        // pass.
        val nameBuilder = StringBuilder()
        val valueBuilder = StringBuilder()

        bean.craftTypeList.forEach {
            nameBuilder.clear()
            valueBuilder.clear()
            // Each row name starts with a middle dot "・" followed by the top-level type name.
            nameBuilder.append("${"\u30fb"}${it.typeName}")

            val lists = it.list
            // With sub-entries, the name simply ends with "：" and the value is built from those
            // entries. Without them, the name may gain capacity text (never for type 1), and the
            // value is the entry's own cost plus its unit.
            if (lists.isNullOrEmpty().not()) {
                nameBuilder.append("：")
            } else {
                // 显示受限
                if (mType != 1 && TextUtils.isEmpty(it.capacity).not()) {
                    // capacity must be an integer string here, since toInt throws a
                    // NumberFormatException on anything else.
                    nameBuilder.append(" ${PeopleSharedBean.getCapacityStr(it.capacity.toInt())}")
                }

                nameBuilder.append("：")
                // Example: a manHourCost of "300" and a dataUnit of "/day" give the value
                // "300/day".
                valueBuilder.append(it.manHourCost)
                valueBuilder.append(it.dataUnit)
            }


            // 具体工种数据
            lists?.forEachIndexed { index, craftTypeListBean ->
                val itemList = craftTypeListBean.list
                // 处理第三个item
                if (itemList.isNullOrEmpty().not()) {

                    // Each leaf becomes one line: "parent-leaf" (only when the parent name differs
                    // from the top-level name), then optional capacity, then "：cost unit", and
                    // finally a newline.
                    itemList?.forEachIndexed { i, listBean ->
                        if (TextUtils.equals(it.typeName, craftTypeListBean.typeName).not()) {
                            valueBuilder.append(craftTypeListBean.typeName)
                            valueBuilder.append("-")
                            valueBuilder.append(listBean.typeName)
                        }

                        // 显示受限
                        if (mType != 1 && TextUtils.isEmpty(listBean.capacity).not()) {
                            valueBuilder.append(" ${PeopleSharedBean.getCapacityStr(listBean.capacity.toInt())}")
                        }

                        // 处理具体工种的工时费
                        if (listBean.manHourCost.isNotEmpty()) {
                            // The check looks at the whole builder, so once any earlier line
                            // exists, a colon is added before the cost even if this leaf added no
                            // name.
                            if (valueBuilder.isNotEmpty()) {
                                valueBuilder.append("：")
                            }

                            valueBuilder.append(listBean.manHourCost)
                            valueBuilder.append(listBean.dataUnit)
                            valueBuilder.append("\n")
                        } else {
                            valueBuilder.append("\n")
                        }
                    }
                }
                // 处理第二个item
                else {
                    // A second-level entry without leaves becomes one line: its own name (unless
                    // it repeats the top-level name), optional capacity, and its cost.
                    if (TextUtils.equals(it.typeName, craftTypeListBean.typeName).not()) {
                        valueBuilder.append(craftTypeListBean.typeName)
                    }

                    // 显示受限
                    if (mType != 1 && TextUtils.isEmpty(craftTypeListBean.capacity).not()) {
                        valueBuilder.append(" ${PeopleSharedBean.getCapacityStr(craftTypeListBean.capacity.toInt())}")
                    }

                    // 处理具体工种的工时费
                    if (craftTypeListBean.manHourCost.isNotEmpty()) {
                        if (valueBuilder.isNotEmpty()) {
                            valueBuilder.append("：")
                        }
                        valueBuilder.append(craftTypeListBean.manHourCost)
                        valueBuilder.append(craftTypeListBean.dataUnit)
                        valueBuilder.append("\n")
                    } else {
                        valueBuilder.append("\n")
                    }
                }
            }

            // 删除最后一个\n
            if (lists.isNullOrEmpty().not()) {
                // Every sub-entry path ends with "\n", so the last character is always a newline
                // when lists is non-empty. The flat branch appends none, which is why it is
                // skipped.
                valueBuilder.deleteCharAt(valueBuilder.length - 1)
            }

            // Example with type 1: top "Electric" with one leafless child "Wiring" costing "300"
            // "/day" gives the name "・Electric：" and the value "Wiring：300/day".
            mClassifications.add(MapBuilder.stringMapOf("name", nameBuilder.toString(), "value", valueBuilder.toString()))
        }

        // Setting the count makes the list bind its rows through the callback set in
        // configClassification.
        findViewById<LlReuseAddView>(R.id.classification).setItemCount(mClassifications.size)
    }

    private fun configIntroduction(bean: ClassificationDetailsBean) {
        findViewById<TextView>(R.id.introduction).text = bean.intro
    }

    /**
     * 配置banner
     */
    private fun configBannerData(bean: ClassificationDetailsBean) {
        val imagesList = arrayListOf<String>()

        // Each image URL is requested at the screen width through ImageUrls.getWidthUrl.
        val width = DensityUtils.getScreenWidth(this)
        bean.imgs?.forEach {
            imagesList.add(ImageUrls.getWidthUrl(width, it))
        }

        // The banner always receives at least one entry, even when bean.imgs is null or empty.
        if (imagesList.isEmpty()) imagesList.add("")

        findViewById<Banner>(R.id.mBanner).apply {
            // New images are set before start so that autoplay runs over the current list.
            setImagesUpdate(imagesList)
            start()
        }
    }

    /**
     * 配置用户信息
     */
    private fun configUser(bean: ClassificationDetailsBean) {
        val userInfo = bean.userInfo
        // 设置工匠名称
        findViewById<TextView>(R.id.name).text = userInfo.name
        // 设置认证编号
        findViewById<AppCompatTextView>(R.id.mCertificationCode).apply {
            val certificationCode = bean.authenticationCode
            // A null or empty code hides the label; otherwise it reads "(ID:code)".
            if (certificationCode.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = "(ID:$certificationCode)"
            }
        }
        // 设置评分
        findViewById<RatingBar>(R.id.mRatingBar).setStar(userInfo.grade)
        // The score text appears only when grade is above 0. It is formatted and then followed by
        // gradeDataUnit.
        findViewById<TextView>(R.id.starScore).text =
                if (userInfo.grade > 0) NumberFormatUtils.formatNumber(userInfo.grade) + userInfo.gradeDataUnit else ""
        // 设置评价次数
        findViewById<TextView>(R.id.starCount).text =
                if (userInfo.assess.isNullOrEmpty().not()) userInfo.assess + userInfo.assessDataUnit else ""
    }

    /**
     * 配置用户显示或者隐藏
     */
    private fun configShowOrHint(bean: ClassificationDetailsBean) {
        // Only a status of 0 gets the hidden icon; any other value shows the visible icon and its
        // background.
        if (bean.showStatus == 0) {
            findViewById<ImageView>(R.id.status).setImageResource(R.mipmap.icon_certification_hide)
            findViewById<ImageView>(R.id.status).setBackgroundResource(R.drawable.corners_6d7278_lb_lt_solid10)
        } else {
            findViewById<ImageView>(R.id.status).setImageResource(R.mipmap.icon_certification_show)
            findViewById<ImageView>(R.id.status).setBackgroundResource(R.drawable.corners_0a7efc_lb_lt_solid10)
        }
    }

    override fun craftsmanCraftsDetailsError(msg: String?) {
        // This shows the empty state with the error icon; onRetryData then reloads with the same
        // mType.
        showNetLoadEmpty(msg, R.mipmap.net_error, true)
    }

    /**
     * 刷新隐藏或者显示状态
     */
    override fun craftsmanShowStatusSuccess(type: Int, craftShowStatus: String?, workShowStatus: String?) {
        // This clears the loading state that the status click handler started.
        showNetLoadSuccess()
        // The flag is set even if the bean is null, so closing the page still reports a refresh.
        mIsRefreshStep = true
        mClassificationDetailsBean?.apply {
            when (type) {
                1 -> { // 刷新工匠技能显示状态
                    // The non-null assertion relies on the presenter filling the status string
                    // that matches this type; a type-1 success with a null craftShowStatus throws.
                    showStatus = craftShowStatus!!.toInt()
                }
                2 -> { // 刷新工种技能显示状态
                    showStatus = workShowStatus!!.toInt()
                }
            }

            // 发送显示或者隐藏刷新操作广播
            EventBus.getDefault().post(TypeEvent.create(1))
            // 修改当前页面显示或者隐藏状态
            configShowOrHint(this)
        }
    }

    /**
     * 修改技能显示或者隐藏失败时的回调
     */
    override fun craftsmanShowStatusError(msg: String?) {
        // On failure only the loading state and a toast change; the bean and the icon keep the old
        // status.
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onRetryData() {
        super.onRetryData()
        // Reloads with the current mType, which onNewIntent may have replaced.
        mPresenter.loadClassificationDetails(mType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == SKIP_EDIT_CLASSIFICATION) {
                // When the edit screen returns isClose=true, this page closes as well, through
                // ActivityUtil.closeWithResult.
                if (data.getBooleanExtra("isClose", false)) {
                    ActivityUtil.closeWithResult(this)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before configArguments so that injection reads the new intent's
        // "type".
        setIntent(intent)
        // 配置参数
        if (configArguments().not()) {
            finish()
            return
        }
        // Only the data is reloaded; the views and click handlers set up in initView are reused.
        initData()
    }
}
