/*
 * Loads machine types, craft types and banner data from a TypeListApi model into a
 * MachineTypeView, and turns a previously chosen item back into its index path within a list. Each
 * request registers its Disposable through addDisposable in onSubscribe. clearBanners and
 * getBannerAndType call cancelRequests first; refreshBanners does not. The three find helpers
 * share one rule: a non-null integers list is returned unchanged, a missing target returns null,
 * and otherwise the path is built by scanning the given list.
 */
package com.privedex.friendsmodule.mvp.presenter.impl

import android.text.TextUtils
import app.friends.view.BannerView
import app.friends.view2.MachineTypeView
import com.privedex.friendsmodule.bean.BannerAndTypeBean
import com.privedex.friendsmodule.bean.CraftTypeBean
import com.privedex.friendsmodule.bean.InviteSelectBean
import com.privedex.friendsmodule.mvp.model.impl.FriendsInfoModelImpl
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.MachineSpecBean
import com.jalrelor.people.authentication.bean.MachineTypeBean
import friends.api2.TypeListApi
import io.reactivex.disposables.Disposable

open class MachineTypePresenter : BasePresenter<MachineTypeView, TypeListApi>(),BannerView {

    override fun createModel(): TypeListApi = FriendsInfoModelImpl()

    /**
     * Fetches the machine type list with its model types. The view shows a loading state from
     * subscription until a result or a failure arrives.
     */
    override fun  clearBanners() {
        cancelRequests()
        model.getMachineTypes().
                subscribe(object :DefaultApiObserver<BaseResp<List<MachineTypeBean>>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@MachineTypePresenter.addDisposable(d)
                        view?.showLoading()
                    }

                    override fun onFailure(e: ApiException) {
                        // super.onFailure is not called here. The failure callback runs before
                        // dismissLoading.
                        view?.showListMachinesTypeAndModelTypeFailed(e.msg)
                        view?.dismissLoading()
                    }

                    override fun onNext(t: BaseResp<List<MachineTypeBean>>) {
                        // Loading is dismissed before the success check, so both branches end it.
                        view?.dismissLoading()
                        if (isSuccess(t)){
                            view?.showListMachinesTypeAndModelType(t.data)
                        }else{
                            view?.showListMachinesTypeAndModelTypeFailed(t.msg)
                        }
                    }
                })

    }

    /**
     * Loads craft types and passes the whole BaseResp, not just its data, to showCraftTypes.
     */
    override fun refreshBanners() {
        model.getCraftTypes().
                subscribe(object :DefaultApiObserver<BaseResp<List<CraftTypeBean>>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        this@MachineTypePresenter.addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                       super.onFailure(e)
                        view.showLoadError(e.msg)
                    }

                    override fun onNext(t: BaseResp<List<CraftTypeBean>>) {
                        if (isSuccess(t)){
                            view.showCraftTypes(t)
                        }else{
                            view.showLoadError(t.msg)
                        }
                    }
                })
    }

    /**
     * Returns a one-element path holding the first index whose select name equals the target's.
     * TextUtils.equals treats two null names as equal. The result is an empty list when nothing
     * matches. For example, names [A, B, B] with target B give [1].
     */
    fun findSelectUnitIndexes(selectUnitBeans: List<InviteSelectBean>, integers: List<Int>?, selectUnitBean: InviteSelectBean?):List<Int>? {
        if (integers != null) {
            return integers;
        }
        if (selectUnitBean == null) {
            return null;
        }
        val indexes = ArrayList<Int>();
        var i = 0;
        val size = selectUnitBeans.size;
        while (i < size) {
            if (TextUtils.equals(selectUnitBeans[i].getSelectName(), selectUnitBean.getSelectName())) {
                indexes.add(i);
                break;
            }
            i++;
        }
        return indexes;
    }

    /**
     * Loads banners and types for a province and city. refresh goes back to showBanners so the
     * view can tell a refresh from a first load.
     */
    override fun getBannerAndType(refresh: Boolean, proviceId: String, cityId: String) {
        cancelRequests();
        model.getBannerAndTypes(proviceId, cityId)
                .subscribe(object :DefaultApiObserver<BaseResp<BannerAndTypeBean>>(){
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        addDisposable(d)
                    }

                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        view.showWorkerError(e.msg)
                    }

                    override fun onNext(t: BaseResp<BannerAndTypeBean>) {
                        super.onNext(t)
                        if (isSuccess(t)) {
                            view.showBanners(t.data,refresh)
                        } else {
                            view.showWorkerError(t.msg)
                        }
                    }
                })
    }

    /**
     * 就是遍历找到craftTypeBean 的position
     */
   fun  findCraftTypePath(craftTypeBeans: List<CraftTypeBean?>?, integers: List<Int>?, craftTypeBean: CraftTypeBean?):List<Int>?{
       // Builds [parentIndex, childIndex]: first the parent whose id equals the target's id, then,
       // in that parent's list, the child whose id equals the target's childCraftTypeBean id. For
       // example, parents [3, 7] with children [10, 12] under 7, and target 7 with child 12, give
       // [1, 1]. No parent match gives []; a parent match without a child match gives
       // [parentIndex].
       if (integers != null) {
           return integers;
       }
       if (craftTypeBean == null) {
           return null;
       }
       var returnList = ArrayList<Int>();
       if (craftTypeBeans != null) {
           var i = 0;
           val size = craftTypeBeans.size;
           while (i < size) {
               val item = craftTypeBeans.get(i);
               if (item != null && item.getId() == craftTypeBean.id) {
                   returnList.add(i);
                   // childCraftTypeBean is declared non-null and is read only after a parent has
                   // matched.
                   val childCraftTypeBean: CraftTypeBean = craftTypeBean.childCraftTypeBean
                   val childList: List<CraftTypeBean> = item.list;
                   var j = 0
                   val size1 = childList.size;
                   while (j < size1) {
                       if (childList.get(j).getId() == childCraftTypeBean.getId()) {
                           returnList.add(j);
                           break;
                       }
                       j++
                   }
                   break;
               }
               i++
           }
       }
       return returnList;
   }
    fun findMachineTypePath(machineTypeBeans: List<MachineTypeBean?>?,
                            integers: List<Int>?, machineTypeBean: MachineTypeBean?,
                            machineSpecBean: MachineSpecBean?) :List<Int>?{
        // Both a type and a spec are needed; if either is null, the result is null.
        if (integers != null) {
            return integers;
        }
        if (machineTypeBean == null) {
            return null;
        }
        if (machineSpecBean == null) {
            return null;
        }
        val returnList = ArrayList<Int>();
        if (machineTypeBeans != null) {
            for ((j, bean) in machineTypeBeans.withIndex()) {
                if (bean != null && bean.getId() === machineTypeBean.id) {
                    returnList.add(j);
                    val list: List<MachineSpecBean> = bean.modelTypeList;
                    var k = 0
                    // Every spec whose id matches the target spec adds its index, and the outer
                    // loop keeps going after a type match, so repeated ids make the path longer.
                    // For example, one matching type at index 2 whose spec matches at index 0
                    // gives [2, 0].
                    for (footBean in list) {
                        if (TextUtils.equals(footBean.getId(), machineSpecBean.id)) {
                            returnList.add(k);
                        }
                        k++
                    }
                }

            }
        }
        return returnList;
    }
}
