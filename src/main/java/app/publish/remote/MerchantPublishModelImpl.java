/*
 * Implements UnitSelectApi with three parameterless lookups on the shared order API, each composed
 * with RxSchedulers.ioToMain.
 */
package app.publish.remote;

import app.order.api3.OrderApiHolder;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.rxjava.RxSchedulers;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;
import io.reactivex.Observable;
import java.util.List;
import publish.api.UnitSelectApi;

/**
 * Units, methods and business kinds of the merchant demand form.
 */
public class MerchantPublishModelImpl implements UnitSelectApi {
    @Override
    public Observable<BaseResp<List<SelectUnitBean>>> getUnitListPage() {
        // getUnitListPage returns the items units list. Despite its name, no page argument is
        // sent.
        return OrderApiHolder.getApi().listItemsUnits()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<BusinessFindBean>>> getBusinessList() {
        return OrderApiHolder.getApi().listBusinessTypes()
                .compose(RxSchedulers.ioToMain());
    }

    @Override
    public Observable<BaseResp<List<SelectUnitBean>>> getUnitListAll() {
        // getUnitListAll reaches the items methods list, not the units, though it shares the
        // SelectUnitBean type with them.
        return OrderApiHolder.getApi().listItemsMethods()
                .compose(RxSchedulers.ioToMain());
    }
}
