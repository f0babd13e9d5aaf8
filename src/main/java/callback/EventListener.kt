package callback

/**
 * 事件发送监听器
 */
interface EventListener {

    /**
     * 发送失败
     * @param reason 失败原因类型
     * @param throwable 异常信息
     */
    fun onFailed(reason: Int, throwable: Throwable?)

    /**
     * 任务完成
     */
    fun onComplete()

    /**
     * 事件发送失败
     * @param eventName 事件名称
     * @param reason 失败原因类型
     * @param requestId 请求 id
     */
    fun onEventFailed(eventName: String, reason: Int, requestId: String,throwable: Throwable?)

    /**
     * 事件发送成功
     * @param eventName 事件名称
     * @param requestId 请求 id
     */
    fun onEventSent(eventName: String, requestId: String)

    /**
     * Takes an Int code and an optional throwable, with no event name or request id.
     */
    fun onError(message: Int, throwable: Throwable?)


}
