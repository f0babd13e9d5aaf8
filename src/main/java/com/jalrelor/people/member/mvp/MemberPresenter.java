/*
 * Presenter bound to MemberContract.View2, whose createModel supplies a new MemberRepository as
 * its model.
 */
package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.mvp.BasePresenter;

public class MemberPresenter extends BasePresenter<MemberContract.View2, MemberRepository> implements MemberContract.Presenter {

    private String tag4 = MemberPresenter.class.getSimpleName();

    @Override
    protected MemberRepository createModel() {
        return new MemberRepository();
    }

    @Override
    public void loadMemberInfo() {
    }
}
