/*
 * Hosts two certification list fragments in one container and switches between them with two tabs.
 * initView builds the list with index 0 for the common tab and index 1 for the specialized tab.
 * showFragment adds each fragment once, then hides and shows them so each keeps its state. Tab
 * clicks update jumpType, the tab colours and the underline, and the add button sends jumpType
 * with isADD set to true to the WorkerCertificationActivity route.
 */
package com.jalrelor.people.minepage.identity_certification.worker.messagelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.craftsmanfragment.CraftsmanCertificationListFragment;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.workerfragment.WorkerCertificationListFragment;
import com.evrirex.arouter.ArouterNavigator;

import java.util.ArrayList;

/**
 * 认证资质列表
 */
@Route(path = "/minepage/WorkerCertificationListActivity")
public class WorkerCertificationListActivity extends BaseStateBarActivity {
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.common_select)
    TextView commonSelect;
    @BindView(R.id.specialized_select)
    TextView specializedSelect;
    @BindView(R.id.fragmentContentLayout)
    FrameLayout fragmentContentLayout;
    @BindView(R.id.add_text)
    TextView addText;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.common_select_line)
    View commonSelectLine;
    @BindView(R.id.commonSelectRl)
    RelativeLayout commonSelectRl;
    @BindView(R.id.specialized_select_line)
    View specializedSelectLine;

    /**
     * Fragment currently shown in the container; null until the first showFragment call.
     */
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Index of the selected tab, 0 for common and 1 for specialized, sent as jumpType when adding.
     * It starts at 0 to match the fragment that initView shows.
     */
    private int jumpType = 0;

    /**
     * Example: the first call with index 0 adds and shows it, with nothing to hide. Tapping the
     * specialized tab then adds index 1, hides index 0 and shows index 1. Tapping common again
     * only hides 1 and shows 0, because 0 is already added.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment == currentFragment) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adding an already added fragment throws, so only the first show of each fragment adds
        // it.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragmentContentLayout, fragment);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        // commit schedules the change rather than applying it at once, so the fragment switch
        // happens after this method returns, while currentFragment is updated immediately.
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * fragments must be filled before any tab click, since onViewClicked reads indexes 0 and 1
     * directly.
     */
    @Override
    protected void initView() {
            fragments = new ArrayList<>();
            fragments.add(new WorkerCertificationListFragment());
            fragments.add(new CraftsmanCertificationListFragment());
            showFragment(fragments.get(0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worker_certificationlist;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.finish_icon, R.id.common_select, R.id.specialized_select, R.id.add_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.common_select:
                // jumpType is set here so that a later add click requests the common type.
                jumpType = 0;
                showFragment(fragments.get(0));
                commonSelect.setTextColor(getResources().getColor(R.color.login_text_color));
                specializedSelect.setTextColor(getResources().getColor(R.color.black_text));
                commonSelectLine.setVisibility(View.VISIBLE);
                specializedSelectLine.setVisibility(View.GONE);
                break;
            case R.id.specialized_select:
                jumpType = 1;
                commonSelect.setTextColor(getResources().getColor(R.color.black_text));
                specializedSelect.setTextColor(getResources().getColor(R.color.login_text_color));
                specializedSelectLine.setVisibility(View.VISIBLE);
                commonSelectLine.setVisibility(View.GONE);
                showFragment(fragments.get(1));
                break;
            case R.id.add_text:
                // Navigates only when ClickUtils.isFastClick returns false. This check comes on
                // top of the debounce in the click listener.
                if (!ClickUtils.isFastClick()) {//添加认证资质
                    Bundle bundle = new Bundle();
                    bundle.putInt("jumpType", jumpType);
                    bundle.putBoolean("isADD", true);
                    ArouterNavigator.navigate(getContext(), "/minepage/WorkerCertificationActivity", bundle);
                }
                break;
            default:
                break;
        }
    }
}
