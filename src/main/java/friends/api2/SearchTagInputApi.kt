package friends.api2

import com.jalrelor.common.base.mvp.MvpContract

import io.reactivex.b0_2

interface SearchTagInputApi : MvpContract.BaseModel {
    fun resetSearch()
    /**
     * Validity comes back as a b0_2 Boolean, not wrapped in BaseResp.
     */
    fun checkTagValid(value: String): b0_2<Boolean>

}
