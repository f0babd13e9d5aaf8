/*
 * Hosts a VIP machine list in one of two modes chosen by the type extra: "select" hands the
 * fragment the incoming machine ids, and any other value or no value shows the buy list. The list
 * fragment reports its load status to toggle the title bar's right button. That button opens a
 * machine-auth page tagged with the same mode. A type-3 TypeEvent only sets a flag, and onResume
 * then reloads the shown fragment.
 */
package com.jalrelor.people.vipcentermodule.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.listeners.ClickGuardListener
import app.util.BundleUtils
import app.util.IntentRouter
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.common.eventbugmsg.TypeEvent
import com.jalrelor.people.vipcentermodule.R
import com.jalrelor.people.vipcentermodule.bean.MachineBean
import com.jalrelor.people.vipcentermodule.mvp.VipCenterPresenterImpl
import com.jalrelor.people.vipcentermodule.ui.fragment.VipMachineListFragment
import com.evrirex.arouter.NavigationHelper
import net.evrirex.custom.AppTitleLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *VIP机器列表
 */
class VipMachineListActivity : BaseStateBarActivity<VipCenterPresenterImpl?>() {

    companion object {

        /**
         * Only an exact SELECT_VALUE picks select mode, so BUY_VALUE and any unknown string act
         * the same.
         */
        val TYPE_KEY = "type"
        val SELECT_VALUE = "select"
        val BUY_VALUE = "buy"

        val MACHINE_IDS_KEY = "machineIds"

        /**
         * Puts no MACHINE_IDS_KEY; only the startForResult variants pass a machine id list.
         */
        fun start(activity: Activity?, type: String) {
            activity?.let {
                val intent = IntentRouter.buildIntent(
                    TYPE_KEY,
                    type
                )
                intent.setClass(activity, VipMachineListActivity::class.java)
                activity.startActivity(intent)
            }

        }

        fun startForResult(act: Activity?, type: String, requestCode: Int, machineIds: ArrayList<Int>) {
            act?.let {
                val intent = IntentRouter.buildIntent(
                    TYPE_KEY, type,
                    MACHINE_IDS_KEY,
                    machineIds
                )
                intent.setClass(act, VipMachineListActivity::class.java)
                act.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Launched from the fragment, so the result goes to that fragment; context!! throws if the
         * fragment is not attached.
         */
        fun startForResultFromFragment(
            fragment: Fragment?,
            type: String,
            requestCode: Int,
            machineIds: ArrayList<Int>
        ) {
            fragment?.let {
                val intent = IntentRouter.buildIntent(
                    TYPE_KEY,
                    type,
                    MACHINE_IDS_KEY,
                    machineIds
                )
                intent.setClass(fragment.context!!, VipMachineListActivity::class.java)
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        /**
         * Whatever returns the result must put the list under "selectMachines"; null data gives
         * null.
         */
        fun getSelectedMachines(data: Intent?): ArrayList<MachineBean>? {
            return data?.getParcelableArrayListExtra("selectMachines")
        }

    }

    override fun createPresenter(): VipCenterPresenterImpl? {
        return null
    }


    override fun initView() {
        setupFragment()
        setClick()

        // The right button starts hidden until the fragment reports true through the listener.
        setRightVisible(false)
    }

    /**
     * Set from the event bus and cleared in onResume, so several events before a resume cause one
     * reload.
     */
    private var needRefresh = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TypeEvent) {
        if (event.type == 3) {
            needRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {

            needRefresh = false
            // The reload happens only if the shown fragment is a VipMachineListFragment, and the
            // flag is cleared in either case.
            if (mNowShowFragment is VipMachineListFragment) {
                (mNowShowFragment as VipMachineListFragment).reloadData()
            }
        }

    }

    override fun regEvent(): Boolean {
        return true
    }

    private fun setClick() {
        val rightTv = findViewById<AppTitleLayout>(R.id.mAppTitleLayout).appRightTv
        rightTv.setOnClickListener(object : ClickGuardListener() {
            override fun onClick(v: View?) {
                super.onClick(v)
                // After the guard's own handling, the click proceeds only when lastViewId is
                // positive.
                if (lastViewId <= 0) return
                // A missing type falls back to BUY_VALUE, so null gives "buy" and then aloneType
                // "vipBuy"; only "select" gives "vipSelect".
                NavigationHelper.startActionFromContextWithBundle(
                    context,
                    "/auth/MachineAuthInfoPage",
                    BundleUtils.bundleOf(
                        "aloneType",
                        if (intent.getStringExtra(TYPE_KEY) ?: BUY_VALUE == SELECT_VALUE) "vipSelect" else "vipBuy"
                    )
                )
            }
        })
    }


    private fun setupFragment() {

        val listener = object : VipMachineListFragment.LoadStatusListener {
            override fun onStatusChanged(isStatus: Boolean) {
                setRightVisible(isStatus)
            }

        }
        val fragment: VipMachineListFragment
        // In select mode the incoming id list is passed on, and it may be null. Buy mode passes
        // only the type.
        if (intent.getStringExtra(TYPE_KEY) ?: BUY_VALUE == SELECT_VALUE) {
            fragment = VipMachineListFragment.newInstance(
                BundleUtils.bundleOf(
                    VipMachineListFragment.typeKey,
                    VipMachineListFragment.selectType,
                    VipMachineListFragment.machineIdsKey,
                    intent.getIntegerArrayListExtra(MACHINE_IDS_KEY)
                ), listener
            )

        } else {
            fragment = VipMachineListFragment.newInstance(
                BundleUtils.bundleOf(
                    VipMachineListFragment.typeKey,
                    VipMachineListFragment.buyType
                ), listener
            )
        }
        setNowShowFragment(R.id.fragRoot, fragment)

    }

    private fun setRightVisible(isShowRight: Boolean) {
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout)?.appRightTv?.visibility =
            if (isShowRight) View.VISIBLE else View.GONE

    }

    override fun getLayoutId(): Int {
        return R.layout.vcm_ui_vip_machine_list_activity
    }
}
