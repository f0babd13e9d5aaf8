package com.jalrelor.people.publishpage.worker.craftsman;

import android.widget.TextView;

import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import java.util.List;

/**
 * The craftsman tab of the old worker publish form: the craft type tree for its picker, and the
 * publish request.
 */
public class PublishCraftsmanContract {

    public interface View extends MvpContract.MvpView {

        /**
         * The craft type tree arrived. show and tvWokType are handed back as given to
         * {@link PublishCraftsmanPresenter#getWorkTypes}, so the picker opens on the row that asked.
         */
        void onWorkTypesLoaded(List<PublishCraftsmanTypeBean> craftTypes, boolean show, TextView tvWokType);

        void onPublishSuccess(boolean success);
    }
}
