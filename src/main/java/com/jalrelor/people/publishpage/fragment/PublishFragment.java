/*
 * Shows the publish page, whose five entry views all go to onViewClicked, which opens a publish or
 * search screen by route path. Every entry first returns early when ClickUtils.isFastClick()
 * reports true. Four entries then check the network, then login, then real-name certification, and
 * navigate only when all three pass. The engineering entry skips the network and certification
 * checks. Those checks run in a fixed order, so a blocked user sees exactly one prompt: the
 * offline toast, the login screen, or the certification dialog.
 */
package com.jalrelor.people.publishpage.fragment;

import android.view.View;

import butterknife.OnClick;

import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.ArouterNavigator;
import com.evrirex.arouter.service.RealNameCertificationService;
import app.network.NetworkUtils;

/**
 * @description 发布页
 */
public class PublishFragment extends BaseMvpFragment<PublishPresenter> implements PublishContract.PublishView {

    @Override
    public void refreshView() {

    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 检查实名认证状态
     *
     * @return boolean true:已实名认证,false:未实名认证
     */
    private boolean checkRealNameCertified() {
        if (!LoginUtils.isLoggedIn()) {
            LoginUtils.jumpToLogin();
            return false;
        }
        //未实名认证状态
        if (!ArouterNavigator.getService(RealNameCertificationService.class).isRealNameCertified()) {
            showRealNameDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示未实名认证弹窗
     */
    private void showRealNameDialog() {
        // In the listener only the confirm button acts, so cancelling simply closes the dialog.
        // Navigation uses the application object rather than the activity the dialog is attached
        // to.
        DialogUtils.createDoubleRightDialog(getActivity(),
                "提示", "您未进行实名认证，无法发布需求", "取消",
                "去认证", true,
                new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int dialogId, int childId) {
                        ///去认证
                        if (dialogId == R.id.confirm) {
                            ArouterNavigator.navigate(BaseApplication.getApplication(),"/minepage/RealNameCertificationActivity");
                        }
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.publish_find_vehicle, R.id.publish_find_worker, R.id.publish_find_materials, R.id.publish_find_engineering, R.id.publish_find_workinterflow})
    public void onViewClicked(View view) {
        // Each branch filters fast clicks first, so a burst of taps does not open the target
        // screen or show the toast more than once.
        switch (view.getId()) {
            case R.id.publish_find_vehicle:
                //找机做
                if (ClickUtils.isFastClick()) return;
                // The network test runs before checkRealNameCertified, so an offline user gets the
                // toast instead of being sent to login or shown the certification dialog.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // A false result means a login screen or dialog is already showing, so nothing
                // else happens on this click.
                if (checkRealNameCertified()) {
                    ArouterNavigator.navigate(getActivity(), "/publish/PublishMachineActivity");
                }
                break;
            case R.id.publish_find_worker:
                //找人做
                if (ClickUtils.isFastClick()) return;
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                if (checkRealNameCertified()) {
                    ArouterNavigator.navigate(getActivity(), "/publish/PublishWorkerActivity");
                }

                break;
            case R.id.publish_find_materials:
                //买材料
                if (ClickUtils.isFastClick()) return;
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                if (checkRealNameCertified()) {
                    ArouterNavigator.navigate(getActivity(), "/publish/PublishMerchantActivity");
                }
                break;
            case R.id.publish_find_engineering:
                //找工程
                if (ClickUtils.isFastClick()) return;
                // This entry has no network, login or certification check, so any user can open
                // the engineering search list.
                ArouterNavigator.navigate(getActivity(), "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY");
                break;
            case R.id.publish_find_workinterflow:
                //法务员工互换
                if (ClickUtils.isFastClick()) return;
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                if (checkRealNameCertified()) {
                    ArouterNavigator.navigate(getActivity(), "/publish/PublishLawExchangeActivity");
                }
                break;
            default:
                break;
        }
    }
}
