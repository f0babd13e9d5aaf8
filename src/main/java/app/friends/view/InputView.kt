package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  动态输入
 */
interface InputView : MvpContract.MvpMarker {
    /**
     *  清除输入
     */
    fun clearInput()

    /**
     *  更新输入
     */
    fun setInputValue(value: String)
}
