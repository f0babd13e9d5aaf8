package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.merchant.bean.BusinessFindBean;

import io.reactivex.b0_2;

import java.util.List;

/**
 * The page and all-units calls return the same element type, so callers can swap them.
 */
public interface UnitSelectApi extends MvpContract.BaseModel {

    b0_2<BaseResp<List<SelectUnitBean>>> getUnitListPage();

    b0_2<BaseResp<List<BusinessFindBean>>> getBusinessList();

    b0_2<BaseResp<List<SelectUnitBean>>> getUnitListAll();
}
