/*
 * Shows the user's push notification switches in a list and lets each one be toggled on the
 * server. initView links the list to an adapter that shares the configs list, then asks the
 * presenter to load settings; the presenter answers through showUserConfigs, showEmpty or onError.
 * A switch tap is sent to the server straight from this class. On success, the row background, the
 * configs entry and the push flags stored by LoginUtils all take the new value.
 */
package com.jalrelor.people.minepage.settings.pushsetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiClient;
import com.jalrelor.common.network.rxjava.ApiException;
import com.jalrelor.common.network.rxjava.DefaultApiObserver;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.settings.pushsetting.push_setting_adapter.PushSettingAdapter;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigBean;
import com.jalrelor.people.minepage.settings.pushsetting.pushsettingbean.UserConfigRequestParams;

import api.user.UserApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

//设置界面
@Route(path = "/minepage/PushSettingActivity")
public class PushSettingActivity extends BaseStateBarActivity<PushSettingPresenterImpl> implements PushSettingContract.PushSettingView {
    private PushSettingAdapter adapter;
    /**
     * Same list instance the adapter renders; it is created in initView, so showUserConfigs must
     * not run before initView.
     */
    List<UserConfigBean> configs;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.push_setting_recycle)
    RecyclerView pushSettingRecycle;

    @Override
    public void showUserConfigs(List<UserConfigBean> userConfigBeans) {
        showNetLoadSuccess();
        // Appends rather than replaces; the adapter sees the new items because it holds this same
        // list, and notifyDataSetChanged redraws every row.
        configs.addAll(userConfigBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        configs = new ArrayList<>();
        adapter = new PushSettingAdapter(R.layout.push_setting_item, configs);
        pushSettingRecycle.setLayoutManager(linearLayoutManager);
        pushSettingRecycle.setAdapter(adapter);
        // Child clicks only arrive for views the adapter registered with addOnClickListener, which
        // is the push_switch in each row.
        pushSettingRecycle.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick(baseQuickAdapter, view, i);
                //代表点击了推送开关按钮
                if (view.getId() == R.id.push_switch) {
                    // The cast relies on push_switch being a TextView, the same type the adapter
                    // reads it as; i is the adapter position used to index configs.
                    switchPushSetting((TextView) view, i);
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        loadUserConfig();
    }


    @Override
    public void onError(String message) {
        super.onError(message);
        // The presenter routes both failed requests and unsuccessful responses here.
        showNetErrorMsg(message);
    }

    /**
     * 网络失败，向服务端重新请求数据
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        loadUserConfig();
    }

    /**
     * 请求修改推送设置
     *
     * @param view
     * @param position
     */
    private void switchPushSetting(TextView view, int position) {
        UserConfigRequestParams params = new UserConfigRequestParams();
        params.id = configs.get(position).getId();
        params.configTypeId = configs.get(position).getConfigTypeId();
        // Requests the opposite state: 0 becomes 1 and any other value becomes 0, so an entry with
        // onOff 1 sends 0. Local state is left alone until the server confirms.
        params.onOff = configs.get(position).getOnOff() == 0 ? 1 : 0;
        showLoading();
        // Calls UserApi directly instead of going through the presenter, so the result handling
        // below lives in this class.
        ApiClient.getInstance().createService(UserApi.class).setUserConfig(params).compose(RxSchedulers.ioToMain()).safeSubscribe(new DefaultApiObserver<BaseResp<String>>() {
            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
                dismissLoading();
                ToastUtils.showGrayMessage(e.msg);
            }

            @Override
            public void onNext(BaseResp<String> resp) {
                super.onNext(resp);
                dismissLoading();
                // A response that isSuccess rejects only shows its message and leaves the switch
                // and configs unchanged.
                if (isSuccess(resp)) {
                    //修改成功, 修改推送设置view的样式
                    if (params.onOff == 0) {
                        // Uses the adapter's rule, where 0 draws unselected and 1 draws selected,
                        // so the row already looks right before its next rebind.
                        view.setBackgroundResource(R.mipmap.push_switch_unselected);
                    } else {
                        view.setBackgroundResource(R.mipmap.push_switch_selected);
                    }

                    //修改本地的对应的保存信息
                    configs.get(position).setOnOff(params.onOff);

                    //记得修改本地保存的用户开关信息
                    if (LoginUtils.isLoggedIn()) {
                        // Rebuilds the whole stored list from configs rather than patching one
                        // entry, giving one PushOnOffBean per config with its type id, state and
                        // content.
                        List<LoginNewBean.PushOnOffBean> temps = new ArrayList<>();
                        LoginNewBean.PushOnOffBean temp;
                        int configTypeId = configs.get(position).getConfigTypeId();
                        for (UserConfigBean config : configs) {
                            temp = new LoginNewBean.PushOnOffBean();
                            temp.setConfigTypeId(config.getConfigTypeId());
                            // Every entry sharing the toggled configTypeId gets the new value;
                            // e.g. toggling type 3 to 0 writes 0 for each config of type 3, while
                            // the others keep their own state.
                            if (configTypeId == config.getConfigTypeId()) {
                                temp.setOnOff(params.onOff);
                            } else {
                                temp.setOnOff(config.getOnOff());
                            }
                            temp.setContent(config.getContent());
                            temps.add(temp);
                        }
                        // The stored flags are replaced only when a user is logged in; otherwise
                        // only the screen and configs change.
                        LoginUtils.setPushOnOff(temps);
                    }
                } else {
                    ToastUtils.showGrayIfNotEmpty(resp.msg);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    @OnClick({R.id.finish_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadUserConfig() {
        // The loading state is shown before the presenter call; the presenter dismisses it on both
        // its failure path and its response path.
        showNetLoading();
        mPresenter.loadUserConfig();
    }

    @Override
    public void showEmpty(boolean i) {
        // Only true does anything; false, which the presenter sends after showing data, leaves the
        // screen as it is.
        if (i) {
            showNetErrorMsg("暂无数据");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_setting_layout;
    }

    @Override
    protected PushSettingPresenterImpl createPresenter() {
        return new PushSettingPresenterImpl();
    }
}
