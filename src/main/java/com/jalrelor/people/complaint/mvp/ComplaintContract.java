/*
 * Groups the presenter, view and model roles of the complaint screen. The presenter asks the model
 * for an Observable, subscribes to it and reports each outcome to the view. The isRefresh flag
 * given to loadComplaintTypes is passed back unchanged to showComplaintTypes or showLoadError.
 */
package com.jalrelor.people.complaint.mvp;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.complaint.bean.ComplaintTypeBean;

import io.reactivex.Observable;

import java.util.List;

public interface ComplaintContract {

    interface ComplaintPresenter extends MvpContract.MvpMarker{

        void  sendComplaint(String enterFlag,long targetId,String type,String content,String image);

        void  loadComplaintTypes(boolean isRefresh);

    }

    interface ComplaintView extends MvpContract.MvpView{

        void  onComplaintSent(BaseResp baseResp);

        void showComplaintTypes(List<ComplaintTypeBean> complaintTypeBeans,boolean isRefresh);

        void showError(String msg);
        void showLoadError(String msg,boolean isRefresh);


    }
    interface ComplaintModel extends MvpContract.BaseModel{

        Observable<BaseResp> submitComplaint(String enterFlag, long targetId, String type, String content, String image);


        Observable<BaseResp<List<ComplaintTypeBean>>> fetchComplaintTypes();

    }

}
