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
                // Subscription and disposal both run on Schedulers.d(). Only emissions are moved
                // to the Android main thread, so observers may touch views.
                return upstream.subscribeOn(Schedulers.d())//初始化生产者线程
                        .unsubscribeOn(Schedulers.d())
                        .observeOn(AndroidSchedulers.mainThread());//回到ui线程
            }
        };
    }
}
