/*
 * Loads the craftsman list and updates show statuses through PeopleCertificationModel, and also
 * turns craftsman and worker type data into PeopleCertificationBean rows. For each request an
 * anonymous DefaultApiObserver registers its Disposable with addDisposable and checks isSuccess on
 * the BaseResp before calling the view's success or error callback. The also block then subscribes
 * that observer to the model's Observable. Each builder returns one bean whose contents hold one
 * TypeBean per CraftTypeDto, with a title and a text value built from its sub-types.
 */
package com.jalrelor.people.authentication.mvp.certification

import android.text.TextUtils
import com.jalrelor.common.base.bean.BaseResp
import com.jalrelor.common.base.mvp.BasePresenter
import com.jalrelor.common.network.rxjava.ApiException
import com.jalrelor.common.network.rxjava.DefaultApiObserver
import com.jalrelor.people.authentication.bean.PeopleCertificationBean
import io.reactivex.disposables.Disposable

class PeopleCertificationPresenter :
    BasePresenter<PeopleCertificationContract.View2, PeopleCertificationModel>(),
    PeopleCertificationContract.Presenter {
    override fun createModel(): PeopleCertificationModel {
        return PeopleCertificationModel()
    }

    override fun loadCraftsmanList() {
        object : DefaultApiObserver<BaseResp<PeopleCertificationBean>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<PeopleCertificationBean>) {
                if (isSuccess(t)) {
                    view.craftsmanListSuccess(t.data)
                } else {
                    view?.craftsmanListError(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.craftsmanListError(e.msg)
            }
        }.also {
          model.getCraftsmanList().subscribe(it)
        }
    }

    override fun updateCraftShowStatus(type: Int, craftShowStatus: String?, workShowStatus: String?) {

        object : DefaultApiObserver<BaseResp<String>>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }

            override fun onNext(t: BaseResp<String>) {
                if (isSuccess(t)) {
                    // The type and both statuses come from this method's own arguments, not from
                    // the response.
                    view.craftsmanShowStatusSuccess(type, craftShowStatus, workShowStatus)
                } else {
                    view?.craftsmanShowStatusError(t.msg)
                }
            }

            override fun onFailure(e: ApiException) {
                view?.craftsmanShowStatusError(e.msg)
            }
        }.also {
            model.updateCraftShowStatus(craftShowStatus, workShowStatus)
                .subscribe(it)
        }

    }

    /**
     * 创建分组item
     */
     fun createTitleItem(typeInt: Int, titleStr: String): PeopleCertificationBean {
        // Builds a group row with showStatus fixed at 0 and view item type 1, while the rows from
        // the two builders use item type 0.
        return PeopleCertificationBean().apply {
            type = typeInt
            showStatus = 0
            title = titleStr
            set_IViewItemType(1)
        }
    }

    /**
     * 匠人信息转成item
     */
    fun buildCraftsmanItems(
        showStatusInt: Int,
        craftTypeDtos: List<PeopleCertificationBean.CraftTypeDto>
    ): PeopleCertificationBean {
        return PeopleCertificationBean().apply {
            // Craftsman rows use type 1 and worker rows use type 2.
            type = 1
            title = "匠人"
            showStatus = showStatusInt
            contents = craftTypeDtos.map  {
                //加工中心,小类型 只返回 "加工中心"，没有范围。不算
                PeopleCertificationBean.TypeBean().apply {
                    // Each sub-type whose name differs from its parent becomes one line made of
                    // its name, a '-' and its scope names separated by '/'. For example, parent A
                    // with sub-types B (scopes x, y) and C (scope z) gives 'B-x/y\nC-z' once the
                    // final newline is removed, and the title is 'A:'.
                    val builder = StringBuilder()
                    it.list.forEach { smallDto ->
                        if (!TextUtils.equals(it.typeName, smallDto.typeName)) { //大 类型不显示
                            builder.append(smallDto.typeName)
                                .append("-")
                            smallDto.list.forEach { scopeDto ->
                                builder.append(scopeDto.typeName)
                                    .append("/")
                            }
                            // Removes the trailing '/', or the '-' when the sub-type has no
                            // scopes, so B with no scopes yields the line 'B'.
                            builder.deleteCharAt(builder.length - 1)
                                .append("\n")
                        }
                    }
                    if (builder.isNotEmpty()) {//删除 小类型 换行符  /
                        builder.deleteCharAt(builder.length - 1)
                    }
                    value = builder.toString()
                    // If the only sub-type has the parent's name, the builder stays empty, so the
                    // value is empty and the title has no colon.
                    title = it.typeName + if (builder.isNotEmpty()) ":" else ""
                }
            }
            set_IViewItemType(0)
            workShowStatus  = showStatusInt
            workList = craftTypeDtos
        }
    }

    /**
     * 工人信息转成item
     */
    fun buildWorkerItems(
        showStatusInt: Int,
        craftTypeDtoList: List<PeopleCertificationBean.CraftTypeDto>
    ): PeopleCertificationBean {
        return PeopleCertificationBean().apply {
            type = 2
            showStatus =showStatusInt
            title = "工人"
            contents = craftTypeDtoList.map { craftTypeDto ->
                PeopleCertificationBean.TypeBean().apply {
                    val list = craftTypeDto.list
                    // The colon is added only when the type has sub-types. For example, A with
                    // sub-types x and y gives title 'A:' and value 'x/y', and an empty list gives
                    // 'A' and an empty value.
                    title = craftTypeDto.typeName +
                            (if (list != null && list.isNotEmpty()) ":" else "")
                    val builder = StringBuilder()
                    list.forEach {
                        builder.append(it.typeName)
                            .append("/")
                    }
                    // Drops the '/' after the last sub-type name; this is skipped when nothing was
                    // appended.
                    if (builder.isNotEmpty()) {//删除 小类型 换行符  /
                        builder.deleteCharAt(builder.length - 1)
                    }
                    value = builder.toString()
                }
            }
            set_IViewItemType(0)
            craftShowStatus = showStatusInt
            craftList = craftTypeDtoList
        }
    }
}
