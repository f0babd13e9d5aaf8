/*
 * Declares the address-history roles. The view receives the insert result, the history list and
 * the clear result. The presenter takes the view's requests. The model answers each request with
 * an Observable, and also has one clear call that returns nothing.
 */
package com.jalrelor.people.map.mvp;

import android.content.Intent;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.dblib.bean.AddressHistoryBean;

import io.reactivex.Observable;

import java.util.List;

public class AddressContract2 {
    public interface AddressView extends MvpContract.MvpView{

        /**
         * The Intent given to submitAddress comes back here unchanged, both on success and on
         * failure, so the view can carry on with it.
         */
        void onAddressInserted(boolean isSuccess, Intent intent);

        void showAddressHistory(List<AddressHistoryBean> historyBeanList);

        void onAddressHistoryCleared(boolean boolseccuss);
    }

    interface AddressPresenter extends MvpContract.MvpMarker{
        void submitAddress(String title, String subtitle, @androidx.annotation.NonNull String cityCode, Intent intent);

        void loadAddressHistory();

        void clearAddressHistory();

    }

    interface AddressModel extends MvpContract.BaseModel {
        void clearAddressDatabase();

        Observable<Boolean> insertAddress(String title, String subtitle, @androidx.annotation.NonNull String cityCode);

        Observable<List<AddressHistoryBean>> queryAddressHistory();

        Observable<Boolean> clearAddressHistory();
    }
}
