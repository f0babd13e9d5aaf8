/*
 * Shows one product that the presenter loads, and opens NorsaNixSubmitOrderActivity with it.
 * initView asks the presenter for the product and wires the submit button. Both the button's
 * condition and its click depend on norsaNixProductBean, which stays null until
 * norsaNixProductCallBack fills it.
 */
package com.jalrelor.people.authentication.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.mvp.norsanix.NorsaNixProductContract
import com.jalrelor.people.authentication.mvp.norsanix.NorsaNixProductPresenterImpl
import com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean

import app.banner2.DecimalUtils
import display.DensityUtils
import imageurl.ImageUrls

import net.evrirex.custom.component.SubmitButton

/**
 *描述：家居云箱界面
 */


@Route(path = "/authenticationmodule/NorsaNixOActivity")
class NorsaNixActivity : BaseStateBarActivity<NorsaNixProductPresenterImpl>(),
    NorsaNixProductContract.NorsaNixProductView {

    /**
     * Holds the product handed to the order screen, and is assigned only while still null.
     */
    private var norsaNixProductBean: NorsaNixProductBean? = null

    override fun getLayoutId(): Int {
        return R.layout.auth_layout_cloud_box
    }

    override fun initView() {
        initData()
        setClick()
    }

    private fun setClick() {
        // The submit condition holds only once a product has been loaded.
        findViewById<SubmitButton>(R.id.bt_commit).setConditionListener {
            norsaNixProductBean != null
        }

        findViewById<SubmitButton>(R.id.bt_commit).setOnClickListener {
            val intent = Intent(this, NorsaNixSubmitOrderActivity::class.java)
            // The order screen opens only with a loaded product.
            val bean = norsaNixProductBean ?: return@setOnClickListener
            intent.putExtra("norsaNix", bean)
            startActivity(intent)
        }
    }

    override fun createPresenter(): NorsaNixProductPresenterImpl {
        return NorsaNixProductPresenterImpl()
    }

    private fun initData() {
        mPresenter.loadNorsaNixProduct()
    }

    @SuppressLint("SetTextI18n")
    override fun norsaNixProductCallBack(bean: NorsaNixProductBean?) {
        // The first non-null product is kept, but the views below always show the bean passed to
        // this call.
        if (norsaNixProductBean == null) {
            norsaNixProductBean = bean
        }
        // Runs after the field is stored, so the condition listener sees the new value.
        findViewById<SubmitButton>(R.id.bt_commit).updateState()
        findViewById<AppCompatTextView>(R.id.tv_home_box_des).apply {
            text = "${bean?.name}  ${bean?.description}"
        }
        findViewById<AppCompatTextView>(R.id.tv_price).apply {
            text = "¥${DecimalUtils.format(bean?.discountPrice.toString())}"
        }
        findViewById<AppCompatTextView>(R.id.tv_old_price).apply {
            text = "¥${DecimalUtils.format(bean!!.price.toString())}"
        }
        // Assigning flags replaces every existing paint flag with strike-through alone, so
        // anti-aliasing is switched back on afterwards.
        findViewById<AppCompatTextView>(R.id.tv_old_price).paint.run {
            flags = Paint.STRIKE_THRU_TEXT_FLAG
            isAntiAlias = true
        }
        // The image URL is sized to the screen width, fully disk-cached and center-cropped, with a
        // tenth-size thumbnail shown first.
        Glide.with(context).load(ImageUrls.getWidthUrl(DensityUtils.getScreenWidth(this), bean?.img))
            .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().thumbnail(0.1f)
            .into(findViewById<AppCompatImageView>(R.id.img_cloud_box))
    }

    override fun norsaNixProductErrCallBack() {
        // Only logs; norsaNixProductBean stays null, so the submit condition stays false.
        Log.e(TAG, "norsaNixProductErrCallBack: ")
    }
}
