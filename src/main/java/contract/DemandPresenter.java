package contract;

import com.jalrelor.people.publishpage.machine.bean.DemandBean;

/**
 * The calls a screen makes on DemandPublishPresenter (its presenter implements this).
 */
public interface DemandPresenter {
    void submitDemand(String lat, String lon, String unitPrice, String period, String timeType, String machineType, String model, boolean isLong, int num, DemandBean demand);

    void updateDemand(String lat, String lon, String unitPrice, String timeType, String machineType, String model, boolean isUpdate, int num,DemandBean demand);

    void showDemandStatus(int requestCode);
}
