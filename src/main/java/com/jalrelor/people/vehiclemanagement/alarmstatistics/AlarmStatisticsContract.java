package com.jalrelor.people.vehiclemanagement.alarmstatistics;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import com.jalrelor.people.publishpage.merchant.bean.UnitTypeBean;

import java.util.List;

/**
 * The view side of {@link AlarmStatisticsPresenter}, the one presenter the older ButterKnife screens (old login
 * cluster, certification forms and lists, old publish tab) are written against. Each screen overrides only the
 * answers of its own requests, so every answer has an empty default here.
 */
public class AlarmStatisticsContract {

    public interface AlarmStatisticsView extends MvpContract.MvpView {

        // ---- old login cluster (logincenter/bindingphone, perfectmsg) ----


        // ---- certification forms and lists (identity_certification) ----


        // ---- old publish tab (publishpage) ----

        /** The demand was published (machine, worker or materials form). */
        default void onPublishSuccess(boolean success) {
        }

        default void onMachineTypesLoaded(BaseResp<List<MachineTypeBean>> resp) {
        }

        default void showCraftTypes(List<CraftTypeBean> craftTypes) {
        }

        default void showBusinessTypes(BaseResp<List<BusinessFindBean>> resp) {
        }

        default void showUnitTypes(List<UnitTypeBean> units) {
        }

    }
}
