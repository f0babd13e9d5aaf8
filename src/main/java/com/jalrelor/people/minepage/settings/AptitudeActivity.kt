/*
 * Displays one remote image in an ImageView, loaded with Glide, with no presenter.
 */
package com.jalrelor.people.minepage.settings

import android.annotation.SuppressLint
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.people.R

@Route(path = "/minepage/AptitudeActivity")
class AptitudeActivity : BaseStateBarActivity<BasePresenter<*, *>>() {
    override fun createPresenter(): BasePresenter<*,*>? = null
    override fun getLayoutId(): Int  = R.layout.activity_aptitude

    @SuppressLint("CheckResult")
    override fun initView() {
        // thumbnail(0.1f) asks Glide for a tenth-size copy of the same image, so something shows
        // before the full image finishes loading.
        Glide.with(context).load("https://images.example/apk/img/app_rlzyxkz.png").thumbnail(0.1f).into(findViewById<ImageView>(R.id.img_aptitude))
    }
}
