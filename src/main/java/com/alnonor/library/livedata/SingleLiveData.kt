/*
 * Delivers each value stored through setValue to at most one observer callback: setValue raises a
 * shared pending flag, and every observer is wrapped so that it passes the value on only if it is
 * the one that clears the flag.
 */
package com.alnonor.library.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只分发一次的 LiveData
 *
 * 每次 setValue 的值只会被观察者接收一次
 */
class SingleLiveData<T> : MutableLiveData<T> {
    private val pending = AtomicBoolean(false)

    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { t -> notifyObserver(this, observer, t) }
    }

    private fun notifyObserver(
        liveData: SingleLiveData<T>,
        observer: Observer<in T>,
        t: T
    ) {
        // With several observers registered, only the first to win compareAndSet receives the
        // value, and the rest see false and skip it.
        if (liveData.pending.compareAndSet(true, false)) observer.onChanged(t)
    }
}
