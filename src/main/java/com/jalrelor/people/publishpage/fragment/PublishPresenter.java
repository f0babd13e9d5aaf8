package com.jalrelor.people.publishpage.fragment;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Presenter of the publish tab. The tab only checks login and real-name state locally and opens
 * the forms, so there is no model and no request here.
 */
public class PublishPresenter extends BasePresenter<PublishContract.PublishView, MvpContract.BaseModel> {

    @Override
    protected MvpContract.BaseModel createModel() {
        return null;
    }
}
