/*
 * Lets the user fill in and pay for a top-placement listing: company name, display text, phone,
 * city and areas, category, placement package and a picture, then submits a payment order through
 * mPresenter. Route arguments are injected in initView. When orderId is present, the form is first
 * filled from an existing order through loadBuyAgainCompany and showBuyAgain. The presenter
 * callbacks then chain: packages load, the first package is selected, pay-init data is requested
 * for that package and the chosen areas, and updatePriceInfo shows either the full price or the
 * coin-discounted price. Selection state lives in view tags (tag_nine holds the category and
 * package ids, and codeSelect's tag holds the coin choice) and in the fields city, topPackages,
 * packageIndex and payInit, which the submit handler reads.
 */
package com.jalrelor.people.paidlist.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.bean.CitySelectBeen
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.people.paidlist.bean.PayInitBean
import com.jalrelor.people.paidlist.bean.PicBean
import com.jalrelor.people.paidlist.bean.ResultCreateCompanyBean
import com.jalrelor.people.paidlist.bean.SkillsBean
import com.jalrelor.people.paidlist.bean.TopPackageBean
import com.jalrelor.people.paidlist.item.PicAdapter
import com.jalrelor.people.paidlist.ui.frag.SelectFragment
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import bridge.ServiceRegistry
import display.DensityUtils
import display.IntentUtils
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.plm_activity_add_top_enterprise_editor.*

/**
 * 添加置顶企业列表
 */
@Route(path = "/paidList/AddTopEnterprise")
class AddTopEnterpriseEditorActivity : BasePaidListActivity() {

    // 订单 id
    @JvmField
    @Autowired(name = "orderId")
    var orderId: String? = null

    // 分类 id
    @JvmField
    @Autowired(name = "categoryId")
    var categoryId: Int = -1

    // 师傅类型
    @JvmField
    @Autowired(name = "parentId")
    var craftsmanType: Int = -1

    // 分类名称
    @JvmField
    @Autowired(name = "categoryName")
    var categoryName: String? = null

    // 推荐类型
    @JvmField
    @Autowired(name = TYPE_KEY)
    var recommendType: Int = TYPE_ONE
    // Tab index last reported by fragmentTwo's tab listener. Only fragmentTwo updates it, and only
    // its item handler turns it into craftsmanType.
    private var selectedIndex = -1
    // The four selectors are built lazily on the first tap of the category row. By then
    // closeListener, which is declared further down, has already been initialized.
    private val fragmentTwo by lazy {
        SelectFragment.create(TYPE_TWO).apply {
            mOnCloseListener = closeListener
            mOnSelectListener = object : SelectFragment.TabSelectListener {
                override fun onTabSelected(pos: Int) {
                    selectedIndex = pos
                }

                @SuppressLint("SetTextI18n")
                override fun onItemSelected(bean: SkillsBean.ItemBean) {
                    // Stores the chosen typeId in tag_nine. Submit sends it as typeId, and the
                    // next opening of a selector uses it to preselect.
                    this@AddTopEnterpriseEditorActivity.classificationContent.text = bean.name
                    this@AddTopEnterpriseEditorActivity.classificationContent.setTag(R.id.tag_nine, bean.typeId)
                    this@AddTopEnterpriseEditorActivity.fragRootView.visibility = View.GONE
                    // 第一个标签对应 2，第二个标签对应 1
                    craftsmanType = when (selectedIndex) {
                        0 -> 2
                        1 -> 1
                        else -> -1
                    }

                }
            }
        }
    }

    // Handles items the same way as fragmentTwo but ignores tab changes, so craftsmanType keeps
    // its old value. Submit only sends craftsmanType for TYPE_TWO.
    private val fragmentOne by lazy {
        SelectFragment.create(TYPE_ONE).apply {
            mOnCloseListener = closeListener
            mOnSelectListener = object : SelectFragment.TabSelectListener {
                override fun onTabSelected(pos: Int) {

                }

                @SuppressLint("SetTextI18n")
                override fun onItemSelected(bean: SkillsBean.ItemBean) {
                    this@AddTopEnterpriseEditorActivity.classificationContent.text = bean.name
                    this@AddTopEnterpriseEditorActivity.classificationContent.setTag(R.id.tag_nine, bean.typeId)
                    this@AddTopEnterpriseEditorActivity.fragRootView.visibility = View.GONE
                }
            }
        }
    }

    private val fragmentThree by lazy {
        SelectFragment.create(TYPE_THREE).apply {
            mOnCloseListener = closeListener
            mOnSelectListener = object : SelectFragment.TabSelectListener {
                override fun onTabSelected(pos: Int) {

                }

                @SuppressLint("SetTextI18n")
                override fun onItemSelected(bean: SkillsBean.ItemBean) {
                    this@AddTopEnterpriseEditorActivity.classificationContent.text = bean.name
                    this@AddTopEnterpriseEditorActivity.classificationContent.setTag(R.id.tag_nine, bean.typeId)
                    this@AddTopEnterpriseEditorActivity.fragRootView.visibility = View.GONE
                }
            }
        }
    }

    private val fragmentFour by lazy {
        SelectFragment.create(TYPE_FOUR).apply {
            mOnCloseListener = closeListener
            mOnSelectListener = object : SelectFragment.TabSelectListener {
                override fun onTabSelected(pos: Int) {

                }

                @SuppressLint("SetTextI18n")
                override fun onItemSelected(bean: SkillsBean.ItemBean) {
                    this@AddTopEnterpriseEditorActivity.classificationContent.text = bean.name
                    this@AddTopEnterpriseEditorActivity.classificationContent.setTag(R.id.tag_nine, bean.typeId)
                    this@AddTopEnterpriseEditorActivity.fragRootView.visibility = View.GONE
                }
            }
        }
    }

    // Shared by all four selectors. It only hides the container and leaves the current category
    // text and tag unchanged.
    private val closeListener = object : SelectFragment.CloseListener {
        override fun onClose() {
            fragRootView.visibility = View.GONE
        }
    }

    // Request code for the city picker opened from cityItemBg; onActivityResult matches on it.
    private val cityRequestCode = 1001
    // Index into topPackages of the package currently shown. It stays -1 until a package is
    // selected, and it is reused to reprice after the city changes.
    private var packageIndex = -1
    // Selected province with its cities. Only the first entry of its city list is ever read: for
    // display, pricing, the picker and submit.
    private var city: CitySelectBeen? = null
    // Without an orderId this only clears the loading view, so onRetryData on a new order does
    // nothing more than that.
    private fun loadOrderDetail(isShowLoading: Boolean) {
        if (isShowLoading) {
            showNetLoading()
        }
        if (null == orderId) {
            showNetLoadSuccess()
            return
        }
        mPresenter.loadBuyAgainCompany(isShowLoading, orderId!!)
    }

    // Presenter reply to loadBuyAgainCompany. It copies the old order into the form and then
    // starts the package and pricing chain.
    override fun showBuyAgain(isShowLoading: Boolean, bean: CompanyBean?) {
        showNetLoadSuccess()
        if (null == bean) {
            return
        }
        // Any recommendedType other than 2, 3 or 4 becomes TYPE_ONE. This value picks the selector
        // and is sent back on submit.
        recommendType = when (bean.recommendedType) {
            TYPE_TWO -> TYPE_TWO
            TYPE_THREE -> TYPE_THREE
            TYPE_FOUR -> TYPE_FOUR
            else -> TYPE_ONE
        }
        companyContent.setText(bean.companyName)
        showContent.setText(bean.content)
        phoneContent.setText(bean.contactNumber)
        // Rebuilds the location in the picker's shape: province, one city, then every entry of
        // areaList, or the single areaId/areaName pair when areaList is empty. Without a cityName
        // the province gets no city list, and buildCityText then shows only the province name.
        city = CitySelectBeen().apply {
            code = bean.provinceId
            name = bean.provinceName
            if (!TextUtils.isEmpty(bean.cityName)) {
                val cityList = mutableListOf<CitySelectBeen.CityBean>()
                cityList.add(CitySelectBeen.CityBean().apply {
                    code = bean.cityId
                    name = bean.cityName
                    if (bean.areaList.isNullOrEmpty()) {
                        if (!TextUtils.isEmpty(bean.areaName)) {
                            area = mutableListOf(CitySelectBeen.CityBean.AreaBean().apply {
                                code = bean.areaId
                                name = bean.areaName
                            })
                        }
                    } else {
                        val areaList = mutableListOf<CitySelectBeen.CityBean.AreaBean>()
                        bean.areaList!!.forEach {
                            areaList.add(CitySelectBeen.CityBean.AreaBean().apply {
                                code = it.areaId
                                name = it.areaName
                            })
                        }
                        area = areaList
                    }
                })
                this.city = cityList
            }
        }
        cityContent.text = buildCityText(city)
        classificationContent.text = bean.typeName
        classificationContent.setTag(R.id.tag_nine, bean.typeId)
        craftsmanType = bean.craftsmanType
        // Loads packages silently. showTopPackages then selects the first package, which in turn
        // requests pricing.
        mPresenter.loadTopPackages(false)
    }

    // isShowLoading is true only when the time-limit row requested packages because none were
    // cached, so the dialog opens right away. A silent load instead auto-selects package 0.
    // Passing false to showPackageDialog stops it from requesting again if the list came back
    // empty.
    override fun showTopPackages(isShowLoading: Boolean, packageList: List<TopPackageBean>?) {
        if (isShowLoading) {
            showNetLoadSuccess()
        }
        topPackages = packageList
        if (null != topPackages) {
            if (isShowLoading) {
                showPackageDialog(false)
            } else {
                if (topPackages!!.isNotEmpty()) {
                    showTopPackage(false, 0)
                }
            }
        }
    }

    private var topPackages: List<TopPackageBean>? = null

    // Shows package descriptions in a list dialog, and tapping one selects and prices it. With
    // nothing cached, it requests packages only when isRequestNet is true, and the reply reaches
    // this method again through showTopPackages.
    private fun showPackageDialog(isRequestNet: Boolean) {
        if (topPackages.isNullOrEmpty()) {
            if (isRequestNet) {
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                showNetLoading()
                mPresenter.loadTopPackages(true)
            }
            return
        }
        CommonDialog.Builder().setTitleVisible(false).setContentVisible(false)
            .setListMode(true)
            .setContentVisible(false)
            .setLeftVisible(false)
            .setRightVisible(false)
            .setCloseVisible(true)
            .setItems(topPackages?.map { CommonDialog.CommonItem { it.content } } ?: mutableListOf())
            .setItemListener { pos, _ ->
                showTopPackage(true, pos)
            }
            .createForActivity(this)
            .showWithTag("select_year")
    }

    // An out-of-range index, including the initial -1, resets the price to "0" with a null tag and
    // hides the coin row. The time-limit text keeps whatever it showed before.
    private fun showTopPackage(isShowLoading: Boolean, index: Int) {
        if (null == topPackages || index < 0 || topPackages!!.size <= index) {
            price.text = "0"
            price.tag = null
            codeGroup.visibility = View.GONE
            return
        }
        packageIndex = index
        topPackages!![index].let {
            timeLimitContent.text = it.content
            // The package id kept in tag_nine is sent as biddingPriceId on submit.
            timeLimitContent.setTag(R.id.tag_nine, it.id)
            price.text = "¥${it.price}"
            // price.tag is the money submit falls back on when no pay-init data has arrived.
            price.tag = it.price
            codeGroup.visibility = View.GONE
            if (isShowLoading) {
                setNetLoadingBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.transparent, null
                    )
                )
                showNetLoading()
            }
            // Clears the old pricing and the coin choice before the request. A failed or empty
            // reply therefore leaves no discount selected for submit.
            payInit = null
            codeSelect.tag = false
            // Area codes of the first city are converted to Int. With no city or no areas, null is
            // passed instead of a list.
            mPresenter.loadPayInit(
                isShowLoading, it.id, city?.city?.get(0)?.area?.map { code -> code.code.toInt() },
            )
        }

    }


    // Pricing for the current package and areas. Only showPayInit sets it, and showTopPackage
    // clears it.
    private var payInit: PayInitBean? = null

    override fun showPayInit(isShowLoading: Boolean, payBean: PayInitBean?) {
        if (isShowLoading) {
            showNetLoadSuccess()
        }
        // A null reply returns here. payInit stays null and the package price set by
        // showTopPackage stays on screen.
        payInit = payBean ?: return
        updatePriceInfo(false)
    }

    // Renders one of two price states from payInit. It does nothing until pay-init data exists.
    private fun updatePriceInfo(isSelectCode: Boolean) {
        val payInfo = payInit ?: return
        if (isSelectCode) {
            // Coins cannot be switched on when none are usable. The tap then changes nothing, and
            // the tag stays false.
            if(payInfo.canUseCoinNum <= 0){
                return
            }
            // codeSelect.tag is the Boolean that submit reads to decide whether to send coinNum
            // and needMoney instead of totalMoney.
            codeSelect.tag = isSelectCode
            price.text = "¥${payInfo.needMoney}"
            price.tag = payInfo.needMoney
            codeGroup.visibility = View.VISIBLE
            codeSelect.setImageResource(R.mipmap.icon_select_status_s)
            val title = "匠币"
            codeTitle.setText(title)
            val deduction = "-¥${payInfo.coinDisMoney}"
            codeDeductionPrice.text = deduction
        } else {
            // The unselected state shows the full price. The coin row appears only when at least
            // one coin can be used.
            price.text = "¥${payInfo.totalMoney}"
            price.tag = payInfo.totalMoney
            if (payInfo.canUseCoinNum <= 0) {
                codeGroup.visibility = View.GONE
            } else {
                codeGroup.visibility = View.VISIBLE
                codeSelect.tag = isSelectCode
                codeSelect.setImageResource(R.mipmap.icon_select_status_n)
                // Example: with canUseCoinNum 5 and coinDisMoney 3 the text reads 匠币(消耗5个匠币可抵扣¥3),
                // with a prefix 12 characters long and the amount 2 characters long.
                val useDeductionContent = "匠币(消耗${payInfo.canUseCoinNum}个匠币可抵扣"
                val deduction = "¥${payInfo.coinDisMoney}"
                codeDeductionPrice.text = ""
                // The two numbers are the prefix length and the amount length, which locate the
                // amount inside the combined string, together with a colour for it.
                codeTitle.setClickableColorText(
                    "$useDeductionContent$deduction)", useDeductionContent.length, deduction.length, "#cc0000"
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.plm_activity_add_top_enterprise_editor

    // inject must run before initData so that orderId, categoryName and categoryId are filled when
    // initData reads them.
    @SuppressLint("SetTextI18n")
    override fun initView() {
        ARouter.getInstance().inject(this)
        createPicRecyclerView()
        setClick()
        initData()
    }

    private fun createPicRecyclerView() {
        // Gives each picture cell a top gap and splits a 12dp horizontal gap by column, as the
        // comment below explains.
        picRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var padding9 = 0
            private var padding6 = 0
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The sizes are computed once, from the first laid-out view's context. Zero means
                // they have not been computed yet.
                if (padding9 == 0) {
                    padding9 = DensityUtils.dp2px(view.context, 10f)
                    padding6 = DensityUtils.dp2px(view.context, 6f)
                }
                outRect.top = padding9
                // A view whose tag_nine is not an Int gets only the top offset.
                val index: Int = view.getTag(R.id.tag_nine) as Int? ?: return
                // The horizontal offsets for positions 0, 1 and 2 mod 3 are 0+12dp, 6dp+6dp and
                // 12dp+0. Every item gets the same 12dp in total.
                when (index % 3) {
                    0 -> {
                        outRect.right = padding6 * 2
                    }

                    1 -> {
                        outRect.left = padding6
                        outRect.right = padding6
                    }

                    else -> {
                        outRect.left = padding6 * 2
                    }
                }
            }
        })
        picRecyclerView.adapter = createAdapter()
    }

    // Request code for the image picker opened by the add tile in createAdapter.
    private val ossRequestCode = 2002

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == cityRequestCode) {
            if (null == data) {
                return
            }
            // Parses the picker's JSON extra and replaces the whole previous selection, including
            // one rebuilt in showBuyAgain.
            city = JSON.parseObject(data.getStringExtra("cityString"), CitySelectBeen::class.java)
            cityContent.text = buildCityText(city)

            // Areas affect pricing, so the current package is priced again. If no package was
            // chosen (index -1), this only resets the price to "0".
            showTopPackage(true, packageIndex)

        } else if (requestCode == ossRequestCode) {
            // A missing intent or a missing ossUrl extra ends handling here. Otherwise the URL
            // goes through OssUploader.getOssSplitUrl before it is stored.
            val url = data?.getStringExtra("ossUrl") ?: return
            val ossCleanUrl = OssUploader.getOssSplitUrl(url)
            addPic(ossCleanUrl)
        }
    }

    // Example: province P with no cities gives "P". A city C with no areas gives "C". Areas A and
    // B under the first city give "A,B". A null selection gives "", which validateInput rejects.
    private fun buildCityText(citySelectBeen: CitySelectBeen?): String {
        if (null == citySelectBeen) {
            return ""
        }
        if (citySelectBeen.city.isNullOrEmpty()) {
            return citySelectBeen.name
        }
        if (citySelectBeen.city!![0].area.isNullOrEmpty()) {
            return citySelectBeen.city!![0].name
        }
        val sb = StringBuilder()
        citySelectBeen.city!![0].area!!.forEach {
            sb.append(it.name)
            sb.append(",")
        }
        // At least one area name was appended, so there is a trailing comma to remove.
        sb.deleteCharAt(sb.lastIndex)
        return sb.toString()
    }

    // Replaces the add tile with the new picture. Example: the list [add] has a count of 1;
    // inserting at 0 gives [pic, add], and removing index 1 leaves [pic]. The delete handler puts
    // the tile back.
    private fun addPic(ossUrl: String) {
        val adapter = picRecyclerView.adapter as JacenMultiAdapter<PicBean>
        val index = adapter.itemCount
        adapter.insertItem(PicBean().apply {
            imageUrl = ossUrl
        }, index - 1)
        if (index > 0) {
            adapter.removeItem(index)
        }
    }

    // Checks the fields in form order and shows a toast only for the first empty one.
    private fun validateInput(): Boolean {
        fun notifyError(errorMsg: String): Boolean {
            ToastUtils.showGrayMessage(errorMsg)
            return false
        }
        if (TextUtils.isEmpty(companyContent.text.toString())) {
            return notifyError("请输入公司名称")
        }
        if (TextUtils.isEmpty(showContent.text.toString())) {
            return notifyError("请输入展示内容")
        }
        if (TextUtils.isEmpty(phoneContent.text.toString())) {
            return notifyError("请输入联系电话")
        }
        if (TextUtils.isEmpty(cityContent.text.toString())) {
            return notifyError("请选择置顶城市")
        }
        if (TextUtils.isEmpty(classificationContent.text.toString())) {
            return notifyError("请选择置顶分类")
        }
        if (TextUtils.isEmpty(timeLimitContent.text.toString())) {
            return notifyError("请选择置顶期限")
        }
        // Passes when at least one item in the list is a real picture and not the add tile.
        val adapter = picRecyclerView.adapter as JacenMultiAdapter<PicBean>
        var result = false
        adapter.list?.forEach {
            if (!it.isAdd) {
                result = true
            }
        }
        if (!result) {
            return notifyError("请选择图片")
        }
        return result
    }

    private fun initData() {
        // Prefills the phone of the logged-in user. A null phone becomes empty, and validateInput
        // then asks for it.
        phoneContent.setText(NavigationHelper.getService(LoginService::class.java).getPhone() ?: "")
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail(true)
        } else {

            // For a new order, a category passed in the route is preset. Its tag holds categoryId,
            // which submit sends as typeId.
            if (!TextUtils.isEmpty(categoryName)) {
                classificationContent.text = categoryName
                classificationContent.setTag(R.id.tag_nine, categoryId)
            }
            mPresenter.loadTopPackages(false)
        }
    }


    private fun setClick() {
        mAppTitleLayout.appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                CommonDialog.Builder().setLeftVisible(true)
                    .setRightVisible(true)
                    .setContentVisible(true)
                    .setTitleVisible(false)
                    .setContent("拨打客服电话")
                    .setRightListener {
                        IntentUtils.dialPhone(this@AddTopEnterpriseEditorActivity, "400-000-0000")
                    }
                    .createForActivity(this@AddTopEnterpriseEditorActivity)
                    .showWithTag("call_customer_service")
            }
        })
        cityItemBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // Passes the current selection so the picker can start from it: city code "0" and
                // an empty area list when nothing is chosen. Codes are converted to Int.
                val cityList = city?.city
                val cityCode = if (cityList.isNullOrEmpty()) "0" else cityList[0].code
                val areaCodes = if (cityList.isNullOrEmpty()) {
                    ArrayList<Int>()
                } else {
                    val areas = cityList[0].area
                    if (areas.isNullOrEmpty()) {
                        ArrayList<Int>()
                    } else {
                        areas.mapTo(ArrayList()) { it.code.toInt() }
                    }
                }
                ServiceRegistry.activityBridge.showPublishDialog(
                    this@AddTopEnterpriseEditorActivity,
                    cityCode.toInt(), 0, true, areaCodes,
                    false,
                    false,
                    false,
                    cityRequestCode
                )

            }
        })

        classificationItemBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                fragRootView.visibility = View.VISIBLE
                // Opens the selector that matches recommendType. Any unknown type uses
                // fragmentOne.
                val fragment: SelectFragment = when (recommendType) {
                    TYPE_TWO -> requireFragmentTwo()
                    TYPE_THREE -> requireFragmentThree()
                    TYPE_FOUR -> requireFragmentFour()
                    else -> requireFragmentOne()
                }
                setNowShowFragment(R.id.fragRootView, fragment)
                // Preselects the current typeId, or -1 when no category has been chosen.
                fragment.updateSelection((classificationContent.getTag(R.id.tag_nine) ?: -1) as Int)
            }
        })

        timeLimitItemBg.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                showPackageDialog(true)
            }
        })

        submit.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (validateInput()) {
                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    showNetLoading()
                    val adapter = picRecyclerView.adapter as JacenMultiAdapter<PicBean>
                    val cityList = city?.city
                    // Only the first city and its areas are sent. Each area becomes an
                    // areaId/areaName map in areaList.
                    val cityData = if (cityList.isNullOrEmpty()) null else cityList[0]
                    val areaList = mutableListOf<Any?>()
                    cityData?.area?.forEach {
                        areaList.add(
                            MapBuilder.createMap(
                                "areaId", it.code,
                                "areaName", it.name
                            )
                        )
                    }
                    // coinNum and needMoney are sent only while codeSelect.tag is true, which
                    // updatePriceInfo sets only when payInit exists. Otherwise money is
                    // totalMoney, or price.tag when no pay-init data arrived. craftsmanType is
                    // sent only for TYPE_TWO. thum is the first list item, which is a picture once
                    // validation passes, because the add tile is kept last.
                    mPresenter.createPayOrder(
                        MapBuilder.createMap(
                            "biddingPriceId", timeLimitContent.getTag(R.id.tag_nine),
                            "cityId", cityData?.code,
                            "cityName", cityData?.name,
                            "coinNum", if ((codeSelect.tag ?: false) as Boolean) payInit!!.canUseCoinNum else null,
                            "companyName", companyContent.text.toString(),
                            "contactNumber", phoneContent.text.toString(),
                            "content", showContent.text.toString(),
                            "money", if ((codeSelect.tag ?: false) as Boolean) payInit!!.needMoney else payInit?.totalMoney ?: price.tag,
                            "provinceId", city?.code,
                            "provinceName", city?.name,
                            "recommendedType", when (recommendType) {
                                TYPE_TWO -> TYPE_TWO
                                TYPE_THREE -> TYPE_THREE
                                TYPE_FOUR -> TYPE_FOUR
                                else -> TYPE_ONE
                            },
                            "craftsmanType", if (recommendType == TYPE_TWO) craftsmanType else null,
                            "thum", adapter.getItem(0).imageUrl,
                            "typeId", classificationContent.getTag(R.id.tag_nine),
                            "typeName", classificationContent.text.toString(),
                            "areaList", areaList
                        )
                    )
                }
            }
        })

        // Toggles the coin choice. A missing tag counts as unselected, so the first tap tries to
        // select.
        codeSelect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v == null) return
                val tag = v.tag
                val isSelected = (tag ?: false) as Boolean

                updatePriceInfo(!isSelected)
            }
        })

    }

    // Two specific codes open a confirm dialog, and its right button leads to a different
    // verification page for each. Every other code shows errorMsg as a toast. This includes the -1
    // from showCreateCompanyResult.
    override fun onServerError(errorCode: Int, errorMsg: String?) {
        showNetLoadSuccess()
        when (errorCode) {
            6000010 -> {
                CommonDialog.Builder()
                    .setTitleVisible(false)
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setContentVisible(true)
                    .setContent("在列表页置顶，需要先认证${classificationContent.text}")
                    .setRightListener {
                        navigateMachineAuth()
                    }
                    .createForActivity(this)
                    .showWithTag("certification_mechanical_tips")
            }

            5000003 -> {
                CommonDialog.Builder()
                    .setTitleVisible(false)
                    .setLeftVisible(true)
                    .setRightVisible(true)
                    .setContentVisible(true)
                    .setContent("在列表页置顶，需要先认证${classificationContent.text}")
                    .setRightListener {
                        navigateCertificationList()
                    }
                    .createForActivity(this)
                    .showWithTag("certification_worker_tips")
            }

            else -> {
                ToastUtils.showGrayMessage(errorMsg)
            }
        }
    }


    // Failures of silent loads show nothing.
    override fun onLoadFailed(isShowLoading: Boolean, errorMsg: String?) {
        if (isShowLoading) {
            showNetLoadSuccess()
            ToastUtils.showGrayMessage(errorMsg)
        }
    }

    // Shows the error state for every pay-init failure, whatever isShowLoading is.
    override fun onPayInitFailed(isShowLoading: Boolean, errorMsg: String?) {
        showNetErrorMsg(errorMsg)
    }

    override fun onBiddingFailed(isShowLoading: Boolean, errorMsg: String?) {
        if (isShowLoading) {
            showNetLoadSuccess()
            ToastUtils.showGrayMessage(errorMsg)
        }
    }

    override fun onRetryData() {
        super.onRetryData()
        loadOrderDetail(true)
    }

    // A null result goes through onServerError(-1, ...) and ends as a toast. On success, the next
    // page opens with the new orderId and this screen closes.
    override fun showCreateCompanyResult(companyBean: ResultCreateCompanyBean?) {
        if (null == companyBean) {
            onServerError(-1, "提交失败")
            return
        }
        showNetLoadSuccess()
        ServiceRegistry.activityBridge.startPage(
            this, 10001, MapBuilder.createMap("orderId", companyBean.orderId),
            11
        )
        finish()
    }

    private fun navigateMachineAuth() {
        NavigationHelper.startActionFromContextWithBundle(
            context,
            "/auth/MachineAuthInfoPage",
            BundleUtils.bundleOf("isUseHistory", false)
        )
    }

    private fun navigateCertificationList() {
        NavigationHelper.startActivityByAction(this, "/auth/certification_list")
    }

    // Starts the list with only the add tile. The size check always passes on the new list.
    private fun createPicList(): ArrayList<PicBean> {
        val list = ArrayList<PicBean>()
        if (list.size < 1) {
            val add = PicBean()
            add.isAdd = true
            list.add(add)
        }
        return list
    }

    private fun createAdapter(): JacenMultiAdapter<PicBean> {
        val picAdapter = PicAdapter()
        val adapter: JacenMultiAdapter<PicBean> = JacenMultiAdapter(mContext, createPicList(), picAdapter)
        picAdapter.setMPicOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (v == null) {
                    return
                }

                // The item position comes from tag_nine on the tapped view. A view without it is
                // ignored.
                val position = v.getTag(R.id.tag_nine) as Int? ?: return
                val bean = adapter.getItem(position)
                // The add tile hides the keyboard and opens the image picker. Its result reaches
                // addPic through ossRequestCode in onActivityResult.
                if (bean.isAdd) {
                    KeyboardUtils.hideSoftInput(mContext as Activity)
                    NavigationHelper.getService(
                        RouterService::class.java
                    ).openImagePicker(
                        mContext as Activity, true,
                        2, ossRequestCode
                    )
                } else {
                    // Any other item opens a preview of every real picture, using width-scaled
                    // URLs for both sizes, starting at the tapped position.
                    val list = ArrayList<Map<String, String>>()
                    val width = DensityUtils.getScreenWidth(mContext as AppCompatActivity)
                    adapter.list.forEach { picBean ->
                        if (!picBean.isAdd) {
                            list.add(
                                MapBuilder.createStringMap(
                                    "url", ImageUrls.getWidthUrl(width, picBean.imageUrl),
                                    "smallUrl", ImageUrls.getWidthUrl(width, picBean.imageUrl)
                                )
                            )
                        }
                    }
                    ServiceRegistry.activityBridge.showPopup(v, list, position)
                }
            }
        })
        // Deleting first appends an add tile if the last item is a picture, then removes the
        // tapped item. Example: [pic] becomes [pic, add], then removing 0 leaves [add].
        picAdapter.setMDeleteOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                if (v == null) {
                    return
                }
                val position = v.getTag(R.id.tag_nine) as Int? ?: return
                val list = adapter.list ?: return
                if (!list.last().isAdd) {
                    val add = PicBean()
                    add.isAdd = true
                    list.add(add)
                }
                adapter.removeItem(position)
            }
        })
        return adapter
    }

    private fun requireFragmentOne(): SelectFragment {
        return fragmentOne
    }

    private fun requireFragmentTwo(): SelectFragment {
        return fragmentTwo
    }

    private fun requireFragmentThree(): SelectFragment {
        return fragmentThree
    }

    private fun requireFragmentFour(): SelectFragment {
        return fragmentFour
    }

    companion object {

        /**
         * recommendedType values. They pick the selector and are sent as recommendedType on
         * submit.
         */
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val TYPE_FOUR = 4
        const val TYPE_KEY = "type"

        const val ORDER_ID_KEY = "orderId"
        const val CATEGORY_ID_KEY = "categoryId"
        const val CATEGORY_NAME_KEY = "categoryName"
        const val PARENT_ID_KEY = "parentId"
    }
}
