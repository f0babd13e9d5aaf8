/*
 * A member-centre fragment that creates a MemberPresenter and uses the fragment_vip_gps_center
 * layout. It only logs: at initData, at initView and in both view callbacks, without touching any
 * views. Nothing in this class starts a load.
 */
package com.jalrelor.people.member;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.member.bean.MemberBean;
import com.jalrelor.people.member.mvp.MemberContract;
import com.jalrelor.people.member.mvp.MemberPresenter;

public class MemberFragment extends BaseMvpFragment<MemberPresenter> implements MemberContract.View2 {

    private String tag = MemberFragment.class.getSimpleName();
    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_gps_center;
    }

    @Override
    protected void initData() {
        LogUtils.logInfo(tag,"initData==");
    }

    @Override
    protected void initView() {
        LogUtils.logInfo(tag,"initView==");
    }


    @Override
    public void showMemberInfo(MemberBean memberBean) {
        LogUtils.logInfo(tag,"showGPSMemberDetail==" + memberBean);
    }

    @Override
    public void showMemberError(String msg) {
        // Only a fixed marker is logged; the error message itself is dropped.
        LogUtils.logInfo(tag,"showGPSMemberDetailFailed==");
    }
}
