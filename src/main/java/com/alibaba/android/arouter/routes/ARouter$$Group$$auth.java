/*
 * Fills the router's path table with the authentication screens: worker, machine, housekeeping,
 * construction and general certification pages. loadInto receives a shared map and only writes to
 * it, keyed by the mixed-case path that callers navigate with. Each value holds the activity
 * class, a lowercase copy of the path, the group "auth", an optional map from parameter name to
 * type code, priority -1 and extra Integer.MIN_VALUE. Because nothing is read back, a second call
 * just puts the same entries again. Parameters with the same name and code on several routes, such
 * as "id" with code 4, are declared with the same kind on each of them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.authentication.ui.AuthInputInfoActivity;
import com.jalrelor.people.authentication.ui.CertificationPeopleActivity;
import com.jalrelor.people.authentication.ui.ClassificationEditActivity;
import com.jalrelor.people.authentication.ui.ClassificationSelectActivity;
import com.jalrelor.people.authentication.ui.MechanicalDetailsActivity;
import com.jalrelor.people.authentication.ui.MechanicalEditActivity;
import com.jalrelor.people.authentication.ui.PeopleCertificationActivity;
import com.jalrelor.people.authentication.ui.PeopleDetailsActivity;
import com.jalrelor.people.authentication.ui.SelectActivity;
import com.jalrelor.people.authentication.ui.construction.ConstructionCertificationActivity;
import com.jalrelor.people.authentication.ui.construction.ConstructionCertificationCompanyInfoActivity;
import com.jalrelor.people.authentication.ui.construction.ConstructionCertificationPersonalInfoActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingAuthInfoActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingCompanyInfoEditActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingCompanyInfoUI;
import com.jalrelor.people.authentication.ui.house.HouseKeepingCompanyServiceInfoActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingDetailActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingListUI;
import com.jalrelor.people.authentication.ui.house.HouseKeepingOtherDetailActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingServiceInfoActivity;
import com.jalrelor.people.authentication.ui.house.HouseKeepingServiceInfoEditActivity;
import com.jalrelor.people.authentication.ui.machine.MachineAddInfoActivity;
import com.jalrelor.people.authentication.ui.machine.MachineAuthInfoEditActivity;
import com.jalrelor.people.authentication.ui.machine.MachineAuthIntroActivity;
import com.jalrelor.people.authentication.ui.machine.MachineDetailActivity;
import com.jalrelor.people.authentication.ui.machine.MachineListActivity;
import com.jalrelor.people.authentication.ui.machine.MachineServiceInfoActivity;
import com.jalrelor.people.authentication.ui.transit.MachineAuthTransitActivity;
import com.jalrelor.people.authentication.ui.worker.WorkerAuthInfoActivity;
import com.jalrelor.people.authentication.ui.worker.WorkerAuthInfoEditActivity;
import com.jalrelor.people.authentication.ui.worker.WorkerDetailActivity;
import com.jalrelor.people.authentication.ui.worker.WorkerListActivity;
import com.jalrelor.people.authentication.ui.worker.WorkerServiceInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every entry below stores "auth" as its group string, matching the first segment of its key.
 */
public class ARouter$$Group$$auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is an anonymous HashMap subclass filled by an instance initializer, so
    // every route gets its own map; here both text-like inputs share code 8.
    atlas.put("/auth/AuthInputInfoPage", RouteMeta.build(RouteType.ACTIVITY, AuthInputInfoActivity.class, "/auth/authinputinfopage", "auth", new HashMap<String, Integer>() {{put("inputType", 8); put("content", 8); }}, -1, Integer.MIN_VALUE));
    // The three construction pages declare no parameters, so the router has no type codes for
    // them.
    atlas.put("/auth/ConstructionCertificationActivity", RouteMeta.build(RouteType.ACTIVITY, ConstructionCertificationActivity.class, "/auth/constructioncertificationactivity", "auth", null, -1, Integer.MIN_VALUE));
    atlas.put("/auth/ConstructionCertificationCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, ConstructionCertificationCompanyInfoActivity.class, "/auth/constructioncertificationcompanyactivity", "auth", null, -1, Integer.MIN_VALUE));
    atlas.put("/auth/ConstructionCertificationPersonalActivity", RouteMeta.build(RouteType.ACTIVITY, ConstructionCertificationPersonalInfoActivity.class, "/auth/constructioncertificationpersonalactivity", "auth", null, -1, Integer.MIN_VALUE));
    // The edit page takes "id" with code 4, the same code that every "id" in this group uses.
    atlas.put("/auth/HouseKeepingCompanyInfoEditPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingCompanyInfoEditActivity.class, "/auth/housekeepingcompanyinfoeditpage", "auth", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    // The key ends in CompanyInfoPage while the destination is HouseKeepingCompanyInfoUI, and
    // lookups go by the key string, not by the class name.
    atlas.put("/auth/HouseKeepingCompanyInfoPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingCompanyInfoUI.class, "/auth/housekeepingcompanyinfopage", "auth", new HashMap<String, Integer>() {{put("householdId", 4); }}, -1, Integer.MIN_VALUE));
    // This page declares "householdId" with the same code 4 as the company info page above, so the
    // two pages type that value the same way.
    atlas.put("/auth/HouseKeepingCompanyServiceInfoPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingCompanyServiceInfoActivity.class, "/auth/housekeepingcompanyserviceinfopage", "auth", new HashMap<String, Integer>() {{put("householdId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/HouseKeepingDetailPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingDetailActivity.class, "/auth/housekeepingdetailpage", "auth", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    // Unlike most keys here, this one is named after its class, ending in ListUI rather than Page.
    atlas.put("/auth/HouseKeepingListUI", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingListUI.class, "/auth/housekeepinglistui", "auth", null, -1, Integer.MIN_VALUE));
    atlas.put("/auth/HouseKeepingOtherDetailPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingOtherDetailActivity.class, "/auth/housekeepingotherdetailpage", "auth", null, -1, Integer.MIN_VALUE));
    // "needIntentList" has code 0 here, as it does on the worker info page and the housekeeping
    // service page.
    atlas.put("/auth/HouseKeepingPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingAuthInfoActivity.class, "/auth/housekeepingpage", "auth", new HashMap<String, Integer>() {{put("needIntentList", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/HouseKeepingServiceInfoEditPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingServiceInfoEditActivity.class, "/auth/housekeepingserviceinfoeditpage", "auth", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    // "authInfo" with code 8 appears again on the machine and worker pages below, so all of them
    // declare that value with one kind.
    atlas.put("/auth/HouseKeepingServiceInfoPage", RouteMeta.build(RouteType.ACTIVITY, HouseKeepingServiceInfoActivity.class, "/auth/housekeepingserviceinfopage", "auth", new HashMap<String, Integer>() {{put("needRequestInfo", 0); put("needIntentList", 0); put("authInfo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/MachineAddInfoPage", RouteMeta.build(RouteType.ACTIVITY, MachineAddInfoActivity.class, "/auth/machineaddinfopage", "auth", null, -1, Integer.MIN_VALUE));
    // "machineId" has code 4 like "id", and the flags "isEdit" and "needRequestInfo" share code 0.
    atlas.put("/auth/MachineAuthInfoEditPage", RouteMeta.build(RouteType.ACTIVITY, MachineAuthInfoEditActivity.class, "/auth/machineauthinfoeditpage", "auth", new HashMap<String, Integer>() {{put("machineId", 4); put("isEdit", 0); put("needRequestInfo", 0); put("authInfo", 8); }}, -1, Integer.MIN_VALUE));
    // The key names a machine info page, but the destination is MachineAuthTransitActivity;
    // "isLogin" has code 3, not the code 0 used by the other is-flags.
    atlas.put("/auth/MachineAuthInfoPage", RouteMeta.build(RouteType.ACTIVITY, MachineAuthTransitActivity.class, "/auth/machineauthinfopage", "auth", new HashMap<String, Integer>() {{put("isLogin", 3); put("aloneType", 8); put("isUseHistory", 0); }}, -1, Integer.MIN_VALUE));
    // All four parameters have code 8, so this intro page receives only values of that one kind.
    atlas.put("/auth/MachineAuthIntroPage", RouteMeta.build(RouteType.ACTIVITY, MachineAuthIntroActivity.class, "/auth/machineauthintropage", "auth", new HashMap<String, Integer>() {{put("inputHint", 8); put("title", 8); put("content", 8); put("authInfo", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/MachineDetailPage", RouteMeta.build(RouteType.ACTIVITY, MachineDetailActivity.class, "/auth/machinedetailpage", "auth", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/MachineListPage", RouteMeta.build(RouteType.ACTIVITY, MachineListActivity.class, "/auth/machinelistpage", "auth", null, -1, Integer.MIN_VALUE));
    // "machineModelId" has code 3 and "machineType" has code 4, so these two numeric-sounding
    // inputs are declared with different codes.
    atlas.put("/auth/MachineServiceInfoPage", RouteMeta.build(RouteType.ACTIVITY, MachineServiceInfoActivity.class, "/auth/machineserviceinfopage", "auth", new HashMap<String, Integer>() {{put("machineModelId", 3); put("machineType", 4); put("authInfo", 8); }}, -1, Integer.MIN_VALUE));
    // This mirrors the machine edit route, with "craftId" in place of "machineId" plus
    // "firstCraftTypeId", which also has code 4.
    atlas.put("/auth/WorkerAuthInfoEditPage", RouteMeta.build(RouteType.ACTIVITY, WorkerAuthInfoEditActivity.class, "/auth/workerauthinfoeditpage", "auth", new HashMap<String, Integer>() {{put("craftId", 4); put("isEdit", 0); put("needRequestInfo", 0); put("firstCraftTypeId", 4); put("authInfo", 8); }}, -1, Integer.MIN_VALUE));
    // It declares the same single flag as the housekeeping info route, with the same code 0.
    atlas.put("/auth/WorkerAuthInfoPage", RouteMeta.build(RouteType.ACTIVITY, WorkerAuthInfoActivity.class, "/auth/workerauthinfopage", "auth", new HashMap<String, Integer>() {{put("needIntentList", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/WorkerDetailPage", RouteMeta.build(RouteType.ACTIVITY, WorkerDetailActivity.class, "/auth/workerdetailpage", "auth", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/WorkerListPage", RouteMeta.build(RouteType.ACTIVITY, WorkerListActivity.class, "/auth/workerlistpage", "auth", null, -1, Integer.MIN_VALUE));
    // "craftTypeId" and "firstCraftTypeId" both have code 4, matching the worker edit route.
    atlas.put("/auth/WorkerServiceInfoPage", RouteMeta.build(RouteType.ACTIVITY, WorkerServiceInfoActivity.class, "/auth/workerserviceinfopage", "auth", new HashMap<String, Integer>() {{put("craftTypeId", 4); put("needRequestInfo", 0); put("firstCraftTypeId", 4); put("authInfo", 8); }}, -1, Integer.MIN_VALUE));
    // From here the keys use lowercase snake_case, so the stored path equals the key exactly.
    // These keys come after the capitalised ones because uppercase letters sort before lowercase
    // in character order. Here "type" has code 3.
    atlas.put("/auth/certification_details", RouteMeta.build(RouteType.ACTIVITY, PeopleDetailsActivity.class, "/auth/certification_details", "auth", new HashMap<String, Integer>() {{put("type", 3); }}, -1, Integer.MIN_VALUE));
    // "isCompare" and "isEdit" have code 0 and "type" has code 3, the same as on the details route
    // above.
    atlas.put("/auth/certification_edit_detailed", RouteMeta.build(RouteType.ACTIVITY, CertificationPeopleActivity.class, "/auth/certification_edit_detailed", "auth", new HashMap<String, Integer>() {{put("isCompare", 0); put("isEdit", 0); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // "position" and "type" both have code 3.
    atlas.put("/auth/certification_edit_price", RouteMeta.build(RouteType.ACTIVITY, ClassificationEditActivity.class, "/auth/certification_edit_price", "auth", new HashMap<String, Integer>() {{put("position", 3); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/certification_list", RouteMeta.build(RouteType.ACTIVITY, PeopleCertificationActivity.class, "/auth/certification_list", "auth", null, -1, Integer.MIN_VALUE));
    // The selector shares "type" with code 3 with the other certification routes and adds the
    // code-0 flag "isShowSearch".
    atlas.put("/auth/certification_selector", RouteMeta.build(RouteType.ACTIVITY, ClassificationSelectActivity.class, "/auth/certification_selector", "auth", new HashMap<String, Integer>() {{put("isShowSearch", 0); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/auth/mechanical_certification_type_edit_details", RouteMeta.build(RouteType.ACTIVITY, MechanicalEditActivity.class, "/auth/mechanical_certification_type_edit_details", "auth", null, -1, Integer.MIN_VALUE));
    // "id" has code 4 here too, the same as the other detail pages in this group.
    atlas.put("/auth/mechanical_details", RouteMeta.build(RouteType.ACTIVITY, MechanicalDetailsActivity.class, "/auth/mechanical_details", "auth", new HashMap<String, Integer>() {{put("id", 4); }}, -1, Integer.MIN_VALUE));
    // The key is specific, select_mechanical_type, while the destination class has the generic
    // name SelectActivity.
    atlas.put("/auth/select_mechanical_type", RouteMeta.build(RouteType.ACTIVITY, SelectActivity.class, "/auth/select_mechanical_type", "auth", null, -1, Integer.MIN_VALUE));
  }
}
