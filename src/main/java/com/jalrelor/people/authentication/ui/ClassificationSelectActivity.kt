/*
 * Hosts a selection screen whose content fragment is picked by the routed type (1, 2 or 3), with
 * an optional search fragment in the same container. initView must run ARouter injection first,
 * because the lazy mFragment reads mType and, as a side effect, sets the hint, title and
 * mIsEffective that configEffective and configShowSearch read next. Typing in the search box swaps
 * between the two fragments, and a search hit is offered to the content fragment.
 * requestOtherClassificationDetails asks the presenter for details; on success they are merged
 * into the static PeopleSharedBean, and this screen relaunches itself with the hit's type and then
 * finishes.
 */
package com.jalrelor.people.authentication.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.jalrelor.common.app.ui.NullFragment
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.mvp.classfication.ClassificationDetailsContract
import com.jalrelor.people.authentication.mvp.classfication.ClassificationDetailsPresenter
import com.jalrelor.people.authentication.ui.fragment.CraftsmanClassificationSelectFragment
import com.jalrelor.people.authentication.ui.fragment.MechanicalClassificationSelectFragment
import com.jalrelor.people.authentication.ui.fragment.SearchClassificationSelectFragment
import com.jalrelor.people.authentication.ui.fragment.WorkersClassificationSelectFragment
import com.evrirex.arouter.NavigationHelper

import app.classify.ClassifySelectListener
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.KeyboardUtils

import kotlin.jvm.JvmField

/**
 * Description： 工匠, 工种, 机械选择界面
 */


 @Route(path = "/auth/certification_selector")
class ClassificationSelectActivity :
    BaseStateBarActivity<ClassificationDetailsPresenter>(),
    ClassificationDetailsContract.ClassificationDetailsView {

    /**
     * Built once from the intent extras on first use. It feeds both the brand fragment's
     * arguments, as JSON, and the search fragment's optional mechanicalId.
     */
    private val mMechanicalSharedBean by lazy {
        MechanicalSharedBean.getBundleBean(intent.extras)
    }

    private var mTitleStr = ""
    /**
     * Assigned only in the type 1 to 3 branches of mFragment. configShowSearch reads it only after
     * configEffective has returned true, so it is always set by then.
     */
    private lateinit var mHintStr: String

    /**
     * Stays false until mFragment is first evaluated, and becomes true only for types 1 to 3.
     */
    private var mIsEffective = false

    /**
     * A value of 0 means no type was passed, and initView then finishes at once.
     */
    @JvmField
    @Autowired(name = "type")
    var mType = 0

    // 控制是否显示搜索
    @JvmField
    @Autowired(name = "isShowSearch")
    var mIsShowSearch = false

    /**
     * Each branch also writes the hint, title and mIsEffective, so those fields are only valid
     * after this is first read. Example: type 3 gives the brand fragment, with isSeparateSelect
     * and aloneType copied from the intent and the mechanical bean serialized to JSON. Type 5
     * falls to the empty-state fragment with mIsEffective left false.
     */
    private val mFragment: Fragment by lazy {
        when (mType) {
            1 -> {
                mHintStr = "工匠名称"
                mTitleStr = "工匠选择"
                mIsEffective = true
                CraftsmanClassificationSelectFragment()
            }
            2 -> {
                mHintStr = "工种名称"
                mTitleStr = "工种选择"
                mIsEffective = true
                WorkersClassificationSelectFragment()
            }
            3 -> {
                mHintStr = "品牌名称"
                mTitleStr = "品牌选择"
                mIsEffective = true
                MechanicalClassificationSelectFragment().apply {
                    mIsSeparateSelect = intent.getBooleanExtra("isSeparateSelect", false)
                    arguments = BundleUtils.bundleOf(
                        "mechanical_details_key", JSON.toJSONString(mMechanicalSharedBean),
                        "aloneType", intent.getStringExtra("aloneType")
                    )
                }
            }
            else -> {
                // Any other type gets a placeholder; configEffective then hides both the title and
                // the search bar.
                mIsEffective = false
                NullFragment().apply {
                    arguments = BundleUtils.bundleOf(
                        "msg", "没有对应的分类",
                        "drawId", R.mipmap.empty_seven
                    )
                }
            }
        }
    }

    /**
     * The arguments carry the type, plus mechanicalId only when the mechanical bean has a type id.
     */
    private val mSearchFragment: SearchClassificationSelectFragment by lazy {
        SearchClassificationSelectFragment().apply {
            arguments = BundleUtils.bundleOf("type", mType).apply {
                mMechanicalSharedBean.mechanicalTypeId?.let { putString("mechanicalId", it) }
            }
            // A hit is handled only if the content fragment implements the listener and accepts
            // it. Clearing the text afterwards fires the text watcher with empty content, which
            // switches back to the content fragment.
            mOnClassificationSelectItemClickListener = object : ClassifySelectListener {
                override fun onItemClick(bean: ClassificationSelectSearchBean): Boolean {
                    KeyboardUtils.hideKeyboard(this@ClassificationSelectActivity)
                    val listener = mFragment
                    if (listener !is ClassifySelectListener) {
                        return false
                    }
                    if (listener.onItemClick(bean)) {
                        // This runs at click time, after the lazy value has been set, so reading
                        // mSearchFragment here does not re-enter its initializer.
                        if (mSearchFragment.isVisible) {
                            findViewById<AppCompatEditText>(R.id.mSearchEditView).setText("")
                        }
                        return true
                    }
                    return false
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the content fragment, so its own requests get their replies.
        mFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared bean that craftsmanCraftsDetailsSuccess stores statically.
        PeopleSharedBean.sPeopleSharedBean = null
    }

    /**
     * 配置当前页面是否有效
     * @param isEffective 是否有效
     */
    private fun configEffective(isEffective: Boolean): Boolean {
        // Returns its argument unchanged, so initView can stop before configShowSearch on an
        // ineffective page.
        if (!isEffective) {
            findViewById<TextView>(R.id.mTvTitle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.mSelectRoot).visibility = View.GONE
        }
        return isEffective
    }

    /**
     * 配置是否要显示搜索
     */
    private fun configShowSearch(isShowSearch: Boolean) {
        // In search mode the search bar, with its hint, takes the title's place; otherwise the
        // title text is shown and the bar is hidden.
        if (isShowSearch) {
            findViewById<TextView>(R.id.mTvTitle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.mSelectRoot).visibility = View.VISIBLE
            findViewById<AppCompatEditText>(R.id.mSearchEditView).apply {
                hint = mHintStr
            }
        } else {
            findViewById<RelativeLayout>(R.id.mSelectRoot).visibility = View.GONE
            findViewById<TextView>(R.id.mTvTitle).apply {
                visibility = View.VISIBLE
                text = mTitleStr
            }
        }
    }

    /**
     * Both the hardware back and the back button come here. While search results are showing, the
     * query is cleared, which returns to the content fragment through the text watcher, instead of
     * closing the page.
     */
    private fun backPage() {
        if (mSearchFragment.isVisible) {
            findViewById<AppCompatEditText>(R.id.mSearchEditView).setText("")
        } else {
            finish()
        }
    }

    /**
     * Ids of 0 or below mean that level is absent and give null, so the chains built in
     * craftsmanCraftsDetailsSuccess stop at the first missing level. levelId is always 2.
     */
    private fun createClassificationBean(craftsmanId: Int): PeopleSharedBean.ClassificationBean? {
        if (craftsmanId <= 0) {
            return null
        }
        return PeopleSharedBean.ClassificationBean().apply {
            id = craftsmanId
            levelId = 2
        }
    }

    override fun onBackPressed() {
        backPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_classification_select
    }

    private fun setClick() {
        findViewById<ImageButton>(R.id.back).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // The handler goes on only when lastViewId is positive after the base onClick has
                // run.
                if (lastViewId <= 0) {
                    return
                }
                backPage()
            }
        })
        findViewById<AppCompatEditText>(R.id.mSearchEditView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear icon is visible only while there is text. Every change, including a
            // setText(""), runs requestSearch.
            override fun afterTextChanged(s: Editable?) {
                findViewById<ImageButton>(R.id.mSearchEditClear).visibility = if (TextUtils.isEmpty(s)) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                requestSearch(s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<ImageButton>(R.id.mSearchEditClear).setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                if (lastViewId <= 0) {
                    return
                }
                findViewById<AppCompatEditText>(R.id.mSearchEditView).text?.clear()
            }
        })

    }

    /**
     * Pending presenter requests are cancelled on every change before the fragments are swapped.
     * The visibility checks skip the transaction when the wanted fragment is already shown. The
     * search fragment is added only when mIsShowSearch is true, and only then is the search bar
     * that drives this shown.
     */
    private fun requestSearch(content: String) {
        mPresenter.cancelRequests()
        if (TextUtils.isEmpty(content)) {
            mSearchFragment.closeRequestSearch()
            if (!mFragment.isVisible) {
                supportFragmentManager.beginTransaction().apply {
                    hide(mSearchFragment)
                    show(mFragment)
                }.commit()
            }
        } else {
            if (!mSearchFragment.isVisible) {
                supportFragmentManager.beginTransaction().apply {
                    hide(mFragment)
                    show(mSearchFragment)
                }.commit()
            }
            mSearchFragment.requestSearch(content)
        }
    }

    override fun initView() {
        // Must come first, because mType decides every step below.
        ARouter.getInstance().inject(this)

        if (mType == 0) {
            finish()
            return
        }

        setClick()

        // Reading mFragment in add() evaluates the lazy, so mIsEffective, the title and the hint
        // are set before configEffective reads them.
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentRoot, mFragment)
            if (mIsShowSearch) {
                add(R.id.fragmentRoot, mSearchFragment)
                hide(mSearchFragment)
            }
            show(mFragment)
        }.commit()

        val isEffective = configEffective(mIsEffective)

        if (!isEffective) {
            return
        }

        configShowSearch(mIsShowSearch)

    }

    override fun createPresenter(): ClassificationDetailsPresenter {
        return ClassificationDetailsPresenter()
    }

    /**
     * Shows the loading overlay on a transparent background, then loads details for the hit's
     * craftsmanType. The reply arrives in craftsmanCraftsDetailsSuccess or
     * craftsmanCraftsDetailsError.
     */
    fun requestOtherClassificationDetails(searchBean: ClassificationSelectSearchBean) {
        showNetLoading()
        setNetLoadingBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.transparent,
                null
            )
        )
        mPresenter.loadCraftsDetails(searchBean.craftsmanType, searchBean)
    }

    /**
     * Closes the loading overlay and shows the presenter's message.
     */
    override fun craftsmanCraftsDetailsError(msg: String?) {
        showNetLoadSuccess()
        ToastUtils.showGrayMessage(msg)
    }

    override fun craftsmanCraftsDetailsSuccess(
        bean: ClassificationDetailsBean?,
        searchBean: ClassificationSelectSearchBean
    ) {
        showNetLoadSuccess()
        var peopleSharedBean = if (bean == null) {
            null
        } else {
            mPresenter.toPeopleSharedBean(bean)
        }
        // isEdit is true only when the server returned details to convert.
        val isEdit = bean != null

        peopleSharedBean = peopleSharedBean ?: PeopleSharedBean()
        if (peopleSharedBean.classificationBeans == null) {
            peopleSharedBean.classificationBeans = ArrayList()
        }

        // For type 1, a hit counts as a duplicate only when all three levels match one existing
        // chain. Example: with 10→20→30 stored, a hit of 10/20/30 is skipped, while 10/20/31 is
        // added as a new chain.
        if (searchBean.craftsmanType == 1) {
            var isAdd = true
            peopleSharedBean.classificationBeans.forEach {
                if (searchBean.firstCraftTypeId == it.id) {
                    val nextClassificationBean = it.nextClassificationBean
                    if (nextClassificationBean != null
                        && nextClassificationBean.id == searchBean.secondCraftTypeId
                    ) {
                        val nextNextClassificationBean = nextClassificationBean.nextClassificationBean
                        if (nextNextClassificationBean != null
                            && nextNextClassificationBean.id == searchBean.threeCraftTypeId
                        ) {
                            isAdd = false
                        }
                    }
                }
            }
            if (isAdd) {
                // The chain is cut at the first id of 0 or below; for example, 10/20/0 becomes
                // 10→20.
                peopleSharedBean.classificationBeans.add(
                    createClassificationBean(searchBean.firstCraftTypeId)?.apply {
                        nextClassificationBean = createClassificationBean(searchBean.secondCraftTypeId)?.apply {
                            nextClassificationBean = createClassificationBean(searchBean.threeCraftTypeId)
                        }
                    }
                )
            }
        } else {
            // Other types are keyed by threeCraftTypeId with an optional child. A stored entry
            // whose child is null or has id 0 matches a hit whose child is 0. Example: with 30
            // stored and no child, 30/0 is skipped and 30/5 is added.
            var isAdd = true
            peopleSharedBean.classificationBeans.forEach {
                if (searchBean.threeCraftTypeId == it.id) {
                    val nextClassificationBean = it.nextClassificationBean
                    if (nextClassificationBean == null || nextClassificationBean.id == 0) {
                        if (searchBean.workChildCraftTypeId == 0) {
                            isAdd = false
                        }
                    } else if (searchBean.workChildCraftTypeId == nextClassificationBean.id) {
                        isAdd = false
                    }
                }
            }
            if (isAdd) {
                peopleSharedBean.classificationBeans.add(
                    createClassificationBean(searchBean.threeCraftTypeId)?.apply {
                        nextClassificationBean = createClassificationBean(searchBean.workChildCraftTypeId)
                    }
                )
            }
        }

        // Stored statically so that the relaunched screen can read the merged selection.
        PeopleSharedBean.sPeopleSharedBean = peopleSharedBean

        // Relaunches this same route with the hit's type, search turned on and the isEdit flag,
        // and then finishes the current instance.
        NavigationHelper.startActivityWithBundle(
            this@ClassificationSelectActivity,
            "/auth/certification_selector",
            BundleUtils.bundleOf(
                "type", searchBean.craftsmanType,
                "isShowSearch", true,
                "isEdit", isEdit
            )
        )

        finish()

    }

}
