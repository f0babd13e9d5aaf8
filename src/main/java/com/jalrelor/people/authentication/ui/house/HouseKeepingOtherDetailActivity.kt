/*
 * Shows a housekeeping entry to a visitor rather than for management. It reuses the parent detail
 * screen, hides the management controls and shows contact, share and report actions. Call and
 * message go through RouterService using the loaded houseData. Once details arrive, an entry
 * created by the logged-in user loses its message and share buttons, and its call button becomes a
 * share button.
 */
package com.jalrelor.people.authentication.ui.house

import com.jalrelor.people.common.utils.PageRouter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.HouseKeepingDetailBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.LoginService
import com.evrirex.arouter.service.RouterService
import net.evrirex.custom.AppTitleLayout

@Route(path = "/auth/HouseKeepingOtherDetailPage")
class HouseKeepingOtherDetailActivity : HouseKeepingDetailActivity() {

    override fun initView() {
        // Read before super.initView() so the parent's setup runs with this id; it is 0 when the
        // extra is absent.
        id = intent.getLongExtra("id", 0)
        super.initView()
        findViewById<ImageView>(R.id.mMachineVisiblyIv).visibility = View.GONE
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightIb.visibility = View.GONE
        findViewById<TextView>(R.id.mMachineManageTv).visibility = View.GONE
        findViewById<Group>(R.id.mReportGroup).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.bottomLinear).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mContactTipTv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mShareTv).setOnClickListener {
            shareInfo()
        }
        findViewById<TextView>(R.id.mCallPhoneTv).setOnClickListener {
            NavigationHelper.getService<RouterService>(RouterService::class.java)
                .callPhone(this, houseData?.encryptNo)
        }
        findViewById<TextView>(R.id.mMessageTv).setOnClickListener {
            NavigationHelper.getService<RouterService>(RouterService::class.java)
                .startImChat(houseData?.userUnique, houseData?.name)
        }

        findViewById<View>(R.id.mReportIv).setOnClickListener {
            // A missing id is sent to the complaint page as 0.
            PageRouter.getInstance()
                .openComplaint(
                    this, houseData?.id?.toInt() ?: 0,
                    4
                )
        }
    }

    override fun showHouseKeepingDetail(data: HouseKeepingDetailBean?) {
        super.showHouseKeepingDetail(data)
        // A null record or creator compares as 0 against the logged-in user's id.
        if ((data?.createdBy ?: 0L) == NavigationHelper.getService<LoginService>(LoginService::class.java)
                .getUserId()
        ) {
            findViewById<TextView>(R.id.mShareTv).visibility = View.GONE
            findViewById<TextView>(R.id.mMessageTv).visibility = View.GONE
            // The call button is relabelled and rewired to share, replacing the call listener set
            // in initView.
            findViewById<TextView>(R.id.mCallPhoneTv).text = "分享"
            findViewById<TextView>(R.id.mCallPhoneTv).setOnClickListener {
                shareInfo()
            }
        }
    }
}
