package com.alnonor.library.core.mvvm

import com.google.gson.Gson
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import net.sydalor.BaseResponse
import retrofit2.Response

/**
 * 网络请求执行类，处理请求执行并返回响应
 * 
 * 该类负责执行实际的网络请求，并处理响应数据，包括成功和错误响应的解析。
 * 
 * @param T 响应体类型，必须继承自BaseResponse<E>
 * @param E 响应数据类型
 * @param block 实际的网络请求代码块，返回Response对象
 */
internal class FetchRequestLambda<T : BaseResponse<E>?,E>(
    private val block: suspend CoroutineScope.() -> Response<T>
) {
    /**
     * 执行请求并返回结果
     * 
     * @param scope 协程作用域，用于执行挂起函数
     * @return BaseResponse对象，包含请求结果状态和数据
     * 
     * 处理流程：
     * 1. 执行请求代码块获取Response
     * 2. 优先使用response.body()作为结果
     * 3. 若body为null，解析错误体为BaseResponse
     * 4. 设置请求URL到结果对象
     * 
     * 注意：该方法使用ResponseTypeToken进行Gson反序列化
     */
    suspend fun invoke(scope: CoroutineScope): BaseResponse<E> {
        // This runs on Dispatchers.IO because execute wraps the call in withContext.
        val response = block(scope)
        // 优先使用响应体，若为空则解析错误体
        val result: BaseResponse<E> = response.body() ?: Gson()
            .fromJson(
                response.errorBody()?.bytes()?.toString(Charsets.UTF_8),
                /** [type] - 使用自定义TypeToken */
                ResponseTypeToken().type
            )
        // 设置请求URL，用于间隔请求标识
        result.intervalUrl = response.raw().request().url().toString()
        // The URL is set on error results too, so intervalRequest can reschedule after failed
        // responses as well.
        return result
    }
}
