package contract;

import com.jalrelor.people.been.WorkerSelectBean;
import com.jalrelor.people.publishpage.machine.bean.DemandBean;

/**
 * The calls a screen makes on CraftsmanPublishPresenter (its presenter implements this).
 */
public interface WorkerSelectPresenter {
    void showWorkerStatus(int requestCode);

    void onWorkerSelected(long userId, WorkerSelectBean workerSelectBean);

    void submitWorkerDemand(String lat, String lon, String number, String model, String craftsId, boolean isUpdate, int num, DemandBean demand);

    void showWorkerDetail(WorkerSelectBean workerSelectBean);
}
