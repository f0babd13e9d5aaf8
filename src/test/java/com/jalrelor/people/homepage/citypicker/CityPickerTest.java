package com.jalrelor.people.homepage.citypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.google.gson.JsonParser;
import com.jalrelor.people.R;
import com.jalrelor.people.authentication.ui.CloudEdtAddressActivity;
import com.jalrelor.people.minepage.MineTestSupport;
import com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean;
import com.jalrelor.people.homepage.home.activity.HomeActivity;
import com.jalrelor.people.common.utils.PageRouter;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.AMapUtilsService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import people.Screens;
import people.TestServer;
import stubserver.StubServer;

/**
 * The city picker opened for a result the way the address screen opens it
 * (PageRouter.openLocationSelect, through the route): picking a province and then a district
 * hands the district, its city and province back as "cityMapStr". The places offered come from the bundled national
 * region data (citycode.json; province.json for the cloud-box address form).
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void tearDown() {
        BaseApplication.sMainGpsBean = null;
    }

    /** Lets posted work and frames run, then lays the screen out as a phone would. */
    public static void settle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Clicks the shown text as a person would: the nearest view that takes the click. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
        settle(activity);
    }

    /** The same under a view (a fragment's, a dialog's window). */
    public static void tap(View root, String text) {
        View target = find(root, text);
        assertNotNull("not shown: " + text + " in " + Screens.visibleTexts(root), target);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The shown text view with these words under a view, else null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingADistrictReturnsIt() {
        // the home tab's location fix, which the app has before anything opens the picker
        MainGpsLocationBean fix = new MainGpsLocationBean();
        fix.setProvinceName("上海市");
        fix.setProvinceCode(310000);
        fix.setCityName("上海市");
        fix.setCityCode(310100);
        fix.setDistrictName("徐汇区");
        fix.setDistrictCode(310104);
        BaseApplication.sMainGpsBean = fix;

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.getInstance().openLocationSelect(caller, 0, 0, 7);
        Activity picker = Screens.follow(caller);
        assertTrue(picker instanceof CitySelectUI);
        settle(picker);

        tap(picker, "北京市");
        tap(picker, "东城区");

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        JsonObject city = JsonParser.parseString(result.getStringExtra("cityMapStr")).getAsJsonObject();
        assertEquals("东城区", city.get("areaName").getAsString());
        assertEquals("110101", city.get("areaCode").getAsString());
        assertEquals("北京市", city.get("cityName").getAsString());
        assertEquals("110000", city.get("provinceCode").getAsString());
        assertEquals(3, city.get("level").getAsInt());
    }

    /** A place picked from the home tab's place text moves the home there, with the place's coordinates. */
    @Test
    public void aPlacePickedOnTheHomeTabMovesTheHome() {
        HomeActivity.currentTab = HomeActivity.TAB_HOME;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(home);
        home.findViewById(R.id.location_position_select).performClick();
        Activity picker = Screens.follow(home);
        assertTrue(picker instanceof CitySelectUI);
        settle(picker);
        tap(picker, "广东省");
        tap(picker, "广州市");
        tap(picker, "天河区");

        assertTrue(picker.isFinishing());
        settle(home);
        assertEquals("天河区", ((TextView) home.findViewById(R.id.location_text)).getText().toString());
        assertEquals(23.12, BaseApplication.selectLocationBean.getLatitude(), 0.1);
        assertEquals(113.36, BaseApplication.selectLocationBean.getLongitude(), 0.1);
    }

    @Test
    public void theWholeCountryIsOffered() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PageRouter.getInstance().openLocationSelect(caller, 0, 0, 7);
        Activity picker = Screens.follow(caller);
        // a screen tall enough for every province, as a person scrolling sees them one after another
        View decor = picker.getWindow().getDecorView();
        settle(picker);
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 30000);
        assertTrue(Screens.visibleTexts(picker).containsAll(Arrays.asList("江苏省", "新疆维吾尔自治区", "海南省")));

        // what the address search asks of a place it found (SearchAddressUI): its names by its district code
        String[] jiangning = NavigationHelper.getService(AMapUtilsService.class).getRegionInfo("320115", null);
        assertEquals(Arrays.asList("江苏省", "320000", "南京市", "320100", "江宁区", "320115"), Arrays.asList(jiangning));
    }

    @Test
    public void theAddressFormPicksFromTheProvinceData() throws Exception {
        // as the cloud-box address list's add button opens it
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CloudEdtAddressActivity.class).putExtra("edtType", 0);
        Activity form = Robolectric.buildActivity(CloudEdtAddressActivity.class, add).setup().get();
        TextView city = form.findViewById(com.jalrelor.people.authentication.R.id.edt_city);
        // the form reads province.json on a thread of its own; the field opens the picker once it is read
        for (int i = 0; i < 250 && find(form.getWindow().getDecorView(), "确定") == null; i++) {
            city.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        tap(form, "确定");
        assertEquals("北京市北京市东城区", city.getText().toString());
    }

    /** Editing a saved cloud-box address: a place picked anew is sent with the picker's province, city and district ids. */
    @Test
    public void editingAnAddressSendsThePickedPlacesIds() throws Exception {
        StubServer server = TestServer.start();
        // signed in, as the form reads the user from the saved session
        com.jalrelor.common.utils.DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", "{\"token\":\"test-token\",\"user\":{\"id\":1,\"userUnique\":\"u1\"}}");
        String saved = MineTestSupport.post(server, "order/address/add", "{\"userId\":1,\"memberName\":\"王五\",\"phone\":\"13800000002\","
                + "\"provinceId\":310000,\"cityId\":310100,\"areaId\":310115,\"addAll\":\"上海市浦东新区\",\"addressInfo\":\"张江2号\",\"email\":\"\",\"zipCode\":\"\",\"state\":2}");
        int id = JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        NorsaNixAddressListBean entry = new NorsaNixAddressListBean();
        entry.setId(id);
        entry.setMemberName("王五");
        entry.setPhone("13800000002");
        entry.setProvinceId(310000);
        entry.setCityId(310100);
        entry.setAreaId(310115);
        entry.setAddAll("上海市浦东新区");
        entry.setAddressInfo("张江2号");
        entry.setEmail(""); // the form sends these empty when it adds an address
        entry.setZipCode("");
        entry.setState(2);
        // as the address list's edit button opens it
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CloudEdtAddressActivity.class)
                .putExtra("edtType", 1).putExtra("edtData", entry);
        Activity form = Robolectric.buildActivity(CloudEdtAddressActivity.class, edit).setup().get();
        TextView city = form.findViewById(com.jalrelor.people.authentication.R.id.edt_city);
        for (int i = 0; i < 250 && find(form.getWindow().getDecorView(), "确定") == null; i++) {
            city.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        tap(form, "确定");
        assertEquals("北京市北京市东城区", city.getText().toString());

        form.findViewById(com.jalrelor.people.authentication.R.id.bt_save_address).performClick();
        MineTestSupport.idleUntil(form::isFinishing);
        assertTrue(form.isFinishing());
        JsonObject stored = null;
        for (com.google.gson.JsonElement e : JsonParser.parseString(MineTestSupport.get(server, "order/address/list"))
                .getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) stored = e.getAsJsonObject();
        }
        assertNotNull(stored);
        assertEquals("北京市北京市东城区", stored.get("addAll").getAsString());
        assertEquals(110000, stored.get("provinceId").getAsInt());
        assertEquals(110100, stored.get("cityId").getAsInt());
        assertEquals(110101, stored.get("areaId").getAsInt());
    }

    /** The shared city select view survives a turned phone: its old pages leave, for the view built again to make its own. */
    @Test
    public void sharedCitySelectSurvivesARotation() {
        org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> page =
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup();
        com.jalrelor.toolslib.view.city.CitySelect select = new com.jalrelor.toolslib.view.city.CitySelect(page.get());
        page.get().setContentView(select);
        select.newBuilder().setFragmentManager(page.get().getSupportFragmentManager()).build();
        settle(page.get());
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
        page.recreate();
        settle(page.get());
        assertTrue(page.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
