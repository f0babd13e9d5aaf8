package com.jalrelor.people.authentication.item

import com.jalrelor.people.authentication.R
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.a_2
import com.elleren.jacenmultiadapter.e_2

/**
 * Prompt row with no bound data; it shows only its layout.
 */
class SuperviseLoginPromptAdapter : a_2<e_2,BaseViewHolder>() {

    /**
     * Binds nothing; the row is fixed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, data: e_2, position: Int) {

    }

    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_supervise_many_login_prompt
    }
}
