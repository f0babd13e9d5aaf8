package payapi;

import java.util.Map;

/**
 * The calls a screen makes on MachinePublishPresenter2 (its presenter implements this).
 */
public interface FormView {
    void showFormStep(int id);

    void showFormError(String helpDetailId);

    void onFormLoaded(Map<String, Object> postMap);

    void clearForm();
}
