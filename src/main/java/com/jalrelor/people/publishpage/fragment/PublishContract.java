package com.jalrelor.people.publishpage.fragment;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * The publish tab: five entries that open the publish forms; it asks the server nothing itself.
 */
public class PublishContract {

    public interface PublishView extends MvpContract.MvpView {

        /** Shows the tab's current state again. */
        void refreshView();
    }
}
