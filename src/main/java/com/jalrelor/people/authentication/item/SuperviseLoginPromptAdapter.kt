/*
 * Inflates a fixed prompt layout; binding writes nothing, so every item drawn by this renderer
 * looks identical whatever its data.
 */
package com.jalrelor.people.authentication.item

import com.jalrelor.people.authentication.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import com.elleren.jacenmultiadapter.IViewItem

class SuperviseLoginPromptAdapter : MultiItemRenderer<IViewItem,BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, data: IViewItem, position: Int) {

    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_supervise_many_login_prompt
    }
}
