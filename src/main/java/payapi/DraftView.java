package payapi;

import java.util.Map;

/**
 * The calls a screen makes on MerchantPublishPresenter2 (its presenter implements this).
 */
public interface DraftView {
    void showDraftSaved(String recruitId, String projectId);

    void showDraftError(String projectId);

    void onDraftLoaded(Map<String, Object> params);
}
