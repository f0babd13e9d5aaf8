/*
 * Hosts the craftsman friends screen by placing one CraftsmanFriendsFrgment in the frameLayout
 * container and supplying its own presenter.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.R
import com.privedex.friendsmodule.contract.view.CraftsmanFriendsActivityView
import com.privedex.friendsmodule.frag.CraftsmanFriendsFrgment
import com.privedex.friendsmodule.mvp.p.impl.CraftsmanFriendsActivityPresenterImpl
import com.jalrelor.common.base.BaseStateBarActivity

/**
 * 手艺人朋友圈
 */
class CraftsmanFriendsActivity : BaseStateBarActivity<CraftsmanFriendsActivityPresenterImpl>(), CraftsmanFriendsActivityView
{

    override fun getLayoutId(): Int {
        return R.layout.activity_craftsman_friends
    }

    override fun initData() {
        // The fragment is added only when the container is empty, so a restored activity keeps the
        // fragment already re-attached instead of stacking a second one.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) {
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, CraftsmanFriendsFrgment()).commit()
        }
    }

    override fun createPresenter(): CraftsmanFriendsActivityPresenterImpl {
        return CraftsmanFriendsActivityPresenterImpl()
    }

}
