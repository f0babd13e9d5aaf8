package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;

import io.reactivex.b0_2;

import java.util.List;

import okhttp3.RequestBody;

/**
 * getSelectUnits takes pid as a String. The two upload methods both take a raw request body.
 */
public interface MachineTypeApi extends MvpContract.BaseModel {

    b0_2<BaseResp<String>> uploadRequest(RequestBody body);

    b0_2<BaseResp<String>> submitBody(RequestBody body);

    b0_2<BaseResp<List<MachineTypeBean>>> getMachineTypes();

    b0_2<BaseResp<List<SelectUnitBean>>> getSelectUnits(String pid);
}
