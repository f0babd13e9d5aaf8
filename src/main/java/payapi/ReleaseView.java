/*
 * Ten methods: one builds release request parameters from a release result and its demands, and
 * the rest report draft, loading, result, error and completion states by id or parameter map.
 */
package payapi;

import com.jalrelor.people.publishpage.machine.bean.DemandBean;
import com.jalrelor.people.publishpage.machine.bean.ReleaseResultBean;
import java.util.List;
import java.util.Map;

/**
 * The calls a screen makes on MachinePublishPresenter (its presenter implements this).
 */
public interface ReleaseView {
    void showDraftSaved(String unionId, String machineId);

    void showDraftLoading(String id);

    /**
     * Returns the parameter map built from the release result and demand list; every other method
     * returns nothing.
     */
    Map<String, Object> buildReleaseParams(ReleaseResultBean valueBean, List<DemandBean> demands);

    void showReleaseResult(String unionId, String orderId);

    void showReleaseError(String projectId);

    void showReleaseLoading(String orderId);

    void onReleaseSuccess(Map<String, Object> params);

    void onReleaseUpdate(Map<String, Object> params);

    void hideReleaseLoading();

    void onReleaseDone(Map<String, Object> params);
}
