/*
 * Form screen for creating or editing a worker certification. It holds job classifications with
 * prices, a contact name, worker photos, experience text and suggested experience labels, all
 * shown as typed rows of one multi-type grid adapter. The data arrives as a PeopleSharedBean,
 * either through the static PeopleSharedBean.sPeopleSharedBean slot or parsed from a JSON draft in
 * shared preferences, and the presenter turns it into rows. Before the classification selector or
 * price editor opens, assemblyPeopleSharedBean reads the rows back into the bean and parks it in
 * the static slot for that screen, whose result may reload or close this form. Submitting
 * validates and sends a presenter-built request, and onDestroy writes or clears the draft
 * depending on how the screen closed.
 */
package com.jalrelor.people.authentication.ui

import com.jalrelor.people.common.utils.PageRouter
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.common.network.oss.OssUploader
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.common.utils.SoftKeyboardHelper
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.item.ClassificationAddAdapter
import com.jalrelor.people.authentication.item.ClassificationItemAdapter
import com.jalrelor.people.authentication.item.ClassificationTitleAdapter
import com.jalrelor.people.authentication.item.ClassificationToggleAdapter
import com.jalrelor.people.authentication.item.ContactItemAdapter
import com.jalrelor.people.authentication.item.CertificationPicAdapter
import com.jalrelor.people.authentication.item.ExperienceItemAdapter
import com.jalrelor.people.authentication.item.ExperienceLabelAdapter
import com.jalrelor.people.authentication.item.PicTitleAdapter
import com.jalrelor.people.authentication.mvp.certification.CertificationPresenter
import com.jalrelor.people.authentication.mvp.certification.CraftsmanCertificationContract
import com.jalrelor.toolslib.dialog.CommonDialog
import com.jalrelor.people.common.ui.flowlayout.TagView
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AMapUtilsService
import com.evrirex.arouter.service.RouterService
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.MapBuilder
import app.util.SharedPrefs
import display.DensityUtils
import imageurl.ImageUrls
import bridge.ServiceRegistry
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout
import net.evrirex.custom.component.SubmitButton
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * Request code for the classification selector; same value as the literal 1001 used when opening
 * it and in onActivityResult.
 */
const val CERTIFICATION_PEOPLE_SKIP_SELECT_CLASSIFICATION_REQUEST_CODE = 1001

/**
 * Request code for the worker photo picker; same value as the literal 1003 used when opening the
 * picker and in onActivityResult.
 */
const val SKIP_SELECT_WORKER_PIC = 1003

/**
 * Request code for the price editor; same value as the literal 1007 used when opening it and in
 * onActivityResult.
 */
const val SKIP_EDIT_PRICE = 1007

/**
 * Number of classification rows shown while the list is collapsed; the toggle and delete handlers
 * compare against the literal 5, the same value.
 */
const val TOGGLE_COUNT = 5

@Route(path = "/auth/certification_edit_detailed")
class CertificationPeopleActivity: BaseStateBarActivity<CertificationPresenter>(),
    CraftsmanCertificationContract.View2 {
    /**
     * Certification kind; configArguments accepts only 1 or 2 and finishes the screen otherwise.
     * Type 2 uses the "people_shared_work" draft key, any other type "people_shared_builders".
     */
    @Autowired(name = "type")
    @JvmField
    var mType: Int = 0

    /**
     * Edit mode shows the delete action in the title bar, relabels the submit button, and makes
     * saveLocal clear the draft instead of writing it.
     */
    @Autowired(name = "isEdit")
    @JvmField
    var mIsEdit: Boolean = false

    /**
     * Together with mIsEdit, turns on comparison against the launch snapshot, so unchanged data
     * skips the cancel dialog and the submit request.
     */
    @Autowired(name = "isCompare")
    @JvmField
    var mIsCompare: Boolean = false

    /**
     * Working copy of the form data, edited in place by assemblyPeopleSharedBean; null when
     * configArguments found neither a handed-over bean nor a saved draft.
     */
    private var mPeopleSharedBean: PeopleSharedBean? = null
    /**
     * Cloned in configArguments only when both mIsEdit and mIsCompare are set and the intent is
     * read; every reader of isUpdateData is guarded by the same two flags, so it is reached only
     * after this is set.
     */
    private lateinit var mInitPeopleSharedBean: PeopleSharedBean
    /**
     * Kept so the label row's tag clicks can insert text into the experience row.
     */
    private var mExperiencePeopleItem: ExperienceItemAdapter? = null
    /**
     * Adapter position of the photo add cell that opened the picker, or -1; reset after the picked
     * image is inserted.
     */
    private var mSelectPicPosition = -1
    /**
     * When true, saveLocal leaves shared preferences untouched on destroy; set when a child screen
     * asks this one to close.
     */
    private var mIsDonNotDealWithLocal = false
    /**
     * When false, saveLocal clears the stored draft instead of writing it; set to false after a
     * successful submit or delete.
     */
    private var mIsSaveLocal = true

    /**
     * Negates PeopleSharedBean.compare between the snapshot and freshly assembled data; assembling
     * also writes the current rows into mPeopleSharedBean.
     */
    private fun isUpdateData(): Boolean = !(mInitPeopleSharedBean.compare(assemblyPeopleSharedBean()));

    /**
     * Both flags are stored only at the moment the screen actually finishes, so choosing
     * "continue" in the dialog leaves them as they were; saveLocal in onDestroy reads them
     * afterwards.
     */
    private fun back(isShowDialog: Boolean = true, isDonNotDealWithLocal: Boolean, isSaveLocal: Boolean) {
        if (isShowDialog){
            val that = this
            CommonDialog.Builder()
                .setContent("确认取消认证吗？")
                .setTitleVisible(false)
                .setCloseVisible(true)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setCloseVisible(false)
                .setLeftText("确认").setRightText("继续认证")
                .setLeftListener { that.mIsDonNotDealWithLocal = isDonNotDealWithLocal;that.mIsSaveLocal = isSaveLocal;that.finish() }
                .createForActivity(that)
                .showWithTag("close")
        }else{
            mIsSaveLocal = isSaveLocal
            mIsDonNotDealWithLocal = isDonNotDealWithLocal
            finish()
        }
    }

    override fun getLayoutId() = R.layout.auth_layout_certification_people

    override fun createPresenter() = CertificationPresenter()

    override fun initView() {
        // Hides the submit button while the soft keyboard is shown.
        SoftKeyboardHelper.attach(this).setOnSoftKeyboardStatusListener { keyboardShown -> findViewById<SubmitButton?>(R.id.submit)?.visibility = if (keyboardShown) View.GONE else View.VISIBLE }
        // Stops setup when configArguments fails. Only the invalid-type path also finishes the
        // screen; with no data found, the screen stays open without rows.
        if (!configArguments()) return
        // Must be set before configRecycler, because the experience row adapter is constructed
        // with rxPermission.
        rxPermission = RxPermissions(this)

        configTitle()
        configRecycler()
        setClick()
        // Runs after configRecycler because it fills the adapter installed there.
        initData()
    }

    private fun configTitle() {
        if (mIsEdit) {
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).apply {
                appRightTv.visibility = View.VISIBLE
                titleTextView.text = "编辑"
            }
            findViewById<SubmitButton>(R.id.submit).text = "保存"
        }else{
            findViewById<AppTitleLayout>(R.id.mAppTitleLayout).apply {
                appRightTv.visibility = View.GONE
                titleTextView.text = "工人认证"
            }
            findViewById<SubmitButton>(R.id.submit).text = "提交"
        }
    }

    /**
     * Three-column grid: photo rows (view type 7) take one span, so three sit on a line, and every
     * other row spans all three.
     */
    private fun configRecycler() {
        val adapter = createAdapter()
        var useSpec = 3
        val layoutManager = GridLayoutManager(this, useSpec)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 图片条目占一列，其余占满整行
                return if (adapter.getItem(position).iViewItemType == 7) 1 else 3
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var mDip2px5 = 0
            private var mDip2px10 = 0
            private var mDip2px20 = 0
            private var mDip2px25 = 0
            private var mDip2px13 = 0
            private var mDip2px18 = 0
            // Pixel sizes are computed once from the first view's context; 10, 20 and 25 dp are
            // derived from the 5 dp value by multiplying.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (mDip2px10 == 0) {
                    mDip2px5 = DensityUtils.dp2px(view.context, 5f)
                    mDip2px10 = mDip2px5 * 2
                    mDip2px20 = mDip2px10 * 2
                    mDip2px25 = mDip2px5 * 5
                    mDip2px13 = DensityUtils.dp2px(view.context, 13f)
                    mDip2px18 = DensityUtils.dp2px(view.context, 18f)
                }
                // Rows tagged true under tag_eight get only a 10 dp bottom gap and no other
                // offsets.
                val tagFlag: Boolean? = view.getTag(R.id.tag_eight) as Boolean?
                if (tagFlag == true) {
                    outRect.bottom = mDip2px10
                    return
                }
                // The adapter position comes from the tag_nine tag set by the row adapters;
                // untagged views get no offsets.
                val position: Int? = view.getTag(R.id.tag_nine) as Int?
                if (position == null) {
                    return
                }
                val bean = adapter.getItem(position)
                if (bean is CertificationPeopleBean.PicBean) {
                    val picBean: CertificationPeopleBean.PicBean = bean
                    // itemIndex % 3 gives the photo's column. The left column gets 20 dp outside
                    // and 5 dp inside, the right column mirrors that, and the middle gets 25 dp
                    // halved on each side, so every column carries about 25 dp of horizontal
                    // padding.
                    when (picBean.itemIndex % 3) {
                        0 -> {
                            outRect.left = mDip2px20
                            outRect.right = mDip2px5
                        }
                        2 -> {
                            outRect.left = mDip2px5
                            outRect.right = mDip2px20
                        }
                        else -> { outRect.left = mDip2px25 / 2; outRect.right = outRect.left }
                    }
                    // Indices 0 to 2 form the first photo line and get a 13 dp top gap; later
                    // lines get 18 dp.
                    if (picBean.itemIndex <= 2) {
                        outRect.top = mDip2px13
                    } else {
                        outRect.top = mDip2px18
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * View types 1 to 9 are listed in the same order as the nine item adapters passed after them,
     * which is why photo rows are type 7. Each item adapter then receives the shared adapter, so
     * its handlers work on the same list.
     */
    private fun createAdapter(): JacenMultiAdapter<CertificationPeopleBean> {
        val classificationPeopleTitleItem = createClassificationPeopleTitleItem()
        val classificationPeopleItem = createClassificationPeopleItem()
        val classificationPeopleAddItem = createClassificationPeopleAddItem()
        val classificationPeopleToggleItem = createClassificationPeopleToggleItem()
        val contactPeopleItem = createContactPeopleItem()
        val picPeopleTitleItem = createPicPeopleTitleItem()
        val picPeopleItem = createPicPeopleItem()
        val experiencePeopleItem = createExperiencePeopleItem()
        // Stored before the label row adapter is created, because that adapter's tag listener
        // inserts into this item.
        mExperiencePeopleItem = experiencePeopleItem
        val experiencePeopleLabelItem = createExperiencePeopleLabelItem()
        val adapter = JacenMultiAdapter<CertificationPeopleBean>(this, ArrayList<CertificationPeopleBean>(), intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9),
            classificationPeopleTitleItem,
            classificationPeopleItem,
            classificationPeopleAddItem,
            classificationPeopleToggleItem,
            contactPeopleItem,
            picPeopleTitleItem,
            picPeopleItem,
            experiencePeopleItem,
            experiencePeopleLabelItem)
        classificationPeopleTitleItem.setAdapter(adapter)
        classificationPeopleItem.setAdapter(adapter)
        classificationPeopleAddItem.setAdapter(adapter)
        classificationPeopleToggleItem.setAdapter(adapter)
        contactPeopleItem.setAdapter(adapter)
        picPeopleTitleItem.setAdapter(adapter)
        picPeopleItem.setAdapter(adapter)
        experiencePeopleItem.setAdapter(adapter)
        experiencePeopleLabelItem.setAdapter(adapter)
        return adapter
    }

    private fun createClassificationPeopleTitleItem() = ClassificationTitleAdapter()

    private fun createClassificationPeopleItem(): ClassificationItemAdapter {
        val classificationPeopleItem = ClassificationItemAdapter()
        classificationPeopleItem.mOnItemClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                v?.getTag(R.id.tag_nine)?.let {
                    val index = it as Int
                    val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
                    // The current rows are written into the shared bean and parked in the static
                    // slot, where the price editor (request 1007) picks it up. "position" passes
                    // the row's itemIndex, not its adapter position.
                    assemblyPeopleSharedBean()?.let { peopleSharedBean ->
                        PeopleSharedBean.sPeopleSharedBean = peopleSharedBean
                        NavigationHelper.startActivityWithBundleForResult(this@CertificationPeopleActivity, "/auth/certification_edit_price", BundleUtils.bundleOf("position", adapter.getItem(index).itemIndex, "type", mType, "isEdit", mIsEdit), 1007)
                    }
                }
            }
        }
        // Deleting a classification does several things in order. It renumbers later
        // classifications, recomputes visibility for the collapsed view, updates the add and
        // toggle rows, and removes that classification's certificate photo block if one exists.
        // Then it removes the row itself and refreshes the label suggestions.
        classificationPeopleItem.mOnDeleteClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                v?.getTag(R.id.tag_nine)?.let {
                    val position = it as Int
                    val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
                    val list = adapter.getList()
                    val delBean = list[position]
                    var count = 0
                    var picTitleBean: CertificationPeopleBean.PicTitleBean? = null
                    for (bean in list) {
                        if (bean is CertificationPeopleBean.ClassificationBean) {
                            // The deleted row is still in the list while counting, hence count - 1
                            // below.
                            count++
                            if (bean.itemIndex > delBean.itemIndex) {
                                bean.itemIndex -= 1
                            }
                            // Visibility follows the renumbered index: only indices 0 to 4 stay
                            // visible. Example: deleting index 1 of 7 moves index 5 to 4, which
                            // becomes visible.
                            bean.isShow = bean.itemIndex < 5
                        }
                        if (bean is CertificationPeopleBean.ClassificationAddBean) {
                            // With five or fewer classifications left, the add row is forced
                            // visible; its bottom line shows only when more than five remain.
                            if (count - 1 <= 5) {
                                bean.isShow = true
                            }
                            bean.isShowBottomLine = count - 1 > 5
                        }
                        if (bean is CertificationPeopleBean.ClassificationToggleBean) {
                            // The toggle row stores the remaining count and appears only when more
                            // than five remain.
                            bean.count = count - 1
                            bean.isShow = bean.count > 5
                        }
                        // Photo title rows with picType 1 are tied to a classification by
                        // itemIndex. The one matching the deleted row is remembered, and later
                        // ones are renumbered like the classifications.
                        if (bean is CertificationPeopleBean.PicTitleBean && bean.picType == 1) {
                            if (bean.itemIndex == delBean.itemIndex) {
                                picTitleBean = bean
                            }
                            if (bean.itemIndex > delBean.itemIndex) {
                                bean.itemIndex -= 1
                            }
                        }
                    }
                    // The matched title and the PicBean rows directly after it are removed as one
                    // block, with a single range notification.
                    picTitleBean?.let {
                        val beans = ArrayList<CertificationPeopleBean>()
                        beans.add(it)
                        val oldIndex = list.indexOf(it)
                        for (j in oldIndex + 1..list.size) {
                            if (list[j] is CertificationPeopleBean.PicBean) {
                                beans.add(list[j])
                            } else {
                                break
                            }
                        }
                        list.removeAll(beans)
                        adapter.notifyItemRangeRemoved(oldIndex, beans.size)
                    }
                    adapter.removeItem(position)

                    // Suggestions depend on the leaf ids of the remaining classifications, so they
                    // are requested again.
                    requestIntroductionRecommendation()
                }
            }
        }
        return classificationPeopleItem
    }

    private fun createClassificationPeopleAddItem() : ClassificationAddAdapter {
        val classificationPeopleAddItem = ClassificationAddAdapter()
        classificationPeopleAddItem.mOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // Like the price editor, the selector (request 1001) reads the assembled bean from
                // the static slot; nothing opens when mPeopleSharedBean is null.
                assemblyPeopleSharedBean()?.let {
                    PeopleSharedBean.sPeopleSharedBean = it
                    NavigationHelper.startActivityWithBundleForResult(this@CertificationPeopleActivity, "/auth/certification_selector", BundleUtils.bundleOf("type", mType, "isEdit", mIsEdit), 1001)
                }
            }
        }
        return classificationPeopleAddItem
    }

    private fun createClassificationPeopleToggleItem() : ClassificationToggleAdapter {
        val classificationPeopleToggleItem = ClassificationToggleAdapter()
        classificationPeopleToggleItem.mOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // The clicked view's plain tag holds the toggle row's adapter position; only rows
                // from 0 up to that position are changed.
                v?.getTag()?.let {
                    val position = it as Int
                    val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
                    val list = adapter.getList()
                    val bean = list[position] as CertificationPeopleBean.ClassificationToggleBean
                    // Collapsing hides the add row and every classification after the fifth;
                    // example: with 7, rows 1 to 5 stay visible. Expanding shows all
                    // classifications and the add row.
                    if (bean.isToggle) {
                        bean.isToggle = false
                        var count = 0
                        for (i in 0..position) {
                            val bean = list[i]
                            if (bean is CertificationPeopleBean.ClassificationAddBean) {
                                bean.isShow = false
                            }
                            if (bean is CertificationPeopleBean.ClassificationBean) {
                                count++
                                bean.isShow = count <= 5
                            }
                        }
                    } else {
                        bean.isToggle = true
                        for (i in 0..position) {
                            val bean = list[i]
                            if (bean is CertificationPeopleBean.ClassificationAddBean) {
                                bean.isShow = true
                            }
                            if (bean is CertificationPeopleBean.ClassificationBean) {
                                bean.isShow = true
                            }
                        }
                    }
                    // A full refresh is used because the visibility of many rows may have changed.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        return classificationPeopleToggleItem
    }

    private fun createContactPeopleItem() = ContactItemAdapter()

    private fun createPicPeopleTitleItem() = PicTitleAdapter()

    private fun createPicPeopleItem(): CertificationPicAdapter  {
        val picPeopleItem = CertificationPicAdapter()
        picPeopleItem.mDeleteOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                v ?: return
                if (lastViewId <= 0) return
                v.getTag(R.id.tag_nine)?.let {
                    val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
                    val selectPosition = it as Int
                    var itemIndex = 0
                    var tempPosition = selectPosition
                    // Walks from the deleted cell through the rest of its photo block, stopping at
                    // the first non-photo row. Each cell's itemIndex drops by one, and
                    // tempPosition ends on the block's last cell.
                    for (i in selectPosition until adapter.itemCount) {
                        val bean = adapter.getItem(i)
                        if (bean is CertificationPeopleBean.PicBean) {
                            bean.itemIndex -= 1
                            itemIndex = bean.itemIndex
                            tempPosition = i
                        } else {
                            break
                        }
                    }
                    val picBean = adapter.getItem(tempPosition) as CertificationPeopleBean.PicBean
                    adapter.removeItem(selectPosition)
                    // If the block's last cell was a real photo, the block was full with no add
                    // cell, so one is inserted at the end with the next index. Example: six photos
                    // 0 to 5, delete index 2: the rest become 1 to 4, and the new add cell gets 5.
                    if (!picBean.isAdd) {
                        val bean = CertificationPeopleBean.PicBean()
                        bean.isAdd = true
                        bean.itemIndex = itemIndex + 1
                        adapter.insertItem(bean, tempPosition)
                    }
                }
            }
        }
        picPeopleItem.mPicOnClickListener = object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                v ?: return
                if (lastViewId <= 0) return
                v.getTag(R.id.tag_nine)?.let {
                    val position = it as Int
                    val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
                   val bean = adapter.getItem(position) as  CertificationPeopleBean.PicBean
                    // An add cell remembers its position and opens the image picker for request
                    // 1003. A photo cell previews every real photo in its block, starting from the
                    // block's first cell at position minus itemIndex, and passes the tapped
                    // photo's itemIndex.
                    if (bean.isAdd) {
                        mSelectPicPosition = position
                        KeyboardUtils.hideSoftKeyboard(this@CertificationPeopleActivity)
                        NavigationHelper.getService(RouterService::class.java).openImagePicker(this@CertificationPeopleActivity, true, 2, 1003)
                    } else {
                        val list = adapter.getList()
                        val imageList = ArrayList<Map<String, String>>()
                        val width = DensityUtils.getScreenWidth(this@CertificationPeopleActivity)

                        for (i in position - bean.itemIndex..list.size) {
                            val tempBean = list[i]
                            if (tempBean !is CertificationPeopleBean.PicBean) break
                            if (tempBean.isAdd) break
                            imageList.add(MapBuilder.stringMapOf(
                                "url", ImageUrls.getWidthUrl(width, tempBean.imageUrl),
                                "smallUrl", ImageUrls.getWidthUrl(width, tempBean.imageUrl)
                            ))
                        }
                        ServiceRegistry.activityBridge.showPopup(v, imageList, bean.itemIndex)
                    }
                }
            }
        }
        return picPeopleItem
    }

    private fun createExperiencePeopleItem() = ExperienceItemAdapter(rxPermission, supportFragmentManager, findViewById<RecyclerView>(R.id.recyclerView))

    private fun createExperiencePeopleLabelItem() = ExperienceLabelAdapter().apply {
        // Tapping a suggested label inserts its text into the experience row through
        // mExperiencePeopleItem.
        mOnTagClickListener = TagFlowLayout.OnTagClickListener { view, _, _ ->
            mExperiencePeopleItem?.insertTag(((view as TagView).tagView as TextView).text.toString())
        }
    }

    /**
     * Copies name, experience and worker photos from the rows into mPeopleSharedBean in place. It
     * also rebuilds its classificationBeans, in row order, from the stored entries whose id chain
     * matches a classification row. It returns that same instance, or null when there is no bean.
     */
    private fun assemblyPeopleSharedBean(): PeopleSharedBean? {
        mPeopleSharedBean?.let { peopleSharedBean ->
            val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
            val list = adapter.getList()
            val classificationBeans = ArrayList<PeopleSharedBean.ClassificationBean>()
            for ((i, bean) in list.withIndex()) {
                if (bean is CertificationPeopleBean.ContactBean) {
                    peopleSharedBean.name = bean.name
                }
                if (bean is CertificationPeopleBean.ExperienceBean) {
                    peopleSharedBean.experience = bean.value
                }
                // picType 2 marks the worker photo block; its PicBean rows up to the next other
                // row become workerImages, with add cells left out.
                if (bean is CertificationPeopleBean.PicTitleBean && bean.picType == 2) {
                    val beans = ArrayList<CertificationPeopleBean.PicBean>()
                    for (j in i + 1..list.size) {
                        val tempBean = list[j]
                        if (tempBean is CertificationPeopleBean.PicBean) {
                            if (!tempBean.isAdd) {
                                beans.add(tempBean)
                            }
                        } else {
                            break
                        }
                    }
                    peopleSharedBean.workerImages = beans
                }
                if (bean is CertificationPeopleBean.ClassificationBean) {
                    peopleSharedBean.classificationBeans.forEach {
                        tempBean ->
                        if (compareClassificationBean(bean.ids, tempBean)) classificationBeans.add(tempBean)
                    }
                }
            }
            peopleSharedBean.classificationBeans = classificationBeans
        }
        return mPeopleSharedBean
    }

    /**
     * Matches a stored classification chain of up to three levels against a row's ids, where each
     * level must be absent or equal to ids at the same depth. Example: chain 4→9 with no third
     * level matches ids [4, 9, 0], but not [4, 8, 0]. ids must be at least as long as the chain is
     * deep.
     */
    private fun compareClassificationBean(ids: IntArray, classificationBean: PeopleSharedBean.ClassificationBean?) : Boolean {
        val nextBean = classificationBean?.nextClassificationBean
        val lastBean = nextBean?.nextClassificationBean
        if (classificationBean == null || classificationBean.id == ids[0]) {
            if (nextBean == null || nextBean.id == ids[1]) {
                return lastBean == null || lastBean.id == ids[2]
            }
            return false
        }
        return false
    }

    /**
     * Replaces all rows with the presenter's build for the current type and bean, then refreshes
     * the label suggestions. It is also called again after the price editor asks for a refresh.
     */
    private fun initData() {
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
        adapter.setData(mPresenter.buildCertificationItems(mType, mPeopleSharedBean))
        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        requestIntroductionRecommendation()
    }

    /**
     * Collects the deepest non-zero id of each classification row; example: ids [4, 9, 0]
     * contribute 9. Any existing label row is removed now, and introductionRecommendationSuccess
     * inserts a fresh one when results arrive.
     */
    private fun requestIntroductionRecommendation() {
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
        var experienceLabelBean: CertificationPeopleBean? = null
        // 直接请求数据，拿到之后再找到位置插入
        val list = ArrayList<Int>()
        for (bean in adapter.getList()) {
            if (bean is CertificationPeopleBean.ClassificationBean) {
                for (i in (bean.ids.size - 1) downTo 0) {
                    if (bean.ids[i] != 0) {
                        list.add(bean.ids[i])
                        break
                    }
                }
            }
            if (bean is CertificationPeopleBean.ExperienceLabelBean) {
                experienceLabelBean = bean
            }
        }
        if (experienceLabelBean != null) {
            adapter.removeItem(adapter.getList().indexOf(experienceLabelBean))
        }
        mPresenter.getIntroductionRecommendations(2, list, 0, -1)
    }

    override fun introductionRecommendationError(msg: String?) {

    }

    /**
     * A null or empty result leaves no label row. Otherwise the new row goes right after the last
     * experience row, whose bottom spacing is turned off; with no experience row, nothing is
     * inserted.
     */
    override fun introductionRecommendationSuccess(list: ArrayList<String>?) {
        if (list != null) {
            if (list.isEmpty()) return
            val experienceLabelBean = CertificationPeopleBean.ExperienceLabelBean()
            experienceLabelBean.strings = list
            val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
            var position = -1
            for ((i, bean) in adapter.getList().withIndex()) {
                if (bean is CertificationPeopleBean.ExperienceBean) {
                    bean.isShowBottomHeight = false
                    position = i + 1
                }
            }
            if (position > -1) {
                adapter.getList().add(position, experienceLabelBean)
                adapter.notifyItemInserted(position)
                adapter.notifyItemChanged(position, "add")
                adapter.notifyItemRangeChanged(position - 1, position)
            }
        }
    }

    private fun setClick() {
        // The cancel dialog is skipped only when editing with compare enabled and nothing has
        // changed; the draft is then kept or cleared per mIsSaveLocal.
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appBackView.setOnClickListener(object: ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                back(isShowDialog = !mIsEdit || !mIsCompare || isUpdateData(), isDonNotDealWithLocal = false, isSaveLocal = mIsSaveLocal)
            }
        })
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                val that = this@CertificationPeopleActivity
                // Asks before deleting. On confirmation, it shows a loading overlay with a
                // transparent background and calls submitCraftsmanType; craftsmanDelSuccess or
                // craftsmanDelError then ends the loading.
                CommonDialog.Builder()
                    .setCloseVisible(false)
                    .setContentVisible(true).setLeftVisible(true).setRightVisible(true)
                    .setTitleVisible(false).setLeftText("取消")
                    .setRightText("确认").setContent("您确认删除吗？")
                    .setRightListener { that.showNetLoading();that.setNetLoadingBackgroundColor(ResourcesCompat.getColor(that.resources, R.color.transparent, null));that.mPresenter.submitCraftsmanType(that.mType) }
                    .createForActivity(that)
                    .showWithTag("delete_confirm")

            }
        })
        // The button is always enabled; all validation happens in the click handler.
        findViewById<SubmitButton>(R.id.submit).setConditionListener { true }
        findViewById<SubmitButton>(R.id.submit).updateState()
        findViewById<SubmitButton>(R.id.submit).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) return
                // Assembling first writes the current rows into mPeopleSharedBean, so the checks
                // below read up-to-date values.
                if (assemblyPeopleSharedBean() == null) return
                // In edit-compare mode with no change, the screen closes without a request and the
                // draft is cleared.
                if (mIsEdit && mIsCompare && !isUpdateData()) {
                    back(isShowDialog = false, isDonNotDealWithLocal = false, isSaveLocal = false)
                }else if (mPeopleSharedBean!!.classificationBeans.isEmpty()) {
                    ToastUtils.showGrayMessage("请添加工种")
                } else if (TextUtils.isEmpty(mPeopleSharedBean!!.name)) {
                    ToastUtils.showGrayMessage("请输入姓名")
                }
                else {
                    showNetLoading()
                    setNetLoadingBackgroundColor(ResourcesCompat.getColor(resources, R.color.transparent, null))
                    mPresenter.submitCertification(mPresenter.buildRequestBean(mType, mPeopleSharedBean!!))
                }
            }
        })
    }

    private var rxPermission: RxPermissions? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are handled. Requests 1001 and 1007 can ask this screen to close
        // (isClose), which skips draft handling in saveLocal. Request 1007 with isRefresh reloads
        // from the bean the price editor parked, and 1003 carries the picked image's OSS URL.
        if (resultCode == RESULT_OK) {
            data?.let {
                when(requestCode) {
                    1001 -> {
                        if (it.getBooleanExtra("isClose", false)) back(isShowDialog = false, isDonNotDealWithLocal = true, isSaveLocal = mIsSaveLocal)
                    }
                    1003 -> {
                        // A missing ossUrl returns from onActivityResult and leaves
                        // mSelectPicPosition unchanged.
                        OssUploader.getOssSplitUrl(it.getStringExtra("ossUrl") ?: return).let { ossUrl ->
                            addWorkerPic(ossUrl, mSelectPicPosition)
                            mSelectPicPosition = -1
                        }
                    }
                    1007 -> {
                        if (it.getBooleanExtra("isClose", false)) back(isShowDialog = false, isDonNotDealWithLocal = true, isSaveLocal = mIsSaveLocal)
                        else if (it.getBooleanExtra("isRefresh", false)) {
                            // Reloading without the intent keeps mType and the launch snapshot. If
                            // neither the static slot nor the draft yields a bean, the screen
                            // finishes.
                            if (!configArguments(isGetIntentData = false)) {
                                finish()
                                return
                            }
                            initData()
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts the uploaded photo at the add cell's position, giving it the add cell's itemIndex.
     * The add cell moves one place right with its index incremented, or is removed when its index
     * was already 5, capping the block at six photos. Example: an add cell at index 2 becomes
     * index 3 after the new photo takes index 2.
     */
    private fun addWorkerPic(ossUrl: String, selectPicPosition: Int) {
        // A position of -1, or one past the current list, is ignored.
        if (selectPicPosition < 0) return
        val adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as JacenMultiAdapter<CertificationPeopleBean>
        if (selectPicPosition >= adapter.itemCount) return
        val list = adapter.getList()
        val bean = list[selectPicPosition] as CertificationPeopleBean.PicBean
        val originItemIndex = bean.itemIndex
        if (bean.itemIndex >= 5) {
            list.removeAt(selectPicPosition)
            adapter.notifyItemRemoved(selectPicPosition)
        } else {
            bean.itemIndex = bean.itemIndex + 1
        }
        val newBean = CertificationPeopleBean.PicBean()
        newBean.imageUrl = ossUrl
        newBean.itemIndex = originItemIndex
        adapter.insertItem(newBean, selectPicPosition)
    }

    /**
     * After a successful submit, AMapUtilsService is refreshed and the draft is cleared on close.
     * In edit mode, the screen closes, posts TypeEvent 2 and opens the details page. For a new
     * certification with a null result or non-zero bindBankCard, the list page opens. Otherwise a
     * dialog offers skipping or opening the bank card list, and both choices open the
     * certification list first.
     */
    override fun craftsmanCraftsSuccess(bean: CraftsmanCertificationResultBean?) {
        showNetLoadSuccess()
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        if (bean == null || mIsEdit || bean.bindBankCard != 0) {
            if (mIsEdit) {
                back(isShowDialog = false, isDonNotDealWithLocal = false, isSaveLocal = false)
                EventBus.getDefault().post(TypeEvent.create(2))
                NavigationHelper.startActivityWithBundle(this, "/auth/certification_details", BundleUtils.bundleOf("type", mType))
            } else {
                NavigationHelper.startActivityByAction(this@CertificationPeopleActivity, "/auth/certification_list")
                back(isShowDialog = false, isDonNotDealWithLocal = false, isSaveLocal = false)
            }
        } else {
            CommonDialog.Builder()
                .setTitleVisible(false).setContentVisible(true).setLeftVisible(true).setRightVisible(true).setBackKeyBlocked(false).setCancelableOnTouchOutside(false)
                .setLeftText("跳过").setRightText("去绑卡")
                .setLeftListener { NavigationHelper.startActivityByAction(this@CertificationPeopleActivity, "/auth/certification_list");back(isShowDialog = false, isDonNotDealWithLocal = false, isSaveLocal = false) }
                .setRightListener { NavigationHelper.startActivityByAction(this@CertificationPeopleActivity, "/auth/certification_list");PageRouter.getInstance().openBankList();back(isShowDialog = false, isDonNotDealWithLocal = false, isSaveLocal = false) }
                .setContent(bean.message)
                .createForActivity(this)
                .showWithTag("no_bind_card")

        }
    }

    override fun craftsmanCraftsError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun craftsmanDelSuccess() {
        showNetLoadSuccess()
        NavigationHelper.getService(AMapUtilsService::class.java).refresh()
        back(isShowDialog = false, isDonNotDealWithLocal = false, isSaveLocal = false)
        NavigationHelper.startActivityByAction(this@CertificationPeopleActivity, "/auth/certification_list")
    }

    override fun craftsmanDelError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    /**
     * With isGetIntentData, injects extras and rejects types other than 1 and 2. The bean comes
     * from the static slot if one is present, otherwise from this type's saved draft. The slot is
     * then cleared on every path, so a later reader finds null. Returns false when no bean was
     * found.
     */
    private fun configArguments(isGetIntentData: Boolean = true) : Boolean {
        if (isGetIntentData) {
            ARouter.getInstance().inject(this)
            if (mType != 1 && mType != 2) {
                finish()
                return false
            }
        }

        mPeopleSharedBean = PeopleSharedBean.sPeopleSharedBean
        if (mPeopleSharedBean == null) {
            // Type 2 reads "people_shared_work", any other type "people_shared_builders", in the
            // "people_shared_name" preferences; an empty value leaves the bean null.
            val sharedBeanData = SharedPrefs.getStringFrom(context, "people_shared_name", if (mType == 2) "people_shared_work" else "people_shared_builders", "")
            if (!TextUtils.isEmpty(sharedBeanData)) mPeopleSharedBean = JSON.parseObject(sharedBeanData, PeopleSharedBean::class.java)
        } else {
            PeopleSharedBean.sPeopleSharedBean = null
        }
        PeopleSharedBean.sPeopleSharedBean = null
        mPeopleSharedBean ?: return false
        // The snapshot is taken only when the intent is read, so refresh reloads keep the launch
        // state for comparison.
        if (mIsEdit && mIsCompare && isGetIntentData) mInitPeopleSharedBean = mPeopleSharedBean!!.clone()
        return true
    }

    /**
     * Runs from onDestroy. It does nothing when a child screen requested the close. It clears the
     * draft in edit mode or after submit or delete. Otherwise it writes the assembled form as JSON
     * under the type's key, skipping the write when there is no bean.
     */
    private fun saveLocal() {
        if (mIsDonNotDealWithLocal) return
        if (mIsEdit || !mIsSaveLocal) SharedPrefs.putStringTo(this, "people_shared_name", if (mType != 2) "people_shared_builders" else "people_shared_work", "")
        else {
            assemblyPeopleSharedBean() ?: return
            SharedPrefs.putStringTo(this, "people_shared_name", if (mType != 2) "people_shared_builders" else "people_shared_work", JSON.toJSONString(mPeopleSharedBean))
        }
    }

    override fun onBackPressed() {
        // Uses the same rule as the title back button for whether to confirm.
        back(isShowDialog = !mIsEdit || !mIsCompare || isUpdateData(), isDonNotDealWithLocal = false, isSaveLocal = mIsSaveLocal)
    }

    override fun onDestroy() {
        saveLocal()
        super.onDestroy()
    }

}
