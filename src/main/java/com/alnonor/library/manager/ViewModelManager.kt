/*
 * Serves as a process-wide LifecycleOwner and ViewModelStoreOwner, so view models requested
 * through obtainViewModel share one store that is not tied to any activity. The registry and the
 * store are both created lazily on first use. start moves the lifecycle up to STARTED and destroy
 * takes it down to DESTROYED, so start should come before destroy.
 */
package com.alnonor.library.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.alnonor.library.core.mvvm.BaseViewModel
import com.alnonor.library.extend.getViewModel

object ViewModelManager : LifecycleOwner, ViewModelStoreOwner {

    private val lifecycleRegistry: Lazy<LifecycleRegistry> = lazy { LifecycleRegistry(this) }
    private val lifecycleRegistryValue: LifecycleRegistry by lifecycleRegistry
    private val viewModelStoreLazy: Lazy<ViewModelStore> = lazy { ViewModelStore() }
    private val viewModelStoreValue: ViewModelStore by viewModelStoreLazy

    fun start() {
        lifecycleRegistryValue.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        // Directly after ON_CREATE the state is CREATED, so this branch runs and leaves the
        // lifecycle at STARTED, not RESUMED.
        if (lifecycleRegistryValue.currentState == Lifecycle.State.CREATED) {
            lifecycleRegistryValue.handleLifecycleEvent(Lifecycle.Event.ON_START)
        } else {
            lifecycleRegistryValue.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    fun destroy() {
        // Reaching DESTROYED removes LiveData observers registered with this owner; the view model
        // store is not cleared here.
        lifecycleRegistryValue.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistryValue.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistryValue

    override val viewModelStore: ViewModelStore
        get() = viewModelStoreValue

    fun <T : BaseViewModel> obtainViewModel(cls: Class<T>): T {
        return this.getViewModel(this, cls)
    }
}
