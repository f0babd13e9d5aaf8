/*
 * Loads a merchant's stored shop record, fills an edit form with it, uploads new photos to OSS and
 * submits the edited record through the presenter. initView builds three parallel lists for the
 * six photo slots (image, container, close button) and calls loadStoreMessage; showStoreMessage
 * then fills the fields through storeMessage() and wires the slots through bindImageView(), which
 * needs those lists. A picked or captured image comes back through onActivityResult and goes to
 * ImageUploadTask on a background thread, and OssUploadCallback hands the outcome to
 * UploadSuccessTask or UploadFailureTask on the main thread, which update merchantImgs or prurl1
 * according to imgType and clickedImgPlace. Business types are fetched only when the type row is
 * first tapped, and pendingDialog reopens the selection dialog once they arrive. Submit checks the
 * fields in a fixed order and sends a parameter map built from the field state.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.message;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.eventbugmsg.IndexEvent;
import com.jalrelor.common.network.ApiErrorHandler;
import com.jalrelor.common.network.oss.OssClientFactory;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.StoreMessageBean;
import com.evrirex.arouter.NavigationHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.NetworkUtils;
import app.store.AppConstants;
import net.evrirex.custom.NetLoadView;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.view.OptionsPickerView;

/**
 * 商家店铺信息修改页面（已废弃）
 */
@Deprecated
@Route(path = "/minepage/StoreMessageActivity")
public class StoreMessageActivity extends BaseStateBarActivity<StoreMessagePresenter>
        implements StoreMessageContract.View2 {

    /**
     * MIME filter for the gallery pick intent, so the picker lists images only.
     */
    private static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Values for imgType, which tells UploadSuccessTask where an uploaded image goes: MODE_NONE
     * puts it in the licence view addImage2.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DEFAULT = 1;
    /**
     * MODE_ALBUM and MODE_DEFAULT share the value 1. Photo-slot taps set MODE_ALBUM and
     * UploadSuccessTask tests MODE_DEFAULT, so the two match. The same 1 is the request code
     * passed to the address screen, and onActivityResult uses MODE_ALBUM as that case label.
     */
    private static final int MODE_ALBUM = 1;
    /**
     * Request codes for the camera and gallery results. They differ from the address request code
     * 1, so onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 11010;
    private static final int REQUEST_PICK_IMAGE = 11011;

    @BindView(R.id.add_image1)
    ImageView addImage1;
    @BindView(R.id.add_image2)
    ImageView addImage2;
    @BindView(R.id.add_image3)
    ImageView addImage3;
    @BindView(R.id.add_image4)
    ImageView addImage4;
    @BindView(R.id.add_image5)
    ImageView addImage5;
    @BindView(R.id.add_image6)
    ImageView addImage6;
    @BindView(R.id.add_image_linear2)
    LinearLayout addImageLinear2;
    @BindView(R.id.add_layout_image1)
    RelativeLayout addLayoutImage1;
    @BindView(R.id.add_layout_image2)
    RelativeLayout addLayoutImage2;
    @BindView(R.id.add_layout_image3)
    RelativeLayout addLayoutImage3;
    @BindView(R.id.add_layout_image4)
    RelativeLayout addLayoutImage4;
    @BindView(R.id.add_layout_image5)
    RelativeLayout addLayoutImage5;
    @BindView(R.id.add_layout_image6)
    RelativeLayout addLayoutImage6;
    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.article_line)
    LinearLayout articleLine;
    @BindView(R.id.certification_material)
    Button certificationMaterial;
    @BindView(R.id.city_position_detailed)
    TextView cityPositionDetailed;
    @BindView(R.id.city_position_text)
    TextView cityPositionText;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.id_number)
    EditText idNumber;//商家手机
    @BindView(R.id.id_number1)
    EditText idNumber1;//商家面积
    @BindView(R.id.id_number4)
    EditText idNumber4;//商家名字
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
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.info)
    EditTextWithScrollView info;
    @BindView(R.id.location_reset)
    ImageView locationReset;
    @BindView(R.id.manager_type)
    RelativeLayout managerType;// 类型
    @BindView(R.id.manager_type_text)
    TextView managerTypeText;//类型选择
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.picture_close2)
    ImageView pictureClose2;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.store_message_sv)
    ScrollView storeMessageSv;
    @BindView(R.id.type_title)
    TextView typeTitle;
    @BindView(R.id.mNetLoadView)
    NetLoadView netLoadView;
    private String address;
    /**
     * The region codes start as empty strings and go back to "" when the picker has no data for a
     * level. Only the log line and showCityPicker write them here; submit sends provinceId, cityId
     * and areaId instead.
     */
    private String areaCode = "";
    private String cityCode = "";
    private String latitude;
    private String longitude;
    private String provinceCode = "";
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Kept so showCityPicker can refuse to build a second picker while one is showing.
     */
    private OptionsPickerView pickerView1;
    private Dialog dialog;
    private int photoType = 1;
    /**
     * Set on each tap before the picker opens, and read later by UploadSuccessTask on the main
     * thread.
     */
    int imgType;
    /**
     * Target file of the current camera capture. onSaveInstanceState saves its path so the capture
     * result can still find the file if the activity is recreated while the camera app is in
     * front.
     */
    private File cameraPhoto;
    /**
     * Selected business type name mapped to type id. It is sent as merchantTypeIds on submit and
     * is written by storeMessage(), showBusinessTypes() and the type dialog.
     */
    private final Map<String, Long> businessTypeMap = new HashMap<>();
    /**
     * Content URI for the capture file, set only on API 24 and above.
     */
    private Uri cameraUri;
    /**
     * Storage key of the licence image, taken either from the stored record or from a finished
     * upload, and sent as imgUrl.
     */
    String prurl1;
    /**
     * Full type list from the server. Its checked flags hold the dialog's selection state. Only
     * the first loaded list is kept.
     */
    private List<BusinessTypeBean> businessTypes;
    /**
     * Non-null once types have loaded. onViewClicked uses this to choose between opening the
     * dialog now and fetching first.
     */
    private ArrayList<String> businessTypeNames;
    /**
     * Set when the type row is tapped before types have loaded, so showBusinessTypes opens the
     * dialog when the data arrives.
     */
    boolean pendingDialog = false;
    StoreMessageBean storeMessage;//商铺信息
    /**
     * Types saved on the record. showBusinessTypes uses them to pre-check the matching entries of
     * the loaded list.
     */
    private List<StoreMessageBean.MerchantTypeIdsBean> merchantTypeIds;
    /**
     * The region ids are sent as strings on submit. storeMessage() fills them from the record, and
     * an address result overwrites them with the returned codes.
     */
    private String cityId;
    private String areaId;
    private String provinceId;
    /**
     * Record id from the loaded data, sent as "id" so the server updates this record.
     */
    private int keyId;
    StringBuilder typeNameBuilder;
    /**
     * Index 0 to 5 of the last tapped photo slot, read by UploadSuccessTask to place the upload.
     */
    int clickedImgPlace;
    /**
     * imgViewList, layoutList and closeViews are parallel: index i in each is slot i + 1 of the
     * layout, filled in that order by initView.
     */
    ArrayList<ImageView> imgViewList;
    ArrayList<RelativeLayout> layoutList;
    private ArrayList<ImageView> closeViews;


    /**
     * 图片选择弹窗点击
     */
    private void imgViewOnClick() {
        // The dialog offers camera (type 1) and gallery (type 2). Each opens only when
        // getSinglePermission returns true for its permission; otherwise nothing opens from here.
        DialogUtils.createPictureSelectDialog(this, new DialogUtils.ItemSelectListener() {
            @Override
            public void onSelect(int position, int type) {
                switch (type) {
                    case 1:
                        if (getSinglePermission(Manifest.permission.CAMERA,
                                StoreMessageActivity.this.getString(R.string.camerapermission))) {
                            openCamera();
                        }
                        break;
                    case 2:
                        if (getSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                StoreMessageActivity.this.getString(R.string.storagepermission))) {
                            openGallery();
                        }
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }


    /**
     * 为店铺照片及其删除按钮绑定点击事件
     */
    private void bindImageView() {
        // Wires each of the six slots. Its close button keeps the slot index as its tag.
        for (int i = 0; i < imgViewList.size(); i++) {
            ImageView imageView = imgViewList.get(i);
            ImageView closeView = closeViews.get(i);
            closeView.setTag(i);
            // Copied into a local so the anonymous listener can capture a value that does not
            // change per loop pass.
            int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The network is checked before picking, because a picked image is uploaded
                    // right away.
                    if (!NetworkUtils.isNetworkConnected(getContext())) {
                        ToastUtils.showGrayIfNotEmpty(getString(R.string.network_not_available));
                        return;
                    }
                    clickedImgPlace = index;
                    imgType = MODE_ALBUM;
                    // Only a slot with no image opens the picker. A filled slot ignores taps and
                    // is emptied through its close button.
                    if (imageView.getDrawable() == null) {
                        imgViewOnClick();
                    }
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is this button's fixed slot index. remove(int) drops that key and
                    // shifts later keys down by one.
                    int position = (int) closeView.getTag();
                    merchantImgs.remove(position);
                    // Below three photos the second row is hidden; the shift loop shows it again
                    // if any photo still lands in slot index 2.
                    if (merchantImgs.size() < 3) {
                        imageLiLayout2.setVisibility(View.GONE);
                    }
                    // 后面的照片依次前移一位
                    for (int k = position; k < merchantImgs.size(); k++) {
                        // Each later slot reloads from the shifted key list. Trace: with 4 photos,
                        // closing slot 1 leaves 3 keys, and the loop reloads slots 1 and 2 and
                        // shows the second row at k = 2. Slot 3 then becomes the empty add slot,
                        // and containers 4 and 5 are hidden below.
                        ImageView imageView = imgViewList.get(k);
                        String imgUrl = merchantImgs.get(k);
                        GlideUtils.loadImage(mContext, "http://media.oss.example/" + imgUrl, imageView);
                        if (k == 2) {
                            imageLiLayout2.setVisibility(View.VISIBLE);

                        }
                        // Keeps the container after each moved photo visible. The bound stops k +
                        // 1 from passing the last slot.
                        if (k < imgViewList.size() - 1) {
                            layoutList.get(k + 1).setVisibility(View.VISIBLE);
                        }
                    }
                    // Clearing the drawable makes getDrawable() return null, which lets this slot
                    // open the picker again.
                    imgViewList.get(merchantImgs.size()).setImageDrawable(null);
                    closeViews.get(merchantImgs.size()).setVisibility(View.GONE);
                    // Hides containers after the new empty add slot. When merchantImgs is empty,
                    // each pass hides container 0 rather than container m.
                    for (int m = merchantImgs.size() + 1; m < layoutList.size(); m++) {
                        if (merchantImgs.size() == 0) {
                            layoutList.get(0).setVisibility(View.INVISIBLE);

                        } else
                            layoutList.get(m).setVisibility(View.INVISIBLE);
                    }
                }
            });

        }
    }

    /**
     * 导入商铺信息
     */
    private void storeMessage() {
        // Runs only when the response carried data. Otherwise the form keeps its blank state.
        if (storeMessage != null) {
            // This label also gates submit: onViewClicked sends the record only when the button
            // shows exactly this text.
            certificationMaterial.setText("修改信息");
            idNumber4.setText(storeMessage.getMerchantName());
            // A tap on the unfocusable name field reaches onViewClicked, which shows the
            // cannot-modify toast.
            idNumber4.setFocusable(false);// 名称不可修改
            StringBuilder sb = new StringBuilder();
            merchantTypeIds = storeMessage.getMerchantTypeIds();
            // Joins type names with commas, with no comma after the last, so ["A","B"] gives
            // "A,B". It also seeds businessTypeMap so submit sends the stored types even if the
            // dialog is never opened.
            for (int i = 0; i < merchantTypeIds.size(); i++) {
                StoreMessageBean.MerchantTypeIdsBean merchantTypeIdsBean = merchantTypeIds.get(i);
                merchantTypeIdsBean.getMerchantId();
                String typeName = merchantTypeIdsBean.getTypeName();
                if (i == merchantTypeIds.size() - 1)
                    sb.append(typeName);
                else
                    sb.append(typeName + ",");
                businessTypeMap.put(typeName, (long) merchantTypeIdsBean.getTypeId());
            }

            keyId = storeMessage.getId();
            info.setText(storeMessage.getIntro());
            managerTypeText.setText(sb.toString());
            managerType.setFocusable(false);
            // These locals shadow the same-named fields, so provinceName, cityName and areaName
            // keep their earlier values.
            String provinceName = storeMessage.getProvinceName();
            // String concatenation turns the numeric ids into their decimal text for the parameter
            // map.
            provinceId = storeMessage.getProvinceId() + "";
            cityId = storeMessage.getCityId() + "";
            areaId = storeMessage.getAreaId() + "";
            latitude = storeMessage.getLat();
            longitude = storeMessage.getLon();
            String cityName = storeMessage.getCityName();
            String areaName = storeMessage.getAreaName();
            cityPositionText.setText(String.format("%s/%s/%s", provinceName, cityName, areaName));
            articleLine.setFocusable(false);
            cityPositionDetailed.setText(storeMessage.getAddress());
            idNumber.setText(storeMessage.getPhone());
            // merchantImgs now refers to the record's own list, so later adds and removes change
            // that list.
            merchantImgs = storeMessage.getMerchantImgs();
            // For each stored photo, shows its container and close button, loads the image from
            // the fixed media host plus its key, and reveals the next container as the empty add
            // slot. Trace: with two photos, slots 0 and 1 show images and slot 2 appears empty.
            for (int i = 0; i < merchantImgs.size(); i++) {
                layoutList.get(i).setVisibility(View.VISIBLE);
                closeViews.get(i).setVisibility(View.VISIBLE);
                ImageView imageView = imgViewList.get(i);
                String imgUrl = merchantImgs.get(i);
                GlideUtils.loadImage(mContext, "http://media.oss.example/" + imgUrl, imageView);
                // The bound check keeps a sixth photo from reaching past the last container.
                if (i < imgViewList.size() - 1) {
                    layoutList.get(i + 1).setVisibility(View.VISIBLE);
                }
                // The third photo sits on the second row, so that row is shown from then on.
                if (i == 2) {
                    imageLiLayout2.setVisibility(View.VISIBLE);
                }
            }

            String area = storeMessage.getArea();
            idNumber1.setText(area);

            // Only the first image URL is used, as the licence. Making addImage2 unfocusable locks
            // it, and onViewClicked then refuses to replace it.
            List<?> images = storeMessage.getImgUrl();
            if (images.size() > 0) {
                prurl1 = (String) images.get(0);
                addImage2.setFocusable(false);
                GlideUtils.loadImage(mContext, "http://media.oss.example/" + prurl1, addImage2);
            }
        }
    }

    /**
     * 加载商铺信息
     */
    private void loadStoreMessage() {
        // Shows the loading view and hides the form until showStoreMessage or onError answers.
        netLoadView.setVisibility(View.VISIBLE);
        showNetLoading();
        storeMessageSv.setVisibility(View.GONE);
        mPresenter.loadStoreMessage();
    }

    /**
     * One handler for every bound click; the view id picks the branch.
     */
    @OnClick({R.id.certification_material, R.id.manager_type, R.id.article_line, R.id.addressLayout, R.id.finish_icon, R.id.add_image2, R.id.id_number4, R.id.id_number1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_icon:
                finish();
                break;
            case R.id.id_number4:
                ToastUtils.showGrayIfNotEmpty("商家名称不能修改");
                break;
            case R.id.manager_type:
                // While types are not loaded, a loading indicator shows and pendingDialog makes
                // showBusinessTypes open the dialog when the data arrives.
                if (businessTypeNames != null)
                    showMange();
                else {
                    showLoading();
                    pendingDialog = true;
                    requestBusinessTypes();
                }
                break;
            case R.id.addressLayout:
                // The result comes back to onActivityResult with request code 1, the case labelled
                // MODE_ALBUM.
                NavigationHelper
                        .startActivityWithBundleForResult(this, "/map/LocationAddressActivity", null, 1);
                break;
            case R.id.certification_material:
                // Each field is checked in order, and the first empty or invalid one shows its
                // toast and stops the submit.
                String text = idNumber4.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showGrayIfNotEmpty("商家名称不能为空");
                    return;
                }
                String type = managerTypeText.getText().toString().trim();
                if (TextUtils.isEmpty(type)) {
                    ToastUtils.showGrayIfNotEmpty("经营分类不能为空");
                    return;
                }
                String city = cityPositionText.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showGrayIfNotEmpty("选择城市不能为空");
                    return;
                }
                String detailed = cityPositionDetailed.getText().toString().trim();
                if (TextUtils.isEmpty(detailed)) {
                    ToastUtils.showGrayIfNotEmpty("详细地址不能为空");
                    return;
                }
                String number = idNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showGrayIfNotEmpty("联系电话不能为空");
                    return;
                }
                // The phone format is checked only after the non-empty check, so an empty field
                // gets the empty message.
                if (!PhoneUtils.INSTANCE.isValidPhoneNumber(number)) {
                    ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
                    return;
                }
                String area = idNumber1.getText().toString().trim();
                if (TextUtils.isEmpty(area)) {
                    ToastUtils.showGrayIfNotEmpty("店铺面积不能为空");
                    return;
                }
                String intro = info.getText().toString().trim();
                if (TextUtils.isEmpty(intro)) {
                    ToastUtils.showGrayIfNotEmpty("商家简介不能为空");
                    return;
                }

                LogUtils.logInfo("mProviceCode: " + provinceCode + " mCityCode: " + cityCode + " mAreaCode " + areaCode);
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showGrayIfNotEmpty("所在地区不能为空");
                    return;
                }

                // At least one shop photo key must be present in merchantImgs.
                if (merchantImgs.size() == 0) {
                    ToastUtils.showGrayIfNotEmpty("店铺照片不能为空");
                    return;
                }
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getString(R.string.network_not_available));
                    return;
                }
                // Submit goes ahead only when the button carries the label set by storeMessage(),
                // that is, once a record has loaded. ClickUtils drops rapid repeat taps.
                String btnText = certificationMaterial.getText().toString().trim();
                if ("修改信息".equals(btnText)
                ) {
                    if (!ClickUtils.isFastDoubleClick()) {
                        LogUtils.logInfo("perform click!!!");
                        // The selected type map is sent as the type ids, and prurl1 as the licence
                        // key.
                        submitStore(text, businessTypeMap, provinceId, cityId, areaId, detailed, number, area, intro, prurl1, merchantImgs);
                    }
                }
                break;
            case R.id.article_line:
                // The submit button is hidden while the picker is up. The picker's dismiss
                // listener shows it again.
                certificationMaterial.setVisibility(View.GONE);
                showCityPicker(cityPositionText);
                break;

            case R.id.add_image2://营业执照
                // Still focusable means no licence came with the record, so a new one may be
                // picked. imgType MODE_NONE sends the upload to addImage2.
                if (addImage2.isFocusable()) {
                    if (!NetworkUtils.isNetworkConnected(getContext())) {
                        ToastUtils.showGrayIfNotEmpty(getString(R.string.network_not_available));
                        return;
                    }
                    photoType = 2;
                    imgType = MODE_NONE;
                    imgViewOnClick();
                } else {
                    ToastUtils.showGrayIfNotEmpty("营业执照不能修改");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择城市
     */
    private void showCityPicker(TextView cityPositionText) {
        // Ignores the tap while this picker is already showing.
        if (pickerView1 != null && pickerView1.isShowing()) {
            return;
        }
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String provinceTx = "";
                String cityTx = "";
                String areaTx = "";
                // Each level is read only when its data list is non-empty, using the picker
                // indices options1 to options3. Missing data leaves empty text and sets the code
                // to "".
                if (AppComplication.mSaveBeen.getProvinceText().size() > 0)
                    provinceTx = AppComplication.mSaveBeen.getProvinceText().get(options1);
                if (AppComplication.mSaveBeen.getProvinceBeen().size() > 0)
                    provinceCode = AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode();
                else
                    provinceCode = "";

                if (AppComplication.mSaveBeen.getCityText().size() > 0 &&
                        AppComplication.mSaveBeen.getCityText().get(options1).size() > 0)
                    cityTx = AppComplication.mSaveBeen.getCityText().get(options1).get(options2);
                if (AppComplication.mSaveBeen.getCityBeen().size() > 0 &&
                        AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0)
                    cityCode = AppComplication.mSaveBeen.getCityBeen().get(options1).get(options2).getCode();
                else
                    cityCode = "";

                if (AppComplication.mSaveBeen.getAreaText().size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).size() > 0)
                    areaTx = AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).get(options3);

                if (AppComplication.mSaveBeen.getAreaBeen().size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).size() > 0)
                    areaCode = AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).get(options3).getCode();
                else
                    areaCode = "";

                // Builds "province/city/area" for the label and clears the street address, which
                // belonged to the previous region. Only the code fields change here, not the ids
                // sent on submit.
                String s = provinceTx + "/" + cityTx + "/" + areaTx;
                cityPositionText.setText(s);
                cityPositionDetailed.setText("");

            }
        }).setTitleText("城市选择")
                .setTitleColor(getResources().getColor(R.color.black_text))//标题文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.black_text_four))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.blue_line))//确定按钮文字颜色
                .setTextColorCenter(getResources().getColor(R.color.black_text)) //设置选中项文字颜色
                .setLineSpacingMultiplier(2.0f)
                .setDecorView(publishRelate)
                .setDividerColor(getResources().getColor(R.color.black_line_one))//设置分割线的颜色
                ;
        pickerView1 = pickerBuilder.build();
        // The helper supplies the three-level option data the select callback indexes into.
        AddressPickerHelper.setPickerData(pickerView1);
        pickerView1.show();
        // Restores the submit button that was hidden before the picker opened.
        pickerView1.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 已选中的经营分类名称
     */
    ArrayList<String> checkedTypeName = new ArrayList<>();


    /**
     * 经营分类选择弹窗
     */
    private void showMange() {
        // Ignores the tap while the dialog is already showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Snapshots of the map, the names and each checked flag, taken before any toggles, so
        // cancel can restore them.
        final Map<String, Long> savedTypeMap = new HashMap<>(businessTypeMap);
        final ArrayList<String> savedTypeNames = new ArrayList<>(checkedTypeName);
        final boolean[] savedChecked = new boolean[businessTypes.size()];
        for (int i = 0; i < businessTypes.size(); i++) {
            savedChecked[i] = businessTypes.get(i).isChecked();
        }
        dialog = DialogUtils.createManageTypeDialog(this, businessTypes,
                new DialogUtils.ItemSelectListener() {
                    @Override
                    public void onSelect(int position, int type) {
                        // 0 取消
                        switch (type) {
                            // Cancel puts back the checked flags, businessTypeMap and
                            // checkedTypeName as they were when the dialog opened.
                            case 0:
                                for (int i = 0; i < savedChecked.length; i++) {
                                    businessTypes.get(i).setChecked(savedChecked[i]);
                                }
                                businessTypeMap.clear();
                                businessTypeMap.putAll(savedTypeMap);
                                checkedTypeName.clear();
                                checkedTypeName.addAll(savedTypeNames);
                                break;
                            default:
                                // 确定
                                typeNameBuilder = new StringBuilder();
                                for (int i = 0; i < checkedTypeName.size(); i++) {
                                    if (i == checkedTypeName.size() - 1) {
                                        typeNameBuilder.append(checkedTypeName.get(i));
                                    } else
                                        typeNameBuilder.append(checkedTypeName.get(i) + ",");
                                }
                                managerTypeText.setText(typeNameBuilder.toString());
                                break;

                        }
                    }
                }, new DialogUtils.ItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter,
                                                 View view, int position) {
                        // Each tap flips the type's checked flag and background. It removes the
                        // name from, or adds it to, both businessTypeMap and checkedTypeName, so
                        // display order follows selection order.
                        BusinessTypeBean businessTypeBean
                                = businessTypes.get(position);
                        boolean checked = businessTypeBean.isChecked();
                        LogUtils.logInfo(" checked " + checked);
                        if (checked == true) {
                            view.setBackgroundResource(R.drawable.shape_white_radius);
                            businessTypeBean.setChecked(false);
                            businessTypeMap.remove(businessTypeBean.getName());
                            checkedTypeName.remove(businessTypeBean.getName());
                        } else {
                            checkedTypeName.add(businessTypeBean.getName());
                            businessTypeBean.setChecked(true);
                            businessTypeMap.put(businessTypeBean.getName(), businessTypeBean.getId());
                            LogUtils.logInfo(" test id " + businessTypeBean.getId());
                            view.setBackgroundResource(R.drawable.basic_pressed);
                        }


                    }
                });
        dialog.show();
    }


    @Override
    public void showBusinessTypes(List<BusinessTypeBean> data) {
        // businessTypeNames becoming non-null marks the types as loaded for onViewClicked.
        businessTypeNames = new ArrayList<>();
        for (BusinessTypeBean businessTypeBean : data) {
            businessTypeNames.add(businessTypeBean.getName());
        }
        if (businessTypes == null)
            businessTypes = data;
        // The map is rebuilt from the stored types whose names match a loaded type. Trace: stored
        // "A" and a loaded "A" with id 7 gives A checked and A→7. Stored names with no match are
        // left out.
        businessTypeMap.clear();
        //如果获取本地用户类型和返回的类别一样，就设置为选中状态
        if (merchantTypeIds != null && businessTypes != null) {
            for (int i = 0; i < businessTypes.size(); i++) {
                String s = businessTypes.get(i).getName();
                Long id = businessTypes.get(i).getId();
                for (int j = 0; j < merchantTypeIds.size(); j++) {
                    String typeName = merchantTypeIds.get(j).getTypeName();
                    if (s.equals(typeName)) {
                        businessTypes.get(i).setChecked(true);
                        checkedTypeName.add(typeName);
                        businessTypeMap.put(typeName, id);
                    }
                }
            }
        }
        // Opens the dialog when a tap on the type row was waiting for this data.
        if (pendingDialog) {
            showMange();
        }
    }

    /**
     * The result returns through showBusinessTypes.
     */
    public void requestBusinessTypes() {
        LogUtils.logInfo("getBusinessType ");
        mPresenter.loadBusinessTypes();
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private void openCamera() {
        // Stops without opening the camera when no photo directory is available, and creates the
        // directory if it does not exist.
        String filePath = AppConstants.getPhotoDirectory();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Names the capture after the current millisecond time, so each capture writes a new file.
        cameraPhoto = new File(file, System.currentTimeMillis() + ".jpg");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider"
                    , cameraPhoto);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhoto));
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
    }


    @Override
    public void showSubmitResult(BaseResp baseResp) {
        // On success shows a toast, posts IndexEvent(1) on the default EventBus and closes.
        // Otherwise shows the server's message and keeps the form.
        if (ApiErrorHandler.checkResponse(baseResp)) {
            ToastUtils.showGrayMessage("修改成功");
            EventBus.getDefault().post(new IndexEvent(1));
            finish();
        } else {
            ToastUtils.showGrayIfNotEmpty(baseResp.msg);
        }
    }

    /**
     * 提交店铺信息
     *
     * @param name
     * @param merchantTypeIds
     * @param provinceId
     * @param cityId
     * @param areaId
     * @param address
     * @param phone
     * @param area
     * @param intro
     * @param imgUrl
     * @param merchantImgs
     */
    private void submitStore(String name, Map merchantTypeIds, String provinceId, String cityId,
                             String areaId, String address,
                             String phone, String area, String intro, String imgUrl, List merchantImgs) {
        LogUtils.logInfo(" keyId " + keyId + " name " + name + " merchantTypeIds " + merchantTypeIds + " lon " + longitude + " lat " + latitude
                + "  provinceId " + provinceId + " cityId " + cityId + " areaId " + areaId + " address " + address + " phone " + phone + " area " + area + " intro " + intro);
        // Every scalar goes in as a string. longitude and latitude are concatenated with "", so a
        // null coordinate becomes the text "null". The photo list and type map go in as objects
        // for the presenter to send.
        Map<String, Object> params = new HashMap<>();
        params.put("id", keyId + "");
        params.put("name", name);
        params.put("lon", longitude + "");
        params.put("lat", latitude + "");
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("address", address);
        params.put("phone", phone);
        params.put("area", area);
        params.put("intro", intro);
        params.put("imgUrl", imgUrl);
        params.put("merchantImgs", merchantImgs);
        params.put("merchantTypeIds", merchantTypeIds);
        mPresenter.submitStoreMessage(params);
    }

    @Override
    protected void initView() {
        // The lists must exist before loadStoreMessage, because showStoreMessage and the slot
        // listeners index into them.
        merchantImgs = new ArrayList<>();
        imgViewList = new ArrayList<>();
        layoutList = new ArrayList<>();
        closeViews = new ArrayList<>();
        imgViewList.add(imageImg1);
        imgViewList.add(imageImg2);
        imgViewList.add(imageImg3);
        imgViewList.add(imageImg4);
        imgViewList.add(imageImg5);
        imgViewList.add(imageImg6);
        layoutList.add(imageImgLay1);
        layoutList.add(imageImgLay2);
        layoutList.add(imageImgLay3);
        layoutList.add(imageImgLay4);
        layoutList.add(imageImgLay5);
        layoutList.add(imageImgLay6);

        closeViews.add(imageClose1);
        closeViews.add(imageClose2);
        closeViews.add(imageClose3);
        closeViews.add(imageClose4);
        closeViews.add(imageClose5);
        closeViews.add(imageClose6);


        // Applies the shared input filter to the area field.
        EditTextUtils.setupInputFilter(idNumber1);

        //加载商铺信息
        loadStoreMessage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture path so onRestoreInstanceState can rebuild cameraPhoto after
        // recreation.
        if (cameraPhoto != null) {
            outState.putString("cameraPhoto", cameraPhoto.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key matches the one written in onSaveInstanceState, and an absent key leaves
        // cameraPhoto unchanged.
        String cameraPath = savedInstanceState.getString("cameraPhoto");
        if (cameraPath != null) {
            cameraPhoto = new File(cameraPath);
        }
    }

    /**
     * Storage keys of the shop photos in slot order. Index i is the image shown in slot i.
     */
    List<String> merchantImgs;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for all three request codes.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {

            case REQUEST_PICK_IMAGE:
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getString(R.string.network_not_available));
                    return;
                }
                // Turns the picked content URI into a file path, and returns without uploading
                // when none is found.
                String pickPath = FileUtils.getPathFromUri(data.getData());
                if (TextUtils.isEmpty(pickPath)) return;
                uploadImage(pickPath);
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getString(R.string.network_not_available));
                    return;
                }
                // Uploads the file named in openCamera, which may have been restored after
                // recreation.
                uploadImage(cameraPhoto.getAbsolutePath());
                break;
            // requestCode is 1 in this case, the code used when opening the address screen.
            case MODE_ALBUM://地址返回码
                if (requestCode == 1) {
                    if (data != null) {
                        address = data.getStringExtra("address");
                        longitude = data.getStringExtra("longitude");
                        latitude = data.getStringExtra("latitude");
                        String proviceCity = data.getStringExtra("proviceCity");
                        cityPositionDetailed.setText(address);
                        cityPositionText.setText(proviceCity);
                        provinceCode = data.getStringExtra("proviceCode");
                        cityCode = data.getStringExtra("cityCode");
                        areaCode = data.getStringExtra("areaCode");
                        // The ids sent on submit are taken from the same code extras as the code
                        // fields.
                        areaId = data.getStringExtra("areaCode");
                        cityId = data.getStringExtra("cityCode");
                        provinceId = data.getStringExtra("proviceCode");
                        provinceName = data.getStringExtra("proviceName");
                        cityName = data.getStringExtra("cityName");
                        areaName = data.getStringExtra("areaName");
                    }

                    LogUtils.logInfo("address " + address + " mLongitude " + longitude + " mLatitude " + latitude + " mProviceCode " + provinceCode +
                            " mCityCode " + cityCode + " mAreaCode " + areaCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading indicator stays until UploadSuccessTask or UploadFailureTask dismisses it.
     */
    private void uploadImage(String pickPath) {
        showLoading();
        File pickFile = new File(pickPath);

        // 在后台线程计算文件 MD5 并上传至 OSS
        ExecutorUtils.runOnSingleThread(new ImageUploadTask(this, pickPath, pickFile));
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        showNetErrorMsg(message);
    }

    @Override
    protected void onRetryData() {
        super.onRetryData();
        mPresenter.loadStoreMessage();
    }

    @Override
    public void showStoreMessage(BaseResp<StoreMessageBean> baseResp) {
        // A valid response shows the form, fills it and wires the slots, in that order, so
        // bindImageView sees the loaded merchantImgs. An invalid one shows the message and closes.
        showNetLoadSuccess();
        if (ApiErrorHandler.isResponseValid(baseResp)) {
            storeMessageSv.setVisibility(View.VISIBLE);
            storeMessage = baseResp.data;
            storeMessage();
            bindImageView();
        } else {
            showNetErrorMsg(baseResp.msg);
            finish();
        }
    }

    @Override
    protected StoreMessagePresenter createPresenter() {
        return new StoreMessagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_certification;
    }

    @Override
    protected boolean isVisibleRootBg() {
        return true;
    }

    /**
     * Runs on the single worker thread. It hashes the file and uploads it under a key of the form
     * "portrait/<day>/<md5>.jpg", so the same image uploaded twice on one day gets the same key.
     */
    static class ImageUploadTask implements Runnable {
        private final StoreMessageActivity activity;
        private final String imagePath;
        private final File imageFile;

        ImageUploadTask(StoreMessageActivity activity, String imagePath, File imageFile) {
            this.activity = activity;
            this.imagePath = imagePath;
            this.imageFile = imageFile;
        }

        @Override
        public void run() {
            String imgMd5 = Md5Utils.getFileMd5(new File(imagePath));
            String imgUri = String.format("portrait/%s/%s.jpg",
                    DateUtils.formatDay(new java.util.Date()), imgMd5);
            PutObjectRequest putObjectRequest = new PutObjectRequest("demo-bucket",
                    imgUri, imagePath);

            // The upload runs asynchronously and reports to OssUploadCallback, which holds the key
            // for the success step.
            OssClientFactory.createOssClient().asyncPutObject(putObjectRequest, new OssUploadCallback(this, imgUri));
        }
    }

    /**
     * Moves both outcomes onto the main thread before any view is touched.
     */
    static class OssUploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        final ImageUploadTask uploadTask;
        final String imgUri;

        OssUploadCallback(ImageUploadTask uploadTask, String imgUri) {
            this.uploadTask = uploadTask;
            this.imgUri = imgUri;
        }

        @Override
        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
            ExecutorUtils.runOnMainThread(new UploadFailureTask(this));
        }

        @Override
        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
            ExecutorUtils.runOnMainThread(new UploadSuccessTask(this));
        }
    }

    /**
     * Applies a finished upload to the form on the main thread.
     */
    static class UploadSuccessTask implements Runnable {
        private final OssUploadCallback callback;

        UploadSuccessTask(OssUploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            StoreMessageActivity activity = callback.uploadTask.activity;
            // Loading is dismissed before the finishing check, so it is cleared even when the
            // activity is closing.
            activity.dismissLoading();

            if (activity.isFinishing()) return;
            ToastUtils.showGrayIfNotEmpty("上传照片成功");
            if (activity.imgType == MODE_NONE) {
                // No close button is shown: this screen has no licence delete, and the shop photo
                // close buttons belong to merchantImgs.
                GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.addImage2);
                activity.prurl1 = callback.imgUri;

            } else if (activity.imgType == MODE_DEFAULT) {
                List<String> merchantImgs = activity.merchantImgs;
                // Placement follows clickedImgPlace. For slot 1 with no photos, the image goes to
                // slot 0. Otherwise it goes to slot 1 and reveals container 2.
                if (activity.clickedImgPlace == 1) {
                    if (merchantImgs.size() == 0) {
                        merchantImgs.add(callback.imgUri);
                        activity.layoutList.get(activity.clickedImgPlace - 1).setVisibility(View.VISIBLE);
                        GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imgViewList.get(activity.clickedImgPlace - 1));
                        activity.closeViews.get(activity.clickedImgPlace - 1).setVisibility(View.VISIBLE);
                    } else {
                        merchantImgs.add(callback.imgUri);
                        activity.layoutList.get(activity.clickedImgPlace + 1).setVisibility(View.VISIBLE);
                        GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imgViewList.get(activity.clickedImgPlace));
                        activity.closeViews.get(activity.clickedImgPlace).setVisibility(View.VISIBLE);
                    }
                } else if (activity.clickedImgPlace == 2) {
                    merchantImgs.add(callback.imgUri);
                    activity.imageLiLayout2.setVisibility(View.VISIBLE);
                    activity.layoutList.get(activity.clickedImgPlace + 1).setVisibility(View.VISIBLE);
                    GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imgViewList.get(activity.clickedImgPlace));
                    activity.closeViews.get(activity.clickedImgPlace).setVisibility(View.VISIBLE);
                } else {
                    // Slots 0, 3, 4 and 5 load into the tapped slot and reveal the next container
                    // when there is one. Trace: a tap on slot 4 reveals container 5, and a tap on
                    // slot 5 reveals none.
                    if (activity.clickedImgPlace < activity.layoutList.size() - 1) {
                        activity.layoutList.get(activity.clickedImgPlace + 1).setVisibility(View.VISIBLE);
                    }
                    merchantImgs.add(callback.imgUri);
                    GlideUtils.loadFileImage(activity.mContext, callback.uploadTask.imageFile, activity.imgViewList.get(activity.clickedImgPlace));
                    activity.closeViews.get(activity.clickedImgPlace).setVisibility(View.VISIBLE);
                }


            }

        }
    }

    /**
     * Shows the failure toast on the main thread. Here the finishing check comes first, so loading
     * is dismissed only while the activity is still open.
     */
    static class UploadFailureTask implements Runnable {
        private final OssUploadCallback callback;

        UploadFailureTask(OssUploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            StoreMessageActivity activity = callback.uploadTask.activity;
            if (activity.isFinishing()) return;
            activity.dismissLoading();
            ToastUtils.showGrayIfNotEmpty("上传照片失败");
        }
    }

}
