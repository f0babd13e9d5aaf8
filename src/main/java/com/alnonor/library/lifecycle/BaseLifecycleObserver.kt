/*
 * Forwards each lifecycle event from an owner to an optional listener. The lifecycle runtime finds
 * the handlers through @OnLifecycleEvent and supplies the owner. Without a listener, every event
 * is dropped. All listener methods have empty default bodies, so an implementer overrides only the
 * events it needs.
 */
package com.alnonor.library.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class BaseLifecycleObserver(private val listener: Listener? = null) : LifecycleObserver {
    /**
     * Annotated handlers may take the owner as their single parameter, which the runtime passes in
     * when dispatching.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(owner: LifecycleOwner) {
        listener?.onCreate(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        listener?.onDestroy(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        listener?.onPause(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        listener?.onResume(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        listener?.onStart(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        listener?.onStop(owner)
    }

    interface Listener {
        fun onCreate(owner: LifecycleOwner) {}

        fun onDestroy(owner: LifecycleOwner) {}

        fun onPause(owner: LifecycleOwner) {}

        fun onResume(owner: LifecycleOwner) {}

        fun onStart(owner: LifecycleOwner) {}

        fun onStop(owner: LifecycleOwner) {}
    }
}
