package app.friends.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 *  表单输入
 */
interface InputFormView : MvpContract.MvpMarker {
    /**
     *  清除输入
     */
    fun clearInput()

    /**
     *  更新输入
     */
    fun setInputValue(value: String)

    /**
     *  显示加载
     */
    fun showLoading()

    /**
     *  隐藏加载
     */
    fun hideLoading()

    /**
     *  显示空数据
     */
    fun showEmpty()
}
