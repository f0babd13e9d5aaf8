package com.alnonor.library.core.mvvm

import com.google.gson.reflect.TypeToken

/**
 * 自定义TypeToken，提供Gson反序列化时使用的类型信息
 * 
 * 主要用于FetchRequestLambda中解析错误响应体。
 */
internal class ResponseTypeToken : TypeToken<Any>() {
}
