/*
 * Turns a JSON string into a cold Observable that, two seconds after subscription, emits one
 * BaseResp on the Android main thread holding the parsed object or list. Each builder wraps
 * Observable.create around a private helper that runs a timer, parses inside its onNext and
 * forwards events to the outer emitter.
 */
package com.privedex.friendsmodule.extension

import com.alibaba.fastjson.JSON
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Shared by both helpers and incremented after each emission. For example, an object response at
 * count 0 gets code 5, and an array response that follows at count 1 gets code 0.
 */
private var callCount = 0

// 延迟 2 秒后在主线程发出结果，code 在 5 与 0 之间交替
private fun <S> emitParsedObject(
    valueStr: String,
    clazz: Class<S>,
    emitter: ObservableEmitter<BaseResp<S>>?
) {
    Observable.timer(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                // Hands the timer's disposable to the emitter, so disposing the outer subscription
                // cancels the pending timer and nothing is parsed or emitted.
                emitter?.setDisposable(d)
            }

            override fun onNext(aLong: Long) {
                val baseResp = BaseResp<S>()
                // Parsing runs here, on the main thread, and only after the delay has elapsed.
                val jsonData: S = JSON.parseObject(valueStr, clazz)
                baseResp.data = jsonData
                baseResp.code = if (callCount % 2 == 0) {
                    5
                } else {
                    0
                }
                baseResp.msg = if (callCount % 2 == 0) {
                    "惊不惊喜 意不意外"
                } else {
                    "啥都一样"
                }

                emitter?.onNext(baseResp)
                callCount++
            }

            override fun onError(e: Throwable) {
                emitter?.onError(e)
            }

            override fun onComplete() {
                emitter?.onComplete()
            }
        })
}

// 延迟 2 秒后在主线程发出结果，code 在 5 与 0 之间交替
private fun <S> emitParsedArray(
    valueStr: String,
    clazz: Class<S>,
    emitter: ObservableEmitter<BaseResp<List<S>>>?
) {
    Observable.timer(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Long> {
            override fun onSubscribe(d: Disposable) {
                emitter?.setDisposable(d)
            }

            override fun onNext(aLong: Long) {
                val baseResp = BaseResp<List<S>>()
                val array: List<S> = JSON.parseArray(valueStr, clazz)
                baseResp.data = array
                baseResp.code = if (callCount % 2 == 0) {
                    5
                } else {
                    0
                }
                baseResp.msg = if (callCount % 2 == 0) {
                    "惊不惊喜 意不意外"
                } else {
                    "啥都一样"
                }

                emitter?.onNext(baseResp)
                // The counter advances after the response is passed on, so the next response from
                // either helper gets the other code.
                callCount++
            }

            override fun onError(e: Throwable) {
                emitter?.onError(e)
            }

            override fun onComplete() {
                emitter?.onComplete()
            }
        })
}

/**
 * json字符串格式化
 *
 * 返回单个实例的格式
 * */
internal fun <S> MvpContract.BaseModel.parseJsonObject(
    valueStr: String,
    clazz: Class<S>
): Observable<BaseResp<S>> {
    // Each subscription starts its own timer and parse, so subscribing twice emits two responses
    // and advances the counter twice.
    return Observable.create<BaseResp<S>> { emitter -> emitParsedObject(valueStr, clazz, emitter) }
}

/**
 * 解析 json 字符串为对象集合
 * */
internal fun <S> MvpContract.BaseModel.parseJsonArray(
    valueStr: String,
    clazz: Class<S>
): Observable<BaseResp<List<S>>> {
    // Same flow as the object variant, but the data is a list whose items are parsed as clazz.
    return Observable.create<BaseResp<List<S>>> { emitter -> emitParsedArray(valueStr, clazz, emitter) }
}
