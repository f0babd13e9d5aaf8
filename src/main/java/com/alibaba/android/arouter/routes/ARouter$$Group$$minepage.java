/*
 * Registers the minepage group as activity routes: about and settings pages, subscriptions,
 * collections, login and password screens, and the certification flows. Most entries pass null
 * extras; the login and password pages take phoneNumber with code 8, and two take loginType with
 * code 3. Several keys name a page differently from its class, so a route key cannot be worked out
 * from the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.minepage.collection.CollectActivity;
import com.jalrelor.people.minepage.contact_us.MineOperateActivity;
import com.jalrelor.people.minepage.identity_certification.expert.ExpertCertificationActivity;
import com.jalrelor.people.minepage.identity_certification.machin.certification.VehicleCertificationActivity;
import com.jalrelor.people.minepage.identity_certification.machin.list.VehicleCertificationListActivity;
import com.jalrelor.people.minepage.identity_certification.machin.message.VehicleMessageActivity;
import com.jalrelor.people.minepage.identity_certification.merchant.details.StoreDetailsActivity;
import com.jalrelor.people.minepage.identity_certification.merchant.edit.MerchantEditActivity;
import com.jalrelor.people.minepage.identity_certification.merchant.message.StoreMessageActivity;
import com.jalrelor.people.minepage.identity_certification.worker.certification.WorkerCertificationActivity;
import com.jalrelor.people.minepage.identity_certification.worker.messagelist.WorkerCertificationListActivity;
import com.jalrelor.people.minepage.logincenter.fastloginnew.FastLoginNewActivity;
import com.jalrelor.people.minepage.logincenter.forgetpwdnew.ForgetPwdNewActivity;
import com.jalrelor.people.minepage.logincenter.forgetvercode.ForgetVerCodeActivity;
import com.jalrelor.people.minepage.logincenter.loginnew.LoginNewActivity;
import com.jalrelor.people.minepage.logincenter.minemsg.MineMessageActivity;
import com.jalrelor.people.minepage.logincenter.minemsg.MineRealNameEditActivity;
import com.jalrelor.people.minepage.logincenter.perfectmsg.PerfectSelfActivity;
import com.jalrelor.people.minepage.logincenter.pwdlogin.PwdLoginActivity;
import com.jalrelor.people.minepage.logincenter.thirdlogin.ThirdLoginActivity;
import com.jalrelor.people.minepage.logincenter.user_agreement.DealActivity;
import com.jalrelor.people.minepage.settings.AboutUsActivity;
import com.jalrelor.people.minepage.settings.AptitudeActivity;
import com.jalrelor.people.minepage.settings.pushsetting.PushSettingActivity;
import com.jalrelor.people.minepage.subscibe.addsubscribe.AddSubscribeActivity;
import com.jalrelor.people.minepage.subscibe.subscribetab.SubscribeTabActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$minepage implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The entries follow alphabetical key order. This has no effect on lookup, since atlas is
    // keyed by path, so new entries can go anywhere in the method.
    atlas.put("/minepage/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/minepage/aboutusactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/AddSubscribeActivity", RouteMeta.build(RouteType.ACTIVITY, AddSubscribeActivity.class, "/minepage/addsubscribeactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/AptitudeActivity", RouteMeta.build(RouteType.ACTIVITY, AptitudeActivity.class, "/minepage/aptitudeactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/CollectActivity", RouteMeta.build(RouteType.ACTIVITY, CollectActivity.class, "/minepage/collectactivity", "minepage", null, -1, Integer.MIN_VALUE));
    // DealActivity takes one extra, typeId, with code 8.
    atlas.put("/minepage/DealActivity", RouteMeta.build(RouteType.ACTIVITY, DealActivity.class, "/minepage/dealactivity", "minepage", new HashMap<String, Integer>() {{put("typeId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/ExpertCertificationActivity", RouteMeta.build(RouteType.ACTIVITY, ExpertCertificationActivity.class, "/minepage/expertcertificationactivity", "minepage", null, -1, Integer.MIN_VALUE));
    // phoneNumber has code 8 in all five login and password entries that declare it, so a caller
    // can pass one value under that name to any of these pages.
    atlas.put("/minepage/FastLoginNewActivity", RouteMeta.build(RouteType.ACTIVITY, FastLoginNewActivity.class, "/minepage/fastloginnewactivity", "minepage", new HashMap<String, Integer>() {{put("phoneNumber", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/ForgetPwdNewActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdNewActivity.class, "/minepage/forgetpwdnewactivity", "minepage", new HashMap<String, Integer>() {{put("phoneNumber", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/ForgetVerCodeActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetVerCodeActivity.class, "/minepage/forgetvercodeactivity", "minepage", new HashMap<String, Integer>() {{put("phoneNumber", 8); }}, -1, Integer.MIN_VALUE));
    // LoginNewActivity is the only entry that takes both phoneNumber and loginType;
    // ThirdLoginActivity takes loginType alone, also with code 3.
    atlas.put("/minepage/LoginNewActivity", RouteMeta.build(RouteType.ACTIVITY, LoginNewActivity.class, "/minepage/loginnewactivity", "minepage", new HashMap<String, Integer>() {{put("phoneNumber", 8); put("loginType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/MineOperateActivity", RouteMeta.build(RouteType.ACTIVITY, MineOperateActivity.class, "/minepage/mineoperateactivity", "minepage", null, -1, Integer.MIN_VALUE));
    // The key ends in Page while its class is MineRealNameEditActivity, so the two names cannot be
    // swapped for each other.
    atlas.put("/minepage/MineRealNameEditPage", RouteMeta.build(RouteType.ACTIVITY, MineRealNameEditActivity.class, "/minepage/minerealnameeditpage", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/PerfectSelfActivity", RouteMeta.build(RouteType.ACTIVITY, PerfectSelfActivity.class, "/minepage/perfectselfactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/PushSettingActivity", RouteMeta.build(RouteType.ACTIVITY, PushSettingActivity.class, "/minepage/pushsettingactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/PwdLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PwdLoginActivity.class, "/minepage/pwdloginactivity", "minepage", new HashMap<String, Integer>() {{put("phoneNumber", 8); }}, -1, Integer.MIN_VALUE));
    // The key RealNameCertificationActivity leads to MineMessageActivity, a class with a different
    // name. Its one extra, real_name, has code 0, the same code as isADD and the homepage location
    // flags.
    atlas.put("/minepage/RealNameCertificationActivity", RouteMeta.build(RouteType.ACTIVITY, MineMessageActivity.class, "/minepage/realnamecertificationactivity", "minepage", new HashMap<String, Integer>() {{put("real_name", 0); }}, -1, Integer.MIN_VALUE));
    // StoreCertificationActivity resolves to MerchantEditActivity, so a request for this path
    // opens the merchant edit class.
    atlas.put("/minepage/StoreCertificationActivity", RouteMeta.build(RouteType.ACTIVITY, MerchantEditActivity.class, "/minepage/storecertificationactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/StoreDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, StoreDetailsActivity.class, "/minepage/storedetailsactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/StoreMessageActivity", RouteMeta.build(RouteType.ACTIVITY, StoreMessageActivity.class, "/minepage/storemessageactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/SubscribeTabActivity", RouteMeta.build(RouteType.ACTIVITY, SubscribeTabActivity.class, "/minepage/subscribetabactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/ThirdLoginActivity", RouteMeta.build(RouteType.ACTIVITY, ThirdLoginActivity.class, "/minepage/thirdloginactivity", "minepage", new HashMap<String, Integer>() {{put("loginType", 3); }}, -1, Integer.MIN_VALUE));
    // The vehicle pages split certification, its list and the message page across three paths; of
    // these, only the message page declares an extra.
    atlas.put("/minepage/VehicleCertificationActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleCertificationActivity.class, "/minepage/vehiclecertificationactivity", "minepage", null, -1, Integer.MIN_VALUE));
    atlas.put("/minepage/VehicleCertificationListActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleCertificationListActivity.class, "/minepage/vehiclecertificationlistactivity", "minepage", null, -1, Integer.MIN_VALUE));
    // dataBean has code 9, the code that areaCodeList and list carry in the homepage group.
    atlas.put("/minepage/VehicleMessageActivity", RouteMeta.build(RouteType.ACTIVITY, VehicleMessageActivity.class, "/minepage/vehiclemessageactivity", "minepage", new HashMap<String, Integer>() {{put("dataBean", 9); }}, -1, Integer.MIN_VALUE));
    // The extras key isADD keeps its capitals. Map keys are case-sensitive, so a caller must pass
    // exactly that name.
    atlas.put("/minepage/WorkerCertificationActivity", RouteMeta.build(RouteType.ACTIVITY, WorkerCertificationActivity.class, "/minepage/workercertificationactivity", "minepage", new HashMap<String, Integer>() {{put("isADD", 0); }}, -1, Integer.MIN_VALUE));
    // The worker list route declares no extras, unlike the worker certification entry above it.
    atlas.put("/minepage/WorkerCertificationListActivity", RouteMeta.build(RouteType.ACTIVITY, WorkerCertificationListActivity.class, "/minepage/workercertificationlistactivity", "minepage", null, -1, Integer.MIN_VALUE));
  }
}
