/*
 * Shows a two-pane picker: a single-column list of cities and a two-column grid of areas, with
 * each row drawn from UserEntity's nick and isSelected flag. Data arrives either through
 * setCityData/setAreaData before initData builds the adapters, or later through updateCityList and
 * updateAreaList, which swap adapter contents. Loading a new city list also empties the area grid.
 * Clicks flip isSelected in the adapter lists, redraw, and report to the CitySelectListener with
 * CityLevel.city or CityLevel.area. Two argument flags, each read once and lazily, decide whether
 * the area grid starts with an extra leading entry and whether areas toggle independently and are
 * confirmed through MultiSelectListener.
 */
package com.jalrelor.people.homepage.citypicker

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.BundleUtils
import com.jalrelor.common.base.BaseMvpFragment
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.base.ui.utils.DisplayUtils
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.R
import com.jalrelor.toolslib.view.GridLayoutItemDecoration
import com.jalrelor.people.publishpage.machine.bean.UserEntity
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.JacenMultiAdapter
import com.elleren.jacenmultiadapter.MultiItemRenderer
import kotlinx.android.synthetic.main.fragment_city_select_second.*

class CitySelectSecondFragment : BaseMvpFragment<BasePresenter<*,*>?>() {

    private var cityAdapter: JacenMultiAdapter<UserEntity>? = null
    private var areaAdapter: JacenMultiAdapter<UserEntity>? = null
    private var selectListener: CitySelectListener? = null
    private var multiSelectListener: MultiSelectListener? = null
    // Initial lists handed to the adapters in initData; assigning them after that does not reach
    // the adapters.
    private var cityData: ArrayList<UserEntity>? = null
    private var areaData: ArrayList<UserEntity>? = null


    // Falls back to false when the fragment has no arguments; being lazy, the value is fixed at
    // first use.
    private val showAllFlag:Boolean by lazy { arguments?.getBoolean("isShowAll")?:false }
    private val multiSelectFlag:Boolean by lazy { arguments?.getBoolean("isMultiSelectArea")?:false }

    override fun getLayoutId(): Int {
        return R.layout.fragment_city_select_second
    }

    // The submit button is made visible and wired only in multi-select mode; otherwise it keeps
    // the visibility set in the layout.
    override fun initView() {
        if (isMultiSelectMode()) {
            mMultiSubmitTv.visibility = View.VISIBLE
            mMultiSubmitTv.setOnClickListener { view -> onSubmitClick(view) }
        }
    }
    private fun isShowAllMode():Boolean{
        return showAllFlag
    }
    private fun isMultiSelectMode():Boolean{
        return multiSelectFlag
    }

    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun initData() {
        mCityRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // cityData is passed as it stands at this moment, so setCityData must run before initData
        // to give the list initial rows.
        cityAdapter = JacenMultiAdapter<UserEntity>(
                requireContext(),
                cityData,
                object : MultiItemRenderer<UserEntity, BaseViewHolder>() {
                    override fun getViewHolderLayoutId(): Int {
                        return R.layout.item_city_selected_city
                    }

                    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
                        val vh = super.onCreateViewHolder(context, parent)
                        val params = vh.itemView.layoutParams
                        // Fixed 55dp row height, applied once per created holder rather than on
                        // every bind.
                        params.height = DisplayUtils.dpToPx(context, 55f)
                        return vh
                    }

                    override fun onBindViewHolder(holder: BaseViewHolder?, data: UserEntity?, position: Int) {
                        val tvTitle = holder?.getView<TextView>(R.id.mContentTv)
                        if (data != null) {
                            tvTitle?.text = data.nick
                            // Both the text and the row carry the selected state, so a selector on
                            // either one can react to it.
                            tvTitle?.isSelected = data.isSelected
                            holder?.itemView?.isSelected = data.isSelected
                        }
                    }
                })

        mCityRecyclerView.adapter = cityAdapter
        cityAdapter?.setOnClickListener { view, i ->
            onCityItemClick(view, i)
        }

        val gl = GridLayoutManager(requireContext(),2)
        mAreaRecyclerView.layoutManager = gl
        mAreaRecyclerView.addItemDecoration(
            GridLayoutItemDecoration(
                2, DisplayUtils.dpToPx
                    (requireContext(), 10f), true
            )
        )
        areaAdapter = JacenMultiAdapter<UserEntity>(
                requireContext(),
                areaData,
                object : MultiItemRenderer<UserEntity, BaseViewHolder>() {
                    // Shared by all holders of this adapter and reloaded each time a holder is
                    // created.
                    var allIcon : Drawable ? = null
                    override fun getViewHolderLayoutId(): Int {
                        return R.layout.item_city_selected_city
                    }

                    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
                        val vh = super.onCreateViewHolder(context, parent)
                        val params = vh.itemView.layoutParams
                        params.height = DisplayUtils.dpToPx(context, 70f)
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to its intrinsic size below.
                        allIcon = resources.getDrawable(R.mipmap.icon_city_all)
                        allIcon?.let {
                            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        }
                        vh.itemView.setBackgroundResource(R.drawable.selector_white_gray_blue_5)
                        return vh
                    }

                    override fun onBindViewHolder(holder: BaseViewHolder?, data: UserEntity?, position: Int) {
                        val tvTitle = holder?.getView<TextView>(R.id.mContentTv)
                        // Holders are recycled, so the else branch clears the icon for every other
                        // position; without it a reused row could keep the icon.
                        if (isShowAllMode() && position == 0) {
                            tvTitle?.setCompoundDrawables(allIcon, null, null, null)
                        }else{
                            tvTitle?.setCompoundDrawables(null, null, null, null)
                        }
                        if (data != null) {
                            tvTitle?.text = data.nick
                            tvTitle?.isSelected = data.isSelected
                            holder?.itemView?.isSelected = data.isSelected
                        }
                    }
                })

        mAreaRecyclerView.adapter = areaAdapter
        areaAdapter?.setOnClickListener { view,position ->
            handleAreaClick(view,position)
        }
    }

    private fun onCityItemClick(view: View?, position: Int) {
        selectCity(position,view)
    }

    // Makes position the only selected city. Tapping the city that is already selected returns
    // early, so the listener is not fired again for it. isOnlySelected restores a selection
    // without calling the listener.
    fun selectCity(position: Int, view: View?,isOnlySelected:Boolean = false) {
        cityAdapter?.getItem(position)?.let {
            if (it.isSelected) {
                return
            }
        }
        cityAdapter?.list?.forEachIndexed { index, userEntity ->
            userEntity.isSelected = index == position
        }
        cityAdapter?.notifyDataSetChanged()
        if (!isOnlySelected) {
            selectListener?.onCitySelected(view, position, CitySelectUI.CityLevel.city)
        }
    }
    // Marks only the first city; other flags are left unchanged and the listener is not called.
    fun selectDefaultCity(){
        cityAdapter?.getItem(0)?.isSelected = true
        cityAdapter?.notifyDataSetChanged()
    }

    // In multi-select mode a tap toggles just that area, so several areas can be on at once;
    // otherwise the tapped area becomes the only selected one.
    private fun handleAreaClick(view: View?, position: Int) {
        val dataSource = areaAdapter?.list
        if (isMultiSelectMode()) {
            dataSource?.get(position)?.let {
                it.isSelected = !it.isSelected
            }
        } else {
            dataSource?.forEachIndexed { index, userEntity ->
                userEntity.isSelected = index == position
            }
        }
        // Redraws and then reports. In show-all mode the leading entry shifts indexes by one, so
        // tapping position 3 reports 2 and tapping the leading entry reports -1.
        areaAdapter?.notifyDataSetChanged()
        // The fragment's root view is reported, not the clicked item
        selectListener?.onCitySelected(this.view, if (isShowAllMode()) position - 1 else position, CitySelectUI.CityLevel.area)
    }

    // An empty selection only shows a toast; otherwise the listener gets the selected adapter
    // positions.
    private fun onSubmitClick(view: View?) {
        getSelectedAreaPositions().let {
            if (it.isEmpty()) {
                ToastUtils.showGrayIfNotEmpty("请选择区县城市")
            } else {
                multiSelectListener?.onMultiSelectConfirmed(it)
            }
        }
    }

    // Exclusive selection that does not fire any listener; a pos outside the list leaves every
    // area unselected.
    fun selectSingleArea(pos:Int){
        areaAdapter?.list?.forEachIndexed { index, userEntity ->
            userEntity.isSelected = index == pos
        }
        areaAdapter?.notifyDataSetChanged()
    }

    // Matching is by nick, so every area whose nick is in areaList is selected, repeated nicks
    // included, and all others are cleared. An empty areaList clears everything.
    fun setSelectedAreas(areaList:List<String>){
        areaAdapter?.list?.forEach {
            if (areaList.contains(it.nick)){
                it.isSelected = true
            } else{
                it.isSelected = false
            }
        }
        areaAdapter?.notifyDataSetChanged()
    }

    // Returns raw adapter positions, not shifted the way handleAreaClick shifts them. In show-all
    // mode the leading entry is index 0, so a selected area in row 3 yields 3.
    fun getSelectedAreaPositions(): ArrayList<Int> {
        return ArrayList<Int>().apply {
            areaAdapter?.list?.forEachIndexed { index, userEntity ->
                if (userEntity.isSelected) {
                    this.add(index)
                }
            }
        }
    }

    // Clearing the area grid keeps the areas of the previous city from showing until
    // updateAreaList supplies new ones.
    fun updateCityList(listCityData: ArrayList<UserEntity>?) {
        cityAdapter?.setData(listCityData)
        areaAdapter?.setData(null)
    }

    // In show-all mode this inserts a leading UserEntity, built from a fixed label and "-1", into
    // the caller's own list, so the passed list is changed. A null list gets no entry.
    fun updateAreaList(listAreaData: ArrayList<UserEntity>?) {
        if (isShowAllMode()) {
            val all = UserEntity("全部区县", "-1")
            listAreaData?.add(0, all)
        }
        areaAdapter?.setData(listAreaData)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setAreaData(data: ArrayList<UserEntity>?) {
        areaData = data
    }

    fun getAreaData(): ArrayList<UserEntity>? = areaData

    fun setCityData(data: ArrayList<UserEntity>?) {
        cityData = data
    }

    // Replaces only the stored reference; the RecyclerView keeps the adapter attached in initData.
    fun setAreaAdapter(adapter: JacenMultiAdapter<UserEntity>?) {
        areaAdapter = adapter
    }

    fun setCityAdapter(adapter: JacenMultiAdapter<UserEntity>?) {
        cityAdapter = adapter
    }

    fun setSelectListener(listener: CitySelectListener?) {
        selectListener = listener
    }

    fun setMultiSelectListener(listener: MultiSelectListener?) {
        multiSelectListener = listener
    }

    fun getCityList():List<UserEntity>?{
       return cityAdapter?.list
    }

    fun getMultiSelectListener(): MultiSelectListener? = multiSelectListener
    fun getCityData(): ArrayList<UserEntity>? = cityData

    fun getAreaAdapter(): JacenMultiAdapter<UserEntity>? = areaAdapter
    fun getCityAdapter(): JacenMultiAdapter<UserEntity>? = cityAdapter
    fun getSelectListener(): CitySelectListener? = selectListener

    // Puts both flags into the arguments of a new fragment, where the lazy flags read them; the
    // fragment this is called on is not used.
    fun newInstance(isShowAll:Boolean = true,isMultiSelectArea:Boolean): CitySelectSecondFragment {
        val fragment = CitySelectSecondFragment()
        fragment.arguments = BundleUtils.bundleOf(
            "isShowAll", isShowAll,
            "isMultiSelectArea", isMultiSelectArea
        )
        return fragment
    }
}
