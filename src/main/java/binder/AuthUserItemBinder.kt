package binder

import android.app.Activity
import android.content.Intent
import com.elleren.jacenmultiadapter.BaseViewHolder
import com.elleren.jacenmultiadapter.MultiItemRenderer
import com.jalrelor.people.site.R
import com.jalrelor.people.site.bean.SiteAuthUserInfoBean
import com.jalrelor.people.site.ui.auth.AuthDetailUI
import com.jalrelor.people.site.ui.auth.AuthListUI

/**
 * One user authorised on a site (AuthListUI): name, phone and the time of the authorisation. A tap
 * opens the authorisation's detail, which can revoke it (the list drops the row on that result).
 */
class AuthUserItemBinder : MultiItemRenderer<SiteAuthUserInfoBean, BaseViewHolder>() {

    override fun getViewHolderLayoutId(): Int = R.layout.cam_item_auth_user

    override fun onBindViewHolder(holder: BaseViewHolder?, data: SiteAuthUserInfoBean?, position: Int) {
        holder?.setText(R.id.mNameTv, data?.userName ?: data?.name)
        holder?.setText(R.id.mPhoneTv, data?.mobile)
        holder?.setText(R.id.mTimeTv, data?.createdTime)
        holder?.itemView?.setOnClickListener {
            val activity = context as? Activity ?: return@setOnClickListener
            val intent = Intent(activity, AuthDetailUI::class.java)
            intent.putExtra("id", data?.id ?: 0L)
            activity.startActivityForResult(intent, AuthListUI.REQUEST_CODE_REVOKE)
        }
    }
}
