/*
 * Declares the model, view and presenter roles of the machine-detail screen: loadDetails drives
 * fetchDetails, and the outcome reaches the view as showDetails or showLoadError.
 */
package com.jalrelor.people.homepage.search.machinedetail;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.homepage.search.machinedetail.bean.MachineDetailsBean;

import io.reactivex.Observer;

public class MachineDetailsContract {

    interface MachineDetailsModel extends MvpContract.BaseModel {
        /**
         * The observer receives the raw response; nothing is returned.
         */
        void fetchDetails(long machineId, double longitude, double latitude, Observer baseRespObserver);
    }

    interface MachineDetailsView extends MvpContract.MvpView {

        void showDetails(MachineDetailsBean details);

        void showLoadError(String failureMsg);
    }

    interface MachineDetailsPresenter extends MvpContract.MvpMarker {
        void loadDetails(long machineId, double longitude, double latitude);
    }
}
