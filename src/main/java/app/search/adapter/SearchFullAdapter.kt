/*
 * Adapter for SearchFullBean items on BaseMultiAdapter. It reports layout id 0, and its bind step
 * leaves the holder unchanged for every item and position.
 */
package app.search.adapter

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.search.bean.SearchFullBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class SearchFullAdapter : BaseMultiAdapter<SearchFullBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return 0
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: SearchFullBean?,
        position: Int
    ) {

    }

}
