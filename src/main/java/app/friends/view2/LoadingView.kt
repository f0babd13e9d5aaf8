/*
 * Lets callers show the loading view and set a loading flag.
 */
package app.friends.view2

import com.jalrelor.common.base.mvp.MvpContract

interface LoadingView : MvpContract.MvpView{

    fun showLoadingView()

    fun setLoadingState(value: Boolean)

}
