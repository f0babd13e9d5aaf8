/*
 * Groups the three MVP interfaces of the search screen. The model returns Observables of wrapped
 * server responses, the presenter starts each request without returning anything, and the view
 * receives the outcome. Each presenter method pairs with one model method and with one success
 * method and one error method on the view.
 */
package com.jalrelor.people.search.mvp

import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.MvpContract
import com.jalrelor.people.search.bean.SearchAddressBean
import com.jalrelor.people.search.bean.SearchResultBean
import io.reactivex.Observable

class SearchContract {
    interface SearchModel : MvpContract.BaseModel {
        fun requestPrompts(searchText: String, startNum: Int, queryNum: Int): Observable<BaseResp<List<String>>>
        fun requestHistory(): Observable<BaseResp<List<String>>>

        fun requestDeleteHistory(): Observable<BaseResp<String>>
        fun requestAddress(keywords: String, city: String?, pageSize: Int, pageNum: Int): Observable<BaseResp<SearchAddressBean>>
        /**
         * lat, lon, start_num and query_num may be null. They are still passed through into the
         * request map rather than dropped here.
         */
        fun requestSearch(search_word: String, search_type: Int, is_close: Int, city_id: Int, lat: Double?, lon: Double?, start_num: Int?, query_num: Int?): Observable<BaseResp<SearchResultBean>>
    }

    interface SearchPresenter : MvpContract.MvpMarker {
        fun searchPrompts(searchText: String, startNum: Int, queryNum: Int)
        fun loadHistory()
        fun deleteHistory()
        fun searchAddress(keywords: String, city: String?, pageSize: Int, pageNum: Int)
        fun searchResults(search_word: String, search_type: Int, is_close: Int, city_id: Int, lat: Double?, lon: Double?, start_num: Int?, query_num: Int?)

    }

    /**
     * Data arguments are nullable because the presenter forwards response.data unchecked. Messages
     * are nullable because they come from response.msg or ApiException.msg.
     */
    interface SearchView : MvpContract.MvpView {
        fun showPrompts(data: List<String>?)
        fun showPromptError(msg: String?)
        fun showHistory(data: List<String>?)
        fun showHistoryError(msg: String?)
        fun showAddressResult(data: SearchAddressBean?)
        fun showAddressError(msg: String?)
        fun showSearchResult(searchResultBean: SearchResultBean?)
        fun showSearchError(msg: String?)
        fun onDeleteSuccess()
        fun showDeleteError(msg: String?)
    }
}
