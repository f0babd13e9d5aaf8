/*
 * Edits one machine demand and hands it back to the caller through setResult. The demand holds a
 * machine type and model, a count, and one of three pricing modes: timed, fixed price or
 * negotiable. parseIntent reads the incoming demand, the list of all demands, optional
 * authentication JSON, a read-only flag and coordinates; initData then fills the form from those
 * fields. Changing the type, unit or mode calls requestPrice in preview mode (updateDemand), while
 * submitting calls it in submit mode (submitDemand). The presenter answers through the DemandView
 * callbacks, which either show a price warning dialog or finish with the demand, its add position
 * and a merge position. Before submitting, findSameDemand looks for a matching demand in the list
 * and, if one is found, may offer to merge them.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.MachineAuthenticationBean;
import com.jalrelor.people.publishpage.machine.bean.MachineListModelTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.DemandPublishPresenter;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.jalrelor.toolslib.view.ScrollViewFitsWindows;
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog;

import app.login.LoginRequiredClickListener;

import app.publish.view.DemandView;

import app.util.EditableUtils;
import app.util.KeyboardUtils;
import app.util.Logger;

import display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.component.TopPromptView;

/**
 * Routed by ARouter path; implements DemandView so the presenter reports load, preview and submit
 * results back through the on... callbacks.
 */
@Route(path = "/publish/EditMachineActivity")
public class EditMachineActivity extends BaseStateBarActivity<DemandPublishPresenter> implements DemandView {
    private static final String TAG = "EditMachineActivity";
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_species_value)
    TextView tvSpecies;//种类
    @BindView(R.id.ev_count_value)
    AppCompatEditText evCount;//数量
    /**
     * Demand being edited, read from the "add_project" extra; buildDemand updates this object in
     * place when it is not null.
     */
    private DemandBean demand;
    /**
     * All demands from the "project_all" extra, used only to look for duplicates; when null,
     * findSameDemand returns -1 and no merge is offered.
     */
    private List<DemandBean> demandList;
    /**
     * Index of the edited demand in the caller's list, -1 when absent; every finishWithResult call
     * passes it back, and it lets a duplicate match on the demand itself be ignored.
     */
    private int addPosition = -1;
    /**
     * When true and there is no authentication data, setReadOnly locks the type and count fields
     * before filling them.
     */
    private boolean isAgain = false;
    /**
     * Parsed from the "one_to_one_details" JSON extra; when set, it takes priority in initData and
     * locks type and count.
     */
    private MachineAuthenticationBean authBean;
    @BindView(R.id.ll_project_time_unit)
    View llProjectTimeUnit;
    @BindView(R.id.ev_project_time_value)
    AppCompatEditText evProjectTime;//类型工期
    @BindView(R.id.ev_cost_value)
    AppCompatEditText evCost;//类型成本
    @BindView(R.id.tv_project_time_unit)
    TextView tvProjectTimeUnit;
    @BindView(R.id.tv_cost_unit)
    TextView tvCostUnit;
    @BindView(R.id.tv_working_hours_way)
    Button tvWorkingHoursWay;
    @BindView(R.id.tv_price_way)
    Button tvPriceWay;
    @BindView(R.id.tv_face_to_face_way)
    Button tvFaceToFaceWay;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_project_time)
    View rlProjectTime;

    /**
     * Loaded lazily the first time the type dialog is opened; it stays null until
     * onMachineTypesLoaded receives data.
     */
    private List<MachineTypeBean> machineTypes;
    /**
     * Dialog indexes [type index, model index], reused to preselect the dialog; rebuilt by
     * findMachineTypePosition only while null.
     */
    private List<Integer> machineTypeSelection;
    private List<Integer> unitSelection;
    /**
     * Time units from onUnitsLoaded; while null, showTimeUnitDialog requests them instead of
     * opening the dialog.
     */
    private List<SelectUnitBean> timeUnits;
    private MachineTypeBean selectedMachineType;
    private MachineListModelTypeBean selectedModelType;
    private SelectUnitBean selectedTimeUnit; //用于显示单位和接口提交

    /**
     * Decides which input rows are shown, how buildDemand fills the bean, which fields are
     * required on submit and the price way code that requestPrice sends.
     */
    private int priceType = 1;//1.计时 2：计价 3：面议
    /**
     * Coordinates as strings, resolved in parseIntent; while either is empty, requestPrice never
     * reaches the presenter.
     */
    private String lon;
    private String lat;
    @BindView(R.id.scrollViewFitsWindows)
    ScrollViewFitsWindows mScrollViewFitsWindows;
    @BindView(R.id.topPromptView)
    TopPromptView mTopPromptView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_machine;
    }

    @Override
    protected DemandPublishPresenter createPresenter() {
        return new DemandPublishPresenter();
    }

    /**
     * One listener shared by all the clickable views registered in setClick; the switch reads
     * lastViewId from the base listener only after super.onClick has run.
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            switch (lastViewId) {
                case R.id.tv_submit://提交订单
                    // checkNotEmpty shows a toast and returns true on a missing value, so each
                    // return stops the submit at the first missing field in this order.
                    if (checkNotEmpty(selectedMachineType, "机械类型不能为空")) return;
                    if (checkNotEmpty(selectedModelType, "规格不能为空")) return;

                    String count = evCount.getText().toString().trim();
                    if (checkNotEmpty(count, "数量不能为空")) return;
                    String cost;
                    String projectTime;
                    // Timed and fixed modes need a cost, and timed also needs a project time and
                    // passes the selected unit; negotiable passes nulls so buildDemand clears
                    // those fields. In timed mode buildDemand reads the unit's value and mark, so
                    // a unit must already be selected.
                    if (priceType == 2 || priceType == 1) {
                        cost = evCost.getText().toString().trim();
                        if (checkNotEmpty(cost, "费用不能为空")) return;
                        if (priceType == 1) {
                            projectTime = evProjectTime.getText().toString().trim();
                            if (checkNotEmpty(projectTime, "工期不能为空")) return;
                            demand = buildDemand(demand, selectedMachineType, selectedModelType, count, projectTime, cost, selectedTimeUnit);
                        } else {
                            demand = buildDemand(demand, selectedMachineType, selectedModelType, count, null, cost, null);
                        }
                    } else {//面议
                        demand = buildDemand(demand, selectedMachineType, selectedModelType, count, null, null, null);
                    }
                    // The returned index points into demandList; a match at addPosition is the
                    // demand being edited itself, so it is saved directly rather than offered as a
                    // merge.
                    int pos = findSameDemand(demandList, demand);//其他页面存在相同的需求
                    if (pos != -1) {
                        if (pos == addPosition) {
                            // Negotiable demands carry no price to check, so they are returned at
                            // once with merge position -1.
                            if (priceType == 3) {//面议直接退出就行啦
                                finishWithResult(demand, addPosition, -1);
                            } else {
                                // Outstanding presenter requests are cancelled before the submit
                                // request; the submit result arrives in onDemandSubmitted with
                                // merge position -1.
                                mPresenter.cancelRequests();
                                requestPrice(true, -1, demand);
                            }
                            return;
                        }
                        // A different entry matches, so the user chooses between editing further
                        // and merging into that entry.
                        showMergeDialog(pos, demandList, demand);
                    } else {
                        if (priceType == 3) {//面议直接退出就行啦
                            finishWithResult(demand, addPosition, -1);
                        } else {
                            mPresenter.cancelRequests();
                            requestPrice(true, -1, demand);
                        }
                    }
                    break;
                case R.id.ll_project_time_unit://工期单位
                    KeyboardUtils.hideKeyboard(view, mContext);
                    showTimeUnitDialog();
                    break;
                case R.id.tv_species_value://机械类型
                    KeyboardUtils.hideKeyboard(view, mContext);
                    showMachineTypeDialog();
                    break;
                // Each mode button switches the mode, moves focus into the relevant input, and
                // then asks for a fresh price preview with no demand attached.
                case R.id.tv_working_hours_way:
                    switchPriceWay(1, true);
                    requestPrice(false, -1, null);
                    break;
                case R.id.tv_price_way:
                    switchPriceWay(2, true);
                    requestPrice(false, -1, null);
                    break;
                case R.id.tv_face_to_face_way:
                    switchPriceWay(3, true);
                    requestPrice(false, -1, null);
                    break;
            }
        }
    }.addIgnoreFastViewId(R.id.tv_working_hours_way).addIgnoreFastViewId(R.id.tv_price_way);

    /**
     * Handler for the "modify price" button of the price warning: it puts the cursor at the end of
     * the cost field, focuses it and opens the keyboard.
     */
    private void focusCostInput(CommonDialog dialog) {
        evCost.setSelection(evCost.getText().toString().length());
        evCost.requestFocus();
        KeyboardUtils.showKeyboard(evCost, EditMachineActivity.this);
    }

    /**
     * Handler for the "continue" button: it goes through the same path as a finished save with
     * requireResult true, so the activity returns the demand with the given merge position.
     */
    private void onWarningConfirmed(int position, DemandBean demandBean, CommonDialog dialog) {
        onDemandSaveFailed(null, true, position, demandBean);
    }

    /**
     * The right button always returns to cost editing. The left button is shown only when leftText
     * is non-empty; onDemandUpdated passes "" so preview warnings offer only the edit option.
     * Outside touches do not dismiss the dialog, but the back key does.
     */
    private void showPriceWarning(String title, String content, String leftText, String rightText, int position, DemandBean demandBean) {
        new CommonDialog.CommonDialogBuilder()
                .setTitle(title)
                .setContent(content)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setTitleVisible(true)
                .setLeftVisible(!TextUtils.isEmpty(leftText))
                .setRightVisible(true)
                .setBackKeyBlocked(false)
                .setCancelableOnTouchOutside(false)
                .setRightListener(dialog -> {
                    focusCostInput(dialog);
                })
                .setLeftListener(dialog -> onWarningConfirmed(position, demandBean, dialog))
                .createForActivity(this)
                .showWithTag("order_pricing");
    }

    /**
     * Stores the mode and switches row visibility: fixed shows only the money row, timed shows
     * money and project time, negotiable hides the money row. The chosen button gets the filled
     * style and the other two the outlined style, and the submit state is then rechecked.
     */
    private void switchPriceWay(int priceWay, boolean showKeyboard) {
        priceType = priceWay;
        if (priceWay == 2) {
            rlMoney.setVisibility(View.VISIBLE);
            rlProjectTime.setVisibility(View.GONE);

            tvCostUnit.setText("元");
            tvPriceWay.setBackgroundResource(R.drawable.corners_0a7efc_solid44);
            tvPriceWay.setTextColor(super.getResources().getColor(R.color.color_ffffff));

            tvWorkingHoursWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvWorkingHoursWay.setTextColor(super.getResources().getColor(R.color.color_333333));

            tvFaceToFaceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvFaceToFaceWay.setTextColor(super.getResources().getColor(R.color.color_333333));
            // fillDemand passes false so that restoring a saved demand does not move focus; button
            // clicks pass true.
            if (showKeyboard) {
                evCost.requestFocus();
                evCost.setSelection(evCost.getText().toString().length());
            }
        } else if (priceWay == 1) {
            rlMoney.setVisibility(View.VISIBLE);
            rlProjectTime.setVisibility(View.VISIBLE);

            // Until a unit is chosen, the cost label defaults to per hour; afterwards it shows
            // "元/" followed by the unit's value.
            if (selectedTimeUnit == null) {
                tvCostUnit.setText("元/小时");
            } else {
                tvCostUnit.setText(String.format("元/%s", selectedTimeUnit.getValue()));
            }
            tvWorkingHoursWay.setBackgroundResource(R.drawable.corners_0a7efc_solid44);
            tvWorkingHoursWay.setTextColor(super.getResources().getColor(R.color.color_ffffff));

            tvPriceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvPriceWay.setTextColor(super.getResources().getColor(R.color.color_333333));

            tvFaceToFaceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvFaceToFaceWay.setTextColor(super.getResources().getColor(R.color.color_333333));
            if (showKeyboard) {
                evProjectTime.requestFocus();
                evProjectTime.setSelection(evProjectTime.getText().toString().length());
            }
        } else {
            rlMoney.setVisibility(View.GONE);

            tvFaceToFaceWay.setBackgroundResource(R.drawable.corners_0a7efc_solid44);
            tvFaceToFaceWay.setTextColor(super.getResources().getColor(R.color.color_ffffff));

            tvPriceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvPriceWay.setTextColor(super.getResources().getColor(R.color.color_333333));

            tvWorkingHoursWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvWorkingHoursWay.setTextColor(super.getResources().getColor(R.color.color_333333));
        }
        updateSubmitState();
    }

    /**
     * Preview mode (isSubmit false) hides the top prompt, resets the scroll view's extra height to
     * 48dp and never sends the typed cost. Submit mode shows a loading overlay and sends the cost
     * together with the demand's project time.
     */
    private void requestPrice(boolean isSubmit, int position, DemandBean demandBean) {
        if (!isSubmit) {
            mTopPromptView.setVisibility(View.GONE);
            mScrollViewFitsWindows.setOtherHeight(DensityUtils.dp2px(this, 48.0F));
        }

        // Without coordinates the server is skipped: a preview simply returns, while a submit is
        // treated as a finished save, so the activity still returns the demand.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            if (isSubmit) {
                onDemandSaveFailed(null, true, position, demandBean);
            }
            return;
        }

        // An empty cost is sent as null, and a preview always sends null whatever was typed.
        String money = evCost.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            money = null;
        }
        if (!isSubmit) {
            money = null;
        }
        String typeId = null;
        String modelId = null;
        // Type and model ids are sent only when both are selected; otherwise both stay null.
        if (selectedMachineType != null && selectedModelType != null) {
            typeId = String.valueOf(selectedMachineType.getId());
            modelId = String.valueOf(selectedModelType.getId());
        }

        if (isSubmit) {
            setNetLoadingBackgroundColor(0);
            showNetLoading();
        }

        // Fixed mode always sends "4". Otherwise the default "1" becomes "2" for a unit mark of
        // DAY and "3" for MONTH. For example, timed with a MONTH unit sends "3", and fixed with
        // any unit sends "4". Negotiable mode also follows the unit mapping.
        String priceWay = "1";
        if (priceType == 2) {
            priceWay = "4";
        } else if (selectedTimeUnit != null) {
            if (TextUtils.equals(selectedTimeUnit.getMark(), "DAY")) {
                priceWay = "2";
            } else if (TextUtils.equals(selectedTimeUnit.getMark(), "MONTH")) {
                priceWay = "3";
            }
        }
        if (isSubmit) {
            // Submit mode reads demandBean.getProjectTime(), so demandBean must not be null here;
            // position is the merge index, which is echoed back in the callback.
            mPresenter.submitDemand(lat, lon, money, demandBean.getProjectTime(), priceWay, typeId, modelId, true, position, demandBean);
        } else {
            mPresenter.updateDemand(lat, lon, money, priceWay, typeId, modelId, false, position, demandBean);
        }
    }

    /**
     * Fixed needs a type label, a count above 0 and a positive cost. Timed also needs a project
     * time above 0 and a non-empty unit label. Negotiable is always enabled. The && checks keep
     * Integer.valueOf from running on empty text, but it still throws on text that is not an int,
     * such as "99999999999".
     */
    private void updateSubmitState() {
        String type = tvSpecies.getText().toString().trim();
        String count = evCount.getText().toString().trim();
        String cost;
        String projectTime;
        String projectTimeUnit;
        if (priceType == 2) {
            cost = evCost.getText().toString().trim();
            tvSubmit.setEnabled(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(count) &&
                    Integer.valueOf(count) > 0 && !TextUtils.isEmpty(cost) && isPositiveFloat(cost));
        } else if (priceType == 1) {
            cost = evCost.getText().toString().trim();
            projectTimeUnit = tvProjectTimeUnit.getText().toString().trim();
            projectTime = evProjectTime.getText().toString().trim();
            tvSubmit.setEnabled(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(projectTime) &&
                    Integer.valueOf(projectTime) > 0 && !TextUtils.isEmpty(count) &&
                    Integer.valueOf(count) > 0 && !TextUtils.isEmpty(cost) &&
                    isPositiveFloat(cost) && !TextUtils.isEmpty(projectTimeUnit));
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * "12.5" gives true, while "0", "-3" and "abc" give false; the parse error is caught, so bad
     * text only disables submit.
     */
    private static boolean isPositiveFloat(String value) {
        try {
            return Float.parseFloat(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * selections[0] indexes machineTypes and selections[1] indexes that type's model list. Both
     * are kept for the next dialog, the label becomes "type：model", and a new preview runs after
     * pending requests are cancelled.
     */
    private void onMachineTypePicked(List options, List selections) {
        machineTypeSelection = selections;
        selectedMachineType = machineTypes.get((Integer) selections.get(0));
        selectedModelType = selectedMachineType.getModelTypeList().get((Integer) selections.get(1));
        tvSpecies.setText(String.format("%s：%s", selectedMachineType.getName(), selectedModelType.getName()));
        updateSubmitState();

        mPresenter.cancelRequests();
        requestPrice(false, -1, null);
    }

    /**
     * On the first call the types are not loaded yet, so it requests them and returns;
     * onMachineTypesLoaded calls back here once data arrives, and a failed load shows only a
     * toast.
     */
    private void showMachineTypeDialog() {
        Logger.info(TAG, "showMachineTypeDialog==");
        if (machineTypes == null) {
            mPresenter.cancelRequests();
            mPresenter.loadMachineTypes();
            return;
        }
        // The previous dialog selection wins; only when none exists is it rebuilt from the current
        // type and model, for example from a restored demand.
        machineTypeSelection = findMachineTypePosition(machineTypes, machineTypeSelection, selectedMachineType, selectedModelType);
        new LevelSelectDialog.Builder()
                .setTitle("机械")
                .setColumnCount(2)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(machineTypeSelection)
                .setDatas(machineTypes)
                .setSingleListener((level1Datas, levelNextDatas) -> onMachineTypePicked(level1Datas, levelNextDatas))
                .build(this).show();
    }

    /**
     * Order matters: listeners first, then parseIntent fills the fields that initData depends on.
     */
    @Override
    protected void initView() {
        Logger.info(TAG, "initView==");
        setClick();
        parseIntent();
        initData();
    }

    /**
     * Authentication data takes priority over the read-only flag, which takes priority over a
     * plain edit.
     */
    private void initData() {
        if (authBean != null) {
            fillFromAuth();
        } else {
            if (isAgain) {
                setReadOnly();
            } else {
                fillDemand();
            }
        }
    }

    /**
     * Type and count are greyed out and made non-editable, with the key listener removed so no
     * input reaches the count. An existing demand is refilled as usual. Otherwise the form is
     * seeded from the authentication data: count 1, cost from its man-hour cost, and minimal type
     * and model beans holding only ids and names. Then status loading and a preview start.
     */
    private void fillFromAuth() {
        int color = ResourcesCompat.getColor(getResources(), R.color.color_999999, null);
        tvSpecies.setClickable(false);
        tvSpecies.setTextColor(color);

        evCount.setFocusable(false);
        evCount.setKeyListener(null);
        evCount.setFocusableInTouchMode(false);
        evCount.setClickable(false);
        evCount.setTextColor(color);
        if (demand != null) {
            fillDemand();
        } else {
            tvSpecies.setText(String.format("%s：%s", authBean.getTypeName(), authBean.getModelTypeName()));//种类规格
            evCount.setText("1");//数量
            evCost.setText(authBean.getManHourCost());//工期单价
            selectedMachineType = new MachineTypeBean();
            selectedMachineType.setId(authBean.getTypeId());
            selectedMachineType.setTypeName(authBean.getTypeName());
            selectedMachineType.setName(authBean.getTypeName());
            selectedModelType = new MachineListModelTypeBean(authBean.getModel(), authBean.getModelTypeName());
            showNetLoading();
            mPresenter.showDemandStatus(1);
            requestPrice(false, -1, null);
        }
    }

    /**
     * Rebuilds the selected type and model beans from the stored ids so that a later submit can
     * reuse them without opening the dialog. Timed and negotiable demands get their project time,
     * unit and cost restored. Fixed demands get their fixed price restored and trigger a status
     * load. Every path ends with a preview request.
     */
    private void fillDemand() {
        if (demand != null) {
            //基本属性
            tvSpecies.setText(String.format("%s：%s", demand.getSpecies(), demand.getSpecifications()));
            evCount.setText(demand.getCount());
            evCount.setSelection(evCount.getText().length());
            selectedModelType = new MachineListModelTypeBean(demand.getSpecificationsId(), demand.getSpecifications());
            selectedMachineType = new MachineTypeBean();
            selectedMachineType.setId(demand.getSpeciesId());
            selectedMachineType.setTypeName(demand.getSpecies());
            selectedMachineType.setName(demand.getSpecies());
            switchPriceWay(demand.getPriceType(), false);
            // This branch covers negotiable demands too, restoring their time and cost fields even
            // though buildDemand left them empty.
            if (demand.getPriceType() != 2) {
                evProjectTime.setText((demand.getProjectTime()));//类型工期
                tvProjectTimeUnit.setText(demand.getProjectTimeUnit());
                tvCostUnit.setText(String.format("元/%s", demand.getProjectTimeUnit()));
                selectedTimeUnit = new SelectUnitBean(demand.getProjectTimeUnit());
                selectedTimeUnit.setMark(demand.getProjectTimeUnitMark());
                evCost.setText(demand.getCost());
            } else {
                evCost.setText(demand.getFixedPrice());
                tvCostUnit.setText("元");
                showNetLoading();
                mPresenter.showDemandStatus(1);
            }
            updateSubmitState();
        } else {
            showNetLoading();
            mPresenter.showDemandStatus(1);
        }
        requestPrice(false, -1, null);
    }

    /**
     * Results are handled only for submit calls. Codes 10000002 and 10000003 show a warning that
     * still allows submitting. Codes 10000000 and 10000001 finish with the demand, where
     * result.data only matters if requireResult were false. Any other code shows the message as a
     * toast and keeps the screen open.
     */
    @Override
    public void onDemandSubmitted(BaseResp<String> result, boolean requireResult, int position, DemandBean demandBean) {
        if (requireResult) {
            showNetLoadSuccess();
            if (result.code == 10000002) {
                showPriceWarning("老板您太大方了", result.msg, "继续提交",
                        "修改单价", position, demandBean);
            } else if (result.code == 10000003) {
                showPriceWarning("有无人接单风险", result.msg, "继续提交",
                        "修改单价", position, demandBean);
            } else if (result.code == 10000000) {
                onDemandSaveFailed(result.data, true, position, demandBean);
            } else if (result.code == 10000001) {
                onDemandSaveFailed(result.data, true, position, demandBean);
            } else {

                ToastUtils.showGrayMessage(result.msg);
            }
        }
    }

    @Override
    public void onDemandUpdated(BaseResp<String> result, boolean requireResult, int position, DemandBean demandBean) {
        // The loading overlay is dismissed in every case. For preview results, codes 10000010 and
        // 10000009 show a warning that offers only the edit button; all other results show the
        // message as a toast.
        showNetLoadSuccess();
        if (requireResult) {
            if (result.code == 10000010) {
                showPriceWarning("老板您太大方了", result.msg, "", "修改单价",
                        position, demandBean);
            } else if (result.code == 10000009) {
                showPriceWarning("有无人接单风险", result.msg, "", "修改单价",
                        position, demandBean);
            } else {
                ToastUtils.showGrayMessage(result.msg);
            }
        } else {
            ToastUtils.showGrayMessage(result.msg);
        }
    }

    @Override
    public void onCountFailed(String msg, int type) {
        // Type 1 shows a full-page error whose retry runs onRetryData; any other type shows a
        // toast and clears the loading state.
        if (type == 1) {
            showNetLoadEmpty(msg, R.mipmap.net_error);
        } else {
            ToastUtils.showGrayMessage(msg);
            showNetLoadSuccess();
        }
    }

    @Override
    public void onDemandError(String msg) {
        ToastUtils.showGrayMessage(msg);
    }

    @Override
    public void onDemandFailed(String msg, boolean requireResult, int position, DemandBean demandBean) {
        onDemandSaveFailed(msg, requireResult, position, demandBean);
    }

    /**
     * Submit-mode results finish the activity with the demand, addPosition and merge position.
     * Preview-mode results instead show the message as HTML in the top prompt.
     */
    @Override
    public void onDemandSaveFailed(String msg, boolean requireResult, int position, DemandBean demandBean) {
        if (requireResult) {
            showNetLoadSuccess();
            finishWithResult(demandBean, addPosition, position);
        } else {
            showTopPrompt(msg);
        }
    }

    /**
     * Null data shows an error page for type 1 or a toast otherwise. Type 1 selects the first unit
     * (index 0) and updates both labels, but leaves the cost label as plain "元" when a fixed-price
     * demand is being edited. Any other type opens the unit dialog.
     */
    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> result, int type) {
        timeUnits = result.data;
        if (timeUnits == null) {
            if (type == 1) {
                showNetLoadEmpty("获取时间单位失败", R.mipmap.empty_seven);
            } else {
                ToastUtils.showGrayMessage("获取时间单位失败");
            }
            return;
        }
        if (type == 1) {
            unitSelection = new ArrayList<>();
            unitSelection.add(0);
            selectedTimeUnit = timeUnits.get(0);
            tvProjectTimeUnit.setText(selectedTimeUnit.getSelectName());
            if (demand == null || demand.getPriceType() != 2) {
                tvCostUnit.setText(String.format("元/%s", selectedTimeUnit.getSelectName()));
            }
            updateSubmitState();
        } else {
            showTimeUnitDialog();
        }
        showNetLoadSuccess();
    }

    /**
     * Null data stops with a toast; otherwise the dialog that triggered the load is opened now.
     */
    @Override
    public void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> result) {
        machineTypes = result.data;
        if (machineTypes == null) {
            ToastUtils.showGrayMessage("获取机械类型数据失败");
            return;
        }
        showMachineTypeDialog();
    }

    /**
     * The single column means only selections[0] is used; the unit and cost labels are updated,
     * the submit state is rechecked and a preview is requested.
     */
    private void onTimeUnitPicked(List options, List selections) {
        unitSelection = selections;
        selectedTimeUnit = timeUnits.get((Integer) selections.get(0));
        tvProjectTimeUnit.setText(selectedTimeUnit.getSelectName());
        tvCostUnit.setText(String.format("元/%s", selectedTimeUnit.getSelectName()));
        updateSubmitState();

        requestPrice(false, -1, null);
    }

    /**
     * When no units are loaded, pending requests are cancelled and showDemandStatus(2) is called
     * instead of opening the dialog; onUnitsLoaded with a type other than 1 opens the dialog
     * afterwards.
     */
    private void showTimeUnitDialog() {
        Logger.info(TAG, "showProjectTimeUnitDialog==");
        if (timeUnits == null) {
            mPresenter.cancelRequests();
            mPresenter.showDemandStatus(2);
            return;
        }
        unitSelection = findUnitPosition(timeUnits, unitSelection, selectedTimeUnit);
        new LevelSelectDialog.Builder()
                .setTitle("工期")
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(timeUnits)
                .setSelectedIndexes(unitSelection)
                .setSingleListener((level1Datas, levelNextDatas) -> onTimeUnitPicked(level1Datas, levelNextDatas))
                .build(this).show();
    }

    /**
     * Raises the scroll view's extra height to 90dp to make room for the prompt; requestPrice
     * lowers it back to 48dp when the prompt is hidden.
     */
    private void showTopPrompt(String message) {
        if (null == mTopPromptView) {
            return;
        }
        mScrollViewFitsWindows.setOtherHeight(DensityUtils.dp2px(this, 90.0F));
        // API N and later use the flag overload of Html.fromHtml; older versions only have the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTopPromptView.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            mTopPromptView.setText(Html.fromHtml(message));
        }
    }

    private void setClick() {
        Logger.info(TAG, "setClick==");
        tvSubmit.setOnClickListener(clickListener);
        llProjectTimeUnit.setOnClickListener(clickListener);
        tvSpecies.setOnClickListener(clickListener);
        tvWorkingHoursWay.setOnClickListener(clickListener);
        tvPriceWay.setOnClickListener(clickListener);
        tvFaceToFaceWay.setOnClickListener(clickListener);
        // One watcher serves count, project time and cost: after each edit the text goes through
        // EditableUtils.removeLeadingZeros and the submit state is recomputed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EditableUtils.removeLeadingZeros(s);
                updateSubmitState();
            }
        };
        evCount.addTextChangedListener(watcher);
        evProjectTime.addTextChangedListener(watcher);
        evCost.addTextChangedListener(watcher);
    }

    /**
     * Retry from the error page shows loading again and repeats the type 1 status load.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        showNetLoading();
        mPresenter.showDemandStatus(1);
    }

    /**
     * Returns an existing selection unchanged, or null when the type or model is missing.
     * Otherwise it finds the type by numeric id and then its model by string id. For example, type
     * at index 3 and model at index 1 give [3, 1]. An unknown type gives an empty list, and an
     * unknown model gives just [typeIndex].
     */
    private List<Integer> findMachineTypePosition(List<MachineTypeBean> options, List<Integer> selections, MachineTypeBean type, MachineListModelTypeBean typeModel) {
        if (selections != null) {
            return selections;
        }
        if (type == null) {
            return null;
        }
        if (typeModel == null) {
            return null;
        }
        List<Integer> outSelections = new ArrayList<>();
        int position = 0;
        List<MachineListModelTypeBean> modelTypeList = null;
        while (position < options.size()) {
            MachineTypeBean machineTypeBean = options.get(position);
            if (machineTypeBean.getId() == type.getId()) {
                outSelections.add(position);
                modelTypeList = machineTypeBean.getModelTypeList();
                break;
            }
            position++;
        }
        position = 0;
        if (!outSelections.isEmpty()) {
            while (position < modelTypeList.size()) {
                MachineListModelTypeBean typeModelBean = modelTypeList.get(position);
                if (TextUtils.equals(typeModelBean.getId(), typeModel.getId())) {
                    outSelections.add(position);
                    break;
                }
                position++;
            }
        }
        return outSelections;
    }

    /**
     * Returns an existing selection unchanged, or null with no unit. Otherwise it matches units by
     * mark and returns [index], or an empty list when no mark matches.
     */
    private List<Integer> findUnitPosition(List<SelectUnitBean> selectUnitBeans, List<Integer> selections, SelectUnitBean unitBean) {
        if (selections != null) {
            return selections;
        }
        List<Integer> outSelections = null;
        if (unitBean != null) {
            outSelections = new ArrayList<>();
        } else {
            return null;
        }
        int position = 0;
        while (position < selectUnitBeans.size()) {
            SelectUnitBean bean = selectUnitBeans.get(position);
            if (TextUtils.equals(bean.getMark(), unitBean.getMark())) {
                outSelections.add(position);
                break;
            }
            position++;
        }
        return outSelections;
    }

    /**
     * Returns the first index whose price type matches and whose species and specification are
     * equal. Timed demands must also share the unit name, fixed demands the fixed price, and
     * negotiable demands need nothing more. For example, timed per-hour and timed per-day entries
     * of the same model do not match. The result is -1 when nothing matches or the list is null.
     */
    private int findSameDemand(List<DemandBean> compareBeans, DemandBean project) {
        Logger.info(TAG, "compareDemandBean==");
        if (compareBeans == null) {
            return -1;
        }
        DemandBean bean;
        for (int i = 0; i < compareBeans.size(); i++) {
            bean = compareBeans.get(i);
            if (bean.getPriceType() == project.getPriceType()) {
                if (bean.getPriceType() == 1) {//计时
                    if (TextUtils.equals(bean.getSpecies(), project.getSpecies()) &&
                            TextUtils.equals(bean.getSpecifications(), project.getSpecifications()) &&
                            TextUtils.equals(bean.getProjectTimeUnit(), project.getProjectTimeUnit())) {
                        return i;
                    }
                } else if (bean.getPriceType() == 2) {//计价
                    if (TextUtils.equals(bean.getSpecies(), project.getSpecies()) &&
                            TextUtils.equals(bean.getSpecifications(), project.getSpecifications()) &&
                            TextUtils.equals(bean.getFixedPrice(), project.getFixedPrice())) {
                        return i;
                    }
                } else {
                    if (TextUtils.equals(bean.getSpecies(), project.getSpecies()) &&
                            TextUtils.equals(bean.getSpecifications(), project.getSpecifications())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Applies the same grey, non-editable lock on type and count as fillFromAuth, then fills the
     * form from the demand.
     */
    private void setReadOnly() {
        int color = ResourcesCompat.getColor(getResources(), R.color.color_999999, null);
        tvSpecies.setClickable(false);
        tvSpecies.setTextColor(color);

        evCount.setFocusable(false);
        evCount.setKeyListener(null);
        evCount.setFocusableInTouchMode(false);
        evCount.setClickable(false);
        evCount.setTextColor(color);

        fillDemand();
    }

    /**
     * Coordinates are tried in order: the intent extras, then the application's latitude and
     * longitude, where 0 counts as unknown and becomes null, then the selected location bean. Each
     * later step replaces both values whenever either one is still empty.
     */
    private void parseIntent() {
        Logger.info(TAG, "configArguments==");
        Intent intent = getIntent();
        addPosition = intent.getIntExtra("add_project_position", -1);
        demand = intent.getParcelableExtra("add_project");
        demandList = intent.getParcelableArrayListExtra("project_all");
        String auth = intent.getStringExtra("one_to_one_details");
        if (!TextUtils.isEmpty(auth)) {
            authBean = JSON.parseObject(auth, MachineAuthenticationBean.class);
        }
        isAgain = intent.getBooleanExtra("isAgain", false);
        lat = intent.getStringExtra("edit_address_lat");
        lon = intent.getStringExtra("edit_address_lon");
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            double latitude = BaseApplication.latitude;
            lat = latitude == 0 ? null : String.valueOf(latitude);
            double longitude = BaseApplication.longitude;
            lon = longitude == 0 ? null : String.valueOf(longitude);
        }
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
            MainGpsLocationBean bean = BaseApplication.selectLocationBean;
            if (bean != null) {
                lat = String.valueOf(bean.getLatitude());
                lon = String.valueOf(bean.getLongitude());
            }
        }
    }

    /**
     * compareBeanPosition is the index of the entry merged into, or -1 when no merge happened.
     */
    private void finishWithResult(DemandBean demandBean, int addPosition, int compareBeanPosition) {
        Intent intent = new Intent();
        intent.putExtra("add_project", demandBean);
        intent.putExtra("add_project_position", addPosition);
        intent.putExtra("merge_project_position", compareBeanPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The merged count is the sum of both counts; for example, 2 plus 3 shows "5台".
     * Integer.valueOf throws if either stored count is not an integer. "修改" just closes the
     * dialog, while "合并提交" merges into project and then finishes or submits with pos as the merge
     * position.
     */
    private void showMergeDialog(int pos, List<DemandBean> compareBeans, DemandBean project) {
        Logger.info(TAG, "compareHintDialog==");
        DemandBean curBean = compareBeans.get(pos);
        int count = Integer.valueOf(project.getCount().trim()) + Integer.valueOf(curBean.getCount().trim());
        DialogBean dialogBean = new DialogBean();
        dialogBean.title = "您已添加相同机械、相同规格的需求，是否合并？";
        dialogBean.des = String.format("合并后：%s %s %d台", project.getSpecies(), project.getSpecifications(), count);
        dialogBean.desType = 0;
        dialogBean.desGravity = 1;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("修改", "", 0, "",
                0));
        dialogBean.buttons.add(new DialogBean.DialogButton("合并提交", "", 0, "",
                1));
        CommonDialog2 dialog = new CommonDialog2(getContext());
        dialog.setDialogBean(dialogBean).setListener(new CommonDialog2.DialogClickListener() {
            @Override
            public void onPositiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
                // Fixed and negotiable merges only add the counts. A timed merge also adds the
                // project times, for example 10 plus 5 gives 15, and takes the matched entry's
                // cost.
                if (project.getPriceType() == 2) {
                    project.setCount(String.valueOf(count));
                } else if (project.getPriceType() == 1) {
                    int projectTime = Integer.valueOf(project.getProjectTime().trim()) + Integer.valueOf(curBean.getProjectTime().trim());
                    project.setCount(String.valueOf(count));
                    project.setProjectTime(String.valueOf(projectTime));
                    project.setCost(curBean.getCost());
                } else {
                    project.setCount(String.valueOf(count));
                }

                if (priceType == 3) {//面议直接退出就行啦
                    finishWithResult(project, addPosition, pos);
                } else {
                    mPresenter.cancelRequests();
                    requestPrice(true, pos, project);
                }
            }

            @Override
            public void onNegtiveClick(DialogBean.DialogButton button) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Fills the given bean, or a new one when it is null, and returns it. The type is always set
     * to 2, and the mode comes from the priceType field rather than from a parameter. Fields that
     * the mode does not use are cleared to "", so, for example, a switch from timed to fixed
     * clears the unit and keeps the cost only as the fixed price.
     */
    private DemandBean buildDemand(DemandBean demand, MachineTypeBean type, MachineListModelTypeBean typeModel, String count, String projectTime,
                                   String cost, SelectUnitBean projectTimeUnit) {
        Logger.info(TAG, "getDemandBean==");
        if (demand == null) {
            demand = new DemandBean();
        }
        demand.setType(2);
        demand.setSpecies(type.getName());
        demand.setSpeciesId(type.getId());
        demand.setSpecifications(typeModel.getName());
        demand.setSpecificationsId(typeModel.getId());
        demand.setCount(count);
        demand.setPriceType(priceType);
        if (priceType == 1) {
            demand.setCost(cost);//费用
            demand.setProjectTime(projectTime);
            demand.setProjectTimeUnit(projectTimeUnit.getValue());
            demand.setProjectTimeUnitMark(projectTimeUnit.getMark());
        } else if (priceType == 2) {
            demand.setProjectTime("");
            demand.setProjectTimeUnit("");
            demand.setProjectTimeUnitMark("");
            demand.setFixedPrice(cost);
        } else {
            demand.setProjectTime("");
            demand.setProjectTimeUnit("");
            demand.setProjectTimeUnitMark("");
            demand.setFixedPrice("");
        }
        return demand;
    }

    /**
     * Returns true, after showing the toast, when the value is missing: strings count as missing
     * when null or empty, other objects only when null. Callers return on true.
     */
    private boolean checkNotEmpty(Object o, String msg) {
        if (o instanceof String) {
            if (TextUtils.isEmpty((String) o)) {
                ToastUtils.showGrayMessage(msg);
                return true;
            }
        } else if (o == null) {
            ToastUtils.showGrayMessage(msg);
            return true;
        }
        return false;
    }
}
