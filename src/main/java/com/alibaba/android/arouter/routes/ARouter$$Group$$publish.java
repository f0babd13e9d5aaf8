/*
 * Fills the router's map with twenty-one ACTIVITY routes for the publish group. Each key's last
 * segment is a class name, and the stored path is the lowercased key. The routes fall into three
 * sets: pages registered without extras, three Find pages that share a block of order-related
 * extras, and seven New pages that each take only look_for_id. Every entry uses -1 and
 * Integer.MIN_VALUE as the trailing values, and repeated calls overwrite the same keys.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalrelor.people.publishpage.lawexchange.PublishLawExchangeActivity;
import com.jalrelor.people.publishpage.machine.MachineBrandActivity;
import com.jalrelor.people.publishpage.machine.activity.EditCompanyActivity;
import com.jalrelor.people.publishpage.machine.activity.EditDesActivity;
import com.jalrelor.people.publishpage.machine.activity.EditMachineActivity;
import com.jalrelor.people.publishpage.machine.activity.EditWorkersActivity;
import com.jalrelor.people.publishpage.machine.activity.FindCompanyActivity;
import com.jalrelor.people.publishpage.machine.activity.FindMachineActivity;
import com.jalrelor.people.publishpage.machine.activity.FindWorkersActivity;
import com.jalrelor.people.publishpage.machine.activity.NewBuyMachineActivity;
import com.jalrelor.people.publishpage.machine.activity.NewEmployerFindPeopleActivity;
import com.jalrelor.people.publishpage.machine.activity.NewFindMachineActivity;
import com.jalrelor.people.publishpage.machine.activity.NewFindMachineDriverActivity;
import com.jalrelor.people.publishpage.machine.activity.NewLeaseMachineActivity;
import com.jalrelor.people.publishpage.machine.activity.NewMasterFindWorkerActivity;
import com.jalrelor.people.publishpage.machine.activity.NewSellMachineActivity;
import com.jalrelor.people.publishpage.machine.activity.OrderPayActivity;
import com.jalrelor.people.publishpage.machine.activity.OrderPresetPayActivity;
import com.jalrelor.people.publishpage.machine.activity.PublishMachineActivity;
import com.jalrelor.people.publishpage.merchant.PublishMerchantActivity;
import com.jalrelor.people.publishpage.worker.PublishWorkerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$publish implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/publish/EditCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, EditCompanyActivity.class, "/publish/editcompanyactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/EditDesActivity", RouteMeta.build(RouteType.ACTIVITY, EditDesActivity.class, "/publish/editdesactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/EditMachineActivity", RouteMeta.build(RouteType.ACTIVITY, EditMachineActivity.class, "/publish/editmachineactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/EditWorkersActivity", RouteMeta.build(RouteType.ACTIVITY, EditWorkersActivity.class, "/publish/editworkersactivity", "publish", null, -1, Integer.MIN_VALUE));
    // FindCompanyActivity, FindMachineActivity and FindWorkersActivity share five extras with the
    // same codes: isNewOrder and isAgain with 0, newOrderType with 3, and orderId and projectId
    // with 8. Each map is built separately, so a name added to one route is not added to the
    // others.
    atlas.put("/publish/FindCompanyActivity", RouteMeta.build(RouteType.ACTIVITY, FindCompanyActivity.class, "/publish/findcompanyactivity", "publish", new HashMap<String, Integer>() {{put("isNewOrder", 0); put("orderId", 8); put("newOrderType", 3); put("isAgain", 0); put("projectId", 8); }}, -1, Integer.MIN_VALUE));
    // Adds machineTypeId, machineId, createdBy, isCompanyOneToOne and isOneToOne to the shared
    // set, for ten names in all.
    atlas.put("/publish/FindMachineActivity", RouteMeta.build(RouteType.ACTIVITY, FindMachineActivity.class, "/publish/findmachineactivity", "publish", new HashMap<String, Integer>() {{put("machineTypeId", 8); put("machineId", 8); put("createdBy", 8); put("isNewOrder", 0); put("orderId", 8); put("newOrderType", 3); put("isAgain", 0); put("isCompanyOneToOne", 0); put("isOneToOne", 0); put("projectId", 8); }}, -1, Integer.MIN_VALUE));
    // Has eleven names. workerId, secondLevelId and craftTypeId take the place of the machine
    // fields, while createdBy and both one-to-one flags are kept.
    atlas.put("/publish/FindWorkersActivity", RouteMeta.build(RouteType.ACTIVITY, FindWorkersActivity.class, "/publish/findworkersactivity", "publish", new HashMap<String, Integer>() {{put("workerId", 8); put("secondLevelId", 8); put("createdBy", 8); put("isNewOrder", 0); put("orderId", 8); put("newOrderType", 3); put("craftTypeId", 8); put("isAgain", 0); put("isCompanyOneToOne", 0); put("isOneToOne", 0); put("projectId", 8); }}, -1, Integer.MIN_VALUE));
    // machineTypeId has code 3 here but code 8 on FindMachineActivity, so the same name is
    // declared with different type codes on different routes.
    atlas.put("/publish/MachineBrandActivity", RouteMeta.build(RouteType.ACTIVITY, MachineBrandActivity.class, "/publish/machinebrandactivity", "publish", new HashMap<String, Integer>() {{put("machineTypeId", 3); }}, -1, Integer.MIN_VALUE));
    // Each of the seven New routes, from here through NewSellMachineActivity, declares only
    // look_for_id, with code 8.
    atlas.put("/publish/NewBuyMachineActivity", RouteMeta.build(RouteType.ACTIVITY, NewBuyMachineActivity.class, "/publish/newbuymachineactivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/publish/NewEmployerFindPeopleActivity", RouteMeta.build(RouteType.ACTIVITY, NewEmployerFindPeopleActivity.class, "/publish/newemployerfindpeopleactivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/publish/NewFindMachineActivity", RouteMeta.build(RouteType.ACTIVITY, NewFindMachineActivity.class, "/publish/newfindmachineactivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/publish/NewFindMachineDriverActivity", RouteMeta.build(RouteType.ACTIVITY, NewFindMachineDriverActivity.class, "/publish/newfindmachinedriveractivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/publish/NewLeaseMachineActivity", RouteMeta.build(RouteType.ACTIVITY, NewLeaseMachineActivity.class, "/publish/newleasemachineactivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/publish/NewMasterFindWorkerActivity", RouteMeta.build(RouteType.ACTIVITY, NewMasterFindWorkerActivity.class, "/publish/newmasterfindworkeractivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/publish/NewSellMachineActivity", RouteMeta.build(RouteType.ACTIVITY, NewSellMachineActivity.class, "/publish/newsellmachineactivity", "publish", new HashMap<String, Integer>() {{put("look_for_id", 8); }}, -1, Integer.MIN_VALUE));
    // The pay pages and the remaining publish pages, through the end of the method, declare no
    // extras.
    atlas.put("/publish/OrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayActivity.class, "/publish/orderpayactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/OrderPresetPayActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPresetPayActivity.class, "/publish/orderpresetpayactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/PublishLawExchangeActivity", RouteMeta.build(RouteType.ACTIVITY, PublishLawExchangeActivity.class, "/publish/publishlawexchangeactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/PublishMachineActivity", RouteMeta.build(RouteType.ACTIVITY, PublishMachineActivity.class, "/publish/publishmachineactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/PublishMerchantActivity", RouteMeta.build(RouteType.ACTIVITY, PublishMerchantActivity.class, "/publish/publishmerchantactivity", "publish", null, -1, Integer.MIN_VALUE));
    atlas.put("/publish/PublishWorkerActivity", RouteMeta.build(RouteType.ACTIVITY, PublishWorkerActivity.class, "/publish/publishworkeractivity", "publish", null, -1, Integer.MIN_VALUE));
  }
}
