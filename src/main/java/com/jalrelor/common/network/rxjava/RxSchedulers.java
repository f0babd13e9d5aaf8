package com.jalrelor.common.network.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Subscription and disposal both run on Schedulers.io(). Only emissions are moved
                // to the Android main thread, so observers may touch views.
                return upstream.subscribeOn(Schedulers.io())//初始化生产者线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());//回到ui线程
            }
        };
    }

    /**
     * The same transformer as {@link #ioToMain()}: the call runs on io, its results arrive on the main thread.
     */
    public static <T> ObservableTransformer<T, T> observeOnMainThread() {
        return ioToMain();
    }
}
