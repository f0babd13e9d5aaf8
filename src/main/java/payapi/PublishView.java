package payapi;


/**
 * The calls a screen makes on MerchantPublishPresenter (its presenter implements this).
 */
public interface PublishView {
    void showStep(int suc);

    void showLoading20();

    void showError(int fail);
}
