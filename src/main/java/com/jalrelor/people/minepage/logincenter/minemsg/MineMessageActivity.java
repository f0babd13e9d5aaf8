/*
 * Lets the user enter a name and identity number for real-name certification, or shows them
 * read-only once certified. initView chooses the mode from realNameAuthed, which the ARouter
 * injector may overwrite from the intent, then either asks the presenter for saved info or opens
 * the editable form with the keyboard. Typing, the ID-card scan result and presenter callbacks all
 * write into the same two EditTexts, and updateSubmitState enables submit only when both hold
 * non-blank text. A successful submit updates the shared login bean and caches, posts EventBus
 * events and navigates onward.
 */
package com.jalrelor.people.minepage.logincenter.minemsg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.TakeOrderEvent;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.bank.bean.IdCardBean;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.framework.eventbus.EventMessageBeen;
import com.jalrelor.people.framework.eventbus.MessageBeen;
import com.jalrelor.people.minepage.bean.UserRealInfoBean;
import com.jalrelor.people.tim.ImManager;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RealNameCertificationService;
import com.google.gson.Gson;

import app.listeners.ClickGuardListener;
import app.util.BundleUtils;
import bridge.ServiceRegistry;
import net.evrirex.custom.AppTitleLayout;
import org.greenrobot.eventbus.EventBus;
import events.InsertCraftEvent;

@Route(path = "/minepage/RealNameCertificationActivity")
public class MineMessageActivity extends BaseStateBarActivity<MineRealNamePresenter> implements MineRealNameContract.View2 {
    /**
     * Request code sent with the ID-card scan navigation and matched again in onActivityResult.
     */
    private static final int REQUEST_SCAN_ID_CARD = 10012;
    /**
     * Starts as the certification service's current answer at construction; the ARouter injector
     * then replaces it with the "real_name" extra when the intent carries one.
     */
    @Autowired(name = "real_name")
    public boolean realNameAuthed = NavigationHelper.getService(RealNameCertificationService.class).isRealNameCertified();
    @BindView(com.jalrelor.common.base.R.id.mAppTitleLayout)
    AppTitleLayout mAppTitleLayout;
    @BindView(R.id.real_name)
    EditText realName;
    @BindView(R.id.id_number)
    EditText idNumber;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.declareShieldCotent)
    TextView declareShieldCotent;
    @BindView(R.id.numberCamera)
    ImageView numberCamera;
    /**
     * Attached only while the form is editable, so every edit to either field re-runs
     * updateSubmitState; only afterTextChanged does anything.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initView() {
        // Must run before realNameAuthed is read below, or the intent extra would be ignored.
        ARouter.getInstance().inject(this);
        // Certified users get read-only fields filled from the server instead of the editable
        // form.
        if (realNameAuthed) {
            showNetLoading();
            mPresenter.loadRealInfo();
            applyEditMode(false);
            // Undoes the visibility applyEditMode(false) just set; showCachedRealInfo shows it
            // again once data arrives.
            mAppTitleLayout.getAppRightTv().setVisibility(View.GONE);
        } else {
            applyEditMode(true);
            // Focuses the name field and raises the keyboard after 200 ms; by then the screen may
            // be finishing or its views cleared, hence both checks.
            realName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (null != realName) {
                            realName.setFocusable(true);
                            realName.requestFocus();
                            KeyboardUtils.showKeyboard(realName, MineMessageActivity.this);
                        }
                    }
                }
            }, 200);
        }
        setClick();
        // 提交 starts off (setOnClickListener made it clickable) until both fields are filled
        updateSubmitState();
        // The description request runs in both modes, independent of the real-info load.
        mPresenter.loadRealAuthDesc();
    }

    /**
     * Each listener runs the guard's onClick first and acts only when lastViewId is not -1
     * afterwards.
     */
    private void setClick() {
        mAppTitleLayout.getAppRightTv().setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(final View view) {
                super.onClick(view);
                if (lastViewId != -1) {
                    PageRouter.getInstance().openRealNameEdit();
                }
            }
        });
        submit.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(final View view) {
                super.onClick(view);

                if (lastViewId != -1) {
                    // Both values are trimmed, matching the check in updateSubmitState that keeps
                    // submit disabled while either is blank.
                    String identityName = realName.getText().toString().trim();
                    String identityCard = idNumber.getText().toString().trim();
                    setNetLoadingBackgroundColor(getResources().getColor(R.color.transparent));
                    showNetLoading();
                    mPresenter.submitRealInfo(identityName, identityCard);
                }
            }
        });
        numberCamera.setOnClickListener(new ClickGuardListener() {
            @Override
            public void onClick(final View view) {
                super.onClick(view);

                if (lastViewId != -1) {
                    // Hides the keyboard from whichever view has focus, if any, before leaving for
                    // the scanner.
                    View focusView = getCurrentFocus();
                    if (null != focusView) {
                        KeyboardUtils.hideKeyboard(focusView, MineMessageActivity.this);
                    }
                    // Navigates for a result with scanIdCard set to true; the reply is handled in
                    // onActivityResult under REQUEST_SCAN_ID_CARD.
                    NavigationHelper.navigateForResult(
                            MineMessageActivity.this, "/bank/BankCardScanPage",
                            BundleUtils.bundleOf(
                                    "scanIdCard", true
                            ),
                            REQUEST_SCAN_ID_CARD
                    );
                }
            }
        });
    }

    /**
     * Enabled and clickable are always set together, and only when clickable differs from the
     * wanted state. Example: name "abc" with id "  " trims to an empty id, so submit is disabled;
     * typing a digit into the id field enables it.
     */
    private void updateSubmitState() {
        String name = realName.getText().toString().trim();
        String number = idNumber.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(number)) {
            if (submit.isClickable()) {
                submit.setEnabled(false);
                submit.setClickable(false);
            }
        } else {
            if (!submit.isClickable()) {
                submit.setEnabled(true);
                submit.setClickable(true);
            }
        }
    }

    /**
     * Switches the title, field editability, camera and submit visibility, the right title view
     * and the text watchers between the editable form (true) and the read-only display (false).
     */
    private void applyEditMode(boolean editable) {
        if (editable) {
            mAppTitleLayout.setTitleText("实名认证");
            realName.setEnabled(true);
            idNumber.setEnabled(true);
            numberCamera.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            mAppTitleLayout.getAppRightTv().setVisibility(View.GONE);
            // Watchers are added on every call with true; this screen makes that call only once,
            // from initView.
            realName.addTextChangedListener(textWatcher);
            idNumber.addTextChangedListener(textWatcher);
        } else {
            mAppTitleLayout.setTitleText("我的信息");
            realName.setEnabled(false);
            idNumber.setEnabled(false);
            numberCamera.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            mAppTitleLayout.getAppRightTv().setVisibility(View.VISIBLE);
            // Removing them stops later setText calls in read-only mode from toggling the hidden
            // submit button.
            realName.removeTextChangedListener(textWatcher);
            idNumber.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * Fields change only if both values are non-empty; a partial record leaves the current text
     * alone.
     */
    private void fillRealNameInfo(String name, String identityCard) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(identityCard)) {
            realName.setText(name);
            idNumber.setText(identityCard);
        }
    }

    @Override
    protected MineRealNamePresenter createPresenter() {
        return new MineRealNamePresenter();
    }

    /**
     * Also ends the loading state, since both failed and rejected submissions report through here.
     */
    @Override
    public void showToastMessage(String msg) {
        ToastUtils.showGrayMessage(msg);
        showNetLoadSuccess();
    }


    /**
     * Fields are filled while the watchers are still attached; applyEditMode(false) then removes
     * them and locks the form.
     */
    @Override
    public void onRealNameCertified(UserRealInfoBean data) {
        showNetLoadSuccess();
        String name = data.getRealName();
        String identityCard = data.getIdentityCard();
        // Stored before the login-bean check below, so it is cached even when no login bean
        // exists.
        DataCachePrefs.getInstance().putString("realName", name);
        fillRealNameInfo(name, identityCard);
        applyEditMode(false);
        // Without a login bean or user, the IM nickname and the saved login JSON stay as they
        // were, but the events and navigation below still happen.
        if (AppComplication.mLoginNewBean != null && AppComplication.mLoginNewBean.getUser() != null) {
            AppComplication.mLoginNewBean.getUser().setIsRealName(1);
            AppComplication.mLoginNewBean.getUser().setRealName(name);


            AppComplication.mLoginNewBean.getUser().setBankCardRealName(name);
            DataCachePrefs.getInstance().putString("mobile",
                    AppComplication.mLoginNewBean.getUser().getMobile());
            ImManager.getInstance().updateNickName(NameFormatUtils.formatNameWithTitle(name));

            //更新保存到缓存信息
            DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1",
                    new Gson().toJson(AppComplication.mLoginNewBean));
        }

        EventBus.getDefault().post(EventMessageBeen.getInstance(new MessageBeen(), "UPDATECOIN"));
        EventBus.getDefault().post(new InsertCraftEvent());
        TakeOrderEvent.post();
        ToastUtils.showGrayMessage("恭喜您，已完成实名认证");
        ServiceRegistry.activityBridge.navigate(this,
                BundleUtils.bundleOf(
                        "needIntentList", true,
                        "type", 1008
                ),
                null
        );
    }

    /**
     * Called by loadRealInfo with server data and by loadCachedRealInfo with cached data.
     */
    @Override
    public void showCachedRealInfo(UserRealInfoBean bean) {
        showNetLoadSuccess();
        mAppTitleLayout.getAppRightTv().setVisibility(View.VISIBLE);
        fillRealNameInfo(bean.getRealName(), bean.getIdentityCard());
    }

    /**
     * Ignores cancelled results, other request codes, a missing intent and a missing cardInfo
     * parcel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (REQUEST_SCAN_ID_CARD == requestCode) {
                if (data == null) {
                    return;
                }
                IdCardBean cardBean = data.getParcelableExtra("cardInfo");
                if (null == cardBean) {
                    return;
                }
                // The scanned number always replaces the id field, while the scanned name is used
                // only when the name field is blank, so a typed name is kept.
                idNumber.setText(cardBean.getCardNumber());
                if (idNumber.isFocusable()) {
                    idNumber.setSelection(idNumber.length());
                }
                String name = realName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    realName.setText(cardBean.getName());
                    if (realName.isFocusable()) {
                        realName.setSelection(realName.length());
                    }
                }
                // Re-checks the submit button now that both fields may have changed.
                updateSubmitState();

            }
        }
    }

    /**
     * A retry reloads only the real info; the description is not requested again.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        mPresenter.loadRealInfo();
    }

    @Override
    public void showLoadError(String msg) {
        showNetLoadEmpty(msg, R.mipmap.net_error);
    }

    @Override
    public void showRealAuthDesc(String desc) {
        declareShieldCotent.setText(desc);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
