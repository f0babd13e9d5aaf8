/*
 * Collects a new subscription (regions, project types, cost ranges and a time range) and submits
 * it through the presenter. initView parses two fixed JSON option lists into tag groups, starts
 * the region list with the current city plus a trailing "+ 添加" entry, and requests project types.
 * onTypeListLoaded then shows up to eight types, and a more button expands to the full list. Tag
 * clicks flip isSelect on the beans and update the shared sets moneyCodes, timeCodes and typeIds,
 * which submitSubscribe reads to build the request map. On success it closes and posts a refresh
 * event.
 */
package com.jalrelor.people.minepage.subscibe.addsubscribe;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.FlowLayout;
import com.jalrelor.people.common.ui.flowlayout.TagAdapter;
import com.jalrelor.people.common.ui.flowlayout.TagFlowLayout;
import com.jalrelor.people.eventbusmsg.RefreshSubscribeEventBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerDetailBean;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.map.ProvinceCitySelectActivity;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;
import com.jalrelor.people.minepage.subscibe.bean.SubscribeTypeBean;
import com.jalrelor.people.vip.util.CityUtils;
import com.jalrelor.people.vip.util.VipDialogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/minepage/AddSubscribeActivity")
public class AddSubscribeActivity extends BaseStateBarActivity<AddSubscribePresenter> implements SubscribeContract.SubscribeContractView {

    /**
     * Request code for the region picker opened from the "+ 添加" tag. onActivityResult accepts only
     * results that carry it.
     */
    private final int REQUEST_CODE = 1000;

    /**
     * Time options, where code 0 is the "all" entry. The time group is single-choice, so it holds
     * at most one code.
     */
    private String timeOptionsJson = "[{\"name\":\"全部时间\",\"code\":0},{\"name\":\"近7天\",\"code\":7},{\"name\":\"近1个月\",\"code\":30},{\"name\":\"近3个月\",\"code\":90},{\"name\":\"近半年\",\"code\":183}]";
    /**
     * Cost options. Code 0 (全部造价) excludes every other code in this multi-choice group, as handled
     * in onOptionTagClick.
     */
    private String moneyOptionsJson = "[{\"name\":\"全部造价\",\"code\":0},{\"name\":\"100万以下\",\"code\":1},{\"name\":\"100万—500万\",\"code\":2},{\"name\":\"500万—1000万\",\"code\":3},{\"name\":\"1000万以上\",\"code\":4}]";
    @BindView(R.id.mTagFlowLayoutAddress)
    TagFlowLayout mTagFlowLayoutAddress;
    @BindView(R.id.mTagFlowLayoutType)
    TagFlowLayout mTagFlowLayoutType;
    @BindView(R.id.mTagFlowLayoutMoney)
    TagFlowLayout mTagFlowLayoutMoney;
    @BindView(R.id.mTagFlowLayoutTime)
    TagFlowLayout mTagFlowLayoutTime;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mTypeMoreTv)
    TextView mTypeMoreTv;
    @BindView(R.id.mAddSubTypeTv)
    TextView mAddSubTypeTv;
    @BindView(R.id.mAppTitleTv)
    TextView mAppTitleTv;


    /**
     * Kept as a field because the close icon and onActivityResult both refresh this adapter after
     * changing the region list.
     */
    TagAdapter addressAdapter;
    /**
     * Each setupTypeTags call replaces this adapter, and onTypeTagClick refreshes whichever
     * adapter was created last.
     */
    TagAdapter typeAdapter;
    /**
     * setupAddressTags and onActivityResult both append the "+ 添加" placeholder (id -1) last. The
     * click and submit code treat the final index as that entry.
     */
    List<ProvinceCityBean> provinceCityList;//地区
    List<SubscribeTypeBean> moneyOptionList, timeOptionList;
    /**
     * Full type list from the last successful load. The first display uses only its first eight
     * entries.
     */
    List<EngineerHandBeen> engineerHandList;

    //用来保存已选中的金额
    Set<Integer> moneyCodes = new HashSet<>();
    //用来保存已选中的时间
    Set<Integer> timeCodes = new HashSet<>();
    //用来保存已选中的类型
    Set<String> typeIds = new HashSet<>();

    /**
     * Builds one tag per type bean, filled with white text when isSelect is true. The selection is
     * stored both in the beans and in set, and onTypeTagClick keeps the two in step.
     */
    private void setupTypeTags(TagFlowLayout tagFlowLayout, List<EngineerHandBeen> list, Set<String> set) {
        typeAdapter = new TagAdapter<EngineerHandBeen>(list) {
            @Override
            public View getView(FlowLayout parent, int position, EngineerHandBeen bean) {
                TextView mTvHistory = (TextView) LayoutInflater.from(AddSubscribeActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                ViewGroup.LayoutParams layoutParams = mTvHistory.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int dp10 = DisplayUtils.dpToPx(AddSubscribeActivity.this, 15);
                mTvHistory.setPadding(dp10, 0, dp10, 0);
                mTvHistory.setLayoutParams(layoutParams);
                mTvHistory.setText(bean.getName());

                if (bean.isSelect()) {
                    mTvHistory.setBackgroundResource(R.drawable.question_answer_drawable);
                    mTvHistory.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvHistory.setBackgroundResource(R.drawable.button_eighteen_fillet_unpressed);
                    mTvHistory.setTextColor(getResources().getColor(R.color.color_333333));
                }
                return mTvHistory;
            }
        };
        tagFlowLayout.setAdapter(typeAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> onTypeTagClick(list, set, view, position, parent));
    }

    /**
     * Only the last tag (the placeholder) reacts. It opens the region picker with every entry
     * except the placeholder, so the picker receives the current selection. Fast repeated clicks
     * are dropped.
     */
    private void onAddressTagClick(View view, int position, FlowLayout parent) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (position == (provinceCityList.size() - 1)) {
            Intent intent = new Intent(this, ProvinceCitySelectActivity.class);
            List<ProvinceCityBean> list = new ArrayList<>();
            for (int i = 0; i < provinceCityList.size(); i++) {
                if (i != (provinceCityList.size() - 1)) {
                    list.add(provinceCityList.get(i));
                }
            }
            // The raw ArrayList cast lets the list pass as a Serializable extra. onActivityResult
            // reads it back under the same "list" key.
            intent.putExtra("list", (ArrayList) list);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Toggles the option at position and mirrors the result into set and each bean's isSelect. In
     * single mode at most one code remains, and clicking the selected option empties the set (time
     * {7}, click 7, gives {}). In multi mode position 0 (code 0) is exclusive: picking it clears
     * the others, and picking any other option removes 0. For example, money {0} followed by a
     * click on code 2 gives {2}.
     */
    private void onOptionTagClick(List list, Set set, boolean single, TagAdapter tagAdapter, View view, int position, FlowLayout parent) {
        int code = ((SubscribeTypeBean) list.get(position)).getCode();
        //选中当前点击的
        boolean select = !set.contains(code);
        if (single) {
            set.clear();
            if (select) {
                set.add(code);
            }
            // Every bean is rewritten so that only the clicked one can stay selected.
            for (int i = 0; i < list.size(); i++) {
                ((SubscribeTypeBean) list.get(i)).setSelect(i == position && select);
            }

        } else {
            //位置0为全部，与其他选项互斥
            if (position == 0) {
                if (select) {
                    // Deselects every option and empties the set before 0 is added back.
                    selectAllOptions(false, list, set, tagAdapter);
                    set.add(0);
                    ((SubscribeTypeBean) list.get(0)).setSelect(true);
                } else {
                    set.clear();
                    ((SubscribeTypeBean) list.get(0)).setSelect(false);
                }
            } else {
                if (select) {
                    set.remove(0);
                    ((SubscribeTypeBean) list.get(0)).setSelect(false);
                    set.add(code);
                    ((SubscribeTypeBean) list.get(position)).setSelect(select);
                } else {
                    set.remove(code);
                    ((SubscribeTypeBean) list.get(position)).setSelect(select);
                }
            }

        }
        // Redraws all tags in this group so their backgrounds follow the new isSelect flags.
        tagAdapter.notifyDataChanged();
    }

    /**
     * Toggles a project type by id, up to five. A sixth pick shows a toast and returns before any
     * state changes. The header then shows the new count, so three selected types give
     * 请选择订阅类型(3/5).
     */
    private void onTypeTagClick(List list, Set set, View view, int position, FlowLayout parent) {
        String id = ((EngineerHandBeen) list.get(position)).getId();
        //选中当前点击的
        boolean select = !set.contains(id);
        if (select) {
            if (set.size() == 5) {
                ToastUtils.show("最多可选择5种订阅类型");
                return;
            } else {
                set.add(id);
            }
        } else {
            set.remove(id);
        }
        ((EngineerHandBeen) list.get(position)).setSelect(select);
        typeAdapter.notifyDataChanged();
        mAddSubTypeTv.setText(String.format("请选择订阅类型(%s/5)", set.size() + ""));
    }

    /**
     * Sets every option's flag to select. Selecting adds every code to set, and deselecting
     * empties set after the loop.
     */
    private void selectAllOptions(boolean select, List<SubscribeTypeBean> list, Set<Integer> set, TagAdapter tagAdapter) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(select);
            if (select) {
                set.add(list.get(i).getCode());
            }
        }

        if (!select) {
            set.clear();
        }
        tagAdapter.notifyDataChanged();
    }

    /**
     * Builds the request map and stops with a toast if no region or no type is chosen. Regions
     * become areaDtos, a JSON array of provinceId/provinceName objects, and typeId is a list of
     * the chosen ids. Empty money or time sets are sent as code 0. queryTime takes the first
     * element of the time set, which holds at most one code because that group is single-choice.
     */
    private void submitSubscribe() {
        Map<String, Object> map = new HashMap<>();

        JsonArray jsonArray = new JsonArray();
        // The loop bound leaves out the trailing placeholder, and the id check also skips any
        // entry with id -1.
        for (int i = 0; i < (provinceCityList.size() - 1); i++) {
            Integer provinceId = provinceCityList.get(i).getId();
            if (provinceId != -1) {
                JsonObject jobj = new JsonObject();
                jobj.addProperty("provinceId", provinceId);
                jobj.addProperty("provinceName", provinceCityList.get(i).getName());
                jsonArray.add(jobj);
            }
        }

        if (jsonArray.size() == 0) {
            ToastUtils.show("请选择订阅地区");
            return;
        }
        map.put("areaDtos", jsonArray);

        if (typeIds.size() == 0) {
            ToastUtils.show("请选择至少一个订阅类型");
            return;
        } else {
            map.put("typeId", new ArrayList<>(typeIds));
        }
        map.put("createdBy", LoginUtils.getUserId());

        //处理金额选项
        if (moneyCodes.isEmpty()) {
            moneyCodes.add(0);
        }
        //处理时间选项
        if (timeCodes.isEmpty()) {
            timeCodes.add(0);
        }
        map.put("moneyValue", new ArrayList<>(moneyCodes));
        map.put("queryTime", new ArrayList<>(timeCodes).get(0));
        // onError2, onSubscribeSuccess and onDetailLoaded each dismiss this loading state.
        showLoading();
        mPresenter.submitSubscribe(map);
    }

    private void loadTypeList() {
        // onNetError and onTypeListLoaded both hide this bar again.
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.loadTypeList();
    }

    /**
     * Starts the region list as the current city followed by the placeholder. The placeholder is
     * drawn highlighted with no close icon. Each other region shows a close icon that removes that
     * entry and redraws the group.
     */
    private void setupAddressTags() {
        provinceCityList = new ArrayList<>();

        ProvinceCityBean currentCityBean = CityUtils.getCurrentCity();
        provinceCityList.add(currentCityBean);

        ProvinceCityBean bean = new ProvinceCityBean();
        bean.setName("+ 添加");
        bean.setId(-1);
        provinceCityList.add(bean);

        addressAdapter = new TagAdapter<ProvinceCityBean>(provinceCityList) {
            @Override
            public View getView(FlowLayout parent, int position, ProvinceCityBean provinceCityBean) {


                View inflate = LayoutInflater.from(AddSubscribeActivity.this).inflate(R.layout.tag_city_item_close, mTagFlowLayoutAddress, false);

                TextView mContentTv = inflate.findViewById(R.id.mContentTv);
                ImageView mCloseIv = inflate.findViewById(R.id.mCloseIv);

                ViewGroup.LayoutParams layoutParams = mContentTv.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int dp10 = DisplayUtils.dpToPx(AddSubscribeActivity.this, 15);
                mContentTv.setPadding(dp10, 0, dp10, 0);
                mContentTv.setLayoutParams(layoutParams);
                mContentTv.setText(provinceCityBean.getName());

                // The placeholder is recognised by its name, not by its id of -1.
                if (TextUtils.equals(provinceCityBean.getName(), "+ 添加")) {
                    mCloseIv.setVisibility(View.GONE);

                    mContentTv.setBackgroundResource(R.drawable.question_answer_drawable);
                    mContentTv.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mCloseIv.setVisibility(View.VISIBLE);
                    mContentTv.setBackgroundResource(R.drawable.button_eighteen_fillet_unpressed);
                    mContentTv.setTextColor(getResources().getColor(R.color.color_333333));
                }

                mCloseIv.setOnClickListener(v -> {
                    // Removes the entry at the position captured when this view was built. The
                    // adapter is refreshed right away so that positions are rebuilt from the new
                    // list.
                    provinceCityList.remove(position);
                    addressAdapter.setData(provinceCityList);
                    addressAdapter.notifyDataChanged();
                });

                return inflate;
            }
        };

        mTagFlowLayoutAddress.setOnTagClickListener((view, position, parent) -> onAddressTagClick(view, position, parent));
        mTagFlowLayoutAddress.setAdapter(addressAdapter);

    }

    /**
     * Creates an adapter over the option beans and routes clicks to onOptionTagClick with this
     * group's set and mode. The adapter is passed into the listener so each group redraws only its
     * own tags.
     */
    private void setupOptionTags(TagFlowLayout tagFlowLayout, List<SubscribeTypeBean> list, Set<Integer> set, boolean single) {
        TagAdapter tagAdapter = new TagAdapter<SubscribeTypeBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, SubscribeTypeBean bean) {
                TextView mTvHistory = (TextView) LayoutInflater.from(AddSubscribeActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                ViewGroup.LayoutParams layoutParams = mTvHistory.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int dp10 = DisplayUtils.dpToPx(AddSubscribeActivity.this, 15);
                mTvHistory.setPadding(dp10, 0, dp10, 0);
                mTvHistory.setLayoutParams(layoutParams);
                mTvHistory.setText(bean.getName());

                if (bean.isSelect()) {
                    mTvHistory.setBackgroundResource(R.drawable.question_answer_drawable);
                    mTvHistory.setTextColor(getResources().getColor(R.color.white));
                } else {
                    mTvHistory.setBackgroundResource(R.drawable.button_eighteen_fillet_unpressed);
                    mTvHistory.setTextColor(getResources().getColor(R.color.color_333333));
                }
                return mTvHistory;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> onOptionTagClick(list, set, single, tagAdapter, view, position, parent));
    }

    /**
     * Sets the title and builds every tag group. It then enters the network-loading state, which
     * onTypeListLoaded or onNetError ends.
     */
    @Override
    protected void initView() {
        mAppTitleTv.setText("新增订阅");
        //初始化选项数据
        initData();
        //加载选项
        showNetLoading();
    }

    /**
     * Must run before any tag click, because it creates the option lists and provinceCityList that
     * the click handlers index into.
     */
    protected void initData() {
        timeOptionList = JsonDateTextUtils.parseJsonArray(timeOptionsJson, SubscribeTypeBean.class);
        moneyOptionList = JsonDateTextUtils.parseJsonArray(moneyOptionsJson, SubscribeTypeBean.class);
        //订阅金额
        setupOptionTags(mTagFlowLayoutMoney, moneyOptionList, moneyCodes, false);
        //订阅时间
        setupOptionTags(mTagFlowLayoutTime, timeOptionList, timeCodes, true);
        //添加城市
        setupAddressTags();
        //请求类型数据
        loadTypeList();
    }

    /**
     * On a confirmed pick from the region picker, the returned list replaces provinceCityList and
     * gets a new placeholder appended. This keeps the last-entry rule that the click and submit
     * code rely on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                provinceCityList = (ArrayList<ProvinceCityBean>) data.getSerializableExtra("list");
                ProvinceCityBean bean = new ProvinceCityBean();
                bean.setName("+ 添加");
                bean.setId(-1);
                provinceCityList.add(bean);
                addressAdapter.setData(provinceCityList);
                addressAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * Shared handler for back, more types and save. Fast repeated clicks are ignored.
     */
    @OnClick({R.id.mAppBackIb, R.id.mTypeMoreTv, R.id.mSaveTv})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mAppBackIb:
                finish();
                break;
            case R.id.mTypeMoreTv:
                // The more button hides before the empty check, so it disappears even when no type
                // list has loaded.
                mTypeMoreTv.setVisibility(View.GONE);
                if (engineerHandList == null || engineerHandList.isEmpty()) {
                    return;
                }
                // Rebuilding with the full list keeps earlier choices, because typeIds and the
                // same bean objects are reused.
                setupTypeTags(mTagFlowLayoutType, engineerHandList, typeIds);
                break;
            case R.id.mSaveTv:
                submitSubscribe();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_subscribe;
    }

    /**
     * Retrying from the error state repeats only the type request.
     */
    @Override
    protected void onRetryData() {
        loadTypeList();
    }

    @Override
    protected AddSubscribePresenter createPresenter() {
        return new AddSubscribePresenter();
    }

    @Override
    public void onError2(String message) {
        dismissLoading();
        ToastUtils.show(message);
    }

    @Override
    public void onNetError(String message) {
        mProgressBar.setVisibility(View.GONE);
        showNetErrorMsg(message);
    }

    /**
     * Shows at most the first eight types, so twelve loaded types give eight tags plus the more
     * button. If the response check fails, the tags and button are left as they were.
     */
    @Override
    public void onTypeListLoaded(BaseResp<List<EngineerHandBeen>> resp) {
        showNetLoadSuccess();
        mProgressBar.setVisibility(View.GONE);
        if (ApiErrorHandler.checkResponse(resp)) {
            engineerHandList = resp.data;
            if (engineerHandList != null && !engineerHandList.isEmpty()) {
                // subList is a view over engineerHandList, so flags set on these beans also appear
                // when the full list is shown.
                List<EngineerHandBeen> tempList = engineerHandList.subList(0, Math.min(engineerHandList.size(), 8));
                setupTypeTags(mTagFlowLayoutType, tempList, typeIds);
                mTypeMoreTv.setVisibility(View.VISIBLE);
            } else {
                mTypeMoreTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSubscribeSuccess() {
        dismissLoading();
        ToastUtils.showSuccess("订阅成功");
        finish();
        // The refresh event is posted after finish so that listeners can reload the subscription
        // list.
        EventBus.getDefault().post(new RefreshSubscribeEventBean());
    }

    @Override
    public void onDetailLoaded(BaseResp<EngineerDetailBean> resp) {
        dismissLoading();

        // Opens the VIP dialog with the response message and the detail's content and city list.
        VipDialogUtils.showOpenVipDialog(this, resp.msg, resp.data.getContent(), resp.data.getCityList(), false);

    }
}
