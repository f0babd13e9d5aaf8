package com.jalrelor.people.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrelor.people.aliface.FaceAuthUI;
import com.jalrelor.people.authentication.ui.NorsaNixActivity;
import com.jalrelor.people.authentication.ui.PeopleDetailsActivity;
import com.jalrelor.people.authentication.ui.construction.ConstructionCertificationActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingDetailActivity;
import com.jalrelor.people.authentication.bean.MachineListResponseBean;
import com.jalrelor.people.authentication.bean.SystemConfigCodeBean;
import com.jalrelor.people.authentication.mvp.MachineListContract;
import com.jalrelor.people.authentication.mvp.MachinePresenter;
import com.jalrelor.people.authentication.ui.ClassificationSelectActivity;
import com.jalrelor.people.authentication.ui.SelectActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingAuthInfoActivity;
import com.jalrelor.people.authentication.ui.machine.MachineServiceInfoActivity;
import com.evrirex.arouter.NavigationHelper;
import app.util.BundleUtils;
import me.yokeyword.indexablerv.IndexableLayout;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import people.TestServer;
import stubserver.StubServer;

/** Certification screens started as the app starts them, against the stand-in backend and the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CertificationScreensTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** Sends JSON to the backend as another client would (POST), and returns the answer's body. */
    private static String post(String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** Reads from the backend (GET) and returns the answer's body. */
    private static String get(String path) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null || view.getText() == null ? null : view.getText().toString();
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a route from a screen of the app, as its buttons do, and returns the screen it started. */
    private static Activity openRoute(String path, android.os.Bundle extras) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.startActivityWithBundleForResult(host, path, extras, 1010);
        Activity opened = people.Screens.follow(host);
        assertNotNull("the route " + path + " started nothing", opened);
        return opened;
    }

    /** The newer machine certification's first step: the type picker, opened by its route, lists the backend's types. */
    @Test
    public void machineTypePickerOpensByItsRoute() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        com.jalrelor.people.common.base.AppComplication.mLoginNewBean.getUser().setIsRealName(1); // the route asks for it
        post("machine/MachineType/machineTypes/save", "{\"id\":5,\"name\":\"挖掘机\"}");
        post("machine/MachineType/machineTypes/save", "{\"id\":6,\"name\":\"装载机\"}");
        Activity picker = openRoute("/auth/select_mechanical_type", BundleUtils.bundleOf("type", SelectActivity.MECHANICAL_TYPE_TYPE));
        assertTrue(picker instanceof SelectActivity);
        androidx.recyclerview.widget.RecyclerView types = picker.findViewById(R.id.recyclerView);
        idleUntil(() -> types != null && types.getChildCount() == 2);
        assertEquals(2, types.getChildCount());
        assertTrue(people.Screens.visibleTexts(picker).contains("挖掘机"));
        assertTrue(people.Screens.visibleTexts(picker).contains("装载机"));
    }

    /** The machine service info step starts by its route, as the machine certification's step list opens it (no numeric extras). */
    @Test
    public void serviceInfoScreenStarts() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        Activity machine = openRoute("/auth/MachineServiceInfoPage", BundleUtils.bundleOf("authInfo", "请完善服务信息"));
        assertTrue(machine instanceof MachineServiceInfoActivity);
        assertFalse(machine.isFinishing());
        assertTrue(people.Screens.visibleTexts(machine).contains("提交"));
    }

    /** Housekeeping shop certification: with every step done, 提交 sends the company certification and the screen closes. */
    @Test
    public void houseKeepingSubmitReachesSubmitCompanyServer() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        // the shop's steps, all done (authStatusType 2); the record reads as the status and as its first step
        post("household/householdProducer/registerMessage/save", "{\"id\":1,\"householdId\":31,\"authTitle\":\"企业信息\",\"authStatusType\":2,"
                + "\"authDetail\":\"小王家政公司\",\"list\":[{\"id\":1,\"authTitle\":\"企业信息\",\"authStatusType\":2,\"authDetail\":\"小王家政公司\"},"
                + "{\"id\":9,\"authTitle\":\"服务信息\",\"authStatusType\":2,\"authDetail\":\"保洁\"}]}");
        int before = com.google.gson.JsonParser.parseString(get("household/householdProducer/list")).getAsJsonObject().getAsJsonArray("data").size();
        Activity shop = openRoute("/auth/HouseKeepingPage", new android.os.Bundle());
        assertTrue(shop instanceof HouseKeepingAuthInfoActivity);
        idleUntil(() -> people.Screens.visibleTexts(shop).contains("小王家政公司"));
        assertEquals("提交", text(shop, R.id.mSubmitTv));
        people.Screens.enableClicks();
        shop.findViewById(R.id.mSubmitTv).performClick();
        idleUntil(shop::isFinishing);
        assertTrue("认证成功 closes the screen", shop.isFinishing());
        int after = com.google.gson.JsonParser.parseString(get("household/householdProducer/list")).getAsJsonObject().getAsJsonArray("data").size();
        assertEquals("submitCompanyServer kept nothing", before + 1, after);
    }

    /** The brand list of a machine type (/auth/certification_selector type 3) opens and lists the type's brands by letter. */
    @Test
    public void brandListOpens() throws Exception {
        com.jalrelor.people.minepage.MineTestSupport.signIn();
        post("machine/MachineType/machineBrands/save", "{\"id\":51,\"name\":\"卡特彼勒\",\"typeId\":7}");
        post("machine/MachineType/machineBrands/save", "{\"id\":52,\"name\":\"三一重工\",\"typeId\":7}");
        Activity brands = openRoute("/auth/certification_selector", BundleUtils.bundleOf("isShowSearch", true, "type", 3,
                "mechanicalTypeId", "7", "mechanical_details_key", "{\"mechanicalTypeId\":\"7\",\"mechanicalTypeName\":\"挖掘机\"}",
                "aloneType", null, "isSeparateSelect", true));
        assertTrue(brands instanceof ClassificationSelectActivity);
        IndexableLayout index = brands.findViewById(R.id.ll_index);
        android.view.View models = brands.findViewById(R.id.classificationModel);
        // the first brand is picked as the list finishes, and its models (none on the server) are asked for beside it
        idleUntil(() -> people.Screens.visibleTexts(models).contains("暂无数据"));
        assertEquals(4, index.getRecyclerView().getAdapter().getItemCount()); // K, 卡特彼勒, S, 三一重工
        assertTrue(people.Screens.visibleTexts(brands).contains("卡特彼勒"));
        assertTrue(people.Screens.visibleTexts(models).contains("暂无数据"));
    }

    /** Face check: without a real liveness check (the SDK stand-in cancels) the screen never reports success. */
    @Test
    public void faceCheckDoesNotPassWithoutVerification() throws Exception {
        ActivityController<FaceAuthUI> controller = Robolectric.buildActivity(FaceAuthUI.class).setup();
        FaceAuthUI activity = controller.get();
        TextView submit = activity.findViewById(com.jalrelor.people.aliface.R.id.mSubmitTv);
        assertNotNull(submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        idleUntil(() -> false);
        assertFalse(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }

    /** Worker/craftsman certification: the detail screen shows the certification the backend holds. */
    @Test
    public void workerCertificationDetailShowsTheStoredCertification() throws Exception {
        post("craftsman/save", "{\"intro\":\"十年瓦工经验\",\"showStatus\":1,\"authenticationCode\":\"A100\","
                + "\"userInfo\":{\"name\":\"张师傅\",\"grade\":4.5,\"gradeDataUnit\":\"分\",\"assess\":\"12\",\"assessDataUnit\":\"次\"},"
                + "\"craftTypeList\":[{\"typeName\":\"瓦工\",\"manHourCost\":\"300\",\"dataUnit\":\"元/天\"}],\"imgs\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PeopleDetailsActivity.class).putExtra("type", 1);
        ActivityController<PeopleDetailsActivity> controller = Robolectric.buildActivity(PeopleDetailsActivity.class, intent).setup();
        PeopleDetailsActivity activity = controller.get();
        idleUntil(() -> "十年瓦工经验".equals(text(activity, R.id.introduction)));
        assertEquals("十年瓦工经验", text(activity, R.id.introduction));
        assertEquals("张师傅", text(activity, R.id.name));
        controller.pause().stop().destroy();
    }

    /**
     * Machine certification: "my machines" gets the machines the backend holds for the user (through the presenter
     * MachineListActivity creates; the screen itself needs the app's RouterService provider, whose table is not built yet).
     */
    @Test
    public void machineListGetsTheUsersMachines() throws Exception {
        post("machine/userMachineInfo/save", "{\"brandName\":\"卡特\",\"modelName\":\"320D\",\"typeName\":\"挖掘机\",\"status\":1,"
                + "\"brandAndModel\":\"卡特 / 320D\"}"); // as the backend lists it (the list screen's rows read brandAndModel)
        final MachineListResponseBean[] shown = new MachineListResponseBean[1];
        final String[] error = new String[1];
        MachineListContract.MachineListView view = new MachineListContract.MachineListView() {
            @Override public void showMachineList(MachineListResponseBean data) { }
            @Override public void showMachineListFailed(String msg) { error[0] = msg; }
            @Override public void showUpdateMachineStatusFailed(String msg) { }
            @Override public void showUpdateMachineStatusSuccess(long machineId, int status) { }
            @Override public void getSystemCodeError(boolean isShowToast, String msg) { }
            @Override public void getSystemCodeSuccess(boolean isShowToast, SystemConfigCodeBean bean) { }
            @Override public void showUserMachineInfoList(MachineListResponseBean data) { shown[0] = data; }
            @Override public void showUserMachineInfoListFailed(String msg) { error[0] = msg; }
            @Override public void showLoading() { }
            @Override public void dismissLoading() { }
            @Override public void onEmpty(Object tag) { }
            @Override public void onError(String msg) { error[0] = msg; }
            @Override public android.content.Context getContext() { return RuntimeEnvironment.getApplication(); }
        };
        MachinePresenter presenter = new MachinePresenter();
        presenter.attachView(view);
        presenter.getMachineList(1);
        idleUntil(() -> shown[0] != null || error[0] != null);
        assertEquals(null, error[0]);
        assertNotNull(shown[0]);
        // the stand-in server is shared by the test classes of one run: other tests' machines may be listed too
        assertTrue(shown[0].getList().stream().anyMatch(m -> "卡特".equals(m.getBrandName())));
    }

    /** Housekeeping certification: the detail screen shows the service stored under its id. */
    @Test
    public void houseKeepingDetailShowsTheStoredService() throws Exception {
        post("household/householdConsumer/save", "{\"id\":31,\"name\":\"小王家政\",\"intro\":\"保洁、做饭\",\"address\":\"朝阳区\",\"status\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseKeepingDetailActivity.class).putExtra("id", 31L);
        ActivityController<HouseKeepingDetailActivity> controller = Robolectric.buildActivity(HouseKeepingDetailActivity.class, intent).setup();
        HouseKeepingDetailActivity activity = controller.get();
        idleUntil(() -> "小王家政".equals(text(activity, R.id.mHouseNameTv)));
        assertEquals("小王家政", text(activity, R.id.mHouseNameTv));
        assertEquals("保洁、做饭", text(activity, R.id.mIntroTv));
        controller.pause().stop().destroy();
    }

    /** Company (construction) certification: a complete record is submitted with status 1 and the screen closes. */
    @Test
    public void companyCertificationIsSubmitted() throws Exception {
        String saved = post("user/roleInfo/save", "{\"type\":1,\"authStatusType\":0,\"authDetail\":\"张三\",\"name\":\"测试建筑公司\",\"status\":0}");
        long id = com.google.gson.JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("data").get("id").getAsLong();
        ActivityController<ConstructionCertificationActivity> controller = Robolectric.buildActivity(ConstructionCertificationActivity.class).setup();
        ConstructionCertificationActivity activity = controller.get();
        idleUntil(() -> "测试建筑公司".equals(text(activity, R.id.tv_company_info_content)));
        assertEquals("测试建筑公司", text(activity, R.id.tv_company_info_content));
        assertEquals("提交", text(activity, R.id.tv_submit));
        activity.findViewById(R.id.tv_submit).performClick();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        String stored = get("user/roleInfo/get?id=" + id);
        assertEquals(1, com.google.gson.JsonParser.parseString(stored).getAsJsonObject().getAsJsonObject("data").get("status").getAsInt());
        controller.pause().stop().destroy();
    }

    /** Cloud box: the purchase page shows the product and its prices from the backend. */
    @Test
    public void cloudBoxPageShowsTheProduct() throws Exception {
        post("order/vipProject/save", "{\"name\":\"智能云盒\",\"description\":\"定位与工时\",\"price\":599,\"discountPrice\":499}");
        ActivityController<NorsaNixActivity> controller = Robolectric.buildActivity(NorsaNixActivity.class).setup();
        NorsaNixActivity activity = controller.get();
        idleUntil(() -> text(activity, R.id.tv_home_box_des) != null && text(activity, R.id.tv_home_box_des).contains("智能云盒"));
        assertEquals("智能云盒  定位与工时", text(activity, R.id.tv_home_box_des));
        assertEquals("¥499", text(activity, R.id.tv_price));
        controller.pause().stop().destroy();
    }
}
