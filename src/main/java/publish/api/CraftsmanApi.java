/*
 * Declares model-layer calls that submit a body and load craft types, select units and craftsman
 * types, each as an Observable of BaseResp.
 */
package publish.api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.publishpage.machine.bean.SelectUnitBean;
import com.jalrelor.people.publishpage.worker.craftsman.craftsmanbean.PublishCraftsmanTypeBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

public interface CraftsmanApi extends MvpContract.BaseModel {
    Observable<BaseResp<String>> submitBody(@Body RequestBody body);

    Observable<BaseResp<List<CraftTypeBean>>> getCraftTypes();

    Observable<BaseResp<List<SelectUnitBean>>> getSelectUnits(String classificationId);

    /**
     * Takes the classification id as a long, while getSelectUnits takes it as a String.
     */
    Observable<BaseResp<List<PublishCraftsmanTypeBean>>> getCraftsmanTypes(long classificationId);
}
