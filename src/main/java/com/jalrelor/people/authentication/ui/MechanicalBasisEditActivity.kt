/*
 * Collects a machine's model, hourly price, time and serial number, validates them, and hands an
 * updated copy of the incoming MechanicalSharedBean to the next screen. The bean is parsed lazily
 * from the intent extras, and initData fills the views from it before requesting a price range and
 * a system config code through the presenter. Presenter callbacks write shared state that later
 * steps read: the min, max and recommended prices, the cached model list and the config bean.
 * Saving runs a price-range check, then a certification submit, and only its success path calls
 * skip to build the result. Location and nameplate data travel to and from another screen through
 * KvStore under "machine_add_info" and return via an EventBus event.
 */
package com.jalrelor.people.authentication.ui

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineAddInfoBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.mvp.certification.CertificationContract
import com.jalrelor.people.authentication.mvp.certification.CertificationPresenter2
import com.jalrelor.people.authentication.ui.machine.MachineUnGpsTipsUI
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.CustomViewDialog
import com.alnonor.library.weight.shape.ShapeImageView
import com.alnonor.library.weight.shape.ShapeTextView
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import app.util.ActivityUtil
import app.util.BundleUtils
import app.util.IntentRouter
import app.util.NumberFormatUtils
import app.storage.KvStore
import app.listeners.ClickGuardListener
import display.DensityUtils
import bridge.ServiceRegistry
import events.MachineAddInfoEvent
import net.evrirex.custom.component.SubmitButton
import net.evrirex.custom.component.TopPromptView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class MechanicalBasisEditActivity : BaseStateBarActivity<CertificationPresenter2>(),
    CertificationContract.CertificationView {
    /**
     * Parsed from intent.extras on first access, so it must not be read before the activity has
     * its intent; skip clones it rather than editing it.
     */
    private val mMechanicalSharedBean: MechanicalSharedBean by lazy {
        MechanicalSharedBean.getBundleBean(intent.extras)
    }
    /**
     * Model list from the first successful fetch; while null, tapping the specification row
     * fetches again instead of opening the picker.
     */
    private var mMachineTypeBeans: List<MachineTypeBean>? = null
    /**
     * Price range and recommended price from machineTypePriceSuccess; 0.0 means no data, which
     * turns off the range check and the empty-price fallback.
     */
    var mMinPriceDouble: Double = 0.0
    var mMaxPriceDouble: Double = 0.0
    var mRecommendPriceDouble: Double = 0.0
    /**
     * Null until a config response arrives; the image click reads it to choose between requesting
     * it and opening NorsaNixActivity.
     */
    private var mSystemConfigCodeBean: SystemConfigCodeBean? = null
    /**
     * Request codes that onActivityResult uses to tell the time picker result from the scanner
     * result.
     */
    private val SKIP_SELECT_TIME = 1003
    private val SKIP_GPS_SACN = 1002

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_mechanical_basis_edit
    }

    /**
     * isWeixinApplet() picks which of two config codes to request; the reply arrives in
     * getSystemCodeSuccess or getSystemCodeError.
     */
    private fun getSystemCode() {
        //是否为微信小程序
        val isWxMiniProgram =
            NavigationHelper.getService(RouterService::class.java).isWeixinApplet()
       val code = if (isWxMiniProgram) "GPS_WEIXIN_APPLET_PURCHASE_ADDRESS" else
            "GPS_PURCHASE_ADDRESS"
        mPresenter.requestSystemCode(code)
    }

    /**
     * A first reply is only stored. If a config was already held, the new bean replaces it and,
     * when non-null, its value is passed to the activity bridge for navigation.
     */
    override fun getSystemCodeSuccess(bean: SystemConfigCodeBean?) {
        if (mSystemConfigCodeBean == null) {
            mSystemConfigCodeBean = bean
        } else {
            mSystemConfigCodeBean = bean
            bean?.let {
                ServiceRegistry.activityBridge.navigate(mSystemConfigCodeBean!!.value)
            }
        }
    }

    override fun getSystemCodeError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * initData must run before setClick, because it fills the specification tag and price data
     * that the save handler checks.
     */
    override fun initView() {
        initData()
        setClick()
    }

    /**
     * Fills every field from the incoming bean, so an edit opens with its saved values.
     */
    private fun initData() {
        Glide.with(this)
            .load("https://image.app.example/portrait/gmyh.png")
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(0.1f)
            .into(findViewById<ShapeImageView>(R.id.iv_image))
        findViewById<TextView>(R.id.specifications).text =
            mMechanicalSharedBean.mechanicalModelName
        // The model id is kept as a view tag under R.id.tag_one, and save and skip read it back
        // from there; the specification picker replaces both the text and the tag.
        findViewById<TextView>(R.id.specifications).setTag(
            R.id.tag_one,
            mMechanicalSharedBean.mechanicalModelId
        )
        findViewById<AppCompatEditText>(R.id.price).setText(mMechanicalSharedBean.price)
        // When both time and editId are empty (a new entry), the current year is shown as text;
        // otherwise the stored time, which may itself be empty.
        findViewById<TextView>(R.id.timeTv).text =
            if (TextUtils.isEmpty(mMechanicalSharedBean.time) && TextUtils.isEmpty(
                    mMechanicalSharedBean.editId
                )
            ) Calendar.getInstance().get(Calendar.YEAR)
                .toString() else mMechanicalSharedBean.time
        findViewById<AppCompatEditText>(R.id.numberEdit).setText(mMechanicalSharedBean.gpsCode)
        // Add-info is seeded only when nameplate images exist, so an entry with an address but no
        // images starts with mMachineAddInfoBean null.
        if (!mMechanicalSharedBean.nameplateImages.isNullOrEmpty()) {
            mMachineAddInfoBean = MachineAddInfoBean().apply {
                address = mMechanicalSharedBean.address
                lat = mMechanicalSharedBean.lat
                lng = mMechanicalSharedBean.lon
                images = mMechanicalSharedBean.nameplateImages
            }
        }
        // A price range is requested only when a model is already chosen, using the city code of
        // the globally selected location.
        if (!TextUtils.isEmpty(mMechanicalSharedBean.mechanicalModelName)) {
            mPresenter.requestMachineTypePrice(
                BaseApplication.selectLocationBean.cityCode.toString(),
                mMechanicalSharedBean.mechanicalTypeId,
                mMechanicalSharedBean.mechanicalModelId
            )
        }
        getSystemCode()

    }

    private fun setClick() {
        // The condition listener always returns true, so the button stays enabled and all
        // validation happens in the click handler.
        findViewById<SubmitButton>(R.id.save).setConditionListener { true }
        findViewById<SubmitButton>(R.id.save).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // Goes on only when lastViewId, read after super.onClick, is positive; the other
                // guarded handlers in this activity apply the same check.
                if (lastViewId <= 0) return
                val specificationsString =
                    findViewById<TextView>(R.id.specifications).text.toString().trim()
                if (TextUtils.isEmpty(specificationsString)) {
                    ToastUtils.showGrayMessage("请选择规格")
                    return
                }
                // Without the model id tag, the handler returns with no message.
                if (findViewById<TextView>(R.id.specifications).getTag(R.id.tag_one) == null) return
                val price = findViewById<AppCompatEditText>(R.id.price).text.toString().trim()
                if (TextUtils.isEmpty(price) && mRecommendPriceDouble <= 0) {
                    ToastUtils.showGrayMessage("请输入价格")
                    return
                }
                // Price resolution: an empty field with a recommended price of 120 gives 120.0,
                // "150" gives 150.0, and "abc" shows a toast and stops the click through the
                // non-local return inside run.
                val priceDouble2: Double =
                    if (price.isEmpty()) mRecommendPriceDouble else (price.toDoubleOrNull() ?: run {
                        ToastUtils.showGrayMessage("请输入正确的价格")
                        return
                    })
                val numberStrTrim =
                    findViewById<AppCompatEditText>(R.id.numberEdit).text.toString().trim()
                // The range dialog blocks submission only when it is shown; otherwise the serial
                // number goes on to the server check.
                if (showPriceErrorDialog(priceDouble2, specificationsString, numberStrTrim)) return
                verifyGpsCode(numberStrTrim)
            }
        })
        findViewById<View>(R.id.specificationsBg).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                //规格
                if (mMachineTypeBeans == null) {
                    showNetLoading()
                    setNetLoadingBackgroundColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.transparent, null
                        )
                    )
                    mPresenter.requestMachineModelTypes(mMechanicalSharedBean.mechanicalTypeId)
                } else {
                    showSpecifications(mMachineTypeBeans!!)
                }
            }

        })
        findViewById<View>(R.id.timeBg).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                val timeString = findViewById<TextView>(R.id.timeTv).text.toString()
                // The clone gets the time that is currently displayed, so the picker opens on the
                // shown value without changing mMechanicalSharedBean; a blank display keeps the
                // clone's own time.
                val mechanicalSharedBean = mMechanicalSharedBean.clone().apply {
                    time = if (TextUtils.isEmpty(timeString)) time else timeString
                }
                val intent = Intent(this@MechanicalBasisEditActivity, SelectActivity::class.java)
                intent.putExtras(
                    BundleUtils.bundleOf(
                        "type",
                        1009,
                        "mechanical_details_key",
                        JSON.toJSONString(mechanicalSharedBean)
                    )
                )
                startActivityForResult(intent, SKIP_SELECT_TIME)
            }
        })
        findViewById<AppCompatImageView>(R.id.numberCamera).setOnClickListener(object :
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                KeyboardUtils.hideKeyboard(this@MechanicalBasisEditActivity)
                // Opens the scanner route for a result; onActivityResult checks the returned
                // string for the "gjr:" prefix.
                NavigationHelper.startActivityWithBundleForResult(
                    this@MechanicalBasisEditActivity,
                    "/QrCode/CapturePage",
                    null,
                    SKIP_GPS_SACN
                )
            }
        })
        findViewById<ShapeTextView>(R.id.noNumberTitle).setOnClickListener(object :
            ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                KeyboardUtils.hideKeyboard(this@MechanicalBasisEditActivity)
                // The current add-info, or an empty string, is written to KvStore before
                // MachineUnGpsTipsUI opens, so that screen can read it; onEvent reads the same key
                // back.
                if (mMachineAddInfoBean == null) KvStore.putString("machine_add_info", "")
                else KvStore.putString("machine_add_info", JSON.toJSONString(mMachineAddInfoBean))
                // showUnGpsBtn is true only for a new entry, that is, when editId is empty.
                val intent = IntentRouter.buildIntent(
                    "showUnGpsBtn",
                    TextUtils.isEmpty(mMechanicalSharedBean.editId)
                )
                intent.setClass(this@MechanicalBasisEditActivity, MachineUnGpsTipsUI::class.java)
                startActivity(intent)
            }

        })
        // Unlike the other handlers, this one has no ClickGuardListener.
        findViewById<ShapeImageView>(R.id.iv_image).setOnClickListener {
            //未取到配置时先请求，否则打开云盒页面
            if (mSystemConfigCodeBean == null) {
                getSystemCode()
            } else startActivity(Intent(this@MechanicalBasisEditActivity, NorsaNixActivity::class.java))
        }
    }

    /**
     * 价格过高或过低提醒--ui是一样的，区分下提示文案
     */
    private fun showPriceErrorDialog(
        priceDouble: Double,
        specificationsString: String,
        numberStrTrim: String
    ): Boolean {
        // The check runs only when both bounds are nonzero. With min 100 and max 200, a price of
        // 80 shows the "low" text and 250 the "high" text, both returning true, while 150 returns
        // false.
        if (mMaxPriceDouble != 0.0 && mMinPriceDouble != 0.0) {
            val showPrice = StringBuilder()
            if (priceDouble < mMinPriceDouble) {
                showPrice.append("您认证的" + mMechanicalSharedBean.mechanicalTypeName + "-" + specificationsString + "单价低于市场价格了")
            } else if (priceDouble > mMaxPriceDouble) {
                showPrice.append("您认证的" + mMechanicalSharedBean.mechanicalTypeName + "-" + specificationsString + "单价高于市场价格了")
            } else {
                return false
            }
            // Both bounds are appended to the message as the suggested range, using the same
            // stripped number format as elsewhere in the activity.
            showPrice.append("，建议推荐价格为${NumberFormatUtils.formatDoubleStripped(mMinPriceDouble)}-${
                NumberFormatUtils.formatDoubleStripped(
                mMaxPriceDouble
            )
            }元/小时")
            // The dialog has only the right button and no title, and it cannot be closed by
            // touching outside; the user stays on this screen to change the price.
            CommonDialog.CommonDialogBuilder()
                .setTitleVisible(false)
                .setContentVisible(true)
                .setContent(showPrice.toString())
                .setLeftVisible(false)
                .setRightVisible(true)
                .setRightText("修改单价")
                .setBackKeyBlocked(false)
                .setCancelableOnTouchOutside(false)
                .createForActivity(this@MechanicalBasisEditActivity)
                .showWithTag("price_single_error")
            return true
        }
        return false
    }

    /**
     * 选择机械规格
     */
    private fun showSpecifications(beans: List<MachineTypeBean>) {
        // Only the names are turned into dialog items, and their order matches beans, so an item's
        // position indexes straight back into beans.
        val items = ArrayList<CommonDialog.CommonItem>(beans.size).apply {
            for (bean in beans) {
                add(createTypeItemBean(bean.name))
            }
        }
        val formCustomView = CustomViewDialog.CustomViewBuilder()
            .setLayoutRes(R.layout.tool_common_recycler_view)
            .setViewCreatedListener { dialog, itemView ->
                val recycler = itemView as RecyclerView
                itemView.setBackgroundResource(R.drawable.corners_ffffff_solid14)
                // Each row's Boolean view tag marks the last row; every other row gets a 1dp
                // bottom gap, and a divider is painted into that gap.
                recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    private var mDip2px = 0
                    private val mPaint = Paint()
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // The pixel size and paint color are resolved on the first offset call,
                        // when a context is first available; the zero check makes this happen
                        // once.
                        if (mDip2px == 0) {
                            mDip2px = DensityUtils.dip2px(view.context, 1f)
                            mPaint.color = ResourcesCompat.getColor(
                                parent.context.resources,
                                R.color.color_e5e5e5, null
                            )
                        }
                        if (!(view.tag as Boolean)) outRect.bottom = mDip2px
                    }

                    override fun onDraw(
                        c: Canvas,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        super.onDraw(c, parent, state)
                        for (childIndex in 0 until parent.childCount) {
                            val childAt = parent.getChildAt(childIndex)
                            // Draws a mPaint-colored rectangle mDip2px tall from each non-last
                            // child's bottom edge, filling the gap set in getItemOffsets.
                            if (!(childAt.tag as Boolean)) {
                                c.drawRect(
                                    childAt.left.toFloat(),
                                    childAt.bottom.toFloat(),
                                    childAt.right.toFloat(),
                                    childAt.bottom.toFloat() + mDip2px,
                                    mPaint
                                )
                            }
                        }
                    }
                })
                val onClick = object : ClickGuardListener() {
                    override fun onClick(v: View?) {
                        super.onClick(v)
                        if (lastViewId <= 0) return
                        if (v == null) return
                        // The adapter position is stored under R.id.tag_one at bind time; with no
                        // tag, the click is ignored.
                        val tag = v.getTag(R.id.tag_one) ?: return
                        val position = tag as Int
                        val bean = beans[position]
                        findViewById<TextView>(R.id.specifications).text = bean.name
                        findViewById<TextView>(R.id.specifications).setTag(
                            R.id.tag_one,
                            bean.id
                        )
                        // The old model's bounds and recommended price are cleared so the range
                        // check and empty-price fallback don't use stale values until the new
                        // price reply arrives.
                        mMaxPriceDouble = 0.0
                        mMinPriceDouble = 0.0
                        mRecommendPriceDouble = 0.0
                        findViewById<TopPromptView>(R.id.topPromptView).visibility = View.GONE
                        // Requests prices for the newly picked model id, not the one in
                        // mMechanicalSharedBean; the reply repopulates the cleared fields.
                        mPresenter.requestMachineTypePrice(
                            BaseApplication.selectLocationBean.cityCode.toString(),
                            mMechanicalSharedBean.mechanicalTypeId,
                            bean.id.toString()
                        )
                        dialog.dismiss()
                    }
                }
                recycler.adapter = object :
                    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    // One shared onClick listener is attached to every row when its holder is
                    // created; rows tell themselves apart by their position tag.
                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int,
                    ): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.auth_dialog_item_select_model,
                            parent,
                            false
                        ).apply { setOnClickListener(onClick) }) {}

                    override fun onBindViewHolder(
                        holder: RecyclerView.ViewHolder,
                        position: Int,
                    ) {
                        val itemView = holder.itemView as TextView
                        itemView.text = items[position].commonItemName
                        // The plain tag holds the last-row Boolean that the decoration casts, and
                        // tag_one holds the position the click handler reads; both are set on
                        // every bind because holders are recycled.
                        itemView.tag = position == itemCount - 1
                        itemView.setTag(R.id.tag_one, position)
                    }

                    override fun getItemCount(): Int = items.size
                }
            }
        formCustomView.createForActivity(this@MechanicalBasisEditActivity).showWithTag("select_type")
    }

    override fun machineTypePriceError(msg: String?) {
    }

    /**
     * Reads the views again at submit time rather than relying on the values checked by the save
     * handler.
     */
    private fun skip() {
        val specificationsString =
            findViewById<TextView>(R.id.specifications).text.toString().trim()
        val specificationsId = findViewById<TextView>(R.id.specifications).getTag(R.id.tag_one)
        // An empty price field falls back to the recommended price, for example 120.0 formatted as
        // stripped text.
        val priceString =
            if (findViewById<AppCompatEditText>(R.id.price).text.toString().isEmpty()) {
                NumberFormatUtils.formatDoubleStripped(mRecommendPriceDouble)
            } else {
                findViewById<AppCompatEditText>(R.id.price).text.toString().trim()
            }
        val timeString = findViewById<TextView>(R.id.timeTv).text.toString().trim()
        val numberStrTrim = findViewById<AppCompatEditText>(R.id.numberEdit).text.toString().trim()
        val resultBundle = mMechanicalSharedBean.clone().apply {
            mechanicalModelId = specificationsId.toString()
            mechanicalModelName = specificationsString
            price = priceString
            time = timeString
            gpsCode = numberStrTrim
            // Without add-info, the location and images are cleared on the copy, so a result never
            // carries stale location data.
            if (mMachineAddInfoBean == null) {
                address = ""
                lat = 0.0
                lon = 0.0
                nameplateImages = null
            } else {
                address = mMachineAddInfoBean!!.address
                lat = mMachineAddInfoBean!!.lat
                lon = mMachineAddInfoBean!!.lng
                nameplateImages = mMachineAddInfoBean!!.images
            }
        }
        //判断是编辑过来的还是添加编辑过来的
        if (intent.getBooleanExtra("isSeparateEdit", false)) {
            setResult(
                RESULT_OK,
                IntentRouter.buildIntent(
                    "mechanical_details_key",
                    JSON.toJSONString(resultBundle)
                )
            )
            finish()
        } else {
            val intent = IntentRouter.buildIntent(
                "mechanical_details_key",
                JSON.toJSONString(resultBundle),
                "aloneType",
                this.intent.getStringExtra("aloneType")
            )
            intent.setClass(this, MechanicalEditActivity::class.java)
            startActivity(intent)
            ActivityUtil.closeWithResult(this)
        }
    }

    /**
     * This success path of the certification submit is the only place that calls skip.
     */
    override fun machineTypeGpsSuccess() {
        showNetLoadSuccess()
        skip()
    }

    override fun machineTypeGpsError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
    }

    /**
     * Missing bounds become 0.0. The hint shows the range only when both bounds are positive, for
     * example "100-200", and otherwise a generic prompt.
     */
    override fun machineTypePriceSuccess(map: HashMap<String, String>?) {
        map?.let {
            mMinPriceDouble = map["priceMin"]?.toDouble() ?: 0.toDouble()
            mMaxPriceDouble = map["priceMax"]?.toDouble() ?: 0.toDouble()
            if (mMinPriceDouble > 0 && mMaxPriceDouble > 0) {
                findViewById<AppCompatEditText>(R.id.price).hint = "推荐范围为${
                    NumberFormatUtils.formatFloatStripped(
                        mMinPriceDouble.toFloat()
                    )
                }-${NumberFormatUtils.formatFloatStripped(mMaxPriceDouble.toFloat())}"
            } else {
                findViewById<AppCompatEditText>(R.id.price).hint = "请输入"
            }
            // A recommended price is stored and shown only when the "price" key holds a positive
            // value; a zero or negative value returns early, leaving the previous recommendation
            // unchanged.
            if (it.containsKey("price")) {
                val priceDouble = map["price"]?.toDouble() ?: return
                if (priceDouble <= 0) {
                    return
                }
                mRecommendPriceDouble = priceDouble
                val recommendPriceStr = NumberFormatUtils.formatFloatStripped(
                    priceDouble.toFloat()
                )
                findViewById<TopPromptView>(R.id.topPromptView).visibility = View.VISIBLE
                val showStr = "云助手推荐单价：$recommendPriceStr" + "元/小时"
                findViewById<TopPromptView>(R.id.topPromptView).setTextWithSpan(
                    showStr,
                    2,
                    showStr.length - 7,
                    "#e02020"
                )
            }
        }
    }

    /**
     * A null or empty list shows a toast and leaves mMachineTypeBeans null, so the next tap
     * fetches again; a non-empty list is cached and the picker opens.
     */
    override fun machineTypeMachineModelTypesSuccess(beans: List<MachineTypeBean>?) {
        showNetLoadSuccess()
        if (beans == null || beans.isEmpty()) {
            ToastUtils.showGrayMessage("未获取到相应的规格分类")
            return
        }
        mMachineTypeBeans = beans
        showSpecifications(beans)
    }

    override fun machineTypeMachineModelTypesError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Cancelled results and null data are ignored, so the fields keep their values.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                SKIP_SELECT_TIME -> {
                    val stringExtra = data.getStringExtra("time")
                    findViewById<TextView>(R.id.timeTv).text = stringExtra
                }

                SKIP_GPS_SACN -> {
                    val stringExtra = data.getStringExtra("qr_scan_result")
                    // Only scans starting with "gjr:" are accepted, and the text after the first
                    // prefix is used; for example, "gjr:ABC123" fills "ABC123". Other strings show
                    // an error toast.
                    if (stringExtra != null && stringExtra.startsWith("gjr:")) {
                        findViewById<AppCompatEditText>(R.id.numberEdit).setText(
                            stringExtra.split(
                                "gjr:"
                            )[1]
                        )
                    } else {
                        ToastUtils.showGrayMessage("示例智能云盒序列号识别错误")
                    }
                }
            }
        }
    }

    /**
     * Location and nameplate data gathered on the no-serial-number screen; skip copies it into the
     * result and verifyGpsCode sends its images.
     */
    private var mMachineAddInfoBean: MachineAddInfoBean? = null

    /**
     * Empty serial numbers and editIds are sent as null, so a new entry without a serial number
     * can still be submitted.
     */
    private fun verifyGpsCode(numberStr: String) {
        showNetLoading()
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent, null
            )
        )
        mPresenter.requestCertificationSubmit(
            mMachineAddInfoBean?.images,
            if (TextUtils.isEmpty(numberStr)) null else numberStr,
            if (TextUtils.isEmpty(mMechanicalSharedBean.editId)) null else mMechanicalSharedBean.editId
        )
    }

    /**
     * Runs on the main thread and reloads the add-info that the other screen saved under
     * "machine_add_info"; an empty value sets the field to null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MachineAddInfoEvent) {
        val machineAddTempInfo = KvStore.getString("machine_add_info", "")
        mMachineAddInfoBean = if (!TextUtils.isEmpty(machineAddTempInfo)) {
            JSON.parseObject(machineAddTempInfo, MachineAddInfoBean::class.java)
        } else {
            null
        }
    }

    override fun createPresenter() = CertificationPresenter2()

    override fun regEvent() = true
    /**
     * Builds the dialog item from a lambda that returns the name; the adapter reads it back
     * through commonItemName.
     */
    private fun createTypeItemBean(name: String): CommonDialog.CommonItem {
        return CommonDialog.CommonItem {
            name
        }
    }
}
