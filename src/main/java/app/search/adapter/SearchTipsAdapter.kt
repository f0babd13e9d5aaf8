/*
 * Renders each suggestion string into an sm_item_search_tips row, with the current keyword
 * highlighted by the shared string-utils service.
 */
package app.search.adapter

import android.text.SpannableString
import com.jalrelor.people.search.R
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.AppStringUtilsService
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer

class SearchTipsAdapter : MultiItemRenderer<String, BaseViewHolder>() {

    /**
     * Read at every bind, so rows already on screen keep their old highlight until they are
     * rebound after this value changes.
     */
    var keyword: String = ""

    override fun getViewHolderLayoutId(): Int {
        return R.layout.sm_item_search_tips
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: String?,
        position: Int
    ) {
        // The service is looked up through NavigationHelper on each bind, and matches are coloured
        // #0278FF.
        val result: SpannableString = NavigationHelper.getService(AppStringUtilsService::class.java)
            .highlightText(data, keyword,"#0278FF",false)
        // When the holder is null the highlighted text is built and then dropped.
        if (holder != null) {
            holder.setText(R.id.mContent, result)
        }
    }
}
