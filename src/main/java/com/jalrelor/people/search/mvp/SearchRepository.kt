/*
 * Implements the search model. Each call's arguments are put into a HashMap, converted with
 * RequestParams.toJsonRequestBody, and sent through the matching SearchApi endpoint. Every
 * returned Observable is composed with RxSchedulers.ioToMain, so the presenter subscribes without
 * choosing schedulers itself. Nullable values such as city, lat or lon go into the map as they
 * are.
 */
package com.jalrelor.people.search.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.search.bean.SearchAddressBean
import com.jalrelor.people.search.bean.SearchResultBean
import io.reactivex.Observable
import app.network.RequestParams

class SearchRepository : SearchContract.SearchModel {

    /**
     * The lazy delegate defers ApiClient's createService until the first request method reads
     * searchApi.
     */
    private val searchApi: SearchApi by lazy{
        ApiClient.getInstance().createService(SearchApi::class.java)
    }
    override fun requestPrompts(searchText: String, startNum: Int, queryNum: Int): Observable<BaseResp<List<String>>> {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["word"] = searchText
        paramsMap["start_num"] = startNum
        paramsMap["query_num"] = queryNum
        return searchApi.promptWordList(RequestParams.toJsonRequestBody(paramsMap))
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestHistory(): Observable<BaseResp<List<String>>> {
        val paramsMap = HashMap<String, Any?>()
        // History is fixed at 10 entries per request, and no page number is sent.
        paramsMap["pageSize"] = 10
        return searchApi.searchHistoryList(RequestParams.toJsonRequestBody(paramsMap))
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestDeleteHistory(): Observable<BaseResp<String>> {
        return searchApi.clearHistory().compose(RxSchedulers.ioToMain())
    }

    override fun requestAddress(keywords: String, city: String?, pageSize: Int, pageNum: Int): Observable<BaseResp<SearchAddressBean>> {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["keywords"] = keywords
        paramsMap["city"] = city
        // Field names differ from the arguments: pageNum is sent as page and pageSize as offset.
        // For example, pageSize 20 with pageNum 2 gives page=2 and offset=20.
        paramsMap["page"] = pageNum
        paramsMap["offset"] = pageSize
        return searchApi.searchBySite(
                RequestParams.toJsonRequestBody(
                    paramsMap
                )
            )
            .compose(RxSchedulers.ioToMain())
    }

    override fun requestSearch(search_word: String, search_type: Int, is_close: Int, city_id: Int, lat: Double?, lon: Double?, start_num: Int?, query_num: Int?): Observable<BaseResp<SearchResultBean>> {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["search_word"] = search_word
        paramsMap["search_type"] = search_type
        paramsMap["is_close"] = is_close
        paramsMap["city_id"] = city_id
        paramsMap["lat"] = lat
        paramsMap["lon"] = lon
        // start_num and query_num are the paging pair, as in requestPrompts. A null value is still
        // put into the map.
        paramsMap["start_num"] = start_num
        paramsMap["query_num"] = query_num

        return searchApi.searchDocking(RequestParams.toJsonRequestBody(paramsMap))
            .compose(RxSchedulers.ioToMain())
    }
}
