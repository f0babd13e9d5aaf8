/*
 * Shows one look-for fragment chosen by the routed look_for_type and passes it the routed
 * look_for_id. The page title is taken from that fragment. The fragment is built lazily, so
 * ARouter injection in initView must run before its first access, or the defaults would be used.
 * Activity results are forwarded to the fragment. Finishing reports RESULT_OK unless resultSent is
 * true.
 */
package com.privedex.friendsmodule.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.friends.view2.SimpleView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.frag.FriendsLookForBaseFragment
import com.privedex.friendsmodule.frag.FriendsLookForHireFragment
import com.privedex.friendsmodule.frag.FriendsLookForMechanicalFragment
import com.privedex.friendsmodule.frag.FriendsLookForWorkerFragment
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsListPresenter
import com.jalrelor.common.base.BaseStateBarActivity
import kotlin.jvm.JvmField
import net.evrirex.custom.AppTitleLayout

@Route(path = "/friends/FriendsLookForActivity")
class FriendsLookForActivity : BaseStateBarActivity<FriendsListPresenter>(), SimpleView {
    // 根据类型决定嵌入哪个fragment
    @Autowired(name = "look_for_type")
    @JvmField
    var lookForType = 1

    @Autowired(name = "look_for_id")
    @JvmField
    var lookForId: String? = null

    /**
     * When true, finish leaves any result already set alone instead of replacing it with
     * RESULT_OK.
     */
    var resultSent = false

    private val fragment: FriendsLookForBaseFragment by lazy {
        // Example: type 2 selects the hire fragment, and any value outside 1 to 3 falls back to
        // the plain base fragment.
        val frag = when (lookForType) {
            1 -> FriendsLookForWorkerFragment()
            2 -> FriendsLookForHireFragment()
            3 -> FriendsLookForMechanicalFragment()
            else -> FriendsLookForBaseFragment()
        }
        findViewById<AppTitleLayout>(R.id.mAppTitleLayout)
            .setTitleText(frag.getEmptyPlaceholder())
        // The id is copied into the fragment once at creation, so later changes to lookForId do
        // not reach it.
        frag.friendId = lookForId
        frag
    }

    override fun getLayoutId(): Int = R.layout.activity_friends_look_for

    override fun createPresenter(): FriendsListPresenter = FriendsListPresenter()

    override fun initView() {
        ARouter.getInstance().inject(this)
        this.setNowShowFragment(R.id.fragmentRootView, fragment)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun finish() {
        if (!resultSent) this.setResult(RESULT_OK)
        super.finish()
    }

}
