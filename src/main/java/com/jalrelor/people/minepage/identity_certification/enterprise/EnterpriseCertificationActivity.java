/*
 * Collects an enterprise certification form and hands it to EnterprisePresenter on submit: name,
 * enterprise type, region, detailed address, phone, contact and a business licence image. The form
 * is prefilled from intent extras. The region can come from a three-level picker or from an AMap
 * location fix, and both paths write the shared provinceCode, cityCode and areaCode fields that
 * submission sends. A licence photo, taken with the camera or picked from the gallery, is uploaded
 * to OSS on a background thread, and the resulting URL is kept in businessLicenseUrl for
 * submission. The view callbacks dismissLoading and showError close the loading dialog that
 * initView creates, and showSubmitResult closes the page.
 */
package com.jalrelor.people.minepage.identity_certification.enterprise;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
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
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import app.store.AppConstants;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.common.utils.ExecutorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jalrelor.common.base.BaseMvpActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.common.base.ui.view.LoadingDialog;
import com.jalrelor.people.R;
import com.jalrelor.people.been.PostionBeen;
import net.evrirex.custom.pickerview.builder.OptionsPickerBuilder;
import net.evrirex.custom.pickerview.listener.OnDismissListener;
import net.evrirex.custom.pickerview.listener.OnOptionsSelectListener;
import com.jalrelor.people.common.ui.utils.DialogUtils;
import com.jalrelor.common.utils.DateUtils;
import com.jalrelor.common.utils.Md5Utils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.network.oss.OssClientFactory;
import com.jalrelor.people.common.utils.AddressPickerHelper;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import com.jalrelor.people.minepage.identity_certification.enterprise.bean.CompanyMessageBean;
import com.jalrelor.people.minepage.identity_certification.merchant.bean.BusinessTypeBean;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业认证
 */

public class EnterpriseCertificationActivity extends BaseMvpActivity<EnterprisePresenter> implements EnterpriseCertificationContract.View2 {

    /**
     * At most one client is kept: startLocation stops and destroys any earlier client before
     * building a new one, and onDestroy stops and destroys the last one.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Labels for the type picker, rebuilt with the same three entries on every tap of
     * manager_type. The chosen label's text is what submission maps to 1, 2 or 3.
     */
    private ArrayList<String> managerTypes;
    /**
     * The three codes start empty and keep whatever was written last, either by findRegionCodes or
     * by the city picker. A region name that matches nothing therefore leaves the earlier code in
     * place.
     */
    private String provinceCode = "";
    private String cityCode = "";
    private String areaCode = "";
    private static final int REQUEST_SELECT_ADDRESS = 1;// 地址选择请求码
    private List<BusinessTypeBean> businessTypes;

    /**
     * 城市
     */
    @BindView(R.id.city_position_text)
    TextView cityPositionText;
    /**
     * 详细地址
     */
    @BindView(R.id.city_position_detailed)
    EditText cityPositionDetailed;
    @BindView(R.id.address_title)
    TextView addressTitle;

    /**
     * 企业名称
     */
    @BindView(R.id.id_number4)
    EditText idNumber4;

    /**
     * 企业类型
     */
    @BindView(R.id.manager_type)
    RelativeLayout managerType;
    /**
     * 手机号
     */
    @BindView(R.id.id_number)
    EditText idNumber;
    /**
     * 联系人
     */
    @BindView(R.id.id_number1)
    EditText idNumber1;
    /**
     * 证明材料
     */
    @BindView(R.id.certification_material)
    Button certificationMaterial;
    private Uri captureUri;
    /**
     * Target file of the current camera capture. onActivityResult reads it back, and
     * onSaveInstanceState with onCreate carries it across activity recreation.
     */
    private File captureFile;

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
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.name3)
    TextView name3;
    @BindView(R.id.name4)
    TextView name4;
    @BindView(R.id.img_view)
    ImageView imageView;
    /**
     * 行政地区
     */
    @BindView(R.id.article_line)
    LinearLayout articleLine;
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

    /**
     * Request codes that onActivityResult tells apart; they must differ from each other and from
     * REQUEST_SELECT_ADDRESS.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 11010;
    private static final int REQUEST_PICK_IMAGE = 11011;
    private static final String MIME_IMAGE_ALL = "image/*";


    private int selectedImageIndex = 1;// 待处理图片索引，1-6
    /**
     * 定位
     */
    @BindView(R.id.location_reset)
    ImageView locationReset;
    @BindView(R.id.publish_relate)
    RelativeLayout publishRelate;

    /**
     * 点击返回
     */
    @BindView(R.id.finish_icon)
    ImageView finishIcon;


    private boolean hasPendingRequest = false;

    /**
     * 按待处理图片索引显示选中的图片，并显示下一个添加位置
     */
    private void showSelectedImage(String path) {
        if (path != null) {
            int index = this.selectedImageIndex;
            if (index == 1) {
                GlideUtils.loadImage(mContext, path, addImage1);
                addLayoutImage3.setVisibility(View.VISIBLE);
            } else if (index == 2) {
                GlideUtils.loadImage(mContext, path, addImage2);
                addLayoutImage1.setVisibility(View.VISIBLE);
            } else if (index == 3) {
                GlideUtils.loadImage(mContext, path, addImage3);
                addImageLinear2.setVisibility(View.VISIBLE);
                addLayoutImage5.setVisibility(View.VISIBLE);
            } else if (index == 4) {
                GlideUtils.loadImage(mContext, path, addImage4);
                addLayoutImage6.setVisibility(View.VISIBLE);
            } else if (index == 5) {
                GlideUtils.loadImage(mContext, path, addImage5);
                addLayoutImage4.setVisibility(View.VISIBLE);
            } else if (index == 6) {
                GlideUtils.loadImage(mContext, path, addImage6);
            }
        } else {
            ToastUtils.show("获取相册图片失败");
        }
    }

    @OnClick({R.id.finish_icon, R.id.manager_type, R.id.certification_material, R.id.location_reset, R.id.article_line,
            R.id.add_image1, R.id.add_image2, R.id.add_image3, R.id.add_image4, R.id.add_image5,
            R.id.add_image6,})
    public void onViewClicked(View view) {
        // The six add_image cases differ only in the slot number they record before opening the
        // source dialog.
        switch (view.getId()) {
            // 地址选择
            case R.id.article_line:
                // The submit button is hidden while the picker is open; the picker's dismiss
                // listener shows it again.
                certificationMaterial.setVisibility(View.GONE);
                showCityPicker(cityPositionText);
                break;
            // 企业类型
            case R.id.manager_type:
                // A fresh list on each tap, so repeated taps never duplicate entries.
                managerTypes = new ArrayList<>();
                managerTypes.add("个人独资");
                managerTypes.add("合伙企业");
                managerTypes.add("公司");
                if (managerTypes != null)
                    showOptionPicker(managerTypes, managerTypeText, "选择类别");
                break;
            // 定位
            case R.id.location_reset:
                startLocation(cityPositionText, cityPositionDetailed);
                break;

            // 提交
            case R.id.certification_material:
                // All fields are read as raw text. Only region, licence and type are checked
                // below; name, address, phone and contact are sent as they are, even when empty.
                String idNumber4Str = idNumber4.getText().toString();
                String managerTypeTextStr = managerTypeText.getText().toString();
                String cityPositionTextStr = cityPositionText.getText().toString();
                String cityPositionDetailedStr = cityPositionDetailed.getText().toString();
                String idNumberStr = idNumber.getText().toString();
                String idNumber1Str = idNumber1.getText().toString();

                // The three codes are set by the city picker, a location fix, or the region filled
                // from the intent.
                LogUtils.logDebug("mProviceCode: " + provinceCode + " mCityCode: " + cityCode + " mAreaCode " + areaCode);

                // 验证用户输入
                if (TextUtils.isEmpty(cityPositionTextStr)) {
                    ToastUtils.show("所在地区不能为空");
                    return;
                }
                // Checks run in a fixed order (region, then licence, then type), and the first
                // failure toasts and returns, so nothing is sent.
                if (TextUtils.isEmpty(businessLicenseUrl)) {
                    ToastUtils.show("营业执照不能为空");
                    return;
                } else {
                    if (businessLicenseUrl.contains("http://example-bucket.oss.example/"))
                        businessLicenseUrl = businessLicenseUrl.replace("http://example-bucket.oss.example/", "");
                }

                // The label maps to a number: "个人独资" gives 1, "合伙企业" gives 2, and any other
                // non-empty text gives 3. fillFromIntent applies the reverse mapping to the TYPE
                // extra.
                if (!TextUtils.isEmpty(managerTypeTextStr)) {
                    int certificationType = 0;
                    if ("个人独资".equals(managerTypeTextStr)) {
                        certificationType = 1;
                    } else if ("合伙企业".equals(managerTypeTextStr)) {
                        certificationType = 2;
                    } else {
                        certificationType = 3;
                    }

                    // The dialog stays up until the presenter reports back through dismissLoading
                    // or showError.
                    loadingDialog.show();
                    // 提交企业认证信息
                    mPresenter.submitEnterpriseCertification(idNumber4Str, certificationType + "", provinceCode, cityCode,
                            areaCode, cityPositionDetailedStr, idNumberStr, idNumber1Str, businessLicenseUrl);

                } else {
                    ToastUtils.show("请选择企业类型");
                }

                break;
            case R.id.finish_icon:
                finish();
                break;
            case R.id.add_image1:
                //点击大图之后图片1个手机相册，一个拍照
                selectedImageIndex = 1;
                showImageSourceDialog();
                break;
            case R.id.add_image2:
                //点击大图之后图片1个手机相册，一个拍照
                selectedImageIndex = 2;
                showImageSourceDialog();
                break;
            case R.id.add_image3:
                //点击大图之后图片1个手机相册，一个拍照
                selectedImageIndex = 3;
                showImageSourceDialog();
                break;
            case R.id.add_image4:
                //点击大图之后图片1个手机相册，一个拍照
                selectedImageIndex = 4;
                showImageSourceDialog();
                break;
            case R.id.add_image5:
                //点击大图之后图片1个手机相册，一个拍照
                selectedImageIndex = 5;
                showImageSourceDialog();
                break;
            case R.id.add_image6:
                //点击大图之后图片1个手机相册，一个拍照
                selectedImageIndex = 6;
                showImageSourceDialog();
                break;
        }
    }

    /**
     * 展示拍照或者相册的选择框
     */
    private void showImageSourceDialog() {
        DialogUtils.createPictureSelectDialog(this, new DialogUtils.ItemSelectListener() {
            @Override
            public void onSelect(int type, int source) {
                // Source 1 is the camera and source 2 the gallery; any other value does nothing.
                switch (source) {
                    // 拍照
                    case 1:
                        // Capture or pick starts only when getSinglePermission returns true for
                        // that single permission; otherwise the tap has no further effect here.
                        if (getSinglePermission(new String[]{Manifest.permission.CAMERA}[0],
                                getString(R.string.camerapermission)))
                            captureImage();
                        break;
                    // 相册
                    case 2:
                        if (getSinglePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}[0],
                                getString(R.string.storagepermission)))
                            pickImageFromGallery();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * 调用相册选图
     */
    private void pickImageFromGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MIME_IMAGE_ALL);
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }


    private void captureImage() {
        File cameraDir = new File(AppConstants.getPhotoDirectory());
        // The photo directory is created on demand, because the camera app needs an existing
        // parent folder to write the file into.
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }

        // The name is the current time in milliseconds, e.g. "<millis>.jpg", so each capture gets
        // a new file in the same folder.
        captureFile = new File(cameraDir, System.currentTimeMillis() + ".jpg");
        // 调用系统相机，获取拍照画面
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            captureUri = FileProvider.getUriForFile(this, getPackageName()
                    + ".fileprovider", captureFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        } else {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        }
        startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
    }

    private void initData() {
        fillFromIntent();
    }

    /**
     * 用传入的信息填充页面
     */
    private void fillFromIntent() {
        // Does nothing when there is no intent. Missing string extras come back null and are set
        // as empty text.
        Intent intent = getIntent();
        if (intent != null) {
            // 显示已有信息
            String nameItem = intent.getStringExtra("name");
            idNumber4.setText(nameItem);

            // TYPE "1" shows "个人独资", "2" shows "合伙企业", any other non-empty value shows "公司", and a
            // missing or empty value clears the field.
            String CertificationType = intent.getStringExtra("TYPE");
            String CertificationTypeString = "";
            if (!TextUtils.isEmpty(CertificationType)) {
                if ("1".equals(CertificationType)) {
                    CertificationTypeString = "个人独资";
                } else if ("2".equals(CertificationType)) {
                    CertificationTypeString = "合伙企业";
                } else {
                    CertificationTypeString = "公司";
                }
                managerTypeText.setText(CertificationTypeString);
            } else {
                managerTypeText.setText(CertificationTypeString);
            }
            String provinceItem = intent.getStringExtra("PROVICE");
            String cityItem = intent.getStringExtra("CITY");
            String areaItem = intent.getStringExtra("AREA");
            // The region text is shown only when all three extras are present; otherwise it stays
            // as laid out. Its codes are found by name, as the location fix finds them.
            if (null != provinceItem && null != cityItem && null != areaItem) {
                cityPositionText.setText(provinceItem + "/" + cityItem + "/" + areaItem);
                findRegionCodes(provinceItem, cityItem, areaItem);
            }
            String addressItem = intent.getStringExtra("ADDRESS");
            cityPositionDetailed.setText(addressItem);
            // The phone number comes from LoginUtils, not from the intent.
            String phone = LoginUtils.getMobile2();
            idNumber.setText(phone);
            String linkman = intent.getStringExtra("linkman");
            idNumber1.setText(linkman);

            // The button is relabelled and made invisible; it becomes visible again only when a
            // picker is dismissed.
            certificationMaterial.setText("保存信息");
            certificationMaterial.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Scans every area entry and compares its city name with each of the three names, so the last
     * matching entry wins at each level. For example, if province and city share a name, both
     * codes come from that same entry. A name with no match leaves its code unchanged.
     */
    private void findRegionCodes(String province, String city, String district) {
        List<PostionBeen> allAreaBeen = AppComplication.mSaveBeen.getAllAreaBeen();
        for (PostionBeen postionBeen : allAreaBeen) {
            if (TextUtils.equals(postionBeen.getCity(), province))
                provinceCode = postionBeen.getCode();
            if (TextUtils.equals(postionBeen.getCity(), city))
                cityCode = postionBeen.getCode();
            if (TextUtils.equals(postionBeen.getCity(), district))
                areaCode = postionBeen.getCode();
        }
    }

    @Override
    protected void initView() {
        // The dialog must exist before initData and before any submit or upload, since those paths
        // and the view callbacks call show or dismiss on it.
        loadingDialog = new LoadingDialog(EnterpriseCertificationActivity.this, R.style.loading_them);
        initData();
    }

    /**
     * 取消网络加载的提示框
     */
    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * 数据加载失败，弹出的提示框
     */
    @Override
    public void showError(String error, int errorCode) {
        // Closes the dialog opened by submit or upload, then shows the message it was given.
        loadingDialog.dismiss();
        ToastUtils.show(error);
    }

    /**
     * 提交成功，提示后关闭页面
     */
    @Override
    public void showSubmitResult() {
        ToastUtils.show("提交成功");
        // The page closes right after the success toast.
        finish();
    }

    private LoadingDialog loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the form keeps its previous image and
        // address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_ADDRESS:
                    // The detailed address is replaced with the "address" extra of the returned
                    // intent.
                    String selectedAddress = data.getStringExtra("address");
                    cityPositionDetailed.setText(selectedAddress);
                    break;
                case REQUEST_CAPTURE_IMAGE:
                    // 上传照片
                    uploadBusinessLicense(captureFile.getAbsolutePath());
                    break;
                case REQUEST_PICK_IMAGE:
                    // A gallery URI that resolves to an empty path is skipped with no message.
                    String path = FileUtils.getPathFromUri(data.getData());
                    if (!TextUtils.isEmpty(path))
                        uploadBusinessLicense(path);
                    break;
            }
        }
    }

    /**
     * 营业执照图片
     */
    private String businessLicenseUrl;

    /**
     * 上传营业执照图片
     */
    private void uploadBusinessLicense(String filePath) {
        // The dialog is shown on the calling thread before the background work starts; both the
        // success and the failure branch dismiss it on the main thread.
        loadingDialog.show();
        ExecutorUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, because the MD5 read and the OSS upload are blocking
                // I/O.
                File file = new File(filePath);
                String md5String = Md5Utils.getFileMd5(file);
                // The key is "portrait/<day>/<md5>.jpg"; for example, day string D and digest M
                // give "portrait/D/M.jpg". The same file uploaded on the same day gets the same
                // key.
                String format = String.format("portrait/%s/%s.jpg", DateUtils.formatDay(new java.util.Date()), md5String);
                PutObjectRequest put = new PutObjectRequest("example-bucket", format, filePath);
                try {
                    OSS clientHolder = OssClientFactory.createOssClient();
                    clientHolder.putObject(put);
                    // A public object URL is built for the same bucket and key just uploaded; this
                    // URL is what submission later strips back to the key.
                    final String imageUrl = clientHolder.presignPublicObjectURL("example-bucket", format);
                    // The UI and the shared businessLicenseUrl field are touched only on the main
                    // thread.
                    ExecutorUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (EnterpriseCertificationActivity.this != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.show("上传营业执照成功");
                            // Each upload replaces the previous URL, so only the last uploaded
                            // licence is submitted. The image is always shown in addImage2.
                            businessLicenseUrl = imageUrl;
                            GlideUtils.loadImage(mContext, imageUrl, addImage2);


                        }
                    });

                } catch (Exception e) {
                    // Any exception from client creation, the upload or URL signing lands here,
                    // leaving businessLicenseUrl unchanged.
                    e.printStackTrace();
                    ExecutorUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (EnterpriseCertificationActivity.this != null) {
                                loadingDialog.dismiss();
                            }
                            ToastUtils.show("上传身份正面照失败");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the saved capture path is restored, so a camera result arriving
        // after recreation can still find its file.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (savedInstanceState != null && savedInstanceState.getString("captureFile") != null) {
            captureFile = new File(savedInstanceState.getString("captureFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, and only when a capture has been started.
        if (captureFile != null) {
            outState.putString("captureFile", captureFile.getAbsolutePath());
        }
    }

    /**
     * 停止并销毁定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client if startLocation ever created one.
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }


    /**
     * 企业类型，提交时转换为类型编号
     */
    @BindView(R.id.manager_type_text)
    TextView managerTypeText;

    @Override
    protected EnterprisePresenter createPresenter() {
        return new EnterprisePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_certification;
    }

    /**
     * 定位
     *
     * @param cityPositionDetailedText 所在地区显示
     * @param locationEidtText         详细地址显示
     */
    private void startLocation(TextView cityPositionDetailedText, TextView locationEidtText) {
        // 定位结果返回监听
        AMapLocationListener locationListener = new AMapLocationListener() {
            //可在其中解析amapLocation获取相应内容。
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Only a non-null fix with error code 0 is used. Failed fixes are ignored and the
                // client keeps locating.
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        String locationType = location.getLocationType() + "";
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        float accuracy = location.getAccuracy();
                        String address = location.getAddress();
                        String country = location.getCountry();
                        String province = location.getProvince();
                        String city = location.getCity();
                        String district = location.getDistrict();
                        String street = location.getStreet();
                        String streetNum = location.getStreetNum();
                        String locationCityCode = location.getCityCode();
                        String adCode = location.getAdCode();
                        String aoiName = location.getAoiName();
                        String buildingId = location.getBuildingId();
                        String floor = location.getFloor();
                        int gpsAccuracyStatus = location.getGpsAccuracyStatus();
                        // Shown as "province/city/district", the same slash form the picker and
                        // fillFromIntent produce; the street and street number are joined with no
                        // separator.
                        String text = province + "/" + city + "/" + district;

                        //所在地区
                        cityPositionDetailedText.setText(text);

                        //详细信息
                        locationEidtText.setText(street + "" + streetNum);

                        // Region codes are looked up by the names the fix returned, exactly as for
                        // intent-supplied names.
                        findRegionCodes(province, city, district);

                        // 停止定位
                        if (null != locationClient) {
                            // The client runs in continuous mode, so it is stopped here after the
                            // first good fix to keep later fixes from overwriting the user's
                            // edits.
                            locationClient.stopLocation();
                        }

                    }
                }
            }
        };
        // 初始化
        if (null != locationClient) {
            // Tears down the previous client so repeated taps leave only one running.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // The client uses high accuracy, no cache, address lookup, mock locations disabled and
        // continuous updates; the listener ends the updates itself after the first good fix.
        locationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调
        locationClient.setLocationListener(locationListener);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 不使用定位缓存
        locationOption.setLocationCacheEnable(false);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 省市区选择器
     */
    private void showCityPicker(final TextView cityPositionText) {
        OptionsPickerView mCityPickerView = new
                OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each level reads the same option indexes against the parallel text and code
                // lists in AppComplication.mSaveBeen. An empty list at a level yields "" for both
                // the name and the code; for example, picks (0,2,1) read province 0, city [0][2]
                // and area [0][2][1].
                String provinceString = AppComplication.mSaveBeen.getProvinceText().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceText().get(options1) : "";
                provinceCode = AppComplication.mSaveBeen.getProvinceBeen().size() > 0 ?
                        AppComplication.mSaveBeen.getProvinceBeen().get(options1).getCode() : "";

                String cityString = AppComplication.mSaveBeen.getCityText().size() > 0 &&
                        AppComplication.mSaveBeen.getCityText().get(options1).size() > 0 ?
                        AppComplication.mSaveBeen.getCityText().get(options1).get(options2) : "";
                cityCode = AppComplication.mSaveBeen.getCityBeen().size() > 0 &&
                        AppComplication.mSaveBeen.getCityBeen().get(options1).size() > 0 ?
                        AppComplication.mSaveBeen.getCityBeen().get(options1).get(options2).getCode() : "";


                String areaString = AppComplication.mSaveBeen.getAreaText().size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).size() > 0 ?
                        AppComplication.mSaveBeen.getAreaText().get(options1).get(options2).get(options3) : "";

                areaCode = AppComplication.mSaveBeen.getAreaBeen().size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).size() > 0 &&
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).size() > 0 ?
                        AppComplication.mSaveBeen.getAreaBeen().get(options1).get(options2).get(options3).getCode() : "";

                // Joins the three names with "/"; a missing level leaves an empty segment, such as
                // "A/B/".
                String tx = provinceString + "/" + cityString + "/" + areaString;
                cityPositionText.setText(tx);
            }
        }).setTitleText("城市选择").setTitleColor(getResources().getColor(R.color.black_text)).
                setTitleBgColor(Color.WHITE).setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four)).
                setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line)).setTextColorCenter(getResources().
                        getColor(R.color.black_text)).setLineSpacingMultiplier(2.0f).setDecorView(publishRelate).setDividerColor(getResources().
                        getColor(R.color.black_line_one)).build();
        // The picker's columns must have the same shape as mSaveBeen's lists, because the selected
        // indexes are used to read those lists.
        AddressPickerHelper.setPickerData(mCityPickerView);
        mCityPickerView.show();
        // Restores the submit button that was hidden before the picker opened.
        mCityPickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 选择器
     */
    private void showOptionPicker(final List<String> list, final TextView managerTypeText, String title) {
        // A single-column picker that starts on the first entry and writes the chosen label into
        // the given TextView.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                // Only the label text is stored; it is converted to the type number at submit
                // time.
                managerTypeText.setText(tx);


            }
        }).setTitleText(title).setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(Color.WHITE).
                setCancelText("取消").setCancelColor(getResources().getColor(R.color.black_text_four)).setSubmitText("确定").
                setSubmitColor(getResources().getColor(R.color.blue_line)).
                setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0f).setDividerColor(getResources().getColor(R.color.black_line_one)).
                setSelectOptions(0).setBgColor(getResources().getColor(R.color.white)).setDecorView(publishRelate).
                build();
        pvOptions.setPicker(list);
        // Dismissing, whether by confirm or cancel, shows the submit button again.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                certificationMaterial.setVisibility(View.VISIBLE);
            }
        });
        pvOptions.show();
    }


    /**
     * 从 Uri 查询 _data 列，得到文件路径
     *
     * @param uri The Uri to query.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private String getDataColumn(Uri uri, String selection) {
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null, null);
        String path = null;
        if (cursor == null) {
            return null;
        }
        while (cursor.moveToNext()) {
            int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    @Override
    public void showCompanyMessage(CompanyMessageBean companyMessageBean) {
        companyMessageBean.getData();
        // managerTypes is replaced by the names in businessTypes, and stays empty when
        // businessTypes is null.
        managerTypes = new ArrayList<>();
        if (businessTypes != null) {
            for (BusinessTypeBean businessTypeBean : businessTypes) {
                managerTypes.add(businessTypeBean.getName());
            }
        }
        LogUtils.logDebug("getBusinessType: " + businessTypes);
    }
}
