/*
 * Lets the user edit a company entry tied to an order: company name, display text, contact phone
 * and a single picture. initView injects the routed orderId, builds the picture grid and click
 * handlers, then loads the current details, which come back through showCompanyDetail to fill the
 * fields and place the existing picture. Picking a new image returns through onActivityResult into
 * addPic, which swaps it into the grid's one picture slot. Submitting checks the form and sends
 * the values plus the first grid entry's URL to the presenter. onEmpty2 confirms the change, and
 * its dialog's close button finishes the screen.
 */
package com.jalrelor.people.paidlist.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickGuardListener
import app.util.KeyboardUtils
import app.util.MapBuilder
import bridge.ServiceRegistry
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.StateEvent
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.ActivityStackManager
import com.jalrelor.common.utils.PrefsUtils
import com.jalrelor.people.audio.AudioInputDialog
import com.jalrelor.people.paidlist.R
import com.jalrelor.people.paidlist.base.BasePaidListActivity
import com.jalrelor.people.paidlist.bean.CompanyBean
import com.jalrelor.people.paidlist.bean.PicBean
import com.jalrelor.people.paidlist.item.PicAdapter
import com.jalrelor.people.paidlist.mvp.PaidListPresenter
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.toolslib.dialog.SimpleDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import display.DensityUtils
import imageurl.ImageUrls
import kotlin.jvm.JvmField
import net.evrirex.custom.component.SubmitButton
import org.greenrobot.eventbus.EventBus

@Route(path = "/paidList/EnterpriseEditDescriptionUI")
class EnterpriseEditDescriptionActivity: BasePaidListActivity() {

    /**
     * Filled by ARouter.inject in initView from the extra named orderIdKey; request finishes the
     * screen when it is still null.
     */
    @Autowired(name = orderIdKey)
    @JvmField
    var orderId: String? = null

    /**
     * Passed to the image picker and matched in onActivityResult, so both sides must use this same
     * value.
     */
    val picRequestCode = 1002

    /**
     * Created on first use, the first time the audio permission is requested.
     */
    private val rxPermissions: RxPermissions by lazy {
        RxPermissions(this)
    }

    companion object {

        const val orderIdKey = "orderId"
    }

    /**
     * Always returns a one-entry list holding only the add tile, because the list is built empty
     * just above, so the grid starts with nothing but the + button.
     */
    private fun initialPicList(): ArrayList<PicBean> {
        val list: ArrayList<PicBean> = ArrayList()
        if (list.size < 1) {
            val add = PicBean()
            add.isAdd = true
            list.add(add)
        }
        return list
    }

    /**
     * The offsets decoration reads each item's R.id.tag_nine tag as its adapter position, so the
     * adapter must set that tag for the column layout to apply.
     */
    private fun createPicRecyclerView() {

        findViewById<RecyclerView>(R.id.picRecyclerView).addItemDecoration(object: RecyclerView.ItemDecoration(){

            // Zero means "not yet converted"; the dp values are turned into pixels once, on the
            // first call that has a view context.
            private var topOffset = 0

            private var sideOffset = 0

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (topOffset == 0) {
                    topOffset = DensityUtils.dp2px(view.context, 10f)
                    sideOffset = DensityUtils.dp2px(view.context, 6f)
                }
                outRect.top = topOffset
                // An item without a tag keeps only the top offset and gets no side insets.
                val tagPosition = (view.getTag(R.id.tag_nine) ?: return) as Int
                // Column by position % 3: column 0 gets 2x on the right, column 1 gets 1x on each
                // side, and column 2 gets 2x on the left. Every tile gets the same 2 * sideOffset
                // of horizontal inset (12dp at 6dp), so tile widths stay equal.
                when (tagPosition % 3) {
                    0 -> outRect.right = sideOffset * 2
                    1 -> {
                        outRect.right = sideOffset
                        outRect.left = sideOffset
                    }
                    else -> outRect.left = sideOffset * 2
                }
            }
        })

        // The adapter is fetched back from this RecyclerView by addPic, validateForm and the
        // submit handler, so each of those needs this call to have run first.
        findViewById<RecyclerView>(R.id.picRecyclerView).adapter = createAdapter()
    }

    /**
     * Checks run in order (company name, content, phone, then picture), and only the first failure
     * is shown as a toast. Text fields only need to be non-empty; no format is checked.
     */
    private fun validateForm(): Boolean {

        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.companyName).text.toString())) {
            ToastUtils.showGrayMessage("请输入公司名称")
            return false
        }

        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edit).text.toString())) {
            ToastUtils.showGrayMessage("请输入展示内容")
            return false
        }

        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.phone).text.toString())) {
            ToastUtils.showGrayMessage("请输入联系电话")
            return false
        }

        val rvAdapter = findViewById<RecyclerView>(R.id.picRecyclerView).adapter as JacenMultiAdapter<PicBean>

        var hasPic = false

        // Any entry that is not the add tile counts as a picture; a null adapter list is treated
        // as empty and fails the check.
        for (picBean in rvAdapter.list ?: emptyList<PicBean>()) {
            if (!picBean.isAdd) {
                hasPic = true
            }
        }

        if (!hasPic) {
            ToastUtils.showGrayMessage("请选择图片")
            return false
        }

        return hasPic
    }

    @SuppressLint("CheckResult")
    private fun checkRecordAudioPermission() {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
            if (granted) {
                // Saving the flag makes the voice button skip its explanation dialog on later taps
                // and go straight to the permission request.
                PrefsUtils.putPrefsValue(context, "app_record_audio_state", true)
                showVoiceInputDialog()
            } else {
                ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦")
            }
        }
    }

    /**
     * The text is read once, before the dialog opens, and each recognized phrase is appended to
     * that snapshot. For example, "abc" plus spoken "def" gives "abcdef", and the cursor is then
     * moved to the end.
     */
    private fun showVoiceInputDialog() {

        // 获取当前EditText的内容
        val content = findViewById<AppCompatEditText>(R.id.edit).text.toString()

        AudioInputDialog().show(this, supportFragmentManager) { text ->

            // 将原始内容与新的语音文本拼接在一起
            val newText = String.format("%s%s", content, text)

            // 设置更新后的内容到EditText
            findViewById<AppCompatEditText>(R.id.edit).setText(newText)

            // 将光标设置到末尾
            findViewById<AppCompatEditText>(R.id.edit).setSelection(findViewById<AppCompatEditText>(R.id.edit).text?.length ?: 0)
        }
    }

    /**
     * Keeps exactly one picture in a one-entry grid. With [add], itemCount is 1: the picture goes
     * in at index 0, giving [pic, add], and index 1 is removed, leaving [pic]. With [old], the
     * result is [new], so the new picture replaces the old one.
     */
    private fun addPic(url: String) {

        val rvAdapter = findViewById<RecyclerView>(R.id.picRecyclerView).adapter as JacenMultiAdapter<PicBean>

        val position = rvAdapter.itemCount

        // 新加入的一定是图片
        val addPic = PicBean()

        addPic.imageUrl = url

        // Inserting before the last entry keeps pictures ahead of the trailing slot. The submit
        // handler relies on this to treat entry 0 as the picture.
        rvAdapter.insertItem(addPic, position - 1)

        // 判断并移除 + 按钮
        if (position > 0) {
            // After the insert, the former last entry sits at index position, so this removes it,
            // whether it is the + tile or the previous picture.
            rvAdapter.removeItem(position)
        }
    }

    private fun createAdapter(): JacenMultiAdapter<PicBean> {

        val picAdapter = PicAdapter()

        val rvAdapter = JacenMultiAdapter(
            mContext,
            initialPicList(),
            picAdapter
        )

        // Both listeners keep the adapter they edit and read their item position from the clicked
        // view's R.id.tag_nine tag.
        picAdapter.setMPicOnClickListener(PicClickListener(rvAdapter))

        picAdapter.setMDeleteOnClickListener(PicDeleteListener(rvAdapter))

        return rvAdapter
    }

    // 网络请求
    private fun request(isShowLoading: Boolean) {
        // The loading view is shown before the null check, so a missing orderId closes the screen
        // right after it appears.
        if (isShowLoading) showNetLoading()
        val id = orderId
        if (id == null) {
            finish()
            return
        }
        mPresenter.loadCompanyDetails(isShowLoading, id)
    }

    private fun setClick() {

        // The condition always passes, so the button is never disabled by input state, and the
        // checks happen in validateForm on click.
        findViewById<SubmitButton>(R.id.submit).setConditionListener {
            true
        }

        findViewById<SubmitButton>(R.id.submit).updateState()

        findViewById<SubmitButton>(R.id.submit).setOnClickListener(object: ClickGuardListener() {

            override fun onClick(v: View?) {
                super.onClick(v)
                // Work goes ahead only when lastViewId, as left by ClickGuardListener.onClick, is
                // positive.
                if (lastViewId <= 0) return
                if (!validateForm()) return
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                // The thum value is entry 0's imageUrl. After validateForm passes, that is a
                // picture, because addPic inserts before the last entry and the delete listener
                // appends the + tile at the end.
                showNetLoading()
                (mPresenter as PaidListPresenter).createCompanyInfo(
                    MapBuilder.createMap(
                        "id", orderId,
                        "contactNumber", findViewById<AppCompatEditText>(R.id.phone).text.toString(),
                        "companyName", findViewById<AppCompatEditText>(R.id.companyName).text.toString(),
                        "content", findViewById<AppCompatEditText>(R.id.edit).text.toString(),
                        // 缩略图
                        "thum",
                        (findViewById<RecyclerView>(R.id.picRecyclerView).adapter as JacenMultiAdapter<PicBean>).getItem(0)
                            .imageUrl
                    )
                )
                //上传数据
            }
        })

        // 语音按钮
        findViewById<AppCompatTextView>(R.id.voiceText).setOnClickListener(object: ClickGuardListener(){
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                KeyboardUtils.hideKeyboard(this@EnterpriseEditDescriptionActivity)

                // The flag is false until a grant has been saved, so first-time users see the
                // explanation dialog first. A which value of 1 goes on to the system request; any
                // other answer only shows the toast.
                if (!(PrefsUtils.getPrefsValue(ActivityStackManager.getInstance().topActivity, "app_record_audio_state", false) as Boolean)) {
                    SimpleDialog.create(
                        ActivityStackManager.getInstance().topActivity,
                        "录音权限申请",
                        "要您授权录音权限才可以语音输入哦，请允许使用该权限",
                        "允许",
                        "取消",
                        false
                    ) { _, which ->
                        if (which == 1) {
                            checkRecordAudioPermission()
                        } else {
                            ToastUtils.showGrayIfNotEmpty("小匠需要您授权录音权限才可以语音输入哦")
                        }
                    }.show()
                } else {
                    checkRecordAudioPermission()
                }

            }
        })

        // 内容字数统计
        findViewById<AppCompatEditText>(R.id.edit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {

                // Shows the current length against 50, for example "12/50". The watcher only
                // counts and does not cut off longer text.
                findViewById<TextView>(R.id.count).text = String.format("%d/50", s.toString().length)
            }

        })
    }

    /**
     * Hides loading and posts StateEvent(1), then shows a dialog with only the close button.
     * Touching outside does not dismiss it, and closing it finishes this screen.
     */
    override fun onEmpty2() {
        showNetLoadSuccess()
        EventBus.getDefault().post(StateEvent(1))
        CommonDialog.Builder()
            .setRightVisible(true)
            .setLeftVisible(false)
            .setTitleVisible(false)
            .setContentVisible(true)
            .setCancelableOnTouchOutside(false)
            .setBackKeyBlocked(false)
            .setContent("您提交的修改信息正在审核中，将在1小时内审核通过并显示。")
            .setRightText("关闭")
            .setRightListener {
                finish()
            }
            .createForActivity(this)
            .showWithTag("update_success")
    }

    /**
     * A null bean only clears the loading state and leaves the fields and grid as they are.
     */
    override fun showCompanyDetail(
        isShowLoading: Boolean,
        companyBean: CompanyBean?
    ) {
        showNetLoadSuccess()
        if(companyBean != null) {
            // This replaces the add tile with the stored picture, because the grid holds just that
            // tile when the first load answers.
            addPic(companyBean.thum)
            findViewById<AppCompatEditText>(R.id.edit).setText(companyBean.content)
            findViewById<AppCompatEditText>(R.id.phone).setText(companyBean.contactNumber)
            findViewById<AppCompatEditText>(R.id.companyName).setText(companyBean.companyName)
            findViewById<AppCompatEditText>(R.id.companyName).setSelection(findViewById<AppCompatEditText>(R.id.companyName).text?.length?:0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.plm_activity_enterprise_edit_description
    }

    override fun initView() {
        // Must run before request, which reads orderId, and before the grid exists, since
        // showCompanyDetail needs the adapter.
        ARouter.getInstance().inject(this)
        createPicRecyclerView()
        setClick()
        request(true)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful picker result for picRequestCode is handled. A result without the
        // "ossUrl" extra is ignored.
        if (RESULT_OK == resultCode && requestCode == picRequestCode) {
            val url = data?.getStringExtra("ossUrl") ?: return
            addPic(OssUploader.getOssSplitUrl(url))
        }
    }

    /**
     * Retrying repeats the same detail load with the loading view shown.
     */
    override fun onRetryData() {
        super.onRetryData()
        request(true)
    }

    /**
     * Clears the loading view so the form stays usable, and shows the message as a toast.
     */
    override fun onTopPackageFailed(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * Unlike the handler above, this hands the message to the error state rather than a toast.
     */
    override fun onPayFailed(isShowLoading: Boolean, msg: String?) {
        showNetErrorMsg(msg)
    }

    /**
     * Inner, so it can reach the activity's mContext and picRequestCode.
     */
    internal inner class PicClickListener(private val adapter: JacenMultiAdapter<PicBean>) :
        ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) return
            v ?: return
            val tagPosition = (v.getTag(R.id.tag_nine) ?: return) as Int

            // The add tile opens the image picker, whose result arrives in onActivityResult; a
            // picture tile opens a preview instead.
            if (adapter.getItem(tagPosition).isAdd) {
                KeyboardUtils.hideSoftInput(mContext as Activity)
                // 新增
                NavigationHelper.getService(RouterService::class.java).openImagePicker(
                    mContext as Activity,
                    true,
                    2,
                    picRequestCode
                )
            } else {
                // Both url and smallUrl get the same screen-width URL for every real picture.
                // Pictures come before the + tile in the list, so tagPosition is also that
                // picture's index among the previews.
                val images = ArrayList<Map<String, String>>()
                val screenWidth = DensityUtils.getScreenWidth(mContext as AppCompatActivity)
                for (picBean in adapter.list) {
                    if (!picBean.isAdd) {
                        images.add(MapBuilder.createStringMap(
                            "url", ImageUrls.getWidthUrl(screenWidth, picBean.imageUrl),
                            "smallUrl", ImageUrls.getWidthUrl(screenWidth, picBean.imageUrl)
                        ))
                    }
                }
                // The preview opens on the tapped picture, using its adapter position as the start
                // index.
                ServiceRegistry.activityBridge.showPopup(
                    v,
                    images,
                    tagPosition
                )
            }
        }
    }

    /**
     * Before removing a picture, this makes sure a + tile sits at the end of the list. Deleting
     * the only picture from [pic] first gives [pic, add], and removing index 0 then leaves [add].
     */
    internal class PicDeleteListener(private val adapter: JacenMultiAdapter<PicBean>) :
        ClickGuardListener() {

        override fun onClick(v: View?) {
            super.onClick(v)
            if (lastViewId <= 0) return
            v ?: return
            val tagPosition = (v.getTag(R.id.tag_nine) ?: return) as Int

            // A null list ends the click with no change.
            val list = adapter.list ?: return

            // The tile is added straight to the backing list, so when the grid already ends with a
            // + tile, no second one is added.
            if (!list.last().isAdd) {
                val picBean = PicBean()
                picBean.isAdd = true
                list += picBean
            }

            adapter.removeItem(tagPosition)
        }
    }
}
