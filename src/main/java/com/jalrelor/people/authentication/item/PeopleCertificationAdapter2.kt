/*
 * Binds each PeopleCertificationBean into the add-item layout: title goes to typeName, and
 * typeHead shows the craftsman icon when type is 1 and the worker icon otherwise.
 */
package com.jalrelor.people.authentication.item

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import com.elleren.jacenmultiadapter.BaseViewHolder

/**
 * 个人认证分类Adapter
 */
class PeopleCertificationAdapter2 :
    BaseMultiAdapter<PeopleCertificationBean,
            BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_people_certification_add
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder?, data: PeopleCertificationBean?, position: Int
    ) {
        data!!
        // Tags the row true only when it is the last one; for example, with itemCount 3 only
        // position 2 gets true. The data!! above throws first if data is null.
        holder?.itemView?.setTag(R.id.tag_nine, (position == itemCount - 1))
        holder?.setText(R.id.typeName, data.title)?.setImageResource(
            R.id.typeHead,
            if (data.type == 1) R.mipmap.icon_craftsman_certification else R.mipmap.icon_worker_certification
        )
    }
}
