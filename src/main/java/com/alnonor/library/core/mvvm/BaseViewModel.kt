/*
 * Runs network requests as coroutines on its own MainScope-backed scope and holds the state needed
 * to repeat them. Callers use launch, which passes the callbacks to a RequestFlow. When interval
 * is positive, RequestFlow reaches the URL-keyed job and Handler maps and the main Looper through
 * the companion's extension accessors to schedule the next round. onCleared empties both maps and
 * then cancels the scope, which ends one-off and polling requests alike. RequestFlow and onCleared
 * read and write these plain mutable maps on the main thread.
 */
package com.alnonor.library.core.mvvm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.sydalor.BaseResponse
import retrofit2.Response

/**
 * ViewModel基类，封装协程、生命周期感知和间隔请求功能
 * 
 * 该类为所有ViewModel提供通用基础功能，包括协程管理、生命周期监听和定时请求支持。
 * 继承自ViewModel并实现LifecycleObserver和CoroutineScope接口。
 */
open class BaseViewModel : ViewModel(), LifecycleObserver, CoroutineScope {
    /**
     * 协程作用域
     * 使用MainScope（SupervisorJob + 主线程调度器），子协程失败不会影响父协程
     */
    private val coroutineScope: CoroutineScope = MainScope()
    
    /**
     * 主线程Looper，用于发送消息到主线程
     * 在间隔请求功能中用于延时发送请求消息
     */
    private val mainLooper: Looper? = Looper.getMainLooper()
    
    /**
     * 待处理的协程作业映射
     * 用于存储需要定时执行的请求作业，键为请求URL，值为协程作业
     */
    private val pendingJobs = mutableMapOf<String, Job>()
    
    /**
     * Handler映射，用于定时请求
     * 存储与间隔请求相关的Handler实例，键为请求URL，值为Handler
     */
    private val handlers = mutableMapOf<String, Handler>()

    /**
     * 启动协程请求，支持请求状态管理和间隔请求功能
     * 
     * @param block 请求代码块，返回一个Response对象
     * @param error 请求失败回调，包含错误信息和响应体
     * @param success 请求成功回调，返回请求数据
     * @param start 请求开始回调
     * @param complete 请求完成回调（无论成功失败）
     * @param logout 登录失效回调
     * @param interval 间隔请求时间（毫秒），大于0时启用定时请求
     * @return 启动的协程作业
     */
    fun <T : BaseResponse<E>?, E> launch(
        block: suspend CoroutineScope.() -> Response<T>,
        error: suspend CoroutineScope.(Pair<String?, BaseResponse<E>?>) -> Unit = { _ -> },
        success: suspend CoroutineScope.(E) -> Unit = { _ -> },
        start: suspend CoroutineScope.() -> Unit = { },
        complete: suspend CoroutineScope.() -> Unit = { },
        logout: suspend CoroutineScope.() -> Unit = { },
        interval: Long = -1
    ): Job = launch {
        // The flow runs inside a coroutine of this ViewModel's scope, so every callback runs on
        // the main dispatcher and only the request itself moves to IO. The returned Job covers a
        // single round; later polling rounds are separate Jobs kept in pendingJobs.
        RequestFlow(start, logout, success, error, interval, this@BaseViewModel, complete, block).execute(this)
    }

    /**
     * 实现CoroutineScope接口，提供协程上下文
     * 
     * @return 协程上下文，来自内部的coroutineScope实例
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * 当ViewModel被清除时的清理方法
     * 取消所有正在执行的定时任务和协程
     */
    override fun onCleared() {
        // Pending messages are removed so that no Handler starts another polling round. The final
        // cancel() also stops requests launched without an interval, which never enter
        // pendingJobs.
        super.onCleared()
        // 取消所有正在执行的协程作业
        pendingJobs.forEach { it.value.cancel() }
        // 移除所有待处理的Handler消息
        handlers.forEach { it.value.removeMessages(RequestFlow.WHAT) }
        // 清空映射
        pendingJobs.clear()
        handlers.clear()
        // 取消父协程作用域
        cancel()
    }

    /**
     * 提供对内部映射和主线程Looper的访问
     * 作为扩展函数，允许RequestFlow访问定时任务管理
     */
    internal companion object{
        /**
         * 获取定时任务的协程作业映射
         */
        internal fun BaseViewModel.getPendingJobs() = pendingJobs
        
        /**
         * 获取Handlers映射
         * 
         * @return 包含所有间隔请求Handler实例的映射
         */
        internal fun BaseViewModel.getHandlers() = handlers

        /**
         * 获取主线程Looper
         * 
         * @return 主线程的Looper，用于发送延时消息
         */
        internal fun BaseViewModel.getLooper() = mainLooper
    }

}
