package payapi;

import java.util.List;

/**
 * The calls a screen makes on PublishMachinePresenter (its presenter implements this).
 */
public interface SearchView {
    void showSearchResults(int coinNum, List<String> couponConNos, String itemsCode, boolean couponDefaultSelectedStatus, boolean checked);

    void showSearchFilters(String itemsCode, String transactionType, String coinNum, List<String> couponConNos);
}
