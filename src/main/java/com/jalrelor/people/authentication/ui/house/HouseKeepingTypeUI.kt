/*
 * A two-level service picker: the left list holds first-level categories, and the right two-column
 * grid holds the second-level items of the highlighted category. Categories load through the
 * presenter with argument 3, and any services passed in as "typeList" are preselected by id.
 * Selections are stored in mHouseTypeMap under the index of their first-level category. That makes
 * currentPosition shared state, and it must point at the right category before saveSelectHouseType
 * runs. On submit, the selections are flattened and sent to HouseKeepingTypePriceUI for pricing;
 * an OK result from that screen is passed straight on to this screen's caller.
 */
package com.jalrelor.people.authentication.ui.house

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelor.common.utils.ClickUtils
import com.jalrelor.common.utils.DensityUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseTypeBean
import com.jalrelor.people.authentication.item.FirstHouseTypeAdapter
import com.jalrelor.people.authentication.item.SecondHouseTypeAdapter
import com.jalrelor.people.authentication.mvp.house.HouseKeepingPresenter
import com.jalrelor.people.authentication.util.GridLayoutItemDecoration
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import kotlinx.android.synthetic.main.auth_layout_house_keeping_type.*

/**
 * 家政 - 一级二级服务项目列表
 */
class HouseKeepingTypeUI : HouseKeepingBaseActivity() {

    //已选择的服务
    private var typeList: ArrayList<HouseTypeBean>? = null

    companion object {
        /**
         * Marks the pricing-screen request, so onActivityResult reacts only to that result.
         */
        val HOUSE_TYPE_REQUEST_CODE = 10003
    }

    //共选择的数量
    var totalCount = 0

    //当前选中的一级index
    var currentPosition = 0

    var mFirstAdapter: JacenMultiAdapter<HouseTypeBean>? = null

    var mSecondAdapter: JacenMultiAdapter<HouseTypeBean>? = null

    // Maps a first-level list position to the second-level beans selected under it. The
    // first-level adapter is built with this same map.
    private val mHouseTypeMap = HashMap<Int, ArrayList<HouseTypeBean>>()

    override fun onRetryData() {

        // Retrying repeats the same category request that initView starts.
        mPresenter.listHouseTypes(3)
    }

    override fun initView() {

        typeList = intent.getSerializableExtra("typeList") as ArrayList<HouseTypeBean>?

        mFirstTypeRecyclerView.layoutManager = LinearLayoutManager(this)

        val firstTypeAdapter = FirstHouseTypeAdapter(mHouseTypeMap)

        mFirstAdapter = JacenMultiAdapter(this, null, firstTypeAdapter)
        mFirstTypeRecyclerView.adapter = mFirstAdapter
        // Highlights only the tapped category and shows its children in the grid. currentPosition
        // is updated first, so later grid toggles are filed under this category.
        mFirstAdapter?.setOnClickListener { _, position ->

            currentPosition = position

            mFirstAdapter?.apply {

                getList().forEachIndexed { index, houseTypeBean ->

                    houseTypeBean.isSelected = index == position
                    if (houseTypeBean.isSelected) {

                        mSecondAdapter?.setData(houseTypeBean.list)
                    }
                }

                notifyDataSetChanged()
            }

        }


        mSecondTypeRecyclerView.layoutManager = GridLayoutManager(this, 2)
        mSecondAdapter = JacenMultiAdapter(this, null, SecondHouseTypeAdapter())
        mSecondTypeRecyclerView.adapter = mSecondAdapter
        mSecondTypeRecyclerView.addItemDecoration(
            GridLayoutItemDecoration(
                2,
                DensityUtils.dp2px(15f),
                DensityUtils.dp2px(15f), true
            )
        )
        // Flips the tapped item's selection and records it under currentPosition. The first-level
        // list is refreshed because its adapter holds the selection map.
        mSecondAdapter?.setOnClickListener { _, position ->

            val bean = mSecondAdapter?.getItem(position)
            bean?.isSelected = !bean!!.isSelected
            mSecondAdapter?.replaceItem(bean, position)
            saveSelectHouseType(bean!!)

            mFirstAdapter?.notifyDataSetChanged()
        }

        // The loading state is shown before the request, and the success or failure callback
        // replaces it.
        showNetLoading()
        mPresenter.listHouseTypes(3)

        mSubmitTv.setOnClickListener {

            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            val houseTypeList = ArrayList<HouseTypeBean>()

            // Empty per-category lists are skipped; they can remain after every item in a category
            // is deselected. Items are gathered in the map's iteration order.
            mHouseTypeMap.forEach {

                if (it.value.isNotEmpty()){

                    it.value.forEach { houseTypeBean ->

                        houseTypeBean.showTypeParentName = mFirstAdapter?.getItem(it.key)?.typeName
                    }

                    houseTypeList.addAll(it.value)
                }
            }

            val intent = Intent(this, HouseKeepingTypePriceUI::class.java)
            intent.putExtra("typeList", houseTypeList)
            startActivityForResult(intent,HOUSE_TYPE_REQUEST_CODE)
        }

    }

    /**
     * 请求服务成功
     */
    override fun showHouseKeepingClassifyList(data: List<HouseTypeBean>?) {

        showNetLoadSuccess()

        data?.apply {

            //配置已选中的内容
            configAlreadySelected(this as ArrayList<HouseTypeBean>)
        }
    }

    /**
     * 配置已经选中的内容
     */
    fun configAlreadySelected(totalTypeList: ArrayList<HouseTypeBean>){

        // Stays -1 unless some loaded item matches an incoming id.
        var firstSelectedPosition = -1

        if (typeList?.isNotEmpty() == true && totalTypeList.isNotEmpty()){

            val typeMap = HashMap<Long,HouseTypeBean>()

            // Id lookup for the incoming selections, so each loaded child is matched in one map
            // access.
            typeList?.forEach { houseTypeBean ->

                typeMap[houseTypeBean.id] = houseTypeBean
            }

            totalTypeList.forEachIndexed { index, houseTypeBean ->

                houseTypeBean.list.forEach {

                    val responseHouseTypeBean = typeMap[it.id]

                    if (responseHouseTypeBean != null){

                        // Set to the current category before saveSelectHouseType, so the match is
                        // filed under its own category index.
                        currentPosition = index

                        if (firstSelectedPosition == -1){

                            firstSelectedPosition = index
                        }
                        it.isSelected = true
                        // Keeps the price entered earlier, so it comes back when the pricing
                        // screen is reopened.
                        it.price = responseHouseTypeBean.price
                        saveSelectHouseType(it)
                    }
                }
            }
        }

        // 默认选中第一个一级分类
        currentPosition = if (firstSelectedPosition != -1) firstSelectedPosition else 0

        // getOrNull keeps an empty category list from throwing.
        totalTypeList.getOrNull(currentPosition)?.isSelected = true

        mFirstAdapter?.setData(totalTypeList)
        if (totalTypeList.isNotEmpty()) {
            mSecondAdapter?.setData(totalTypeList[currentPosition].list)
        }

    }

    /**
     * 请求服务失败
     */
    override fun showHouseKeepingClassifyListFailed(msg: String?) {
        showNetErrorMsg(msg)
    }

    // Adds the bean to, or removes it from, the current category's list. A new list is created
    // only when selecting; deselecting with no list stores nothing.
    fun saveSelectHouseType(data: HouseTypeBean){

        val houseTypeList = mHouseTypeMap[currentPosition] ?: if (data.isSelected){

            ArrayList()
        }else{

            null
        }

        if (data.isSelected){

            houseTypeList?.add(data)
            // totalCount is selections minus deselections. Select two and deselect one gives 1, so
            // submit stays enabled; reaching 0 disables it.
            totalCount++
        }else{

            houseTypeList?.remove(data)
            totalCount--
        }

        houseTypeList?.apply {

            mHouseTypeMap[currentPosition] = this
        }

        mSubmitTv.isEnabled = totalCount > 0
    }

    override fun createPresenter(): HouseKeepingPresenter {

       return HouseKeepingPresenter()
    }

    override fun getLayoutId() = R.layout.auth_layout_house_keeping_type


    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the pricing screen is forwarded, and this screen then closes. A
        // cancelled pricing screen leaves the picker open with its selections intact.
        if (resultCode == Activity.RESULT_OK && requestCode == HOUSE_TYPE_REQUEST_CODE){

            setResult(Activity.RESULT_OK,data)
            finish()
        }


    }
}
