/*
 * Renders each label row as a TagFlowLayout of tappable labels. Every holder gets its own
 * TagAdapter at creation, over an initially empty list and a private cache of inflated tag views;
 * each bind passes data.strings to that adapter and tells it to redraw. Tag clicks go to the
 * single listener field, read once per holder when it is created.
 */
package com.jalrelor.people.authentication.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.common.ui.flowlayout.FlowLayout
import com.jalrelor.people.common.ui.flowlayout.TagAdapter
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout
import com.elleren.jacenmultiadapter.BaseViewHolder

class ExperienceLabelAdapter : BaseMultiAdapter<CertificationPeopleBean.ExperienceLabelBean, BaseViewHolder>() {

    /**
     * Assign before holders are created; holders built earlier keep whatever value, including
     * null, was set then.
     */
    var mOnTagClickListener: TagFlowLayout.OnTagClickListener? = null

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_experience_people_label
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: CertificationPeopleBean.ExperienceLabelBean?, position: Int) {

        if (holder != null && data != null) {
            val flowLayout = holder.getView(R.id.tagFlow) as TagFlowLayout
            // The adapter used here is the one installed in onCreateViewHolder, so a holder
            // created by other code would not have it.
            flowLayout.getAdapter().setData(data.strings)
            flowLayout.getAdapter().notifyDataChanged()
        }

    }


    override fun onCreateViewHolder(context: Context?, parent: ViewGroup?): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(context, parent)
        val flowLayout = viewHolder.getView(R.id.tagFlow) as TagFlowLayout
        // Only the initial data for the adapter; later bindings pass data through setData.
        val labels = ArrayList<String?>()
        // Tag views are cached per holder. A tag view cached at a position is only handed to the
        // flow layout of the row that created it.
        val holderViewCache = ArrayList<View>()
        flowLayout.setAdapter(object : TagAdapter<String?>(labels) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                // A cached view is reused only while position is below size. Otherwise a new
                // one is inflated and cached.
                val view = if (holderViewCache.size > position) {
                    holderViewCache[position]
                } else {
                    // Inflated with no parent, so the layout's root layout params are not resolved
                    // against any container.
                    val view = LayoutInflater.from(parent!!.context).inflate(R.layout.auth_item_item_experience_people_label, null, false)
                    holderViewCache.add(view)
                    view
                }
                (view as TextView).text = t
                return view
            }
        })
        // Set once per holder; changing mOnTagClickListener later does not reach rows that already
        // exist.
        flowLayout.setOnTagClickListener(mOnTagClickListener)
        return viewHolder

    }
}
