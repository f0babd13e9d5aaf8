/*
 * Binds a "more" row for joined-site items; no item data is shown. The click listener is attached
 * to the whole item view at creation. Binding tags that view with its position under tag_eight, so
 * a listener can tell which row was tapped.
 */
package app.site.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.JoinSiteItemBean
import com.elleren.jacenmultiadapter.BaseViewHolder

/**
 * 加入该镇区的adapter
 * */
@SuppressLint("SetTextI18n")
public class JoinSiteMoreAdapter : BaseMultiAdapter<JoinSiteItemBean, BaseViewHolder>() {

    /**
     * 机械点击事件
     * */
    var mOnItemClick : android.view.View.OnClickListener ?= null

    override fun getViewHolderLayoutId(): Int {
        return R.layout.cam_item_my_site_more
    }

    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        // The listener is read once here; assigning mOnItemClick afterwards does not update
        // holders that already exist.
        viewHolder.itemView.setOnClickListener(mOnItemClick)
        return viewHolder
    }


    override fun onBindViewHolder(baseViewHolder: BaseViewHolder?, data: JoinSiteItemBean?, position: Int) {
        // A null item leaves the tag from the holder's previous binding in place.
        if (data == null) return
        baseViewHolder?.run {
            //tag
            itemView.setTag(R.id.tag_eight, position)
        }
    }

}
