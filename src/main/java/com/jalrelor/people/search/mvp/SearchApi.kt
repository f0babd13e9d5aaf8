/*
 * Retrofit endpoint declarations for the search feature. Each one is a POST that returns an RxJava
 * Observable of a BaseResp wrapper. All but the history-clearing call take a RequestBody that
 * SearchRepository builds from a parameter map.
 */
package com.jalrelor.people.search.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.people.search.bean.SearchAddressBean
import com.jalrelor.people.search.bean.SearchResultBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApi {

    /** 「按关键词提示查询」 */
    @POST("threeParty/dataDocking/promptWordList")
    fun promptWordList(@Body requestBody: RequestBody): Observable<BaseResp<List<String>>>

    /** 「搜索历史查询」 */
    @POST("threeParty/searchHistory/contentList")
    fun searchHistoryList(@Body requestBody: RequestBody): Observable<BaseResp<List<String>>>

    /** 「清空用户搜索历史记录」 */
    @POST("threeParty/searchHistory/deleteByCreatedBy")
    fun clearHistory(): Observable<BaseResp<String>>

    /** 「按关键词搜索」 */
    @POST("threeParty/sitesearch/searchBySite")
    fun searchBySite(@Body requestBody: RequestBody): Observable<BaseResp<SearchAddressBean>>

    /**
     * Keyword search over docked data. The body carries the word, type, city, location and paging
     * fields that SearchRepository.requestSearch puts into it.
     */
    @POST("threeParty/dataDocking/search")
    fun searchDocking(@Body requestBody: RequestBody): Observable<BaseResp<SearchResultBean>>
}
