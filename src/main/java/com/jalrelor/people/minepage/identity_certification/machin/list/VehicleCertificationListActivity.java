/*
 * Shows a paged list of the user's vehicle certifications, loaded through the presenter, with
 * pull-to-refresh reloading page 1 and load-more asking for the next page. initView registers for
 * EventBus, wires the refresh listeners and the adapter, then requests page 1 behind a loading
 * view. Results come back through onListLoaded, onRequestFailed and onDeleteSuccess. The fields
 * lastPage, nextPage and loadingMore are shared between the listeners and those callbacks: they
 * decide whether a response replaces or extends listItems and which refresh animation to finish.
 * Long-pressing a row opens a popup whose delete action asks for the GPS serial and sends a delete
 * request only when it matches the row's gpsId.
 */
package com.jalrelor.people.minepage.identity_certification.machin.list;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.LogUtils;
import app.network.NetworkUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.customdialog.DialogUtils;
import com.jalrelor.people.common.utils.ViewPositionUtils;
import com.jalrelor.people.eventbusmsg.VehicleCertificationListEventBean;
import com.jalrelor.people.minepage.identity_certification.machin.CertificationRecycleAdapter;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;
import com.evrirex.arouter.ArouterNavigator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆认证列表
 */
@Route(path = "/minepage/VehicleCertificationListActivity")
public class VehicleCertificationListActivity extends BaseStateBarActivity<VehicleCertificationListP> implements VehicleCertificationListContract.VehicleCertificationListV {

    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.publish_relate)
    LinearLayout publishRelate;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.empty_data)
    LinearLayout empty_data;
    private CertificationRecycleAdapter adapter;
    private PopupWindow popupWindow;

    /**
     * Starts true, so a load-more before any successful non-empty page just reports no more data;
     * it is updated only from a successful non-empty page.
     */
    private boolean lastPage = true;
    /**
     * Page number that load-more asks for, taken from the server's getNextPage after each
     * successful non-empty page.
     */
    private int nextPage = 1;
    /**
     * Set before a load-more request and cleared by a refresh or a successful load-more; it picks
     * finishLoadMore or finishRefresh and the page that onRetryData asks for.
     */
    private boolean loadingMore = false;

    /**
     * Backing list handed to the adapter at creation; each change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<VehicleCertificationListBean.ListBean> listItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_listcertification;
    }

    @Override
    protected VehicleCertificationListP createPresenter() {
        return new VehicleCertificationListP();
    }

    @Override
    protected void initView() {
        // Needed for onEvent to be delivered; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Clearing this makes the response finish the refresh animation and lets page 1
                // replace the list.
                loadingMore = false;
                requestPage(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (lastPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    loadingMore = true;
                    requestPage(nextPage);
                }
            }
        });

        adapter = new CertificationRecycleAdapter(getApplicationContext()
                , R.layout.item_certification_layout ,listItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        // The first load hides the list behind a loading view; onListLoaded dismisses it and shows
        // refreshLayout again.
        showLoading();
        refreshLayout.setVisibility(View.GONE);
        requestPage(1);

    }

    @Override
    protected void onRetryData() {
        // A failed load-more retries with nextPage, and any other failure reloads page 1.
        requestPage(loadingMore ? nextPage : 1);
    }

    @Override
    public void onRequestFailed(String errorMsg) {
        // The error view is always shown, but the toast is added only when items are already on
        // screen; the animation that matches loadingMore is then finished as failed.
        showErrorView(errorMsg);
        if (listItems.size() > 0) {
            ToastUtils.show( errorMsg);
        }
        if (loadingMore) {
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 只请求第 page 页
     */
    private void requestPage(int page) {
        // The presenter answers with onListLoaded on a response or onRequestFailed on failure.
        mPresenter.getVehicleList(page);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //收到事件后回到顶部并刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VehicleCertificationListEventBean bean) {
        // Scrolls to the top, then autoRefresh plays the refresh animation and fires the refresh
        // listener, so page 1 is reloaded.
        recyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.finish_icon, R.id.add_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击添加验证按钮
            case R.id.add_text:
                // Without a network the add screen is not opened and only a toast is shown.
                if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
                    ToastUtils.show(getString(R.string.network_not_available));
                    return;
                }
                ArouterNavigator.navigate(this, "/minepage/VehicleCertificationActivity");
                break;
            case R.id.finish_icon:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Builds a relative path with the machine id and GPS id as query parameters, e.g. id 42 and
     * gpsId A1 give deleteMachine?machineId=42&gpsId=A1; the bean is passed along so
     * onDeleteSuccess can remove that row.
     */
    private  void deleteMachine(long selectTypeId,String gpsId,VehicleCertificationListBean.ListBean bean){

        LogUtils.logDebug("getListMachineBrand selectTypeId " +selectTypeId +" gpsId "+gpsId);
        mPresenter.requestDeleteMachine("user/roleInfo/deleteMachine?machineId="+selectTypeId+"&gpsId="+gpsId,bean);
    }

    @Override
    public void onListLoaded(BaseResp<VehicleCertificationListBean> resp, int nextPage) {

        // Runs on every call, even with a null resp, so the loading view never stays up.
        dismissLoading();
        refreshLayout.setVisibility(View.VISIBLE);
        if (resp != null) {
            if (resp.code == ApiErrorHandler.CODE_SUCCESS) {
                // A successful later page with an empty list changes nothing here. Items,
                // lastPage, nextPage and the listeners stay as they were, and only the visibility
                // check below runs.
                if (loadingMore) {
                    refreshLayout.finishLoadMore();
                    loadingMore = false;
                } else {
                    refreshLayout.finishRefresh();
                }
                // A popup left open from a long-press is closed so it does not stay over rows that
                // are being replaced.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Page 1 replaces the current items, even when it is empty, and any later page is
                // appended.
                if (nextPage == 1) {
                    listItems.clear();
                    adapter.notifyDataSetChanged();
                }
                // Assumes a successful response carries non-null data and a non-null list.
                if(!resp.data.getList().isEmpty()){
                    lastPage = resp.data.isIsLastPage();
                    listItems.addAll(resp.data.getList());
                    adapter.notifyDataSetChanged();
                    adapter.setOnClick(new CertificationRecycleAdapter.VehicleClickListener() {
                        @Override
                        public void onVehicleClick(VehicleCertificationBean bean) {

                        }
                    });
                    this.nextPage = resp.data.getNextPage();

                    // Set after every non-empty page; each call replaces the previous listener,
                    // and position indexes into the current listItems.
                    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                        @Override
                        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                            View contentView = LayoutInflater.from(VehicleCertificationListActivity.this).inflate(R.layout.item_certification_window, null, false);
                            // Focusable popup; together with outside-touchable and a background
                            // drawable it closes when the user taps outside it.
                            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                            // windowPos and PopupWidth are used only when the row is too near the
                            // bottom of the display.
                            int[] windowPos = ViewPositionUtils.calculatePopWindowPos(view, contentView);
                            int PopupWidth = DisplayUtils.getScreenWidth();

                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new BitmapDrawable());
                            contentView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupWindow.dismiss();
                                    DialogUtils.showInputDialog(VehicleCertificationListActivity.this
                                            , "删除设备需要您输入认证设备时的序列号"
                                            , ""
                                            , "请输入GPS硬件设备序列号", new DialogUtils.OnInputListener() {
                                                @Override
                                                public void onConfirm(String content) {

                                                    // Empty input only shows a hint; the delete request
                                                    // is sent only when the text equals the row's gpsId
                                                    // exactly, and any other text shows an error toast.
                                                    if("".equals(content) ){
                                                        ToastUtils.show( "请输入GPS硬件设备序列号");
                                                    }else if(content.equals(listItems.get(position).getGpsId())){
                                                        deleteMachine(listItems.get(position).getId() , listItems.get(position).getGpsId() , listItems.get(position));
                                                    }else{
                                                        ToastUtils.show("请输入正确的GPS设备号");
                                                    }
                                                }
                                            }).show();
                                }
                            });
                            //设置pop的关闭监听
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Restores the row's normal background however the popup is
                                    // closed.
                                    view.setBackgroundResource(R.drawable.item_certification_drawable);
                                }
                            });
                            //放置刚开始选中时的样式
                            view.setBackgroundResource(R.drawable.item_certfication_sel);
                            //让contentView水平居中显示
                            int offsetX = Math.abs(popupWindow.getContentView().getMeasuredWidth() - view.getWidth()) / 2;
                            int offsetY = -35;

                            // Space left below the row. For example, display height 1920 and row
                            // bottom 1700 leave 220, which is not above 300, so the popup goes to
                            // windowPos shifted left a quarter of the screen width and down 70;
                            // above 300 it drops down under the row.
                            int currentPosition = DisplayUtils.getDisplayHeight(VehicleCertificationListActivity.this) - view.getBottom();
                            if(currentPosition > 300){
                                // showAsDropDown with a gravity argument needs API level 19, so
                                // older devices fall back to showAtLocation.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    popupWindow.showAsDropDown(view, offsetX, offsetY, Gravity.BOTTOM);
                                } else {
                                    popupWindow.showAtLocation(view, Gravity.BOTTOM, offsetX, offsetY);
                                }
                            }else{
                                popupWindow.showAtLocation(view, Gravity.TOP|Gravity.START,windowPos[0]-PopupWidth/4,windowPos[1]+70);
                            }

                            // Returning true consumes the long-press, so no click follows it.
                            return true;
                        }
                    });
                }
            }
            // This runs for any non-null resp, successful or not. Visibility follows the items
            // held, so earlier pages stay shown.
            if(!listItems.isEmpty()){
                refreshLayout.setVisibility(View.VISIBLE);
                empty_data.setVisibility(View.GONE);
            }else{
                refreshLayout.setVisibility(View.GONE);
                empty_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDeleteSuccess(VehicleCertificationListBean.ListBean mInfo) {
        ToastUtils.show( "删除成功");
        // Removes the bean that was passed to deleteMachine, matched with equals; an emptied list
        // switches to the empty view.
        listItems.remove(mInfo);
        adapter.notifyDataSetChanged();
        if (listItems.isEmpty()){
            refreshLayout.setVisibility(View.GONE);
            empty_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
