/*
 * Orders ProvinceCityBean entries by ascending id, so ids 3 and 7 give -1, and returns 0 when the
 * ids are equal or either argument is null.
 */
package sort;

import com.jalrelor.people.minepage.subscibe.bean.ProvinceCityBean;

import java.util.Comparator;

public class ProvinceCityComparator implements Comparator<ProvinceCityBean> {
    @Override
    public int compare(ProvinceCityBean obj1, ProvinceCityBean obj2) {

        if (obj1 != null && obj2 != null) {
            if (obj1.getId() < obj2.getId()) {
                return -1;
            }
            if (obj1.getId() > obj2.getId()) {
                return 1;
            }
        }
        return 0;
    }
}
