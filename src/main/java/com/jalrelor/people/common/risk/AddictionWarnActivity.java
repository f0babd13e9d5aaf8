/*
 * Shows a risk warning as a dialog hosted in this activity. onCreate reads an AddictionEntry and a
 * dialog type from the launching intent, asks DialogFactory for a dialog matching the entry's
 * addiction type, binds the entry and shows it, and finishes at once when no dialog matches.
 * Button clicks come back through onClick, which reads an ActionInfo tag from the clicked view and
 * either finishes or passes the action to handleAction. A later intent can raise a shown warning
 * to a higher level in place. The activity registers with the default EventBus on create and
 * unregisters on destroy, dismissing any dialog still showing.
 */
package com.jalrelor.people.common.risk;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.base.util.log.LogUtil;

import com.jalrelor.common.base.BaseActivity;
import com.jalrelor.people.R;
import com.jalrelor.people.common.risk.bean.ActionInfo;
import com.jalrelor.people.common.risk.util.OrientationFixer;

import org.greenrobot.eventbus.EventBus;

public class AddictionWarnActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AddictionWarnActivity.class.getSimpleName();

    /**
     * Created in onCreate and bound to entry; it stays null only when DialogFactory returned none,
     * and in that case the activity finishes before any click can arrive.
     */
    AddictionDialog dialogView;
    AddictionEntry entry;
    private String dialogType = AddictionType.NONE.getName();

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {

    }



    /**
     * title and url only reach the log; the decision rests on action alone, so any action other
     * than these two leaves the page open.
     */
    private void handleAction(@NonNull String action, String title, String url) {
        LogUtil.debug(TAG, "processBtnAction==action==" + action + "==title==" + title + "==url==" + url);
        // 只有关闭和客服操作会结束当前页面，其余操作在此不做处理
        switch (action) {
            case "close":
                finish();
                break;
            case "service":
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so the orientation workaround is in place before the base
        // class sets up the activity, and only on API 26 when OrientationFixer reports the
        // activity as translucent or floating.
        if (Build.VERSION.SDK_INT == 26 && OrientationFixer.isTranslucentOrFloating(this)) {
            boolean result = OrientationFixer.fixOrientation(this);
            LogUtil.debug(TAG, "onCreate fixOrientation when Oreo, result = " + result);
        }
        LogUtil.debug(TAG, "onCreate==entry==" + entry);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Both extras come from the launching intent; the entry must be present, since its
        // addiction field is read on the next line.
        entry = (AddictionEntry) getIntent().getSerializableExtra("entry");
        dialogType = getIntent().getStringExtra("DIALOG_TYPE");
        dialogView = DialogFactory.create(this, entry.addiction);
        if (dialogView == null) {
            finish();
            return;
        }
        dialogView.bindEntry(entry);
        dialogView.setOnClickListener(this);
        dialogView.showDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Guarded because dialogView stays null when the factory found no dialog, and a dialog
        // already dismissed needs no second dismiss.
        if (dialogView != null && dialogView.isDialogShowing()) {
            dialogView.dismissDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first because the entry extra below is read through getIntent().
        setIntent(intent);
        // Only warnings are refreshed in place, and only for a strictly higher level. entry is
        // replaced on each refresh, so each new intent is compared against the level shown.
        if (entry.addiction == AddictionType.ADDICTION_WARN) {
            //新的提醒等级更高时，刷新当前弹窗内容
            AddictionEntry warnEntry = (AddictionEntry) getIntent().getSerializableExtra("entry");
            // Example: with level 2 shown, a new level 3 rebinds and redraws the dialog and
            // becomes the current entry, while a new level 2 or 1 is ignored.
            if (warnEntry.level > entry.level) {
                dialogView.bindEntry(warnEntry);
                dialogView.refreshDialog();
                entry = warnEntry;
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation and a fade-out for the closing page, applied on every path that ends
        // the activity, including handleAction and onClick.
        overridePendingTransition(0, R.anim.dialog_alpha_out);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top:
            case R.id.bottom:
                // Each clickable view carries an ActionInfo as its tag. For these two buttons a
                // goUrl action, which handleAction ignores, also closes the page.
                ActionInfo info = (ActionInfo) v.getTag();
                handleAction(info.action, info.title, info.url);
                if (info.action.equals("goUrl")) {
                    finish();
                }
                break;
            case R.id.left:
            case R.id.right:
                info = (ActionInfo) v.getTag();
                handleAction(info.action, info.title, info.url);
                break;

            case R.id.dialog_agreement_top:
                info = (ActionInfo) v.getTag();
                LogUtil.info(TAG, "onClick==dialog_agreement_top" + info);
                handleAction(info.action, info.title, info.url);
                break;
            case R.id.dialog_agreement_read:
                info = (ActionInfo) v.getTag();
                LogUtil.info(TAG, "onClick==dialog_agreement_read" + info);
                handleAction(info.action, info.title, info.url);
                break;
            // This button has no tag to read and always closes the page.
            case R.id.dialog_agreement_bottom:
                LogUtil.info(TAG, "onClick==dialog_agreement_bottom");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Mirrors the check in onCreate: in that case orientation requests are dropped and only
        // logged.
        if (Build.VERSION.SDK_INT == 26 && OrientationFixer.isTranslucentOrFloating(this)) {
            LogUtil.print("avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
