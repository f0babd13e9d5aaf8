package payapi;


/**
 * The calls a screen makes on ProjectPayPresenter (its presenter implements this).
 */
public interface PageStatusView {
    void showPageTip(String payRecordsId);

    void showPageError(String helpDetailId);

    void showPageLoading(String helpId);

    void showPageResult(String helpDetailId, String workerId);

    void showPageNotice(String workerId);

    void showPageWarning(String helpId);

    void showPageInfo(String helpId);

    void hidePageLoading();

    void showPageMessage(String userId);

    void showPageDetail(String userId);
}
