package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import io.reactivex.b0_2;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

/**
 * getSelectUnits takes the classification id as a String, while getCraftsmanTypes takes it as a
 * long. Callers must convert between the two.
 */
public interface CraftsmanApi extends MvpContract.BaseModel {
    b0_2<BaseResp<String>> submitCraftsman(@Body RequestBody body);

    b0_2<BaseResp<List<CraftTypeBean>>> getCraftTypes();

    b0_2<BaseResp<List<SelectUnitBean>>> getSelectUnits(String classificationId);

    b0_2<BaseResp<List<PublishCraftsmanTypeBean>>> getCraftsmanTypes(long classificationId);
}
