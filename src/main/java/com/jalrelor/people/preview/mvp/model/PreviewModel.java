package com.jalrelor.people.preview.mvp.model;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * The preview's request: sends the praise of a post as a JSON body; the answer's data is the new count.
 */
public interface PreviewModel extends MvpContract.BaseModel {
    Observable<BaseResp<String>> submitParams(RequestBody body);
}
