/*
 * Drives a complaint form for one target given by the injected entityType and entityId. On start
 * it asks the presenter for complaint categories. The user picks one in a lazily built picker,
 * types a reason, and may attach an image through an image picker that returns a local path and an
 * OSS URL. The submit button's condition reads a flag that updateSubmitState recomputes whenever
 * the category or text changes. The presenter reports back through showComplaintTypes,
 * onComplaintSent, showError and showLoadError. An isSwitch flag travels with each category
 * request: false means a full-page load with empty and error pages, and true means a request made
 * from the category row, which uses toasts and opens the picker on success.
 */
package com.jalrelor.people.complaint;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.network.oss.OssUploader;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.complaint.bean.ComplaintTypeBean;
import com.jalrelor.people.complaint.mvp.ComplaintContract;
import com.jalrelor.people.complaint.mvp.ComplaintPresenterImpl;
import com.jalrelor.people.customdialog.PickerDialogs;
import com.jalrelor.people.databinding.ActivityComplaintBinding;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;

import java.util.List;

import net.evrirex.custom.component.SubmitButton;
import net.evrirex.custom.pickerview.view.OptionsPickerView;

/**
 * 投诉
 */
@Route(path = "/complaint/ComplaintActivity")
public class ComplaintActivity extends BaseStateBarActivity<ComplaintPresenterImpl>
        implements View.OnClickListener, ComplaintContract.ComplaintView {


    /**
     * These keys match the extra names the ARouter injector reads into entityType and entityId.
     */
    public static final String ENTITY_TYPE_KEY = "entityType";
    public static final String ENTITY_ID_KEY = "entityId";

    /**
     * onActivityResult matches on this code to handle only the image picker's result.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 10001;

    /**
     * Set by ARouter.inject in initView and stays 0 when the extra is absent. sendComplaint
     * receives it as a string, while entityId is passed as an int.
     */
    @Autowired
    int entityType;
    @Autowired
    int entityId;

    private ActivityComplaintBinding binding;

    /**
     * Built on the first showTypePicker call and reused after that, so later calls only show it
     * again.
     */
    private OptionsPickerView typePicker;

    /**
     * Stays null until showComplaintTypes receives a non-empty list. Picker positions index
     * straight into this list.
     */
    private List<ComplaintTypeBean> complaintTypes;

    /**
     * 参数
     */
    private int selectedTypeId;
    /**
     * Holds the uploaded image URL with its OSS host stripped, or null when no image is attached
     * or after delete. It is passed to sendComplaint as it is.
     */
    private String imageUrl;

    /**
     * 投诉按钮
     */
    private SubmitButton submitButton;
    /**
     * 投诉按钮是否允许发起
     */
    private boolean submitEnabled = false;

    /**
     * position comes from the picker and indexes complaintTypes. The UI and submit state are
     * updated before the picker closes.
     */
    private void onComplaintTypeSelected(int position) {
        ComplaintTypeBean bean = complaintTypes.get(position);
        selectedTypeId = bean.getId();
        updateTypeUi(bean);
        typePicker.dismiss();
    }

    private void updateTypeUi(ComplaintTypeBean bean) {
        // Category id 5 makes the reason mandatory, the same rule updateSubmitState applies, so
        // the hint switches between required and optional.
        binding.reason.setText(bean.getId() == 5 ? "请填写理由（必填）" : "请填写理由（选填）");
        binding.typeItem.setText(bean.getName());
        binding.typeItem.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        // A category change can flip the button. For example, switching to id 5 while the text box
        // is empty disables it.
        updateSubmitState();
    }

    private void showTypePicker() {
        // Hides the keyboard first so it does not stay open over the picker dialog.
        KeyboardUtils.hideSoftKeyboard(this);
        if (typePicker == null) {
            typePicker = PickerDialogs.showSingleOptionPicker(
                    this,
                    (ViewGroup) getWindow().getDecorView(),
                    "投诉类别",
                    complaintTypes,
                    position -> onComplaintTypeSelected(position)
            );
        }
        typePicker.show();
    }

    private void initListener() {
        binding.typeLayout.setOnClickListener(this);
        binding.delIv.setOnClickListener(this);
        binding.imgAdd.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The button asks this callback for its condition. It returns the flag last computed by
        // updateSubmitState and does not re-evaluate it.
        submitButton.setConditionListener(() -> ComplaintActivity.this.isSubmitEnabled());
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-runs the submit rule because emptiness matters for category 5. The
                // counter then shows the current length, for example "12/500".
                updateSubmitState();
                binding.contentLength.setText(String.format("%d/500", s.length()));
            }
        });
    }

    /**
     * Worked cases: with no category picked, 0 gives false; id 5 with content "   " trims to
     * empty, giving false; id 3 gives true whatever the text. updateState then lets the button
     * re-read isSubmitEnabled.
     */
    private void updateSubmitState() {
        if (selectedTypeId <= 0) {
            // 禁止未选择类别的时候
            submitEnabled = false;
        } else if (selectedTypeId == 5) {
            // 类别为5时，必须得填写内容
            submitEnabled = !TextUtils.isEmpty(binding.content.getText().toString().trim());
        } else {
            // 其他状态可以允许点击
            submitEnabled = true;
        }
        submitButton.updateState();
    }

    /**
     * With isSwitch true the request comes from the category row, so the overlay is transparent
     * and the form stays visible. With false (first load or retry) a white overlay covers the
     * form. The same flag comes back in showComplaintTypes or showLoadError.
     */
    private void requestComplaintTypes(boolean isSwitch) {
        int color = isSwitch ?
                ResourcesCompat.getColor(getResources(), R.color.transparent, null) :
                ResourcesCompat.getColor(getResources(), R.color.white, null);
        setNetLoadingBackgroundColor(color);
        showNetLoading();
        mPresenter.loadComplaintTypes(isSwitch);
    }

    @Override
    public void showComplaintTypes(List<ComplaintTypeBean> list, boolean isSwitch) {

        // In the row-triggered case an empty list only shows a toast, and the code still reaches
        // showNetLoadSuccess to clear the overlay. In the first-load case an empty list shows the
        // empty page and returns early instead.
        if (isSwitch) {
            if (list != null && list.size() > 0) {
                this.complaintTypes = list;
                showTypePicker();
            } else {
                ToastUtils.showGrayMessage("反馈类型获取为空");
            }
        } else {
            // 第一次进入获取分类
            if (list != null && list.size() > 0) {
                this.complaintTypes = list;
            } else {
                showNetLoadEmpty("反馈类型获取为空", R.mipmap.empty_seven, false);
                return;
            }
        }
        showNetLoadSuccess();
    }

    @Override
    public void onComplaintSent(BaseResp baseResp) {
        // 成功投诉之后给出提示
        showNetLoadSuccess();
        // The loading overlay is cleared in all cases, but the screen closes only when the
        // response carries a non-empty message. Otherwise it stays open without feedback.
        if (baseResp != null && !TextUtils.isEmpty(baseResp.msg)) {
            ToastUtils.showGrayMessage(baseResp.msg);
            finish();
        }

    }

    @Override
    protected void initView() {
        // Injection must come before any use of entityType or entityId. findSubmitButton must come
        // before initListener, which dereferences submitButton.
        ARouter.getInstance().inject(this);
        findSubmitButton();
        initListener();
        requestComplaintTypes(false);
    }


    @Override
    public void showError(String msg) {
        // Clears the loading overlay left by a send or request, then shows the message as a toast.
        showNetLoadSuccess();
        ToastUtils.showGray(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra("filePath");
                String ossUrl = data.getStringExtra("ossUrl");

                // A non-empty local path is shown as a preview, while the OSS URL is stored
                // separately for submission. Either one may be missing.
                if (!TextUtils.isEmpty(filePath)) {
                    GlideUtils.loadImage(
                            this,
                            filePath,
                            (ImageView) findViewById(R.id.activity_complaint_img_add)
                    );
                }

                if (!TextUtils.isEmpty(ossUrl)) {
                    imageUrl = OssUploader.stripOssHost(ossUrl);
                }
                // The delete icon is shown after any successful pick, whichever extras were
                // present.
                binding.delIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_complaint_type_ll:
                // 类别选择
                if (this.complaintTypes == null || this.complaintTypes.size() <= 0) {
                    requestComplaintTypes(true);
                } else {
                    showTypePicker();
                }
                break;
            case R.id.activity_complaint_send:
                setNetLoadingBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.transparent, null));
                showNetLoading();
                // 投诉
                mPresenter.sendComplaint(
                        String.valueOf(entityType),
                        entityId,
                        String.valueOf(selectedTypeId),
                        binding.content.getText().toString().trim(),
                        imageUrl
                );
                break;
            case R.id.activity_complaint_img_add:
                // The result arrives in onActivityResult under REQUEST_CODE_PICK_IMAGE.
                NavigationHelper.getService(RouterService.class).openImagePicker(
                        ComplaintActivity.this,
                        true,
                        0,
                        REQUEST_CODE_PICK_IMAGE);
                break;
            case R.id.mDelIv:
                // 删除相册的图片
                imageUrl = null;
                binding.delIv.setVisibility(View.GONE);
                binding.imgAdd.setImageResource(R.mipmap.auth_icon_image_add);
                break;
        }
    }

    /**
     * 网络加载view中无数据时点击重试
     */
    @Override
    protected void onRetryData() {
        super.onRetryData();
        // Retry repeats the first full-page category load with its white overlay.
        requestComplaintTypes(false);
    }

    /**
     * @param errorMsg:错误信息
     * @param isSwitch         true:吐司提示 false:网络错误中间显示的网络错误页面
     */
    @Override
    public void showLoadError(String errorMsg, boolean isSwitch) {
        // A row-triggered failure only shows a toast over the form. A first-load failure shows the
        // error page and passes true as the third argument, where the empty-category case passes
        // false.
        if (isSwitch) {
            ToastUtils.showGrayMessage(errorMsg);
        } else {
            showNetLoadEmpty(errorMsg,R.mipmap.net_error, true);
        }
    }

    /**** 控件初始化和BasePresenter创建 ****/

    /**
     * @return 布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 绑定布局
     */
    @Override
    public void viewDataBinding(View view) {
        // Every binding field used in initListener and the callbacks depends on this assignment
        // having run first.
        binding = DataBindingUtil.bind(view);
    }

    /**
     * @return Presenter
     */
    @Override
    protected ComplaintPresenterImpl createPresenter() {
        return new ComplaintPresenterImpl();
    }

    /**
     * 允许投诉
     *
     * @return 允许投诉
     */
    private boolean isSubmitEnabled() {
        // Returns the cached flag, so a stale value is possible if updateSubmitState has not run
        // since the last change.
        return submitEnabled;
    }

    private void findSubmitButton() {
        // The button is looked up by id rather than through binding, so this must run before
        // initListener.
        submitButton = findViewById(R.id.activity_complaint_send);
    }
}
