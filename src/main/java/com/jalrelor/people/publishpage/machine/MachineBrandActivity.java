/*
 * Lets the user pick a machine brand for a given machine type and returns the choice to the
 * caller. initView injects machineTypeId from the intent, sets up pinyin lookup and the indexed
 * list, and then asks the presenter for the brands of that type. showMachineBrands stores the
 * brand list and fills the adapter with one name entry per brand. Tapping an entry looks up the
 * brand by its original position and finishes with RESULT_OK, carrying the brand's name and id. A
 * retry reloads brands for the same type.
 */
package com.jalrelor.people.publishpage.machine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseActionBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.homepage.citypicker.CheckableContactAdapter;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.publishpage.machine.activity.MachineContract;
import com.jalrelor.people.publishpage.machine.activity.MachinePublishPresenter;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.UserEntity;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

@Route(path = "/publish/MachineBrandActivity")
public class MachineBrandActivity extends BaseActionBarActivity<MachinePublishPresenter> implements MachineContract.MachineView {


    @BindView(R.id.position_index_able)
    IndexableLayout mIndexableLayout;

    private CheckableContactAdapter brandAdapter;
    /**
     * Holds the brands in the order they were received. The click handler indexes this list by the
     * adapter's original position, so it must stay in step with the list passed to setDatas.
     */
    List<MachineBrandBean> brandList;

    @Override
    public void onError(String message) {
        super.onError(message);
        // The failure is shown as the network error state, from which onRetryData can reload the
        // brands.
        showNetErrorMsg(message);
    }

    /**
     * Set from the intent by ARouter inject in initView; it stays 0 if the caller passes no
     * machineTypeId.
     */
    @Autowired
    int machineTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_brand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionLine().setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void loadBrands(int selectTypeId) {
        LogUtils.logInfo("getListMachineBrand selectTypeId " + selectTypeId);
        // The type id is sent as a string under the key typeId; for example, type 3 is sent as
        // "3".
        Map params = new HashMap<>();
        params.put("typeId", selectTypeId + "");
        mPresenter.queryMachineBrands(params);

    }

    @Override
    protected void initView() {
        // Injection must happen before loadBrands at the end of this method; otherwise
        // machineTypeId would still hold its default value.
        ARouter.getInstance().inject(this);
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        // Gives fixed readings for brand names whose characters have more than one pronunciation,
        // so that each lands under the intended index letter. For example, 重庆 reads CHONG QING and
        // therefore files under C.
        Pinyin.init(Pinyin.newConfig().with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                Map map = new HashMap<String, String[]>();
                map.put("厦工", new String[]{"XIA", "GONG"});
                map.put("厦装", new String[]{"XIA", "ZHUANG"});
                map.put("重庆", new String[]{"CHONG", "QING"});

                map.put("长安跨越", new String[]{"CHANG", "AN", "KUA", "YUE"});
                map.put("长安重汽", new String[]{"CHANG", "AN", "ZHONG", "QI"});
                map.put("长征汽车", new String[]{"CHANG", "ZHENG", "QI", "CHE"});
                return map;
            }
        }));

        setLeftAction(1, R.mipmap.black_back_icon, "", 0);
        setTitleWithColor("选择机械品牌", R.color.black_text);
        getLeftActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIndexableLayout = findViewById(R.id.position_index_able);
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        brandAdapter = new CheckableContactAdapter(this);
        mIndexableLayout.setAdapter(brandAdapter);


        // The index bar shows only letters that have entries.
        mIndexableLayout.showAllLetter(false);
        mIndexableLayout.setOverlayStyle_Center();
        mIndexableLayout.setCompareMode(0);
        brandAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<UserEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                // Taps that arrive before the brands have loaded are ignored.
                if (brandList != null) {
                    // originalPosition is the entry's index in the list given to setDatas.
                    // showMachineBrands builds that list in brandList's order, so the indexes
                    // match even after the letter sort changes the displayed position.
                    MachineBrandBean machineBrandBean = brandList.get(originalPosition);
                    Intent intent = new Intent();
                    // The result extras use the keys achineBrandName and achineBrandId exactly as
                    // written here, so a receiving screen must read these same keys.
                    intent.putExtra("achineBrandName", machineBrandBean.getName());
                    intent.putExtra("achineBrandId", machineBrandBean.getId());

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        });
        // The loading state stays on screen until showMachineBrands reports success or onError
        // switches to the error state.
        showNetLoading();
        loadBrands(machineTypeId);
    }

    @Override
    protected MachinePublishPresenter createPresenter() {
        return new MachinePublishPresenter();
    }

    @Override
    public void showLoadingState(boolean isLoading) {

    }

    @Override
    protected void onRetryData() {
        // The retry uses the same injected type id as the first load.
        loadBrands(machineTypeId);
    }

    @Override
    public void showMachineTypes(BaseResp<List<MachineTypeBean>> listBaseResp) {

    }

    @Override
    public void showMachineBrands(List<MachineBrandBean> brands) {
        this.brandList = brands;
        List<UserEntity> cityEntityList = new ArrayList<>();
        // Each brand name is passed as both UserEntity constructor arguments, which gives one list
        // entry per brand at the same index as in brands.
        for (int i = 0; i < brands.size(); i++) {
            cityEntityList.add(new UserEntity(brands.get(i).getName(), brands.get(i).getName()));
        }
        brandAdapter.setDatas(cityEntityList);
        // Ends the loading state that was started in initView.
        showNetLoadSuccess();
    }
}
