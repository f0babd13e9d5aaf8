/*
 * Defines the MVP roles for member data: the Model returns an Observable of BaseResp<MemberBean>,
 * the Presenter exposes loadMemberInfo, and the View2 receives either the MemberBean or an error
 * message.
 */
package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.member.bean.MemberBean;

import io.reactivex.Observable;

public interface MemberContract {
    interface Presenter extends MvpContract.MvpMarker {
        void loadMemberInfo();
    }

    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<MemberBean>> getMemberInfo();
    }

    interface View2 extends MvpContract.MvpView {
        void showMemberInfo(MemberBean data);

        void showMemberError(String message);
    }
}
