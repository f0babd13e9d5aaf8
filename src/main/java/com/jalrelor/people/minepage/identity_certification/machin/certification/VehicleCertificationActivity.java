/*
 * Runs a machine-certification form. The user picks a machine type, size, brand and model, enters
 * name, price, GPS device number, factory date and description, attaches certificate and machine
 * photos, and submits. Type, brand and model lists come from the presenter through
 * onMachineTypeList, onMachineBrandList and onMachineModelList, which cache the beans so chosen
 * names can later be turned back into ids. Tapping a photo slot records uploadType and
 * pictureIndex or imageIndex, and the picked image goes through uploadFile and ImageUploadTask.
 * UploadSuccessTask reads those same fields to place the result. submitMessage validates the form,
 * maps names to ids and hands a map to the presenter.
 */
package com.jalrelor.people.minepage.identity_certification.machin.certification;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import android.Manifest;
import android.content.Intent;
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
import androidx.core.content.FileProvider;

import app.network.NetworkUtils;
import app.store.AppConstants;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.ExecutorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import net.evrirex.custom.pickerview.view.TimePickerView;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import com.jalrelor.people.eventbusmsg.VehicleCertificationListEventBean;
import app.location.LocationSettingsChecker;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.builder.TimePickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.listener.OnTimeSelectListener;
import event.RefreshEvent;
import com.jalrelor.people.minepage.identity_certification.machin.bean.MachineBrandBean;
import com.jalrelor.people.authentication.bean.MachineModelBean;
import com.jalrelor.people.publishpage.machine.MachineBrandActivity;
import com.jalrelor.people.publishpage.machine.bean.MachineTypeBean;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description 车辆认证
 */
@Route(path = "/minepage/VehicleCertificationActivity")
public class VehicleCertificationActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    /**
     * These fields are bound by ButterKnife from the layout that getLayoutId returns. initView
     * reads them to build the slot lists, so the binding must already have happened when it runs.
     */
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.machineTypeRL)
    RelativeLayout machineTypeRL;
    @BindView(R.id.machineSpecificationRL)
    RelativeLayout machineSpecificationRL;
    @BindView(R.id.machineBrandRL)
    RelativeLayout machineBrandRL;
    @BindView(R.id.machineModelRL)
    RelativeLayout machineModelRL;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.carname_text)
    EditText carnameText;
    @BindView(R.id.price_text)
    EditText priceText;
    @BindView(R.id.gps_text)
    EditText gpsText;
    @BindView(R.id.machine_type_text)
    TextView machineTypeText;
    @BindView(R.id.machine_specification_text)
    TextView machineSpecificationText;
    @BindView(R.id.machine_brand_text)
    TextView machineBrandText;
    @BindView(R.id.machine_model_text)
    TextView machineModelText;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.certification_material)
    Button certificationMaterial;
    @BindView(R.id.intro_text)
    EditTextWithScrollView introText;


    @BindView(R.id.save_message)
    Button saveMessage;
    @BindView(R.id.manager_message)
    LinearLayout managerMessage;
    @BindView(R.id.delete_message)
    Button deleteMessage;
    @BindView(R.id.updateLayout)
    LinearLayout updateLayout;

    /**
     * These six containers are the certificate slots in slot order. initView adds them to
     * pictureLayouts in this same order, and the upload and close code index them 0 to 5.
     */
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
    @BindView(R.id.pictureLiLayout2)
    LinearLayout pictureLiLayout2;
    
    
    /**
     * These are the six machine-photo thumbnails and their containers. They are used in slot order
     * through imageImageViews and imageLayouts.
     */
    @BindView(R.id.image_img1)
    RoundedImageView imageImg1;
    @BindView(R.id.image_img2)
    RoundedImageView imageImg2;
    @BindView(R.id.image_img3)
    RoundedImageView imageImg3;
    @BindView(R.id.image_img4)
    RoundedImageView imageImg4;
    @BindView(R.id.image_img5)
    RoundedImageView imageImg5;
    @BindView(R.id.image_img6)
    RoundedImageView imageImg6;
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
    @BindView(R.id.imageLiLayout2)
    LinearLayout imageLiLayout2;



    /**
     * These certificate thumbnails are index-matched with pictureLayouts and pictureCloseViews:
     * entry i in each list is slot i.
     */
    @BindView(R.id.picture_img1)
    RoundedImageView pictureImg1;
    @BindView(R.id.picture_img2)
    RoundedImageView pictureImg2;
    @BindView(R.id.picture_img3)
    RoundedImageView pictureImg3;
    @BindView(R.id.picture_img4)
    RoundedImageView pictureImg4;
    @BindView(R.id.picture_img5)
    RoundedImageView pictureImg5;
    @BindView(R.id.picture_img6)
    RoundedImageView pictureImg6;
    /**
     * Each close button gets its slot index as a view tag in initCertificateImageClicks or
     * initMachineImageClicks. Its listener reads the index back from that tag.
     */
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
     * The date picker writes the chosen day into factoryTimeTitle, and submitMessage reads and
     * requires that same view.
     */
    @BindView(R.id.factory_time_rl)
    RelativeLayout factoryTimeRl;
    @BindView(R.id.factory_time_title)
    TextView factoryTimeTitle;
    @BindView(R.id.factory_time_text)
    TextView factoryTimeText;

    //资格证图片地址
    List<String> certificatePaths;
    //机械照片地址
    List<String> machinePaths;

    private static final String IMAGE_MIME_TYPE="image/*";
    /**
     * These request codes tell onActivityResult which screen returned: the gallery, the camera, or
     * the brand list.
     */
    private static final int REQUEST_PICK_IMAGE = 11011;
    private static final int REQUEST_CAPTURE_IMAGE = 11010;
    private static final int REQUEST_MACHINE_BRAND = 1;

    //资格证照片列表
    List<ImageView> pictureImageViews;
    //机械照片列表
    List<ImageView> imageImageViews;
    //资格证RelativeLayout列表
    List<RelativeLayout> pictureLayouts;
    //机械RelativeLayout列表
    List<RelativeLayout> imageLayouts;
    //资格证照片关闭按钮列表
    List<ImageView> pictureCloseViews;
    //机械照片关闭按钮列表
    List<ImageView> imageCloseViews;


    /**
     * This content Uri is given to the camera on API 24 and later; the file behind it is tracked
     * in tempImageFile.
     */
    private Uri cameraImageUri;
    /**
     * The camera writes its photo here. onSaveInstanceState keeps the path across recreation so
     * the capture result can still be uploaded.
     */
    private File tempImageFile;
    /**
     *  0 资格证图片
     *  1 机械图片
     */
    private static final int PICTURE_UPLOAD = 0;
    /**
     * These are the values of uploadType. UploadSuccessTask treats 0 as the certificate grid and 1
     * as the machine grid, matching these constants.
     */
    private static final int MACHINE_UPLOAD = 1;
    //图片上传类型
    int uploadType;
    //点击的资格证照片的index
    int pictureIndex;
    //点击的机械照片的index
    int imageIndex;
    //oss 返回图片的url地址
    String uploadedUrl;
    /**
     * Holds the time of the last accepted submit tap, in milliseconds. It starts at 0, so the
     * first tap always passes the 3-second check.
     */
    private double lastSubmitTime;//防重复点击

    @Override
    public void onError(String message) {
        // Shared failure callback for the presenter requests. It clears the loading indicator that
        // each request method showed and shows the message it receives.
        dismissLoading();
        ToastUtils.show(message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the capture file path is saved. The camera app can run long enough for this
        // activity to be recreated, and onActivityResult needs tempImageFile afterwards.
        if (tempImageFile != null) {
            outState.putString("tempImageFile", tempImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cameraPath = savedInstanceState.getString("tempImageFile");
        // If the key is missing, tempImageFile keeps its current value.
        if (cameraPath != null) {
            tempImageFile = new File(cameraPath);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_certification;
    }

    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initView() {
        // Every list is created here, before the slot lists are filled and before the click setup
        // below reads them.
        certificatePaths = new ArrayList<>();
        machinePaths = new ArrayList<>();

        pictureImageViews = new ArrayList<>();
        imageImageViews = new ArrayList<>();
        pictureLayouts = new ArrayList<>();
        imageLayouts = new ArrayList<>();
        pictureCloseViews = new ArrayList<>();
        imageCloseViews = new ArrayList<>();

        //初始化资格证列表信息
        pictureImageViews.add(pictureImg1);
        pictureImageViews.add(pictureImg2);
        pictureImageViews.add(pictureImg3);
        pictureImageViews.add(pictureImg4);
        pictureImageViews.add(pictureImg5);
        pictureImageViews.add(pictureImg6);
        // Index i in each of these lists names the same slot. The click and close handlers and
        // UploadSuccessTask rely on that alignment.
        pictureLayouts.add(pictureLayImg1);
        pictureLayouts.add(pictureLayImg2);
        pictureLayouts.add(pictureLayImg3);
        pictureLayouts.add(pictureLayImg4);
        pictureLayouts.add(pictureLayImg5);
        pictureLayouts.add(pictureLayImg6);

        //初始化机械照片列表信息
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

        //初始化资格证图片关闭按钮列表
        pictureCloseViews.add(pictureClose1);
        pictureCloseViews.add(pictureClose2);
        pictureCloseViews.add(pictureClose3);
        pictureCloseViews.add(pictureClose4);
        pictureCloseViews.add(pictureClose5);
        pictureCloseViews.add(pictureClose6);

        //初始化机械照片关闭按钮列表
        imageCloseViews.add(imageClose1);
        imageCloseViews.add(imageClose2);
        imageCloseViews.add(imageClose3);
        imageCloseViews.add(imageClose4);
        imageCloseViews.add(imageClose5);
        imageCloseViews.add(imageClose6);


        EditTextUtils.setupInputFilter(priceText);

        // The two click setups read index-matched entries from the view and close lists filled
        // above, so they must run after them.
        initMachineSpecifications();
        initCertificateImageClicks();
        initMachineImageClicks();


    }

    private void finishActivity() {
        finish();
    }

    private TimePickerView timePicker;

    /**
     * Shows a year-month-day picker limited to dates from startDate up to the current moment. The
     * chosen day, formatted by DateUtils.formatDay, goes into the given view.
     */
    private void showFactoryTimePicker(final TextView tvFactoryTime) {
        //时间选择器
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 2, 28);

        //时间选择器
        if(selectedDate.after(endDate)){
            // If the current time lies past endDate, no picker is shown.
            ToastUtils.show("时间选择有误！");
            return;
        }
        try {
            // Only the first three setType flags are true, so hours, minutes and seconds are
            // hidden. setRangeDate ends at selectedDate, the current time, so future dates can't
            // be chosen.
            timePicker = new TimePickerBuilder(VehicleCertificationActivity.this, new OnTimeSelectListener() {
                //选中事件回调
                @Override
                public void onTimeSelect(Date date, View v) {
                    String timeStr = DateUtils.formatDay(date);
                    tvFactoryTime.setText(timeStr);
                }
            }).setDecorView(publishRelate).setType(new boolean[]{true, true, true, false, false, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .setCenterLabel(false)
                    .setTitleText("请选择时间")
                    .setTitleColor(getResources().getColor(R.color.black_text))
                    .setTitleBgColor(Color.WHITE)
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.black_text_four))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.blue_line))
                    .setTextColorCenter(getResources().getColor(R.color.black_text))
                    .setLineSpacingMultiplier(2.0f)
                    .setDividerColor(getResources().getColor(R.color.black_line_one))
                    .setRangeDate(startDate, selectedDate)
                    .setDate(selectedDate)
                    .build();
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });
            timePicker.show();
        }catch (Exception e){
            // Any failure while building or showing the picker becomes this same toast instead of
            // escaping the click handler.
            e.printStackTrace();
            ToastUtils.show("时间选择有误！");
        }

    }

    //资格证照片点击列表
    private void initCertificateImageClicks() {
        // Wires each certificate slot. Tapping an empty thumbnail records the slot and opens the
        // source dialog; tapping a close button removes that slot's key and moves later photos one
        // slot left.
        for (int i = 0; i < pictureImageViews.size(); i++) {
            final ImageView   imageView = pictureImageViews.get(i);
            final ImageView closeView = pictureCloseViews.get(i);
            // The close listener reads its index back from this tag rather than from the loop
            // variable.
            closeView.setTag(i);

            // position is a final copy of i so the anonymous listener can capture it.
            final  int position = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!NetworkUtils.isNetworkAvailable(getContext())){
                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    // Both fields stay set after the dialog closes. UploadSuccessTask reads them
                    // when the upload finishes.
                    pictureIndex = position;
                    uploadType = PICTURE_UPLOAD;

                    // A slot that already shows an image does nothing on tap; its close button is
                    // the way to clear it.
                    if(imageView.getDrawable() == null) {
                        showImageSourceDialog();
                    }
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example with keys [a, b, c] and close tapped on slot 1: b is removed,
                    // leaving [a, c], and size 2 hides pictureLiLayout2. The loop reloads c into
                    // slot 1 and reveals slot 2. Slot 2's thumbnail is cleared and its close
                    // button hidden, and slots 3 to 5 become invisible.
                    int index = (int) closeView.getTag();

                    // index is an int, so this call is List.remove(int) and removes by position.
                    // The size check keeps that position inside the list.
                    if(VehicleCertificationActivity.this.certificatePaths.size() > index) {
                        VehicleCertificationActivity.this.certificatePaths.remove(index);
                    }

                    // Fewer than three keys fit in slots 0 to 2, so the container for later slots
                    // is hidden. The loop shows it again if index 2 is still filled.
                    if (certificatePaths.size() < 3) {
                        pictureLiLayout2.setVisibility(View.GONE);
                    }

                    for (int i = index; i < certificatePaths.size(); i++) {
                        ImageView imageView = pictureImageViews.get(i);
                        String url = certificatePaths.get(i);

                        // Shifted photos are reloaded from the bucket by prefixing the key, since
                        // only keys are kept for each slot, not local files.
                        GlideUtils.loadImage(mContext, "http://app-bucket.example/" + url, imageView);
                        if( i == 2) {
                            pictureLiLayout2.setVisibility(View.VISIBLE);
                        }
                        // The check i < 5 keeps i + 1 inside the six layouts.
                        if(i < 5) {
                            pictureLayouts.get(i + 1).setVisibility(View.VISIBLE);
                        }
                    }
                    //把资格证留白的第一个的缩略图置为空
                    pictureImageViews.get(certificatePaths.size()).setImageBitmap(null);
                    // The slot just after the last key becomes the next one to fill. Its close
                    // button is hidden because the slot no longer holds a key.
                    pictureCloseViews.get(certificatePaths.size()).setVisibility(View.GONE);

                    // Slots two or more past the last key are made INVISIBLE, which keeps their
                    // space in the layout. With no keys left, slot 0 itself is hidden instead.
                    for (int i = certificatePaths.size() + 1; i < 6; i++) {
                        if(certificatePaths.size() == 0) {
                            pictureLayouts.get(0).setVisibility(View.INVISIBLE);
                        } else {
                            pictureLayouts.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    //机械照片点击列表
    private void initMachineImageClicks() {
        // Gives the machine slots the same wiring as initCertificateImageClicks, working on
        // machinePaths, the image view lists and imageLiLayout2.
        for (int i = 0; i < imageImageViews.size(); i++) {
            final ImageView imageView = imageImageViews.get(i);
            final ImageView closeView = imageCloseViews.get(i);
            closeView.setTag(i);
            final  int position = i;

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!NetworkUtils.isNetworkAvailable(getContext())){
                        ToastUtils.show(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    // UploadSuccessTask reads imageIndex and uploadType when the upload completes.
                    imageIndex = position;
                    uploadType = MACHINE_UPLOAD;
                    if(imageView.getDrawable() == null) {
                        showImageSourceDialog();
                    }
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) closeView.getTag();

                    if(machinePaths.size() > index) {
                        // Like the certificate handler, this removes by position, and the size
                        // check keeps that position inside the list.
                        machinePaths.remove(index);
                    }

                    if (machinePaths.size() < 3) {
                        imageLiLayout2.setVisibility(View.GONE);
                    }
                    for (int i = index; i < machinePaths.size(); i++) {
                        ImageView imageView = imageImageViews.get(i);
                        String url = machinePaths.get(i);
                        // The remaining machine photos are reloaded from the bucket by key, one
                        // slot to the left of where they were.
                        GlideUtils.loadImage(mContext, "http://app-bucket.example/" + url, imageView);
                        if( i == 2) {
                            imageLiLayout2.setVisibility(View.VISIBLE);
                        }
                        if(i < 5) {
                            imageLayouts.get(i + 1).setVisibility(View.VISIBLE);
                        }
                    }
                    //把留白的第一个的缩略图置为空
                    imageImageViews.get(machinePaths.size()).setImageBitmap(null);
                    imageCloseViews.get(machinePaths.size()).setVisibility(View.GONE);

                    // Uses the same hiding rule as the certificate grid: slots past the next free
                    // one become invisible, or slot 0 when the list is empty.
                    for (int i = machinePaths.size() + 1; i < 6; i++) {
                        if(machinePaths.size() == 0) {
                            imageLayouts.get(0).setVisibility(View.INVISIBLE);
                        } else {
                            imageLayouts.get(i).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    //机械规格列表
    private List<String> specificationNames;
    //初始化机械规格列表
    private void initMachineSpecifications() {
        // Three fixed size names. submitMessage maps them, in this order, to the codes 1, 2 and 3.
        specificationNames = new ArrayList<>();
        specificationNames.add("大型");
        specificationNames.add("中型");
        specificationNames.add("小型");
    }

    private List<String> machineTypeNames;
    private OptionsPickerView pickerView;
    /**
     * 弹出规格等选择器
     */
    private void showOptionsPicker(final List<String> sourceNames,
                                                        final TextView textView, final String des, final boolean isType) {
        // A picker already on screen is left alone, so repeated taps don't stack pickers.
        if(pickerView != null && pickerView.isShowing()) {
            return;
        }
        pickerView = new OptionsPickerBuilder(VehicleCertificationActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (sourceNames != null && sourceNames.size() > 0) {
                    // options1 is the index into sourceNames. Only the first level matters because
                    // setPicker receives a single list.
                    String sName = sourceNames.get(options1);
                    // Only the type picker records selectedTypeName. The brand row and
                    // submitMessage use it to look up the type id.
                    if(isType) {
                        selectedTypeName = sName;
                    }

                    textView.setText(sName);
                    // The title string doubles as the type-picker marker. A new type clears brand
                    // and model, which were chosen under the old type.
                    if(des.equals("选择机械")) {
                        machineBrandText.setText("");
                        machineModelText.setText("");
                    }
                }
            }
        }).setTitleText(des)
                .setTitleColor(getResources().getColor(R.color.black_text))
                .setTitleBgColor(Color.WHITE)
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.black_text_four))   .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.blue_line))
                .setTextColorCenter(getResources().getColor(R.color.black_text))
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.black_line_one))
                .setSelectOptions(0)
                .setBgColor(getResources().getColor(R.color.white))
                .setDecorView(publishRelate)
                .build();
        pickerView.setPicker(sourceNames);
        // Dismissing the picker makes the submit button visible again.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                //关闭pickView时候的回调
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });
        if(!pickerView.isShowing()) {
            pickerView.show();
        }
    }

    /**
     * 请求机械类型
     */
    public void requestBusinessType() {
        LogUtils.logDebug("getBusinessType ");
        // Loading stays up until onMachineTypeList or onError dismisses it.
        showLoading();
        mPresenter.requestMachineTypeList();
    }

    //所有类型的设备列表
    private List<MachineTypeBean> machineTypes;
    @Override
    public void onMachineTypeList(List<MachineTypeBean> vehicleTypeBeans) {
        dismissLoading();
        // Caches the beans for name-to-id lookup and the names so later taps on the type row reuse
        // them without a new request. It then opens the type picker.
        this.machineTypes = vehicleTypeBeans;
        machineTypeNames = new ArrayList<>();
        for (MachineTypeBean machineTypeBean : vehicleTypeBeans) {
            machineTypeNames.add(machineTypeBean.getTypeName());
        }
        //选择设备类型
        showOptionsPicker(machineTypeNames, machineTypeText, "选择机械", true);
    }

    private List<MachineBrandBean> brandList;
    private List<String> machineBrandNames;

    private String selectedBrand;
    /**
     * 请求品牌列表
     */
    private void requestBrandList(int selectTypeId) {
        LogUtils.logDebug("getListMachineBrand selectTypeId " + selectTypeId);
        Map<String, String> map = new HashMap<>();
        // The type id is sent as a string under typeId.
        map.put("typeId", selectTypeId +"");
        showLoading();
        mPresenter.requestMachineBrandList(map);
    }

    @Override
    public void onMachineBrandList(List<MachineBrandBean> vehicleBrandBeen) {
        dismissLoading();
        // brandList is kept to turn the brand name set from MachineBrandActivity's result back
        // into an id in the model row and in submitMessage.
        this.brandList = vehicleBrandBeen;
        machineBrandNames = new ArrayList<>();
        for (MachineBrandBean brandBean : vehicleBrandBeen) {
            machineBrandNames.add(brandBean.getName());
        }
        // The brand screen opens only when no MachineBrandActivity is on the activity stack, so a
        // repeated response can't open it twice. The names travel as a Serializable list extra.
        if (machineBrandNames != null && ActivityStackManager.getInstance().getActivity(MachineBrandActivity.class) == null) {
            Intent intent = new Intent(VehicleCertificationActivity.this, MachineBrandActivity.class);
            intent.putExtra("machineBrandName", (Serializable) machineBrandNames);
            startActivityForResult(intent, REQUEST_MACHINE_BRAND);
        }
    }

    /**
     * 请求型号列表
     */
    private void requestModelList(int brandId) {
        LogUtils.logDebug( "getListMachineModel " + brandId);
        Map<String, String> map = new HashMap<>();
        // The brand id is sent as a string under brandId.
        map.put("brandId", brandId+"");
        showLoading();
        mPresenter.requestMachineModelList(map);
    }


    private List<MachineModelBean> modelList;
    private List<String> modelNames;
    private String selectedModel;
    @Override
    public void onMachineModelList(List<MachineModelBean> vehicleModelBeens) {
        dismissLoading();
        modelNames = new ArrayList<>();
        // modelList is kept for the model id lookup in submitMessage.
        modelList = vehicleModelBeens;
        for (MachineModelBean mBean : vehicleModelBeens) {
            modelNames.add(mBean.getModelName());
        }
        if (modelNames != null) {
            // Passing false leaves selectedTypeName alone, and the "选择型号" title does not clear
            // brand or model.
            showOptionsPicker(modelNames, machineModelText, "选择型号",false);
        }
    }

    @OnClick({R.id.finish_icon, R.id.machineTypeRL, R.id.machineSpecificationRL, R.id.machineBrandRL,
            R.id.machineModelRL,R.id.certification_material, R.id.factory_time_rl})
    public void onViewClicked(View view) {
        // A single click handler serves all the form rows. Most branches drop taps that ClickUtils
        // reports as too fast and hide the keyboard before opening a picker or screen.
        switch (view.getId()) {
            //返回
            case R.id.finish_icon:
                finish();
                break;
            //机械类型
            case R.id.machineTypeRL:
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(BaseApplication.getApplication().getString(R.string.network_not_available));
                    return;
                }
                if (ClickUtils.isFastClick()) {//防抖动
                    return;
                }
                KeyboardUtils.hideKeyboard(machineTypeRL,this);
                // Types are fetched from the network only until onMachineTypeList caches the
                // names; after that the cached names are shown directly.
                if (machineTypeNames != null) {
                    //选择设备类型
                    showOptionsPicker(machineTypeNames, machineTypeText, "选择机械", true);
                } else {
                    requestBusinessType();
                }
                break;
            //机械规格
            case R.id.machineSpecificationRL:
                if(ClickUtils.isFastClick()) {//防抖动
                    return;
                }
                KeyboardUtils.hideKeyboard(machineSpecificationRL,this);
                if (specificationNames != null) {
                    showOptionsPicker(specificationNames, machineSpecificationText, "选择规格",false);
                }
                break;
            //机械品牌
            case R.id.machineBrandRL:
                if(ClickUtils.isFastClick()) {//防抖动
                    return;
                } else {
                    KeyboardUtils.hideKeyboard(machineBrandRL,this);
                    //机械信息不能为空
                    String machineSpecificationInfo = machineTypeText.getText().toString().trim();
                    // Brands are requested by type id, so a type must be chosen first.
                    if(TextUtils.isEmpty(machineSpecificationInfo)) {
                        ToastUtils.show("请先选择机械");
                        return;
                    }
                    //请求品牌列表
                    int selectTypeId = -1;
                    // A value of -1 means not found. The id is matched through selectedTypeName
                    // against the cached beans, not through the displayed text.
                    if (!TextUtils.isEmpty(selectedTypeName)
                            && machineTypes != null) {
                        for (MachineTypeBean typeBean : machineTypes) {
                            if (selectedTypeName.equals(typeBean.getTypeName())) {
                                selectTypeId = typeBean.getId();
                                break;
                            }
                        }
                    }

                    if (selectTypeId == -1) {
                        ToastUtils.show("没找到此品牌的设备");
                    } else {
                        requestBrandList(selectTypeId);
                    }
                }
                break;
            //机械型号
            case R.id.machineModelRL:
                if(ClickUtils.isFastClick()) {//防抖动
                    return;
                } else {
                    KeyboardUtils.hideKeyboard(machineModelRL,this);
                    String machineBrandInfo = machineBrandText.getText().toString().trim();
                    // Models are requested by brand id, which is looked up from brandList using
                    // the displayed brand text.
                    if(TextUtils.isEmpty(machineBrandInfo)) {
                        ToastUtils.show("请先选择品牌");
                        return;
                    }

                    //请求型号列表
                    int brandId = -1;
                    String selectedBrandName = machineBrandText.getText().toString().trim();

                    if (!TextUtils.isEmpty(selectedBrandName)
                            && brandList != null) {
                        for (MachineBrandBean brandBean : brandList) {
                            if (selectedBrandName.equals(brandBean.getName())) {
                                brandId = brandBean.getId();
                                break;
                            }
                        }
                    }
                    if (brandId == -1) {
                        ToastUtils.show("没找到此型号的设备");
                    } else {
                        requestModelList(brandId);
                    }
                }
                break;

            case R.id.certification_material:
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }

                //防重复点击
                double currentTime = System.currentTimeMillis();
                // A tap is accepted only if more than 3000 ms have passed since the last accepted
                // one. Taps at 10000 and 12000 ms submit once, and a third tap at 13500 ms submits
                // again.
                if(currentTime - lastSubmitTime > 3 * 1000) {
                    lastSubmitTime = currentTime;
                    LogUtils.logDebug("perform click!!!");
                    submitMessage();
                }

                break;
            case R.id.factory_time_rl:
                if(ClickUtils.isFastClick()) {//防抖动
                    return;
                } else {
                    KeyboardUtils.hideKeyboard(factoryTimeRl, this);
                    // factoryTimeTitle, not factoryTimeText, receives the picked date.
                    showFactoryTimePicker(factoryTimeTitle);
                }
                break;
        }
    }
    private String selectedTypeName;
    /**
     * Checks the fields in form order and stops at the first empty one with its own toast. The
     * phone number may be empty, and certificate photos are optional, but at least one machine
     * photo is required.
     */
    private void submitMessage() {
        //机械信息不能为空
        String machineSpecificationInfo = machineTypeText.getText().toString().trim();
        if(TextUtils.isEmpty(machineSpecificationInfo)) {
            ToastUtils.show("机械不能为空");
            return;
        }

        //机械规格不能为空
        String machineSpecification = machineSpecificationText.getText().toString().trim();
        if(TextUtils.isEmpty(machineSpecification)) {
            ToastUtils.show("规格不能为空");
            return;
        }

        String machineBrand = machineBrandText.getText().toString().trim();
        if(TextUtils.isEmpty(machineBrand)) {
            ToastUtils.show("品牌不能为空");
            return;
        }

        String machineModel = machineModelText.getText().toString().trim();
        if(TextUtils.isEmpty(machineModel)) {
            ToastUtils.show("型号不能为空");
            return;
        }

        String phoneNumberText = phoneNumber.getText().toString().trim();

        String factoryTime = factoryTimeTitle.getText().toString().trim();
        if(TextUtils.isEmpty(factoryTime)) {
            ToastUtils.show("出厂时间不能为空");
            return;
        }

        String carNameText = carnameText.getText().toString().trim();
        if(TextUtils.isEmpty(carNameText)) {
            ToastUtils.show("自定义机械名称不能为空");
            return;
        }

        String priceTextInfo = priceText.getText().toString().trim();
        if(TextUtils.isEmpty(priceTextInfo)) {
            ToastUtils.show("价格不能为空");
            return;
        }

        String gpsTextInfo = gpsText.getText().toString().trim();
        if(TextUtils.isEmpty(gpsTextInfo)) {
            ToastUtils.show("GPS定位设备号不能为空");
            return;
        }

        String introTextInfo = introText.getText().toString().trim();
        if(TextUtils.isEmpty(introTextInfo)) {
            ToastUtils.show("机械信息不能为空");
            return;
        }

        if(machinePaths.size() == 0) {
            ToastUtils.show("上传机械照片不能为空");
            return;
        }
        LogUtils.logDebug(" jie machineSpecification " + machineSpecification);
        //机械规格
        String machineSpecificationStr = "1";
        // Size names map to codes as 大型 to 1, 中型 to 2 and 小型 to 3. Any other text keeps the
        // default of 1.
        if(!TextUtils.isEmpty(machineSpecification)) {
            if("大型".equals(machineSpecification)) {
                machineSpecificationStr = "1";
            } else if("中型".equals(machineSpecification)) {
                machineSpecificationStr = "2";
            } else if("小型".equals(machineSpecification)) {
                machineSpecificationStr = "3";
            }
        }


        // Most values are strings. certificateImage and machineImage hold the activity's key lists
        // themselves.
        Map<String, Object> resultMaps = new HashMap<>();
        //品牌
        resultMaps.put("brandName", machineBrand);
        //品牌id
        String brandIdStr = "";
        // brandIdStr stays empty when no bean matches the brand text. onMachineBrandList fills
        // brandList before the brand screen can set that text.
        for (MachineBrandBean brandBean : brandList) {
            if(brandBean.getName().equals(machineBrand)) {
                int brandId = brandBean.getId();
                brandIdStr += brandId;
                break;
            }
        }

        resultMaps.put("brandId", brandIdStr);
        //手机号
        resultMaps.put("cdkey", phoneNumberText);
        //资格证
        resultMaps.put("certificateImage",certificatePaths);
        //自定义机械名称
        resultMaps.put("customName",carNameText);
        //出产时间
        resultMaps.put("deliveryTime",factoryTime);
        //GPS设备id
        resultMaps.put("gpsId", gpsText.getText().toString().trim());
        //机械信息
        resultMaps.put("intro", introTextInfo);
        //机械图片
        resultMaps.put("machineImage", machinePaths);
        //机械小时费
        resultMaps.put("manHourCost", priceTextInfo);
        //机械级别
        resultMaps.put("model", machineSpecificationStr);
        //机械型号ID
        String modelId = "";
        // The model id is found the same way and stays empty when no model name matches.
        for (MachineModelBean modelBean : modelList) {
            modelNames.add(modelBean.getModelName());
            if(modelBean.getModelName().equals(machineModel)) {
                int mId = modelBean.getId();
                modelId += mId;
                break;
            }
        }
        resultMaps.put("modelId", modelId);
        //机械型号名称
        resultMaps.put("modelName", machineModel);
        //机械名称
        resultMaps.put("typeName",machineSpecificationInfo);

        //机械类型ID
        String typeId = "";
        // The type id is matched by selectedTypeName, which only the type picker sets, rather than
        // by the displayed type text.
        for (MachineTypeBean typeBean : machineTypes) {
            if (selectedTypeName.equals(typeBean.getTypeName())) {
                int tId = typeBean.getId();
                typeId += tId;
                break;
            }
        }
        resultMaps.put("typeId", typeId);
        //经纬度
        longitude = BaseApplication.sMainGpsBean.getLongitude();
        latitude = BaseApplication.sMainGpsBean.getLatitude();
        // The coordinates are read from BaseApplication.sMainGpsBean at submit time. If location
        // is off, the request is abandoned after the map has been built, and nothing is sent.
        boolean offOpen = LocationSettingsChecker.isGpsEnabled(getContext());
        if(!offOpen) {
            ToastUtils.show("请打开GPS定位");
            return;
        }
        // Longitude and latitude are sent as decimal strings.
        resultMaps.put("lon", longitude+"");
        resultMaps.put("lat", latitude+"");
        // Strips the bucket URL prefix from uploadedUrl when present, leaving only the text after
        // it.
        if(!TextUtils.isEmpty(uploadedUrl) && uploadedUrl.contains("http://app-bucket.example/")) {
            uploadedUrl = uploadedUrl.replace("http://app-bucket.example/", "");
        }

        // Loading stays up until onCertificationSuccess or onError dismisses it.
        showLoading();
        mPresenter.submitCertification(resultMaps);
    }
    private double latitude = 0;
    private double longitude = 0;


    @Override
    public void onCertificationSuccess(BaseResp bean) {
        dismissLoading();
        ToastUtils.show("您已完成认证");
        // Posts a RefreshEvent and a VehicleCertificationListEventBean before closing, so any
        // subscribers can refresh.
        EventBus.getDefault().post(new RefreshEvent(1));
        EventBus.getDefault().post(new VehicleCertificationListEventBean());
        finishActivity();
    }

    private void showImageSourceDialog() {
        //检查权限
        DialogUtils.createPictureSelectDialog(this, new DialogUtils.ItemSelectListener() {
            @Override
            public void onSelect(int position, int type) {
                // Type 1 is the camera and type 2 the gallery. Each asks for its permission and
                // opens the source only when getSinglePermission returns true; any other type does
                // nothing.
                if(type == 1) {
                    String tip = VehicleCertificationActivity.this.getString(R.string.camerapermission);
                    if(getSinglePermission(Manifest.permission.CAMERA, tip)) {
                        VehicleCertificationActivity.this.openCamera();
                    }
                } else if(type == 2) {
                    String tip = VehicleCertificationActivity.this.getString(R.string.storagepermission);
                    if(getSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, tip)) {
                        VehicleCertificationActivity.this.openGallery();
                    }
                }
            }
        }).show();
    }


    private void openGallery() {
        // Picks from external images. onActivityResult resolves the returned Uri to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        startActivityForResult(intent ,REQUEST_PICK_IMAGE);
    }


    private void openCamera() {
        // The photo folder is created if missing. The file name is the current time in
        // milliseconds, so each capture gets a new file.
        File folder = new File(AppConstants.getPhotoDirectory());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        tempImageFile = new File(folder, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_MACHINE_BRAND) {
                String machineBrandName;
                machineBrandName = data.getStringExtra("achineBrandName");
                machineBrandText.setText(machineBrandName);
                // A new brand invalidates any model chosen before it.
                machineModelText.setText("");

            } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
                // Network is checked before uploading. Without it the capture is dropped, and the
                // user must tap the slot again.
                if(!NetworkUtils.isNetworkAvailable(getContext())){
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // This is the file openCamera handed to the camera, restored by
                // onRestoreInstanceState if the activity was recreated.
                uploadFile(tempImageFile.getAbsolutePath());
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                if(!NetworkUtils.isNetworkAvailable(getContext())){
                    ToastUtils.show(getContext().getString(R.string.network_not_available));
                    return;
                }
                // FileUtils resolves the gallery Uri to a path. An empty result skips the upload
                // silently, and no loading was shown yet.
                String imagePath = FileUtils.getPathFromUri(data.getData());
                if(!TextUtils.isEmpty(imagePath)) {
                    uploadFile(imagePath);
                }
            }
        }
    }

    /**
     * Shows loading and hands an ImageUploadTask to ExecutorUtils. UploadSuccessTask or
     * UploadFailureTask dismisses the loading later on the main thread.
     */
    private void uploadFile(String imagePath) {
        showLoading();

        File imageFile = new File(imagePath);
        ExecutorUtils.execute(new ImageUploadTask(this, imagePath, imageFile));
    }

}
