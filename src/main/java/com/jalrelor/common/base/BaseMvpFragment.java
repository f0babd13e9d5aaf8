/*
 * Base fragment that ties an MVP presenter to the fragment lifecycle and shows one child fragment
 * at a time. onCreate builds the presenter through createPresenter and attaches this view, and
 * onDestroy dismisses the loading dialog and then detaches the presenter. setNowShowFragment adds
 * a child under a tag made from its class name and identity hash, hides the previous child and
 * shows the new one. It then pushes visibility flags down: the shown child gets true and every
 * other BaseMvpFragment child gets false. Restart and visibility calls pass only to the shown
 * child, while unexpectedlyLogin passes to every BaseMvpFragment child.
 */
package com.jalrelor.common.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrelor.common.base.mvp.BasePresenter;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.common.eventbugmsg.MarkerEvent;
import com.jalrelor.common.eventbugmsg.OrderNewIntentBean;

import java.util.List;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements MvpContract.MvpView {

    protected P mPresenter;

    protected boolean mIsRefreashTag = false;

    protected boolean mIsRefreashAllTag = false;

    /**
     * Child shown through setNowShowFragment; it stays null until the first call with a non-null
     * fragment.
     */
    protected Fragment mNowShowFragment;
    //当前页面是否显示
    protected boolean mIsNowVisibleOrGoneStatus = false;

    /**
     * Marks the shown child visible and every other BaseMvpFragment in the child fragment manager
     * as gone; it does nothing until a child has been shown.
     */
    protected void changeFragVisibleSatus() {
        if (mNowShowFragment == null) return;
        if (mNowShowFragment instanceof BaseMvpFragment) {
            ((BaseMvpFragment) mNowShowFragment).setVisibleOrGone(true);
        }
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                final Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseMvpFragment) {
                    if (fragment != mNowShowFragment) {
                        ((BaseMvpFragment) fragment).setVisibleOrGone(false);
                    }
                }
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Forwards the restart only to the shown child, which forwards it to its own shown child, and
     * so on down the chain.
     */
    public void onActivityRestart() {
        if (mNowShowFragment == null) return;
        if (mNowShowFragment instanceof BaseMvpFragment) {
            ((BaseMvpFragment) mNowShowFragment).onActivityRestart();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter may return null, so every presenter call in this class is guarded by a
        // null check.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any showing loading dialog is dismissed before the presenter is detached.
        dismissLoading();
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Override
    public void onEmpty(Object tag) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onEvent(MarkerEvent event) {
        // Any marker event cancels the presenter's pending requests; the event's content is not
        // inspected.
        if (mPresenter != null) mPresenter.cancelRequests();
    }


    /**
     * 是否是需要登陆页面
     */
    public boolean isPageNeedLogin() {
        return false;
    }

    public void setIsRefreashTag(boolean mIsRefreashTag) {
        this.mIsRefreashTag = mIsRefreashTag;
    }

    public void setIsRefreashAllTag(boolean refreashAllTag) {
        // Turning refresh-all on clears the single refresh flag, so this setter never leaves both
        // set; turning it off leaves mIsRefreashTag as it was.
        if (refreashAllTag) mIsRefreashTag = false;
        mIsRefreashAllTag = refreashAllTag;
    }

    public void baseSelectChildFragment(OrderNewIntentBean newIntentBean) {
    }

    protected abstract P createPresenter();

    public void setNowShowFragment(@IdRes int groupId, Fragment nowShowFragment) {
        if (nowShowFragment == null) return;
        // Selecting the child that is already shown returns early, so no transaction is committed.
        if (nowShowFragment == mNowShowFragment) return;
        final FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the class name, then '@', then the hex identity hash, so two instances of one
        // class get different tags unless their hashes collide.
        String childTagName = nowShowFragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(nowShowFragment));
        // The fragment is added only when it is neither attached nor found by tag, so a child that
        // was added earlier is shown again instead of being added twice.
        if (!nowShowFragment.isAdded() && fragmentManager.findFragmentByTag(childTagName) == null) {
            transaction.add(groupId, nowShowFragment, childTagName);
        }
        if (mNowShowFragment != null) {
            transaction.hide(mNowShowFragment);
        }
        transaction.show(nowShowFragment);
        // The commit goes through even after state has been saved, but it can then be lost if the
        // fragment is restored from that state.
        transaction.commitAllowingStateLoss();
        // The field must be updated before changeFragVisibleSatus, because that method uses it to
        // tell the shown child apart from the others.
        mNowShowFragment = nowShowFragment;
        changeFragVisibleSatus();
    }


    /**
     * Stores the flag and forwards it only to the shown child, so visibility cascades down the
     * chain of shown children and hidden children keep their own flags.
     */
    public void setVisibleOrGone(boolean isNowVisibleOrGoneStatus) {
        if (isNowVisibleOrGoneStatus) {
            mIsNowVisibleOrGoneStatus = isNowVisibleOrGoneStatus;
        } else {
            mIsNowVisibleOrGoneStatus = isNowVisibleOrGoneStatus;
        }
        if (mNowShowFragment == null) return;
        if (mNowShowFragment instanceof BaseMvpFragment) {
            ((BaseMvpFragment) mNowShowFragment).setVisibleOrGone(isNowVisibleOrGoneStatus);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }




    /**
     * Cancels this fragment's requests and then recurses into every BaseMvpFragment child, which
     * stops work across the whole nested tree.
     */
    public void unexpectedlyLogin() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        //如果当前页面出现异常判别 则取消所有的任务
        if (mPresenter != null) mPresenter.cancelRequests();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                final Fragment fragment = fragments.get(i);
                if (fragment instanceof BaseMvpFragment) {
                    ((BaseMvpFragment) fragment).unexpectedlyLogin();
                }
            }
        }
    }


}
