/*
 * Shows the chosen housekeeping services, received under the "typeList" extra, as a vertical list
 * where a price is entered for each one. It sends the list back as an OK result only once every
 * item has a price. The submit check reads prices from the adapter's list, while the result
 * carries the typeList field.
 */
package com.jalrelor.people.authentication.ui.house

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.common.base.ui.utils.StatusBarUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.common.utils.KeyboardUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.item.HousePriceAdapter
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter
import com.jalrelor.people.authentication.util.GridLayoutItemDecoration
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.view.animation.ViewAnimator2
import kotlinx.android.synthetic.main.auth_layout_house_type_money.*

/**
 * 家政 - 服务价格
 */
class HouseKeepingTypePriceUI : HouseKeepingBaseActivity() {

    //服务列表
    var typeList: ArrayList<HouseTypeBean>? = null

    var mTypePriceAdapter: JacenMultiAdapter<HouseTypeBean>? = null

    override fun onRetryData() {

    }

    override fun initView() {

        StatusBarUtils.setStatusBarPadding(mAppTitleLayout)
        // Unchecked cast; typeList is null when the extra is missing, and the adapter is then
        // built with a null list.
        typeList = intent.getSerializableExtra("typeList") as ArrayList<HouseTypeBean>?

        mTypePriceAdapter = JacenMultiAdapter(this,typeList ,HousePriceAdapter())

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mTypePriceAdapter
        // One column with 12dp spacing, so the list reads as separated single rows.
        mRecyclerView.addItemDecoration(
            GridLayoutItemDecoration(
                1,
                DensityUtils.dp2px(12f),
                DensityUtils.dp2px(12f), true
            )
        )

        mSubmitTv.setOnClickListener {

            // Repeated taps inside the ClickUtils window are ignored, so the result cannot be set
            // twice.
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            KeyboardUtils.hideKeyboard(this)
            // Validation runs 200 ms after the keyboard is hidden, and result handling waits for
            // it.
            mRecyclerView.postDelayed(Runnable {

                //判断当前输入框中费用是否为空
                mTypePriceAdapter?.getList()?.forEachIndexed { index,element ->

                    if (TextUtils.isEmpty(element.price)){

                        // The first item with an empty price may be off screen, so it is scrolled
                        // into view before its row is looked up.
                        mRecyclerView.scrollToPosition(index)

                        // The 300 ms wait gives the scrolled row time to be laid out;
                        // findViewByPosition returns null for a position with no attached view.
                        mRecyclerView.postDelayed(Runnable {

                            ViewAnimator2.shake(mRecyclerView.layoutManager?.findViewByPosition(index))
                            ToastUtils.showGrayIfNotEmpty("请输入${element.typeName}的费用")
                        },300)

                        // This returns from the whole Runnable, not just the current forEach step.
                        // Only the first empty item is flagged, and no result is set.
                        return@Runnable
                    }
                }

                val intent = Intent()

                // The caller reads the priced services back from this same "typeList" key.
                intent.putExtra("typeList", typeList)

                setResult(Activity.RESULT_OK, intent)
                finish()


            },200)
        }

    }

    override fun createPresenter(): HouseKeepingPresenter {
        return HouseKeepingPresenter()
    }

    override fun getLayoutId() = R.layout.auth_layout_house_type_money

    override fun isStatusBar() = false

}
