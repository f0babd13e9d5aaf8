/*
 * Turns the shared certification data held in a PeopleSharedBean into two shapes: the ordered row
 * list that the certification screen renders, and the request bean sent on submission. Type 2 and
 * the other types differ throughout: type 1 adds certificate photo sections, type 2 appends level
 * names, and only type 2 groups request entries by first-level category. Network calls go through
 * the model's Observables, with DefaultApiObserver subclasses routing success or a failure message
 * to paired view callbacks and registering each subscription through addDisposable.
 * buildCertificationItems writes back into the shared bean's work photo list, so its trailing add
 * entry persists between builds.
 */
package com.jalrelor.people.authentication.mvp.certification

import android.text.TextUtils
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.CertificationPeopleBean
import com.jalrelor.people.authentication.bean.CraftsmanCertificationResultBean
import com.jalrelor.people.authentication.bean.PeopleSharedBean
import com.jalrelor.people.authentication.bean.RequestCraftsmanCraftsBean
import com.evrirex.arouter.NavigationHelper
import com.evrirex.arouter.service.RealNameCertificationService
import io.reactivex.disposables.Disposable

class CertificationPresenter : BasePresenter<CraftsmanCertificationContract.View2, CraftsmanCertificationModel>(),
        CraftsmanCertificationContract.Presenter {
    /**
     * Holds only the latest introduction-recommendation subscription, so a new request can cancel
     * the previous one.
     */
    private var disposable: Disposable? = null

    /**
     * 构建类别的名称，如 一级：二级-三级，isAddLevel 为 true 时在末尾追加技级名称。
     * ids 参数不为空时，会将类别集合的id值装入ids中。
     */
    private fun buildTypeName(itemBean: PeopleSharedBean.ClassificationBean, ids: IntArray?, isAddLevel: Boolean = true): String {
        // Walks at most three levels down nextClassificationBean. A non-null ids must have room
        // for three slots, and slots for missing levels keep whatever the caller put there.
        // Example: names "A", "A", "B" give "A-B", because the equal second name is skipped.
        val typeStrBuilder = StringBuilder()
        typeStrBuilder.append(itemBean.name)
        if (ids != null) {
            ids[0] = itemBean.id
        }

        val itemBeanChild = itemBean.nextClassificationBean
        if (itemBeanChild != null) {
            // A child named the same as its parent is not repeated, but its id is still recorded.
            if (!TextUtils.equals(itemBean.name, itemBeanChild.name)) {
                typeStrBuilder.append("：").append(itemBeanChild.name)
            }
            if (ids != null) {
                ids[1] = itemBeanChild.id
            }
            val itemBeanSub = itemBeanChild.nextClassificationBean
            if (itemBeanSub != null) {
                if (!TextUtils.equals(itemBeanChild.name, itemBeanSub.name)) {
                    typeStrBuilder.append("-").append(itemBeanSub.name)
                }
                if (ids != null) {
                    ids[2] = itemBeanSub.id
                }
            }
        }

        // The level name comes from the deepest node, which may sit below the third level that the
        // name shows.
        if (isAddLevel) {//添加技级
            val leafClassification = getLeafClassification(itemBean)
            typeStrBuilder.append("  ").append(leafClassification.levelName)
        }
        return typeStrBuilder.toString()
    }

    /**
     * Success goes to craftsmanDelSuccess; a failed response or an ApiException both reach
     * craftsmanDelError with their message.
     */
    override fun submitCraftsmanType(craftsmanType:Int) {
        val observer = object : DefaultApiObserver<BaseResp<String>>() {
            override fun onNext(baseResp: BaseResp<String>) {
                if (isSuccess(baseResp)) {
                    view.craftsmanDelSuccess()
                } else {
                    view?.craftsmanDelError(baseResp.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Registering the subscription lets the base presenter dispose it along with its
                // others.
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.craftsmanDelError(e.msg)
            }
        }
        model.submitCraftsmanType(craftsmanType)
                .subscribe(observer)
    }


    /**
     * Success passes the response data, which may be null, to craftsmanCraftsSuccess; any failure
     * reaches craftsmanCraftsError.
     */
    override fun submitCertification(bean:RequestCraftsmanCraftsBean) {
        val observer=object: DefaultApiObserver<BaseResp<CraftsmanCertificationResultBean>>(){
            override fun onNext(resp: BaseResp<CraftsmanCertificationResultBean>) {
                if (isSuccess(resp)){
                    view.craftsmanCraftsSuccess(resp.data)
                }else{
                    view?.craftsmanCraftsError(resp.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.craftsmanCraftsError(e.msg)
            }

        }
        model.submitCertification(bean)
            .subscribe(observer)
    }


    override fun createModel(): CraftsmanCertificationModel {
        return CraftsmanCertificationModel()
    }

    /**
     * Follows nextClassificationBean recursively until a node has no child. Example: A→B→C returns
     * C, and a node without a child returns itself.
     */
    fun getLeafClassification(bean: PeopleSharedBean.ClassificationBean): PeopleSharedBean.ClassificationBean {
        val child = bean.nextClassificationBean
        return if (child != null) {
            getLeafClassification(child)
        } else {
            bean
        }
    }

    /**
     * Row order: classification title, one row per classification, add row, toggle row, contact
     * row, certificate sections (type 1 only), work-photo title, work photos, experience. A null
     * root yields only the title row.
     */
    fun buildCertificationItems(type: Int, peopleSharedBeanRoot: PeopleSharedBean?): List<CertificationPeopleBean> {
        val itemBeans = ArrayList<CertificationPeopleBean>()

        val classificationTitleBean = CertificationPeopleBean.ClassificationTitleBean()
        itemBeans.add(classificationTitleBean)

        if (peopleSharedBeanRoot != null) {
            val classificationBeans = peopleSharedBeanRoot.classificationBeans
            for (i in classificationBeans.indices) {
                val itemBean = classificationBeans[i]
                val classificationBean = CertificationPeopleBean.ClassificationBean()
                // Three zeroed slots, so levels the classification lacks stay 0.
                classificationBean.ids = intArrayOf(0, 0, 0)
                // Level names are appended only for type 2.
                classificationBean.typeName = buildTypeName(itemBean, classificationBean.ids, type == 2)
                val leafClassification = getLeafClassification(itemBean)
                // Price and unit are joined with no separator, both from the deepest level.
                classificationBean.priceStr = "${leafClassification.price}${leafClassification.priceUnit}"
                // Only the first five rows start visible. Example: with 7 classifications, indices
                // 0–4 show, the add row hides and the toggle shows with count 7.
                classificationBean.isShow = i < 5
                classificationBean.itemIndex = i
                itemBeans.add(classificationBean)
            }

            val classificationAddBean = CertificationPeopleBean.ClassificationAddBean()
            // The add row and toggle row are mutually exclusive: at exactly 5 items the add row
            // shows and the toggle hides.
            classificationAddBean.isShow = classificationBeans.size <= 5
            classificationAddBean.itemIndex = 0
            classificationAddBean.isShowBottomLine = classificationBeans.size > 5
            itemBeans.add(classificationAddBean)

            val toggleBean = CertificationPeopleBean.ClassificationToggleBean()
            toggleBean.isShow = classificationBeans.size > 5
            toggleBean.isToggle = false
            toggleBean.count = classificationBeans.size
            toggleBean.itemIndex = 0
            itemBeans.add(toggleBean)

            val contactBean = CertificationPeopleBean.ContactBean()
            val service = NavigationHelper.getService(RealNameCertificationService::class.java)
            // A certified real name overrides the shared name and locks editing; otherwise the
            // shared name stays editable.
            contactBean.name = if (service.isRealNameCertified()) service.getRealName() else peopleSharedBeanRoot.name
            contactBean.isAllowEdit = !service.isRealNameCertified()
            contactBean.itemIndex = 0
            itemBeans.add(contactBean)

            if (type == 1) {
                for ((index, itemBean) in peopleSharedBeanRoot.classificationBeans.withIndex()) {
                    val titleBean = CertificationPeopleBean.PicTitleBean()
                    // The divider appears above every section but the first, and the "专业证书"
                    // heading only on the first.
                    titleBean.isShowTopLine = index != 0
                    titleBean.isShowType = true
                    titleBean.isShowTitle = index == 0
                    titleBean.name = buildTypeName(itemBean, null, false)
                    titleBean.title = "专业证书"
                    titleBean.itemIndex = index
                    titleBean.picType = 1
                    itemBeans.add(titleBean)

                    val leafClassification = getLeafClassification(itemBean)
                    for ((indexImg, bean) in leafClassification.certificateImages.withIndex()) {
                        // Add entries are skipped below but still take an itemIndex, so displayed
                        // images may not be numbered from 0 consecutively.
                        bean.itemIndex = indexImg
                        bean.isShowDelete = false
                        if (!bean.isAdd) {
                            itemBeans.add(bean)
                        }
                    }
                }
            }

            val titleBean = CertificationPeopleBean.PicTitleBean()
            titleBean.isShowTopLine = (type == 1)
            titleBean.isShowType = false
            titleBean.isShowTitle = true
            titleBean.name = ""
            titleBean.title = "工作照片（选填）"
            titleBean.itemIndex = 0
            titleBean.picType = 2
            itemBeans.add(titleBean)

            // A missing list is created and stored back on the shared bean, so later builds and
            // buildRequestBean see the same list.
            var workerImages = peopleSharedBeanRoot.workerImages
            if (workerImages == null) {
                workerImages = ArrayList()
                peopleSharedBeanRoot.workerImages = workerImages
            }
            // Keeps exactly one trailing add entry. Example: [img1] becomes [img1, add], and a
            // second build sees the add entry last and appends nothing.
            if (workerImages.isEmpty() || !workerImages.last().isAdd) {
                val addBean = CertificationPeopleBean.PicBean()
                addBean.isAdd = true
                workerImages.add(addBean)
            }
            // Indices are reassigned over the whole list, the add entry included, every time it is
            // built.
            for ((indexImg, bean) in workerImages.withIndex()) {
                bean.itemIndex = indexImg
            }
            itemBeans.addAll(workerImages)

            val expBean = CertificationPeopleBean.ExperienceBean()
            expBean.itemIndex = 0
            expBean.value = peopleSharedBeanRoot.experience
            expBean.isShowBottomHeight = true
            itemBeans.add(expBean)
        }
        return itemBeans
    }

    /**
     * Work pictures exclude add entries, so only real image URLs are sent.
     */
    fun buildRequestBean(craftsmanType: Int, peopleSharedBean: PeopleSharedBean): RequestCraftsmanCraftsBean {
        val craftsBean = RequestCraftsmanCraftsBean()
        craftsBean.intro = peopleSharedBean.experience
        craftsBean.name = peopleSharedBean.name
        craftsBean.craftsmanType = craftsmanType
        val workerImages = peopleSharedBean.workerImages
        val picList = ArrayList<String>()
        if (workerImages != null) {
            for (bean in workerImages) {
                if (!bean.isAdd) {
                    picList.add(bean.imageUrl)
                }
            }
        }
        craftsBean.workPictures = picList

        val itemBeans = peopleSharedBean.classificationBeans
        // Type 2 merges classifications by first-level id. Example: (1→11), (1→12), (2 with no
        // child) give entry 1 with children 11 and 12, and entry 2 carrying its own level and
        // price.
        if (craftsmanType == 2) {
            val craftsmanCraftList = ArrayList<RequestCraftsmanCraftsBean.WorkmanCraftBean>()
            for (itemBean in itemBeans) {
                var craftBean: RequestCraftsmanCraftsBean.WorkmanCraftBean? = null
                val iterator = craftsmanCraftList.iterator()
                // Ids in the list are unique, so at most one entry matches even though the loop
                // does not stop early.
                while (iterator.hasNext()) {//查找是否已存在1级类别
                    val bean = iterator.next()
                    if (bean.craftTypeId == itemBean.id) {//存在该类别
                        craftBean = bean
                    }
                }
                if (craftBean == null) {//不存在
                    craftBean = RequestCraftsmanCraftsBean.WorkmanCraftBean()
                    craftBean.craftTypeId = itemBean.id
                    craftBean.craftTypeName = itemBean.name
                    val nextBean = itemBean.nextClassificationBean
                    if (nextBean != null) {//有子类别
                        val child = RequestCraftsmanCraftsBean.WorkmanCraftBean.ChildBean()
                        child.id = nextBean.id
                        child.typeName = nextBean.name
                        child.capacity = nextBean.levelId
                        child.manHourCost = nextBean.price
                        craftBean.child = arrayListOf(child)
                    } else {
                        // Without a child level, capacity and cost sit on the first-level entry
                        // itself.
                        craftBean.capacity = itemBean.levelId
                        craftBean.manHourCost = itemBean.price
                    }
                    craftsmanCraftList.add(craftBean)
                } else {//存在
                    val nextBean = itemBean.nextClassificationBean
                    // A repeated first-level category with no child adds nothing and is dropped.
                    if (nextBean == null) {//无子类别，跳过该项
                        continue
                    }
                    var childList = craftBean.child
                    if (childList == null) {
                        childList = ArrayList()
                        craftBean.child = childList
                    }
                    val child = RequestCraftsmanCraftsBean.WorkmanCraftBean.ChildBean()
                    child.id = nextBean.id
                    child.typeName = nextBean.name
                    child.capacity = nextBean.levelId
                    child.manHourCost = nextBean.price
                    childList.add(child)
                }
            }
            craftsBean.workmanCraftList = craftsmanCraftList
        } else {
            // Other types send one entry per classification, even if first-level ids repeat.
            val craftsmanCraftList = ArrayList<RequestCraftsmanCraftsBean.CraftsmanCraftBean>()
            for (itemBean in itemBeans) {
                val craftBean = RequestCraftsmanCraftsBean.CraftsmanCraftBean()
                craftBean.firstCraftTypeId = itemBean.id
                craftBean.firstCraftTypeName = itemBean.name

                val firstChild = itemBean.nextClassificationBean
                if (firstChild != null) {
                    craftBean.secondCraftTypeId = firstChild.id
                    craftBean.secondCraftTypeName = firstChild.name

                    val secondChild = firstChild.nextClassificationBean
                    if (secondChild != null) {
                        craftBean.craftTypeId = secondChild.id
                        craftBean.craftTypeName = secondChild.name
                    }
                }

                // Capacity, cost and certificates come from the deepest level, even when the
                // hierarchy is deeper than three levels.
                val itemBeanChild = getLeafClassification(itemBean)
                craftBean.capacity = itemBeanChild.levelId
                craftBean.manHourCost = itemBeanChild.price
                val certificates = ArrayList<String>()
                for (bean in itemBeanChild.certificateImages) {
                    if (!bean.isAdd) {
                        certificates.add(bean.imageUrl)
                    }
                }
                craftBean.imgUrls = certificates
                craftsmanCraftList.add(craftBean)
            }
            craftsBean.craftsmanCraftList = craftsmanCraftList
        }
        return craftsBean
    }

    /**
     * Disposes any still-active previous request first, so an earlier response cannot reach the
     * view after a newer query.
     */
    override fun getIntroductionRecommendations(typeId: Int, skillList: ArrayList<Int>?, startNum: Int, queryMum: Int) {
        disposable?.let {//判断有无订阅，若存在则取消上一次订阅
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        val craftsmanCraftsObserver = object : DefaultApiObserver<BaseResp<ArrayList<String>>>() {
            override fun onNext(resp: BaseResp<ArrayList<String>>) {
                if (isSuccess(resp)) {
                    view.introductionRecommendationSuccess(resp.data)
                } else {
                    view?.introductionRecommendationError(resp.msg)
                }
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // Stored here, not after subscribe, because onSubscribe fires during subscribe and
                // gives the handle that a later call must cancel.
                disposable = d
                addDisposable(d)
            }

            override fun onFailure(e: ApiException) {
                view?.introductionRecommendationError(e.msg)
            }
        }

        model.getIntroductionRecommendations(typeId, skillList, startNum, queryMum)
                .subscribe(craftsmanCraftsObserver)
    }

}
