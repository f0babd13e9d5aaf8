/*
 * Supplies the layout for classification title rows and nothing else; binding is empty, so every
 * row shows exactly what the layout defines, whatever the bean holds.
 */
package com.jalrelor.people.authentication.item

import com.jalrelor.common.base.adapter.BaseMultiAdapter
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.elleren.jacenmultiadapter.BaseViewHolder

class ClassificationTitleAdapter : BaseMultiAdapter<CertificationPeopleBean.ClassificationTitleBean, BaseViewHolder>() {


    override fun getViewHolderLayoutId(): Int {
        return R.layout.auth_item_classification_people_title
    }


    override fun onBindViewHolder(holder: BaseViewHolder?, data: CertificationPeopleBean.ClassificationTitleBean?, position: Int) {

    }

}
