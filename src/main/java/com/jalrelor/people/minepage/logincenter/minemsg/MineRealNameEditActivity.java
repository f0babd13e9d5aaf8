/*
 * Screen offering a customer-service call: tapping mCallPhoneTv opens a two-button dialog, and
 * only its confirm button dials the hotline. It implements View2, but every callback is empty, so
 * no presenter result changes this screen.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.minepage.bean.UserRealInfoBean;

import net.evrirex.custom.AppTitleLayout;

@Route(path = "/minepage/MineRealNameEditPage")
public class MineRealNameEditActivity extends BaseStateBarActivity<MineRealNamePresenter> implements MineRealNameContract.View2 {
    @BindView(R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(com.jalrelor.people.R.id.mCallPhoneTv)
    TextView mCallPhoneTv;

    @Override
    protected int getLayoutId() {
        return com.jalrelor.people.R.layout.activity_realname_edit;
    }

    @Override
    protected void initView() {
        mCallPhoneTv.setOnClickListener(v -> {
            showCallDialog();
        });
    }

    private void showCallDialog() {
        // The final boolean flag and the listener go straight to DialogUtils; the listener
        // forwards the clicked id and dialog type unchanged.
        DialogUtils.createDoubleRightDialog(this, "联系客服", "拨打客服热线:400-555-0100", "取消", "立即拨打", true, (v, type) -> {
            onCallDialogClick(v, type);
        }).show();
    }

    private void onCallDialogClick(int buttonId, int dialogType) {
        // Compares against the people module's confirm id; any other id, such as the cancel
        // button's, does nothing here. The dialled string is the hotline from the dialog text
        // without hyphens.
        if (com.jalrelor.people.R.id.confirm == buttonId) {
            DialogUtils.dialPhone(this, "4005550100");
        }
    }

    @Override
    protected MineRealNamePresenter createPresenter() {
        return null;
    }

    @Override
    public void showToastMessage(String msg) {

    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showRealAuthDesc(String desc) {

    }

    @Override
    public void onRealNameCertified(UserRealInfoBean data) {

    }

    @Override
    public void showCachedRealInfo(UserRealInfoBean bean) {

    }

}
