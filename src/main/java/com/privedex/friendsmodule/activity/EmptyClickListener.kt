/*
 * Satisfies the adapter's OnHotListener with an onClick that ignores every position.
 */
package com.privedex.friendsmodule.activity

import com.privedex.friendsmodule.adapter.CraftsmanFriendsListAdapter

/**
 * 空点击监听器
 * 用于处理不需要特殊操作的点击事件
 */
class EmptyClickListener : CraftsmanFriendsListAdapter.OnHotListener {
    override fun onClick(position: Int) {
        // 空实现，不执行任何操作
    }
}
