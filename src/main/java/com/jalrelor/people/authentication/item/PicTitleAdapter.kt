/*
 * Draws the heading above a picture group: an optional title, an optional type name and an
 * optional top divider, each switched by its own bean flag. onBindViewHolder hands each view to
 * its own helper. Every helper sets visibility in both directions, so a reused holder never keeps
 * the state of an earlier item.
 */
package com.jalrelor.people.authentication.item

import android.view.View
import android.widget.TextView
import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class PicTitleAdapter :
    BaseMultiAdapter<CertificationPeopleBean.PicTitleBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_pic_people_title
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?,
        data: CertificationPeopleBean.PicTitleBean?,
        position: Int
    ) {
        data!!

        holder?.let {
            bindTitle(holder.getView<View>(R.id.title) as TextView, data)
            bindType(holder.getView<View>(R.id.type) as TextView, data)
            setLineVisibility(holder.getView<View>(R.id.line), data)
        }
    }

    private fun bindTitle(
        pTitleTextView: TextView,
        data: CertificationPeopleBean.PicTitleBean
    ) {
        // Text is written only when the title is shown. When hidden, the old text stays but the
        // view is GONE, so it takes no space.
        if (data.isShowTitle) {
            pTitleTextView.text = data.title
            pTitleTextView.visibility = View.VISIBLE
        } else {
            pTitleTextView.visibility = View.GONE
        }
    }

    private fun bindType(
        pTypeTextView: TextView,
        data: CertificationPeopleBean.PicTitleBean
    ) {
        if (data.isShowType) {
            pTypeTextView.text = data.name
            pTypeTextView.visibility = View.VISIBLE
        } else {
            pTypeTextView.visibility = View.GONE
        }
    }

    private fun setLineVisibility(
        pLineView: View,
        data: CertificationPeopleBean.PicTitleBean
    ) {
        // Reading isShowTopLine, the divider sits above the heading; GONE removes its height too.
        if (data.isShowTopLine) {
            pLineView.visibility = View.VISIBLE
        } else {
            pLineView.visibility = View.GONE
        }
    }

}
