/*
 * Implements the preview model's upload by posting a request body through an UploadApi service
 * that is created on first use.
 */
package app.upload.data;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import upload.UploadApi;
import com.jalrelor.people.preview.mvp.model.PreviewModel;

public class UploadRepository implements PreviewModel {
    private UploadApi api;
    /**
     * The service is built from ApiClient on the first call and reused from the field afterwards.
     */
    private UploadApi getApi() {
        if(api==null){
            api=ApiClient.getInstance().createService(UploadApi.class);
        }
        return api;
    }

    @Override
    public Observable<BaseResp<String>> submitParams(RequestBody file) {
        // Subscription happens on the io scheduler and results arrive on the Android main thread.
        return getApi().upload(file)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
