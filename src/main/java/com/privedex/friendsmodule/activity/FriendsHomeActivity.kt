/*
 * Hosts one fragment in R.id.frameLayout and forwards activity results to it. ARouter can open it
 * by its route path.
 */
package com.privedex.friendsmodule.activity

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import app.friends.view2.FriendsBaseView
import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.frag.CraftsmanFriendsFragment
import com.privedex.friendsmodule.mvp.presenter.impl.FriendsSecondaryPresenter
import com.jalrelor.common.base.BaseStateBarActivity

@Route(path = "/friends/FriendsHomeActivity")
class FriendsHomeActivity : BaseStateBarActivity<FriendsSecondaryPresenter>(), FriendsBaseView {

    override fun getLayoutId(): Int = R.layout.activity_friends_home

    override fun createPresenter(): FriendsSecondaryPresenter = FriendsSecondaryPresenter()

    override fun initView() {
        // The fragment manager is checked first, so a restored fragment is reused rather than
        // stacked under a new CraftsmanFriendsFragment when the activity is recreated.
        this.setNowShowFragment(R.id.frameLayout, supportFragmentManager.findFragmentById(R.id.frameLayout) ?: CraftsmanFriendsFragment())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If fragmentMap has no entry for the container, the ?. call skips forwarding and the
        // result goes only to the activity.
        fragmentMap[R.id.frameLayout]?.onActivityResult(requestCode, resultCode, data)
    }

}
