/*
 * Runs one round of a request and, when interval is positive, schedules the next round. execute
 * calls start, fetches on the IO dispatcher through FetchRequestLambda, routes the result to
 * logout, success or error, and then calls intervalRequest, which posts a delayed message on a
 * main-Looper Handler. When that message fires, storeRequestJob calls the ViewModel's launch again
 * with the same block, success, logout and interval. Rounds therefore repeat until a logout, an
 * exception or onCleared, and Jobs and Handlers are kept in the ViewModel's maps under the request
 * URL.
 */
package com.alnonor.library.core.mvvm

import android.os.Handler
import android.os.Message
import com.alnonor.library.core.mvvm.BaseViewModel.Companion.getHandlers
import com.alnonor.library.core.mvvm.BaseViewModel.Companion.getLooper
import com.alnonor.library.core.mvvm.BaseViewModel.Companion.getPendingJobs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import net.sydalor.BaseResponse
import retrofit2.Response

/**
 * 请求流处理类，处理网络请求并管理定时请求
 * 该类实现了请求的完整生命周期管理，包括请求执行、成功/失败回调和定时请求支持
 * 
 * @param T 响应体类型，必须继承自BaseResponse<E>
 * @param E 响应数据类型
 * @param start 请求开始回调
 * @param logout 登录失效回调
 * @param success 请求成功回调，返回请求数据
 * @param error 请求失败回调，返回错误信息和响应体
 * @param interval 间隔请求时间（毫秒），大于0时开启定时请求
 * @param viewModel 所属ViewModel实例
 * @param complete 请求完成回调（无论成功失败）
 * @param block 实际的网络请求代码块
 */
internal class RequestFlow<T : BaseResponse<E>?,E>(
    private val start: suspend CoroutineScope.() -> Unit,
    private val logout: suspend CoroutineScope.() -> Unit,
    private val success: suspend CoroutineScope.(E) -> Unit,
    private val error: suspend CoroutineScope.(Pair<String?,BaseResponse<E>?>) -> Unit,
    private val interval: Long,
    private val viewModel: BaseViewModel,
    private val complete: suspend CoroutineScope.() -> Unit,
    private val block: suspend CoroutineScope.() -> Response<T>
) {
    
    /**
     * 执行请求流程
     * 
     * @param scope 协程作用域
     * 
     * 执行步骤：
     * 1. 调用start回调，表示请求开始
     * 2. 在IO线程执行网络请求
     * 3. 处理登录失效情况（直接结束，不再开启定时请求）
     * 4. 处理成功或失败回调
     * 5. 管理定时请求
     * 6. 调用complete回调
     */
    suspend fun execute(scope: CoroutineScope){
        start(scope)
        try {
            if (scope.isActive){
                val result = withContext(Dispatchers.IO) {
                    FetchRequestLambda(block).invoke(this)
                }
                when {
                    // Logout is checked before success. Returning here skips intervalRequest, so
                    // polling stops, while the finally block still runs complete.
                    result.isLogout -> {
                        logout(scope)
                        return
                    }
                    result.isSuccess -> success(scope, result.response as E)
                    else -> error(scope, Pair(result.errorMessage, result))
                }
                // This line is reached after both success and error, so a failed round still
                // schedules the next one.
                intervalRequest(result.intervalUrl)
            }
        }catch (e: Exception){
            // Exceptions thrown by the callbacks also land here, since they run inside the try. A
            // cancellation is caught as well, but isActive is then false, so error is skipped.
            e.printStackTrace()
            if (scope.isActive){ error(scope,Pair("网络错误",null)) }
        }finally {
            if (scope.isActive){ complete(scope) }
        }
    }

    /**
     * 管理间隔请求
     * 
     * @param intervalUrl 间隔请求的唯一标识，通常是请求的URL
     * 
     * 处理逻辑：
     * 1. 取消已存在的相同URL的定时任务，避免重复请求
     * 2. 创建新的Handler，设置延时时间和消息回调
     * 3. 将新的Handler存入映射中
     */
    private fun intervalRequest(
        intervalUrl: String?
    ) {
        if(!intervalUrl.isNullOrEmpty() && interval > 0){
            // Only one round per URL is kept. In a polling round, the job stored under this URL is
            // usually the one running this call, so it cancels itself. The lines below don't
            // suspend, so the next message is still posted.
            viewModel.getPendingJobs()[intervalUrl]?.cancel()
            viewModel.getHandlers()[intervalUrl]?.removeMessages(WHAT)
            viewModel.getPendingJobs().remove(intervalUrl)
            viewModel.getHandlers().remove(intervalUrl)
            val handler = Handler(viewModel.getLooper()) { msg ->
                storeRequestJob(viewModel, block, success, logout, interval, intervalUrl, msg)
            }
            // The delay starts only after this round finishes. With an interval of 5000 and a
            // 1-second request, rounds begin about 6 seconds apart.
            handler.sendEmptyMessageDelayed(WHAT, interval)
            viewModel.getHandlers()[intervalUrl] = handler
        }
    }

    companion object{
        /**
         * 自定义消息类型标识，用于Handler消息处理
         */
        const val WHAT = 0x10000

        /**
         * 定时消息到达时重新发起请求，并将其协程作业存入映射
         *
         * @return 始终返回true，表示消息已处理
         */
        private fun <T : BaseResponse<E>?, E> storeRequestJob(
            viewModel: BaseViewModel,
            block: suspend CoroutineScope.() -> Response<T>,
            success: suspend CoroutineScope.(E) -> Unit,
            logout: suspend CoroutineScope.() -> Unit,
            interval: Long,
            url: String,
            msg: Message
        ):  Boolean {
            // error, start and complete are passed empty, so polled rounds report only success and
            // logout.
            val scope = viewModel.launch(
                block,
                { },
                success,
                { },
                { },
                logout,
                interval
            )
            viewModel.getPendingJobs()[url] = scope
            return true
        }
    }
}
