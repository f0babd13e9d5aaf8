/*
 * Holds the state of a right-side drawer that filters a map's nearby-machines list by distance,
 * city, area and position, and turns that state into a parameter map for
 * MapDetailPresenter.loadMachinesNearby. bindViews fills every widget field and registers the
 * drawer listener, so it must run before any other call that touches a view. Opening the drawer
 * takes a snapshot of the current choices. Closing it either applies them through applyFilter and
 * requestList, if the confirm button set the confirmed flag, or rolls them back to that snapshot.
 * The change handlers keep the three distance boxes mutually exclusive.
 */
package com.jalrelor.people.homepage.home.activity.mapdetail.util;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jalrelor.common.utils.ActivityStackManager;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.PageRouter;
import com.jalrelor.people.homepage.home.LocationMapHelper;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailActivity;
import com.jalrelor.people.homepage.home.activity.mapdetail.MapDetailPresenter;

import app.util.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class MapBasicFilterPanel implements View.OnClickListener {

    private double lat;
    private double lon;
    private long typeId;
    private String typeName;
    MapDetailActivity.SortType orderBy;
    MapDetailActivity.SortOrder sortOrder;
    MapDetailActivity.DistanceRange distanceRange;
    /**
     * While this is -1, requestList leaves the "status" key out of the request.
     */
    int status = -1;
    /**
     * Page sent with each request. A confirmed drawer close sets it back to 1; otherwise it
     * changes only through setPageNo.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Checked state of each distance box, keyed by view id. saveState writes it and an unconfirmed
     * drawer close reads it back.
     */
    private Map<Integer, Boolean> savedChecks = new HashMap<>();
    /**
     * The confirm button sets this just before the drawer closes. The close listener uses it to
     * choose between applying and rolling back, and requestList also passes it to the presenter.
     */
    private boolean confirmed = false;
    private String cityId;
    private int areaId;
    /**
     * savedAreaId, savedLat and savedLon hold the values captured at the last drawer opening.
     * reset treats a savedLat of 0 as having no saved position.
     */
    private int savedAreaId;
    private double savedLat;
    private double savedLon;
    // controls
    private CheckBox distance1Check;
    private CheckBox distance10Check;
    private CheckBox distance100Check;
    private TextView resetButton;
    private TextView confirmButton;
    private TextView addressText;
    private DrawerLayout drawerLayout;
    private AMap map;
    private Marker marker;
    private View cityGroup;
    private String savedAddress;
    private String savedCityId;

    MapDetailPresenter listener;

    /**
     * The presenter receives every request this panel builds. No view fields are set until
     * bindViews runs.
     */
    public MapBasicFilterPanel(MapDetailPresenter listener) {
        this.listener = listener;
    }

    /**
     * Checking one distance box unchecks the other two, so at most one range is chosen; unchecking
     * a box changes nothing else. Each of the three handlers also hides the soft keyboard of the
     * top activity.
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
     * Runs when the drawer opens. It clears confirmed and copies the distance boxes, address text,
     * city, area and coordinates, so a close without confirmation can restore exactly this state.
     */
    private void saveState() {
        confirmed = false;
        savedChecks.put(distance1Check.getId(), distance1Check.isChecked());
        savedChecks.put(distance10Check.getId(), distance10Check.isChecked());
        savedChecks.put(distance100Check.getId(), distance100Check.isChecked());
        savedAddress = addressText.getText().toString();
        savedCityId = cityId;
        savedAreaId = areaId;
        savedLat = lat;
        savedLon = lon;
    }

    /**
     * Stores the criteria back into the fields, then builds a new parameter map from them plus the
     * type, position, city and paging fields. Optional criteria are added only when set, so an
     * unused filter sends no key at all.
     */
    private void requestList(MapDetailActivity.SortType orderBy, MapDetailActivity.SortOrder sortOrder, MapDetailActivity.DistanceRange distanceRange, int status) {
        this.orderBy = orderBy;
        this.sortOrder = sortOrder;
        this.distanceRange = distanceRange;
        this.status = status;
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        // The type name is sent inside double quotes, e.g. abc becomes "abc"; a null name becomes
        // the quoted text null.
        params.put("typeName", String.format("\"%s\"", typeName));
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("cityId", cityId);
        // An areaId of 0 means no area is chosen, and the key is left out.
        if (areaId != 0) {
            params.put("areaId", areaId);
        }
        params.put("pageNo", pageNo); // 页码
        params.put("pageSize", pageSize);
        if (status != -1) {
            params.put("status", status);
        }
        if (orderBy != null) {
            params.put("orderBy", orderBy);
        }
        if (sortOrder != null) {
            params.put("orderBySort", sortOrder);
        }
        // A chosen range adds both its id and its value, under separate keys.
        if (distanceRange != null) {
            params.put("distance", distanceRange.getId());
            params.put("distanceValue", distanceRange.getValue());
        }

        // The presenter gets the current confirmed flag and page number along with the parameters.
        listener.loadMachinesNearby(params, confirmed, pageNo);
    }




    /**
     * Unchecks all distance boxes, puts the address and position back to the values saved when the
     * drawer opened, and clears the area. Nothing is requested here; the result reaches the list
     * only if the user then confirms.
     */
    public void reset() {
        distance1Check.setChecked(false);
        distance10Check.setChecked(false);
        distance100Check.setChecked(false);

        if (!TextUtils.isEmpty(savedAddress)) {
            addressText.setText(savedAddress);
        }
        // When savedLat is 0, lat and lon keep their current values.
        if (savedLat != 0) {
            lat = savedLat;
            lon = savedLon;
        }
        areaId = 0;
        if (!TextUtils.isEmpty(savedAddress)) {
            // Only the text before the first space is kept, e.g. a saved "CityA AreaB" is shown as
            // "CityA", which matches the cleared areaId. This replaces the full text set just
            // above.
            String divisionText = savedAddress.split(" ")[0];
            addressText.setText(divisionText);
        }
    }

    /**
     * Moves the marker and map if the position changed since the drawer opened, turns the checked
     * distance box into a DistanceRange, and requests the list with it.
     */
    public void applyFilter(MapDetailActivity.SortType sortBy, MapDetailActivity.SortOrder sortOrder) {
        // Only latitude is compared, so a change in longitude alone does not move the map.
        if (savedLat != lat) {
            LocationMapHelper.setMarkerPosition(marker, lat, lon);
            LocationMapHelper.moveMapToLatLng(map, new LatLng(lat, lon));
        }
        this.orderBy = sortBy;
        this.sortOrder = sortOrder;
        // Boxes are tested smallest range first. The exclusion handlers allow at most one to be
        // checked, and none checked means no distance filter.
        if (distance1Check.isChecked()) {
            this.distanceRange = MapDetailActivity.DistanceRange.one;
        } else if (distance10Check.isChecked()) {
            this.distanceRange = MapDetailActivity.DistanceRange.ten;
        } else if (distance100Check.isChecked()) {
            this.distanceRange = MapDetailActivity.DistanceRange.hundred_down;
        } else {
            distanceRange = null;
        }
        requestList(sortBy, sortOrder, distanceRange, status);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mResetTv:
                reset();
                break;
            case R.id.mFilterConfirmTv:
                // Closing the drawer fires onDrawerClosed, which sees confirmed set and applies
                // the filter.
                confirmed = true;
                drawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.mSearchAddressTv:
                if (!TextUtils.isEmpty(cityId)) {
                    // cityId must be a decimal integer string here, or parseInt throws
                    // NumberFormatException. With no city, the click does nothing.
                    PageRouter.getInstance().openLocationSelectWithCodes(Integer.parseInt(cityId), areaId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every control under root, registers this panel as the click listener for reset,
     * confirm and the address text, and hooks up the drawer and checkbox listeners. Call it once,
     * before the drawer is used.
     */
    public void bindViews(View root, DrawerLayout drawer) {
        distance1Check = root.findViewById(R.id.mDistance1Cb);
        distance10Check = root.findViewById(R.id.mDistance10Cb);
        distance100Check = root.findViewById(R.id.mDistance100Cb);
        resetButton = root.findViewById(R.id.mResetTv);
        confirmButton = root.findViewById(R.id.mFilterConfirmTv);
        cityGroup = root.findViewById(R.id.mCityGroup);

        drawerLayout = drawer;
        addressText = root.findViewById(R.id.mSearchAddressTv);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addressText.setOnClickListener(this);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Confirmed close: go back to page 1 and request with the stored sort settings.
                if (confirmed) {
                    pageNo = 1;
                    applyFilter(orderBy, sortOrder);
                } else {
                    // Unconfirmed close: restore the snapshot from onDrawerOpened. Each lookup
                    // unboxes a stored Boolean, so saveState must have run first.
                    distance1Check.setChecked(savedChecks.get(distance1Check.getId()));
                    distance10Check.setChecked(savedChecks.get(distance10Check.getId()));
                    distance100Check.setChecked(savedChecks.get(distance100Check.getId()));
                    addressText.setText(savedAddress);
                    cityId = savedCityId;
                    areaId = savedAreaId;
                    lat = savedLat;
                    lon = savedLon;
                }
                // Cleared on both paths, so the next close starts out unconfirmed.
                confirmed = false;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                saveState();
            }
        });

        distance1Check.setOnCheckedChangeListener((buttonView, isChecked) -> onDistance1Changed(buttonView, isChecked));
        distance10Check.setOnCheckedChangeListener((buttonView, isChecked) -> onDistance10Changed(buttonView, isChecked));
        distance100Check.setOnCheckedChangeListener((buttonView, isChecked) -> onDistance100Changed(buttonView, isChecked));

    }

    /**
     * True when any distance box is checked, or when the trimmed address text has a space in it,
     * which is the multi-word form that reset cuts down to its first word.
     */
    public boolean hasActiveFilter() {
        return distance1Check.isChecked() ||
                distance10Check.isChecked() ||
                distance100Check.isChecked() ||
                addressText.getText().toString().trim().contains(" ");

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

    public double getLat() {
        return lat;
    }


    public double getLon() {
        return lon;
    }


    /**
     * Setting the position does not move the map. applyFilter does that on the next confirmed
     * close, if latitude differs from the value saved when the drawer opened.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * The next request uses this value, unless a confirmed drawer close replaces it with 1 first.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Only the displayed text changes. It becomes part of the snapshot at the next drawer opening.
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

    public String getTypeName() {
        return typeName;
    }
}
