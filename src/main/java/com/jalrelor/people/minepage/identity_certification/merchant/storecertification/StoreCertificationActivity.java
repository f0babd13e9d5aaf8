/*
 * Collects a merchant's store certification form, checks each field in a fixed order and hands the
 * assembled parameters to the presenter for submission. Photos follow a separate path. A tap
 * records which slot and mode (license or store photo) are in play. UploadImageTask then uploads
 * the camera or gallery result on a background thread. UploadSuccessTask later writes the returned
 * object key into licenseUrl or storePhotoUrls and fills the slot. Business types are fetched from
 * the presenter only on first use and then cached, while region and coordinates come from either
 * the city picker or the map address screen.
 */
package com.jalrelor.people.minepage.identity_certification.merchant.storecertification;

import android.Manifest;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.bean.BaseResp;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.common.utils.ExecutorUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.loginmodule.utils.PhoneUtils;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.evrirex.arouter.NavigationHelper;
import app.network.NetworkUtils;
import app.store.AppConstants;
import app.store.AppEnvironment;
import imageurl.ImageUrls;
import app.location.LocationSettingsChecker;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import net.evrirex.custom.pickerview.view.OptionsPickerView;

@Deprecated
public class StoreCertificationActivity extends BaseStateBarActivity<StoreCertificationPresenter> implements StoreCertificationContract.View2 {
    /**
     * Values of imageMode; UploadSuccessTask compares imageMode against the literals 0 and 1, so
     * these numbers must stay as they are.
     */
    private static final int MODE_LICENSE = 0;
    private static final int MODE_STORE_PHOTO = 1;
    private static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Request codes passed to startActivityForResult and the address navigation; onActivityResult
     * dispatches on them, so they must stay distinct.
     */
    private static final int REQUEST_PICK_IMAGE = 11011;
    private static final int REQUEST_TAKE_PHOTO = 11010;
    private static final int REQUEST_PICK_ADDRESS = 1;
    @BindView(R.id.finish_icon)
    ImageView finishIcon;
    @BindView(R.id.type_title)
    TextView typeTitle;
    @BindView(R.id.id_number4)
    EditText idNumber4;
    @BindView(R.id.manager_type_text)
    TextView managerTypeText;
    @BindView(R.id.manager_type)
    RelativeLayout managerType;
    @BindView(R.id.address_title)
    TextView addressTitle;
    @BindView(R.id.city_position_text)
    TextView cityPositionText;
    @BindView(R.id.city_position_detailed)
    TextView cityPositionDetailed;
    @BindView(R.id.id_number)
    EditText idNumber;
    @BindView(R.id.id_number1)
    EditText idNumber1;
    @BindView(R.id.add_image2)
    ImageView addImage2;
    @BindView(R.id.picture_close2)
    ImageView pictureClose2;
    @BindView(R.id.add_image1)
    ImageView addImage1;
    @BindView(R.id.image_close1)
    ImageView imageClose1;
    @BindView(R.id.imageImgLay1)
    RelativeLayout imageImgLay1;
    @BindView(R.id.add_image3)
    ImageView addImage3;
    @BindView(R.id.add_layout_image3)
    RelativeLayout addLayoutImage3;
    @BindView(R.id.add_image4)
    ImageView addImage4;
    @BindView(R.id.add_layout_image4)
    RelativeLayout addLayoutImage4;
    @BindView(R.id.add_image5)
    ImageView addImage5;
    @BindView(R.id.add_layout_image5)
    RelativeLayout addLayoutImage5;
    @BindView(R.id.add_image6)
    ImageView addImage6;
    @BindView(R.id.add_layout_image6)
    RelativeLayout addLayoutImage6;
    @BindView(R.id.add_image_linear2)
    LinearLayout addImageLinear2;
    @BindView(R.id.add_layout_image1)
    RelativeLayout addLayoutImage1;
    @BindView(R.id.add_layout_image2)
    RelativeLayout addLayoutImage2;
    @BindView(R.id.image_close2)
    ImageView imageClose2;
    @BindView(R.id.imageImgLay2)
    RelativeLayout imageImgLay2;
    @BindView(R.id.image_close3)
    ImageView imageClose3;
    @BindView(R.id.imageImgLay3)
    RelativeLayout imageImgLay3;
    @BindView(R.id.image_close4)
    ImageView imageClose4;
    @BindView(R.id.imageImgLay4)
    RelativeLayout imageImgLay4;
    @BindView(R.id.image_close5)
    ImageView imageClose5;
    @BindView(R.id.imageImgLay5)
    RelativeLayout imageImgLay5;
    @BindView(R.id.image_close6)
    ImageView imageClose6;
    @BindView(R.id.imageImgLay6)
    RelativeLayout imageImgLay6;
    @BindView(R.id.certification_material)
    Button certificationMaterial;
    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @BindView(R.id.article_line)
    LinearLayout articleLine;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;
    @BindView(R.id.info)
    EditTextWithScrollView info;
    @BindView(R.id.imageLiLayout2)
    LinearLayout imageLiLayout2;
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
    @BindView(R.id.location_reset)
    ImageView locationReset;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Coordinates actually sent; parsed from longitudeText and latitudeText at submit time and
     * replaced by the app's GPS position when either is 0.
     */
    private double longitude;
    private double latitude;
    private String address;
    /**
     * Region codes sent as provinceId, cityId and areaId; set by whichever of the city picker or
     * the address screen returned last. Validation checks the visible city text, not these codes.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private int pickMode = 1;
    private boolean pendingSubmit = false;
    private Map pictureMap;
    /**
     * Parallel lists of the six store-photo slots: index i in each list is the same slot, which
     * setupImageSlots, the close handler and UploadSuccessTask all rely on.
     */
    ArrayList<ImageView> imageViews;
    ArrayList<RelativeLayout> imageLayouts;
    ArrayList<ImageView> closeButtons;
    /**
     * Set before the image source dialog opens and read by UploadSuccessTask when the upload
     * finishes, so they must still describe the pending upload at that point.
     */
    int currentImageIndex;
    int imageMode;
    /**
     * Target file for the camera capture; kept across recreation through onSaveInstanceState so
     * the REQUEST_TAKE_PHOTO result can still find the photo.
     */
    private File cameraFile;
    /**
     * Object key of the uploaded license photo, written by UploadSuccessTask and cleared by
     * clearLicensePhoto; an empty value blocks submission.
     */
    String licenseUrl;
    private String longitudeText;
    private String latitudeText;
    /**
     * Set only from the address screen result; at submit time they prefix the detailed address.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private Dialog businessDialog;
    private OptionsPickerView cityPicker;
    /**
     * Non-null once showBusinessTypes has run; the manager_type click uses it as the sign that
     * types are already loaded.
     */
    private ArrayList<String> businessTypeNames;
    private List<BusinessTypeBean> businessTypes;
    private Uri cameraUri;
    /**
     * Object keys of uploaded store photos in slot order; the close handler keeps the list packed
     * so position i matches slot i.
     */
    List<String> storePhotoUrls;
    /**
     * Chosen business types keyed by name and mapped to their ids, sent whole as merchantTypeIds;
     * selectedTypeNames holds the same names in the order picked, for the label.
     */
    Map<String, Long> businessTypeIds = new HashMap<>();
    List<String> selectedTypeNames = new ArrayList<>();
    StringBuilder selectedTypeText;
    /**
     * Set when the type dialog is requested before the types are cached, so that showBusinessTypes
     * opens the dialog once the list arrives.
     */
    boolean loadTypesPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path saved below. The activity can be recreated while the
        // camera app is in front, and without this cameraFile would be null when the capture
        // result arrives.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    @Override
    protected StoreCertificationPresenter createPresenter() {
        return new StoreCertificationPresenter();
    }


    @Override
    protected boolean isVisibleRootBg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_certification;
    }

    @Override
    protected void initView() {
        storePhotoUrls = new ArrayList<>();
        imageViews = new ArrayList<>();
        closeButtons = new ArrayList<>();
        imageLayouts = new ArrayList<>();
        pictureMap = new HashMap();
        // The add order fixes slot indices 0 to 5 in all three lists; setupImageSlots indexes the
        // lists together, so it must run after they are filled.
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
        closeButtons.add(imageClose1);
        closeButtons.add(imageClose2);
        closeButtons.add(imageClose3);
        closeButtons.add(imageClose4);
        closeButtons.add(imageClose5);
        closeButtons.add(imageClose6);

        setupImageSlots();

        EditTextUtils.applyInputFilter(idNumber1);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results from the camera, gallery or address screen are ignored, which leaves
        // earlier values unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGE: {
                // Network is checked again because the upload starts at once; without a connection
                // the picked image is dropped and must be picked again.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                    return;
                }
                // A URI that FileUtils cannot map to a path gives a null or empty path, and
                // nothing is uploaded or shown.
                String realPath = FileUtils.getPathFromUri(data.getData());
                if (!TextUtils.isEmpty(realPath)) {
                    uploadImage(realPath);
                }
                break;
            }
            case REQUEST_TAKE_PHOTO:
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                    return;
                }
                // The camera writes into the file chosen in takePhotoWithCamera instead of
                // returning data, so that file is uploaded.
                uploadImage(cameraFile.getAbsolutePath());
                break;
            case REQUEST_PICK_ADDRESS: {
                // The address screen returns names, codes and coordinates as string extras, and
                // these overwrite any codes set earlier by the city picker.
                if (data != null) {
                    address = data.getStringExtra("address");
                    longitudeText = data.getStringExtra("longitude");
                    latitudeText = data.getStringExtra("latitude");
                    String proviceCity = data.getStringExtra("proviceCity");
                    cityPositionDetailed.setText(address);
                    cityPositionText.setText(proviceCity);
                    provinceCode = data.getStringExtra("proviceCode");
                    cityCode = data.getStringExtra("cityCode");
                    areaCode = data.getStringExtra("areaCode");
                    provinceName = data.getStringExtra("proviceName");
                    cityName = data.getStringExtra("cityName");
                    areaName = data.getStringExtra("areaName");
                    LogUtils.logInfo("address " + address + " mLongitude " + longitudeText + " mLatitude " + latitudeText + " mProviceCode " + provinceCode + " mCityCode " + cityCode + " mAreaCode " + areaCode);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtils.showGrayIfNotEmpty(errorMsg);
    }


    /**
     * Every case except finish_icon is throttled by ClickUtils.isFastClick, so a double tap does
     * not open a dialog or screen twice.
     */
    @OnClick({R.id.manager_type, R.id.article_line, R.id.add_image2, R.id.addressLayout, R.id.certification_material, R.id.picture_close2, R.id.finish_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_type: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideSoftKeyboard(this);
                // Cached types open the dialog at once. Otherwise the request runs behind a
                // loading indicator, and loadTypesPending lets showBusinessTypes open the dialog
                // when the data arrives.
                if (businessTypeNames != null) {
                    showBusinessTypeDialog();
                } else {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    showLoading();
                    loadTypesPending = true;
                    requestBusinessTypes();
                }
                break;
            }
            case R.id.article_line: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                KeyboardUtils.hideSoftKeyboard(this);
                // The submit button is hidden while the city picker is open and shown again by the
                // picker's dismiss listener.
                certificationMaterial.setVisibility(View.GONE);
                showCityPicker(cityPositionText);
                break;
            }
            case R.id.add_image2: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                    return;
                }
                // imageMode tells UploadSuccessTask to put the result into the license image
                // instead of a store slot.
                pickMode = 2;
                imageMode = MODE_LICENSE;
                showImageSourceDialog();
                break;
            }
            case R.id.addressLayout: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Opens the map address screen; its result comes back under REQUEST_PICK_ADDRESS
                // and fills address, codes, names and coordinates.
                NavigationHelper.navigateForResult(this, "/map/LocationAddressActivity", null, REQUEST_PICK_ADDRESS);
                break;
            }
            case R.id.certification_material: {
                // Each check stops at the first missing or invalid field and shows its own toast.
                // The order is name, business type, city, detail, phone, store area, license,
                // store photos, intro, then GPS.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                    return;
                }
                String merchantName = idNumber4.getText().toString().trim();
                if (TextUtils.isEmpty(merchantName)) {
                    ToastUtils.showGrayIfNotEmpty("商家名称不能为空");
                    return;
                }
                String operate = managerTypeText.getText().toString().trim();
                if (TextUtils.isEmpty(operate)) {
                    ToastUtils.showGrayIfNotEmpty("经营分类不能为空");
                    return;
                }
                String city = cityPositionText.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showGrayIfNotEmpty("城市不能为空");
                    return;
                }
                String detail = cityPositionDetailed.getText().toString().trim();
                if (TextUtils.isEmpty(detail)) {
                    ToastUtils.showGrayIfNotEmpty("详细地址不能为空");
                    return;
                }
                // Prefix the detailed address with province, city and area, skipping repeated names
                if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(areaName)) {
                    // Example: provinceName "Beijing", cityName "Beijing", areaName "Chaoyang" and
                    // detail "No. 1 Road" give "BeijingChaoyangNo. 1 Road", because the repeated
                    // city is skipped; if any name is empty, the detail is sent unprefixed.
                    StringBuilder detailAppend = new StringBuilder(provinceName);
                    if (!TextUtils.equals(provinceName, cityName)) {
                        detailAppend.append(cityName);
                    }
                    if (!TextUtils.equals(cityName, areaName)) {
                        detailAppend.append(areaName);
                    }
                    detailAppend.append(detail);
                    detail = detailAppend.toString();
                }
                String phone = idNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showGrayIfNotEmpty("联系电话不能为空");
                    return;
                }
                // Only numbers accepted by PhoneUtils pass; any other number gets a toast asking
                // for a correct mobile number.
                if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
                    ToastUtils.showGrayIfNotEmpty("请输入正确的手机号码");
                    return;
                }
                String storeArea = idNumber1.getText().toString().trim();
                if (TextUtils.isEmpty(storeArea)) {
                    ToastUtils.showGrayIfNotEmpty("店铺面积不能为空");
                    return;
                }
                LogUtils.logInfo("mProviceCode: " + provinceCode + " mCityCode: " + cityCode + " mAreaCode " + areaCode);
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showGrayIfNotEmpty("所在地区不能为空");
                    return;
                }
                if (TextUtils.isEmpty(licenseUrl)) {
                    ToastUtils.showGrayIfNotEmpty("营业执照不能为空");
                    return;
                }
                if (storePhotoUrls.size() == 0) {
                    ToastUtils.showGrayIfNotEmpty("店铺照片不能为空");
                    return;
                }
                String storeIntro = info.getText().toString().trim();
                if (TextUtils.isEmpty(storeIntro)) {
                    ToastUtils.showGrayIfNotEmpty("商家简介不能为空");
                    return;
                }
                // Submission requires GPS to be switched on, checked after all field checks.
                if(!LocationSettingsChecker.isGpsEnabled(getContext())){
                    ToastUtils.showGrayIfNotEmpty("请打开GPS定位");
                    return;
                }
                // The throttle sits after validation, so taps that fail validation reach their
                // toast unthrottled, while a quick repeat of a valid tap is dropped before a
                // second submit starts.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                showLoading();
                submitCertification(merchantName, businessTypeIds, provinceCode, cityCode, areaCode, detail, phone, storeArea, licenseUrl, storePhotoUrls, storeIntro);

                break;
            }
            case R.id.picture_close2: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                clearLicensePhoto();
                break;
            }
            case R.id.finish_icon: {
                finish();
                break;
            }
            default:
                break;
        }
    }


    /**
     * Position 1 opens the camera and position 2 the gallery, each only after getSinglePermission
     * returns true for its permission; other positions do nothing.
     */
    private void showImageSourceDialog() {
        Dialog dialog = DialogUtils.createPictureSelectDialog(this, new DialogUtils.ItemSelectListener() {

            @Override
            public void onSelect(int parentPosition, int position) {
                switch (position) {
                    case 1: {
                        if (!getSinglePermission(Manifest.permission.CAMERA, getString(R.string.camerapermission))) {
                            return;
                        }
                        takePhotoWithCamera();
                        break;
                    }
                    case 2: {
                        if (!getSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storagepermission))) {
                            return;
                        }
                        pickImageFromGallery();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Wires each slot: tapping records its index and store-photo mode, and the close button's tag
     * holds its fixed slot index.
     */
    private void setupImageSlots() {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            ImageView closeButton = closeButtons.get(i);
            closeButton.setTag(Integer.valueOf(i));
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        ToastUtils.showGrayIfNotEmpty(getContext().getString(R.string.network_not_available));
                        return;
                    }
                    currentImageIndex = index;
                    imageMode = MODE_STORE_PHOTO;
                    // A slot that already shows an image does not open the picker; its close
                    // button must be used first.
                    if (imageView.getDrawable() == null) {
                        showImageSourceDialog();
                    }

                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The tag equals the list position because storePhotoUrls is kept packed;
                    // remove(int) removes by position, not by value.
                    int tag = (Integer) closeButton.getTag();
                    storePhotoUrls.remove(tag);
                    if (storePhotoUrls.size() < 3) {
                        imageLiLayout2.setVisibility(View.GONE);
                    }
                    // Shift the remaining photos forward into the freed slots
                    for (; tag < storePhotoUrls.size(); tag++) {
                        ImageView imageView = imageViews.get(tag);
                        String url = storePhotoUrls.get(tag);
                        // Stored object keys are relative, so the image host is put in front of
                        // them for display (under the custom server its object base, as ImageUrls does).
                        String host = AppEnvironment.serverType == AppEnvironment.ServerType.SERVER_CUSTOM
                                ? ImageUrls.getBaseUrl(url) : "http://images.example/";
                        GlideUtils.loadImage(mContext, host + url, imageView);
                        // Reaching slot 2 means at least three photos remain, so the row hidden
                        // above is shown again.
                        if (tag == 2) {
                            imageLiLayout2.setVisibility(View.VISIBLE);
                        }
                        // Keeps the slot after each filled one visible; slot 5 has no successor.
                        if (tag < 5) {
                            imageLayouts.get(tag + 1).setVisibility(View.VISIBLE);
                        }
                    }

                    // Example with four photos and a close on slot 1: keys move up into slots 1
                    // and 2, slot 3 is emptied with its close hidden but its layout left visible
                    // as the next add slot, and layouts 4 and 5 are made invisible.
                    imageViews.get(storePhotoUrls.size()).setImageDrawable(null);
                    closeButtons.get(storePhotoUrls.size()).setVisibility(View.GONE);
                    int currentTag = storePhotoUrls.size();
                    while (++currentTag < 6) {
                        // When no photo is left, each pass hides only the first layout; slots 1 to
                        // 5 keep their current visibility.
                        if (storePhotoUrls.size() == 0) {
                            imageLayouts.get(0).setVisibility(View.INVISIBLE);
                        } else {
                            imageLayouts.get(currentTag).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Empties the license image and key, so the submit check on licenseUrl fails until a new
     * license is uploaded.
     */
    private void clearLicensePhoto() {
        addImage2.setImageBitmap(null);
        licenseUrl = null;
        pictureClose2.setVisibility(View.GONE);
    }


    private void showCityPicker(final TextView textView) {
        // Only one picker shows at a time; a tap while it is showing is ignored.
        if (cityPicker != null && cityPicker.isShowing()) {
            return;
        }
        cityPicker = new OptionsPickerBuilder(StoreCertificationActivity.this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Picker indices are looked up in the app-wide region tables on
                // AppComplication.mSaveBeen; an empty table at any level gives an empty name or
                // code, so a label such as "Guangdong//" can appear.
                String province = AppComplication.mSaveBeen.getProvinceText().size() > 0 ? AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                provinceCode = AppComplication.mSaveBeen.getProvinceBeen().size() > 0 ? AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";
                String city = AppComplication.mSaveBeen.getCityText().size() > 0 && AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityText().get(options1).get(option2) : "";
                cityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 && AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ? AppComplication.mSaveBeen.getCityBeen().get(options1).get(option2).getCode() : "";
                String area = AppComplication.mSaveBeen.getAreaText().size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 && AppComplication.mSaveBeen.getAreaText().get(options1).get(option2).size() > 0 ? AppComplication.mSaveBeen.getAreaText().get(options1).get(option2).get(options3) : "";
                areaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 && AppComplication.mSaveBeen.getAreaBeen().get(options1).get(option2).size() > 0 ? AppComplication.mSaveBeen.getAreaBeen().get(options1).get(option2).get(options3).getCode() : "";
                String result = province + "/" + city + "/" + area;
                textView.setText(result);
                // Clearing the detailed address forces a new pick from the address screen before
                // submit, and that result then replaces the codes chosen here.
                cityPositionDetailed.setText("");
            }
        }).setTitleText("城市选择").setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE).setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four)).setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line)).setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0f).setDecorView(publishRelate)
                .setDividerColor(getResources().getColor(R.color.black_line_one)).build();
        AddressPickerHelper.setPickerData(cityPicker);
        cityPicker.show();
        cityPicker.setOnDismissListener(new OnDismissListener() {

            public void onDismiss(Object o) {
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });
    }

    private void submitCertification(String merchantName, Map businessTypeIds, String provinceCode, String cityCode, String areaCode, String address, String phone, String storeArea, String licenseUrl, List storePhotoUrls, String storeIntro) {
        Map params = new HashMap();
        params.put("name", merchantName);
        params.put("provinceId", provinceCode);
        // The whole name-to-id map is sent, not just the ids.
        params.put("merchantTypeIds", businessTypeIds);
        params.put("cityId", cityCode);
        params.put("areaId", areaCode);
        params.put("address", address);
        params.put("area", storeArea);
        params.put("phone", phone);
        params.put("imgUrl", licenseUrl);
        params.put("merchantImgs", storePhotoUrls);
        params.put("intro", storeIntro);
        // parseDouble throws on null or non-numeric text; the exception is only printed, and the
        // fields keep their previous values, 0.0 before any successful parse.
        try {
            longitude = Double.parseDouble(longitudeText);
            latitude = Double.parseDouble(latitudeText);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Fall back to the last known GPS position when no picked coordinates are available
        if(longitude==0|| latitude==0){
            // Either value being exactly 0 replaces both with the stored GPS pair.
            longitude = BaseApplication.sMainGpsBean.getLongitude();
            latitude = BaseApplication.sMainGpsBean.getLatitude();
        }
        params.put("lon",""+longitude);
        params.put("lat",""+latitude);
        mPresenter.submitStore(params);
    }

    private void showBusinessTypeDialog() {
        // A tap while the dialog is already visible is ignored.
        if (businessDialog != null && businessDialog.isShowing()) {
            return;
        }
        businessDialog = DialogUtils.createManageTypeDialog(this, businessTypes, new DialogUtils.ItemSelectListener() {
            @Override
            public void onSelect(int viewId, int position) {
                // Any position other than 0 commits: names are joined with commas in the order
                // picked, so ["Food","Retail"] gives "Food,Retail", and an empty selection gives
                // an empty label that fails the submit check.
                if (position != 0) {
                    selectedTypeText = new StringBuilder();
                    for (int j = 0; j < selectedTypeNames.size(); j++) {
                        if (j == selectedTypeNames.size() - 1) {
                            selectedTypeText.append(selectedTypeNames.get(j));
                        } else {
                            selectedTypeText.append(selectedTypeNames.get(j) + ",");
                        }
                    }
                    managerTypeText.setText(selectedTypeText.toString());

                }
            }
        }, new DialogUtils.ItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Each tap toggles the cached bean's checked flag, its background and its entry in
                // both collections; entries are keyed by name, so two types with the same name
                // would share one map entry.
                BusinessTypeBean data = businessTypes.get(i);
                boolean isChecked = data.isChecked();
                if (isChecked) {
                    view.setBackgroundResource(R.drawable.shape_white_radius);
                    data.setChecked(!isChecked);
                    businessTypeIds.remove(data.getName());
                    selectedTypeNames.remove(data.getName());
                } else {
                    selectedTypeNames.add(data.getName());
                    data.setChecked(!isChecked);
                    businessTypeIds.put(data.getName(), data.getId());
                    view.setBackgroundResource(R.drawable.basic_pressed);
                }
            }
        });
        businessDialog.show();
    }

    private void pickImageFromGallery() {
        // The result comes back under REQUEST_PICK_IMAGE with a content URI, which
        // onActivityResult turns into a file path.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    private void takePhotoWithCamera() {
        String directory = AppConstants.getPhotoDirectory();
        // Without a photo directory the camera is not opened and no message is shown.
        if (TextUtils.isEmpty(directory)) {
            return;
        }
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Naming the file by the current time in milliseconds gives each capture its own file.
        cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android N on, file URIs cannot be handed to another app, so a FileProvider content
        // URI with write permission is passed; its authority must match a provider declared for
        // this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
    }

    private void uploadImage(String realPath) {
        // Loading is dismissed by UploadSuccessTask or UploadFailureTask, and where the result
        // goes depends on imageMode and currentImageIndex when that task runs.
        showLoading();
        File file = new File(realPath);
        UploadImageTask task = new UploadImageTask(this, realPath, file);
        ExecutorUtils.runOnSingleThread(task);
    }

    @Override
    public void showBusinessTypes(List<BusinessTypeBean> businessTypes) {
        this.businessTypes = businessTypes;
        businessTypeNames = new ArrayList<>();
        for (BusinessTypeBean typeBean : this.businessTypes) {
            businessTypeNames.add(typeBean.getName());
        }
        if (loadTypesPending) {
            showBusinessTypeDialog();
        }
    }

    @Override
    public void showSubmitResult(BaseResp resp) {
        // Posts RefreshEvent(3) on the default EventBus so subscribers can refresh, then closes
        // this screen.
        ToastUtils.showGrayMessage("您已完成认证");
        EventBus.getDefault().post(new RefreshEvent(3));
        finish();
    }

    public void requestBusinessTypes() {
        LogUtils.logInfo("getBusinessType ");
        mPresenter.loadBusinessTypes();
    }
}
