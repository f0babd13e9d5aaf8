/*
 * Shows one school course list in a RecyclerView, either related reading (listType 1) or
 * professional standard documents (any other value, default 2). initData picks the endpoint from
 * listType and asks ReadingPresenterImpl to load it. The presenter calls showList, which flattens
 * each category into a header row followed by its items and hands the result to the adapter that
 * matches listType. The list is fetched again on every onStart and on retry. Like events from
 * elsewhere in the app change the matching row's true like count in place, and a shared event only
 * clears the loading state.
 */
package com.jalrelor.people.school.reading;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.eventbusmsg.SchoolSharedEventBean;
import com.jalrelor.people.school.reading.adapter.EngineerMutiTypeDocumentAdapter;
import com.jalrelor.people.school.reading.adapter.EngineerMutiTypeReadAdapter;
import com.jalrelor.people.school.reading.bean.EngineerSchoolBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工程类别下的课程
 */
public class EngineerCommonFragment extends BaseMvpFragment<ReadingPresenterImpl> implements ReadingContract.ReadingView {
    /**
     * 课程类别 1关联学习内容 2专业技术标准资料
     */
    private int listType = 2;


    /**
     * Only the adapter that matches listType is ever created, so the other stays null and the like
     * handler skips it.
     */
    private EngineerMutiTypeReadAdapter readAdapter;
    private EngineerMutiTypeDocumentAdapter documentAdapter;
    private RecyclerView recyclerView;

    public EngineerCommonFragment(int listType) {
        this.listType = listType;
    }

    /**
     * For the framework to re-create the fragment. listType is not kept, so onCreate removes a
     * re-created page and SchoolMainActivity adds its pages again when its banner loads.
     */
    public EngineerCommonFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the framework rebuilt this page with the no-arg constructor, so
        // listType has fallen back to 2 and the page is dropped rather than showing a list of the
        // wrong kind.
        if (savedInstanceState != null) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolSharedEventBean schoolSharedEventBean) {
        unNetLoading();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolMainLikeEventBean likeEventBean) {
        // Finds the first row whose id equals the event id and moves its true like count by one,
        // up for a like and down for an unlike; for example 4 becomes 5 after a like. Both
        // adapters are checked, but at most one exists.
        if (documentAdapter != null) {
            for (int i = 0; i < documentAdapter.getItemCount(); i++) {
                EngineerSchoolBean.DocumentsInfoListsBean item = documentAdapter.getItem(i);
                if (item != null && item.getId() == likeEventBean.id) {
                    item.setTrueLikeNum(item.getTrueLikeNum() + (likeEventBean.isLike ? 1 : -1));
                    documentAdapter.notifyDataSetChanged();
                    break;
                }

            }
        }
        if (readAdapter != null) {
            for (int i = 0; i < readAdapter.getItemCount(); i++) {
                EngineerSchoolBean.RelatedInfoVOListBean item = readAdapter.getItem(i);
                if (item != null && item.getId() == likeEventBean.id) {
                    item.setTrueLikeNum(item.getTrueLikeNum() + (likeEventBean.isLike ? 1 : -1));
                    readAdapter.notifyDataSetChanged();
                    break;
                }

            }
        }

    }


    @Override
    protected ReadingPresenterImpl createPresenter() {
        return new ReadingPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.engineer_common_recycleview;
    }

    @Override
    protected void initView() {
        showNetLoading();
        recyclerView = findViewById(R.id.engineering_fragment_recycle);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        // listType 1 loads related reading; every other value, including the default 2, loads
        // standard documents through the same presenter call.
        String url = listType == 1 ? "school/documents/getRelatedReadingList" : "school/documents/getStandardDocumentsList";
        mPresenter.loadList(url);

    }


    @Override
    protected void onRetryData() {
        initData();
    }


    @Override
    protected boolean regEvent() {
        return true;
    }

    @Override
    public void showList(List<EngineerSchoolBean> mList) {
        showNetLoadSuccess();


        ArrayList<EngineerSchoolBean.RelatedInfoVOListBean> relatedInfoVOListBeans = new ArrayList<>();
        ArrayList<EngineerSchoolBean.DocumentsInfoListsBean> documentsInfoListsBeans = new ArrayList<>();

        // A null or empty response builds nothing, so the adapter keeps whatever it showed before.
        if (mList != null && mList.size() > 0) {

            for (int i = 0; i < mList.size(); i++) {
                EngineerSchoolBean engineerSchoolBean = mList.get(i);
                // Every category is appended to the same growing list, and the adapter is handed
                // that list after each category, so once the loop ends it holds all categories in
                // response order.
                if (listType == 1) {


                    bindRelatedList(relatedInfoVOListBeans, engineerSchoolBean);
                } else {
                    bindDocumentList(documentsInfoListsBeans, engineerSchoolBean);
                }

            }
        }


    }

    private void bindRelatedList(List<EngineerSchoolBean.RelatedInfoVOListBean> relatedInfoVOListBeans, EngineerSchoolBean engineerSchoolBean) {
        // The header row reuses the category's typeId as its id; the read adapter's header click
        // relies on this to choose which list page to open.
        EngineerSchoolBean.RelatedInfoVOListBean relatedInfoVOListBean = new EngineerSchoolBean.RelatedInfoVOListBean();
        relatedInfoVOListBean.setType(1);
        relatedInfoVOListBean.setId(engineerSchoolBean.getTypeId());
        relatedInfoVOListBean.setTitle(engineerSchoolBean.getTypeName());
        relatedInfoVOListBeans.add(relatedInfoVOListBean);
        // 假如是视频需要均设置为2
        List<EngineerSchoolBean.RelatedInfoVOListBean> bean = engineerSchoolBean.getRelatedInfoVOList();
        if (bean != null && bean.size() > 0) {
            for (int j = 0; j < bean.size(); j++) {


                // The response beans are changed in place: each item gets its category typeId so
                // the item click can route by it, and items of category 1003 get type 2 so the
                // adapter draws them with the video layout.
                bean.get(j).setTypeId(engineerSchoolBean.getTypeId());
                if (engineerSchoolBean.getTypeId() == 1003) {

                    bean.get(j).setType(2);

                }

            }
            relatedInfoVOListBeans.addAll(bean);
        }
        // The first call creates and attaches the adapter; later calls, from further categories or
        // a reload in onStart, swap in the new list.
        if (null == readAdapter) {
            readAdapter = new EngineerMutiTypeReadAdapter(relatedInfoVOListBeans);
            recyclerView.setAdapter(readAdapter);

        } else {
            readAdapter.setNewData(relatedInfoVOListBeans);
            readAdapter.notifyDataSetChanged();
        }

    }

    // 加载专业技术标准的列表
    private void bindDocumentList(List<EngineerSchoolBean.DocumentsInfoListsBean> documentsInfoListsBeans, EngineerSchoolBean engineerSchoolBean) {
        // Same header-plus-items layout as bindRelatedList but with no video type; the header id
        // again holds the category typeId, which the header's look-up click sends as requestId.
        EngineerSchoolBean.DocumentsInfoListsBean infoListsBean = new EngineerSchoolBean.DocumentsInfoListsBean();
        infoListsBean.setType(1);
        infoListsBean.setId(engineerSchoolBean.getTypeId());
        infoListsBean.setTitle(engineerSchoolBean.getTypeName());
        documentsInfoListsBeans.add(infoListsBean);

        List<EngineerSchoolBean.DocumentsInfoListsBean> bean = engineerSchoolBean.getDocumentsInfoLists();

        if (bean != null && bean.size() > 0) {
            for (int j = 0; j < bean.size(); j++) {
                bean.get(j).setTypeId(engineerSchoolBean.getTypeId());

            }
            documentsInfoListsBeans.addAll(bean);
        }


        if (null == documentAdapter) {
            documentAdapter = new EngineerMutiTypeDocumentAdapter(documentsInfoListsBeans);
            recyclerView.setAdapter(documentAdapter);

        } else {
            documentAdapter.setNewData(documentsInfoListsBeans);
            documentAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
        // Shows the error on the page; onRetryData reruns initData when a retry is requested.
        showNetErrorMsg(errorMessage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches the list again each time the fragment starts, for example after returning from a
        // detail page.
        initData();
    }
}
