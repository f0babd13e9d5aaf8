/*
 * Presenter for the certification details screen: it runs two requests through the model, turns
 * their replies into view callbacks, and also converts a ClassificationDetailsBean into a
 * PeopleSharedBean. Each request builds a DefaultApiObserver that registers its subscription
 * through addDisposable. That observer sends a successful BaseResp to the view's success method,
 * and sends a failed response or an ApiException to the matching error method with its message.
 * The converter flattens the nested craft type tree into one linked chain of ClassificationBean
 * per path.
 */
package com.jalrelor.people.authentication.mvp.certification

import android.text.TextUtils
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean.ClassificationBean
import io.reactivex.disposables.Disposable

class CertificationPresenter3 :
    BasePresenter<ClassificationDetailsContract.View2, ClassificationDetailsModel>(),
    ClassificationDetailsContract.Presenter {

    override fun createModel(): ClassificationDetailsModel {
        return ClassificationDetailsModel()
    }

     /**
      * Only userId and userName are sent to the model; craftShowStatus is not part of the request
      * and is handed back to the view together with them on success.
      */
     override fun updateCraftShowStatus(
        craftShowStatus: Int,
        userId: String?,
        userName: String?
    ) {
        val disposableObserver = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(response: BaseResp<String>) {
                if (isSuccess(response)) {
                    view.craftsmanShowStatusSuccess(craftShowStatus,  userId, userName)
                } else {
                    view?.craftsmanShowStatusError(response.msg)
                }
            }

            // Registers the subscription through addDisposable; super is called first so
            // DefaultApiObserver's own subscribe handling still runs.
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.craftsmanShowStatusError(e.msg)
            }
        }
        model.updateCraftShowStatus(userId, userName).subscribe(disposableObserver)
    }

    override fun loadClassificationDetails(craftsmanStatus: Int) {
        val disposableObserver = object : DefaultApiObserver<BaseResp<ClassificationDetailsBean>>() {
            override fun onNext(response: BaseResp<ClassificationDetailsBean>) {
                if (isSuccess(response)) {
                    val details = response.data
                    // A successful response with null data is still reported as an error, with an
                    // empty message.
                    if (details != null){
                        view.craftsmanCraftsDetailsSuccess(details)
                    }else{
                        view.craftsmanCraftsDetailsError("")
                    }
                } else {
                    view?.craftsmanCraftsDetailsError(response.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.craftsmanCraftsDetailsError(e.msg)
            }
        }
        model.getClassificationDetails(craftsmanStatus).subscribe(disposableObserver)
    }


    /**
     * Copies the user name, intro and images into a new PeopleSharedBean, and a null imgs list
     * leaves workerImages null rather than empty; the craft types become chains through
     * toClassificationBeans.
     */
    fun toPeopleSharedBean(classificationDetailsBean: ClassificationDetailsBean):PeopleSharedBean{
        val pp = PeopleSharedBean().apply {
            name = classificationDetailsBean.userInfo.name
            experience = classificationDetailsBean.intro
            workerImages = classificationDetailsBean.imgs?.map {
                CertificationPeopleBean.PicBean().apply { imageUrl = it }
            }
            val creftTypeList = classificationDetailsBean.craftTypeList
            classificationBeans = toClassificationBeans(creftTypeList)
        }
        return pp
    }

    // One chained bean per path through the craft type tree (up to three levels)
    private fun toClassificationBeans(craftTypeListBeans:List<ClassificationDetailsBean.CraftTypeListBean>):ArrayList<ClassificationBean>{
        val classificationBeans = arrayListOf<ClassificationBean>()

        // Example: type A with children B1 (no children) and B2 (children C1, C2) yields three
        // entries, A→B1, A→B2→C1 and A→B2→C2, while a type with no children yields a single-bean
        // entry.
        craftTypeListBeans.forEach { oneBean ->
            val level2List = oneBean.list
            if (level2List.isNullOrEmpty()){
                val c = chainClassificationBean(null,oneBean)
                classificationBeans.add(c)
            }else{
                level2List.forEach { twoBean ->
                    val level3List = twoBean.list
                    if (level3List.isNullOrEmpty()){
                        // Fresh beans for the upper levels are built for every path, so entries
                        // never share nodes and linking one chain cannot alter another.
                        val chainBean = chainClassificationBean(null,oneBean)
                        chainClassificationBean(chainBean,twoBean)
                        classificationBeans.add(chainBean)
                    }else{
                        level3List.forEach { threeBean ->
                            val chainBean = chainClassificationBean(null,oneBean)
                            chainClassificationBean(chainBean,twoBean)
                            // Attaches the third level to the second-level bean rather than the
                            // root, because chainClassificationBean returns the bean it was given,
                            // so chainBean is still the root here.
                            chainClassificationBean(chainBean.nextClassificationBean,threeBean)
                            classificationBeans.add(chainBean)
                        }
                    }
                }

            }
        }

        return classificationBeans

    }


    /**
     * With a null step it returns a new bean for creftTypeBean; otherwise it sets the step's
     * nextClassificationBean to the new bean and returns the step itself, not the new bean.
     */
    private fun chainClassificationBean(stepClassificationBean:ClassificationBean?,creftTypeBean:ClassificationDetailsBean.CraftTypeListBean):ClassificationBean{
        val cb = stepClassificationBean?.apply {
            val cb = toClassificationBean(creftTypeBean)
            nextClassificationBean = cb
        } ?: toClassificationBean(creftTypeBean)
        return cb
    }

    private fun toClassificationBean(creftTypeBean:ClassificationDetailsBean.CraftTypeListBean):ClassificationBean{
        return ClassificationBean().apply {
            id = creftTypeBean.id
            name = creftTypeBean.typeName
            price = creftTypeBean.manHourCost
            priceUnit = creftTypeBean.dataUnit
            // An empty or null capacity maps to level 0; any other value is parsed with toInt, so
            // it must be a decimal integer string.
            val capacityInt = if (TextUtils.isEmpty(creftTypeBean.capacity)){
                0
            }else{
                creftTypeBean.capacity.toInt()
            }
            levelId = capacityInt
            // The level name is derived from the parsed level id through
            // PeopleSharedBean.getCapacityStr.
            levelName = com.jalrelor.people.authentication.bean.PeopleSharedBean.getCapacityStr(levelId)
            certificateImages = creftTypeBean.imgUrls?.map {
                CertificationPeopleBean.PicBean().apply { imageUrl = it }
            }
        }
    }

}
