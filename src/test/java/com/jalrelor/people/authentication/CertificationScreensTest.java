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
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jalrelor.common.base.BaseApplication;
import com.jalrelor.common.base.bean.MainGpsLocationBean;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.people.authentication.bean.PeopleSharedBean;
import com.jalrelor.people.authentication.ui.MechanicalBasisEditActivity;
import com.jalrelor.people.authentication.ui.MechanicalEditActivity;
import com.jalrelor.people.authentication.ui.PeopleCertificationActivity;
import com.jalrelor.people.authentication.ui.machine.MachineListActivity;
import com.jalrelor.people.authentication.ui.transit.MachineAuthTransitActivity;
import com.jalrelor.people.authentication.ui.NorsaNixAddressListActivity;
import com.jalrelor.people.minepage.MineTestSupport;

import com.jalrelor.people.aliface.FaceAuthUI;
import com.jalrelor.people.authentication.ui.NorsaNixActivity;
import com.jalrelor.people.authentication.ui.NorsaNixSubmitOrderActivity;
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

import java.util.List;
import java.util.function.BooleanSupplier;

import people.Screens;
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
        // it went to the shop's household id, read from the shop's status record
        assertTrue(get("household/householdProducer/list").contains("\"id\":31"));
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
        post("craftsman/crafts/save", "{\"intro\":\"十年瓦工经验\",\"showStatus\":1,\"authenticationCode\":\"A100\","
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

    /** A certified craft's detail page (/auth/WorkerDetailPage, by its id) shows the craft the backend holds. */
    @Test
    public void workerDetailShowsTheCraftByItsId() throws Exception {
        post("craftsman/UserCraftInfo/insert", "{\"id\":7301,\"showCraftName\":\"钢筋工\",\"intro\":\"八年钢筋绑扎\",\"manHourCost\":\"350\",\"status\":1}");
        post("craftsman/UserCraftInfo/insert", "{\"id\":7302,\"showCraftName\":\"木工\",\"intro\":\"模板支护\",\"manHourCost\":\"320\",\"status\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jalrelor.people.authentication.ui.worker.WorkerDetailActivity.class)
                .putExtra("id", 7301L);
        ActivityController<com.jalrelor.people.authentication.ui.worker.WorkerDetailActivity> controller =
                Robolectric.buildActivity(com.jalrelor.people.authentication.ui.worker.WorkerDetailActivity.class, intent).setup();
        Activity activity = controller.get();
        idleUntil(() -> people.Screens.visibleTexts(activity).contains("八年钢筋绑扎"));
        java.util.List<String> shown = people.Screens.visibleTexts(activity);
        assertTrue(shown.toString(), shown.contains("八年钢筋绑扎") && shown.contains("钢筋工") && shown.contains("350"));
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

    /** Machine certification's form (MechanicalEditActivity): 提交 keeps the machine, and 我的机械, which it opens, lists it. */
    @Test
    public void submittedMachineIsInMyMachines() throws Exception {
        MineTestSupport.clear(server, "machine/userMachineInfo", "machine/userMachineInfo/listAll"); // other tests' machines
        BaseApplication.selectLocationBean = new MainGpsLocationBean(); // the home screen's location fix
        MineTestSupport.signIn();
        // the draft the basis step (MechanicalBasisEditActivity) starts the form with
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MechanicalEditActivity.class)
                .putExtra("mechanical_details_key", "{\"mechanicalTypeId\":\"9\",\"mechanicalTypeName\":\"挖掘机\",\"mechanicalBranchId\":\"3\","
                        + "\"mechanicalBranchName\":\"卡特\",\"mechanicalSpecificationsId\":\"5\",\"mechanicalSpecificationsName\":\"320D\","
                        + "\"mechanicalModelId\":\"2\",\"mechanicalModelName\":\"20吨级\",\"price\":\"800\",\"address\":\"武汉市洪山区\","
                        + "\"mechanicalPics\":[\"machine/1.jpg\",\"machine/2.jpg\",\"machine/3.jpg\"]}");
        MechanicalEditActivity form = Robolectric.buildActivity(MechanicalEditActivity.class, intent).setup().get();
        ((android.widget.EditText) form.findViewById(R.id.nameEditView)).setText("我的卡特");
        Screens.enableClicks();
        form.findViewById(R.id.submit).performClick();
        Activity machines = Screens.follow(form);
        assertTrue(String.valueOf(machines), machines instanceof MachineListActivity);
        RecyclerView rows = machines.findViewById(R.id.mRecyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(1, drawn(rows));
        assertTrue(shown(rows).toString(), shown(rows).containsAll(java.util.Arrays.asList("我的卡特", "卡特 320D", "武汉市洪山区")));
        machines.findViewById(R.id.bt_add_m).performClick(); // 添加 opens the machine form: nothing limits the number of machines
        Activity adding = Screens.follow(machines);
        assertTrue(String.valueOf(adding), adding instanceof MachineAuthTransitActivity);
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

    /** Cloud-box order: an address picked from the address list is sent with its own name and phone, not the default's. */
    @Test
    public void cloudBoxOrderSendsThePickedAddressWithItsContact() throws Exception {
        MineTestSupport.signIn();
        // the default address as the address list keeps it
        com.jalrelor.common.utils.PrefsUtils.putPrefsValue(RuntimeEnvironment.getApplication(), "cbk", "北京市朝阳区望京1号&李四13800000001");
        // the product as the cloud-box page hands it on
        com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean product = new com.google.gson.Gson().fromJson(
                "{\"name\":\"智能云盒\",\"description\":\"定位与工时\",\"img\":\"box.png\",\"price\":599,\"discountPrice\":499}",
                com.jalrelor.people.vipcentermodule.bean.NorsaNixProductBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NorsaNixSubmitOrderActivity.class).putExtra("norsaNix", product);
        ActivityController<NorsaNixSubmitOrderActivity> controller = Robolectric.buildActivity(NorsaNixSubmitOrderActivity.class, intent).setup();
        NorsaNixSubmitOrderActivity page = controller.get();
        assertEquals("北京市朝阳区望京1号", text(page, R.id.tv_address));

        page.findViewById(R.id.layout_address).performClick();
        com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean picked = new com.jalrelor.people.vipcentermodule.bean.NorsaNixAddressListBean();
        picked.setMemberName("王五");
        picked.setPhone("13800000002");
        picked.setAddAll("上海市浦东新区");
        picked.setAddressInfo("张江2号");
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("address_data", picked));
        assertEquals("上海市浦东新区张江2号", text(page, R.id.tv_address));

        page.findViewById(R.id.bt_commit_order).performClick();
        idleUntil(() -> {
            try {
                return get("order/vipProject/list").contains("上海市浦东新区张江2号");
            } catch (Exception e) {
                return false;
            }
        });
        String orders = get("order/vipProject/list");
        assertTrue(orders, orders.contains("\"address\":\"上海市浦东新区张江2号王五13800000002\""));
        controller.pause().stop().destroy();
    }

    /** My machines: a failed load of a later page keeps the machines already shown and asks for that page again next. */
    @Test
    public void failedLoadMoreKeepsTheMachinesShown() throws Exception {
        MineTestSupport.signIn();
        post("machine/userMachineInfo/save", "{\"brandName\":\"三一\",\"modelName\":\"SY75\",\"typeName\":\"挖掘机\",\"status\":1,"
                + "\"customName\":\"小挖\",\"brandAndModel\":\"三一 / SY75\"}");
        ActivityController<MachineListActivity> controller = Robolectric.buildActivity(MachineListActivity.class).setup();
        MachineListActivity page = controller.get();
        RecyclerView rows = page.findViewById(R.id.mRecyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        int shownBefore = rows.getAdapter().getItemCount();
        assertTrue(shownBefore > 0);
        assertEquals(2, page.getPageNum()); // the next page to ask for

        page.showUserMachineInfoListFailed("网络异常"); // as the presenter reports a failed load-more
        assertEquals(shownBefore, rows.getAdapter().getItemCount());
        assertEquals(2, page.getPageNum());
        controller.pause().stop().destroy();
    }

    /** Opens a route as the app's screens do (ARouter from a running activity) and starts the page it asked for. */
    private static Activity open(String path, Bundle extras) {
        MineTestSupport.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build(path).with(extras).navigation(host);
        Activity page = Screens.follow(host);
        assertNotNull("nothing opened for " + path, page);
        return page;
    }

    /** Lays a list out on a phone-sized screen and gives the rows it drew. */
    private static int drawn(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }

    private static List<String> shown(View view) {
        return Screens.visibleTexts(view);
    }

    /** Craft tree (/auth/certification_selector, workers): a first level shows its crafts as tiles, and a tapped craft is picked. */
    @Test
    public void craftTreeShowsCraftsAndPicksOne() throws Exception {
        post("craftsman/CraftTypeForOrder/save", "{\"userCraftTypeSum\":5,\"workTypeList\":["
                + "{\"id\":1,\"typeName\":\"木工\",\"list\":[{\"id\":11,\"typeName\":\"模板木工\"},{\"id\":12,\"typeName\":\"装修木工\"}]},"
                + "{\"id\":2,\"typeName\":\"瓦工\",\"list\":[{\"id\":21,\"typeName\":\"砌砖\"}]}]}");
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        Activity page = open("/auth/certification_selector", extras);
        RecyclerView main = page.findViewById(R.id.mainRecyclerView);
        idleUntil(() -> main.getAdapter() != null && main.getAdapter().getItemCount() == 2);
        assertEquals(2, drawn(main));
        main.getChildAt(0).performClick();
        idleUntil(() -> false);

        RecyclerView child = page.findViewById(R.id.childRecyclerView);
        assertEquals(1, drawn(child));
        RecyclerView crafts = child.getChildAt(0).findViewById(R.id.recyclerView);
        assertEquals(2, drawn(crafts));
        assertTrue(shown(crafts).containsAll(java.util.Arrays.asList("模板木工", "装修木工")));

        Screens.enableClicks();
        crafts.getChildAt(1).performClick();
        idleUntil(() -> "已选择1个工种".equals(text(page, R.id.selectTitle)));
        assertEquals("已选择1个工种", text(page, R.id.selectTitle));
        drawn(crafts);
        assertEquals(View.VISIBLE, crafts.getChildAt(1).findViewById(R.id.selectTag).getVisibility());
    }

    /** Craft tree (/auth/certification_selector, workers) when the backend holds no crafts and nothing was picked before: it opens empty. */
    @Test
    public void craftTreeOpensWithNoCrafts() throws Exception {
        post("craftsman/CraftTypeForOrder/save", "{\"userCraftTypeSum\":5,\"workTypeList\":[]}");
        PeopleSharedBean.sPeopleSharedBean = null; // nothing picked before
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        Activity page = open("/auth/certification_selector", extras);
        idleUntil(() -> false);
        assertFalse(page.isFinishing());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.mainRecyclerView)).getAdapter().getItemCount());
        assertEquals("已选择0个工种", text(page, R.id.selectTitle));
    }

    /** Machine form's spec picker: the types the backend holds for the machine's kind are listed as rows, and a pick fills the field. */
    @Test
    public void specPickerListsTheModelsAndPicksOne() throws Exception {
        post("machine/MachineType/machineModelTypes/save", "{\"typeId\":\"9\",\"name\":\"20吨级\"}");
        post("machine/MachineType/machineModelTypes/save", "{\"typeId\":\"9\",\"name\":\"30吨级\"}");
        BaseApplication.selectLocationBean = new MainGpsLocationBean(); // the home screen's location fix
        MineTestSupport.signIn();
        // the extras the brand/model picker (MechanicalClassificationSelectChildFragment) starts this form with
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MechanicalBasisEditActivity.class)
                .putExtra("mechanical_details_key", "{\"mechanicalTypeId\":\"9\",\"mechanicalTypeName\":\"挖掘机\","
                        + "\"mechanicalBranchId\":\"3\",\"mechanicalBranchName\":\"卡特\",\"mechanicalSpecificationsId\":\"5\",\"mechanicalSpecificationsName\":\"320D\"}");
        ActivityController<MechanicalBasisEditActivity> controller = Robolectric.buildActivity(MechanicalBasisEditActivity.class, intent).setup();
        MechanicalBasisEditActivity page = controller.get();
        page.findViewById(R.id.specificationsBg).performClick();
        idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("select_type") != null);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("select_type");
        assertNotNull(dialog);
        RecyclerView rows = firstList(dialog.getDialog().getWindow().getDecorView());
        assertEquals(2, drawn(rows));
        assertEquals(java.util.Arrays.asList("20吨级", "30吨级"), shown(rows));

        Screens.enableClicks();
        rows.getChildAt(1).performClick();
        idleUntil(() -> "30吨级".equals(text(page, R.id.specifications)));
        assertEquals("30吨级", text(page, R.id.specifications));
        controller.pause().stop().destroy();
    }

    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** My certifications (/auth/certification_list): the worker and the craftsman certification each draw a row with their crafts. */
    @Test
    public void myCertificationsListDrawsBothRows() throws Exception {
        post("craftsman/crafts/save", "{\"craftShowStatus\":1,\"workShowStatus\":1,"
                + "\"craftList\":[{\"typeName\":\"木工\",\"list\":[{\"typeName\":\"模板木工\",\"list\":[{\"typeName\":\"高层\"}]}]}],"
                + "\"workList\":[{\"typeName\":\"瓦工\",\"list\":[{\"typeName\":\"砌砖\"}]}]}");
        Activity page = open("/auth/certification_list", new Bundle());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, drawn(list));
        List<String> texts = shown(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("工人", "瓦工:砌砖", "匠人")));
    }

    /**
     * The certification form (/auth/certification_edit_detailed) opens on the crafts picked before it, with its controls to tap
     * (the contact name among them, for a user whose real name is not certified);
     * its 提交 opens my certifications (/auth/certification_list), which lists the crafts sent, and their details show them;
     * a 匠人 certification after it is listed beside the 工人 one.
     */
    @Test
    public void certificationFormSubmitsThePickedCrafts() throws Exception {
        MineTestSupport.clear(server, "craftsman/crafts"); // other tests' certifications
        PeopleSharedBean.sPeopleSharedBean = JSON.parseObject("{\"name\":\"张三\",\"classificationBeans\":["
                + "{\"id\":1,\"name\":\"木工\",\"nextClassificationBean\":{\"id\":11,\"name\":\"模板木工\",\"price\":\"300\",\"priceUnit\":\"元/天\"}},"
                + "{\"id\":2,\"name\":\"瓦工\",\"nextClassificationBean\":{\"id\":21,\"name\":\"砌砖\",\"price\":\"280\",\"priceUnit\":\"元/天\"}}]}",
                PeopleSharedBean.class);
        BaseApplication.selectLocationBean = null; // no location fix yet
        Bundle extras = new Bundle();
        extras.putInt("type", 2);
        Activity page = open("/auth/certification_edit_detailed", extras);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(drawn(list) > 5);
        List<String> texts = shown(list);
        assertTrue(texts.toString(), texts.contains("300元/天") && texts.contains("280元/天"));
        assertTrue(texts.toString(), texts.contains("删除") && texts.contains("+ 添加工种"));
        assertEquals("提交", text(page, R.id.submit));
        java.util.ArrayList<View> contact = new java.util.ArrayList<>();
        list.findViewsWithText(contact, "张三", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("the contact name is typed in while the real name is not certified", contact.get(0).isEnabled());

        Screens.enableClicks();
        page.findViewById(R.id.submit).performClick();
        Activity mine = Screens.follow(page);
        assertTrue(String.valueOf(mine), mine instanceof PeopleCertificationActivity);
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertEquals(2, drawn(rows));
        assertTrue(shown(rows).toString(), shown(rows).containsAll(java.util.Arrays.asList("工人", "木工:模板木工", "瓦工:砌砖")));
        rows.getChildAt(0).performClick(); // the worker row opens its details
        Activity details = Screens.follow(mine);
        idleUntil(() -> "张三".equals(text(details, R.id.name)));
        assertEquals("张三", text(details, R.id.name));
        List<String> skills = shown(details.getWindow().getDecorView());
        assertTrue(skills.toString(), skills.containsAll(java.util.Arrays.asList("・木工：", "・瓦工：")));

        PeopleSharedBean.sPeopleSharedBean = JSON.parseObject("{\"name\":\"张三\",\"classificationBeans\":[{\"id\":3,\"name\":\"电工\",\"nextClassificationBean\":"
                + "{\"id\":31,\"name\":\"强电\",\"nextClassificationBean\":{\"id\":311,\"name\":\"高压\",\"price\":\"400\",\"priceUnit\":\"元/天\",\"certificateImages\":[]}}}]}",
                PeopleSharedBean.class);
        extras.putInt("type", 1);
        Thread.sleep(1600); // FastClickIntentAuthInterceptor opens a path again 1.5 s after it last opened
        Activity craftsman = open("/auth/certification_edit_detailed", extras);
        RecyclerView form = craftsman.findViewById(R.id.recyclerView);
        idleUntil(() -> form.getAdapter() != null && form.getAdapter().getItemCount() > 0);
        Screens.enableClicks();
        craftsman.findViewById(R.id.submit).performClick();
        RecyclerView kinds = Screens.follow(craftsman).findViewById(R.id.recyclerView);
        idleUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 2 && drawn(kinds) == 2 && shown(kinds).contains("匠人"));
        assertTrue(shown(kinds).toString(), shown(kinds).containsAll(java.util.Arrays.asList("工人", "木工:模板木工", "瓦工:砌砖", "匠人", "电工:", "强电-高压")));
    }

    /** Cloud-box order's address list: each of the user's addresses draws a row with the name, phone and the manage word. */
    @Test
    public void cloudBoxAddressListDrawsEachAddress() throws Exception {
        DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", "{\"token\":\"test-token\",\"user\":{\"id\":1,\"userUnique\":\"u1\"}}");
        // order/address/query is declared twice in VipCenterApi (a list, and a single address nothing calls); the app reads the list
        server.declare("POST", "order/address/query", "list");
        post("order/address/add", "{\"userId\":1,\"memberName\":\"李四\",\"phone\":\"13800000001\",\"addAll\":\"北京市朝阳区\",\"addressInfo\":\"望京1号\",\"state\":1}");
        post("order/address/add", "{\"userId\":1,\"memberName\":\"王五\",\"phone\":\"13800000002\",\"addAll\":\"上海市浦东新区\",\"addressInfo\":\"张江2号\",\"state\":2}");
        MineTestSupport.signIn();
        // the cloud-box order screen opens it with a plain intent (NorsaNixSubmitOrderActivity, address row)
        ActivityController<NorsaNixAddressListActivity> controller = Robolectric.buildActivity(NorsaNixAddressListActivity.class).setup();
        NorsaNixAddressListActivity page = controller.get();
        RecyclerView list = page.findViewById(R.id.recycler_address_list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(2, drawn(list));
        List<String> texts = shown(list);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("李四", "王五", "北京市朝阳区望京1号", "默认")));
        assertEquals("管理", text(page, R.id.bt_take));
        controller.pause().stop().destroy();
    }

    /** Machine detail (/auth/mechanical_details): the machine the backend holds opens with its name, model and the edit button. */
    @Test
    public void machineDetailOpensWithTheMachine() throws Exception {
        post("user/machineInfo/save", "{\"machineId\":77,\"customName\":\"我的挖机\",\"typeAndModel\":\"挖掘机 320D\",\"brandAndModel\":\"卡特 320D\",\"status\":1}");
        Bundle extras = new Bundle();
        extras.putLong("id", 77L);
        Activity page = open("/auth/mechanical_details", extras);
        idleUntil(() -> "我的挖机".equals(text(page, R.id.nickName)));
        assertEquals("我的挖机", text(page, R.id.nickName));
        assertEquals("卡特 320D", text(page, R.id.contentModel));
        assertEquals("编辑", text(page, R.id.edit));
    }
}
