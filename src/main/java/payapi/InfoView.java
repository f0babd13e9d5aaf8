package payapi;


/**
 * The calls a screen makes on MachineInfoPresenter (its presenter implements this).
 */
public interface InfoView {
    void showInfo(String productId,String orderType);

    void showWarning(String productId,String type);

    void showNotice(String orderId,String type);
}
