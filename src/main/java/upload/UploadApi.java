package upload;

import com.jalrelor.common.base.bean.BaseResp;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The picture preview's submit (UploadRepository): the praise of a post, the same request as the friends module's
 * giveLove; data is the new count.
 */
public interface UploadApi {
    @Headers("URL_NAME:friends")
    @POST("craftsman/giveLove")
    Observable<BaseResp<String>> upload(@Body RequestBody requestBody);
}
