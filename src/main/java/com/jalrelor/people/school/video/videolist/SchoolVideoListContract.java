/*
 * Declares the view, presenter and model interfaces for the video list: loadVideoList pulls a
 * BaseResp from fetchVideoList and hands the unwrapped SchoolVideoBean to showVideoList.
 */
package com.jalrelor.people.school.video.videolist;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.video.videolist.bean.SchoolVideoBean;

import io.reactivex.Observable;

public class SchoolVideoListContract {
    /***View层***/
    interface VideoListView extends MvpContract.MvpView {
        void showVideoList(SchoolVideoBean videoBean);
    }

    /***Presenter***/
    interface VideoListPresenter extends MvpContract.MvpMarker {
        void loadVideoList();
    }

    /**
     * Model层
     */
    interface VideoListModel extends MvpContract.BaseModel {
        Observable<BaseResp<SchoolVideoBean>> fetchVideoList();

    }
}
