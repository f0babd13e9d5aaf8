/*
 * Edits an existing vehicle record injected through ARouter as listBean. fillMachineData copies
 * its fields and stored image keys into the form. Type, brand, model, specification, factory code
 * and factory time are read-only: clicking them only toasts. Two galleries of six cells,
 * certificate pictures and vehicle images, each keep index-aligned lists of layouts, image views
 * and close buttons plus a list of object keys. Tapping an empty cell records the slot and gallery
 * in shared fields and opens a camera/gallery picker. onActivityResult passes the file to
 * UploadTask, and UploadSuccessTask later reads those fields to place the result. Save and delete
 * validate the form, then call the presenter.
 */
package com.jalrelor.people.minepage.identity_certification.machin.message;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import android.Manifest;
import android.content.Intent;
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

import app.store.AppConstants;
import app.network.NetworkUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.ExecutorUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import com.jalrelor.people.eventbusmsg.VehicleCertificationListEventBean;
import com.jalrelor.people.minepage.identity_certification.machin.bean.VehicleCertificationListBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.evrirex.arouter.ArouterNavigator;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆信息界面，包含pictureUrls，imageUrls
 * 用于修改或删除已有车辆的信息
 *
 */

@Route(path = "/minepage/VehicleMessageActivity")
public class VehicleMessageActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

    /**
     * Type filter for the gallery pick intent, so any image type can be chosen.
     */
    private final static String MIME_IMAGE_ALL = "image/*";
    /**
     * Stored in pendingUploadType. UploadSuccessTask compares against the literals 0 and 1, so
     * these values must stay matched with it.
     */
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * Request codes that route results in onActivityResult.
     */
    private final static int REQUEST_BRAND = 1;
    private final static int REQUEST_TAKE_PHOTO = 11010;
    private final static int REQUEST_PICK_IMAGE = 11011;
    /**
     * Set by a cell click just before the picker opens, and read on the main thread by
     * UploadSuccessTask when the upload finishes.
     */
    int pendingUploadType; // 0资质，1图片
    /**
     * Zero-based index of the certificate cell tapped last. UploadSuccessTask uses it to decide
     * where the uploaded image goes.
     */
    int pictureSlotIndex; // 资质槽位下标
    /**
     * Zero-based index of the vehicle image cell tapped last, used the same way as
     * pictureSlotIndex.
     */
    int imageSlotIndex; // 图片槽位下标


    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    //保存信息
    @BindView(R.id.save_message)
    Button saveMessage;
    //删除信息
    @BindView(R.id.delete_message)
    Button deleteMessage;
    //常用信息
    @BindView(R.id.updateLayout)
    LinearLayout updateLayout;
    //租赁信息
    @BindView(R.id.manager_message)
    LinearLayout managerMessage;

    @BindView(R.id.machineTypeRL)
    RelativeLayout machineTypeRL;
    @BindView(R.id.machine_type_text)
    TextView machineTypeText;
    @BindView(R.id.certification_material)
    Button certificationMaterial;
    @BindView(R.id.machineBrandRL)
    RelativeLayout machineBrandRL;
    @BindView(R.id.machine_brand_text)
    TextView machineBrandText;
    @BindView(R.id.machineModelRL)
    RelativeLayout machineModelRL;
    @BindView(R.id.machine_model_text)
    TextView machineModelText;
    @BindView(R.id.machineSpecificationRL)
    RelativeLayout machineSpecificationRL;
    @BindView(R.id.machine_specification_text)
    TextView machineSpecificationText;
    @BindView(R.id.factory_time_title)
    TextView factoryTimeTitle;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.factory_time_text)
    TextView factoryTimeText;
    @BindView(R.id.factory_time_rl)
    RelativeLayout factoryTimeRl;
    @BindView(R.id.carname_text)
    EditText carnameText;
    //单价
    @BindView(R.id.price_text)
    EditText priceText;
    //gpsId文本
    @BindView(R.id.gps_text)
    EditText gpsText;
    //简介
    @BindView(R.id.intro_text)
    EditTextWithScrollView introText;

    @BindView(R.id.picture_close1)
    ImageView pictureClose1;
    @BindView(R.id.picture_img1)
    RoundedImageView pictureImg1;

    @BindView(R.id.picture_close2)
    ImageView pictureClose2;
    @BindView(R.id.picture_img2)
    RoundedImageView pictureImg2;

    @BindView(R.id.picture_img4)
    RoundedImageView pictureImg4;
    @BindView(R.id.picture_img5)
    RoundedImageView pictureImg5;
    @BindView(R.id.picture_img6)
    RoundedImageView pictureImg6;
    @BindView(R.id.picture_close4)
    ImageView pictureClose4;
    @BindView(R.id.picture_close5)
    ImageView pictureClose5;
    @BindView(R.id.picture_close6)
    ImageView pictureClose6;
    @BindView(R.id.pictureLayImg4)
    RelativeLayout pictureLayImg4;
    @BindView(R.id.pictureLayImg5)
    RelativeLayout pictureLayImg5;
    @BindView(R.id.pictureLayImg6)
    RelativeLayout pictureLayImg6;

    @BindView(R.id.image_img4)
    RoundedImageView imageImg4;
    @BindView(R.id.image_img5)
    RoundedImageView imageImg5;
    @BindView(R.id.image_img6)
    RoundedImageView imageImg6;
    @BindView(R.id.image_close4)
    ImageView imageClose4;
    @BindView(R.id.image_close5)
    ImageView imageClose5;
    @BindView(R.id.image_close6)
    ImageView imageClose6;
    @BindView(R.id.imageImgLay5)
    RelativeLayout imageImgLay5;
    @BindView(R.id.imageImgLay6)
    RelativeLayout imageImgLay6;

    /**
     * Certificate object keys without the host prefix, in the order they were added. The list size
     * decides which cells the close handler keeps visible, and the list is sent as the certificate
     * images on save.
     */
    List<String> pictureUrls;
    /**
     * Vehicle image object keys. Save and delete both require at least one.
     */
    List<String> imageUrls;
    @BindView(R.id.pictureLayImg1)
    RelativeLayout pictureLayImg1;
    @BindView(R.id.pictureLayImg2)
    RelativeLayout pictureLayImg2;
    @BindView(R.id.pictureLayImg3)
    RelativeLayout pictureLayImg3;
    @BindView(R.id.imageLiLayout2)
    LinearLayout imageLiLayout2;
    @BindView(R.id.pictureLiLayout2)
    LinearLayout pictureLiLayout2;

    /**
     * Six cell containers per gallery, index-aligned with the matching view and close-button
     * lists.
     */
    ArrayList<RelativeLayout> pictureLayouts;
    ArrayList<RelativeLayout> imageLayouts;

    List<ImageView> pictureViews;
    List<ImageView> imageViews;


    @BindView(R.id.imageImgLay3)
    RelativeLayout imageImgLay3;
    @BindView(R.id.imageImgLay4)
    RelativeLayout imageImgLay4;
    @BindView(R.id.imageImgLay2)
    RelativeLayout imageImgLay2;
    @BindView(R.id.imageImgLay1)
    RelativeLayout imageImgLay1;


    @BindView(R.id.image_close1)
    ImageView imageClose1;
    @BindView(R.id.image_img1)
    RoundedImageView imageImg1;


    @BindView(R.id.image_close2)
    ImageView imageClose2;
    @BindView(R.id.image_img2)
    RoundedImageView imageImg2;


    @BindView(R.id.image_img3)
    RoundedImageView imageImg3;

    @BindView(R.id.image_close3)
    ImageView imageClose3;

    @BindView(R.id.picture_close3)
    ImageView pictureClose3;

    @BindView(R.id.picture_img3)
    RoundedImageView pictureImg3;

    /**
     * Close buttons per gallery. Each one's tag holds its own index, set in the bind methods.
     */
    List<ImageView> pictureCloseViews;
    List<ImageView> imageCloseViews;



    /**
     * 只有更新机械的时候才有
     */
    @Autowired(name = "dataBean")
    VehicleCertificationListBean.ListBean listBean;
    /**
     * GPS id as loaded from listBean. On save it is compared with the edited text to decide
     * whether a GPS change is sent, and the delete URL uses it.
     */
    String gpsId;
    /**
     * Stays 0 until fillMachineData copies it from listBean. It is used in the delete URL, the
     * update map and the leasing navigation.
     */
    private long machineId;

    /**
     * -1 marks an id as unset. fillMachineData overwrites all three when listBean is present.
     */
    long brandId = -1;
    long modelId = -1;
    long typeId = -1;
    private String imageUrl;

    /**
     * The three specification labels built in initSpecificationOptions.
     */
    private List specificationOptions;
    private double gpsLatitude;
    private double gpsLongitude;
    private double gpsAltitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_certification;
    }

    @Override
    protected boolean isStatusBar() {
        return true;
    }

    @Override
    protected AlarmStatisticsPresenter createPresenter() {
        return new AlarmStatisticsPresenter();
    }

    @Override
    protected void initView() {
        // Fills listBean from the "dataBean" extra. It must run before initSpecificationOptions,
        // whose fillMachineData reads listBean.
        ARouter.getInstance().inject(this);
        certificationMaterial.setVisibility(View.GONE);
        managerMessage.setVisibility(View.VISIBLE);
        // The key lists must exist before fillMachineData appends the stored keys to them.
        pictureUrls = new ArrayList<>();
        imageUrls = new ArrayList<>();

        // Each gallery list below is filled in cell order, so index n of the views, layouts and
        // close buttons always refers to the same cell. The upload, close and fill code all index
        // by that alignment.
        pictureViews = new ArrayList<>();
        imageViews = new ArrayList<>();

        pictureLayouts = new ArrayList<>();
        imageLayouts = new ArrayList<>();

        pictureCloseViews = new ArrayList<>();
        imageCloseViews = new ArrayList<>();

        // 初始化资质图片槽位
        pictureViews.add(pictureImg1);
        pictureViews.add(pictureImg2);
        pictureViews.add(pictureImg3);
        pictureViews.add(pictureImg4);
        pictureViews.add(pictureImg5);
        pictureViews.add(pictureImg6);

        pictureLayouts.add(pictureLayImg1);
        pictureLayouts.add(pictureLayImg2);
        pictureLayouts.add(pictureLayImg3);
        pictureLayouts.add(pictureLayImg4);
        pictureLayouts.add(pictureLayImg5);
        pictureLayouts.add(pictureLayImg6);

        imageViews.add(imageImg1);
        imageViews.add(imageImg2);
        imageViews.add(imageImg3);
        imageViews.add(imageImg4);
        imageViews.add(imageImg5);
        imageViews.add(imageImg6);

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

        imageCloseViews.add(imageClose1);
        imageCloseViews.add(imageClose2);
        imageCloseViews.add(imageClose3);
        imageCloseViews.add(imageClose4);
        imageCloseViews.add(imageClose5);
        imageCloseViews.add(imageClose6);


        // The specification setup runs only after every list exists, because it calls
        // fillMachineData, which indexes into these lists. The slot listeners are bound after
        // that.
        EditTextUtils.setupInputFilter(priceText);

        // 初始化规格选项
        initSpecificationOptions();

        // 绑定资质上传点击
        bindPictureSlots();
        // 绑定车辆图片上传点击
        bindImageSlots();
    }

    /**
     * Wires each vehicle image cell with two listeners. Tapping the image records the slot and
     * opens the picker. Tapping the close button removes that key and shifts the later images one
     * cell left.
     */
    private void bindImageSlots() {
        // A one-element array serves as the loop counter. Each listener captures the per-iteration
        // copy in slot, so every cell keeps its own index.
        for (final int[] i = {0}; i[0] < imageViews.size(); i[0]++) {
            final int slot = i[0];
            final ImageView imageView = imageViews.get(i[0]);
            final ImageView closeView = imageCloseViews.get(i[0]);
            // The close listener reads this tag back to learn which key to remove.
            closeView.setTag(Integer.valueOf(i[0]));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the tap is refused before any slot state changes.
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.show(getString(R.string.network_not_available));
                        return;
                    }
                    // Both fields are set before the picker opens, because the later upload result
                    // is placed by reading them.
                    imageSlotIndex = slot;
                    pendingUploadType = TYPE_IMAGE;
                    // A cell that already shows an image does not open the picker. The tap still
                    // overwrites the slot and gallery fields.
                    if (imageView.getDrawable() == null) {
                        showPhotoPicker();
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with keys [a, b, c] and close tapped on cell 1: b is removed,
                    // leaving [a, c]. The loop loads c into cell 1 and reveals layout 2, cell 2 is
                    // cleared and its close button hidden, and layouts 3 to 5 are made invisible.
                    int slotIndex = (int) closeView.getTag();
                    // A cell with no stored key removes nothing, but the redraw below still runs.
                    if (imageUrls.size() > slotIndex) {
                        imageUrls.remove(slotIndex);
                    }
                    // Fewer than three keys hides the second-row container. The loop below shows
                    // it again if a third key remains.
                    if (imageUrls.size()<3){
                        imageLiLayout2.setVisibility(View.GONE);
                    }
                    // Every key from the removed index onward is reloaded from the OSS host into
                    // its new, one-lower cell, and the cell after it is revealed.
                    for (int index = slotIndex; index < imageUrls.size(); index++) {
                        ImageView currentImageImageView = imageViews.get(index);
                                String currentImageUrl = imageUrls.get(index);
                                 GlideUtils.loadImage(mContext, "http://oss-media.example/" + currentImageUrl, currentImageImageView);
                             if(index == 2){
                                    imageLiLayout2.setVisibility(View.VISIBLE);
                                  }
                               if (index < 5){
                                   imageLayouts.get(index+1).setVisibility(View.VISIBLE);
                               }

                    }
                    // After removal, the cell at index size held the last image before, so it is
                    // emptied and its close button hidden.
                    imageViews.get(imageUrls.size()).setImageBitmap(null);
                    imageCloseViews.get(imageUrls.size()).setVisibility(View.GONE);
                    int position = imageUrls.size();
                    // 隐藏已上传图片之后多余的槽位
                    for (int index = position + 1; index < 6; index++ ) {
                        if (imageUrls.size() == 0){
                            imageLayouts.get(0).setVisibility(View.INVISIBLE);
                        }else{
                            imageLayouts.get(index).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

        }
    }

    /**
     * Same tap and close behaviour as bindImageSlots, applied to the certificate gallery. The one
     * difference is how many cells the close handler hides at the end.
     */
    private void bindPictureSlots() {
        for (final int[] i = {0}; i[0] < pictureViews.size(); i[0]++) {
            final int slot = i[0];
            final ImageView imageView = pictureViews.get(i[0]);
            final ImageView closeView = pictureCloseViews.get(i[0]);
            closeView.setTag(Integer.valueOf(i[0]));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.show(getString(R.string.network_not_available));
                        return;
                    }
                    pictureSlotIndex = slot;
                    pendingUploadType = TYPE_PICTURE;
                    if (imageView.getDrawable() == null) {
                        showPhotoPicker();
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the tapped key if one exists, then reloads every later key one cell
                    // lower from the OSS host and reveals the cell after each.
                    int slotIndex = (int) closeView.getTag();
                    if (pictureUrls.size() > slotIndex) {
                        pictureUrls.remove(slotIndex);
                    }
                    if (pictureUrls.size()<3){
                        pictureLiLayout2.setVisibility(View.GONE);
                    }
                    for (int index = slotIndex; index < pictureUrls.size(); index++) {
                        ImageView currentImageImageView = pictureViews.get(index);
                        String currentImageUrl = pictureUrls.get(index);
                        GlideUtils.loadImage(mContext, "http://oss-media.example/" + currentImageUrl, currentImageImageView);
                        if(index == 2){
                            pictureLiLayout2.setVisibility(View.VISIBLE);
                        }
                        if (index < 5){
                            pictureLayouts.get(index+1).setVisibility(View.VISIBLE);
                        }
                    }
                    // The cell at the new list size held the last image before removal, so it is
                    // emptied and its close button hidden.
                    pictureViews.get(pictureUrls.size()).setImageBitmap(null);
                    pictureCloseViews.get(pictureUrls.size()).setVisibility(View.GONE);
                    // When no keys remain, cell 0 itself is hidden.
                    if (pictureUrls.size() == 0){
                        pictureLayouts.get(0).setVisibility(View.INVISIBLE);
                    }else{
                        // Only one slot is hidden here: slot size+1, and none when five keys
                        // remain. For example, two keys left hides slot 3.
                        int position = pictureUrls.size() + 1;
                        if (position < 6) {
                            pictureLayouts.get(position).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });

        }
    }

    @OnClick({R.id.delete_message,R.id.factory_time_rl,R.id.machineTypeRL, R.id.machineBrandRL, R.id.machineModelRL, R.id.machineSpecificationRL,
            R.id.manager_message,R.id.finish_icon,R.id. phone_number,R.id.save_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.factory_time_rl:
                ToastUtils.show("出厂时间不能修改");
                break;
            // Delete and save share the same validation through submitOrDelete. Mode 2 deletes and
            // mode 1 saves.
            case R.id.delete_message:
                //删除消息的点击事件
                submitOrDelete(2);
                break;
            case R.id.finish_icon:
                //关闭页面的点击事件
                finish();
                break;
            case R.id.machineTypeRL:
                ToastUtils.show("机械类型不能修改");
                break;
            case R.id.machineBrandRL:
                ToastUtils.show("机械品牌不能修改");
                break;
            case R.id.machineModelRL:
                ToastUtils.show("机械型号不能修改");
                break;
            case R.id.machineSpecificationRL:
                ToastUtils.show("机械规格不能修改");
                break;
            case R.id.save_message:
                //保存消息的点击事件
                if (!NetworkUtils.isNetworkAvailable(getContext())){
                    ToastUtils.show(getString(R.string.network_not_available));
                    return;
                }
                submitOrDelete(1);
                break;
            case R.id.manager_message:
                //租赁信息的点击事件,跳转至租赁信息页面
                long userId = LoginUtils.getUserId();
                Bundle bundle = new Bundle();
                bundle.putLong("machineId",machineId);
                bundle.putLong("platformId",0);
                bundle.putInt("type",1);
                bundle.putInt("pageNum",1);
                bundle.putLong("createdUser",userId);
                ArouterNavigator.navigate(this,"/vehiclemanagement/VehicleManagementActivity",bundle);
                break;
            case R.id.phone_number:
                //出厂码的点击事件
                ToastUtils.show("出厂码不能修改");
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order. The first empty one toasts and stops everything, so
     * deleting also needs a complete form and at least one vehicle image. Only mode 1 or 2 goes on
     * to call the server.
     */
    private void submitOrDelete(int i) {
        LogUtils.logDebug(" initRegsiter " + i);

        String machineTypeTextTex = machineTypeText.getText().toString().trim();
        if (TextUtils.isEmpty(machineTypeTextTex)) {
            ToastUtils.show("机械不能为空");
            return;
        }

        String machineSpecificationTextView = machineSpecificationText.getText().toString().trim();
        if (TextUtils.isEmpty(machineSpecificationTextView)){
            ToastUtils.show("规格不能为空");
            return;
        }

        String machineBrandTextTex = machineBrandText.getText().toString().trim();
        if (TextUtils.isEmpty(machineBrandTextTex)) {
            ToastUtils.show("品牌不能为空");
            return;
        }

        String machineModelTextView = machineModelText.getText().toString().trim();
        if (TextUtils.isEmpty(machineModelTextView)){
            ToastUtils.show("型号不能为空");
            return;
        }

        String factoryTimeTitleText = factoryTimeTitle.getText().toString().trim();
        if (TextUtils.isEmpty(factoryTimeTitleText)){
            ToastUtils.show("出厂时间不能为空");
            return;
        }

        String customName = carnameText.getText().toString().trim();
        if (TextUtils.isEmpty(customName)) {
            ToastUtils.show("自定义机械名称不能为空");
            return;
        }

        String price = priceText.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.show("价格不能为空");
            return;
        }

        String intro = introText.getText().toString().trim();
        if (TextUtils.isEmpty(intro)) {
            ToastUtils.show("机械信息不能为空");
            return;
        }

        // Only vehicle images are required. The certificate key list may be empty.
        if(imageUrls.size() == 0){
            ToastUtils.show("上传机械照片不能为空");
            return;
        }

        String gpsText1 = gpsText.getText().toString().trim();
        if (TextUtils.isEmpty(gpsText1)) {
            ToastUtils.show("GPS定位设备号不能为空");
            return;
        }

        String gpsId2 = gpsText.getText().toString().trim();

        //处理url,因为oss图片需要取到根目录下的路径
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("http://oss-media.example/")) {
            imageUrl = imageUrl.replace("http://oss-media.example/", "");
        }
        if (i == 1) {
            submitMachine(price, customName, gpsId2, intro,pictureUrls,imageUrls);
        } else if (i == 2) {
            //删除信息
            deleteMachine();
        }

    }

    /**
     * Sends the machine id and the GPS id loaded from listBean, not the edited GPS text, as query
     * parameters.
     */
    private void deleteMachine() {
        LogUtils.logDebug("machineId " + machineId + " gpsId "+gpsId);
        String url = "user/roleInfo/deleteMachine" + "?machineId=" + machineId + "&gpsId=" + gpsId;
        mPresenter.deleteMachine(url);
    }

    @Override
    public void onDeleteResult(boolean deleted) {
        // Closes the screen whatever the deleted flag says.
        finish();
    }

    /**
     * Builds the update map from the form values and sends it to the presenter together with both
     * key lists.
     */
    private void submitMachine(String price,String customName, String gpsId,String intro, List<String> oCertificateImage, List<String> oMachineImage) {
        LogUtils.logDebug(" machineId " + machineId  +" manHourCost "+price+ " customName "+customName + " gpsId "+gpsId+" oldGpsId "+this.gpsId
                +" certificateImage "+oCertificateImage + " machineImage "+ oMachineImage+" intro "+intro);
        Map<String, String> map = new HashMap();
        map.put("machineId", machineId + "");
        map.put("manHourCost", price);
        map.put("customName", customName);
        // The GPS pair is sent only when the trimmed values differ. For example, an original "A1"
        // edited to " A1 " sends nothing, while "B2" sends gpsId=B2 and oldGpsId=A1.
        if(!gpsId.trim().equals(this.gpsId.trim())) {
            map.put("gpsId", gpsId);
            map.put("oldGpsId", this.gpsId);
        }
        map.put("intro", intro);
        Map<String, String> mapStr = new HashMap();
        LogUtils.logDebug(" mapStr " + map);
        // The loader shown here is hidden in onError or onSubmitResult.
        showLoading();
        mPresenter.updateMachine(map,oCertificateImage,oMachineImage);
    }

    @Override
    public void onError(String msg) {
        // Any presenter error shows its message and ends the loading state.
        ToastUtils.show( msg);
        dismissLoading();
    }

    @Override
    public void onSubmitResult(boolean isSuccess) {
        // A failed save only hides the loader. A successful one posts a
        // VehicleCertificationListEventBean on the default EventBus and closes the screen.
        dismissLoading();
        if (isSuccess) {
        EventBus.getDefault().post(new VehicleCertificationListEventBean());
        finish();
    }

    }

    /**
     * Fills the form from listBean first, then builds the three specification labels.
     */
    private void initSpecificationOptions() {
        fillMachineData();
        specificationOptions = new ArrayList();
        specificationOptions.add("大型");
        specificationOptions.add("中型");
        specificationOptions.add("小型");
    }

    private void fillMachineData() {
        // Without an injected listBean the form and both galleries are left empty.
        if (listBean != null) {
            updateLayout.setVisibility(View.VISIBLE);
            machineId = listBean.getId();
            machineTypeText.setText(listBean.getTypeName());
            brandId = listBean.getBrandId();
            modelId = listBean.getModelId();
            typeId = listBean.getTypeId();
            gpsId = listBean.getGpsId();
            machineTypeRL.setFocusable(false);
            String machineSpecification = "小型";
//规格的显示
            if (listBean.getModel().equals("1")) {
                machineSpecification = "大型";
            }else if (listBean.getModel().equals("2")) {
                machineSpecification = "中型";
            }else{
                machineSpecification = "小型";
            }
            machineSpecificationText.setText( machineSpecification);
            machineSpecificationRL.setFocusable(false);
            machineBrandText.setText(listBean.getBrandName());
            machineBrandRL.setFocusable(false);
            machineModelText.setText(listBean.getModelName());
            machineModelRL.setFocusable(false);
            phoneNumber.setText(listBean.getCdkey());
            phoneNumber.setFocusable(false);
            factoryTimeTitle.setText(listBean.getDeliveryTime());
            carnameText.setText(listBean.getCustomName());
            factoryTimeRl.setFocusable(false);
            priceText.setText(listBean.getManHourCost());
            gpsText.setText(listBean.getGpsId());
            introText.setText(listBean.getIntro());

            // For each stored certificate key, the method appends it, shows its cell and the next
            // one, shows the second row at the third key, shows the close button and loads the
            // image from the OSS host. With two keys, cells 0 to 2 become visible and cell 2 stays
            // empty as the add slot. Indexes must stay below six, the size of each cell list.
            List certificateImage = listBean.getCertificateImage();
            for (int index = 0; index < certificateImage.size(); index++){
                pictureUrls.add((String) certificateImage.get(index));
                pictureLayouts.get(index).setVisibility(View.VISIBLE);
                ImageView pictureImageView = pictureViews.get(index);
                if (index < 5){
                    pictureLayouts.get(index +1).setVisibility(View.VISIBLE);
                }
                if(index == 2){
                    pictureLiLayout2.setVisibility(View.VISIBLE);
                }
                pictureCloseViews.get(index).setVisibility(View.VISIBLE);
                GlideUtils.loadImage(mContext, "http://oss-media.example/" + certificateImage.get(index), pictureImageView);
            }

            //如果没有车辆照片就没有此数据
            List machineImage = listBean.getMachineImage();
            // A null vehicle image list is skipped. Otherwise the same fill rules as for
            // certificates apply.
            if (machineImage != null){
                for (int index = 0; index < machineImage.size(); index++){
                    imageUrls.add((String) machineImage.get(index));
                    imageLayouts.get(index).setVisibility(View.VISIBLE);
                    ImageView imageView = imageViews.get(index);
                    if (index < 5){
                        imageLayouts.get(index +1).setVisibility(View.VISIBLE);
                    }
                    if(index == 2){
                        imageLiLayout2.setVisibility(View.VISIBLE);
                    }
                    imageCloseViews.get(index).setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(mContext, "http://oss-media.example/" + machineImage.get(index), imageView);
                }
            }


        }
    }


    /**
     * Choice 1 opens the camera and choice 2 the gallery. Each goes ahead only when
     * getSinglePermission returns true; otherwise nothing is launched from here.
     */
    private void showPhotoPicker() {
        DialogUtils.createPictureSelectDialog(this, new DialogUtils.ItemSelectListener() {
            @Override
            public void onSelect(int dialog, int index) {
                switch (index) {
                    case 1:
                        if (getSinglePermission(Manifest.permission.CAMERA, getString(R.string.camerapermission))) {
                            takePhoto();
                        }
                        break;
                    case 2:
                        if (getSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storagepermission))) {
                            pickImageFromGallery();
                        }
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * Destination of the pending camera capture. It is kept across activity recreation so that
     * onActivityResult can still find the file.
     */
    private File photoFile;
    private Uri photoUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, and only when a capture has been started.
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the bundle has no path, photoFile keeps its current value.
        String cameraPath = savedInstanceState.getString("photoFile");
        if (cameraPath != null) {
            photoFile = new File(cameraPath);
        }
    }

    private void takePhoto() {
        // The photo folder is created if it is missing, and each capture gets a
        // millisecond-timestamp file name.
        File pictureCacheDir = new File(AppConstants.getPhotoDirectory());
        if (!pictureCacheDir.exists()) {
            pictureCacheDir.mkdirs();
        }
        photoFile = new File(pictureCacheDir, System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        }
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_IMAGE_ALL);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. Connectivity is checked again before an upload
        // starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // Uploads the file whose path was set in takePhoto or restored in
                        // onRestoreInstanceState.
                        uploadImage(photoFile.getAbsolutePath());
                    } else {
                        ToastUtils.show(getString(R.string.network_not_available));
                    }
                    break;
                case REQUEST_PICK_IMAGE:
                    if (NetworkUtils.isNetworkAvailable(getContext())) {
                        // The picked URI is resolved to a file path, and an empty path starts no
                        // upload.
                        String localPath = FileUtils.getPathFromUri(data.getData());
                        if (!TextUtils.isEmpty(localPath)) {
                            uploadImage(localPath);
                        }
                    } else {
                        ToastUtils.show(getString(R.string.network_not_available));
                    }
                    break;
            case REQUEST_BRAND:
                // Copies the brand name returned under the "achineBrandName" key into the brand
                // field.
                String stringExtra = data.getStringExtra("achineBrandName");
                machineBrandText.setText(stringExtra);
            }

        }
    }

    private void uploadImage(String localPath) {
        // The loader is hidden again by UploadSuccessTask or UploadFailureTask. The hashing and
        // the start of the upload run off the main thread.
        showLoading();
        final File imageFile = new File(localPath);
        ExecutorUtils.execute(new UploadTask(this, localPath, imageFile));
    }

}
