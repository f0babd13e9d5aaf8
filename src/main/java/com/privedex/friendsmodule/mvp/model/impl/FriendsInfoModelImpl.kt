/*
 * Fetches machine types, craft types, and banner-and-type data from a lazily created FriendsApi.
 * Each call is composed with RxSchedulers.ioToMain. The service is created the same way as in the
 * friend-circle model, with a null check repeated inside a class-level lock.
 */
package com.privedex.friendsmodule.mvp.model.impl

import friends.api.FriendsApi
import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.bean.CraftTypeBean
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.network.ApiClient
import com.jalrelor.common.network.rxjava.RxSchedulers
import com.jalrelor.people.authentication.bean.MachineTypeBean
import io.reactivex.Observable
import friends.api2.TypeListApi

class FriendsInfoModelImpl : TypeListApi {

    /**
     * Built on first access. The second check inside the lock stops a second creation by a thread
     * that was waiting on the lock.
     */
    private var apiService: FriendsApi? = null
        get() {
            if (field == null) {
                synchronized(FriendsInfoModelImpl::class.java) {
                    if (field == null) {
                        field = ApiClient.getInstance().createService(FriendsApi::class.java)
                    }
                }
            }
            return field
        }

    override fun getMachineTypes(): Observable<BaseResp<List<MachineTypeBean>>> {
        return apiService!!.listMachineTypes().compose(RxSchedulers.ioToMain())
    }

    override fun getCraftTypes(): Observable<BaseResp<List<CraftTypeBean>>> {
        return apiService!!.listAllWorkSkills().compose(RxSchedulers.ioToMain())
    }

    override fun getBannerAndTypes(
        proviceId: String,
        cityId: String
    ): Observable<BaseResp<BannerAndTypeBean>> {
        // The province and city ids are passed as separate API arguments rather than in a JSON
        // body.
        return apiService!!.getBannerAndType(proviceId, cityId).compose(RxSchedulers.ioToMain())
    }
}
