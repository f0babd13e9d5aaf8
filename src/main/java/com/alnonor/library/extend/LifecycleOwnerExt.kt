/*
 * Obtains a view model for the given class from a store owner and registers it as an observer of
 * the lifecycle in scope.
 */
package com.alnonor.library.extend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alnonor.library.core.mvvm.BaseViewModel

/**
 *  设计生命周期相关操作
 */

fun <T : BaseViewModel> LifecycleOwner.getViewModel(owner: ViewModelStoreOwner, cls: Class<T>): T {
    // NewInstanceFactory needs a public no-argument constructor on cls. The same owner and class
    // give back the same instance, so repeated calls register that instance again.
    return ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory()).get(cls).apply {
        lifecycle.addObserver(this)
    }
}
