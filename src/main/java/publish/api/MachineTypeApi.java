/*
 * Declares upload and submit calls that take prebuilt RequestBody objects and return a String
 * payload. It also declares lookups of machine types and of select units under a parent id, all as
 * Observables of BaseResp.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface MachineTypeApi extends MvpContract.BaseModel {

    Observable<BaseResp<String>> uploadRequest(RequestBody body);

    Observable<BaseResp<String>> submitBody(RequestBody body);

    Observable<BaseResp<List<MachineTypeBean>>> getMachineTypes();

    Observable<BaseResp<List<SelectUnitBean>>> getSelectUnits(String pid);
}
