/*
 * Shows a static layout with no presenter and a single interaction: tapping the finish icon closes
 * the activity. Its binding class wires that icon to onViewClicked.
 */
package com.jalrelor.people.minepage.contact_us;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;

@Route(path = "/minepage/MineOperateActivity")
public class MineOperateActivity extends BaseStateBarActivity {


    @Override
    protected BasePresenter createPresenter() {
        // Returns null because the page issues no requests, so there is no presenter to create.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_operate;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.finish_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
            finish();
            break;
        }

    }
}
