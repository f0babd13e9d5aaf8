/*
 * MVP contract for the bidding-order screen, with three nested interfaces. Callback2 is a view
 * that receives machine types, order details and loading state. View2 takes item clicks, status
 * messages and deadlines. Model supplies the data as Observables.
 */
package fennezo;

import android.view.View;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * 竞价单契约类
 */
public interface GrabOrderContract {

    /**
     * The index argument on each method identifies which list item a result or loading state
     * belongs to.
     */
    interface Callback2 extends MvpContract.MvpView {
        void showMachineTypes(List<MachineTypeBean> types, View view, int index);

        void showOrderDetail(List<GrabSingleDetatisBean> data, int index);

        void updateLoading(boolean running, int index);
    }

    interface View2 extends MvpContract.MvpMarker {

        void onItemClick(String orderNo, String machineName, View view, int index);

        void showStatus(String msg, int status);

        /**
         * start and end are passed as raw longs with the item index; their units are left to the
         * implementation.
         */
        void showDeadline(long start, long end, int index);
    }

    /**
     * Model calls return Observable wrappers of BaseResp. cancelOrder uses the raw BaseResp, so its
     * payload is untyped.
     */
    interface Model extends MvpContract.BaseModel {
        Observable<BaseResp<List<GrabSingleDetatisBean>>> loadOrderDetail(String orderNo);

        Observable<BaseResp> cancelOrder(long uid, long orderId);

        /**
         * Both arguments are passed through as strings, so the caller chooses the parent id and
         * search word.
         */
        Observable<BaseResp<List<MachineTypeBean>>> loadMachineTypes(String parentId, String word);

    }
}
