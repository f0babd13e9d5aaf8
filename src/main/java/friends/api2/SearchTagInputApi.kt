package friends.api2

import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.Observable

interface SearchTagInputApi : MvpContract.BaseModel {
    fun resetSearch()
    /**
     * Validity comes back as a Observable Boolean, not wrapped in BaseResp.
     */
    fun checkTagValid(value: String): Observable<Boolean>

}
