/*
 * Shows a vehicle's circular geofence on an AMap map and lets the user change it. Launch extras
 * give the start center, radius, device id and an optional address. onCreate injects them and
 * draws the fence through updateFence, and when no address was passed it reverse-geocodes the
 * center to fill the address label. A place chosen in the location picker comes back through
 * onActivityResult, which redraws the fence and saves it at once; the confirm button saves the
 * current center and typed radius. Both save paths build the same request for the presenter and
 * require a radius from 1 to maxRadius meters.
 */
package com.jalrelor.people.vehiclemanagement.electronicfence;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalrelor.common.base.BaseStateBarActivity;
import com.jalrelor.common.base.ui.utils.ToastUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsContract;
import com.jalrelor.people.vehiclemanagement.alarmstatistics.AlarmStatisticsPresenter;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.ElectronicFenceRequestParams;
import com.jalrelor.people.vehiclemanagement.vehiclemanagementbean.VehicleManageEventBean;
import com.evrirex.arouter.ArouterNavigator;
import com.elleren.view.animation.ViewAnimator;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/vehiclemanagement/ElectronicFenceActivity")
public class ElectronicFenceActivity extends BaseStateBarActivity<AlarmStatisticsPresenter> implements AlarmStatisticsContract.AlarmStatisticsView, GeocodeSearch.OnGeocodeSearchListener {

	@BindView(R.id.finish_icon) ImageView finishIcon;
	@BindView(R.id.map) TextureMapView mapView;
	@BindView(R.id.electronic_fence_address) TextView electronicFenceAddress;
	@BindView(R.id.electronic_fence_edit) EditText electronicFenceEdit;
	@BindView(R.id.electronic_fence_confirm) TextView electronicFenceConfirm;
	/**
	 * These five fields are filled from intent extras by the router injector in onCreate, so they
	 * hold launch values only after that call.
	 */
	@Autowired double lat;
	@Autowired double lon;
	@Autowired int radius;
	@Autowired String gpsId;
	@Autowired String enclosureAddress;

	private GeocodeSearch geocodeSearch;
	/**
	 * Links the picker launched from the address label to its result in onActivityResult.
	 */
	private static final int REQUEST_CODE_LOCATION = 10001;
	// 地球周长（米），用于把米换算成经纬度
	private static final double EARTH_CIRCUMFERENCE = 4.003017359204114E7;
	/**
	 * Center that is drawn and submitted. It starts at the launch lat/lon and is replaced by each
	 * accepted picker result.
	 */
	private LatLng selectedLatLng;
	private AMap aMap;
	/**
	 * One TextOptions is reused across redraws. Each redraw moves it, sets new text and adds it
	 * again, and the clear in updateFence removes the earlier copy.
	 */
	private TextOptions radiusLabel;
	/**
	 * Upper bound in meters. The confirm button and the picker result enforce it, and their error
	 * toasts show it.
	 */
	private int maxRadius = 50000; // 最大半径限制

	@Override
	protected int getLayoutId() {
		return R.layout.activity_electronic_fence;
	}

	@Override
	protected AlarmStatisticsPresenter createPresenter() {
		return new AlarmStatisticsPresenter();
	}

	@Override
	protected void initView() {
	}

	/**
	 * Converts the radius in meters to degree offsets and fits a square box around the circle. For
	 * example, 360 / 40,030,174 is about 8.99e-6 degrees of latitude per meter, so a 1000 m radius
	 * spans about ±0.009° north–south; at latitude 60° the cosine halves the meters per degree,
	 * giving about ±0.018° east–west.
	 */
	private void zoomToRadius(LatLng center, int radius) {
		// 计算地理范围
		double lngDegreesPerMeter = 360 / (EARTH_CIRCUMFERENCE * Math.cos(center.latitude * Math.PI / 180));
		double latDegreesPerMeter = 360 / EARTH_CIRCUMFERENCE;

		LatLng southwest = new LatLng(center.latitude - latDegreesPerMeter * radius, center.longitude - lngDegreesPerMeter * radius);
		LatLng northeast = new LatLng(center.latitude + latDegreesPerMeter * radius, center.longitude + lngDegreesPerMeter * radius);

		LatLngBounds bounds = new LatLngBounds.Builder()
				.include(southwest)
				.include(northeast)
				.build();

		// The bounds are built before this check, so a null map only skips the camera move; the 10
		// passed below is pixel padding around the box.
		if (aMap == null) return;

		// 移动视角并设置缩放级别
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
	}

	/**
	 * Requires mapView.onCreate to have run first. If no map is available the screen closes, and
	 * every drawing method then returns early on the null guard.
	 */
	public void initMap() {
		aMap = mapView.getMap();
		if(aMap==null){
			ToastUtils.show("地图加载失败，请重试");
			finish();
			return;
		}
		UiSettings uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setTiltGesturesEnabled(false);
	}

	/**
	 * Hands the message to the base class's error handling and also toasts it.
	 */
	@Override
	public void showMessage(String msg) {
		super.onError(msg);
		ToastUtils.show(msg);
	}

	/**
	 * Draws only the outline: no fill color is set, with a 6-pixel stroke of radius meters around
	 * center.
	 */
	public void drawCircle(LatLng center, int radius) {
		if (aMap == null) return;
		aMap.addCircle(new CircleOptions()
				.center(center)
				.radius(radius)
				.strokeColor(Color.parseColor("#0099ff")) // 圈的边框颜色
				.strokeWidth(6)); // 圈的边框宽度
	}

	/**
	 * Draws a horizontal line from the center to the circle's east edge, then labels it. The label
	 * sits above the line's midpoint, raised so it clears the line.
	 */
	public void drawRadiusLine(LatLng center, int radius) {
		if (aMap == null) return;

		// 转换半径到经纬度偏移
		double lngDegreesPerMeter = 360 / (EARTH_CIRCUMFERENCE * Math.cos(center.latitude * Math.PI / 180));
		double latDegreesPerMeter = 360 / EARTH_CIRCUMFERENCE;

		double lngOffset = lngDegreesPerMeter * radius;
		double endLng = center.longitude + lngOffset;

		List<LatLng> points = new ArrayList<>();
		points.add(center);
		points.add(new LatLng(center.latitude, endLng));
		// 绘制半径线
		aMap.addPolyline(new PolylineOptions()
				.addAll(points)
				.width(5)
				.color(Color.parseColor("#0099ff")));

		// Midpoint of the line, so the label is centered over it horizontally.
		double center_endLng = lngOffset / 2 + center.longitude;
		double text_endLat = center.latitude;
		//自定义半径标签高度
		if (radius < 200){
			text_endLat += latDegreesPerMeter * 5;
		}else if (radius < 500){
			text_endLat += latDegreesPerMeter * 30;
		}else if (radius < 1000){
			text_endLat += latDegreesPerMeter * 50;
		}else {
			text_endLat += latDegreesPerMeter * 80;
		}
		// The branch only decides whether the options object is created or reused; both branches
		// add a fresh text to the map.
		if (radiusLabel != null) {
			radiusLabel.position(new LatLng(text_endLat, center_endLng)).text("半径：" + radius + "米");

			aMap.addText(radiusLabel);
		} else {
			radiusLabel = new TextOptions()
					.position(new LatLng(text_endLat, center_endLng))
					.text("半径：" + radius + "米")
					.fontColor(Color.parseColor("#666666"))
					.fontSize(30);

			aMap.addText(radiusLabel);
		}

	}

	/**
	 * Rebuilds the whole overlay. The clear removes the old marker, line, circle and label so only
	 * one fence shows, then adds a centered marker, the radius line and the circle, and fits the
	 * camera.
	 */
	public void updateFence(LatLng center, int radius) {
		if (aMap == null) return;

		// 删除旧的点和圈
		aMap.clear();

		// 添加新的点
		MarkerOptions markerOptions = new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(R.mipmap.electronic_fence_point))
				.position(center)
				.draggable(false)
				.anchor(0.5f, 0.5f);
		aMap.addMarker(markerOptions);

		// 添加半径辅助线
		drawRadiusLine(center, radius);

		// 添加新的圈
		drawCircle	(center, radius);

		// 设置视角：将围栏区域拟合在地图内
		if (aMap != null) {
			zoomToRadius(center, radius);
		}
	}

	/**
	 * View-contract callback. It expects the edit box to hold a whole number, redraws at
	 * selectedLatLng with that radius and posts a VehicleManageEventBean so event-bus subscribers
	 * can react.
	 */
	@Override
	public void refreshFence() {
		int radius = Integer.parseInt(electronicFenceEdit.getText().toString().trim());
		updateFence(selectedLatLng, radius);
		EventBus.getDefault().post(new VehicleManageEventBean());
	}

	/**
	 * Handles the picker's result only when it is RESULT_OK, carries this request code and has
	 * data. The coordinates arrive as strings and are parsed to doubles.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			//保存提交的围栏信息
			if (requestCode == REQUEST_CODE_LOCATION && data != null) {
				String address = data.getStringExtra("address");
				String longitude = data.getStringExtra("longitude");
				String latitude = data.getStringExtra("latitude");
				ElectronicFenceRequestParams electronicFenceRequestParams = new ElectronicFenceRequestParams();
				String fenceRadius = electronicFenceEdit.getText().toString().trim();
				// A radius of 0 or above maxRadius, for example 60000, shows the range toast and
				// returns before the map or selectedLatLng change, so nothing is saved.
				if (Integer.parseInt(fenceRadius) <= 0 || Integer.parseInt(fenceRadius) > maxRadius) {
					ToastUtils.show("围栏半径在1-"+ maxRadius +"米之间");
					return;
				}
				//选择结束后设置地图样式
				selectedLatLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
				updateFence(selectedLatLng, Integer.parseInt(fenceRadius));
				electronicFenceAddress.setText(address);

				// Same request as the confirm button, but sent right after picking without another
				// tap. The address is read back from the label just set.
				electronicFenceRequestParams.createdUser = LoginUtils.getUserId();
				electronicFenceRequestParams.enclosureAddress = electronicFenceAddress.getText().toString();
				electronicFenceRequestParams.fenceRadius = Integer.parseInt(fenceRadius);
				electronicFenceRequestParams.lat = selectedLatLng.latitude;
				electronicFenceRequestParams.lon = selectedLatLng.longitude;
				electronicFenceRequestParams.gpsId = gpsId;
				mPresenter.saveElectronicFence(electronicFenceRequestParams);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//注入参数
		ARouter.getInstance().inject(this);
		// Injection runs just above, so lat, lon, radius and enclosureAddress are set before use
		// here. mapView.onCreate must come before initMap fetches the map.
		mapView.onCreate(savedInstanceState);
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);

		//设置半径hint
		electronicFenceEdit.setHint(radius + "");

		//经纬度转区域
		if(enclosureAddress!=null){
			electronicFenceAddress.setText(enclosureAddress);
		}else {
			// 在构造地理编码查询时就设置好希望获取的点的经纬度和生成点的范围。
			LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
			// 按照设置好的点和范围构造逆地理编码查询对象并异步获取结果。
			reverseGeocode(latLonPoint);
		}

		//用作加载地图
		selectedLatLng = new LatLng(lat,lon);
		// selectedLatLng is set just above, so the address click has a center to pass even before
		// any pick.
		initMap();

		//地图上标注
		updateFence(new LatLng(lat,lon), radius);

		//监听输入
		electronicFenceEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// String.matches needs the whole text to match, so only a lone "0" is cleared;
				// "05" or "10" stay.
				if (electronicFenceEdit.getText().toString().matches("^0")) {
					electronicFenceEdit.setText("");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});
	}

	/**
	 * 逆地理编码查询
	 */
	public void reverseGeocode(LatLonPoint latLonPoint) {
		// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		// Asynchronous: the address label is filled later in onRegeocodeSearched, searching within
		// 200 m of the point in AMap coordinates.
		geocodeSearch.getFromLocationAsyn(query);
	}

	/**
	 * 逆地理编码回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// 1000 is the search service's success code. Any other code, or a result missing its
		// formatted address, shows the fallback text instead.
		if (rCode == 1000) {
			// 解析result获取地址描述信息
			if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
				electronicFenceAddress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
			}else {
				electronicFenceAddress.setText("未获取到地址信息");
			}
		} else {
			electronicFenceAddress.setText("未获取到地址信息");
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {}

	@Override
	protected void onDestroy() {
		// Nulling aMap makes any later drawing call return early. mapView.onDestroy runs before
		// super.onDestroy.
		if(aMap!=null) {
			aMap.clear();
			aMap = null;
		}
		if (mapView!=null) {
			if (mapView.getMap()!=null) {
				mapView.getMap().clear();
			}
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// The view adjustment runs only on API levels below 23.
		if (Build.VERSION.SDK_INT < 23) {
			ViewAnimator.adjustView(this, mapView);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@OnClick({R.id.finish_icon, R.id.map, R.id.electronic_fence_address, R.id.electronic_fence_edit, R.id.electronic_fence_confirm})
	public void onViewClicked(View view) {
		// The map and the edit box are also bound to this handler but have no case here, so clicks
		// on them do nothing.
		switch (view.getId()) {
			case R.id.finish_icon:
				finish();
				break;
			case R.id.electronic_fence_address:
				Bundle bundle = new Bundle();
				// The current center is passed to the picker so it can open there. The picker
				// opens only once a radius is typed, because onActivityResult parses that radius.
				bundle.putDouble("intentLon", selectedLatLng.longitude);
				bundle.putDouble("intentLat", selectedLatLng.latitude);
				if (TextUtils.isEmpty(electronicFenceEdit.getText().toString().trim())) {
					ToastUtils.show("请先设置围栏半径哦！");
				}else{
					ArouterNavigator.navigationForResult(ElectronicFenceActivity.this, "/map/LocationAddressActivity", bundle, REQUEST_CODE_LOCATION);
				}
				break;
			case R.id.electronic_fence_confirm:
				// With no center the button just closes the screen without saving.
				if (selectedLatLng==null){
					finish();
					return;
				}
				String fenceRadius = electronicFenceEdit.getText().toString().trim();
				if (TextUtils.isEmpty(fenceRadius)) {
					ToastUtils.show("请先设置围栏半径哦！");
				}else if (Integer.parseInt(fenceRadius) > 0 && Integer.parseInt(fenceRadius) <= maxRadius){
					ElectronicFenceRequestParams electronicFenceRequestParams = new ElectronicFenceRequestParams();
					electronicFenceRequestParams.createdUser = LoginUtils.getUserId();
					electronicFenceRequestParams.enclosureAddress = electronicFenceAddress.getText().toString();
					electronicFenceRequestParams.fenceRadius = Integer.parseInt(fenceRadius);
					electronicFenceRequestParams.lat = selectedLatLng.latitude;
					electronicFenceRequestParams.lon = selectedLatLng.longitude;
					electronicFenceRequestParams.gpsId = gpsId;
					mPresenter.saveElectronicFence(electronicFenceRequestParams);
				}else {
					ToastUtils.show("围栏半径在1-"+ maxRadius +"米之间");
				}
				break;
		}
	}
}
