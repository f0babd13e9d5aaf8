package com.jalrelor.people.member.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.people.member.bean.MemberBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberRepository implements MemberContract.Model {

    @Override
    public Observable<BaseResp<MemberBean>> getMemberInfo() {
        // Same threading as LanveNorRepository: the request runs when subscribed and results arrive
        // on the Android main thread.
        return ApiClient.getInstance().createService(MemberApi.class)
                .listVipMachine()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
