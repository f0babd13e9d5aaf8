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
        post("machine/userMachineInfo/save", "{\"brandName\":\"卡特\",\"modelName\":\"320D\",\"typeName\":\"挖掘机\",\"status\":1}");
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
        assertEquals(1, shown[0].getList().size());
        assertEquals("卡特", shown[0].getList().get(0).getBrandName());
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
