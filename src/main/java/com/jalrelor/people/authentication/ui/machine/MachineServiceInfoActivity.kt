/*
 * Edits and submits a machine's service info: a custom name, an hourly price and a GPS serial,
 * plus an optional block with an address and nameplate photos. initView wires the listeners and
 * asks the presenter for the saved template. showMachineTempInfo then fills the form, records a
 * baseline snapshot and requests a price hint. On submit the form is validated and a price
 * recommendation is requested; the price callbacks either resubmit through reSubmit or show a
 * high/low dialog before insertMachineBakInfo sends the params. The address and photo block moves
 * between this screen and the GPS tips screen through the machine_add_info key in KvStore and a
 * MachineAddInfoEvent.
 */
package com.jalrelor.people.authentication.ui.machine

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.EditTextUtils
import com.jalrelor.common.utils.JsonDateTextUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.LogUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MachineAddInfoBean
import com.jalrelor.people.authentication.bean.MachineDetailBean
import com.jalrelor.people.authentication.bean.RequestRecommendPriceBean
import com.jalrelor.people.authentication.bean.UnGpsAuthBean
import com.jalrelor.people.authentication.item.ImageAdapter
import com.jalrelor.people.authentication.mvp.MachineInfoPresenterImpl
import com.jalrelor.people.authentication.mvp.MachineTempContract
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.DialogService
import com.evrirex.arouter.service.RouterService
import com.google.gson.Gson
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.listeners.ClickGuardListener
import app.storage.KvStore
import kotlinx.android.synthetic.main.auth_layout_auth_service.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.InsertCraftEvent
import events.RefreshCraftEvent
import events.MachineAddInfoEvent
import java.io.File

/**
 * 功能描述: 机手认证
 */
@Route(path = "/auth/MachineServiceInfoPage")
class MachineServiceInfoActivity : BaseStateBarActivity<MachineInfoPresenterImpl>(), MachineTempContract.MachineTempView {

	companion object {
		/**
		 * Shared by all instances. It is set to true whenever the high/low price dialog is shown,
		 * and nothing in this class resets it.
		 */
		var IS_ALREADY_SHOW_DIALOG = false
	}

	/**
	 * The ARouter syringe fills this first, then initView overwrites it with the Intent extra or
	 * 0. It is sent as machineType in the price request.
	 */
	@Autowired
	@JvmField
	var machineType: Long? = null
	@Autowired
	@JvmField
	var machineModelId: Int? = null
	@Autowired
	@JvmField
	var authInfo: String? = null

	/**
	 * Request codes for the screens launched for a result; onActivityResult dispatches on them.
	 */
	val LOCATION_ADDRESS_RESULT = 10001
	val MACHINE_PICTURE_REQUEST_CODE = 10002
	private val REQUEST_CODE_SACN = 10000
	/**
	 * A scanned code must start with this prefix. onActivityResult keeps the text after it as the
	 * GPS serial.
	 */
	private val GJR_SCAN_CODE_START = "gjr:"
	private val SCAN_RESULT_KEY = "qr_scan_result"
	/**
	 * Holds image paths. The literal "add" is the add-photo placeholder and sits at index 0 while
	 * fewer than six items are shown.
	 */
	var mImageAdapter: JacenMultiAdapter<String>? = null
	/**
	 * Maps a local file path picked on this screen to its OSS URL. getImageList uses this URL
	 * instead of the path.
	 */
	var mImageMap: HashMap<String, String>? = null
	/**
	 * Holds the address, coordinates and images of the optional block. When it is null the block
	 * is hidden and its params are left out on submit.
	 */
	var addDataBean: MachineAddInfoBean? = null
	/**
	 * Baseline snapshot from getDefaultContent, taken once the template has loaded.
	 */
	var modifyContent = ""
	/**
	 * True while a submit is waiting on the price recommendation; reSubmit consumes it.
	 */
	var needPrice = false

	/**
	 * Joins the name, price, GPS, address and images into one string that is used only for change
	 * detection. Images come from addDataBean, not the adapter. Example: name "A", price "100", no
	 * GPS and no block give "A100"; editing the price to "120" gives "A120", which differs from
	 * the baseline.
	 */
	private fun getDefaultContent(): String {
		return StringBuilder().apply {
			append(mAuthCustomNameContentEt.text)
			append(mAuthPriceContentEt.text)
			append(mAuthGpsContentEt.text)
			addDataBean?.let {
				append(it.address)
				it.images?.forEach { image ->
					append(image)
				}
			}
		}.apply {
			LogUtils.logInfo("jdoe", "getDefaultContent $this")
		}.toString()
	}

	/**
	 * Sets up a horizontal list and seeds the "add" placeholder. Tapping delete removes the item
	 * and its map entry, and puts the placeholder back at index 0 if it is missing. Example: six
	 * photos with no placeholder become five photos plus "add". Tapping the placeholder opens the
	 * image picker under MACHINE_PICTURE_REQUEST_CODE.
	 */
	private fun initImageRecyclerViewAdapter(mRecyclerView: RecyclerView, mImageAdapter: JacenMultiAdapter<String>?, mImageMap: HashMap<String, String>?, list: List<String>?) {
		mRecyclerView.layoutManager = LinearLayoutManager(this).apply {
			orientation = LinearLayoutManager.HORIZONTAL
		}
		mRecyclerView.adapter = mImageAdapter
		mImageAdapter?.addData("add")
		mImageAdapter?.setOnClickListener { view, position ->
			KeyboardUtils.hideKeyboard(this)
			if (view.id == R.id.mDelIv) {
				mImageMap?.remove(mImageAdapter?.getItem(position))
				mImageAdapter?.removeItem(position)
				if (mImageAdapter?.getItem(0) != "add") {
					mImageAdapter?.insertItem("add", 0)
				}
			} else {
				if (mImageAdapter?.getItem(position) == "add") {
					KeyboardUtils.hideKeyboard(this)
					NavigationHelper.getService(RouterService::class.java).openImagePicker(this, true, 2, MACHINE_PICTURE_REQUEST_CODE)
				}
			}
		}
	}

	/**
	 * Must run before anything uses mImageAdapter or mImageMap, because both are created here. The
	 * address view opens the location picker, whose result arrives under LOCATION_ADDRESS_RESULT.
	 */
	private fun initMachineAddInfo() {
		mImageMap = HashMap()
		mImageAdapter = JacenMultiAdapter(this, null, ImageAdapter())
		initImageRecyclerViewAdapter(mImageRecyclerView, mImageAdapter, mImageMap, addDataBean?.images)

		mAddressTv.setOnClickListener {
			NavigationHelper.startActivityWithBundleForResult(this@MachineServiceInfoActivity, "/map/LocationAddressActivity", null, LOCATION_ADDRESS_RESULT)
		}
	}

	private fun isModifyContent(): Boolean {
		return !TextUtils.equals(getDefaultContent(), modifyContent)
	}

	/**
	 * Called from both price callbacks. Only when a submit started the price request does it
	 * submit again without a price check, then clear the flag.
	 */
	private fun reSubmit() {
		if (needPrice) {
			submitContent(false)
			needPrice = false
		}
	}

	/**
	 * setData replaces the adapter contents with the bean's images, then puts the placeholder
	 * first when there are fewer than six. Example: 3 images become 4 items with "add" first. An
	 * empty or null image list leaves the adapter unchanged.
	 */
	private fun refreshMachineAddInfo(addDataBean: MachineAddInfoBean?) {
		mAddressTv.text = addDataBean?.address
		addDataBean?.images?.let {
			if (it.isNotEmpty()) {
				mImageAdapter?.setData(it)
				if (mImageAdapter!!.itemCount < 6) {
					mImageAdapter?.insertItem("add", 0)
				}
			}
		}
		if (addDataBean == null) {
			mMachineAddInfoGroup.visibility = View.GONE
		} else {
			mMachineAddInfoGroup.visibility = View.VISIBLE
		}
	}

	/**
	 * Stores needPrice for reSubmit. Only when needPrice is true is the typed price added as
	 * unitPrice. model and machineType are copied only when they are non-null.
	 */
	private fun requestRecommendPriceInfo(needPrice: Boolean) {
		val bean = RequestRecommendPriceBean().apply {
			authType = 1
			timeType = 1
			machineModelId?.let {
				model = it
			}
			this@MachineServiceInfoActivity.machineType?.let {
				machineType = it
			}
		}
		this.needPrice = needPrice
		if (needPrice) {
			val text = mAuthPriceContentEt.text.toString()
			if (!TextUtils.isEmpty(text)) {
				bean.unitPrice = text.toInt()
			}
		}
		mPresenter.recommendPrice(bean)
	}

	/**
	 * The left button submits without another price check. The right button returns focus to the
	 * price field with the cursor at its end. Touching outside does not dismiss the dialog.
	 */
	private fun showOrderPricing(title: String?, content: String?, leftContent: String?, rightContent: String?) {
		CommonDialog.Builder().setTitle(title)
			.setContent(content)
			.setLeftText(leftContent)
			.setRightText(rightContent)
			.setTitleVisible(true)
			.setLeftVisible(true)
			.setRightVisible(true)
			.setBackKeyBlocked(false)
			.setCancelableOnTouchOutside(false)
			.setLeftListener { submitContent(false) }
			.setRightListener {
				mAuthPriceContentEt.requestFocus()
				KeyboardUtils.showKeyboard(mAuthPriceContentEt, this@MachineServiceInfoActivity)
				mAuthPriceContentEt.setSelection(mAuthPriceContentEt.text.length)
			}
			.createForActivity(this).showWithTag("order_pricing")
	}

	/**
	 * Checks run in order: name, then price; unchanged content then finishes the screen without
	 * any request. With needPrice true this only starts the price check. The insert happens when
	 * reSubmit or the dialog's left button calls this again with false.
	 */
	private fun submitContent(needPrice: Boolean) {
		val manHourCost = mAuthPriceContentEt.text.toString()
		val authGpsContent = mAuthGpsContentEt.text.toString()
		val authCustomContent = mAuthCustomNameContentEt.text.toString()
		val address = mAddressTv.text.toString()
		if (TextUtils.isEmpty(authCustomContent)) {
			ToastUtils.showGrayIfNotEmpty("请输入自定义机械名称")
			return
		}
		if (TextUtils.isEmpty(manHourCost)) {
			ToastUtils.showGrayIfNotEmpty("请输入价格")
			return
		}
		if (!isModifyContent()) {
			finish()
			return
		}
		if (needPrice) {
			requestRecommendPriceInfo(true)
		} else {
			// manHourCost is sent as the typed string. The location and nameplate fields are added
			// only when addDataBean exists.
			val params = HashMap<String, Any>().also {
				it["customName"] = authCustomContent
				it["gpsId"] = authGpsContent
				it["manHourCost"] = manHourCost
				it["status"] = 2
				addDataBean?.let { addDataBean ->
					it["nameplateImage"] = getImageList(mImageAdapter)
					it["lat"] = addDataBean.lat
					it["lon"] = addDataBean.lng
					it["address"] = address
				}
			}
			LogUtils.logInfo("jdoe", "params = $params")
			mPresenter.insertMachineBakInfo(params)
		}
	}

	/**
	 * Builds the upload list in adapter order. An item with an OSS URL in mImageMap contributes
	 * that URL with the host stripped. Any other item is kept only when it is neither an existing
	 * local file nor the placeholder, which keeps paths loaded from the template. Example: "add",
	 * a picked file mapped to a URL, and a remote path yield the stripped URL and the stripped
	 * remote path.
	 */
	fun getImageList(mImageAdapter: JacenMultiAdapter<String>?): ArrayList<String> {
		val list = arrayListOf<String>()
		mImageAdapter?.let {
			for (i in 0 until it.itemCount) {
				val path = it.getItem(i)
				val value = mImageMap?.get(path)
				if (value != null) {
					list.add(OssUploader.stripOssHost(value))
				} else {
					if (path != null) {
						if (!File(path).isFile && !TextUtils.equals(path, "add")) {
							list.add(OssUploader.stripOssHost(path))
						}
					}
				}
			}
		}
		return list
	}

	override fun regEvent(): Boolean {
		return true
	}

	override fun getLayoutId(): Int {
		return R.layout.auth_layout_auth_service
	}

	override fun onRetryData() {
		mPresenter.getMachineTemp(2)
	}

	override fun initView() {
		ARouter.getInstance().inject(this)
		authInfo = intent.getStringExtra("authInfo")
		machineModelId = intent.getIntExtra("machineModelId", 0)
		machineType = intent.getLongExtra("machineType", 0)
		initMachineAddInfo()
		mAppTitleLayout.appBackView.setOnClickListener { onBackPressed() }
		mRootView.setOnClickListener { KeyboardUtils.hideKeyboard(this@MachineServiceInfoActivity) }
		mScanCodeTv.setOnClickListener {
			KeyboardUtils.hideKeyboard(this@MachineServiceInfoActivity)
			NavigationHelper.startActivityWithBundleForResult(this, "/QrCode/CapturePage", null, REQUEST_CODE_SACN)
		}
		// Saves the current address, coordinates and real images, with the placeholder filtered
		// out, as JSON under machine_add_info, then opens MachineUnGpsTipsUI. onEvent reads the
		// same key when a MachineAddInfoEvent arrives.
		mGpsTipsTv.setOnClickListener {
			addDataBean?.let {
				MachineAddInfoBean().apply {
					address = it.address
					lat = it.lat
					lng = it.lng
					images = (0 until (mImageAdapter?.itemCount ?: 0)).mapNotNull { i -> mImageAdapter?.getItem(i) }.filterTo(ArrayList()) { image ->
						!TextUtils.equals("add", image)
					}
				}.also { bean ->
					KvStore.putString("machine_add_info", Gson().toJson(bean))
				}
			}
			KeyboardUtils.hideKeyboard(this)
			var intent = Intent(this@MachineServiceInfoActivity, MachineUnGpsTipsUI::class.java)
			intent.putExtra("showUnGpsBtn", true)
			startActivity(intent)
		}
		// Submits only when lastViewId is not -1 after the base listener's onClick has run.
		mSubmitTv.setOnClickListener(object : ClickGuardListener() {
			override fun onClick(v: View?) {
				super.onClick(v)
				if (lastViewId != -1) {
					submitContent(true)
				}
			}
		})
		// showMachineTempInfo and showMachineTempInfoFailed replace this loading state;
		// onRetryData repeats the same request.
		showNetLoading()
		mPresenter.getMachineTemp(2)
		EditTextUtils.bindInput(mAuthPriceContentEt)
	}

	/**
	 * Posts both craft events before finishing.
	 */
	override fun insertMachineBakInfoSuccess() {
		EventBus.getDefault().post(InsertCraftEvent())
		EventBus.getDefault().post(RefreshCraftEvent())
		finish()
	}

	override fun insertMachineBakInfoFailed(msg: String?) {
		ToastUtils.showGrayIfNotEmpty(msg)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == LOCATION_ADDRESS_RESULT) {
				val proviceName = data.getStringExtra("proviceName")
				val cityName = data.getStringExtra("cityName")
				val areaName = data.getStringExtra("areaName")
				val assignedAddress = data.getStringExtra("address")
				val latitude = data.getStringExtra("latitude")
				val longitude = data.getStringExtra("longitude")
				// Province, then the city only when it differs from the province, then the area
				// and the detail address. Example: province and city both "X", area "Y" and detail
				// "Z" give "XYZ".
				val address = proviceName + if (!TextUtils.equals(cityName, proviceName)) {
					cityName
				} else {
					""
				} + areaName + assignedAddress
				mAddressTv.text = address
				// Picking an address creates the bean if needed, so the submit params then include
				// the location fields. A missing coordinate becomes 0.0.
				if (addDataBean == null) {
					addDataBean = MachineAddInfoBean()
				}
				addDataBean?.lat = latitude?.toDouble() ?: 0.0
				addDataBean?.lng = longitude?.toDouble() ?: 0.0
				addDataBean?.address = address
			} else if (requestCode == MACHINE_PICTURE_REQUEST_CODE) {
				val filePath = data.getStringExtra("filePath")
				val ossUrl = data.getStringExtra("ossUrl")
				// With fewer than six items, the new photo goes at index 1, just after the
				// placeholder. At six, the placeholder itself is replaced, which leaves six photos
				// and no add slot. If no placeholder is left, the pick is dropped.
				if (mImageAdapter?.itemCount!! < 6) {
					mImageAdapter?.insertItem(filePath, 1)
					mImageMap?.put(filePath ?: "", ossUrl ?: "")
				} else {
					if (mImageAdapter?.getItem(0) == "add") {
						mImageAdapter?.replaceItem(filePath, 0)
						mImageMap?.put(filePath ?: "", ossUrl ?: "")
					}
				}
			} else if (requestCode == REQUEST_CODE_SACN) {
				val scanCode = data.getStringExtra(SCAN_RESULT_KEY)
				// Example: "gjr:ABC123" puts ABC123 in the GPS field. Any other text, or no result
				// at all, shows an error toast.
				if (scanCode != null && scanCode.startsWith(GJR_SCAN_CODE_START)) {
					mAuthGpsContentEt.setText(scanCode.split(GJR_SCAN_CODE_START)[1])
				} else {
					ToastUtils.showGrayMessage("GPS设备序列号识别错误")
				}
				LogUtils.logInfo("jdoe", "scanCode = $scanCode")
			}
		}
	}

	/**
	 * Unchanged content closes the screen directly. Otherwise only the confirm dialog's right
	 * button ("确定") closes it.
	 */
	override fun onBackPressed() {
		KeyboardUtils.hideKeyboard(this)
		if (isModifyContent()) {
			NavigationHelper.getService(DialogService::class.java).showConfirmDialog(this, "", getString(R.string.auth_edit_give_up), "取消", "确定", true) { isRight, _ ->
				if (isRight) {
					super.onBackPressed()
				}
			}
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Overwrites the shared machine_add_info value when the screen is destroyed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		KvStore.putString("machine_add_info", "")
	}

	/**
	 * Replaces addDataBean with the JSON stored under machine_add_info and redraws the block. Runs
	 * on the main thread because it touches views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(event: MachineAddInfoEvent) {
		addDataBean = JsonDateTextUtils.fromJsonWithStringAdapter(KvStore.getString("machine_add_info", ""), MachineAddInfoBean::class.java)
		refreshMachineAddInfo(addDataBean)
	}

	/**
	 * Builds addDataBean only when the template has both an address and at least one nameplate
	 * image; otherwise the block stays hidden. The price request at the end passes false, so its
	 * callbacks only show the hint.
	 */
	override fun showMachineTempInfo(data: MachineDetailBean?) {
		showNetLoadSuccess()
		mAuthCustomNameContentEt.setText(data?.customName)
		mAuthPriceContentEt.setText(data?.manHourCost)
		mAuthGpsContentEt.setText(data?.gpsId)
		mAuthCustomNameContentEt.requestFocus()
		KeyboardUtils.showKeyboard(mAuthCustomNameContentEt, this@MachineServiceInfoActivity)
		mAuthCustomNameContentEt.setSelection(mAuthCustomNameContentEt.text.length)
		if (!TextUtils.isEmpty(data?.address)) {
			data?.nameplateImage?.let {
				if (it.isNotEmpty()) {
					addDataBean = MachineAddInfoBean()
					addDataBean?.address = data.address
					addDataBean?.images = data.nameplateImage
					addDataBean?.lat = data.lat
					addDataBean?.lng = data.lon
				}
			}
		}
		refreshMachineAddInfo(addDataBean)
		// The baseline is taken right after the fields, address and images are filled. Later
		// edits then count as modifications.
		modifyContent = getDefaultContent()
		requestRecommendPriceInfo(false)
	}

	override fun showMachineTempInfoFailed(msg: String?) {
		showNetErrorMsg(msg)
	}

	/**
	 * Shows the HTML hint when there is one, then continues any pending submit.
	 */
	override fun showRecommendPriceInfo(requestData: String?) {
		requestData?.let {
			topPromptView.setText(Html.fromHtml(it))
			topPromptView.visibility = View.VISIBLE
		}
		reSubmit()
	}

	/**
	 * Hides the hint; a pending submit still goes ahead.
	 */
	override fun showRecommendPriceInfoFailed(msg: String?) {
		topPromptView.visibility = View.GONE
		reSubmit()
	}

	/**
	 * needPrice stays true here, so the submit continues only through the dialog's left button.
	 */
	override fun showRecommendPriceInfoFailedDialog(priceIsHigh: Boolean, msg: String?) {
		val title = if (priceIsHigh) "单价有点高了" else "单价有点低了"
		IS_ALREADY_SHOW_DIALOG = true
		showOrderPricing(title, msg, "继续提交", "修改单价")
	}

	override fun showVerifyNoGPSAuthentication(data: UnGpsAuthBean?) {
		TODO("Not yet implemented")
	}

	override fun createPresenter(): MachineInfoPresenterImpl {
		return MachineInfoPresenterImpl()
	}
}
