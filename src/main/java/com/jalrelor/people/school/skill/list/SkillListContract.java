/*
 * Defines the three roles for loading one page of skills: the model returns a response stream for
 * a page number, the presenter starts that load, and the view receives the decoded page.
 */
package com.jalrelor.people.school.skill.list;

import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.mvp.MvpContract;
import com.jalrelor.people.school.skill.list.bean.SkillBean;

import io.reactivex.Observable;

public interface SkillListContract {
    interface SkillListModel extends MvpContract.BaseModel {
        Observable<BaseResp<SkillBean>> requestSkillPage(int pageIndex);
    }

    interface SkillListPresenter extends MvpContract.MvpMarker {
        void loadSkillPage(int pageIndex);
    }

    interface SkillListView extends MvpContract.MvpView {
        void onSkillListLoaded(SkillBean topicBean);
    }
}
