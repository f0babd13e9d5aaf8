/*
 * Runs a filter drawer for the map's machine list with distance, status, machine model, price
 * range and location criteria, and sends the result to MapDetailPresenter.loadMachinesByPrice.
 * bindViews wires all controls and the drawer listener, so it must come before any call that
 * touches a view. Opening the drawer takes a snapshot of every control and the location fields. A
 * close after the confirm button goes through applyFilter, which reads the controls into fields
 * and calls requestList; any other close restores the snapshot. The distance boxes exclude each
 * other, as do the two status boxes, while the model boxes can be combined.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.common.utils.ClickUtils;
import com.jalrelor.common.utils.EditTextUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailPresenter;
import com.google.gson.Gson;

import app.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapFilterPanel2 implements View.OnClickListener {
    /**
     * Position sent with every request. A confirmed close compares it with the snapshot to decide
     * whether to move the map.
     */
    private double lat;
    private double lon;
    private String cityId;
    private int areaId;
    private int savedAreaId;
    private double savedLat;
    private double savedLon;
    MapDetailActivity.SortType orderBy;
    MapDetailActivity.SortOrder sortOrder;
    /**
     * Price bounds sent by requestList. applyFilter fills them from the two inputs and uses 0 for
     * an empty field.
     */
    int minPrice;
    int maxPrice;
    MapDetailActivity.DistanceRange distanceRange;
    /**
     * Codes of the checked model boxes, or null when none is checked.
     */
    List<Integer> models;
    /**
     * -1 means no status filter. applyFilter sets 0 for the empty box and 1 for the busy box.
     */
    int status = -1;
    // controls
    private CheckBox distance1Check;
    private CheckBox distance10Check;
    private CheckBox distance100Check;
    private CheckBox statusEmptyCheck;
    private CheckBox statusBusyCheck;
    private CheckBox modelMiniCheck;
    private CheckBox modelSmallCheck;
    private CheckBox modelMiddleCheck;
    private CheckBox modelLargeCheck;
    private EditText lowPriceInput;
    private EditText highPriceInput;
    private TextView resetButton;
    private TextView confirmButton;
    private TextView addressText;
    private View cityGroup;
    private DrawerLayout drawerLayout;
    private AMap map;
    private Marker marker;
    private long typeId;
    private String typeName;
    /**
     * Checked state of all nine boxes, keyed by view id, taken in saveState and read back on an
     * unconfirmed close.
     */
    private Map<Integer, Boolean> savedChecks = new HashMap<>();
    /**
     * Raw text of the price inputs at drawer opening. The text is restored as typed, without being
     * parsed.
     */
    private String savedLowPrice;
    private String savedHighPrice;
    private String savedAddress;
    private String savedCityId;
    /**
     * Set by the confirm button. The close listener does not clear it; only saveState does, at the
     * next opening. Requests made in between still pass true to the presenter.
     */
    private boolean confirmed = false;
    private int pageNo = 1;
    private int pageSize = 20; // 每页显示数量
    /**
     * Checking one status box unchecks the other, so at most one status is chosen. Both handlers
     * also hide the keyboard.
     */
    private void onStatusEmptyChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            statusBusyCheck.setChecked(false);
        }
    }

    private void onStatusBusyChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            statusEmptyCheck.setChecked(false);
        }
    }

    /**
     * The three distance handlers keep at most one range checked; unchecking a box changes nothing
     * else.
     */
    private void onDistance1Changed(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance10Check.setChecked(false);
            distance100Check.setChecked(false);
        }
    }

    private void onDistance10Changed(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance1Check.setChecked(false);
            distance100Check.setChecked(false);
        }
    }

    private void onDistance100Changed(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        if (isChecked) {
            distance1Check.setChecked(false);
            distance10Check.setChecked(false);
        }
    }

    /**
     * Runs when the drawer opens. It clears confirmed and records every box, both price texts, the
     * address, city, area and coordinates, so an unconfirmed close can put all of them back.
     */
    private void saveState() {
        confirmed = false;

        savedChecks.put(distance1Check.getId(), distance1Check.isChecked());
        savedChecks.put(distance10Check.getId(), distance10Check.isChecked());
        savedChecks.put(distance100Check.getId(), distance100Check.isChecked());
        savedChecks.put(statusEmptyCheck.getId(), statusEmptyCheck.isChecked());
        savedChecks.put(statusBusyCheck.getId(), statusBusyCheck.isChecked());
        savedChecks.put(modelMiniCheck.getId(), modelMiniCheck.isChecked());
        savedChecks.put(modelSmallCheck.getId(), modelSmallCheck.isChecked());
        savedChecks.put(modelMiddleCheck.getId(), modelMiddleCheck.isChecked());
        savedChecks.put(modelLargeCheck.getId(), modelLargeCheck.isChecked());

        savedLowPrice = lowPriceInput.getText().toString();
        savedHighPrice = highPriceInput.getText().toString();

        savedAddress = addressText.getText().toString();
        savedCityId = cityId;
        savedAreaId = areaId;
        savedLat = lat;
        savedLon = lon;
    }

    /**
     * Receives every request built by requestList.
     */
    MapDetailPresenter listener;

    public MapFilterPanel2(MapDetailPresenter listener) {
        this.listener = listener;
    }

    /**
     * Finds every control under root, then adds the drawer listener, click listeners and checkbox
     * handlers, and finally installs the EditTextUtils filters on the two price inputs. Call it
     * once, before the drawer is used.
     */
    public void bindViews(View root, DrawerLayout drawer) {
        // controls
        lowPriceInput = root.findViewById(R.id.mFilterLowPriceTv);
        highPriceInput = root.findViewById(R.id.mFilterHighPriceTv);
        resetButton = root.findViewById(R.id.mResetTv);
        confirmButton = root.findViewById(R.id.mFilterConfirmTv);
        distance1Check = root.findViewById(R.id.mDistance1Cb);
        distance10Check = root.findViewById(R.id.mDistance10Cb);
        distance100Check = root.findViewById(R.id.mDistance100Cb);
        statusEmptyCheck = root.findViewById(R.id.mStatusEmptyCb);
        statusBusyCheck = root.findViewById(R.id.mStatusBusyCb);
        modelMiniCheck = root.findViewById(R.id.mModelMiniCb);
        modelSmallCheck = root.findViewById(R.id.mModelSmallCb);
        modelMiddleCheck = root.findViewById(R.id.mModelMiddleCb);
        modelLargeCheck = root.findViewById(R.id.mModelLargeCb);
        addressText = root.findViewById(R.id.mSearchAddressTv);
        drawerLayout = drawer;
        cityGroup = root.findViewById(R.id.mCityGroup);

        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Confirmed close: go back to page 1 and rebuild the request from the controls
                // with the stored sort settings.
                if (confirmed) {
                    pageNo = 1;
                    applyFilter(orderBy, sortOrder);
                } else {
                    // Each setChecked fires the exclusion handlers. The snapshot was taken under
                    // the same exclusion, so restoring in this order ends on the saved state. The
                    // unboxed lookups need saveState to have run.
                    distance1Check.setChecked(savedChecks.get(distance1Check.getId()));
                    distance10Check.setChecked(savedChecks.get(distance10Check.getId()));
                    distance100Check.setChecked(savedChecks.get(distance100Check.getId()));
                    statusEmptyCheck.setChecked(savedChecks.get(statusEmptyCheck.getId()));
                    statusBusyCheck.setChecked(savedChecks.get(statusBusyCheck.getId()));
                    modelMiniCheck.setChecked(savedChecks.get(modelMiniCheck.getId()));
                    modelSmallCheck.setChecked(savedChecks.get(modelSmallCheck.getId()));
                    modelMiddleCheck.setChecked(savedChecks.get(modelMiddleCheck.getId()));
                    modelLargeCheck.setChecked(savedChecks.get(modelLargeCheck.getId()));
                    lowPriceInput.setText(savedLowPrice);
                    highPriceInput.setText(savedHighPrice);

                    addressText.setText(savedAddress);
                    cityId = savedCityId;
                    areaId = savedAreaId;
                    lat = savedLat;
                    lon = savedLon;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Every opening takes a fresh snapshot and clears confirmed.
                saveState();
            }
        });

        addressText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The model handlers only hide the keyboard and impose no exclusion, so any mix of models
        // can be checked.
        modelMiniCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onModelMiniChanged(buttonView, isChecked));
        modelSmallCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onModelSmallChanged(buttonView, isChecked));
        modelMiddleCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onModelMiddleChanged(buttonView, isChecked));
        modelLargeCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onModelLargeChanged(buttonView, isChecked));

        statusEmptyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onStatusEmptyChanged(buttonView, isChecked));
        statusBusyCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onStatusBusyChanged(buttonView, isChecked));

        distance1Check.setOnCheckedChangeListener((buttonView, isChecked) -> onDistance1Changed(buttonView, isChecked));
        distance10Check.setOnCheckedChangeListener((buttonView, isChecked) -> onDistance10Changed(buttonView, isChecked));
        distance100Check.setOnCheckedChangeListener((buttonView, isChecked) -> onDistance100Changed(buttonView, isChecked));

        // The low and high inputs get different filters.
        EditTextUtils.setPriceInputFilter(lowPriceInput);
        EditTextUtils.setMaxPriceInputFilter(highPriceInput);
    }

    /**
     * True when any box is checked, when either price field has text, or when the trimmed address
     * has a space in it, which is the multi-word form that reset cuts down to its first word.
     */
    public boolean hasActiveFilter() {
        return distance1Check.isChecked() ||
                distance10Check.isChecked() ||
                distance100Check.isChecked() ||
                modelLargeCheck.isChecked() ||
                modelMiddleCheck.isChecked() ||
                modelSmallCheck.isChecked() ||
                modelMiniCheck.isChecked() ||
                statusEmptyCheck.isChecked() ||
                statusBusyCheck.isChecked() ||
                !TextUtils.isEmpty(lowPriceInput.getText().toString()) ||
                !TextUtils.isEmpty(highPriceInput.getText().toString()) ||
                addressText.getText().toString().trim().contains(" ");

    }

    /**
     * Clears every box and both price inputs, puts the saved address and position back and clears
     * the area. Nothing is requested; the result applies only if the user then confirms.
     */
    public void reset() {
        statusEmptyCheck.setChecked(false);
        statusBusyCheck.setChecked(false);
        distance1Check.setChecked(false);
        distance10Check.setChecked(false);
        distance100Check.setChecked(false);
        modelLargeCheck.setChecked(false);
        modelMiddleCheck.setChecked(false);
        modelSmallCheck.setChecked(false);
        modelMiniCheck.setChecked(false);
        lowPriceInput.setText("");
        highPriceInput.setText("");

        if (!TextUtils.isEmpty(savedAddress)) {
            addressText.setText(savedAddress);
        }
        // A savedLat of 0 counts as no saved position, so lat and lon are left unchanged.
        if (savedLat != 0) {
            lat = savedLat;
            lon = savedLon;
        }
        areaId = 0;
        if (!TextUtils.isEmpty(savedAddress)) {
            // Keeps the text before the first space, e.g. "CityA AreaB" becomes "CityA", in line
            // with areaId now being 0.
            String divisionText = savedAddress.split(" ")[0];
            addressText.setText(divisionText);
        }
    }

    /**
     * Reads every control into the matching field and calls requestList. The map and marker move
     * first, if the position has changed.
     */
    public void applyFilter(MapDetailActivity.SortType sortBy, MapDetailActivity.SortOrder sortOrder) {
        // The map moves only when latitude has changed since opening and the snapshot latitude is
        // not 0. A change in longitude alone is ignored.
        if (savedLat != lat) {
            if (savedLat != 0) {
                LocationMapHelper.setMarkerPosition(marker, lat, lon);
                LocationMapHelper.moveMapToLatLng(map, new LatLng(lat, lon));
            }
        }
        this.orderBy = sortBy;
        this.sortOrder = sortOrder;
        // Tested smallest range first; none checked means no distance key is sent.
        if (distance1Check.isChecked()) {
            distanceRange = MapDetailActivity.DistanceRange.one;
        } else if (distance10Check.isChecked()) {
            distanceRange = MapDetailActivity.DistanceRange.ten;
        } else if (distance100Check.isChecked()) {
            distanceRange = MapDetailActivity.DistanceRange.hundred_down;
        } else {
            distanceRange = null;
        }

        // statusEmptyCheck is tested first; if neither box is checked the status is -1 and is left
        // out.
        if (statusEmptyCheck.isChecked()) {
            status = 0;
        } else if (statusBusyCheck.isChecked()) {
            status = 1;
        } else {
            status = -1;
        }


        // Each checked model box adds its fixed code in the order mini, small, middle, large, e.g.
        // mini and large checked gives [4, 1].
        models = new ArrayList<>();
        if (modelMiniCheck.isChecked()) {
            models.add(4);
        }
        if (modelSmallCheck.isChecked()) {
            models.add(3);
        }
        if (modelMiddleCheck.isChecked()) {
            models.add(2);
        }
        if (modelLargeCheck.isChecked()) {
            models.add(1);
        }
        // An empty list becomes null, so requestList sends no model key.
        if (models.isEmpty()) {
            models = null;
        }


        String minPriceText = lowPriceInput.getText().toString();
        String maxPriceText = highPriceInput.getText().toString();
        // An empty field becomes 0. Any other text goes through Integer.parseInt, which throws
        // NumberFormatException for text that is not a whole number within int range.
        minPrice = "".equals(minPriceText) ? 0 : Integer.parseInt(minPriceText);
        maxPrice = "".equals(maxPriceText) ? 0 : Integer.parseInt(maxPriceText);

        requestList(sortBy, sortOrder, minPrice, maxPrice, distanceRange, models, status);
    }

    /**
     * Stores every criterion into the fields, then builds a new parameter map. Each optional key
     * is added only when its value differs from its unset marker: -1 for status and prices, null
     * for the others, 0 for areaId.
     */
    public void requestList(MapDetailActivity.SortType sortBy, MapDetailActivity.SortOrder sortOrder, int minPrice, int maxPrice, MapDetailActivity.DistanceRange distanceRange, List<Integer> models, int status) {
        this.orderBy = sortBy;
        this.sortOrder = sortOrder;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.distanceRange = distanceRange;
        this.models = models;
        this.status = status;
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        // The type name is wrapped in double quotes, e.g. abc is sent as "abc".
        params.put("typeName", String.format("\"%s\"", typeName));
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("cityId", cityId);
        if (areaId != 0) {
            params.put("areaId", areaId);
        }
        params.put("pageNo", pageNo); // 页码
        params.put("pageSize", pageSize); // 每页显示数量
        if (status != -1) {
            params.put("status", status);
        }
        if (sortBy != null) {
            params.put("orderBy", sortBy);
        }
        if (sortOrder != null) {
            params.put("orderBySort", sortOrder);
        }
        // applyFilter passes 0 for an empty price field, never -1, so on that path both price keys
        // are always present.
        if (minPrice != -1) {
            params.put("minPrice", minPrice);
        }
        if (maxPrice != -1) {
            params.put("maxPrice", maxPrice);
        }
        if (distanceRange != null) {
            params.put("distance", distanceRange.getId());
            params.put("distanceValue", distanceRange.getValue());
        }
        if (models != null) {
            // Gson turns the list into JSON and the brackets are stripped, e.g. [4,1] becomes the
            // text 4,1.
            params.put("model", new Gson().toJson(models).replace("[", "").replace("]", ""));
        }
        // The presenter also gets the confirmed flag and the page number.
        listener.loadMachinesByPrice(params, confirmed, pageNo);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    @Override
    public void onClick(View v) {
        // ClickUtils.isFastClick drops repeated fast clicks before anything else runs. Every
        // accepted click hides the keyboard.
        if (ClickUtils.isFastClick()) return;
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
        switch (v.getId()) {
            case R.id.mFilterConfirmTv:
                confirmed = true;
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.mResetTv:
                reset();
                break;
            case R.id.mSearchAddressTv:
                if (!TextUtils.isEmpty(cityId)) {
                    // cityId must be a decimal integer string, or parseInt throws. An empty or
                    // null city makes the click do nothing.
                    PageRouter.getInstance().openLocationSelectWithCodes(Integer.parseInt(cityId), areaId);
                }
                break;
        }
    }

    /**
     * The model handlers only hide the keyboard. They are static because they touch no panel
     * state.
     */
    private static void onModelMiniChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
    }
    private static void onModelSmallChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
    }
    private static void onModelMiddleChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
    }
    private static void onModelLargeChanged(CompoundButton buttonView, boolean isChecked) {
        KeyboardUtils.hideKeyboard(ActivityStackManager.getInstance().getTopActivity());
    }
    public void setMap(AMap map) {
        this.map = map;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityGroupVisible(boolean visible) {
        cityGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes only the stored value. The map moves on a later confirmed close, if latitude differs
     * from the snapshot.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Used by the next requestList call, unless a confirmed close resets it to 1 first.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Changes only the displayed text. It is captured in the snapshot at the next drawer opening.
     */
    public void setAddress(String address) {
        addressText.setText(address);
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
