/*
 * Form for submitting or editing a worker's craft certification: craft type, skill level, hourly
 * cost, an introduction, plus a top grid and a work grid of six photos each. Tapping an empty slot
 * records pickType and the slot index, and the camera or gallery result flows through
 * onActivityResult into uploadImage. UploadSuccessTask later reads those same fields to place the
 * uploaded key. showEditData fills the form from an existing record and puts the button into
 * update mode. submit validates the form and calls the presenter; the result callbacks post a
 * RefreshEvent and close the activity.
 */
package com.jalrelor.people.minepage.identity_certification.worker.certification.craftsmanfragment.workercertificationfragment;

import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.common.base.BaseApplication;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.jalrelor.common.utils.KeyboardUtils;
import com.jalrelor.common.utils.FileUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.people.common.base.AppComplication;
import net.evrirex.custom.pickerview.view.OptionsPickerView;
import com.jalrelor.people.common.ui.view.EditTextWithScrollView;
import event.RefreshEvent;
import com.jalrelor.people.minepage.identity_certification.worker.bean.CraftTypeBean;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.messagelistfragment.bean.UserCraftTypeListBean;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @intro 工匠证书
 */
public class WorkerCertificationFragment extends BaseMvpFragment<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView {

	@BindView(R.id.craftTypeRl)
	RelativeLayout craftTypeRl;
	@BindView(R.id.craft_type_text)
	TextView craftTypeText;
	@BindView(R.id.capacityRl)
	RelativeLayout capacityRl;
	@BindView(R.id.capacity_text)
	TextView capacityText;
	@BindView(R.id.capacity_text2)
	TextView capacityText2;
	@BindView(R.id.cost_text)
	EditText costText;
	@BindView(R.id.specialized_worker)
	LinearLayout specializedWorker;
	@BindView(R.id.common_worker)
	RelativeLayout commonWorker;

	@BindView(R.id.picture_img1)
	ImageView pictureImg1;
	@BindView(R.id.picture_close1)
	ImageView pictureClose1;
	@BindView(R.id.pictureLayImg1)
	RelativeLayout pictureLayImg1;


	@BindView(R.id.picture_img2)
	ImageView pictureImg2;
	@BindView(R.id.picture_close2)
	ImageView pictureClose2;
	@BindView(R.id.pictureLayImg2)
	RelativeLayout pictureLayImg2;

	@BindView(R.id.picture_img3)
	ImageView pictureImg3;
	@BindView(R.id.picture_close3)
	ImageView pictureClose3;
	@BindView(R.id.pictureLayImg3)
	RelativeLayout pictureLayImg3;

	@BindView(R.id.pictureLiLayout2)
	LinearLayout pictureLiLayout2;

	@BindView(R.id.picture_img4)
	ImageView pictureImg4;
	@BindView(R.id.picture_close4)
	ImageView pictureClose4;
	@BindView(R.id.pictureLayImg4)
	RelativeLayout pictureLayImg4;

	@BindView(R.id.picture_img5)
	ImageView pictureImg5;
	@BindView(R.id.picture_close5)
	ImageView pictureClose5;
	@BindView(R.id.pictureLayImg5)
	RelativeLayout pictureLayImg5;

	@BindView(R.id.picture_img6)
	ImageView pictureImg6;
	@BindView(R.id.picture_close6)
	ImageView pictureClose6;
	@BindView(R.id.pictureLayImg6)
	RelativeLayout pictureLayImg6;

	/**
	 * Close buttons of the top grid, in slot order; each one's tag holds its slot index.
	 */
	ArrayList<ImageView> topCloseImages;

	@BindView(R.id.image_img1)
	ImageView imageImg1;
	@BindView(R.id.image_close1)
	ImageView imageClose1;
	@BindView(R.id.imageImgLay1)
	RelativeLayout imageImgLay1;


	@BindView(R.id.image_img2)
	ImageView imageImg2;
	@BindView(R.id.image_close2)
	ImageView imageClose2;
	@BindView(R.id.imageImgLay2)
	RelativeLayout imageImgLay2;

	@BindView(R.id.image_img3)
	ImageView imageImg3;
	@BindView(R.id.image_close3)
	ImageView imageClose3;
	@BindView(R.id.imageImgLay3)
	RelativeLayout imageImgLay3;

	@BindView(R.id.imageLiLayout2)
	LinearLayout imageLiLayout2;

	@BindView(R.id.image_img4)
	ImageView imageImg4;
	@BindView(R.id.image_close4)
	ImageView imageClose4;
	@BindView(R.id.imageImgLay4)
	RelativeLayout imageImgLay4;

	@BindView(R.id.image_img5)
	ImageView imageImg5;
	@BindView(R.id.image_close5)
	ImageView imageClose5;
	@BindView(R.id.imageImgLay5)
	RelativeLayout imageImgLay5;

	@BindView(R.id.image_img6)
	ImageView imageImg6;
	@BindView(R.id.image_close6)
	ImageView imageClose6;
	@BindView(R.id.imageImgLay6)
	RelativeLayout imageImgLay6;

	ArrayList<ImageView> workCloseImages;

	@BindView(R.id.certification_material)
	Button certificationMaterial;
	@BindView(R.id.info_edit)
	EditTextWithScrollView infoEdit;
	@BindView(R.id.publish_relate)
	RelativeLayout publishRelate;

	/**
	 * The four slot lists and the two close lists are filled in slot order 1 to 6 in initView().
	 * Index i in every list means the same slot, and the listeners and UploadSuccessTask depend on
	 * that.
	 */
	List<ImageView> topImageViews;
	List<ImageView> workImageViews;
	List<RelativeLayout> topLayouts;
	List<RelativeLayout> workLayouts;
	/**
	 * Raw map from slot index (Integer) to remote key for the top grid, written by showEditData
	 * and UploadSuccessTask.
	 */
	Map topImageUrls;
	Map workImageUrls;
	/**
	 * 0 (TYPE_TOP) or 1 (TYPE_WORK), set by the slot tap; UploadSuccessTask uses it to decide
	 * which grid receives the upload.
	 */
	int pickType;
	/**
	 * Zero-based slot last tapped in the top grid; it stays set until another top slot is tapped.
	 */
	int topImageIndex;
	int workImageIndex;
	private static final int TYPE_TOP = 0;
	private static final int TYPE_WORK = 1;
	private String craftTypeName;
	private static final int REQUEST_TAKE_PHOTO = 11010;
	private static final int REQUEST_PICK_IMAGE = 11011;
	private static final String IMAGE_TYPE = "image/*";
	private String craftTypeId;
	private String capacity;
	private String manHourCost;
	/**
	 * Remote keys of the top photos in display order; it is sent as imgUrls, and the close handler
	 * removes and re-lays entries by position.
	 */
	List<String> imgUrls;
	List<String> workPictures;
	private String permissionMessage;
	/**
	 * Target file for the camera intent; it is saved and restored across recreation so that
	 * onActivityResult can still find it.
	 */
	private File cameraFile;
	private Uri cameraUri;
	private ArrayList capacityList;
	private OptionsPickerView<String> pickerView;
	private ArrayList<String> craftTypeNames;
	private List<CraftTypeBean> craftTypes;
	/**
	 * -1 means no craft type has been picked in the picker. submit then falls back to the
	 * craftTypeId loaded by showEditData.
	 */
	private int craftTypeIndex = -1;
	private int capacityIndex;
	private int capacityPickerType = 2;
	/**
	 * Time of the last update request in milliseconds, used by submit to let through at most one
	 * update every 3000 ms.
	 */
	private long lastSubmitTime;
	private String craftId;
	private UserCraftTypeListBean editBean;//当前用户工种
	private UserCraftTypeListBean userCraftTypeListBean;
	private boolean isAdd;//false 表示不是新增
	private double longitude;
	private double latitude;

	/**
	 * isAdd is overwritten in initView() by the intent extra "isADD" (default false), so this
	 * argument does not reach the click handlers.
	 */
	public WorkerCertificationFragment() {
	}

	public WorkerCertificationFragment(boolean isAddType) {
		isAdd = isAddType;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_worker_certification;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		// Every list and map is created before showEditData runs, because that method indexes the
		// view lists and can replace imgUrls and workPictures.
		imgUrls = new ArrayList<>();
		workPictures = new ArrayList<>();
		topImageViews = new ArrayList<>();
		workImageViews = new ArrayList<>();
		topLayouts = new ArrayList<>();
		workLayouts = new ArrayList<>();
		topImageUrls = new HashMap();
		workImageUrls = new HashMap();
		topCloseImages = new ArrayList<>();
		workCloseImages = new ArrayList<>();

		topImageViews.add(pictureImg1);
		topImageViews.add(pictureImg2);
		topImageViews.add(pictureImg3);
		topImageViews.add(pictureImg4);
		topImageViews.add(pictureImg5);
		topImageViews.add(pictureImg6);

		topLayouts.add(pictureLayImg1);
		topLayouts.add(pictureLayImg2);
		topLayouts.add(pictureLayImg3);
		topLayouts.add(pictureLayImg4);
		topLayouts.add(pictureLayImg5);
		topLayouts.add(pictureLayImg6);

		workImageViews.add(imageImg1);
		workImageViews.add(imageImg2);
		workImageViews.add(imageImg3);
		workImageViews.add(imageImg4);
		workImageViews.add(imageImg5);
		workImageViews.add(imageImg6);

		workLayouts.add(imageImgLay1);
		workLayouts.add(imageImgLay2);
		workLayouts.add(imageImgLay3);
		workLayouts.add(imageImgLay4);
		workLayouts.add(imageImgLay5);
		workLayouts.add(imageImgLay6);

		topCloseImages.add(pictureClose1);
		topCloseImages.add(pictureClose2);
		topCloseImages.add(pictureClose3);
		topCloseImages.add(pictureClose4);
		topCloseImages.add(pictureClose5);
		topCloseImages.add(pictureClose6);

		workCloseImages.add(imageClose1);
		workCloseImages.add(imageClose2);
		workCloseImages.add(imageClose3);
		workCloseImages.add(imageClose4);
		workCloseImages.add(imageClose5);
		workCloseImages.add(imageClose6);

		EditTextUtils.setupInputFilter(costText);
		// The three labels map to capacity codes 1, 2 and 3 in showEditData and submit; the two
		// methods must keep the same order.
		capacityList = new ArrayList<>();
		capacityList.add("熟悉");
		capacityList.add("熟练");
		capacityList.add("专业");
		showEditData();
		isAdd = getActivity().getIntent().getBooleanExtra("isADD", false);

		// The listeners are attached after the view lists are filled, because each listener
		// captures its slot's views by index.
		setupTopImageListeners();
		setupWorkImageListeners();
	}

	/**
	 * 获取所有工种集合
	 */
	public void getListCraftType() {
		LogUtils.logDebug("getListCraftType ");
		showLoading();
		// The list arrives in onWorkerCraftTypes, which opens the picker; a failure arrives in
		// onError.
		mPresenter.loadWorkerCraftTypes();
	}

	/**
	 * 底部相册。一共6个
	 */
	private void setupWorkImageListeners() {
		for (int i = 0; i < workImageViews.size(); i++) {
			ImageView workImageView = workImageViews.get(i);
			ImageView imageView = workCloseImages.get(i);
			// The tag keeps the slot index so the close handler can read it back.
			imageView.setTag(i);
			final int index = i;
			workImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!NetworkUtils.isNetworkAvailable(getContext())) {
						ToastUtils.show(getContext().getString(R.string.network_not_available));
						return;
					}
					// The grid and slot are recorded before the dialog opens, because
					// UploadSuccessTask reads these fields only after the upload finishes.
					workImageIndex = index;
					pickType = TYPE_WORK;
					// Only an empty slot (no drawable) opens the picker; tapping a filled slot
					// only updates the index and type.
					if (workImageView.getDrawable() == null)
						showPickDialog();
				}
			});
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (int) imageView.getTag();

					// Removes the closed photo if its position is inside the list; later entries
					// shift down by one.
					if (workPictures.size() > position) {
						workPictures.remove(position);
					}
					if (workPictures.size() < 3) {
						imageLiLayout2.setVisibility(View.GONE);
					}
					// Reloads every slot from the closed position onward from the remote key now
					// at that index. For example, with 4 photos and slot 1 closed, 3 remain and
					// slots 1 and 2 are reloaded; i == 2 shows the second row again and layouts 2
					// and 3 stay revealed.
					for (int i = position; i < workPictures.size(); i++) {
						ImageView imageView = workImageViews.get(i);
						String path = workPictures.get(i);
						GlideUtils.loadImage(mContext, "http://example-bucket.example/" + path, imageView);
						if (2 == i) {
							imageLiLayout2.setVisibility(View.VISIBLE);
						}
						if (i < 5) {
							RelativeLayout relativeLayout = workLayouts.get(i + 1);
							relativeLayout.setVisibility(View.VISIBLE);
						}
					}

					// The slot just past the last remaining photo becomes the empty add slot: its
					// image is cleared and its close button hidden. With 3 photos left, that is
					// slot 3.
					ImageView imageView1 = workImageViews.get(workPictures.size());
					imageView1.setImageBitmap(null);
					ImageView imageView2 = workCloseImages.get(workPictures.size());
					imageView2.setVisibility(View.GONE);

					// Layouts after the add slot, from size + 1 up to 5, are hidden. When the list
					// is empty, each pass hides layout 0 instead, so layouts 1 to 5 are not
					// touched.
					for (int j = workPictures.size() + 1; j < 6; j++) {
						if (workPictures.size() == 0) {
							RelativeLayout relativeLayout = workLayouts.get(0);
							relativeLayout.setVisibility(View.INVISIBLE);
						} else {
							RelativeLayout relativeLayout = workLayouts.get(j);
							relativeLayout.setVisibility(View.INVISIBLE);
						}

					}


				}
			});

		}
	}

	/**
	 * Same slot and close behaviour as setupWorkImageListeners, applied to the top grid with
	 * imgUrls, topImageViews, topLayouts, topCloseImages and pictureLiLayout2.
	 */
	private void setupTopImageListeners() {
		for (int i = 0; i < topImageViews.size(); i++) {
			ImageView topImageView = topImageViews.get(i);
			ImageView imageView = topCloseImages.get(i);
			imageView.setTag(i);
			final int index = i;
			topImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!NetworkUtils.isNetworkAvailable(getContext())) {
						ToastUtils.show(getContext().getString(R.string.network_not_available));
						return;
					}
					topImageIndex = index;
					pickType = TYPE_TOP;
					if (topImageView.getDrawable() == null)
						showPickDialog();

				}
			});
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					int position = (int) imageView.getTag();
					if (imgUrls.size() > position) {
						imgUrls.remove(position);
					}
					if (imgUrls.size() < 3) {
						pictureLiLayout2.setVisibility(View.GONE);
					}
					for (int i = position; i < imgUrls.size(); i++) {
						ImageView imageView = topImageViews.get(i);
						String path = imgUrls.get(i);
						GlideUtils.loadImage(mContext, "http://example-bucket.example/" + path, imageView);
						if (2 == i) {
							pictureLiLayout2.setVisibility(View.VISIBLE);
						}
						if (i < 5) {
							RelativeLayout relativeLayout = topLayouts.get(i + 1);
							relativeLayout.setVisibility(View.VISIBLE);
						}
					}

					ImageView imageView1 = topImageViews.get(imgUrls.size());
					imageView1.setImageBitmap(null);
					ImageView imageView2 = topCloseImages.get(imgUrls.size());
					imageView2.setVisibility(View.GONE);


					for (int j = imgUrls.size() + 1; j < 6; j++) {
						if (imgUrls.size() == 0) {
							RelativeLayout relativeLayout = topLayouts.get(0);
							relativeLayout.setVisibility(View.INVISIBLE);
						} else {
							RelativeLayout relativeLayout = topLayouts.get(j);
							relativeLayout.setVisibility(View.INVISIBLE);
						}
					}

				}
			});

		}
	}

	private void finishActivity() {
		getActivity().finish();
	}

	/**
	 * The loading indicator shown here is hidden by UploadSuccessTask or UploadFailureTask once
	 * the put completes. The same path serves both as the upload source and as the file shown in
	 * the slot.
	 */
	private void uploadImage(String localPath) {

		showLoading();

		File file = new File(localPath);
		ExecutorUtils.execute(new UploadTask(this,localPath,file));
	}

	/**
	 * 选择类型弹窗
	 */
	private void showPickDialog() {

		DialogUtils.createPictureSelectDialog(getActivity(), new DialogUtils.ItemSelectListener() {
			@Override
			public void onSelect(int dialogType, int pos) {
				// Position 1 opens the camera and position 2 the gallery; any other position does
				// nothing.
				switch (pos) {
					case 1: //拍照
					{
						// If the permission is missing, a request is made and false is returned,
						// so the camera does not open on this tap.
						if (checkPermission(Manifest.permission.CAMERA, getString(R.string.camerapermission))) {
							takePhoto();
						}
						break;
					}
					case 2: //相册
					{
						if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storagepermission)))
							pickImage();
						break;
					}
				}

			}
		}).show();
	}

	/**
	 * Below API 23 this always returns true. Otherwise, when the permission is not granted, it
	 * requests it with request code 100 and returns false.
	 */
	protected boolean checkPermission(String permission, String permissionMessage) {
		this.permissionMessage = permissionMessage;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, 100);
				return false;
			}
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.logDebug(" jie le  onActivityResult  resultCode " + resultCode);
		// Only RESULT_OK results are handled, so a cancelled camera or gallery leaves the form
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_PICK_IMAGE: {
					if (!NetworkUtils.isNetworkAvailable(getContext())) {
						ToastUtils.show(getContext().getString(R.string.network_not_available));
						return;
					}
					// The content URI is turned into a file path; an empty path skips the upload,
					// and no loading indicator is shown.
					String path = FileUtils.getPathFromUri(data.getData());
					if (!TextUtils.isEmpty(path)) {
						uploadImage(path);
					}
					break;
				}
				case REQUEST_TAKE_PHOTO: {
					if (!NetworkUtils.isNetworkAvailable(getContext())) {
						ToastUtils.show(getContext().getString(R.string.network_not_available));
						return;
					}
					// cameraFile was set by takePhoto, or restored in onCreate if the fragment was
					// recreated while the camera was open.
					uploadImage(cameraFile.getAbsolutePath());
					break;
				}
			}
		}
	}

	private void pickImage() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
		photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
		startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the path saved under "cameraFile" by onSaveInstanceState, so that a camera
		// result can still be uploaded.
		if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
			cameraFile = new File(savedInstanceState.getString("cameraFile"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getAbsolutePath());
		}
	}

	private void takePhoto() {
		File dir = new File(AppConstants.getPhotoDirectory());
		if (!dir.exists())
			dir.mkdirs();
		// The file name is the current time in milliseconds, so each capture gets a new file.
		cameraFile = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		if (Build.VERSION.SDK_INT >= 24) {
			intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			cameraUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", cameraFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
		} else {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		}
		startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}


	@OnClick({R.id.craftTypeRl, R.id.capacityRl, R.id.certification_material})
	public void onViewClicked(View view) {
		// Each branch first drops taps that ClickUtils.isFastClick reports as too fast.
		switch (view.getId()) {
			case R.id.craftTypeRl://工种类别
				if (ClickUtils.isFastClick()) {//防止点击过快的检查方法
					return;
				}
				KeyboardUtils.hideKeyboard(getActivity());
				if (isAdd) {//表示的是申请  新增修改的话为false
					if (!NetworkUtils.isNetworkAvailable(getContext())) {
						ToastUtils.show(getContext().getString(R.string.network_not_available));
						return;
					}
					getListCraftType();//请求工种列表
				} else {
					ToastUtils.show("工种不能修改");
				}
				break;

			case R.id.capacityRl://技能等级
				if (ClickUtils.isFastClick()) {//防止点击过快的检查方法
					return;
				}
				KeyboardUtils.hideKeyboard(getActivity());
				if (isAdd) {
					if (pickerView == null || !pickerView.isShowing()) {
						// Type 2 only sets the label text; submit later turns the label back into
						// capacity code 1, 2 or 3.
						showPicker(capacityList, capacityText, "请选择技能", 2);
					} else if (pickerView == null) {
						showPicker(capacityList, capacityText, "请选择技能", 2);
					}


				} else {
					ToastUtils.show("技能等级不能修改");
				}
				break;


			case R.id.certification_material://提交认证申请
				if (ClickUtils.isFastClick()) {//防止点击过快的检查方法
					return;
				}
				if (!NetworkUtils.isNetworkAvailable(getContext())) {
					ToastUtils.show(getContext().getString(R.string.network_not_available));
					return;
				}
				submit();
				break;
			default:
				break;
		}

	}

	/**
	 * The update request sends only craftId, manHourCost and intro, with both photo lists passed
	 * separately; craftTypeId is only logged, and capacity is not sent.
	 */
	private void updateCraftInfo(String craftTypeId, String info, List<String> imgUrls, List<String> workUrls) {
		LogUtils.logDebug(" craftId " + craftTypeId);
		LogUtils.logDebug(" updateinfo craftTypeId " + this.craftTypeId + " capacity " + capacity + " manHourCost " + manHourCost);
		Map<String, Object> map = new HashMap<>();
		map.put("craftId", craftId);
		map.put("manHourCost", manHourCost);
		map.put("intro", info);

		showLoading();
		mPresenter.updateCraft(map, imgUrls, workUrls);
	}

	/**
	 * Used by every presenter request in this screen, so it also hides the indicator shown by
	 * getListCraftType and submit.
	 */
	@Override
	public void onError(String message) {
		dismissLoading();

		ToastUtils.show(message);
	}

	private void showEditData() {
		// An existing record arrives as the "dataBean" argument; with no arguments, the form stays
		// empty for a new application.
		Bundle bundle = getArguments();
		if (bundle != null) {
			Serializable bean = bundle.getSerializable("dataBean");
			LogUtils.logDebug(" dataBeans " + bean);
			if (bean != null) {
				LogUtils.logDebug(" dataBeans 1 " + bean);
				editBean = (UserCraftTypeListBean) bean;
			}

		}

		LogUtils.logDebug(" userCraftTypeListBean " + userCraftTypeListBean);
		if (editBean != null) {
			// Any passed record switches the button to the update text, and submit uses that text
			// to choose update over a new submission.
			certificationMaterial.setText("修改信息");
			long parentType = editBean.getParentId();
			// The form fields and photos are filled only when the record's parent id is 2.
			if (2 == parentType) {
				long craftType = editBean.getCraftTypeId();
				this.craftTypeId = "" + craftType;
				craftId = "" + editBean.getId();
				craftTypeName = editBean.getTypeName();
				craftTypeText.setText(craftTypeName);
				craftTypeRl.setFocusable(false);
				capacityRl.setFocusable(false);


				long capacity = editBean.getCapacity();
				String capacityLabel = "";
				// Codes 1 to 3 map to the three capacityList labels; any other code leaves the
				// label empty, and submit then rejects the form.
				if (capacity == 1) {
					capacityLabel = "熟悉";
				} else if (capacity == 2) {
					capacityLabel = "熟练";
				} else if (capacity == 3) {
					capacityLabel = "专业";

				}

				infoEdit.setText(editBean.getIntro());
				capacityText.setText(capacityLabel);

				costText.setText(editBean.getManHoutCost());

				// The lists created in initView are replaced by the record's own lists, so later
				// uploads and removals modify those lists.
				imgUrls = editBean.getImgUrls();//头顶
				workPictures = editBean.getWorkPictures();//底部
				LogUtils.logDebug(" workPictures size " + imgUrls.size() + " imgUrls size " + workPictures.size());

				// For each stored photo, its slot and the following slot are revealed, and the
				// third photo shows the second row. For example, 2 photos make layouts 0, 1 and 2
				// visible, with slot 2 as the empty add slot.
				for (int i = 0; i < imgUrls.size(); i++) {
					RelativeLayout relativeLayout = topLayouts.get(i);
					relativeLayout.setVisibility(View.VISIBLE);
					ImageView imageView = topImageViews.get(i);
					topImageUrls.put(i, imgUrls.get(i));
					ImageView imageView1 = topCloseImages.get(i);
					imageView1.setVisibility(View.VISIBLE);
					GlideUtils.loadImage(mContext, "http://example-bucket.example/" + imgUrls.get(i), imageView);
					if (i < 5) {
						RelativeLayout relativeLayout2 = topLayouts.get(i + 1);
						relativeLayout2.setVisibility(View.VISIBLE);
					}
					if (i == 2) {//第三张图片
						pictureLiLayout2.setVisibility(View.VISIBLE);
					}

				}
				for (int i = 0; i < workPictures.size(); i++) {
					RelativeLayout relativeLayout2 = workLayouts.get(i);
					relativeLayout2.setVisibility(View.VISIBLE);
					ImageView imageView12 = workImageViews.get(i);
					workImageUrls.put(i, workPictures.get(i));
					ImageView imageView2 = workCloseImages.get(i);
					imageView2.setVisibility(View.VISIBLE);
					GlideUtils.loadImage(mContext, "http://example-bucket.example/" + workPictures.get(i), imageView12);
					if (i < 5) {
						RelativeLayout relativeLayout3 = workLayouts.get(i + 1);
						relativeLayout3.setVisibility(View.VISIBLE);
					}
					if (i == 2) {//第三张图片
						imageLiLayout2.setVisibility(View.VISIBLE);
					}

				}


			}
		}


	}

	private void submit() {
		// capacity is set only when the label is one of the three known values; otherwise it keeps
		// its previous value.
		String capacityName = capacityText.getText().toString().trim();
		if ("熟悉".equals(capacityName)) {
			capacity = "1";
		} else if ("熟练".equals(capacityName)) {
			capacity = "2";
		} else if ("专业".equals(capacityName)) {
			capacity = "3";
		}
		manHourCost = costText.getText().toString().trim();

		// With no picker choice, a craftTypeId loaded by showEditData is required.
		if (craftTypeIndex == -1) {
			if (TextUtils.isEmpty(craftTypeId)) {//工种ID
				ToastUtils.show("工种不能为空");
				return;
			}
		}

		// Once the craft type list has loaded, the id is taken from the picked entry, overriding
		// any id loaded from the record.
		if (craftTypes != null) {
			if (craftTypes != null && craftTypes.size() > 0)
				craftTypeId = "" + craftTypes.get(craftTypeIndex).getId();
		}
		if (TextUtils.isEmpty(craftTypeId)) {
			ToastUtils.show("工种不能为空");
			return;
		}


		if (TextUtils.isEmpty(capacityName)) {//技能等级
			ToastUtils.show("技能等级不能为空");
			return;
		}


		if (TextUtils.isEmpty(manHourCost)) {
			ToastUtils.show("费用不能为空");
			return;
		}

		//工作照
		if (workPictures.size() == 0) {
			// Only work photos are required; an empty top photo list is accepted.
			ToastUtils.show("工作照不能为空");
			return;
		}

		String info = infoEdit.getText().toString().trim();
		if (TextUtils.isEmpty(info)) {
			ToastUtils.show("个人简介不能为空");
			return;
		}

		Map<String, Object> map = new HashMap<>();
		map.put("craftTypeId", craftTypeId);

		map.put("capacity", capacity);
		map.put("manHourCost", manHourCost);
		map.put("intro", info);
		// The coordinates are read from BaseApplication.sMainGpsBean, but submission stops if GPS
		// is off on the device.
		longitude = BaseApplication.sMainGpsBean.getLongitude();
		latitude = BaseApplication.sMainGpsBean.getLatitude();
		if(!LocationSettingsChecker.isGpsEnabled(getContext())){
			ToastUtils.show("请打开GPS定位");
			return;
		}
		map.put("lon", longitude);
		map.put("lat", latitude);
		String name = certificationMaterial.getText().toString().trim();
		// The update path is chosen by the button text that showEditData set.
		if (name.equals("修改信息")) {
			long tagTime = System.currentTimeMillis();
			// Update requests are throttled to one every 3000 ms. A second tap 2000 ms after the
			// first is silently ignored, and no loading indicator is shown for it.
			if (tagTime - lastSubmitTime > 3000) {
				lastSubmitTime = tagTime;
				LogUtils.logDebug("perform click!!!");
				updateCraftInfo(craftTypeId, info, imgUrls, workPictures);
			}
		} else {
			showLoading();
			// A new submission sends both photo lists and sets firstCraftTypeId and
			// secondCraftTypeId to 0.
			map.put("imgUrls", imgUrls);
			map.put("firstCraftTypeId", 0L);
			map.put("secondCraftTypeId", 0L);
			map.put("workPictures", workPictures);

			mPresenter.submitCraftCertification(map);
		}
	}


	@Override
	protected AlarmStatisticsPresenter createPresenter() {
		return new AlarmStatisticsPresenter();
	}

	@Override
	public void onUpdateCraftSuccess() {
		// Both success callbacks post a RefreshEvent of type 2 with authenStatus set to true, then
		// finish the host activity.
		RefreshEvent mineRefreshEvent = new RefreshEvent(2);
		mineRefreshEvent.authenStatus = true;
		EventBus.getDefault().post(mineRefreshEvent);
		finishActivity();

	}

	@Override
	public void onSubmitCertificationSuccess() {
		RefreshEvent mineRefreshEvent = new RefreshEvent(2);
		mineRefreshEvent.authenStatus = true;
		EventBus.getDefault().post(mineRefreshEvent);
		finishActivity();

	}


	private void showPicker(final List<String> items, final TextView target, String title,int type) {
		// Returns while a picker is already showing. Otherwise a new picker replaces the stored
		// one.
		if (pickerView != null && pickerView.isShowing()) {
			return;
		}
		pickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				String tx = items.get(options1);
				// Type 1 records the craft index used by submit, type 3 records capacityIndex, and
				// any other type only updates the target text.
				if (type == 1) {
					craftTypeIndex = options1;
				} else if (type == 3) {
					capacityIndex = options1;
				}
				target.setText(tx);
			}
		}).setTitleText(title).setTitleColor(getResources().getColor(R.color.black_text)).setTitleBgColor(-1).setCancelText("取消")
				.setCancelColor(getResources().getColor(R.color.black_text_four)).setSubmitText("确定").setSubmitColor(getResources().getColor(R.color.blue_line)).setTextColorCenter(getResources().getColor(R.color.black_text)).setLineSpacingMultiplier(2.0F).setDividerColor(getResources().getColor(R.color.black_line_one)).setOutSideColor(0).setBgColor(getResources().getColor(R.color.white)).
						setDecorView(publishRelate).build();

		pickerView.setPicker(items);
		pickerView.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(Object v) {
				// On dismissal the submit button is made visible again.
				certificationMaterial.setVisibility(View.VISIBLE);
			}
		});

		pickerView.show();
	}

	@Override
	public void onWorkerCraftTypes(List<CraftTypeBean> craftTypes) {
		this.craftTypes = craftTypes;

		// Names are added in list order, so a picker position is also an index into craftTypes,
		// which submit relies on.
		craftTypeNames = new ArrayList<>();

		for (CraftTypeBean typeBean : this.craftTypes) {
			craftTypeNames.add(typeBean.getTypeName());
		}

		showPicker(craftTypeNames, craftTypeText, "请选择工种", 1);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.logDebug("");
	}
}
