/*
 * Shows cities grouped by province inside an indexable list: each content row holds a list of
 * provinces, and each province row shows its cities as tags in a flow layout. Title rows are
 * shrunk and hidden. Tapping a tag stores the city in selectedEntity and selectedPair and reports
 * it to the listener. It then rebinds the province list, so the highlight follows selectedPair,
 * which is the only state that binding reads back.
 */
package com.jalrelor.people.homepage.citypicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelor.common.base.bean.CitySelectBeen
import com.jalrelor.people.R
import com.jalrelor.people.common.base.AppComplication
import com.jalrelor.people.common.ui.flowlayout.FlowLayout
import com.jalrelor.people.common.ui.flowlayout.TagAdapter
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout
import com.jalrelor.people.publishpage.machine.bean.UserEntity
import com.alnonor.library.core.adapter.ListenerAdapter
import com.alnonor.library.extend.inflateView
import com.alnonor.library.extend.setLinearLayoutManager
import com.alnonor.library.weight.shape.ShapeTextView
import me.yokeyword.indexablerv.IndexableAdapter

/**
 * cityMap is keyed by province name, and its key order sets the order of the province rows.
 * cityType is passed unchanged to the listener.
 */
class CityPickerAdapter(val cityMap: Map<String, List<CitySelectBeen>>, val listener: CitySelectListener?,val cityType: CitySelectUI.CityLevel?) : IndexableAdapter<UserEntity>() {
    private class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Read-only view of the last city picked by a tag tap. It is null until the first tap.
     */
    val currentEntity: UserEntity?
        get() = selectedEntity
    var selectedEntity: UserEntity?=null
    /**
     * Holds the province name and tag index of the last tap. Binding compares it with each
     * province to set the highlight and the preselected tag.
     */
    var selectedPair: Pair<String, Int> = Pair("", 0)
    /**
     * Inflates one text tag per city and shows its name. rootView only supplies the context for
     * inflation.
     */
    private class CityTagAdapter(private val rootView: View, list: List<CitySelectBeen>?) : TagAdapter<CitySelectBeen>(list) {
        override fun getView(parent: FlowLayout?, position: Int, t: CitySelectBeen?): View {
            return (rootView.context.inflateView(R.layout.item_city_province_text) as ShapeTextView).apply {
                text = t?.name
            }
        }

    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        (holder as? CityViewHolder)?.itemView?.visibility = View.GONE
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder?, entity: UserEntity?) {
        (holder as? CityViewHolder)?.itemView?.let { rootView ->
            rootView.findViewById<RecyclerView>(R.id.rv_content)?.setLinearLayoutManager()?.apply {
                adapter = cityMap.keys.let { keys ->
                    ListenerAdapter(
                        mListener = { view: View, i: Int, t: String ->
                            view.findViewById<ShapeTextView?>(R.id.tv_area)?.let { tv_area ->
                                view.findViewById<TagFlowLayout?>(R.id.fl_content)?.let { tagLayout ->
                                    tv_area.text = t
                                    // Only the province holding the last tapped city is
                                    // highlighted.
                                    tv_area.isSelected = selectedPair.first == t
                                    tagLayout.run {
                                        val cityList = cityMap[t]
                                        val adapter = CityTagAdapter(rootView, cityList)
                                        // The stored tag is preselected only within that same
                                        // province, so other provinces show no selected tag.
                                        if (selectedPair.first == t && selectedPair.second >= 0)
                                            adapter.setSelectedPosition(selectedPair.second)
                                        this.adapter = adapter
                                         setOnTagClickListener { view, position, parent ->
                                            onTagClick(t, rootView, view, position, parent)
                                        }
                                    }
                                }
                            }
                        },
                        mContentView = R.layout.item_city_province,
                        context = rootView.context,
                        list = keys?.toMutableList()
                    )
                }
            }
        }
    }

    private fun onTagClick(province: String, rootView: View, view: View, position: Int, parent: FlowLayout?) {
        val cityList = cityMap[province]
        val cityBeen = cityList?.get(position)
        selectedEntity = UserEntity(cityBeen?.name, cityBeen?.code)
        // The index reported is the city's place in the shared total city list, not its position
        // in this province. indexOf gives -1 if the city is absent there. The listener runs after
        // selectedEntity is set but before selectedPair changes.
        listener?.onCitySelected(view, AppComplication.mSaveBeen.totalCityList.indexOf(cityBeen),cityType)
        selectedPair = Pair(province, position)
        // Rebinding every province row reapplies the highlight from the new pair, which clears the
        // previous province's selection.
        rootView.findViewById<RecyclerView>(R.id.rv_content)?.adapter?.notifyDataSetChanged()
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_index_contact, parent, false).apply {
            val params = layoutParams
            // Shrinks each index title row to 1 pixel high. Binding then also hides it.
            params.height = 1
            layoutParams = params
        })
    }

    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_province_foot, parent, false))
    }

}
