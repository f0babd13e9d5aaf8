package app.upload.data;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.network.ApiClient;

import io.reactivex.android.schedulers.a_2;
import io.reactivex.b0_2;
import io.reactivex.schedulers.b_2;

import okhttp3.RequestBody;

import upload.UploadApi;
import preview.PreviewModel;

public class UploadRepository implements PreviewModel {
    private UploadApi api;
    /**
     * The service is built on the first call and cached in the field, so every later upload reuses
     * that same instance.
     */
    private UploadApi getApi() {
        if(api==null){
            api=ApiClient.getInstance().createService(UploadApi.class);
        }
        return api;
    }

    @Override
    public b0_2<BaseResp<String>> upload(RequestBody file) {
        return getApi().upload(file)
                .observeOn(a_2.c())
                .subscribeOn(b_2.d());
    }
}
