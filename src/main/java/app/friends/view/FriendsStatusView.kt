package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  朋友圈 状态
 */
interface FriendsStatusView : MvpContract.MvpMarker {

    /**
     *  页面数据类型
     */
    fun updateType(type: Int)

    /**
     *  显示空
     */
    fun showEmpty()

    /**
     *  显示数据
     */
    fun updateData(map: Map<String, Any>)

    /**
     *  删除条目
     */
    fun removeItem(id: String)

    /**
     *  显示结果
     */
    fun showResult(map: Map<String, Any>)

    /**
     *  设置选择类型
     */
    fun selectType(type: Int)

    /**
     *  展示详情
     */
    fun showDetail(map: Map<String, Any>)
}
