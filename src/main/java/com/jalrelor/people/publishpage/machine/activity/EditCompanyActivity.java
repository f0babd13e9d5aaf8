/*
 * Runs a form for entering or editing one purchase demand: kind, delivery way, product name, count
 * and unit. initView wires the listeners, reads the edit position, the current demand and the full
 * demand list from the launching Intent, and prefills the form. The three pickers open a
 * LevelSelectDialog once their list is loaded. While a list is still null, tapping its field calls
 * the presenter instead, and the matching view callback stores the list and reopens the picker.
 * Submit checks the fields and builds the DemandBean. It then returns the bean with RESULT_OK, or
 * first offers to merge it with an identical entry at another index.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.bean.DialogBean;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.dialog.CommonDialog2;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.MerchantPublishPresenter;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog;

import app.login.LoginRequiredClickListener;
import app.publish.view.SelectUnitView;
import app.util.EditableUtils;
import app.util.KeyboardUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/publish/EditCompanyActivity")
public class EditCompanyActivity extends BaseStateBarActivity<MerchantPublishPresenter> implements SelectUnitView {
    private static final String logTag = "EditCompanyActivity";
    @BindView(R.id.tv_species_value)
    TextView tvSpecies;
    @BindView(R.id.tv_delivery_way_value)
    TextView tvDeliveryWay;
    @BindView(R.id.ev_count_value)
    AppCompatEditText evCount;
    @BindView(R.id.ev_produce_name_value)
    AppCompatEditText evProduceName;
    @BindView(R.id.tv_produce_unit_value)
    TextView tvProduceUnit;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    /**
     * The option lists stay null until the matching view callback fills them. The selected* fields
     * hold the current choice and are also rebuilt from the demand in fillForm.
     */
    private List<SelectUnitBean> deliveryWays;
    private SelectUnitBean selectedDeliveryWay;
    private List<BusinessFindBean> species;
    private BusinessFindBean selectedSpecies;
    private List<SelectUnitBean> produceUnits;
    private SelectUnitBean selectedProduceUnit;
    /**
     * These hold the picker rows last chosen in each dialog. When null, the next show recomputes
     * them from the selected value; otherwise they are reused as they are.
     */
    private List<Integer> deliveryWayIndexes;
    private List<Integer> speciesIndexes;
    private List<Integer> produceUnitIndexes;
    /**
     * The demand being edited, taken from the Intent; null means a new entry. buildDemandBean
     * fills this object in place when it is present.
     */
    private DemandBean demand; //声明全局实体类
    /**
     * The caller's existing demands, searched for a duplicate on submit; null when the extra is
     * absent, which findSameDemandIndex treats as no match.
     */
    private List<DemandBean> projects;
    /**
     * The index of the edited demand in projects, or -1 when adding; it is passed back unchanged
     * in the result.
     */
    private int position = -1;
    /**
     * When true the kind field is locked and greyed, but the form is still prefilled.
     */
    private boolean isAgain = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_company;
    }

    /**
     * Returns the first index whose species, product name and unit all equal the new demand's, or
     * -1 for a null list or no match. TextUtils.equals treats two nulls as equal. Count and
     * delivery way are not compared.
     */
    private int findSameDemandIndex(List<DemandBean> demands, DemandBean demand) {
        Logger.info(logTag, "compareDemandBean==");
        if (demands == null) {
            return -1;
        }

        for (int i = 0; i < demands.size(); i++) {
            DemandBean bean = demands.get(i);
            if (!TextUtils.equals(bean.getSpecies(), demand.getSpecies())) {
                continue;
            }

            if (!TextUtils.equals(bean.getProduceName(), demand.getProduceName())) {
                continue;
            }

            if (!TextUtils.equals(bean.getProduceUnit(), demand.getProduceUnit())) {
                continue;
            }

            return i;
        }

        return -1;
    }

    private void showMergeDialog(int index, List<DemandBean> demands, DemandBean demand) {
        Logger.info(logTag, "compareHintDialog==");
        DemandBean bean = demands.get(index);
        // Both counts are trimmed and parsed as ints, then summed; e.g. "3" and " 5 " give 8,
        // which the prompt shows and the merge uses.
        int count = Integer.valueOf(demand.getCount().trim()) + Integer.valueOf(bean.getCount().trim());

        DialogBean dialogBean = new DialogBean();
        dialogBean.title = "您已添加相同的采购需求，是否合并？";
        dialogBean.des = String.format("合并后：%s %s %d", demand.getSpecies(), demand.getProduceName(), count);
        dialogBean.desType = 0;
        dialogBean.desGravity = 1;
        dialogBean.dialogType = 1;
        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("修改", "", 0, "", 0));
        dialogBean.buttons.add(new DialogBean.DialogButton("合并提交", "", 0, "", 1));

        CommonDialog2 dialog = new CommonDialog2(getContext());
        dialog.setDialogBean(dialogBean)
                .setListener(new CommonDialog2.DialogClickListener() {
                    @Override
                    public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                        dialog.dismiss();
                        // On the confirm button, the new demand takes the summed count and the
                        // existing entry's delivery way and its id. Both the edited position and
                        // the matched index are then returned.
                        demand.setCount(String.valueOf(count));
                        demand.setSpecifications(bean.getSpecifications());
                        demand.setSpecificationsId(bean.getSpecificationsId());
                        finishWithResult(demand, position, index);
                    }

                    @Override
                    public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                        // Cancelling only closes the dialog, so the user can change the form and
                        // submit again.
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * One listener serves the three picker fields and submit. The switch reads the inherited
     * lastViewId, not view.getId(), after super.onClick has run.
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);

            switch (lastViewId) {
                case R.id.tv_species_value:
                    KeyboardUtils.hideKeyboard(view, mContext);
                    showMachineTypeDialog();
                    break;
                case R.id.tv_produce_unit_value:
                    KeyboardUtils.hideKeyboard(view, mContext);
                    showProduceUnitDialog();
                    break;
                case R.id.tv_delivery_way_value:
                    KeyboardUtils.hideKeyboard(view, mContext);
                    showDeliveryWayDialog();
                    break;
                case R.id.tv_submit:
                    // Checks run in a fixed order and stop at the first empty value, so one tap
                    // shows at most one toast.
                    if (checkNotEmpty(selectedSpecies, "经营类型不能为空")) {
                        return;
                    }
                    if (checkNotEmpty(selectedDeliveryWay, "配送方式不能为空")) {
                        return;
                    }

                    String produceName = evProduceName.getText().toString().trim();
                    if (checkNotEmpty(produceName, "采购产品名称不能为空")) {
                        return;
                    }
                    String count = evCount.getText().toString().trim();
                    if (checkNotEmpty(count, "数量不能为空")) {
                        return;
                    }
                    if (checkNotEmpty(selectedProduceUnit, "单位不能为空")) {
                        return;
                    }
                    // demand is reassigned here: an edited entry is updated in place, while a new
                    // one is created on the first submit and reused on later submits.
                    demand = buildDemandBean(demand, selectedSpecies, selectedDeliveryWay, count, produceName, selectedProduceUnit);
                    int index = findSameDemandIndex(projects, demand);
                    // A match at the demand's own position is the entry being edited, so no merge
                    // is offered for it. E.g. editing position 2 while entry 4 has the same kind,
                    // name and unit opens the merge dialog with index 4.
                    if ((index != -1) && (index != position)) {
                        showMergeDialog(index, projects, demand);
                        break;
                    }
                    // With no conflicting entry, the demand is returned with merge position -1.
                    finishWithResult(demand, position, -1);
                    break;
            }
        }
    };

    /**
     * Reuses bean when it is non-null, otherwise creates a new one. It then sets type to 2 and
     * overwrites kind name and id, delivery way value, count, name and unit value. The parameter s
     * is the trimmed count text.
     */
    private DemandBean buildDemandBean(DemandBean bean, BusinessFindBean selectedSpecies,
                                              SelectUnitBean selectedDeliveryWay,
                                              String s, String produceName, SelectUnitBean selectedProduceUnit) {
        Logger.info(logTag, "getDemandBean==");
        DemandBean demand;
        if (bean == null) {
            demand = new DemandBean();
        } else {
            demand = bean;
        }
        demand.setType(2);
        demand.setSpecies(selectedSpecies.getTypeName());
        demand.setSpeciesId(selectedSpecies.getId());
        demand.setSpecifications(selectedDeliveryWay.getValue());
        demand.setCount(s);
        demand.setProduceName(produceName);
        demand.setProduceUnit(selectedProduceUnit.getValue());
        return demand;
    }

    // 为空时提示 message 并返回 true
    private boolean checkNotEmpty(Object o, String message) {
        // A String counts as empty when TextUtils.isEmpty holds. Any other object counts as empty
        // only when null, so a non-null bean always passes.
        if (o instanceof String) {
            if (TextUtils.isEmpty((String) o)) {
                ToastUtils.showGrayMessage(message);
                return true;
            }
            return false;
        }
        if (o == null) {
            ToastUtils.showGrayMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Takes only the first index, since the pickers are built with one column. The index list is
     * kept so the next show opens at the same row.
     */
    private void onDeliveryWaySelected(List list, List indexes) {
        selectedDeliveryWay = deliveryWays.get((Integer) indexes.get(0));
        tvDeliveryWay.setText(selectedDeliveryWay.getSelectName());
        EditCompanyActivity.this.deliveryWayIndexes = indexes;
        updateSubmitEnabled();
    }

    /**
     * Enables submit only when every shown field has text and the count parses above zero. It
     * reads the displayed text rather than the selected* fields, so prefilled text counts too. The
     * text watchers call it after every edit.
     */
    private void updateSubmitEnabled() {
        String species = tvSpecies.getText().toString().trim();
        String unit = tvProduceUnit.getText().toString().trim();
        String deliveryWay = tvDeliveryWay.getText().toString().trim();
        String count = evCount.getText().toString().trim();
        String produceName = evProduceName.getText().toString().trim();
        boolean enable = !TextUtils.isEmpty(species)
                && !TextUtils.isEmpty(unit)
                && !TextUtils.isEmpty(deliveryWay)
                && !TextUtils.isEmpty(count)
                && Integer.valueOf(count) > 0
                && !TextUtils.isEmpty(produceName);
        tvSubmit.setEnabled(enable);
    }

    /**
     * Follows the same steps as onDeliveryWaySelected, applied to the kind list.
     */
    private void onSpeciesSelected(List list, List indexes) {
        selectedSpecies = species.get((Integer) indexes.get(0));
        tvSpecies.setText(selectedSpecies.getSelectName());
        EditCompanyActivity.this.speciesIndexes = indexes;
        updateSubmitEnabled();
    }

    /**
     * Copies a present demand into the views and rebuilds the selected beans from its stored
     * values, so submit can pass without reopening any picker. The picker index lists stay null,
     * and are found later by value or id.
     */
    private void fillForm() {
        if (demand != null) {
            tvSpecies.setText(demand.getSpecies());
            selectedSpecies = new BusinessFindBean(demand.getSpecies(), demand.getSpeciesId());
            tvDeliveryWay.setText(demand.getSpecifications());
            selectedDeliveryWay = new SelectUnitBean(demand.getSpecifications());
            evProduceName.setText(demand.getProduceName());
            // Moves the cursor to the end of the prefilled product name.
            evProduceName.setSelection(evProduceName.getText().length());
            evCount.setText(demand.getCount());
            tvProduceUnit.setText(demand.getProduceUnit());
            selectedProduceUnit = new SelectUnitBean(demand.getProduceUnit());
            updateSubmitEnabled();
        }
    }

    /**
     * Both branches prefill the form; isAgain only adds locking the kind field first.
     */
    private void initFormData() {
        if (isAgain) {
            disableSpeciesEdit();
        } else {
            fillForm();
        }
    }

    private void disableSpeciesEdit() {
        int color999999 = ResourcesCompat.getColor(getResources(), R.color.color_999999, null);
        // This runs after setClick in initView. Setting a click listener makes a view clickable
        // again, so reversing that order would unlock the field.
        tvSpecies.setClickable(false);
        tvSpecies.setTextColor(color999999);
        fillForm();
    }

    /**
     * Reads the edit position (default -1), the demand, the whole list and the isAgain flag.
     * getParcelableExtra and getParcelableArrayListExtra yield null when their extra is absent.
     */
    private void readIntentExtras() {
        Intent intent = this.getIntent();
        position = intent.getIntExtra("add_project_position", -1);
        demand = intent.getParcelableExtra("add_project");
        projects = intent.getParcelableArrayListExtra("project_all");
        isAgain = intent.getBooleanExtra("isAgain", false);
    }

    /**
     * Reuses a stored index list if there is one, and returns null when nothing is selected.
     * Otherwise it returns the first option whose value equals the selection, or an empty list
     * when none does, e.g. a prefilled value that is no longer offered.
     */
    private List<Integer> indexOfDeliveryWay(List<SelectUnitBean> list, List<Integer> deliveryWayIndexes, SelectUnitBean bean) {
        if (deliveryWayIndexes != null) {
            return deliveryWayIndexes;
        }
        if (bean == null) {
            return null;
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getValue(), bean.getValue())) {
                indexes.add(i);
                break;
            }
        }
        return indexes;
    }



    /**
     * Performs the same lookup as indexOfDeliveryWay, but matches by id with ==, so a prefilled
     * kind is found by its stored id.
     */
    private List<Integer> indexOfSpecies(List<BusinessFindBean> species, List<Integer> indexOfSpecies, BusinessFindBean item) {
        if (indexOfSpecies != null) {
            return indexOfSpecies;
        }
        if (item == null) {
            return null;
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < species.size(); i++) {
            if (species.get(i).getId() == item.getId()) {
                indexes.add(i);
                break;
            }
        }
        return indexes;
    }

    /**
     * Performs the same lookup as indexOfDeliveryWay, for units, matching by value.
     */
    private List<Integer> indexOfProduceUnit(List<SelectUnitBean> produceUnits, List<Integer> produceUnitIndexes, SelectUnitBean selectedProduceUnit) {
        if (produceUnitIndexes != null) {
            return produceUnitIndexes;
        }
        if (selectedProduceUnit == null) {
            return null;
        }
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < produceUnits.size(); i++) {
            if (TextUtils.equals(produceUnits.get(i).getValue(), selectedProduceUnit.getValue())) {
                indexes.add(i);
                break;
            }
        }
        return indexes;
    }

    /**
     * Follows the same steps as onDeliveryWaySelected, applied to the unit list.
     */
    private void onProduceUnitSelected(List list, List indexes) {
        selectedProduceUnit = produceUnits.get((Integer) indexes.get(0));
        tvProduceUnit.setText(selectedProduceUnit.getSelectName());
        EditCompanyActivity.this.produceUnitIndexes = indexes;
        updateSubmitEnabled();
    }

    /**
     * Returns the demand, its edit position (-1 when new) and the merge index (-1 when none), then
     * closes. It reuses the keys that readIntentExtras reads for the demand and position.
     */
    private void finishWithResult(DemandBean demand, int actionPosition, int mergePosition) {
        Intent intent = new Intent();
        intent.putExtra("add_project", demand);
        intent.putExtra("add_project_position", actionPosition);
        intent.putExtra("merge_project_position", mergePosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showDeliveryWayDialog() {
        Logger.info(logTag, "showDeliveryWayDialog==");
        List<SelectUnitBean> list = deliveryWays;
        // With no list yet, this cancels pending presenter requests, calls showStep(1) and
        // returns. onUnitsRetrieved calls this method again once it has stored the list.
        if (list == null) {
            mPresenter.cancelRequests();
            mPresenter.showStep(1);
            return;
        }
        // The index lookup runs before the dialog is built, so the dialog opens at the current
        // choice.
        EditCompanyActivity.this.deliveryWayIndexes = indexOfDeliveryWay(list, deliveryWayIndexes, selectedDeliveryWay);
        new LevelSelectDialog.Builder()
                .setSingleListener((listener, indexs) -> onDeliveryWaySelected(listener, indexs))
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(list)
                .setTitle("配送方式")
                .setSelectedIndexes(deliveryWayIndexes)
                .build(EditCompanyActivity.this)
                .show();
    }

    private void showMachineTypeDialog() {
        Logger.info(logTag, "showMachineTypeDialog==");
        // With no kind list yet, this cancels requests and calls showLoading20.
        // onBusinessListLoaded calls this method again after it stores the list.
        if (species == null) {
            mPresenter.cancelRequests();
            mPresenter.showLoading20();
            return;
        }
        speciesIndexes = indexOfSpecies(species, speciesIndexes, selectedSpecies);
        new LevelSelectDialog.Builder()
                .setSingleListener((listener, indexs) -> onSpeciesSelected(listener, indexs))
                .setImmersive(true)
                .setColumnCount(1)
                .setDatas(species)
                .setTitle("经营分类")
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(speciesIndexes)
                .build(EditCompanyActivity.this)
                .show();
    }

    private void setClick() {
        Logger.info(logTag, "setClick==");
        tvSubmit.setOnClickListener(clickListener);
        tvSpecies.setOnClickListener(clickListener);
        tvProduceUnit.setOnClickListener(clickListener);
        tvDeliveryWay.setOnClickListener(clickListener);
        // Both watchers recheck the submit button after every change, including setText calls made
        // by fillForm.
        evProduceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        });

        evCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count text is passed to EditableUtils.removeLeadingZeros before the submit
                // state is rechecked.
                EditableUtils.removeLeadingZeros(s);
                updateSubmitEnabled();

            }
        });
    }

    @Override
    public void onBusinessListLoaded(BaseResp<List<BusinessFindBean>> resp) {
        BaseResp<List<BusinessFindBean>> baseResp = resp;
        // A null data shows a toast and leaves species null, so the next tap on the field calls
        // the presenter again.
        species = baseResp.data;
        if (species == null) {
            ToastUtils.showGrayMessage("获取经营分类失败");
            return;
        }
        showMachineTypeDialog();
    }

    /**
     * Listeners are attached before the Intent is read and the form is prefilled. The setText
     * calls in fillForm therefore run the watchers, and the field lock in disableSpeciesEdit comes
     * after setClick.
     */
    @Override
    protected void initView() {
        Logger.info(logTag, "initView==");
        setClick();
        readIntentExtras();
        initFormData();
    }

    @Override
    protected MerchantPublishPresenter createPresenter() {
        return new MerchantPublishPresenter();
    }


    @Override
    public void onUnitLoadFailed(String o, int requestType) {

        // Only shows the message; the unit list keeps its previous value.
        ToastUtils.showGrayMessage(o);
    }

    @Override
    public void onUnitListLoaded(BaseResp<List<SelectUnitBean>> resp, int requestType) {

        // A null data shows a toast and keeps the list null; otherwise the unit picker opens right
        // away.
        produceUnits = resp.data;
        if (produceUnits == null) {
            ToastUtils.showGrayMessage("获取单位失败");
            return;
        }
        showProduceUnitDialog();
    }

    @Override
    public void onUnitsRetrieved(BaseResp<List<SelectUnitBean>> resp, int requestType) {
        // This callback fills the delivery-way list, then opens that picker.
        deliveryWays = resp.data;
        if (deliveryWays == null) {
            ToastUtils.showGrayMessage("获取配送方式失败");
            return;
        }
        showDeliveryWayDialog();
    }

    private void showProduceUnitDialog() {
        Logger.info(logTag, "showProduceUnitDialog==");
        List<SelectUnitBean> list = produceUnits;
        // With no unit list yet, this cancels requests and calls showError(1). onUnitListLoaded
        // calls this method again once it has stored the list.
        if (list == null) {
            mPresenter.cancelRequests();
            mPresenter.showError(1);
            return;
        }
        EditCompanyActivity.this.produceUnitIndexes = indexOfProduceUnit(list, produceUnitIndexes, selectedProduceUnit);
        new LevelSelectDialog.Builder()
                .setSingleListener((listener, indexs) -> onProduceUnitSelected(listener, indexs))
                .setColumnCount(1)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setDatas(list)
                .setTitle("单位")
                .setSelectedIndexes(produceUnitIndexes)
                .build(EditCompanyActivity.this)
                .show();
    }

    @Override
    public void onUnitSaveFailed(String o, int requestType) {

        // Only shows the message; no form state changes.
        ToastUtils.showGrayMessage(o);
    }

    @Override
    public void onMessageError(String msg) {
        ToastUtils.showGrayMessage(msg);
    }
}
