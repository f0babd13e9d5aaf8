/*
 * Turns a page request from the view into a model call and reports the outcome back. A successful
 * response hands its data to onSkillListLoaded, while a failed call or an unsuccessful response
 * goes to onError with its message. The loading indicator is dismissed in each case before the
 * view is told the result.
 */
package com.jalrelor.people.school.skill.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.people.school.skill.list.bean.SkillBean;

import io.reactivex.disposables.Disposable;

public class SkillListPresenterImpl extends BasePresenter<SkillListContract.SkillListView, SkillListModelImpl>
        implements SkillListContract.SkillListPresenter {
    @Override
    protected SkillListModelImpl createModel() {
        return new SkillListModelImpl();
    }

    @Override
    public void loadSkillPage(int pageIndex) {
        getModel()
                .requestSkillPage(pageIndex)
                .subscribe(new DefaultApiObserver<BaseResp<SkillBean>>() {
                    @Override
                    public void onFailure(ApiException apiException) {
                        super.onFailure(apiException);
                        SkillListPresenterImpl.this.getView().dismissLoading();
                        SkillListPresenterImpl.this.getView().onError(apiException.msg);
                    }

                    @Override
                    public void onNext(BaseResp<SkillBean> resp) {
                        SkillListPresenterImpl.this.getView().dismissLoading();
                        // A response can arrive yet still be rejected here, so its own msg, not an
                        // exception, feeds onError.
                        if (isSuccess(resp)) {
                            SkillListPresenterImpl.this.getView().onSkillListLoaded(resp.data);
                        } else {
                            SkillListPresenterImpl.this.getView().onError(resp.msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registers the subscription with the presenter's collection so it can be
                        // disposed of along with the rest.
                        SkillListPresenterImpl.this.addDisposable(disposable);
                    }
                });
    }
}
