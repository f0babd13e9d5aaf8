/*
 * Price editing screen for the classifications chosen in the certification form. It takes the
 * PeopleSharedBean parked in the static slot and asks the presenter for prices and levels for the
 * selected city and type. It then merges previously stored prices, levels and certificate photos
 * into the returned rows by matching id chains. Saving checks prices, certificates for type 1, and
 * market ranges, then rebuilds a PeopleSharedBean into the static slot and reopens the
 * certification form. Going back also saves and returns an isRefresh result.
 */
package com.jalrelor.people.authentication.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jalrelor.common.base.BaseApplication
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationEditBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean.ClassificationBean
import com.jalrelor.people.authentication.bean.RequestCraftsQueryChildVoBean
import com.jalrelor.people.authentication.item.ClassificationEditItem
import com.jalrelor.people.authentication.mvp.classfication.ClassificationContract
import com.jalrelor.people.authentication.mvp.classfication.ClassificationPresenterImpl
import com.jalrelor.toolslib.dialog.CommonDialog
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import app.listeners.ClickGuardListener
import app.util.ActivityUtil
import app.util.BundleUtils
import app.util.IntentRouter
import app.util.NumberFormatUtils
import display.DensityUtils
import kotlinx.android.synthetic.main.auth_layout_classification_edit.*
import net.evrirex.custom.component.SubmitButton

/**
 * Request code for the certificate image picker; same value as the literal 1001 used when opening
 * it and in onActivityResult.
 */
const val SELECT_CERTIFICATE_PIC = 1001

@Route(path = "/auth/certification_edit_price")
class ClassificationEditActivity : BaseStateBarActivity<ClassificationPresenterImpl>(), ClassificationContract.ClassificationView {
    /**
     * Only 1 or 2 are accepted; type 1 also requires certificate photos and gives each leaf a
     * photo list with an add cell.
     */
    @JvmField
    @Autowired(name = "type")
    var mType = 0

    /**
     * Adapter position to scroll to once rows load, or -1; the certification form passes the
     * tapped classification's itemIndex here.
     */
    @JvmField
    @Autowired(name = "position")
    var mSkipPosition = -1
    /**
     * Row whose certificate picker is open, or -1; reset after the image is added.
     */
    private var mSelectCertificatePosition = -1
    /**
     * Rows from the last successful load; while null, save does nothing.
     */
    private var mClassificationEditBeans: List<ClassificationEditBean>? = null
    private lateinit var mPeopleSharedBean: PeopleSharedBean

    override fun getLayoutId() = R.layout.auth_layout_classification_edit

    override fun createPresenter() = ClassificationPresenterImpl()

    override fun initView() {
        // Hides the save area while the soft keyboard is open.
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener { aBoolean -> saveGroup?.visibility = if (aBoolean) View.GONE else View.VISIBLE }
        if (!configArguments()) {
            return
        }
        configRecycler()
        setClick()
        initData()
    }

    private fun configArguments(): Boolean {
        ARouter.getInstance().inject(this)
        // Injection must come first; the bean is taken from the static slot only for types 1 and
        // 2, and any other type finishes the screen.
        when (mType) {
            1, 2 -> mPeopleSharedBean = PeopleSharedBean.sPeopleSharedBean
        }
        if (mType == 2 || mType == 1) {
            return true
        }
        finish()
        return false
    }

    private fun configRecycler() {
        // Each row tagged under tag_nine gets a 12 dp top gap, plus 12 dp below when the tag is
        // true; untagged views get no offsets.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var mDip2px12 = 0
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (mDip2px12 == 0) {
                    mDip2px12 = DensityUtils.dip2px(view.context, 12f)
                }
                val flag = view.getTag(R.id.tag_nine) ?: return
                if (flag as Boolean) {
                    outRect.bottom = mDip2px12
                }
                outRect.top = mDip2px12
            }
        })
        recyclerView.adapter = createAdapter()
    }

    private fun createAdapter(): JacenMultiAdapter<*> {
        val item = ClassificationEditItem()
        val jacenMultiAdapter = JacenMultiAdapter(this, ArrayList<ClassificationEditBean>(), item)
        item.displayMode = mType
        item.setAdapter(jacenMultiAdapter)
        // The picker reply arrives as request 1001 and is applied to the row remembered here.
        item.mOnAddPicClickListener = object : ClassificationEditItem.OnAddPicClickListener {
            override fun onClick(position: Int) {
                mSelectCertificatePosition = position
                KeyboardUtils.hideKeyboard(this@ClassificationEditActivity)
                val service = NavigationHelper.getService<RouterService>(RouterService::class.java)
                service.openImagePicker(this@ClassificationEditActivity, true, 2, 1001)
            }
        }
        return jacenMultiAdapter
    }

    private fun initData() {
        showNetLoading()
        request()
    }

    private fun request() {
        val city = BaseApplication.selectLocationBean.cityCode
        // Sends the selected city code as text, the type, and every stored classification chain
        // converted to nested request beans.
        mPresenter.getPriceAndLevel(city.toString(), mType, createRequestClassification(mPeopleSharedBean))
    }

    private fun createRequestClassification(mPeopleSharedBean: PeopleSharedBean): List<RequestCraftsQueryChildVoBean> {
        val requestBeans = ArrayList<RequestCraftsQueryChildVoBean>()
        for (item in mPeopleSharedBean.classificationBeans) {
            // Null entries in the stored list produce no request bean and are skipped.
            val requestBean = createRequestCraftsQueryChildVoBean(item) ?: continue
            requestBeans.add(requestBean)
        }
        return requestBeans
    }

    // 按层级转换为请求参数
    private fun createRequestCraftsQueryChildVoBean(classificationBean: ClassificationBean?): RequestCraftsQueryChildVoBean? {
        if (classificationBean == null) {
            return null
        }
        val requestBean = RequestCraftsQueryChildVoBean()
        requestBean.id = classificationBean.id
        requestBean.name = classificationBean.name
        requestBean.craftsQueryChildVo = createRequestCraftsQueryChildVoBean(classificationBean.nextClassificationBean)
        return requestBean
    }

    override fun onRetryData() {
        super.onRetryData()
        request()
    }

    private fun setClick() {
        mAppTitleLayout.appBackView.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                back()

            }
        })
        save.setConditionListener(object : SubmitButton.Condition {
            override fun isConditionMet(): Boolean {
                return true
            }
        })
        save.updateState()
        save.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                // Checks run in order: first a row missing its price, then for type 1 a row
                // without a certificate photo, each scrolling to that row and stopping. After
                // that, every leaf price is compared with its range.
                val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationEditBean>
                val classificationList = adapter.getList()
                val position = isNotEditPrice(classificationList)
                if (position > -1) {
                    ToastUtils.showGrayMessage("请输入单价")
                    recyclerView.scrollToPosition(position)
                    return
                }
                if (mType == 1) {
                    val certificatePosition = isNotSelectCertificate(classificationList)
                    if (certificatePosition > -1) {
                        ToastUtils.showGrayMessage("请上传专业证书")
                        recyclerView.scrollToPosition(certificatePosition)
                        return
                    }
                }
                val priceErrorList = ArrayList<ClassificationEditBean>()
                for (item in classificationList) {
                    val classificationEditBean = endClassificationEditBean(item)
                    // priceErrorStatus is -1 below minimum, 1 above maximum, and 0 within. Example
                    // with min 100 and max 300: 80 gives -1, 350 gives 1, 200 gives 0.
                    if (classificationEditBean.price < classificationEditBean.minManHourCost) {
                        priceErrorList.add(item)
                        classificationEditBean.priceErrorStatus = -1
                    } else if (classificationEditBean.price > classificationEditBean.maxManHourCost) {
                        priceErrorList.add(item)
                        classificationEditBean.priceErrorStatus = 1
                    } else {
                        classificationEditBean.priceErrorStatus = 0
                    }
                }


                // With every price in range, the data is saved and the form reopened without a
                // dialog.
                if (priceErrorList.size == 0) {
                    saveSkip()
                    return
                }

                // Rows are redrawn so their error states show behind the dialog.
                adapter.notifyDataSetChanged()
                showPriceErrorDialog(priceErrorList)
            }
        })
    }

    /**
     * With one wrong row, the message names its classification path (the first level, then up to
     * two child names) and says whether the price is low or high. It adds the suggested
     * manHourCost and unit when that is positive. With several wrong rows, a general message names
     * jobs for type 2 and specialties otherwise. The single button scrolls to the first wrong row.
     */
    private fun showPriceErrorDialog(classificationEditBeans: List<ClassificationEditBean>) {
        val classificationEditBean = classificationEditBeans[0]
        var levelName: String
        val stringBuilder = StringBuilder()
        if (classificationEditBeans.size == 1) {
            stringBuilder.append("您认证的")
            stringBuilder.append(classificationEditBean.name)
            val craftsQueryChildVo = classificationEditBean.craftsQueryChildVo
            if (craftsQueryChildVo != null) {
                stringBuilder.append(":").append(craftsQueryChildVo.name)
                val childVo = craftsQueryChildVo.craftsQueryChildVo
                if (childVo != null) {
                    stringBuilder.append("-").append(childVo.name)
                }
            }
            val classificationEditBean = endClassificationEditBean(classificationEditBean)
            stringBuilder.append(if (classificationEditBean.priceErrorStatus < 0) "单价低于市场价格了" else "单价高于市场价格了")
            if (classificationEditBean.manHourCost > 0) {
                stringBuilder.append("，建议单价为" + classificationEditBean.manHourCost + classificationEditBean.dataUnit)
            }
            stringBuilder.append("。")
        } else {
            stringBuilder.append("您认证的").append(if (mType == 2) "多个工种" else "多个专业").append("单价与市场价格偏差较大。")
        }
        levelName = stringBuilder.toString()
        CommonDialog.Builder()
                .setTitleVisible(false)
                .setContentVisible(true)
                .setContent(levelName)
                .setLeftVisible(false)
                .setRightVisible(true)
                .setRightText("修改单价")
                .setBackKeyBlocked(false)
                .setCancelableOnTouchOutside(false)
                .setRightListener(object : CommonDialog.RightClickListener {
                    override fun onRightClick(dialog: CommonDialog) {
                        val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationEditBean>
                        recyclerView.scrollToPosition(adapter.getList().indexOf(classificationEditBean))
                    }
                })
                .createForActivity(this)
                .showWithTag("price_single_error")
    }

    //判断是否输入了单价
    private fun isNotEditPrice(classificationEditBeans: List<ClassificationEditBean>): Int {
        // Returns the index of the first row whose leaf price is zero or below, or -1 when all
        // have one.
        for ((index, it) in classificationEditBeans.withIndex()) {
            if (endClassificationEditBean(it).price <= 0.0f) {
                return index
            }
        }
        return -1
    }

    //判断是否选择了证书
    private fun isNotSelectCertificate(classificationEditBeans: List<ClassificationEditBean>): Int {
        // Returns the index of the first row whose leaf photo list holds only add cells; a leaf
        // with a null list is not flagged.
        for ((index, it) in classificationEditBeans.withIndex()) {
            val certificateOne = endClassificationEditBean(it)
            val sItems = certificateOne.picBeans
            if (sItems != null) {
                var result = 0
                for (item in sItems) {
                    if (!item.isAdd) {
                        result++
                    }
                }
                if (result == 0) {
                    return index
                }
            }
        }
        return -1
    }

    private fun saveSkip() {
        // Saving into the static slot must happen before the form opens, because the form's
        // configArguments reads it from there.
        save()
        val bundle = BundleUtils.bundleOf("type", mType, "isEdit", intent.getBooleanExtra("isEdit", false))
        NavigationHelper.startActivityWithBundle(this, "/auth/certification_edit_detailed", bundle)
        ActivityUtil.closeWithResult(this)
    }

    /**
     * Converts an edited row chain to a ClassificationBean chain level by level. The price is
     * formatted by formatFloatStripped, and the level name comes from the capacity through
     * getCapacityStr.
     */
    private fun createClassificationBean(classificationEditBean: ClassificationEditBean, oldClassificationBean: ClassificationBean?): ClassificationBean {
        val classificationBean = ClassificationBean()
        classificationBean.id = classificationEditBean.id
        classificationBean.name = classificationEditBean.name
        classificationBean.price = NumberFormatUtils.formatFloatStripped(classificationEditBean.price)
        classificationBean.priceUnit = classificationEditBean.dataUnit
        classificationBean.certificateImages = classificationEditBean.picBeans
        classificationBean.levelId = classificationEditBean.capacity
        classificationBean.levelName = PeopleSharedBean.getCapacityStr(classificationBean.levelId!!)
        classificationBean.nextClassificationBean = if (classificationEditBean.craftsQueryChildVo != null) createClassificationBean(classificationEditBean.craftsQueryChildVo!!, oldClassificationBean?.nextClassificationBean) else null
        return classificationBean
    }


    private fun back() {
        // Saves even without pressing save, and returns isRefresh so the form, under request 1007,
        // rebuilds from the static slot.
        save()
        setResult(Activity.RESULT_OK, IntentRouter.buildIntent("isRefresh", true))
        finish()
    }

    override fun onBackPressed() {
        back()
    }

    /**
     * Builds a new PeopleSharedBean. Name, experience, maxTypeCount and worker images are copied
     * from the incoming bean. The classifications are rebuilt from the current rows in row order,
     * and the new bean replaces the static slot.
     */
    fun save() {
        if (mClassificationEditBeans == null) {
            return
        }
        val peopleSharedBean = PeopleSharedBean()
        peopleSharedBean.name = mPeopleSharedBean.name
        peopleSharedBean.experience = mPeopleSharedBean.experience
        peopleSharedBean.maxTypeCount = mPeopleSharedBean.maxTypeCount
        peopleSharedBean.workerImages = mPeopleSharedBean.workerImages

        val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationEditBean>
        val classificationEditBeans = adapter.getList()

        val classificationBeans = ArrayList<ClassificationBean>()

        for (item in classificationEditBeans) {
            val classificationBean = assemblyClassificationBean(item, mPeopleSharedBean.classificationBeans)
            classificationBeans.add(classificationBean)
        }

        peopleSharedBean.classificationBeans = classificationBeans
        PeopleSharedBean.sPeopleSharedBean = peopleSharedBean
    }

    /**
     * Looks for the stored classification with the same id chain; when several match, the last one
     * wins.
     */
    private fun assemblyClassificationBean(classificationEditBean: ClassificationEditBean, classificationBeans: ArrayList<ClassificationBean>?): ClassificationBean {
        var oldClassificationBean: ClassificationBean? = null
        if (classificationBeans != null) {
            for (it in classificationBeans) {
                if (compareClassificationEditBeanAndClassificationBean(classificationEditBean, it)) {
                    oldClassificationBean = it
                }
            }
        }
        return createClassificationBean(classificationEditBean, oldClassificationBean)
    }

    /**
     * Follows craftsQueryChildVo to the deepest level; prices, ranges and photos are all read from
     * that leaf.
     */
    private fun endClassificationEditBean(classificationEditBean: ClassificationEditBean): ClassificationEditBean {
        if (classificationEditBean.craftsQueryChildVo == null) {
            return classificationEditBean
        }
        return endClassificationEditBean(classificationEditBean.craftsQueryChildVo!!)
    }

    //逐级对比id
    private fun compareClassificationEditBeanAndClassificationBean(classificationEditBean: ClassificationEditBean?, classificationBean: ClassificationBean?): Boolean {
        if (classificationEditBean == null && classificationBean == null) {
            return true
        }
        if (classificationEditBean == null || classificationBean == null) {
            return false
        }

        if (classificationEditBean.id != classificationBean.id) {
            return false
        }

        return compareClassificationEditBeanAndClassificationBean(classificationEditBean.craftsQueryChildVo, classificationBean?.nextClassificationBean)
    }


    /**
     * Walks both chains in step while their ids match. At a shared leaf it copies the stored
     * price, using 0 for an empty price and manHourCost when the result is not positive. It also
     * copies the certificate images and levelId, using 2 when levelId is not positive. Returns
     * false as soon as ids differ or one chain ends early.
     */
    private fun comparingAndAssignment(item: ClassificationEditBean?, itemData: ClassificationBean?): Boolean {
        if (item == null || itemData == null || item.id != itemData.id) {
            return false
        }

        if (item.craftsQueryChildVo == null && itemData.nextClassificationBean == null) {
            var price = if (itemData.price.isNullOrEmpty()) 0.0f else itemData.price!!.toFloat()
            item.price = price
            if (item.price <= 0.0f) {
                item.price = item.manHourCost
            }
            item.picBeans = itemData.certificateImages
            item.capacity = if (itemData.levelId!! > 0) itemData.levelId!! else 2
            return true
        }
        return comparingAndAssignment(item.craftsQueryChildVo, itemData.nextClassificationBean)
    }

    /**
     * Inserts the new photo just before the last entry, the add cell, then drops the last entry if
     * the list exceeds six. Example: five photos plus the add cell make six; the insert makes
     * seven, and the add cell is dropped.
     */
    private fun addCertificatePic(ossUrl: String, selectCertificatePosition: Int) {
        if (selectCertificatePosition < 0) {
            return
        }
        val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationEditBean>
        if (selectCertificatePosition >= adapter.itemCount) {
            return
        }
        val bean = adapter.getItem(selectCertificatePosition)
        val classificationEditBean = endClassificationEditBean(bean)
        val sItems = classificationEditBean.picBeans
        val position = sItems.size - 1
        val addTag = CertificationPeopleBean.PicBean()
        addTag.imageUrl = ossUrl
        sItems.add(position, addTag)
        if (sItems.size > 6) {
            sItems.removeAt(sItems.size - 1)
        }
        adapter.notifyItemChanged(selectCertificatePosition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == 1001) {
            val ossUrl = data.getStringExtra("ossUrl")
            val url = if (ossUrl == null) {
                return
            } else {
                OssUploader.getOssSplitUrl(ossUrl)
            }
            addCertificatePic(url, mSelectCertificatePosition)
            mSelectCertificatePosition = -1
        }
    }

    /**
     * Merges stored values into the loaded rows. For type 1, it makes sure each leaf photo list
     * ends with an add cell: a null or empty list gets exactly one, and a list of fewer than six
     * entries ending in a real photo gets one appended.
     */
    private fun restructuringData(mClassificationEditBeans: List<ClassificationEditBean>) {
        val classificationBeans = mPeopleSharedBean.classificationBeans
        for (item in mClassificationEditBeans) {
            for (itemData in classificationBeans) {
                comparingAndAssignment(item, itemData)
            }
            if (mType == 1) {
                val classificationEditBean = endClassificationEditBean(item)
                val sItems = classificationEditBean.picBeans
                if (sItems == null || sItems.isEmpty()) {
                    val addTag = CertificationPeopleBean.PicBean()
                    addTag.isAdd = true
                    classificationEditBean.picBeans = arrayListOf(addTag)
                } else {
                    if (sItems.size < 6 && !sItems[sItems.size - 1].isAdd) {
                        val addTag = CertificationPeopleBean.PicBean()
                        addTag.isAdd = true
                        sItems.add(addTag)
                    }
                }
            }
        }
    }

    override fun priceAndLevelSuccess(beans: List<ClassificationEditBean>) {
        mClassificationEditBeans = beans
        showNetLoadSuccess()
        // 找到最低一级分类，并设置为焦点
        endClassificationEditBean(beans[0]).isCursor = true
        restructuringData(beans)
        val adapter = recyclerView.adapter as JacenMultiAdapter<ClassificationEditBean>
        adapter.setData(beans)
        // Scrolls only after setData, so the requested position exists.
        if (mSkipPosition > -1) {
            recyclerView.scrollToPosition(mSkipPosition)
        }
    }

    override fun priceAndLevelError(msg: String?) {
        // Shows the error state with the message; onRetryData sends the same request again.
        showNetLoadEmpty(msg, R.mipmap.net_error)
    }
}
