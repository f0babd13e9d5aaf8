/*
 * Shows a list of school videos. initView and every onStart call initData, which asks the
 * presenter to load, and the presenter answers through showVideoList or onError. The RecyclerView
 * is bound in initView and must be set before any response arrives. The adapter is built from the
 * first non-null response and reused after that, with each later response replacing its data.
 */
package com.jalrelor.people.school.video.videolist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.school.video.videolist.adapter.EngineerVideoItemAdapter;
import com.jalrelor.people.school.video.videolist.bean.SchoolVideoBean;

/**
 * Registers this screen with ARouter under this path, so other code can open it by the route
 * string.
 */
@Route(path = "/school/SchoolVideoListActivity")
public class SchoolVideoListActivity extends BaseMvpActivity<VideoListPresenterImpl> implements SchoolVideoListContract.VideoListView {
    private RecyclerView recyclerView;
    private EngineerVideoItemAdapter adapter;

    @Override
    public void showVideoList(SchoolVideoBean resp) {
        if (resp!=null){
            if (adapter==null) {
                adapter = new EngineerVideoItemAdapter(R.layout.engineer_video_item, resp.getList());
                recyclerView.setAdapter(adapter);
            }else {
                adapter.setNewData(resp.getList());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.engineering_fragment_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.finish_icon)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        initData();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.showGrayIfNotEmpty(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible again, so coming back from another screen
        // reloads the list.
        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_video_list_activity;
    }

    protected void initData(){
        mPresenter.loadVideoList();
    }

    @Override
    protected VideoListPresenterImpl createPresenter() {
        return new VideoListPresenterImpl();
    }
}
