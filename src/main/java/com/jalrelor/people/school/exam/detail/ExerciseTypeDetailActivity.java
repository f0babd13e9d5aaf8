/*
 * Shows one exercise set's title and question list, fetched by requestId through the presenter. It
 * also lets a logged-in user toggle a like. likeState holds the value the next like request will
 * send, and a submitting flag blocks overlapping requests. Read and like changes are posted on
 * EventBus so other screens can update.
 */
package com.jalrelor.people.school.exam.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.eventbusmsg.SchoolMainLikeEventBean;
import com.jalrelor.people.eventbusmsg.SchoolMainReadEventBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.school.exam.detail.adapter.EngineerExerciseTypeDetailAdapter;
import com.jalrelor.people.school.exam.detail.bean.ExerciseTypeDetailBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/school/ExerciseTypeDetailActivity")
public class ExerciseTypeDetailActivity extends BaseMvpActivity<ExerciseTypeDetailPresenter> implements ExerciseTypeDetailContract.View2 {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ImageView thumbUpView;
    /**
     * 1 means not liked yet, so the next tap asks to like; 0 means liked, so the next tap asks to
     * unlike.
     */
    private int likeState = 0;
    private long sourceId = 0;
    /**
     * True while a like request is in flight; reset in both onLikeResult and onError.
     */
    private boolean submitting = false;

    @Autowired
    long requestId;

    @Override
    public void showDetail(ExerciseTypeDetailBean data) {
        showNetLoadSuccess();
        if (data!=null){
            titleView.setText(String.valueOf(data.getTitle()));
            // An isLike of 0 from the server means not liked, so the next request sends 1 and the
            // empty thumb is shown.
            if (data.getIsLike() == 0){
                likeState = 1;
                thumbUpView.setImageResource(R.mipmap.thumb_up);
            }else {
                likeState = 0;
                thumbUpView.setImageResource(R.mipmap.thumb_up_true);
            }
            sourceId = data.getId();
            recyclerView.setAdapter(new EngineerExerciseTypeDetailAdapter(R.layout.question_bank_item_layout,data.getQuestionContextVOList()));
            // The thumb starts hidden in initView and is shown only here, after a successful load,
            // for a logged-in user.
            if (!isLoggedIn()){
                thumbUpView.setVisibility(View.GONE);
            }else {
                thumbUpView.setVisibility(View.VISIBLE);
            }
        }
        // Posted even when data is null; sourceId then keeps its last value, which is 0 before any
        // successful load.
        EventBus.getDefault().post(new SchoolMainReadEventBean(sourceId));
    }

    @Override
    public void onLikeResult(BaseResp isLike) {
        dismissLoading();
        submitting = false;
        try {
            // The cast throws if data is null or not a Boolean; the catch only prints it, so no
            // toast appears, while loading and submitting have already been reset.
            if ((boolean) isLike.data) {
                // A likeState of 0 means the request just sent was an unlike; on success it flips
                // to 1, and flips the other way in the else branch.
                if (likeState == 0) {
                    ToastUtils.showGrayIfNotEmpty("取消点赞成功!");
                    thumbUpView.setImageResource(R.mipmap.thumb_up);
                    likeState = 1;
                }else {
                    ToastUtils.showGrayIfNotEmpty("点赞成功!");
                    likeState = 0;
                    thumbUpView.setImageResource(R.mipmap.thumb_up_true);
                }
                // likeState != 1 is true exactly when the item is now liked, for example after a
                // like succeeds and likeState becomes 0.
                EventBus.getDefault().post(new SchoolMainLikeEventBean(sourceId, likeState != 1));
            } else if (likeState == 0) {
                ToastUtils.showGrayIfNotEmpty("取消点赞失败!");
            } else {
                ToastUtils.showGrayIfNotEmpty("点赞失败!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        // Must run before fetchDetail below, or requestId is still 0 when the request is made.
        ARouter.getInstance().inject(this);
        recyclerView = findViewById(R.id.engineering_fragment_recycle);
        titleView = findViewById(R.id.tv_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        thumbUpView = findViewById(R.id.thumb_up);
        thumbUpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("sourceId", sourceId + "");
                params.put("isLike", likeState + "");
                // The params are built before this check, but nothing is sent while an earlier
                // request is pending.
                if (submitting) {
                    return;
                }
                submitting = true;
                showLoading();
                mPresenter.submitLike(params);
            }
        });
        thumbUpView.setVisibility(View.GONE);
        findViewById(R.id.finish_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showNetLoading();
        // The loading UI is shown first; showDetail or onError replaces it when the request ends.
        mPresenter.fetchDetail(requestId);
    }

    /**
     * Handles failures from both the detail fetch and the like request, so the submitting flag is
     * cleared here too.
     */
    @Override
    public void onError(String msg) {
        super.onError(msg);
        dismissLoading();
        if (submitting) {
            submitting = false;
        }
        showNetErrorMsg(msg);
    }

    private boolean isLoggedIn() {
        return LoginUtils.isLoggedIn();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exercise_detail_item_info;
    }

    /**
     * Repeats the same fetch using the requestId injected at start.
     */
    @Override
    protected void onRetryData() {
        mPresenter.fetchDetail(requestId);
    }

    @Override
    protected ExerciseTypeDetailPresenter createPresenter() {
        return new ExerciseTypeDetailPresenter();
    }
}
