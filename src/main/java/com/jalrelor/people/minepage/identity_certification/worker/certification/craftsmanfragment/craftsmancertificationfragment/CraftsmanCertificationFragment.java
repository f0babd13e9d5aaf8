/*
 * Runs the craftsman certification form: a three-level craft type, an hourly cost, an intro, and
 * up to six certificate images and six work photos. The form goes to the presenter either as a new
 * submission or as an edit. Each image grid is a set of parallel six-entry view lists indexed by
 * slot. Tapping an empty slot records the slot and grid, opens the camera or gallery, and hands
 * the file to ImageUploadTask, whose callbacks update the URL lists and views on the main thread.
 * Craft names arrive from the presenter in onCraftTypesLoaded, and the picked indexes are turned
 * into ids at submit.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.craftsmancertificationfragment;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.common.base.BaseApplication;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.store.AppConstants;
import app.network.NetworkUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.ExecutorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrelor.common.base.BaseMvpFragment;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import app.location.LocationSettingsChecker;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import event.RefreshEvent;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.authentication.bean.WorkerCraftsmanTypeBean;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: presenter results come back through onCraftTypesLoaded,
 * onSubmitCertificationSuccess, onUpdateCraftSuccess and onError.
 */
public class CraftsmanCertificationFragment extends BaseMvpFragment<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {


    @BindView(R.id.craftTypeRl)
    RelativeLayout craftTypeRl;
    @BindView(R.id.craft_type_text)
    TextView craftTypeText;
    @BindView(R.id.capacityRl)
    RelativeLayout capacityRl;
    @BindView(R.id.certification_material)
    Button certificationMaterial;
    @BindView(R.id.cost_text)
    EditText costText;
    @BindView(R.id.info_edit)
    EditTextWithScrollView infoEdit;

    @BindView(R.id.capacity_text)
    TextView capacityText;
    @BindView(R.id.capacity_text2)
    TextView capacityText2;


    /**
     * Certificate slot views: the image, container and close view with the same number form one
     * slot, and initView collects them into lists in that order.
     */
    @BindView(R.id.picture_img1)
    ImageView pictureImg1;
    @BindView(R.id.picture_img2)
    ImageView pictureImg2;
    @BindView(R.id.picture_img3)
    ImageView pictureImg3;
    @BindView(R.id.picture_img4)
    ImageView pictureImg4;
    @BindView(R.id.picture_img5)
    ImageView pictureImg5;
    @BindView(R.id.picture_img6)
    ImageView pictureImg6;
    /**
     * Second row of the certificate grid; shown once index 2 holds an image and hidden again when
     * fewer than three images remain.
     */
    @BindView(R.id.pictureLiLayout2)
    LinearLayout pictureLiLayout2;

    @BindView(R.id.pictureLayImg1)
    RelativeLayout pictureLayImg1;
    @BindView(R.id.pictureLayImg2)
    RelativeLayout pictureLayImg2;
    @BindView(R.id.pictureLayImg3)
    RelativeLayout pictureLayImg3;
    @BindView(R.id.pictureLayImg4)
    RelativeLayout pictureLayImg4;
    @BindView(R.id.pictureLayImg5)
    RelativeLayout pictureLayImg5;
    @BindView(R.id.pictureLayImg6)
    RelativeLayout pictureLayImg6;

    /**
     * Work-photo slot views, grouped by number in the same way as the certificate slots.
     */
    @BindView(R.id.imageImgLay1)
    RelativeLayout imageImgLay1;
    @BindView(R.id.imageImgLay2)
    RelativeLayout imageImgLay2;
    @BindView(R.id.imageImgLay3)
    RelativeLayout imageImgLay3;
    @BindView(R.id.imageImgLay4)
    RelativeLayout imageImgLay4;
    @BindView(R.id.imageImgLay5)
    RelativeLayout imageImgLay5;
    @BindView(R.id.imageImgLay6)
    RelativeLayout imageImgLay6;

    @BindView(R.id.image_img1)
    ImageView imageImg1;
    @BindView(R.id.image_img2)
    ImageView imageImg2;
    @BindView(R.id.image_img3)
    ImageView imageImg3;
    @BindView(R.id.image_img4)
    ImageView imageImg4;
    @BindView(R.id.image_img5)
    ImageView imageImg5;
    @BindView(R.id.image_img6)
    ImageView imageImg6;
    /**
     * Second row of the work-photo grid, shown and hidden by the same rule as pictureLiLayout2.
     */
    @BindView(R.id.imageLiLayout2)
    LinearLayout imageLiLayout2;
    @BindView(R.id.common_worker)
    RelativeLayout commonWorker;
    @BindView(R.id.specialized_worker)
    LinearLayout specializedWorker;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.picture_close1)
    ImageView pictureClose1;
    @BindView(R.id.picture_close2)
    ImageView pictureClose2;
    @BindView(R.id.picture_close3)
    ImageView pictureClose3;
    @BindView(R.id.picture_close4)
    ImageView pictureClose4;
    @BindView(R.id.picture_close5)
    ImageView pictureClose5;
    @BindView(R.id.picture_close6)
    ImageView pictureClose6;
    @BindView(R.id.image_close1)
    ImageView imageClose1;
    @BindView(R.id.image_close2)
    ImageView imageClose2;
    @BindView(R.id.image_close3)
    ImageView imageClose3;
    @BindView(R.id.image_close4)
    ImageView imageClose4;
    @BindView(R.id.image_close5)
    ImageView imageClose5;
    @BindView(R.id.image_close6)
    ImageView imageClose6;

    /**
     * Remote object paths of the uploaded certificates, in slot order; a fixed host prefix is
     * added only when an image is displayed. Submit checks its size, and the close handlers shift
     * images according to it.
     */
    List<String> certificateUrls;
    /**
     * Remote object paths of the work photos, kept the same way as certificateUrls.
     */
    List<String> workPhotoUrls;

    /**
     * Index i in each view list is slot i. Every list holds six views, so each image list can hold
     * at most six paths before a lookup goes out of range.
     */
    List<ImageView> pictureImageViews;
    List<ImageView> imageImageViews;
    List<RelativeLayout> pictureLayouts;
    List<RelativeLayout> imageLayouts;

    /**
     * Set only when the fragment arguments carry a dataBean; its presence switches the form to
     * edit mode.
     */
    private UserCraftTypeListBean editBean;


    private static final String imageMimeType = "image/*";
    /**
     * Request codes that onActivityResult matches to choose between the captured file and the
     * picked content URI.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 11010;
    private static final int REQUEST_PICK_IMAGE = 11011;

    /**
     * Slot last tapped in each grid. UploadSuccessTask reads it together with pickTarget when the
     * upload finishes, to decide where the image goes.
     */
    int pictureSlot;
    int workPhotoSlot;
    int pickTarget; // 0=认证资料图片 1=工作照图片

    /**
     * Maps a slot index (boxed Integer) to a remote path; filled in edit mode and by
     * UploadSuccessTask.
     */
    Map certificatePaths;
    Map workPhotoPaths;

    ArrayList<ImageView> pictureCloseViews;
    ArrayList<ImageView> workPhotoCloseViews;

    /**
     * Picker kinds for showSkillPicker; only PICKER_WORK_TYPE makes it store the picked index in
     * skillPickIndex.
     */
    private static final int PICKER_SKILL_TYPE = 0;
    private static final int PICKER_WORK_TYPE = 1;
    private int skillPickIndex = -1;

    /**
     * Indexes chosen in the three-level craft picker, -1 until a choice is made;
     * submitCertification uses them to walk craftTypes down to the craft id.
     */
    private int craftFirstIndex = -1;
    private int craftSecondIndex = -1;
    private int craftThirdIndex = -1;

    private ArrayList skillLevels;
    private ArrayList<String> selectedTags;
    /**
     * File the camera app writes to. onSaveInstanceState keeps its path, so onActivityResult can
     * still find it if the fragment was recreated while the camera ran.
     */
    private File captureFile;
    private Uri captureUri;

    private double longitude;
    private double latitude;
    private String capacity;
    private String manHourCost;
    private String craftTypeId;
    private long craftId;
    private String typeName;
    private CraftTypeBean selectedCraftType;

    private int submitType = 1;
    /**
     * Millisecond time of the last edit submit; it starts at 0, so the first edit always passes
     * the ten-second gate.
     */
    private double lastSubmitTime;
    /**
     * The constructor value is replaced in loadEditData by the activity's isADD extra.
     */
    private boolean isAddMode;

    public CraftsmanCertificationFragment(boolean isAddMode) {
        this.isAddMode = isAddMode;
    }

    /**
     * No-argument constructor the framework calls when it recreates the fragment from saved state.
     */
    public CraftsmanCertificationFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_craftsman_certification;
    }

    @Override
    protected void initData() {

    }

    /**
     * The slot lists are filled before setupViews because loadEditData and the listener setup
     * index into them; the order of the add calls defines the slot numbers.
     */
    @Override
    protected void initView() {


        certificateUrls = new ArrayList<>();//添加到数组中所有的图片
        workPhotoUrls = new ArrayList<>();//添加到数组中所有的图片

        pictureImageViews = new ArrayList<>();
        imageImageViews = new ArrayList<>();

        pictureLayouts = new ArrayList<>();
        imageLayouts = new ArrayList<>();

        certificatePaths = new HashMap();
        workPhotoPaths = new HashMap();

        pictureCloseViews = new ArrayList<>();
        workPhotoCloseViews = new ArrayList<>();

        pictureImageViews.add(pictureImg1);
        pictureImageViews.add(pictureImg2);
        pictureImageViews.add(pictureImg3);
        pictureImageViews.add(pictureImg4);
        pictureImageViews.add(pictureImg5);
        pictureImageViews.add(pictureImg6);

        pictureLayouts.add(pictureLayImg1);
        pictureLayouts.add(pictureLayImg2);

        pictureLayouts.add(pictureLayImg3);
        pictureLayouts.add(pictureLayImg4);

        pictureLayouts.add(pictureLayImg5);
        pictureLayouts.add(pictureLayImg6);

        imageImageViews.add(imageImg1);
        imageImageViews.add(imageImg2);
        imageImageViews.add(imageImg3);
        imageImageViews.add(imageImg4);
        imageImageViews.add(imageImg5);
        imageImageViews.add(imageImg6);

        imageLayouts.add(imageImgLay1);
        imageLayouts.add(imageImgLay2);
        imageLayouts.add(imageImgLay3);
        imageLayouts.add(imageImgLay4);
        imageLayouts.add(imageImgLay5);
        imageLayouts.add(imageImgLay6);

        pictureCloseViews.add(pictureClose1);
        pictureCloseViews.add(pictureClose2);
        pictureCloseViews.add(pictureClose3);
        pictureCloseViews.add(pictureClose4);
        pictureCloseViews.add(pictureClose5);
        pictureCloseViews.add(pictureClose6);


        workPhotoCloseViews.add(imageClose1);
        workPhotoCloseViews.add(imageClose2);
        workPhotoCloseViews.add(imageClose3);
        workPhotoCloseViews.add(imageClose4);
        workPhotoCloseViews.add(imageClose5);
        workPhotoCloseViews.add(imageClose6);

        EditTextUtils.setupInputFilter(costText);
        setupViews();
    }

    private void setupViews() {

        // Runs first so the edit-mode images and button label are in place before the listeners
        // are attached.
        loadEditData();

        // Labels offered by showSkillPicker, in display order.
        skillLevels = new ArrayList<>();
        skillLevels.add("熟悉");
        skillLevels.add("熟练");
        skillLevels.add("专业");

        setupPictureListeners();
        setupWorkPhotoListeners();

    }


    /**
     * Switches the form into edit mode when the arguments carry a dataBean, filling the fields
     * from it and showing its existing images in their slots.
     */
    private void loadEditData() {

        Bundle intent = getArguments();
        if (intent != null) {
            Serializable s = intent.getSerializable("dataBean");
            if (s != null) {
                editBean = (UserCraftTypeListBean) s;
            }
        }

        // Read from the host activity's intent, defaulting to false; this overrides whatever the
        // constructor set.
        isAddMode = getActivity().getIntent().getBooleanExtra("isADD", false);
        LogUtils.logDebug(" dataBean " + editBean);
        if (editBean != null) {
            // submitCertification compares the button text against this same label to choose the
            // edit path, so the two must stay identical.
            certificationMaterial.setText("修改信息");

            // Fields and images are filled only when the parent id is not 2; otherwise just the
            // button label changes.
            if (2 != editBean.getParentId()){
                craftTypeId = "" + editBean.getCraftTypeId();
                craftId = editBean.getId();
                typeName = editBean.getTypeName();
                capacityText2.setText(typeName);
                costText.setText(editBean.getManHoutCost());
                infoEdit.setText(editBean.getIntro());

                // The form's lists are replaced by the bean's lists, so later uploads and removals
                // act on these list objects. The loops below need each list to be non-null and
                // hold at most six entries.
                certificateUrls = editBean.getImgUrls();
                workPhotoUrls = editBean.getWorkPictures();

                commonWorker.setFocusable(false);
                if (certificateUrls != null && workPhotoUrls != null) {
                    LogUtils.logDebug(" workPictures " + certificateUrls.size() + " imgUrls " + workPhotoUrls.size());
                }
                // Each existing certificate shows its slot and close view, and the next slot is
                // revealed as the empty add slot. Example with two paths: slots 0 and 1 get
                // images, slot 2 becomes visible and empty, and the second row keeps its layout
                // state because index 2 is never reached.
                for (int i = 0; i < certificateUrls.size(); i++) {
                    pictureLayouts.get(i).setVisibility(View.VISIBLE);
                    ImageView pictureImageView = pictureImageViews.get(i);
                    certificatePaths.put(i, certificateUrls.get(i));

                    pictureCloseViews.get(i).setVisibility(View.VISIBLE);
                    // Stored paths are relative, so the fixed host prefix is added for loading.
                    GlideUtils.loadImage(mContext, "http://app-bucket.oss.example/" + certificateUrls.get(i), pictureImageView);
                    // Slot 5 has no next slot, hence the bound.
                    if (i < 5) {
                        pictureLayouts.get(i + 1).setVisibility(View.VISIBLE);
                    }

                    // Index 2 is the third image, at which point the second row is shown.
                    if (i == 2) {
                        pictureLiLayout2.setVisibility(View.VISIBLE);
                    }
                }

                // Same placement for the work photos.
                for (int i = 0; i < workPhotoUrls.size(); i++) {
                    imageLayouts.get(i).setVisibility(View.VISIBLE);
                    ImageView imageImageView = imageImageViews.get(i);
                    workPhotoPaths.put(i, workPhotoUrls.get(i));

                    workPhotoCloseViews.get(i).setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContext, "http://app-bucket.oss.example/" + workPhotoUrls.get(i), imageImageView);
                    if (i < 5) {
                        imageLayouts.get(i + 1).setVisibility(View.VISIBLE);
                    }
                    if (i == 2) {
                        imageLiLayout2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Each case is guarded by ClickUtils.isFastClick and does nothing when a click follows the
     * previous one too quickly.
     */
    @OnClick({R.id.capacityRl, R.id.certification_material, R.id.common_worker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_worker://普通工种
                if (!ClickUtils.isFastClick()) {
                    KeyboardUtils.hideKeyboard(commonWorker, getActivity());
                    // The craft type can only be chosen in add mode; in edit mode a toast refuses
                    // the change.
                    if (isAddMode) {
                        // Names from an earlier load are reused; otherwise they are fetched, and
                        // onCraftTypesLoaded opens the picker once they arrive.
                        if (craftThirdNames != null && craftThirdNames.size() > 0) {
                            showCraftPicker(craftFirstNames, craftSecondNames, craftThirdNames, capacityText2, "请选择工种", 3);
                        } else {
                            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                                ToastUtils.show(getActivity().getString(R.string.network_not_available));
                                return;
                            }
                            loadCraftTypes(true);
                        }
                    } else {
                        ToastUtils.show("工种不能修改");
                    }

                }
                break;
            case R.id.capacityRl://选择技能判断
                if (!ClickUtils.isFastClick()) {
                    // Only updates capacityText; the picked level is not stored, because
                    // PICKER_SKILL_TYPE is passed.
                    showSkillPicker(skillLevels, capacityText, "请选择技能", PICKER_SKILL_TYPE);
                }
                break;
            case R.id.certification_material:
                if (!ClickUtils.isFastClick()) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        ToastUtils.show(getActivity().getString(R.string.network_not_available));
                        return;
                    }
                    submitCertification();
                }
                break;

        }
    }

    /**
     * Loading is shown before the asynchronous presenter call; the reply comes back through
     * onCraftTypesLoaded or onError.
     */
    private void loadCraftTypes(boolean isLoadTags) {
        showLoading();
        mPresenter.loadCraftTypes(isLoadTags);
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast: craft type,
     * cost, certificates, work photos, intro, then GPS. It then either sends an edit through
     * submitEditCraft or builds the full submission map for the presenter.
     */
    private void submitCertification() {

        // Also stored in the field, which submitEditCraft reads.
        manHourCost = costText.getText().toString().trim();
        // In edit mode, the craftTypeId set by loadEditData satisfies this check without any
        // picker choice.
        if (craftFirstIndex == -1 && TextUtils.isEmpty(craftTypeId)) {
            ToastUtils.show("工种不能为空");
            return;
        }

        // The id is looked up through the three picked indexes. If craftTypes is null, the id
        // stays "0". If an index is -1 or out of range, the exception is caught before the
        // assignment, so it also stays "0".
        String craftId = "0";
        try {
            if (craftTypes != null) {
                craftId = "" + craftTypes.get(craftFirstIndex).getList().get(craftSecondIndex).getList().get(craftThirdIndex).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(craftId)) {
            ToastUtils.show("工种不能为空");
            return;
        }

        // Capacity is always sent as "3"; the skill picker only changes capacityText.
        capacity = "3";
        if (TextUtils.isEmpty(manHourCost)) {
            ToastUtils.show("费用不能为空");
            return;
        }

        // Only finished uploads count here, because UploadSuccessTask adds a path only after the
        // upload completes.
        if (certificateUrls.size() == 0) {
            ToastUtils.show("专业证书不能为空");
            return;
        }

        if (workPhotoUrls.size() == 0) {
            ToastUtils.show("工作照不能为空");
            return;
        }

        String intro = infoEdit.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.show("个人简介不能为空");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("craftTypeId", craftId);
        map.put("capacity", capacity);
        map.put("manHourCost", manHourCost);
        map.put("intro", intro);


        // Coordinates are read from the app-wide GPS holder before the GPS check, but go into the
        // map only once the check passes.
        longitude = BaseApplication.sMainGpsBean.getLongitude();
        latitude = BaseApplication.sMainGpsBean.getLatitude();

        // GPS must be on even for an edit, since this check comes before the edit branch.
        if (!LocationSettingsChecker.isGpsEnabled(getContext())) {
            ToastUtils.show("请打开GPS定位");
            return;
        }
        map.put("lon", longitude);
        map.put("lat", latitude);

        if (certificateUrls.size() > 0) {
            LogUtils.logDebug(" test imgUrl " + certificateUrls.get(0));
        }
        LogUtils.logDebug(" type: " + submitType + " craftTypeId: " + craftId + " capacity " + capacity + " manHourCost " + manHourCost + " mPictureUris size " + certificateUrls.size() + " mImageUris size " + workPhotoUrls.size());

        // The label set by loadEditData marks edit mode. An edit is sent only if more than 10,000
        // ms have passed since the last one. With lastSubmitTime at 5,000, a tap at 12,000 is
        // dropped, and a tap at 15,001 goes through and becomes the new mark.
        String bt = certificationMaterial.getText().toString().trim();

        if (bt.equals("修改信息")) {
            double time = System.currentTimeMillis();
            if (time - lastSubmitTime > 10 * 1000) {
                lastSubmitTime = time;
                LogUtils.logDebug("perform click!!!");
                submitEditCraft(craftId, intro, certificateUrls, workPhotoUrls);
            }
            // Edits return here whether sent or dropped, so the map built above is not used for
            // them.
            return;
        }

        // Add path: the full image lists go into the same map as the form fields.
        showLoading();

        map.put("imgUrls", certificateUrls);
        map.put("workPictures", workPhotoUrls);
        // The first- and second-level ids are added only when a picker choice exists and
        // craftTypes was loaded.
        if (craftFirstIndex >= 0 && craftTypes != null) {
            map.put("firstCraftTypeId", craftTypes.get(craftFirstIndex).getId());
            map.put("secondCraftTypeId", craftTypes.get(craftFirstIndex).getList().get(craftSecondIndex).getId());
        }
        mPresenter.submitCraftCertification(map);
    }

    /**
     * Sends the craftId field set by loadEditData, the cost stored by submitCertification and the
     * intro. The two image lists go to updateCraft as separate arguments.
     */
    private void submitEditCraft(String craftTypeId, String introText, List certificateList, List workPhotoList) {

        Map<String, Object> map = new HashMap<>();
        map.put("craftId", craftId);
        map.put("manHourCost", manHourCost);
        map.put("intro", introText);

        showLoading();
        mPresenter.updateCraft(map, certificateList, workPhotoList);
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    /**
     * Display names for the craft picker, index-aligned with craftTypes. craftSecondNames.get(i)
     * lists the children of craftFirstNames.get(i), and craftThirdNames.get(i).get(j) lists the
     * children of that child.
     */
    List<String> craftFirstNames = new ArrayList<>();
    List<List<String>> craftSecondNames = new ArrayList<>();
    List<List<List<String>>> craftThirdNames = new ArrayList<>();

    private List<WorkerCraftsmanTypeBean> craftTypes;

    /**
     * Rebuilds all three name lists from scratch on each load and keeps craftList for the id
     * lookup at submit. Example: one first-level type whose two children have three and zero
     * children gives first names of size 1, second names [[a, b]] and third names [[[x, y, z],
     * []]].
     */
    @Override
    public void onCraftTypesLoaded(List<WorkerCraftsmanTypeBean> craftList, boolean refreshPicker) {
        craftFirstNames = new ArrayList<>();
        craftSecondNames = new ArrayList<>();
        craftThirdNames = new ArrayList<>();

        this.craftTypes = craftList;

        for (int i = 0; i < craftList.size(); i++) {
            WorkerCraftsmanTypeBean bean = craftList.get(i);
            craftFirstNames.add(bean.getTypeName());

            List<String> sss = new ArrayList<>();
            List<List<String>> ddd = new ArrayList<>();

            for (int j = 0; j < bean.getList().size(); j++) {
                WorkerCraftsmanTypeBean.ListBeanX listBeanX = bean.getList().get(j);
                sss.add(listBeanX.getTypeName());
                List<String> tttt = new ArrayList<>();
                for (int k = 0; k < listBeanX.getList().size(); k++) {
                    WorkerCraftsmanTypeBean.ListBeanX.ListBean listBean = listBeanX.getList().get(k);
                    tttt.add(listBean.getTypeName());
                }
                ddd.add(tttt);
            }
            craftSecondNames.add(sss);
            craftThirdNames.add(ddd);
        }


        // With refreshPicker set, the picker opens only if at least one first-level type arrived;
        // without it, the picker opens even for an empty list.
        if (refreshPicker) {
            if (craftThirdNames != null && craftThirdNames.size() > 0) {
                showCraftPicker(craftFirstNames, craftSecondNames, craftThirdNames, capacityText2, "请选择工种", 3);
            }
        } else {
            showCraftPicker(craftFirstNames, craftSecondNames, craftThirdNames, capacityText2, "请选择工种", 3);
        }
    }


    /**
     * 界面相关
     */
    private void showSkillPicker(List<String> categories, TextView textView, String title, int pickerType) {

        // Single-column picker over categories, attached to publishRelate; on confirm, the picked
        // label goes into textView.
        OptionsPickerView pickerView = (new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = categories.get(options1);
                // Only PICKER_WORK_TYPE records the index.
                if (pickerType == PICKER_WORK_TYPE) {
                    skillPickIndex = options1;
                }
                textView.setText(tx);
            }
        })).setTitleText(title).setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE).setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four)).setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line)).setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0F).setDividerColor(getResources().getColor(R.color.black_line_one)).setOutSideColor(0).setBgColor(getResources().getColor(R.color.white)).setDecorView(publishRelate).build();

        pickerView.setPicker(categories);
        // When the picker is dismissed, the submit button is made visible.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });
        pickerView.show();

    }


    /**
     * Picker over the three index-aligned name lists built by onCraftTypesLoaded; on confirm it
     * writes the joined path into textView.
     */
    private void showCraftPicker(List<String> categories1, List<List<String>> categories2, List<List<List<String>>> categories3, TextView textView, String title, int pickerType) {

        OptionsPickerView pickerView = (new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                LogUtils.logDebug(" options1 " + options1 + " options2 " + option2 + " options3 " + options3);
                // Example: options (1, 0, 2) give categories1[1] + "/" + categories2[1][0] + "/" +
                // categories3[1][0][2].
                String tx = categories1.get(options1) + "/" + categories2.get(options1).get(option2) + "/" + categories3.get(options1).get(option2).get(options3);

                // These indexes, not the text, are what submitCertification turns into ids.
                craftFirstIndex = options1;
                craftSecondIndex = option2;
                craftThirdIndex = options3;

                textView.setText(tx);
            }
        })).setTitleText(title).setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE).setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four)).setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line)).setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0F).setDividerColor(getResources().getColor(R.color.black_line_one)).setOutSideColor(0).setBgColor(getResources().getColor(R.color.white)).setDecorView(publishRelate).build();

        pickerView.setPicker(categories1, categories2, categories3);
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });
        pickerView.show();

    }

    // 请求权限
    protected boolean checkPermission(String permission, String content) {
        // Returns true when the permission is already usable. Otherwise it starts a request
        // through the activity with request code 100 and returns false, so the caller skips the
        // action for this tap and the user must choose again after granting. The content text is
        // only stored in pendingPermission.
        this.pendingPermission = content;
        final int minSdkVersion = 23;

        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < minSdkVersion) {
            return true;
        }

        int ret = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (ret == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission},
                    100);
            return false;
        }
    }

    private String pendingPermission;

    /**
     * Wires each certificate slot. Tapping an empty image opens the source dialog, and tapping a
     * close view removes that path and shifts the later images one slot left.
     */
    private void setupPictureListeners() {

        for (int i = 0; i < pictureImageViews.size(); i++) {
            ImageView iv = pictureImageViews.get(i);
            ImageView close = pictureCloseViews.get(i);
            final int finalI = i;
            // The tag carries the slot index for the close handler.
            close.setTag(i);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        ToastUtils.show(getActivity().getString(R.string.network_not_available));
                        return;
                    }

                    // Slot and grid are recorded before the dialog opens so that UploadSuccessTask
                    // can place the result.
                    CraftsmanCertificationFragment.this.pictureSlot = finalI;
                    CraftsmanCertificationFragment.this.pickTarget = 0;
                    // A slot that already shows an image ignores taps; only empty slots start a
                    // pick.
                    if (iv.getDrawable() == null) {
                        showImageSourceDialog();
                    }
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example with four paths and pos 1: the path is removed (size 3), and slots 1
                    // and 2 are redrawn from the new entries 1 and 2. Index 2 reshows the second
                    // row and reveals slot 3. Slot 3 is then cleared and its close view hidden,
                    // and slots 4 and 5 are hidden.
                    int pos = (Integer) close.getTag();
                    // A pos beyond the list removes nothing, but the redraw below still runs.
                    if (certificateUrls.size() > pos) {
                        certificateUrls.remove(pos);
                    }
                    if (certificateUrls.size() < 3) {
                        pictureLiLayout2.setVisibility(View.GONE);
                    }
                    for (int i = pos; i < certificateUrls.size(); i++) {
                        ImageView imageView = pictureImageViews.get(i);
                        String imgUrl = certificateUrls.get(i);
                        GlideUtils.loadImage(mContext, "http://app-bucket.oss.example/" + imgUrl, imageView);
                        if (i == 2) {
                            pictureLiLayout2.setVisibility(View.VISIBLE);
                        }
                        if (i < 5) {
                            pictureLayouts.get(i + 1).setVisibility(View.VISIBLE);
                        }
                    }
                    // After the shift, the slot at the new size is the empty add slot, so its
                    // image and close view are cleared.
                    pictureImageViews.get(certificateUrls.size()).setImageBitmap(null);
                    pictureCloseViews.get(certificateUrls.size()).setVisibility(View.GONE);


                    // Slots past the add slot are hidden; with an empty list, the loop sets only
                    // slot 0 invisible.
                    for (int i = certificateUrls.size() + 1; i < 6; i++) {
                        if (certificateUrls.size() == 0) {
                            pictureLayouts.get(0).setVisibility(View.INVISIBLE);
                        } else {
                            pictureLayouts.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Same wiring as setupPictureListeners for the work-photo grid, with pickTarget 1 and
     * workPhotoUrls.
     */
    private void setupWorkPhotoListeners() {
        for (int i = 0; i < imageImageViews.size(); i++) {
            ImageView iv = imageImageViews.get(i);

            ImageView close = workPhotoCloseViews.get(i);
            final int finalI = i;

            close.setTag(i);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        ToastUtils.show(getActivity().getString(R.string.network_not_available));
                        return;
                    }

                    CraftsmanCertificationFragment.this.workPhotoSlot = finalI;
                    CraftsmanCertificationFragment.this.pickTarget = 1;
                    if (iv.getDrawable() == null) {
                        showImageSourceDialog();
                    }
                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int pos = (Integer) close.getTag();
                    if (workPhotoUrls.size() > pos) {
                        workPhotoUrls.remove(pos);
                    }
                    if (workPhotoUrls.size() < 3) {
                        imageLiLayout2.setVisibility(View.GONE);
                    }
                    for (int i = pos; i < workPhotoUrls.size(); i++) {
                        ImageView imageView = imageImageViews.get(i);
                        String imgUrl = workPhotoUrls.get(i);
                        GlideUtils.loadImage(mContext, "http://app-bucket.oss.example/" + imgUrl, imageView);
                        if (i == 2) {
                            imageLiLayout2.setVisibility(View.VISIBLE);
                        }
                        if (i < 5) {
                            imageLayouts.get(i + 1).setVisibility(View.VISIBLE);
                        }
                    }
                    imageImageViews.get(workPhotoUrls.size()).setImageBitmap(null);
                    workPhotoCloseViews.get(workPhotoUrls.size()).setVisibility(View.GONE);

                    for (int i = workPhotoUrls.size() + 1; i < 6; i++) {
                        if (workPhotoUrls.size() == 0) {
                            imageLayouts.get(0).setVisibility(View.INVISIBLE);
                        } else {
                            imageLayouts.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

        }
    }


    /**
     * 选择图片弹窗
     */
    private void showImageSourceDialog() {

        // Item 1 opens the camera after a camera permission check, and item 2 opens the gallery
        // after a storage permission check; other values do nothing.
        DialogUtils.createPictureSelectDialog(getActivity(), new DialogUtils.ItemSelectListener() {

            @Override
            public void onSelect(int dialogType, int which) {
                switch (which) {
                    case 1:
                        if (CraftsmanCertificationFragment.this.checkPermission(Manifest.permission.CAMERA,
                                getString(R.string.camerapermission))) {
                            CraftsmanCertificationFragment.this.openCamera();
                        }
                        break;

                    case 2:
                        if (CraftsmanCertificationFragment.this.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                getString(R.string.storagepermission))) {
                            CraftsmanCertificationFragment.this.openGallery();
                        }
                        break;
                }
            }
        }).show();
    }

    private void openGallery() {
        // Picks from the external image store; the chosen content URI comes back under
        // REQUEST_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageMimeType);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void openCamera() {
        // Creates the photo directory if needed and names the file by the current time in
        // milliseconds, so each capture gets its own file.
        File outDir = new File(AppConstants.getPhotoDirectory());
        if (!outDir.exists()) {
            outDir.mkdirs();
        }

        captureFile = new File(outDir, System.currentTimeMillis() + ".jpg");
        Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            captureImageIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            captureUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() +
                    ".fileprovider", captureFile);
            captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        } else {
            captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }

        startActivityForResult(captureImageIntent, REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Shows loading and runs the upload on ExecutorUtils; UploadSuccessTask or UploadFailureTask
     * dismisses the loading when the upload ends, unless the activity is gone.
     */
    private void uploadPhoto(String uri) {

        showLoading();
        File uploadFile = new File(uri);
        // The task gets both the path and a File for the same path; the File is what the success
        // task displays.
        ExecutorUtils.execute(new ImageUploadTask(this, uri, uploadFile));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug(" jie le  onActivityResult  resultCode " + resultCode);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.show(getContext().getString(R.string.network_not_available));
                return;
            }
            // The photo is read from captureFile rather than from data; onCreate restores that
            // field after recreation.
            String uri = captureFile.getAbsolutePath();
            uploadPhoto(uri);
        } else if (requestCode == REQUEST_PICK_IMAGE) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.show(getContext().getString(R.string.network_not_available));
                return;
            }
            Uri uri = data.getData();
            // The content URI is turned into a file path; an empty result skips the upload
            // silently.
            String path = FileUtils.getPathFromUri(uri);
            if (!TextUtils.isEmpty(path)) {
                uploadPhoto(path);
            }
        }
    }

    @Override
    public void onUpdateCraftSuccess() {
        // Add and update success are handled the same way: a RefreshEvent(2) with authenStatus set
        // is passed to EventBus.getDefault().post, and then the host activity finishes.
        RefreshEvent refreshEvent = new RefreshEvent(2);
        refreshEvent.authenStatus = true;
        EventBus.getDefault().post(refreshEvent);
        finishActivity();
    }

    @Override
    public void onSubmitCertificationSuccess() {
        RefreshEvent refreshEvent = new RefreshEvent(2);
        refreshEvent.authenStatus = true;
        EventBus.getDefault().post(refreshEvent);
        finishActivity();
    }

    private void finishActivity() {

        // Closes the whole host activity, not just this fragment.
        getActivity().finish();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            String capturePath = savedInstanceState.getString("captureFile");
            if (capturePath != null) {
                captureFile = new File(capturePath);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-null file is saved; onCreate treats a missing key as no pending capture.
        if (captureFile != null) {
            outState.putString("captureFile", captureFile.getAbsolutePath());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(String loginValid) {
        dismissLoading();
        ToastUtils.show(loginValid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
