/*
 * Seven methods: buildConfirmParams turns a release result and its demands into a parameter map,
 * and the other six take order codes, worker ids or maps to show notes, failures, confirm states
 * and confirm results.
 */
package payapi;

import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import java.util.List;
import java.util.Map;

/**
 * The calls a screen makes on PublishPresenter (its presenter implements this).
 */
public interface ReleaseSubmitView {
    /**
     * The only method here that returns a value.
     */
    Map<String, Object> buildConfirmParams(ReleaseResultBean releaseResultBean, List<DemandBean> demands);

    void showSubmitNote(String orderCode, String remark);

    void showSubmitFailure(String orderCode);

    void showConfirm(String workerId, String orderCode);

    void onConfirmed(Map<String, Object> map);

    void showConfirmTip(String workerId, String orderCode);

    void onConfirmDone(Map<String, Object> map);
}
