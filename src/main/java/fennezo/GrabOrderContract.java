package fennezo;

import android.view.View;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.BaseContract;
import com.jalrelor.people.orderpage.publishorder.bean.GrabSingleDetatisBean;
import com.jalrelor.people.orderpage.receivingorder.bean.MachineTypeBean;

import io.reactivex.b0_2;

import java.util.List;

/**
 * 竞价单契约类
 */
public interface GrabOrderContract {

    /**
     * View-side callbacks of this contract. Each result is delivered with the int index it applies
     * to.
     */
    interface Callback2 extends BaseContract.MvpView {
        void showMachineTypes(List<MachineTypeBean> types, View view, int index);

        void showOrderDetail(List<GrabSingleDetatisBean> data, int index);

        void updateLoading(boolean running, int index);
    }

    interface View2 extends BaseContract.MvpMarker {

        void onItemClick(String orderNo, String machineName, View view, int index);

        void showStatus(String msg, int status);

        void showDeadline(long start, long end, int index);
    }

    /**
     * Model calls return b0_2 wrappers of BaseResp. cancelOrder uses the raw BaseResp, so its
     * payload is untyped.
     */
    interface Model extends BaseContract.BaseModel {
        b0_2<BaseResp<List<GrabSingleDetatisBean>>> loadOrderDetail(String orderNo);

        b0_2<BaseResp> cancelOrder(long uid, long orderId);

        b0_2<BaseResp<List<MachineTypeBean>>> loadMachineTypes(String parentId, String word);

    }
}
