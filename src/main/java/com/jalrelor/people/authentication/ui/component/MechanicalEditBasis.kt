/*
 * Controls the basic-info section of the mechanical edit screen, which shows the type name, the
 * brand-specification pair and the model, all read from a MechanicalSharedBean that must be set
 * before initView. initData fills all three rows, and updateBrand and updateModel refresh a single
 * row after the bean has changed. One shared listener branches on the inherited lastViewId to open
 * one of three screens. Each screen receives a JSON string of a clone of the bean under
 * "mechanical_details_key", so it works on a copy rather than on this bean. The brand and model
 * screens are started for a result with SELECT_BRAND and UPDATE_MODEL, while the name screen is
 * started without one.
 */
package com.jalrelor.people.authentication.ui.component

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import com.alibaba.fastjson.JSON
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.MechanicalSharedBean
import com.jalrelor.people.authentication.ui.MechanicalBasisEditActivity
import com.jalrelor.people.authentication.ui.SelectActivity
import com.evrirex.arouter.NavigationHelper

/**
 * @Description 机械编辑界面--基本信息相关的视图控制处理
 */
class MechanicalEditBasis(val rootView: View) {

    /**
     * Must be assigned before initView, because initData reads it right away.
     */
    internal lateinit var mMechanicalSharedBean: MechanicalSharedBean

    private val mBasisMechanicalNameBg = rootView.findViewById<View>(R.id.basisMechanicalNameBg)
    private val mBasisMechanicalName = rootView.findViewById<TextView>(R.id.basisMechanicalName)
    private val mBasisMechanicalBrandBg = rootView.findViewById<View>(R.id.basisMechanicalBrandBg)
    private val mBasisMechanicalBrand = rootView.findViewById<TextView>(R.id.basisMechanicalBrand)
    private val mBasisMechanicalSpecificationsBg = rootView.findViewById<View>(R.id.basisMechanicalSpecificationsBg)
    private val mBasisMechanicalSpecifications = rootView.findViewById<TextView>(R.id.basisMechanicalSpecifications)

    internal fun initView() {
        setClick()
        initData()
    }

    private fun setClick() {
        mBasisMechanicalBrandBg.setOnClickListener(mToolOnClickListener)
        mBasisMechanicalNameBg.setOnClickListener(mToolOnClickListener)
        mBasisMechanicalSpecificationsBg.setOnClickListener(mToolOnClickListener)
    }

    internal fun initData() {
        mBasisMechanicalName.text = mMechanicalSharedBean.mechanicalTypeName
        updateBrand()
        updateModel()
    }

    fun updateBrand() {
        // Joins the branch name and the specification name with a dash, so "A" and "B" show as
        // "A-B".
        mBasisMechanicalBrand.text = "${mMechanicalSharedBean.mechanicalBranchName}-${mMechanicalSharedBean.mechanicalSpecificationsName}"
    }

    fun updateModel() {
        mBasisMechanicalSpecifications.text = mMechanicalSharedBean.mechanicalModelName
    }

    /**
     * Built as a property initializer during construction, so it already exists when initView
     * later calls setClick.
     */
    private val mToolOnClickListener = object : ClickGuardListener() {
        override fun onClick(v: View?) {
            super.onClick(v)
            v ?: return
            if (lastViewId <= 0) return
            when (lastViewId) {
                R.id.basisMechanicalNameBg -> {
                    //机械选择
                    val intent = Intent(v.context, SelectActivity::class.java)
                    // The "aloneType" extra is copied from the host's own intent, which requires
                    // the context to be an AppCompatActivity.
                    intent.putExtras(
                        BundleUtils.bundleOf(
                            "type", 1008,
                            "mechanical_details_key", JSON.toJSONString(mMechanicalSharedBean.clone()),
                            "aloneType", (v.context as AppCompatActivity).intent.getStringExtra("aloneType")
                        )
                    )
                    v.context.startActivity(intent)
                }
                // The brand-then-specification selector returns its result under SELECT_BRAND, and
                // "isSeparateSelect" is passed as true.
                R.id.basisMechanicalBrandBg -> {
                    //品牌->规格
                    NavigationHelper.startActivityWithBundleForResult(v.context as Activity,
                        "/auth/certification_selector",
                        BundleUtils.bundleOf("isShowSearch", false, "type", 3, "isSeparateSelect", true,
                            "mechanical_details_key", JSON.toJSONString(mMechanicalSharedBean.clone())), SELECT_BRAND)
                }
                // The model editor is opened in separate-edit mode, and its result comes back
                // under UPDATE_MODEL.
                R.id.basisMechanicalSpecificationsBg -> {
                    //型号
                    (v.context as Activity).startActivityForResult(
                        Intent(v.context, MechanicalBasisEditActivity::class.java).apply {
                            putExtras(
                                BundleUtils.bundleOf(
                                    "mechanical_details_key", JSON.toJSONString(mMechanicalSharedBean.clone()), "isSeparateEdit", true
                                )
                            )
                        }, UPDATE_MODEL
                    )
                }
            }
        }

    }

    /**
     * The two request codes differ, so the host's result handling can tell a brand pick from a
     * model edit.
     */
    companion object {
        const val SELECT_BRAND = 0x44f
        const val UPDATE_MODEL = 0x450
    }

}
