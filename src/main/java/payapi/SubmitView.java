/*
 * Ten methods: buildSubmitParams turns a release result and its demands into a parameter map, and
 * the rest show tips, steps, results, errors, loading and messages, or receive parameter maps on
 * success, update and completion.
 */
package payapi;

import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import java.util.List;
import java.util.Map;

/**
 * The calls a screen makes on MachinePublishPresenterImpl (its presenter implements this).
 */
public interface SubmitView {
    /**
     * The only method here that returns a value; the others are one-way notifications.
     */
    Map<String, Object> buildSubmitParams(ReleaseResultBean submit, List<DemandBean> demands);

    void showSubmitTip(String userProjectClassificationCount, String productsOrderId);

    void showSubmitStep(int classificationId);

    void showSubmitResult(String userProjectClassificationTime, String productsOrderId);

    void showSubmitError(String productsOrderId);

    void showSubmitLoading(String productsOrderId);

    void onSubmitSuccess(Map<String, Object> params);

    void onSubmitUpdate(Map<String, Object> params);

    void onSubmitDone(Map<String, Object> params);

    void showSubmitMessage(String userProjectClassificationCount);
}
