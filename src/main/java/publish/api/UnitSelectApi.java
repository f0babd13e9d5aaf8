/*
 * Declares three list lookups as Observables of BaseResp: a page of select units, all select
 * units, and business entries.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;

import io.reactivex.Observable;

import java.util.List;

public interface UnitSelectApi extends MvpContract.BaseModel {

    Observable<BaseResp<List<SelectUnitBean>>> getUnitListPage();

    Observable<BaseResp<List<BusinessFindBean>>> getBusinessList();

    Observable<BaseResp<List<SelectUnitBean>>> getUnitListAll();
}
