package app.analytics2

import timer.ConvertEvent
import kotlin.jvm.JvmStatic
import org.json.JSONException
import org.json.JSONObject

object Analytics {

    /**
     * 上報購買事件
     * @param contentType 贈品對應什麼類型
     * @param contentName 贈品對應名稱
     * @param contentId 禮品對應ID
     * @param contentNumber 贈品數量
     * @param paymentChannel 付費方式
     * @param currency 幣值
     * @param isSuccess 是否付費成功 (true/false)
     * @param currencyAmount 付費多少錢
     */
    @JvmStatic
    fun trackPurchase(
        contentType: String,
        contentName: String,
        contentId: String,
        contentNumber: Int,
        paymentChannel: String,
        currency: String,
        isSuccess: Boolean,
        currencyAmount: Int

    ){
        val params = JSONObject().apply {
            put("content_type", contentType)
            put("content_name", contentName)
            put("content_id", contentId)
            put("content_num", contentNumber)
            put("payment_channel", paymentChannel)
            put("currency", currency)
            // is_success is sent as the string "yes" or "no", as in trackLogIn, while
            // trackRegister sends a boolean.
            put("is_success", if (isSuccess) "yes" else "no")
            put("currency_amount", currencyAmount)
        }
        ConvertEvent("purchase").apply {
            // extra is cleared on every event, so params carries the whole payload.
            extra = null
            this.params = params
        }.send("Convert:Purchase")
    }
    /**
     * 上報註冊事件
     * @param registerMethod 註冊方法
     * @param isSuccess 是否註冊成功 (true/false)
     */
    @JvmStatic
    fun trackRegister(registerMethod: String,isSuccess: Boolean){
        val params = JSONObject().apply {
            put("method",registerMethod)
            put("is_success",isSuccess)
        }
        ConvertEvent("register").apply {
            extra = null
            this.params = params
        }.send("Convert:Register")
    }

    /**
     * 自定義事件
     *
     * @param eventName  自定義事件名稱
     * @param extraParams 自定义参数 (必须是JSONObject)
     */
    @JvmStatic
    fun trackEvent(eventName: String, extraParams: JSONObject){
        // The send tag is "Convert:" plus the event name, e.g. "log_in" gives "Convert:log_in".
        ConvertEvent(eventName).apply {
            extra = null
            this.params = extraParams
        }.send("Convert:$eventName")
    }

    /**
     * 當用戶建立角色的時候
     * @param gameroleId 角色id
     */
    fun trackCreateGameRole(gameroleId :String) {
        // This method has no @JvmStatic, so Java callers go through Analytics.INSTANCE. A
        // JSONException from building params or sending is swallowed, so that event goes
        // unreported.
        try {
            val params = JSONObject().apply {
                put("gamerole_id",gameroleId)
            }
            trackEvent("create_gamerole",params)
        }catch (ex: JSONException){

        }
    }

    /**
     * 追蹤用戶登入行為
     * @param method 用戶登入方式
     * @param isSuccess true代表登入成功 , false代表登入失敗(true/false)
     */
    fun trackLogIn(method : String , isSuccess :Boolean) {
        val success = if (isSuccess) "yes" else "no"
        try {
            val params = JSONObject().apply {
                put("method",method)
                put("is_success",success)
            }
            trackEvent("log_in",params)
        } catch (ex : JSONException){

        }
    }


    /**
     * 追蹤用戶升級行為(只上報整數參數)
     * @param level 角色等級
     */
    fun trackLevelUp(level :Int){
        // 下面是升级的事件
        try{
            val params = JSONObject().apply {
                put("level",level)
            }
            trackEvent("update_level",params)
        } catch (ex : JSONException){}
    }
}
