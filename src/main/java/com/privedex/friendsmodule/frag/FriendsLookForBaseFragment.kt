/*
 * Drives a post-editing screen and is meant to be subclassed through its open hooks. When the view
 * is created it runs those hooks, relabels the release button when an id is set and wires the
 * voice and release clicks. It then asks the presenter for type 0, seeds the location from the
 * app-wide GPS bean and, when an id is set, starts a presenter request. Presenter callbacks end
 * the loading state, toast errors and fill the edit field with fetched content. Voice input sits
 * behind a stored flag, a prompt dialog and the RECORD_AUDIO permission, and onActivityResult
 * routes the picker and other results by request code.
 */
package com.privedex.friendsmodule.frag

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.friends.view2.PublishContentView
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.IntentRouter
import app.util.SharedPrefs
import com.alibaba.fastjson.JSON
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.activity.FriendsLookForActivity
import com.privedex.friendsmodule.bean.AllWorkerTypeBean
import com.privedex.friendsmodule.bean.FriendsLookDetailsBean
import com.privedex.friendsmodule.bean.PublishContentBean
import com.privedex.friendsmodule.bean.PublishLocationBean
import com.privedex.friendsmodule.bean.ShareIssueInitBean
import com.privedex.friendsmodule.bean.TotalCityBean
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsLookForBaseFragPresenterImpl
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.bean.MainGpsLocationBean
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.audio.AudioInputDialog
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.jalrelor.toolslib.view.CommonlyEditText
import com.evrirex.arouter.NavigationHelper
import com.tbruyelle.rxpermissions2.RxPermissions

open class FriendsLookForBaseFragment : BaseMvpFragment<FriendsLookForBaseFragPresenterImpl>(),
    PublishContentView {
    /**
     * A non-empty value switches the screen to edit mode: the release button is relabeled, and
     * initView and onRetryData start a load. It must be set through setId before initView runs for
     * either to happen.
     */
    var friendId: String? = null
    /**
     * Null until setLocation runs. Each call replaces the whole bean instead of updating its
     * fields.
     */
    var publishLocation: PublishLocationBean? = null
    /**
     * Created in initData and replaceable through setPermission. While it is null,
     * requestRecordAudio does nothing.
     */
    var permissions: RxPermissions? = null
        private set

    /**
     * Evaluated on the first getShareIssueInit call. Only an exact empty string gives the built-in
     * defaults: 3 wish cities, 3 work types and three team types with only the first selected. Any
     * other stored text goes to fastjson for parsing.
     */
    private val shareIssueInitLazy = lazy {
        val initString = SharedPrefs.getString(context, "friends_release_auxiliary", "")
        if (initString == "") {
            ShareIssueInitBean().apply {
                wishCityNum=3
                workTypeNum=3
                teamTypes=   mutableListOf<ShareIssueInitBean.TeamTypesBean>().apply {
                    add(ShareIssueInitBean.TeamTypesBean().apply {
                        name="10人以下"
                        selected=1
                    })
                    add(ShareIssueInitBean.TeamTypesBean().apply {
                        name="10-30人"
                        selected=0
                    })
                    add(ShareIssueInitBean.TeamTypesBean().apply {
                        name="30人以上"
                        selected=0
                    })
                }
            }
        } else {
            JSON.parseObject(initString, ShareIssueInitBean::class.java)
        }
    }
    private val shareIssueInitBean by shareIssueInitLazy

    /**
     * Calls super.onClick first so that lastViewId is current. A value of -1 or lower ends the
     * click with no action.
     */
    private val clickListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            val clickedId = this.lastViewId
            if (clickedId <= -1) {
                return
            }
            if (clickedId == R.id.voiceView) {
                onVoiceClick()
            } else if (clickedId == R.id.release) {
                showSubmitLoading()
            }
        }
    }

    override fun createPresenter(): FriendsLookForBaseFragPresenterImpl {
        return FriendsLookForBaseFragPresenterImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_friends_look_for_base
    }

    override fun initData() {
        permissions = RxPermissions(this)
    }

    /**
     * Returns "--" by default. Subclasses can override it to supply their own placeholder text.
     */
    open fun getEmptyPlaceholder(): String {
        return "--"
    }

    /**
     * Replaces the instance created in initData. Passing null turns off the voice permission
     * request.
     */
    fun setPermission(permissions: RxPermissions?) {
        this.permissions = permissions
    }

    fun setId(id: String?) {
        this.friendId = id
    }

    override fun onPublished(data: PublishContentBean?) {
        showNetLoadSuccess()
    }

    override fun showPublishError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Requires the host activity to be FriendsLookForActivity, because it casts the host directly
     * to set resultSent.
     */
    override fun onPublishUpdated(data: PublishContentBean?) {
        showNetLoadSuccess()
        (activity as FriendsLookForActivity).resultSent = true
    }

    override fun showPublishFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun onPublishSaved(data: PublishContentBean?) {
        showNetLoadSuccess()
    }

    override fun showWorkerTypes(datas: List<AllWorkerTypeBean>?, totalSize: Int) {
        showNetLoadSuccess()
    }

    override fun showWorkerError(msg: String?) {
        ToastUtils.showGrayMessage(msg)
        showNetLoadSuccess()
    }

    override fun showCities(datas: List<TotalCityBean>?) {
        showNetLoadSuccess()
    }

    override fun showCityError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Null data only ends the loading state. Otherwise the fetched content replaces whatever is in
     * the edit field.
     */
    override fun showLookDetails(data: FriendsLookDetailsBean?) {
        showNetLoadSuccess()
        if (null != data) {
            val edit = requireView().findViewById<CommonlyEditText>(R.id.edit)
            edit.setTextValue(data.content)
        }
    }

    /**
     * Uses showGrayIfNotEmpty, so an empty or null message ends loading without showing a toast.
     */
    override fun showLookError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayIfNotEmpty(msg)
    }

    /**
     * Leaves the fragment in the network error state, and a retry from there calls onRetryData.
     */
    override fun showError(msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * The subclass hooks run before updateReleaseButton and setClick, so any widgets they set up
     * exist by then. GPS seeding happens only when the cached address is non-empty, and numeric
     * fields are stored as strings.
     */
    override fun initView() {
        onPreInit()
        onInitWidgets()
        updateReleaseButton()
        setClick()
        mPresenter.selectType(0)

        val mainGpsBean: MainGpsLocationBean = BaseApplication.sMainGpsBean
        if (!TextUtils.isEmpty(mainGpsBean.address)) {
            setLocation(
                mainGpsBean.latitude.toString(),
                mainGpsBean.longitude.toString(),
                mainGpsBean.address,
                mainGpsBean.provinceName,
                mainGpsBean.cityName,
                mainGpsBean.districtName,
                mainGpsBean.provinceCode.toString(),
                mainGpsBean.cityCode.toString(),
                mainGpsBean.districtCode.toString(),
            )
        }

        loadFriendDetail()
    }

    /**
     * The first call here triggers the lazy read of the stored settings.
     */
    protected fun getShareIssueInit(): ShareIssueInitBean {
        return shareIssueInitBean
    }

    protected open fun onPreInit() {
    }

    protected open fun onInitWidgets() {
    }

    protected fun onInitListeners() {
    }

    /**
     * Only changes the label. With an empty friendId the text from the layout stays.
     */
    private fun updateReleaseButton() {
        if (!TextUtils.isEmpty(friendId)) {
            val releaseView: TextView = requireView().findViewById(R.id.release)
            releaseView.setText("提交")
        }
    }

    /**
     * TextUtils.isEmpty is true for null, so the non-null assertion is reached only when friendId
     * holds text.
     */
    private fun loadFriendDetail() {
        if (!TextUtils.isEmpty(friendId)) {
            showNetLoading()
            mPresenter.removeItem(friendId!!)
        }
    }

    /**
     * An override that does not call super leaves the voice and release views without this
     * listener.
     */
    protected open fun setClick() {
        requireView().findViewById<View>(R.id.voiceView).setOnClickListener(clickListener)
        requireView().findViewById<TextView>(R.id.release).setOnClickListener(clickListener)
    }

    /**
     * When the stored flag is true, the prompt dialog is skipped and the permission is requested
     * directly. In the dialog callback, a value of 1 requests the permission and any other value
     * shows a toast.
     */
    private fun onVoiceClick() {
        if (PrefsUtils.getPrefsValue(
                ActivityStackManager.getInstance().topActivity,
                "app_record_audio_state",
                false
            ) as Boolean
        ) {
            requestRecordAudio()
        } else {
            SimpleDialog.create(
                ActivityStackManager.getInstance().topActivity,
                "录音权限申请",
                "要您授权录音权限才可以语音输入哦，请允许使用该权限",
                "允许",
                "取消",
                false
            ) { _, which ->
                if (which == 1) {
                    requestRecordAudio()
                } else {
                    ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦")
                }
            }.show()
        }
    }

    /**
     * The text is captured once, when the dialog opens, and each result sets that snapshot plus
     * the result. For example, "abc" followed by a result of "def" gives "abcdef", and typing done
     * while the dialog is open is overwritten.
     */
    private fun startVoiceInput() {
        val editText = requireView().findViewById<CommonlyEditText>(R.id.edit)
        val editTextValue = editText.getTextValue()
        AudioInputDialog().show(activity, activity?.supportFragmentManager) { s ->
            editText.setTextValue(editTextValue + s)
        }
    }

    /**
     * The subscription's disposable is discarded, hence the CheckResult suppression. A null
     * permissions field makes this call do nothing.
     */
    @SuppressLint("CheckResult")
    private fun requestRecordAudio() {
        permissions?.request(android.Manifest.permission.RECORD_AUDIO)
            ?.subscribe { isGrant -> onRecordPermissionResult(isGrant) }
    }

    /**
     * A grant stores the flag so that later clicks skip the dialog. A denial leaves the stored
     * flag unchanged.
     */
    private fun onRecordPermissionResult(isGrant: Boolean) {
        if (isGrant) {
            PrefsUtils.putPrefsValue(context,
                "app_record_audio_state", true)
            startVoiceInput()
        } else {
            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦")
        }
    }

    /**
     * Shows the loading overlay with a transparent background. Subclasses can extend this behavior
     * on release clicks.
     */
    protected open fun showSubmitLoading() {
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                null
            )
        )
        showNetLoading()
    }

    /**
     * The result comes back to onActivityResult under locationRequestCode. The bundle passes false
     * for isShowCommonlyUsedAddress.
     */
    protected open fun openLocationPicker() {
        NavigationHelper.startActivityWithBundleForResult(
            activity,
            "/map/LocationAddressActivity",
            BundleUtils.bundleOf("isShowCommonlyUsedAddress", false),
            locationRequestCode
        )
    }

    /**
     * The extra keys, including the "provice" spellings, must match those the picker sets. With
     * province "A", city "A", area "B" and address "C", the address is "ABC". With city "D" it is
     * "ADBC". The unmodified city name is still what gets stored.
     */
    protected open fun handleLocationResult(data: Intent) {
        val provinceName = data.getStringExtra("proviceName")
        val cityName = data.getStringExtra("cityName")
        val areaName = data.getStringExtra("areaName")
        val addressStr = data.getStringExtra("address")

        val latitude = data.getStringExtra("latitude")
        val longitude = data.getStringExtra("longitude")
        val proviceCode = data.getStringExtra("proviceCode")
        val cityCode = data.getStringExtra("cityCode")
        val areaCode = data.getStringExtra("areaCode")
        // Skip the city when it repeats the province name
        val cityNameFull = if (TextUtils.equals(cityName, provinceName)) "" else cityName
        val addressName = "$provinceName$cityNameFull$areaName$addressStr"
        setLocation(
            latitude,
            longitude,
            addressName,
            provinceName,
            cityName,
            areaName,
            proviceCode,
            cityCode,
            areaCode
        )

    }

    /**
     * Every value is stored as given, nulls included, with the codes kept as strings.
     */
    protected open fun setLocation(
        latitude: String?,
        longitude: String?,
        addressValue: String?,
        provinceStr: String?,
        cityStr: String?,
        areaStr: String?,
        mProvinceCode: String?,
        mCityCode: String?,
        mAreaCode: String?,
    ) {
        publishLocation = PublishLocationBean().apply {
            lat = latitude
            lon = longitude
            address = addressValue
            provinceId = mProvinceCode
            cityId = mCityCode
            areaId = mAreaCode
            provinceName = provinceStr
            cityName = cityStr
            areaName = areaStr
        }
    }

    /**
     * Only RESULT_OK is handled. A resultRequestCode result finishes the activity even when data
     * is null, in which case the returned id is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == locationRequestCode) {
                data?.let { handleLocationResult(it) }
            } else if (requestCode == extraRequestCode) {
                data?.let { onExtraResult(it) }
            } else if (requestCode == resultRequestCode) {
                finishWithResult(data?.getStringExtra("id"))
            }
        }
    }

    /**
     * An empty hook for results under extraRequestCode, called only when data is non-null.
     */
    protected open fun onExtraResult(data: Intent) {

    }

    /**
     * Does nothing when the fragment is detached. resultSent is set only when the host is
     * FriendsLookForActivity. The id goes back to the caller inside the result intent.
     */
    protected fun finishWithResult(id: String?) {
        val activity = activity ?: return
        (activity as? FriendsLookForActivity)?.resultSent = true
        val intent =
            IntentRouter.buildIntent("id", id)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    protected fun getResultRequestCode(): Int {
        return resultRequestCode
    }

    /**
     * A reload happens only when friendId is non-empty. Otherwise only the base retry runs.
     */
    override fun onRetryData() {
        super.onRetryData()
        loadFriendDetail()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only resultRequestCode is visible outside the class, both directly and through
     * getResultRequestCode. Results that arrive under it close the host activity.
     */
    companion object {
        private const val locationRequestCode = 1002
        private const val extraRequestCode = 1003
        const val resultRequestCode = 1004
    }

    /**
     * Builds a new bean from the GPS cache without an address and without the empty-address check
     * that initView applies. publishLocation is left untouched.
     */
    protected open fun createGpsLocation(): PublishLocationBean {
        val mainGpsBean: MainGpsLocationBean = BaseApplication.sMainGpsBean
        val bean = PublishLocationBean()
        bean.lat = mainGpsBean.latitude.toString()
        bean.lon = mainGpsBean.longitude.toString()
        bean.provinceId = mainGpsBean.provinceCode.toString()
        bean.cityId = mainGpsBean.cityCode.toString()
        bean.areaId = mainGpsBean.districtCode.toString()
        bean.provinceName = mainGpsBean.provinceName
        bean.cityName = mainGpsBean.cityName
        bean.areaName = mainGpsBean.districtName
        return bean
    }

}
