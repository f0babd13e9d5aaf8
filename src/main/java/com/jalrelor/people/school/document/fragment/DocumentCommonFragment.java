/*
 * Shows one document category as a vertical list inside the list screen's pager. The category bean
 * given at construction supplies the id sent to the presenter. Results come back through showList,
 * which fills the adapter, or through onError, which shows the message in the loading area. After
 * the fragment is paused and started again, it requests the same page again with the refresh flag
 * set.
 */
package com.jalrelor.people.school.document.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.school.document.detail.adapter.DocumentCommonAdapter;
import com.jalrelor.people.school.document.fragment.bean.DocumentItemBean;
import com.jalrelor.people.school.document.list.bean.DocumentListBean;

import java.util.List;

public class DocumentCommonFragment extends BaseMvpFragment<DocumentCommonPresenterImpl> implements DocumentCommonContract.DocumentCommonView {


    private RecyclerView recyclerView;
    private DocumentCommonAdapter adapter;
    private int page = 1;
    /**
     * Starts true so the first onStart adds no request, since the initial one is made in initView.
     * It is set false on pause.
     */
    private boolean active = true;
    private DocumentListBean listBean;

    public DocumentCommonFragment() {
    }

    public DocumentCommonFragment(DocumentListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public void showList(DocumentItemBean bean, boolean isRefresh) {
        showNetLoadSuccess();
        // A null result still ends the loading state but leaves the current rows as they are;
        // otherwise setNewData replaces all rows.
        if (bean != null) {
            List<DocumentItemBean.ListBean> list = bean.getList();
            adapter.setNewData(list);
        }
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.engineering_fragment_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DocumentCommonAdapter(R.layout.engineer_exam_item_content, null);
        recyclerView.setAdapter(adapter);
        // Without a category there is nothing to request, so an empty message is shown and the
        // retry button is hidden.
        if (listBean != null) {
            showNetLoading();
            loadPage(listBean.getId(), page);
        } else {
            showNetErrorMsg("暂无数据");
            showNetLoadSetRetryBtnVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String string) {
        super.onError(string);
        showNetErrorMsg(string);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listBean != null){
            if (!active)
                refreshPage(listBean.getId(), page);
        }
    }

    @Override
    protected void onRetryData() {
        loadPage(listBean.getId(), page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_common_recycleview;
    }

    @Override
    protected DocumentCommonPresenterImpl createPresenter() {
        return new DocumentCommonPresenterImpl();
    }


    private void loadPage(long code, int page) {
        mPresenter.requestPage(code, page, false);
    }

    private void refreshPage(long code, int page) {
        mPresenter.requestPage(code, page, true);
    }
}
