package api;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean;
import com.jalrelor.people.messagepage.bean.MessageListBean;
import com.jalrelor.people.messagepage.bean.MessageReadBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Calls of the typed message lists (message box): a page of one type, marking read, answering an
 * activity message (agree or refuse), clearing a type, and a system configuration entry.
 */
public interface ChatInterface {

    @GET("threeParty/system/code")
    Observable<BaseResp<SystemConfigCodeBean>> getSystemConfigCode(@Query("code") String code);

    @POST("messageBox/business/message/list")
    Observable<BaseResp<MessageListBean>> listMessages(@Body RequestBody body);

    @POST("messageBox/business/message/readByCode")
    Observable<BaseResp<MessageReadBean>> readMessageByCode(@Body RequestBody body);

    @POST("messageBox/business/message/activityStatus")
    Observable<BaseResp<Integer>> getActivityMessageByCode(@Body RequestBody body);

    @POST("messageBox/business/message/delete")
    Observable<BaseResp<?>> deleteMessage(@Body RequestBody body);
}
