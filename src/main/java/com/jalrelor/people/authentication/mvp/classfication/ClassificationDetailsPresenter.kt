/*
 * Fetches a craftsman's craft details for a given status and hands them, with the caller's
 * unchanged search bean, to the view. It also converts a fetched details bean into a
 * PeopleSharedBean by copying the name, intro and image URLs. The nested craft type list becomes a
 * list of ClassificationBean chains linked through nextClassificationBean, one head for each path
 * from a top-level type down to its deepest child.
 */
package com.jalrelor.people.authentication.mvp.classfication

import android.annotation.SuppressLint
import android.text.TextUtils
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.ClassificationDetailsBean
import com.jalrelor.people.authentication.bean.ClassificationSelectSearchBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import io.reactivex.disposables.Disposable

class ClassificationDetailsPresenter :
    BasePresenter<ClassificationDetailsContract.ClassificationDetailsView, ClassificationDetailsApiImpl>(),
    ClassificationDetailsContract.ClassificationDetailsPresenter {

    override fun createModel(): ClassificationDetailsApiImpl {
        return ClassificationDetailsApiImpl()
    }

    @SuppressLint("CheckResult")
    override fun loadCraftsDetails(
        craftsmanStatus: Int,
        searchBean: ClassificationSelectSearchBean
    ) {
        // On success the view gets the response data plus searchBean as passed in; an unsuccessful
        // response and an ApiException both end in craftsmanCraftsDetailsError, carrying the
        // response message or the exception message.
        model.getCraftsDetails(craftsmanStatus)
            .subscribe(object : DefaultApiObserver<BaseResp<ClassificationDetailsBean>>() {
                override fun onSubscribe(d: Disposable) {
                    // super runs first so DefaultApiObserver's own onSubscribe work is kept, then
                    // the subscription is registered through addDisposable.
                    super.onSubscribe(d)
                    addDisposable(d)
                }

                override fun onNext(response: BaseResp<ClassificationDetailsBean>) {
                    if (isSuccess(response)) {
                        view.craftsmanCraftsDetailsSuccess(response.data, searchBean)
                    } else {
                        view?.craftsmanCraftsDetailsError(response.msg)
                    }
                }

                override fun onFailure(exception: ApiException) {
                    view?.craftsmanCraftsDetailsError(exception.msg)
                }
            })
    }

    fun toPeopleSharedBean(classificationDetailsBean: ClassificationDetailsBean) = PeopleSharedBean().apply {
        name = classificationDetailsBean.userInfo.name
        experience = classificationDetailsBean.intro
        // A null imgs list leaves workerImages null rather than empty; each URL otherwise becomes
        // its own PicBean.
        workerImages = classificationDetailsBean.imgs?.map {
            CertificationPeopleBean.PicBean().apply {
                imageUrl = it
            }
        }
        classificationBeans = toClassificationBeanList(classificationDetailsBean.craftTypeList)
    }

    /**
     * Builds a new node from craftTypeListBean, links it as stepClassificationBean's next node and
     * returns stepClassificationBean, not the new node; with a null step the new node itself is
     * returned as a chain head. Any earlier nextClassificationBean on the step is replaced.
     */
    private fun appendClassificationStep(
        stepClassificationBean: PeopleSharedBean.ClassificationBean?,
        craftTypeListBean: ClassificationDetailsBean.CraftTypeListBean
    ): PeopleSharedBean.ClassificationBean {
        val classificationBean = toClassificationBean(craftTypeListBean)
        if (stepClassificationBean == null) return classificationBean
        stepClassificationBean.nextClassificationBean = classificationBean
        return stepClassificationBean
    }

    private fun toClassificationBean(craftTypeListBean: ClassificationDetailsBean.CraftTypeListBean) = PeopleSharedBean.ClassificationBean().apply {
        id = craftTypeListBean.id
        name = craftTypeListBean.typeName
        price = craftTypeListBean.manHourCost
        priceUnit = craftTypeListBean.dataUnit
        // A null or empty capacity gives levelId 0, otherwise the string is parsed as an integer
        // (for example "2" gives 2), and levelName is then looked up from that id.
        levelId = if (TextUtils.isEmpty(craftTypeListBean.capacity)) 0
        else Integer.parseInt(craftTypeListBean.capacity)
        levelName = PeopleSharedBean.getCapacityStr(levelId)
        certificateImages = craftTypeListBean.imgUrls?.map {
            CertificationPeopleBean.PicBean().apply {
                imageUrl = it
            }
        }
    }

    /**
     * Flattens the category tree into one chained bean per leaf category.
     */
    private fun toClassificationBeanList(craftTypeListBeans: List<ClassificationDetailsBean.CraftTypeListBean>): ArrayList<PeopleSharedBean.ClassificationBean> {
        // For a top type A whose list holds B (no children) and C (children x and y), the result
        // has three heads: A→B, A→C→x and A→C→y. A top type with no children adds a single
        // one-node chain.
        val classificationBeanList = ArrayList<PeopleSharedBean.ClassificationBean>()
        craftTypeListBeans.forEach {
            if (it.list.isNullOrEmpty()) {
                classificationBeanList.add(appendClassificationStep(null, it))
                return@forEach
            }
            it.list.forEach { twoBean ->
                if (twoBean.list.isNullOrEmpty()) {
                    val classificationBean =
                        appendClassificationStep(null, it)
                    appendClassificationStep(
                        classificationBean,
                        twoBean
                    )
                    classificationBeanList.add(classificationBean)
                    // This label resolves to the innermost forEach, so it moves on to the next
                    // twoBean, not to the next top-level type.
                    return@forEach
                }
                twoBean.list.forEach { threeBean ->
                    val classificationBean =
                        appendClassificationStep(null, it)
                    appendClassificationStep(classificationBean, twoBean)
                    // Passing the second node, not the head, attaches threeBean as the third link;
                    // the head held in classificationBean is what gets added to the list.
                    appendClassificationStep(
                        classificationBean.nextClassificationBean,
                        threeBean
                    )
                    classificationBeanList.add(classificationBean)
                }
            }
        }
        return classificationBeanList
    }
}
