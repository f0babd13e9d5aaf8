/*
 * Edits one worker or craftsman hiring demand that belongs to a list held by the caller, and hands
 * the finished demand back through setResult. initView wires the listeners, reads the Intent
 * extras and then fills the form by one of three paths: details JSON, read-only repeat, or a plain
 * new or edited demand. The skill and unit pickers load their data through the presenter the first
 * time, and the presenter callbacks reopen the same picker. On submit the form is checked and
 * turned into a DemandBean, which may be offered for merging with an equal entry in the list.
 * Face-to-face demands return at once; other demands go through submitDemand and
 * onDemandSubmitted, which may ask the user to confirm the price first.
 */
package com.jalrelor.people.publishpage.machine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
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
import com.jalrelor.people.been.WorkerSelectBean;
import com.jalrelor.people.customdialog.dedicated.WorkerSelectDialog;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.machine.bean.WorkersAuthenticationBean;
import com.jalrelor.people.publishpage.machine.presenter.impl.CraftsmanPublishPresenter;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;
import com.jalrelor.toolslib.dialog.CommonDialog;
import com.jalrelor.toolslib.view.ScrollViewFitsWindows;
import com.jalrelor.toolslib.view.dialog.LevelSelectDialog;

import app.publish.view.WorkerSelectView;
import display.DensityUtils;
import app.login.LoginRequiredClickListener;
import app.util.EditableUtils;
import app.util.KeyboardUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.evrirex.custom.component.TopPromptView;

/**
 * 编辑工人（匠人）需求
 */
@Route(path = "/publish/EditWorkersActivity")
public class EditWorkersActivity extends BaseStateBarActivity<CraftsmanPublishPresenter> implements WorkerSelectView {
    private static final String TAG = "EditWorkersActivity";

    @BindView(R.id.topPromptView)
    TopPromptView mTopPromptView;
    @BindView(R.id.scrollViewFitsWindows)
    ScrollViewFitsWindows mScrollViewFitsWindows;
    @BindView(R.id.tv_species_value)
    TextView tvSpecies;
    @BindView(R.id.tv_project_time_unit)
    TextView tvProjectTimeUnit;
    /**
     * Tapping this row opens the time-unit picker (showProjectTimeUnitDialog).
     */
    @BindView(R.id.ll_project_time_unit)
    View llProjectTimeUnit;
    @BindView(R.id.tv_face_to_face_way)
    Button tvFaceToFaceWay;
    @BindView(R.id.tv_cost_unit)
    TextView tvCostUnit;
    @BindView(R.id.ev_count_value)
    AppCompatEditText evCount;
    /**
     * Cost row. switchPriceType hides it only for face-to-face pricing.
     */
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.ev_cost_value)
    AppCompatEditText evCost;//计费标准
    /**
     * Project-time row. It is shown for hourly pricing and hidden for unit pricing.
     */
    @BindView(R.id.rl_project_time)
    View rlProjectTime;
    @BindView(R.id.ev_project_time_value)
    AppCompatEditText evProjectTime;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_price_way)
    Button tvPriceWay;
    @BindView(R.id.tv_working_hours_way)
    Button tvWorkingHours;

    /**
     * Holds exactly two entries, added in the constructor. Their ids "0" and "1" choose the picker
     * in onWorkerSelected, and buildDemandBean parses them into the species id, so they must stay
     * numeric.
     */
    private List<WorkerSelectBean> workerList = new ArrayList<>();
    /**
     * Worker skill tree (parent plus optional child). It stays null until onCraftTypesLoaded
     * stores it, or until the species click builds it from workersAuth. showLevelDialog treats
     * null as "load first".
     */
    private List<CraftTypeBean> craftTypeList;
    /**
     * Craftsman skill tree with three levels. It stays null until onCraftsLoaded stores it.
     * onCraftsmanSelected records the chosen middle and leaf levels on these list entries
     * themselves.
     */
    private List<PublishCraftsmanTypeBean> craftsmanTypeList;
    /**
     * Time units from the presenter, or null before loading. Both onUnitsLoaded and onUnitSelected
     * index into this list.
     */
    private List<SelectUnitBean> unitList;

    /**
     * Kept so that a later skill selection can dismiss the worker/craftsman chooser behind it. It
     * is set back to null after dismissal.
     */
    private WorkerSelectDialog workersDialog;
    /**
     * Chosen worker kind. buildDemandBean parses its id with Integer.valueOf, so the id must be an
     * integer string such as "0" or "1".
     */
    private WorkerSelectBean selectedWorker;
    /**
     * Selected worker skill. It is mutually exclusive with selectedCraftsmanType, because each
     * selection handler sets the other one to null. buildDemandBean checks this field first.
     */
    private CraftTypeBean selectedCraftType;
    private PublishCraftsmanTypeBean selectedCraftsmanType;
    /**
     * Selected time unit. It stays null until units load or a demand supplies one. buildDemandBean
     * dereferences it for hourly pricing, and submitDemand reads its mark to choose the pricing
     * way.
     */
    private SelectUnitBean selectedUnit;

    /**
     * The demand being edited, or null when adding a new one. buildDemandBean fills and returns
     * this same object when it is non-null, so submitting overwrites the passed-in demand in
     * place.
     */
    private DemandBean demand;
    /**
     * Every demand already in the caller's list. It is used only for duplicate detection and may
     * be null, in which case no duplicate is ever found.
     */
    private List<DemandBean> demandList;
    /**
     * Parsed from the one_to_one_details JSON extra. When it is present, initData uses
     * fillFromAuth, and the species click builds the skill list from it instead of asking the
     * presenter.
     */
    private WorkersAuthenticationBean workersAuth;
    /**
     * Coordinates kept as strings. If either one is empty, a silent submitDemand sends nothing,
     * and a confirmed submitDemand finishes without a request.
     */
    private String addressLat, addressLon;
    /**
     * Index of the edited demand in the caller's list, or -1 when adding. It is returned as
     * add_project_position, and a duplicate found at this index is not treated as a conflict.
     */
    private int projectPosition = -1;
    /**
     * When true, initData locks the species and count fields before filling the form.
     */
    private boolean isAgain = false;
    /**
     * Drives which rows are shown, what updateSubmitEnabled checks and which price fields
     * buildDemandBean writes. Any value other than 1 or 2 behaves as face-to-face.
     */
    private int priceType = 1;//1 时价  2 单价   3 看对眼;

    /**
     * Cached index paths for the worker, craftsman and unit pickers. Null means the path is
     * rebuilt from the selected bean by the matching find*Indexes method. Clearing a list makes
     * the next picker recompute its preselection.
     */
    private List<Integer> craftTypeSelection, craftsmanSelection, unitSelection;

    /**
     * Each activity instance fills the fixed worker/craftsman choices once.
     */
    public EditWorkersActivity() {
        workerList.add(new WorkerSelectBean("0", "工人"));
        workerList.add(new WorkerSelectBean("1", "匠人"));
    }


    /**
     * Only the ids "0" (worker skill picker) and "1" (craftsman picker) do anything; any other id
     * is ignored.
     */
    private void onWorkerSelected(List<?> list, int position) {
        WorkerSelectBean workerTypeBean = (WorkerSelectBean) list.get(position);
        switch (workerTypeBean.getId()) {
            case "0":
                showLevelDialog(workerTypeBean, "工人");
                break;
            case "1":
                showCraftsmanDialog(workerTypeBean, "匠人");
                break;
        }
    }

    /**
     * All clickable views share one listener that dispatches by view id. The three numeric inputs
     * share one watcher, so every edit to any of them re-runs the submit-button check.
     */
    private void setClick() {
        Logger.info(TAG, "setClick==");
        tvSubmit.setOnClickListener(clickListener);
        llProjectTimeUnit.setOnClickListener(clickListener);
        tvSpecies.setOnClickListener(clickListener);
        tvWorkingHours.setOnClickListener(clickListener);
        tvPriceWay.setOnClickListener(clickListener);
        tvFaceToFaceWay.setOnClickListener(clickListener);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher also fires when the fill methods call setText, so prefilled values
                // are trimmed of leading zeros and the submit button state is refreshed without
                // user input.
                EditableUtils.removeLeadingZeros(s);
                updateSubmitEnabled();
            }
        };
        evCount.addTextChangedListener(watcher);
        evProjectTime.addTextChangedListener(watcher);
        evCost.addTextChangedListener(watcher);
    }

    /**
     * Order matters. Listeners are attached before the form is filled so that prefilling triggers
     * the watcher. configArguments must run before initData, because initData branches on
     * workersAuth, isAgain and demand.
     */
    @Override
    protected void initView() {
        setClick();
        configArguments();
        initData();
    }

    /**
     * conflictPosition is the list index to merge into, or -1 when nothing is merged. The caller
     * receives the demand, its own position and that index under three extras.
     */
    private void finishWithResult(DemandBean demand, int position, int conflictPosition) {
        Intent result = new Intent();
        result.putExtra("add_project", demand);
        result.putExtra("add_project_position", position);
        result.putExtra("merge_project_position", conflictPosition);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Right-hand button of the price confirmation dialog. It leaves the activity open, puts the
     * caret at the end of the cost text and raises the keyboard so the price can be changed.
     */
    private void onCostDialogShow(CommonDialog dialog) {
        evCost.setSelection(evCost.getText().toString().length());
        evCost.requestFocus();
        KeyboardUtils.showKeyboard(evCost, EditWorkersActivity.this);
    }

    /**
     * Left-hand button of the price confirmation dialog. It returns the demand as is; position is
     * the merge target passed through from submitDemand, or -1.
     */
    private void onConfirmDialogOk(DemandBean demandBean, int position, CommonDialog dialog) {
        finishWithResult(demandBean, projectPosition, position);
    }

    /**
     * shouldFocus is false while prefilling, so restoring a saved demand does not move focus. The
     * submit check runs last because each price type requires different fields.
     */
    private void switchPriceType(int type, boolean shouldFocus) {
        priceType = type;
        if (priceType == 2) {//单价
            rlMoney.setVisibility(View.VISIBLE);
            rlProjectTime.setVisibility(View.GONE);

            tvCostUnit.setText("元");
            tvPriceWay.setBackgroundResource(R.drawable.corners_0a7efc_solid44);//button背景颜色
            tvPriceWay.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvWorkingHours.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvWorkingHours.setTextColor(getResources().getColor(R.color.color_333333));
            tvFaceToFaceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvFaceToFaceWay.setTextColor(getResources().getColor(R.color.color_333333));

            if (shouldFocus) {
                evCost.requestFocus();
                evCost.setSelection(evCost.getText().toString().length());
            }
        } else if (priceType == 1) {//时价
            rlMoney.setVisibility(View.VISIBLE);
            rlProjectTime.setVisibility(View.VISIBLE);

            if (selectedUnit == null) {
                tvCostUnit.setText("元/小时");
            } else {
                tvCostUnit.setText(String.format("元/%s", selectedUnit.getValue()));
            }

            tvWorkingHours.setBackgroundResource(R.drawable.corners_0a7efc_solid44);//button背景颜色
            tvWorkingHours.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvPriceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvPriceWay.setTextColor(getResources().getColor(R.color.color_333333));
            tvFaceToFaceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvFaceToFaceWay.setTextColor(getResources().getColor(R.color.color_333333));


            if (shouldFocus) {
                evProjectTime.requestFocus();
                evProjectTime.setSelection(evProjectTime.getText().toString().length());
            }
        } else {//面谈
            rlMoney.setVisibility(View.GONE);

            tvFaceToFaceWay.setBackgroundResource(R.drawable.corners_0a7efc_solid44);
            tvFaceToFaceWay.setTextColor(getResources().getColor(R.color.color_ffffff));
            tvPriceWay.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvPriceWay.setTextColor(getResources().getColor(R.color.color_333333));
            tvWorkingHours.setBackgroundResource(R.drawable.corners_ffffff_solid22_stroke1);
            tvWorkingHours.setTextColor(getResources().getColor(R.color.color_333333));
        }
        updateSubmitEnabled();
    }

    /**
     * If the skill tree is missing, any pending request is cancelled and the tree is requested.
     * onCraftTypesLoaded then calls this method again with the same worker, which reaches the
     * dialog branch.
     */
    private void showLevelDialog(final WorkerSelectBean selectedWorkerType, final String title) {
        Logger.info(TAG, "showLevelDialog==");
        if (craftTypeList == null) {
            mPresenter.cancelRequests();
            mPresenter.showWorkerDetail(selectedWorkerType);
            return;
        }
        // Reuses the last picked indexes. When none are cached, the indexes are derived from a
        // prefilled selectedCraftType so that the picker opens on the saved skill.
        craftTypeSelection = findCraftTypeIndexes(craftTypeList, craftTypeSelection, selectedCraftType);
        LevelSelectDialog.Builder builder = new LevelSelectDialog.Builder()
                .setTitle(title)
                .setColumnCount(2)
                .setImmersive(true)
                .setDatas(craftTypeList)
                .setSelectedIndexes(craftTypeSelection)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSingleListener((list, selections) -> onCraftTypeSelected(selectedWorkerType, list, selections));
        builder.build(this).show();
    }

    /**
     * indexes[0] is the parent row and an optional indexes[1] is the child row. For example, a
     * parent "A" with child "B" gives the label "A：B", while a parent with no child gives "A".
     */
    private void onCraftTypeSelected(WorkerSelectBean selectedWorkerType, List<?> list, List<Integer> indexes) {
        craftTypeSelection = indexes;
        selectedWorker = selectedWorkerType;
        CraftTypeBean parent = craftTypeList.get(indexes.get(0));

        // A fresh bean carries only the id and name, so attaching the chosen child does not change
        // the entry stored in craftTypeList.
        selectedCraftType = new CraftTypeBean(String.valueOf(parent.getId()), parent.getTypeName());
        StringBuilder typeStr = new StringBuilder(selectedCraftType.getSelectName());
        if (indexes.size() == 2) {
            CraftTypeBean childSelect = parent.getList().get(indexes.get(1));
            selectedCraftType.setChildCraftTypeBean(childSelect);
            typeStr.append("：").append(childSelect.getTypeName());
        }
        tvSpecies.setText(typeStr.toString());
        // Switching to a worker skill discards any craftsman choice and its cached picker path.
        selectedCraftsmanType = null;
        craftsmanSelection = null;
        updateSubmitEnabled();
        if (workersDialog != null) {
            workersDialog.dismiss();
            workersDialog = null;
        }
        // Cancels in-flight requests, then sends a silent request (no cost, pricing way "2") for
        // the new skill. Its result is shown only through the top prompt path.
        mPresenter.cancelRequests();
        submitDemand(false, -1, null);
    }

    /**
     * Cancels pending presenter calls before showing the chooser, so a late response cannot open a
     * second picker on top of it.
     */
    private void showWorkersDialog() {
        Logger.info(TAG, "showWorkersDialog==");
        mPresenter.cancelRequests();
        workersDialog = WorkerSelectDialog.create(this)
                .setItems(workerList)
                .setImmersive(true)
                .setTitle("工人/匠人")
                .setOnItemSelectListener(this::onWorkerSelected);

        workersDialog.show();
    }

    /**
     * Same lazy loading as showLevelDialog. If no data is loaded, it requests the data and
     * returns, and onCraftsLoaded reopens this picker.
     */
    private void showCraftsmanDialog(final WorkerSelectBean selectedWorkerType, final String title) {
        if (craftsmanTypeList == null) {
            mPresenter.cancelRequests();
            mPresenter.onWorkerSelected(1L, selectedWorkerType);
            return;
        }
        craftsmanSelection = findCraftsmanIndexes(craftsmanTypeList, craftsmanSelection, selectedCraftsmanType);
        LevelSelectDialog.Builder builder = new LevelSelectDialog.Builder()
                .setTitle(title)
                .setDatas(craftsmanTypeList)
                .setColumnCount(3)
                .setImmersive(true)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(craftsmanSelection)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSingleListener((list, selects) -> onCraftsmanSelected(selectedWorkerType, list, selects));

        builder.build(this).show();
    }

    /**
     * Expects exactly three indexes: top, middle and leaf. The chosen middle and leaf are stored
     * on the list's own beans. Levels flagged isIgnoreChilds are left out of the label, so "A/B/C"
     * becomes "A" when the top level ignores its children.
     */
    private void onCraftsmanSelected(WorkerSelectBean selectedWorkerType, List<?> list, List<Integer> indexes) {
        selectedWorker = selectedWorkerType;
        selectedCraftsmanType = (PublishCraftsmanTypeBean) list.get(indexes.get(0));

        PublishCraftsmanTypeBean.ChildPermissionBeanX childSelection = (PublishCraftsmanTypeBean.ChildPermissionBeanX) selectedCraftsmanType.getChildSelectMoudles().get(indexes.get(1));//大类
        PublishCraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean permission = (PublishCraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean) childSelection.getChildSelectMoudles().get(indexes.get(2));//小类
        childSelection.setSelectChildPermissionBean(permission);

        selectedCraftsmanType.setSelectChildPermissionBeanX(childSelection);

        StringBuilder typeStr = new StringBuilder(selectedCraftsmanType.getTypeName());
        if (!selectedCraftsmanType.isIgnoreChilds()) {
            typeStr.append("/").append(childSelection.getTypeName());
            if (!childSelection.isIgnoreChilds()) {
                typeStr.append("/").append(permission.getTypeName());
            }
        }
        tvSpecies.setText(typeStr.toString());
        // Choosing a craftsman skill clears the worker skill and its cached path, keeping the two
        // selections exclusive.
        selectedCraftType = null;
        craftTypeSelection = null;
        updateSubmitEnabled();

        craftsmanSelection = indexes;
        if (workersDialog != null) {
            workersDialog.dismiss();
            workersDialog = null;
        }
        mPresenter.cancelRequests();
        submitDemand(false, -1, null);
    }

    /**
     * Does nothing before views are bound. It reserves 90dp at the top of the scroll view for the
     * prompt, and a silent submitDemand later resets that to 48dp.
     */
    private void showTopPrompt(String msg) {
        if (mTopPromptView == null) {
            return;
        }
        mScrollViewFitsWindows.setOtherHeight(DensityUtils.dp2px(EditWorkersActivity.this, 90.0F));
        // API 24 and above needs the flags overload of Html.fromHtml; older devices use the
        // deprecated single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTopPromptView.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY));
        } else {
            @SuppressWarnings("deprecation") Spanned spanned = Html.fromHtml(msg);
            mTopPromptView.setText(spanned);
        }
    }

    /**
     * Coordinates fall back in order: the Intent extras, then the global latitude/longitude, then
     * the globally selected location. Each fallback runs only while either value is still empty,
     * and a fallback replaces both values together.
     */
    private void configArguments() {
        Logger.info(TAG, "configArguments==");
        Intent intent = getIntent();
        projectPosition = intent.getIntExtra("add_project_position", -1);
        demand = intent.getParcelableExtra("add_project");
        demandList = intent.getParcelableArrayListExtra("project_all");
        String detailsJson = intent.getStringExtra("one_to_one_details");

        if (!TextUtils.isEmpty(detailsJson)) {
            workersAuth = JSON.parseObject(detailsJson, WorkersAuthenticationBean.class);
        }
        isAgain = intent.getBooleanExtra("isAgain", false);
        addressLat = intent.getStringExtra("edit_address_lat");
        addressLon = intent.getStringExtra("edit_address_lon");
        if (TextUtils.isEmpty(addressLat) || TextUtils.isEmpty(addressLon)) {
            // A global value of exactly 0 counts as unknown and becomes null, so the next fallback
            // is tried.
            addressLat = BaseApplication.latitude != 0 ? String.valueOf(BaseApplication.latitude) : null;
            addressLon = BaseApplication.longitude != 0 ? String.valueOf(BaseApplication.longitude) : null;
        }
        if (TextUtils.isEmpty(addressLat) || TextUtils.isEmpty(addressLon)) {
            MainGpsLocationBean bean = BaseApplication.selectLocationBean;
            if (bean != null) {
                addressLat = String.valueOf(bean.getLatitude());
                addressLon = String.valueOf(BaseApplication.selectLocationBean.getLongitude());
            }
        }
    }

    /**
     * For unit pricing, the time unit is not stored in the demand, so units are requested with a
     * loading screen. Other price types rebuild selectedUnit from the demand's unit value and
     * mark. Without a demand, only units are requested. A silent submitDemand always runs at the
     * end.
     */
    private void fillFromDemand() {
        if (demand != null) {
            /*提交的数量*/
            evCount.setText(demand.getCount());
            evCount.setSelection(evCount.getText().length());
            // Called before the fields below are filled, so a saved unit label set afterwards
            // replaces the label that switchPriceType chose.
            switchPriceType(demand.getPriceType(), false);
            if (demand.getPriceType() == 2) {
                evCost.setText(demand.getFixedPrice());
                tvCostUnit.setText("元");
                showNetLoading();
                mPresenter.showWorkerStatus(0x001);
            } else {
                evProjectTime.setText(demand.getProjectTime());
                tvProjectTimeUnit.setText(demand.getProjectTimeUnit());
                tvCostUnit.setText(String.format("元/%s", demand.getProjectTimeUnit()));
                selectedUnit = new SelectUnitBean(demand.getProjectTimeUnit());
                selectedUnit.setMark(demand.getProjectTimeUnitMark());
                evCost.setText(demand.getCost());
            }
            // The species id is turned back into the string id form, for example 1 becomes "1", so
            // that buildDemandBean can parse it again.
            selectedWorker = new WorkerSelectBean(String.valueOf(demand.getSpeciesId()), demand.getSpecies());
            // useType 3 rebuilds a three-level craftsman skill, and useType 1 rebuilds a worker
            // skill. Any other useType leaves the species empty, which keeps submit disabled for
            // unit and hourly pricing.
            if (demand.getUseType() == 3) {
                String first = demand.getSpecifications().trim();
                String second = demand.getSpecificationsTwo().trim();
                String third = demand.getSpecificationsThree().trim();
                selectedCraftsmanType = new PublishCraftsmanTypeBean(demand.getSpecificationsId(), first,
                        new PublishCraftsmanTypeBean.ChildPermissionBeanX(demand.getSpecificationsTwoId(), second, new PublishCraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean(demand.getSpecificationsThreeId(), third)));
                // A level equal to the one above it is not repeated: ("A","A","A") gives "A" and
                // ("A","B","B") gives "A/B".
                StringBuilder skill = new StringBuilder(first);
                if (!TextUtils.equals(first, second)) {
                    skill.append("/").append(second);
                    if (!TextUtils.equals(second, third)) {
                        skill.append("/").append(third);
                    }
                }
                tvSpecies.setText(skill.toString());
            } else if (demand.getUseType() == 1) {
                selectedCraftType = new CraftTypeBean(demand.getSpecificationsId(), demand.getSpecifications());
                StringBuilder skill = new StringBuilder(demand.getSpecifications());
                // A child is restored only when both its id and its name are non-empty.
                if (!TextUtils.isEmpty(demand.getSpecificationsTwoId()) && !TextUtils.isEmpty(demand.getSpecificationsTwo())) {
                    CraftTypeBean bc = new CraftTypeBean(demand.getSpecificationsTwoId(), demand.getSpecificationsTwo());
                    selectedCraftType.setChildCraftTypeBean(bc);
                    skill.append("：").append(bc.getTypeName());
                }
                tvSpecies.setText(skill.toString());
            }
            // Needed because the species text and selections are set after the watcher last ran on
            // the edited fields.
            updateSubmitEnabled();
        } else {
            showNetLoading();
            mPresenter.showWorkerStatus(0x001);
        }
        submitDemand(false, -1, null);
    }

    /**
     * Precedence is details JSON first, then read-only repeat, then a normal fill. fillFromAuth
     * and initReadonlyViews both end in fillFromDemand when a demand exists.
     */
    private void initData() {
        if (workersAuth != null) {
            fillFromAuth();
            return;
        }
        if (isAgain) {
            initReadonlyViews();
        } else {
            fillFromDemand();
        }
    }

    /**
     * The unit picker has a single column, so only indexes[0] is used.
     */
    private void onUnitSelected(List<?> list, List<Integer> indexes) {
        unitSelection = indexes;
        selectedUnit = unitList.get(indexes.get(0));
        tvProjectTimeUnit.setText(selectedUnit.getSelectName());
        tvCostUnit.setText(String.format("元/%s", selectedUnit.getSelectName()));
        updateSubmitEnabled();
    }

    /**
     * Cached indexes win. A null selection returns null (no preselection). Otherwise the parent is
     * matched by id and then its child. For example, a parent found at row 2 with its child at row
     * 0 gives [2, 0]. If no parent matches, an empty list is returned; if only the child is
     * missing, the list holds the parent index alone.
     */
    private List<Integer> findCraftTypeIndexes(List<CraftTypeBean> craftTypeList, List<Integer> indexes, CraftTypeBean selectedCraftType) {
        if (indexes != null) {
            return indexes;
        }

        if (selectedCraftType == null) {
            return null;
        }
        indexes = new ArrayList<>();
        int index = 0;
        for (; index < craftTypeList.size(); index++) {
            CraftTypeBean craftTypeBean = craftTypeList.get(index);
            if (craftTypeBean.getId() == selectedCraftType.getId()) {
                indexes.add(index);
                CraftTypeBean childSelectType = selectedCraftType.getChildCraftTypeBean();
                if (childSelectType != null) {
                    List<CraftTypeBean> childList = craftTypeBean.getList();
                    if (childList != null) {
                        for (int childIndex = 0; childIndex < childList.size(); childIndex++) {
                            CraftTypeBean childType = childList.get(childIndex);
                            if (childType.getId() == childSelectType.getId()) {
                                indexes.add(childIndex);
                                break;
                            }
                        }
                        // Leaves the parent loop as well, because the search stops at the first
                        // parent whose id matches.
                        break;
                    }
                }
                break;
            }
        }
        return indexes;
    }

    /**
     * Units are matched by mark, not by name, because a unit rebuilt from a saved demand carries
     * only its value and mark. If no mark matches, the result is an empty list.
     */
    private List<Integer> findUnitIndexes(List<SelectUnitBean> units, List<Integer> indexes, SelectUnitBean selectedUnit) {
        if (indexes != null) {
            return indexes;
        }

        if (selectedUnit == null) {
            return null;
        }
        // 选中
        indexes = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            SelectUnitBean unit = units.get(i);
            if (TextUtils.equals(unit.getMark(), selectedUnit.getMark())) {
                indexes.add(i);
                break;
            }
        }

        return indexes;
    }

    /**
     * Walks top, middle and leaf levels by id, using the middle and leaf chosen on
     * selectedCraftsmanType. It returns as soon as a level finds no match, so the result holds
     * zero to three indexes. For example, [4, 1] means the leaf was not found.
     */
    private List<Integer> findCraftsmanIndexes(List<PublishCraftsmanTypeBean> craftsmanTypeList, List<Integer> indexes, PublishCraftsmanTypeBean selectedCraftsmanType) {
        if (indexes != null) {
            return indexes;
        }
        if (selectedCraftsmanType == null) {
            return null;
        }
        indexes = new ArrayList<>();

        List<PublishCraftsmanTypeBean.ChildPermissionBeanX> childSelectPermission = null;
        for (int index = 0; index < craftsmanTypeList.size(); index++) {
            PublishCraftsmanTypeBean type = craftsmanTypeList.get(index);
            if (type.getId() == selectedCraftsmanType.getId()) {
                indexes.add(index);
                childSelectPermission = craftsmanTypeList.get(index).getChildPermission();
                break;
            }
        }

        if (childSelectPermission == null) {
            return indexes;
        }
        List<PublishCraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean> lastCraftsman = null;
        for (int childIndex = 0; childIndex < childSelectPermission.size(); childIndex++) {
            PublishCraftsmanTypeBean.ChildPermissionBeanX child = childSelectPermission.get(childIndex);
            if (child.getId() == selectedCraftsmanType.getSelectChildPermissionBeanX().getId()) {
                indexes.add(childIndex);
                lastCraftsman = childSelectPermission.get(childIndex).getChildPermission();
                break;
            }
        }

        if (lastCraftsman == null) {
            return indexes;
        }
        for (int j = 0; j < lastCraftsman.size(); j++) {
            PublishCraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean grandchild = lastCraftsman.get(j);
            if (grandchild.getId() == selectedCraftsmanType.getSelectChildPermissionBeanX().getSelectChildPermissionBean().getId()) {
                indexes.add(j);
                break;
            }
        }
        return indexes;
    }

    /**
     * Returns the index of the first entry in daoList that counts as the same demand as
     * formDemand, or -1 when the list is null or nothing matches. Entries must share the price
     * type. Species id 1 (craftsman, from the "1" id in workerList) compares three specification
     * levels; any other id compares two. Unit price also compares species name and fixed price,
     * hourly compares species name and the time unit, and face-to-face compares
     * specifications only.
     */
    private int findDuplicateDemand(List<DemandBean> daoList, DemandBean formDemand) {
        // The log tag text differs from the method name; searches of the log must use
        // "compareDemandBean".
        Logger.info(TAG, "compareDemandBean==");
        if (daoList == null) {
            return -1;
        }
        // Only the first match is returned. The caller treats a match at projectPosition as no
        // conflict. TextUtils.equals treats two nulls as equal, so fields missing on both demands
        // still match.
        for (int index = 0; index < daoList.size(); index++) {
            DemandBean bean = daoList.get(index);
            if (bean.getPriceType() != formDemand.getPriceType()) {
                continue;
            }
            if (bean.getPriceType() == 2) {
                if (!TextUtils.equals(bean.getSpecies(), formDemand.getSpecies())) {
                    continue;
                }
                // The species id is read from the list entry. Because both entries already share
                // the same species name, it decides how many specification levels are compared.
                if (bean.getSpeciesId() == 1) {
                    if (TextUtils.equals(bean.getSpecifications(), formDemand.getSpecifications())
                            && TextUtils.equals(bean.getSpecificationsTwo(), formDemand.getSpecificationsTwo())
                            && TextUtils.equals(bean.getSpecificationsThree(), formDemand.getSpecificationsThree())
                            && TextUtils.equals(bean.getFixedPrice(), formDemand.getFixedPrice())) {
                        return index;
                    }
                } else {
                    if (TextUtils.equals(bean.getSpecifications(), formDemand.getSpecifications())
                            && TextUtils.equals(bean.getSpecificationsTwo(), formDemand.getSpecificationsTwo())
                            && TextUtils.equals(bean.getFixedPrice(), formDemand.getFixedPrice())
                    ) {
                        return index;
                    }
                }
            } else if (bean.getPriceType() == 1) {
                if (!TextUtils.equals(bean.getSpecies(), formDemand.getSpecies())) {
                    continue;
                }
                if (bean.getSpeciesId() == 1) {
                    if (TextUtils.equals(bean.getSpecifications(), formDemand.getSpecifications())
                            && TextUtils.equals(bean.getSpecificationsTwo(), formDemand.getSpecificationsTwo())
                            && TextUtils.equals(bean.getSpecificationsThree(), formDemand.getSpecificationsThree())
                            && TextUtils.equals(bean.getProjectTimeUnit(), formDemand.getProjectTimeUnit())) {
                        return index;
                    }
                } else {
                    if (TextUtils.equals(bean.getSpecifications(), formDemand.getSpecifications())
                            && TextUtils.equals(bean.getSpecificationsTwo(), formDemand.getSpecificationsTwo())
                            && TextUtils.equals(bean.getProjectTimeUnit(), formDemand.getProjectTimeUnit())) {
                        return index;
                    }
                }

            } else {
                //面谈
                if (bean.getSpeciesId() == 1) {
                    if (TextUtils.equals(bean.getSpecifications(), formDemand.getSpecifications())
                            && TextUtils.equals(bean.getSpecificationsTwo(), formDemand.getSpecificationsTwo())
                            && TextUtils.equals(bean.getSpecificationsThree(), formDemand.getSpecificationsThree())) {
                        return index;
                    }
                } else {
                    if (TextUtils.equals(bean.getSpecifications(), formDemand.getSpecifications())
                            && TextUtils.equals(bean.getSpecificationsTwo(), formDemand.getSpecificationsTwo())) {
                        return index;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Both counts must parse as integers after trimming, or Integer.valueOf throws. For example, a
     * form count of 3 and a list count of 2 give the text "合并后：<species> 5人".
     */
    private void showMergeDialog(int conflictPosition, final List<DemandBean> daoList, final DemandBean formDemand) {
        Logger.info(TAG, "compareHintDialog==");
        final DemandBean dbBean = daoList.get(conflictPosition);
        final int count = Integer.valueOf(formDemand.getCount().trim()) + Integer.valueOf(dbBean.getCount().trim());

        DialogBean dialogBean = new DialogBean();
        dialogBean.title = "您已添加相同工人（匠人）的需求，是否合并？";
        dialogBean.des = String.format("合并后：%s %d人", formDemand.getSpecies(), count);
        dialogBean.desType = 0;
        dialogBean.desGravity = 1;
        dialogBean.dialogType = 1;

        dialogBean.buttons = new ArrayList<>();
        dialogBean.buttons.add(new DialogBean.DialogButton("修改", "", 0, "", 0));
        dialogBean.buttons.add(new DialogBean.DialogButton("合并提交", "", 0, "", 1));

        CommonDialog2 dialog2 = new CommonDialog2(getContext());
        dialog2.setDialogBean(dialogBean).setListener(new CommonDialog2.DialogClickListener() {

            @Override
            public void onPositiveClick(DialogBean.DialogButton dialogButton) {
                // Only the total count is merged for unit and face-to-face pricing. Hourly pricing
                // also adds the project times, for example 4 plus 6 gives 10, and takes its cost
                // from the existing list entry.
                dialog2.dismiss();
                if (formDemand.getPriceType() == 2) {//单价
                    formDemand.setCount(String.valueOf(count));
                }
                if (formDemand.getPriceType() == 1) {//时价
                    int projectTimeCount = Integer.valueOf(formDemand.getProjectTime().trim()) + Integer.valueOf(dbBean.getProjectTime().trim());
                    formDemand.setCount(String.valueOf(count));
                    formDemand.setProjectTime(String.valueOf(projectTimeCount));
                    formDemand.setCost(dbBean.getCost());
                } else {
                    formDemand.setCount(String.valueOf(count));
                }
                // Face-to-face returns straight away. The other types go through submitDemand in
                // confirmed mode with the merge index. For unit pricing that also finishes
                // immediately, because submitDemand returns the result without a request.
                if (priceType == 3) {//看对眼
                    finishWithResult(formDemand, projectPosition, conflictPosition);
                } else {
                    mPresenter.cancelRequests();
                    submitDemand(true, conflictPosition, formDemand);
                }
            }

            @Override
            public void onNegtiveClick(DialogBean.DialogButton dialogButton) {
                dialog2.dismiss();
            }
        }).show();
    }

    /**
     * Writes into the given bean, or creates one if it is null. The price type comes from the
     * priceType field, not from a parameter. Fields that a branch does not set keep whatever value
     * the reused bean already held.
     */
    private DemandBean buildDemandBean(DemandBean demandBean, WorkerSelectBean selectedWorkerType, CraftTypeBean selectedCraftType, PublishCraftsmanTypeBean selectedCraftsmanType, String count, String mProjectTime, String mCost, SelectUnitBean selectedUnit) {
        Logger.info(TAG, "getDemandBean==");
        if (demandBean == null) {
            demandBean = new DemandBean();
        }
        demandBean.setType(2);
        demandBean.setSpecies(selectedWorkerType.getName());
        // The worker id must be an integer string; "1" becomes species id 1, which is the
        // craftsman id used by findDuplicateDemand.
        demandBean.setSpeciesId(Integer.valueOf(selectedWorkerType.getId()));
        // Worker skills write two levels and clear the second level when there is no child.
        // Craftsman skills write all three levels. If neither skill is chosen, the specifications
        // are left unchanged.
        if (selectedCraftType != null) {//工人
            demandBean.setUseType(1);
            demandBean.setSpecifications(selectedCraftType.getTypeName());
            demandBean.setSpecificationsId(String.valueOf(selectedCraftType.getId()));
            CraftTypeBean childCraftTypeBean = selectedCraftType.getChildCraftTypeBean();
            if (childCraftTypeBean != null) {
                demandBean.setSpecificationsTwo(childCraftTypeBean.getTypeName());
                demandBean.setSpecificationsTwoId(String.valueOf(childCraftTypeBean.getId()));
            } else {
                demandBean.setSpecificationsTwo(null);
                demandBean.setSpecificationsTwoId(null);
            }
        } else if (selectedCraftsmanType != null) {//匠人
            demandBean.setUseType(3);
            demandBean.setSpecifications(selectedCraftsmanType.getTypeName());
            demandBean.setSpecificationsId(String.valueOf(selectedCraftsmanType.getId()));
            demandBean.setSpecificationsTwo(selectedCraftsmanType.getSelectChildPermissionBeanX().getTypeName());
            demandBean.setSpecificationsTwoId(String.valueOf(selectedCraftsmanType.getSelectChildPermissionBeanX().getId()));
            demandBean.setSpecificationsThree(selectedCraftsmanType.getSelectChildPermissionBeanX().getSelectChildPermissionBean().getTypeName());
            demandBean.setSpecificationsThreeId(String.valueOf(selectedCraftsmanType.getSelectChildPermissionBeanX().getSelectChildPermissionBean().getId()));
        }
        demandBean.setCount(count);
        demandBean.setPriceType(priceType);
        // Hourly pricing requires a non-null selectedUnit and stores its value and mark. Unit
        // pricing clears the time fields and stores the cost text as the fixed price. Face-to-face
        // clears both.
        if (priceType == 1) {
            demandBean.setProjectTime(mProjectTime);
            demandBean.setProjectTimeUnit(selectedUnit.getValue());
            demandBean.setProjectTimeUnitMark(selectedUnit.getMark());
            demandBean.setCost(mCost);
        } else if (priceType == 2) {
            demandBean.setProjectTime("");
            demandBean.setProjectTimeUnit("");
            demandBean.setProjectTimeUnitMark("");
            demandBean.setFixedPrice(mCost);
        } else {
            demandBean.setProjectTime("");
            demandBean.setProjectTimeUnit("");
            demandBean.setProjectTimeUnitMark("");
            demandBean.setFixedPrice("");
        }
        return demandBean;
    }

    /**
     * Returns true when the value is missing, meaning callers should stop. Both an empty string
     * and null show msg as a toast. Any other non-null value passes.
     */
    private boolean checkNotEmpty(Object value, String msg) {
        if (value instanceof String && TextUtils.isEmpty((String) value)) {
            ToastUtils.showGrayMessage(msg);
            return true;
        } else if (value == null) {
            ToastUtils.showGrayMessage(msg);
            return true;
        }
        return false;
    }

    /**
     * Unit pricing needs a species, a count above 0 and a positive cost. Hourly pricing also needs
     * a project time above 0 and a unit label. Face-to-face is always enabled. The empty checks
     * come before each Integer.valueOf, which throws if the text is not an int.
     */
    private void updateSubmitEnabled() {
        String speciesStr = tvSpecies.getText().toString().trim();
        String countStr = evCount.getText().toString().trim();
        String costStr = evCost.getText().toString().trim();

        if (priceType == 2) {
            tvSubmit.setEnabled(!TextUtils.isEmpty(speciesStr) && !TextUtils.isEmpty(countStr) && Integer.valueOf(countStr) > 0 && !TextUtils.isEmpty(costStr) && isPositiveFloat(costStr));
        } else if (priceType == 1) {
            String timeUnitStr = tvProjectTimeUnit.getText().toString().trim();
            String projectTimeStr = evProjectTime.getText().toString().trim();

            tvSubmit.setEnabled(!TextUtils.isEmpty(speciesStr) && !TextUtils.isEmpty(projectTimeStr) && Integer.valueOf(projectTimeStr) > 0 && !TextUtils.isEmpty(countStr) && Integer.valueOf(countStr) > 0 && !TextUtils.isEmpty(costStr) && isPositiveFloat(costStr) && !TextUtils.isEmpty(timeUnitStr));
        } else {
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * For example, "0.5" returns true, while "0", "-1" and "abc" return false. Parse failures
     * return false instead of throwing.
     */
    private static boolean isPositiveFloat(String value) {
        try {
            return Float.parseFloat(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_workers;
    }

    /**
     * Works in two modes. Silent mode (isShow false) hides the prompt and sends no cost with
     * pricing way "2". Confirmed mode returns at once for unit pricing or missing coordinates;
     * otherwise it sends the cost and way "1" when the unit mark is "HOUR", or "2" for any other
     * unit.
     */
    private void submitDemand(boolean isShow, int position, DemandBean demandBean) {
        if (isShow && priceType == 2) {
            onDemandSaveFailed(null, true, position, demandBean);
            return;
        }
        if (!isShow) {
            mTopPromptView.setVisibility(View.GONE);
            mScrollViewFitsWindows.setOtherHeight(DensityUtils.dp2px(EditWorkersActivity.this, 48.0F));
        }
        if (TextUtils.isEmpty(addressLat) || TextUtils.isEmpty(addressLon)) {
            if (isShow) {
                onDemandSaveFailed(null, true, position, demandBean);
            }
        } else {
            String costStr = evCost.getText().toString().trim();
            if (TextUtils.isEmpty(costStr)) {
                costStr = null;
            }

            if (!isShow) {
                costStr = null;
            }

            // The worker skill id is used first. A craftsman skill contributes only its leaf id.
            String skillId = null;
            if (selectedCraftType != null) {
                skillId = String.valueOf(selectedCraftType.getId());
            }

            if (TextUtils.isEmpty(skillId)
                    && selectedCraftsmanType != null) {
                skillId = String.valueOf(selectedCraftsmanType.getSelectChildPermissionBeanX().getSelectChildPermissionBean().getId());//匠人
            }
            if (isShow) {
                // A transparent loading overlay is shown only for confirmed submissions; silent
                // checks run without it.
                setNetLoadingBackgroundColor(Color.TRANSPARENT);
                showNetLoading();
            }
            //计费方式 1=按照时价 2=统一报价
            String plcingWay = "2";
            if (selectedUnit != null) {
                if (TextUtils.equals(selectedUnit.getMark(), "HOUR")) {
                    plcingWay = "1";
                }
            }

            mPresenter.submitWorkerDemand(addressLat, addressLon, costStr, isShow ? plcingWay : "2", skillId, isShow, position, demandBean);
        }
    }

    @Override
    protected CraftsmanPublishPresenter createPresenter() {
        return new CraftsmanPublishPresenter();
    }

    /**
     * A null list leaves unitList null, so the next open of the picker retries. Type 1 preselects
     * the first unit and therefore assumes at least one unit exists; any other type opens the unit
     * picker now that the data is present.
     */
    @Override
    public void onUnitsLoaded(BaseResp<List<SelectUnitBean>> response, int type) {
        unitList = response.data;
        if (unitList == null) {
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
            selectedUnit = unitList.get(0);
            tvProjectTimeUnit.setText(selectedUnit.getSelectName());
            // Keeps the plain "元" label that a restored unit-price demand already shows.
            if (demand == null || demand.getPriceType() != 2) {
                tvCostUnit.setText(String.format("元/%s", selectedUnit.getSelectName()));
            }
            updateSubmitEnabled();
        } else {
            showProjectTimeUnitDialog();
        }
        showNetLoadSuccess();
    }

    /**
     * A null response keeps craftTypeList null, so the next species tap requests the list again.
     */
    @Override
    public void onCraftTypesLoaded(BaseResp<List<CraftTypeBean>> response, WorkerSelectBean selectedWorkerType) {
        craftTypeList = response.data;
        if (craftTypeList == null) {
            ToastUtils.showGrayMessage("获取数据失败");
            return;
        }
        showLevelDialog(selectedWorkerType, "工人");
    }

    /**
     * As with worker skills, a null response keeps the list null so that the next tap requests it
     * again.
     */
    @Override
    public void onCraftsLoaded(BaseResp<List<PublishCraftsmanTypeBean>> response, WorkerSelectBean selectedWorkerType) {
        craftsmanTypeList = response.data;
        if (craftsmanTypeList == null) {
            ToastUtils.showGrayMessage("获取数据失败");
            return;
        }
        showCraftsmanDialog(selectedWorkerType, "匠人");
    }

    /**
     * Only responses marked showSuccess are handled. Codes 10000002 and 10000003 ask the user to
     * confirm the price. Codes 10000000 and 10000001 return the demand to the caller. Any other
     * code shows its message and keeps the form open.
     */
    @Override
    public void onDemandSubmitted(BaseResp<String> response, boolean showSuccess, int position, DemandBean demandBean) {
        if (showSuccess) {
            showNetLoadSuccess();
            switch (response.code) {
                case 10000002:
                    showConfirmDialog("老板您太大方了",
                            response.msg,
                            "继续提交", "修改单价", position, demandBean);
                    break;
                case 10000003:
                    showConfirmDialog("有无人接单风险", response.msg,
                            "继续提交", "修改单价", position, demandBean);
                    break;
                case 10000000:
                    onDemandSaveFailed(response.data, true, position, demandBean);
                    break;
                case 10000001:
                    onDemandSaveFailed(response.data, true, position, demandBean);
                    break;
                default:
                    showNetLoadSuccess();
                    ToastUtils.showGrayMessage(response.msg);
                    break;
            }

        }
    }

    /**
     * When resettable is true, the demand is returned with the given merge position and the
     * activity finishes. Otherwise the message is shown as HTML in the top prompt. Every call
     * inside this class passes true.
     */
    @Override
    public void onDemandSaveFailed(String message, boolean resettable, int position, DemandBean demandBean) {
        if (resettable) {
            showNetLoadSuccess();
            finishWithResult(demandBean, projectPosition, position);
        } else {
            showTopPrompt(message);
        }
    }

    @Override
    public void onWorkerError(String message) {
        ToastUtils.showGrayMessage(message);
    }

    /**
     * Index 1 replaces the screen with the network-error state. Any other index only shows a toast
     * and clears the loading state.
     */
    @Override
    public void onCountError(String message, int index) {
        if (index == 1) {
            showNetLoadEmpty(message, R.mipmap.net_error);
        } else {
            ToastUtils.showGrayMessage(message);
            showNetLoadSuccess();
        }
    }

    @Override
    public void onPublishError(String message) {
        ToastUtils.showGrayMessage(message);
    }

    /**
     * The back key can close this dialog, but touching outside it cannot. Left continues with the
     * current price, and right goes back to edit the cost.
     */
    private void showConfirmDialog(String title, String content, String leftText, String rightText, int position, DemandBean demandBean) {
        CommonDialog.Builder builder = new CommonDialog.CommonDialogBuilder()
                .setTitle(title)
                .setContent(content)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setTitleVisible(true)
                .setBackKeyBlocked(false).setCancelableOnTouchOutside(false)
                .setLeftVisible(true)
                .setRightVisible(true)
                .setRightListener(this::onCostDialogShow)
                .setLeftListener(leftListener -> onConfirmDialogOk(demandBean, position, leftListener));

        builder.createForActivity(this).showWithTag("order_pricing");
    }

    /**
     * Same lazy loading as the skill pickers. With no units loaded, it requests them and returns,
     * and the non-1 branch of onUnitsLoaded reopens this picker.
     */
    private void showProjectTimeUnitDialog() {
        Logger.info(TAG, "showProjectTimeUnitDialog==");
        if (unitList == null) {
            mPresenter.cancelRequests();
            mPresenter.showWorkerStatus(0x002);
            return;
        }

        unitSelection = findUnitIndexes(unitList, unitSelection, selectedUnit);
        LevelSelectDialog.Builder builder = new LevelSelectDialog.Builder()
                .setTitle("工期")
                .setColumnCount(1)
                .setImmersive(true)
                .setDatas(unitList)
                .setBackButton(true, R.mipmap.base_black_back_icon)
                .setSelectedIndexes(unitSelection)
                .setSingleListener((list, selected) -> onUnitSelected(list, selected));

        builder.build(this).show();
    }

    /**
     * The switch reads lastViewId, which is inherited from LoginRequiredClickListener and read
     * after super.onClick, instead of calling v.getId().
     */
    private View.OnClickListener clickListener = new LoginRequiredClickListener() {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (lastViewId) {
                case R.id.tv_price_way://单价
                    switchPriceType(2, true);
                    break;
                case R.id.tv_working_hours_way://时价
                    switchPriceType(1, true);
                    break;
                case R.id.tv_face_to_face_way:
                    switchPriceType(3, true);
                    break;
                // Checks run in this order: worker, skill, count, then cost for unit and hourly
                // pricing, then project time for hourly only. Each failure shows a toast and
                // stops. The built demand is then checked for a duplicate before it is returned or
                // submitted.
                case R.id.tv_submit:
                    if (checkNotEmpty(selectedWorker, "工人类型不能为空")) {
                        break;
                    }

                    if (selectedCraftsmanType == null
                            && selectedCraftType == null) {
                        ToastUtils.showGrayMessage("等级不能为空");
                        break;
                    }

                    String countStr = evCount.getText().toString().trim();
                    if (checkNotEmpty(countStr, "数量不能为空")) {
                        break;
                    }

                    if (priceType == 1 || priceType == 2) {
                        String costStr = evCost.getText().toString().trim();
                        if (checkNotEmpty(costStr, "费用不能为空")) {
                            break;
                        }
                        // Inside this block priceType is 1 or 2, so this branch handles hourly
                        // pricing only.
                        if (priceType != 2) {
                            String projectTimeStr = evProjectTime.getText().toString().trim();
                            if (checkNotEmpty(projectTimeStr, "工期不能为空")) {
                                break;
                            }
                            demand = buildDemandBean(demand, selectedWorker, selectedCraftType, selectedCraftsmanType, countStr, projectTimeStr, costStr, selectedUnit);
                        } else {
                            demand = buildDemandBean(demand, selectedWorker, selectedCraftType, selectedCraftsmanType, countStr, null, costStr, null);
                        }
                    } else {
                        demand = buildDemandBean(demand, selectedWorker, selectedCraftType, selectedCraftsmanType, countStr, null, null, null);
                    }

                    int conflictPosition = findDuplicateDemand(demandList, demand);
                    // A match at the edited demand's own index is the demand itself, so it
                    // proceeds as a normal save.
                    if (conflictPosition != -1 && conflictPosition != projectPosition) {
                        showMergeDialog(conflictPosition, demandList, demand);
                    } else {
                        // Face-to-face demands need no pricing check and return with no merge
                        // index.
                        if (priceType == 3) {
                            finishWithResult(demand, projectPosition, -1);
                        } else {
                            mPresenter.cancelRequests();
                            submitDemand(true, -1, demand);
                        }
                    }
                    break;
                // With details JSON, the single parent and its skills are turned into a one-entry
                // skill list the first time, and the worker picker opens directly. An empty skill
                // list does nothing. Without details JSON, the worker/craftsman chooser opens.
                case R.id.tv_species_value:
                    KeyboardUtils.hideKeyboard(v, EditWorkersActivity.this.mContext);
                    if (workersAuth != null) {
                        List<WorkersAuthenticationBean.WorkSkillChildIdNamesBean> list = workersAuth.getWorkSkillChildIdNames();
                        if (list != null && list.size() > 0) {
                            if (craftTypeList == null) {
                                craftTypeList = new ArrayList<>();
                                CraftTypeBean craftTypeBean = new CraftTypeBean(String.valueOf(workersAuth.getCraftTypeId()), workersAuth.getCraftTypeName());
                                List<CraftTypeBean> childTypes = new ArrayList<>();
                                for (WorkersAuthenticationBean.WorkSkillChildIdNamesBean skill : list) {
                                    childTypes.add(new CraftTypeBean(String.valueOf(skill.getId()), skill.getName()));
                                }
                                craftTypeBean.setList(childTypes);
                                craftTypeList.add(craftTypeBean);
                            }
                            showLevelDialog(selectedWorker, "工人");
                        }
                    } else {
                        showWorkersDialog();
                    }
                    break;
                case R.id.ll_project_time_unit:
                    KeyboardUtils.hideKeyboard(v, EditWorkersActivity.this.mContext);
                    showProjectTimeUnitDialog();
                    break;
            }
        }
    }.addIgnoreFastViewId(R.id.tv_working_hours_way).addIgnoreFastViewId(R.id.tv_price_way);

    /**
     * Greys out and locks the species and count fields, then fills the form as usual. Price type,
     * cost and project time stay editable.
     */
    private void initReadonlyViews() {
        int unableColor = ResourcesCompat.getColor(getResources(), R.color.color_999999, null);

        tvSpecies.setClickable(false);
        tvSpecies.setTextColor(unableColor);

        evCount.setFocusableInTouchMode(false);
        evCount.setFocusable(false);
        evCount.setKeyListener(null);
        evCount.setClickable(false);
        evCount.setTextColor(unableColor);

        fillFromDemand();
    }

    /**
     * Species and count start locked. With a saved demand, species is unlocked only for a worker
     * profile with more than one skill. Without one, the count defaults to 1, the cost comes from
     * the profile, and the skill is built from it.
     */
    private void fillFromAuth() {
        int unableColor = ResourcesCompat.getColor(getResources(), R.color.color_999999, null);
        int ableColor = ResourcesCompat.getColor(getResources(), R.color.color_333333, null);

        tvSpecies.setClickable(false);
        tvSpecies.setTextColor(unableColor);

        evCount.setFocusableInTouchMode(false);
        evCount.setFocusable(false);
        evCount.setKeyListener(null);
        evCount.setClickable(false);
        evCount.setTextColor(unableColor);

        if (demand != null) {
            // A null first craft type name marks a worker profile; otherwise the profile is a
            // craftsman with three levels.
            if (workersAuth.getFirstCraftTypeName() == null) {
                List<WorkersAuthenticationBean.WorkSkillChildIdNamesBean> list = workersAuth.getWorkSkillChildIdNames();
                if (list != null && list.size() > 1) {
                    tvSpecies.setClickable(true);
                    tvSpecies.setTextColor(ableColor);
                }
            }
            fillFromDemand();
            return;
        }

        /*提交的数量*/
        evCount.setText("1");
        evCost.setText(workersAuth.getManHourCost());

        if (workersAuth.getFirstCraftTypeName() != null) {
            selectedWorker = new WorkerSelectBean("1", "匠人");
            String first = workersAuth.getFirstCraftTypeName().trim();
            String second = workersAuth.getSecondCraftTypeName().trim();
            String third = workersAuth.getCraftTypeName().trim();
            selectedCraftsmanType = new PublishCraftsmanTypeBean(String.valueOf(workersAuth.getFirstCraftTypeId()), first,
                    new PublishCraftsmanTypeBean.ChildPermissionBeanX(String.valueOf(workersAuth.getSecondCraftTypeId()), second,
                            new PublishCraftsmanTypeBean.ChildPermissionBeanX.ChildPermissionBean(String.valueOf(workersAuth.getCraftTypeId()), third)));
            // Equal neighbouring levels are collapsed in the same way as in fillFromDemand.
            StringBuilder skill = new StringBuilder(first);
            if (!TextUtils.equals(first, second)) {
                skill.append("/").append(second);
                if (!TextUtils.equals(second, third)) {
                    skill.append("/").append(third);
                }
            }
            tvSpecies.setText(skill.toString());

        } else {
            selectedWorker = new WorkerSelectBean("0", "工人");
            selectedCraftType = new CraftTypeBean(String.valueOf(workersAuth.getCraftTypeId()), workersAuth.getCraftTypeName());
            StringBuilder skillId = new StringBuilder(workersAuth.getCraftTypeName());
            List<WorkersAuthenticationBean.WorkSkillChildIdNamesBean> skillIds = workersAuth.getWorkSkillChildIdNames();
            if (skillIds != null && skillIds.size() > 0) {
                CraftTypeBean childStatus = null;
                for (int i = 0; i < skillIds.size(); i++) {
                    WorkersAuthenticationBean.WorkSkillChildIdNamesBean bd = skillIds.get(i);
                    // The first skill flagged as selected becomes the child; the first skill in
                    // the list is used if none is flagged.
                    if (bd.isIsSelect()) {//当前子信息
                        childStatus = new CraftTypeBean(String.valueOf(bd.getId()), bd.getName());
                        break;
                    }
                }

                if (childStatus == null) {
                    WorkersAuthenticationBean.WorkSkillChildIdNamesBean bd = skillIds.get(0);
                    childStatus = new CraftTypeBean(String.valueOf(bd.getId()), bd.getName());
                }

                selectedCraftType.setChildCraftTypeBean(childStatus);
                skillId.append("：").append(childStatus.getTypeName());

                // The picker is enabled only when there is more than one skill to choose from.
                if (skillIds.size() > 1) {
                    tvSpecies.setClickable(true);
                    tvSpecies.setTextColor(ableColor);
                }
            }
            tvSpecies.setText(skillId.toString());
        }

        // Requests the time units and runs a silent check for the prefilled skill.
        showNetLoading();
        mPresenter.showWorkerStatus(0x001);
        submitDemand(false, -1, null);
    }

    /**
     * Retrying repeats only the time-unit request, behind a loading screen.
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        showNetLoading();
        mPresenter.showWorkerStatus(0x001);
    }

}
