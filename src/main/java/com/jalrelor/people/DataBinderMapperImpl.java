/*
 * Maps Android layout resource ids and view tags to the binding classes for 21 layouts, so the
 * data binding framework can build a binding object for an inflated view. A static SparseIntArray
 * turns each R.layout id into a small local index from 1 to 21. getDataBinder switches on that
 * index and checks the root view's tag string before constructing the matching BindingImpl.
 * getLayoutId works the other way, from tag string to R.layout id, through a HashMap held in a
 * nested holder class, and convertBrIdToString resolves binding-variable ids the same way.
 * collectDependencies returns the mappers of two other modules to be consulted alongside this one.
 */
package com.jalrelor.people;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrelor.people.databinding.ActivityComplaintBindingImpl;
import com.jalrelor.people.databinding.ActivityDispatchOrderDetailBindingImpl;
import com.jalrelor.people.databinding.ActivityVelvaRioBindingImpl;
import com.jalrelor.people.databinding.ActivityMainDialogBindingImpl;
import com.jalrelor.people.databinding.ActivityMainDialogsBindingImpl;
import com.jalrelor.people.databinding.ActivityShopDetailsNewBindingImpl;
import com.jalrelor.people.databinding.ActivityTenderDetailsBindingImpl;
import com.jalrelor.people.databinding.ActivityTenderDetailsNewBindingImpl;
import com.jalrelor.people.databinding.ActivityWokerDetailsNewBindingImpl;
import com.jalrelor.people.databinding.CertificationDetailsOperationBottomViewBindingImpl;
import com.jalrelor.people.databinding.DispatchOrderDetailItemBaseBindingImpl;
import com.jalrelor.people.databinding.DispatchOrderDetailItemBaseDetailBindingImpl;
import com.jalrelor.people.databinding.DispatchOrderDetailItemBaseOldBindingImpl;
import com.jalrelor.people.databinding.FragmentLanveNorBindingImpl;
import com.jalrelor.people.databinding.FragmentOpenLanveNorBindingImpl;
import com.jalrelor.people.databinding.FragmentTabOrderBindingImpl;
import com.jalrelor.people.databinding.LayoutMachineSelecteListBindingImpl;
import com.jalrelor.people.databinding.MachineDetailBaseinfoBindingImpl;
import com.jalrelor.people.databinding.MachineDetailItemLayoutBindingImpl;
import com.jalrelor.people.databinding.MachineIncludeDetailMoreBindingImpl;
import com.jalrelor.people.databinding.ShopDetailBaseinfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The
   * value 0 therefore means "layout not handled here" in both getDataBinder overloads.
   */
  private static final int LAYOUT_ACTIVITYCOMPLAINT = 1;

  private static final int LAYOUT_ACTIVITYDISPATCHORDERDETAIL = 2;

  private static final int LAYOUT_ACTIVITYMACHINESELECT = 3;

  private static final int LAYOUT_ACTIVITYMAINDIALOG = 4;

  private static final int LAYOUT_ACTIVITYMAINDIALOGS = 5;

  private static final int LAYOUT_ACTIVITYSHOPDETAILSNEW = 6;

  private static final int LAYOUT_ACTIVITYTENDERDETAILS = 7;

  private static final int LAYOUT_ACTIVITYTENDERDETAILSNEW = 8;

  private static final int LAYOUT_ACTIVITYWOKERDETAILSNEW = 9;

  private static final int LAYOUT_CERTIFICATIONDETAILSOPERATIONBOTTOMVIEW = 10;

  private static final int LAYOUT_DISPATCHORDERDETAILITEMBASE = 11;

  private static final int LAYOUT_DISPATCHORDERDETAILITEMBASEDETAIL = 12;

  private static final int LAYOUT_DISPATCHORDERDETAILITEMBASEOLD = 13;

  private static final int LAYOUT_FRAGMENTGPSVIP = 14;

  private static final int LAYOUT_FRAGMENTOPENGPSVIP = 15;

  private static final int LAYOUT_FRAGMENTTABORDER = 16;

  private static final int LAYOUT_LAYOUTMACHINESELECTELIST = 17;

  private static final int LAYOUT_MACHINEDETAILBASEINFO = 18;

  private static final int LAYOUT_MACHINEDETAILITEMLAYOUT = 19;

  private static final int LAYOUT_MACHINEINCLUDEDETAILMORE = 20;

  private static final int LAYOUT_SHOPDETAILBASEINFO = 21;

  /**
   * Keyed by R.layout id and valued by the LAYOUT_ constants above. The initial capacity of 21
   * matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Runs once when the class loads, so the lookup is full before any getDataBinder call. A
    // layout id missing from here can never reach its switch case, because the lookup would return
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dispatch_order_detail, LAYOUT_ACTIVITYDISPATCHORDERDETAIL);
    // activity_machine_select maps to LAYOUT_ACTIVITYMACHINESELECT, whose case builds
    // ActivityVelvaRioBindingImpl, so for this layout the binding class name does not follow the
    // layout name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_machine_select, LAYOUT_ACTIVITYMACHINESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_dialog, LAYOUT_ACTIVITYMAINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_dialogs, LAYOUT_ACTIVITYMAINDIALOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_details_new, LAYOUT_ACTIVITYSHOPDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tender_details, LAYOUT_ACTIVITYTENDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tender_details_new, LAYOUT_ACTIVITYTENDERDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_woker_details_new, LAYOUT_ACTIVITYWOKERDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.certification_details_operation_bottom_view, LAYOUT_CERTIFICATIONDETAILSOPERATIONBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dispatch_order_detail_item_base, LAYOUT_DISPATCHORDERDETAILITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dispatch_order_detail_item_base_detail, LAYOUT_DISPATCHORDERDETAILITEMBASEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dispatch_order_detail_item_base_old, LAYOUT_DISPATCHORDERDETAILITEMBASEOLD);
    // fragment_gps_vip and fragment_open_gps_vip likewise build FragmentLanveNorBindingImpl and
    // FragmentOpenLanveNorBindingImpl, not classes named after the layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps_vip, LAYOUT_FRAGMENTGPSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_gps_vip, LAYOUT_FRAGMENTOPENGPSVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_order, LAYOUT_FRAGMENTTABORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_machine_selecte_list, LAYOUT_LAYOUTMACHINESELECTELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.machine_detail_baseinfo, LAYOUT_MACHINEDETAILBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.machine_detail_item_layout, LAYOUT_MACHINEDETAILITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.machine_include_detail_more, LAYOUT_MACHINEINCLUDEDETAILMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_detail_baseinfo, LAYOUT_SHOPDETAILBASEINFO);
  }

  /**
   * Builds the binding for a single root view. An unknown layoutId returns null. A known one with
   * no tag throws RuntimeException. A known one whose tag is not exactly the expected string
   * throws IllegalArgumentException naming the layout and the received tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_tender_details gives 7. Any id absent from the lookup gives
    // the default 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected here with its own message. The equals calls below put the literal
      // first, so on their own they would report a null tag only as an invalid tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 21 has a case, and each case either returns or throws, so no case
      // falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          // The tag must equal this exact string, _0 suffix included. For example, a view tagged
          // layout/activity_main_dialog_0 passed with the activity_complaint id throws here
          // instead of being bound with the wrong class.
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ActivityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISPATCHORDERDETAIL: {
          if ("layout/activity_dispatch_order_detail_0".equals(tag)) {
            return new ActivityDispatchOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dispatch_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMACHINESELECT: {
          if ("layout/activity_machine_select_0".equals(tag)) {
            // The layout name and the binding class differ here; the tag is still checked against
            // the layout name, activity_machine_select.
            return new ActivityVelvaRioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_machine_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINDIALOG: {
          if ("layout/activity_main_dialog_0".equals(tag)) {
            return new ActivityMainDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINDIALOGS: {
          if ("layout/activity_main_dialogs_0".equals(tag)) {
            return new ActivityMainDialogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_dialogs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPDETAILSNEW: {
          if ("layout/activity_shop_details_new_0".equals(tag)) {
            return new ActivityShopDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTENDERDETAILS: {
          if ("layout/activity_tender_details_0".equals(tag)) {
            return new ActivityTenderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tender_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTENDERDETAILSNEW: {
          if ("layout/activity_tender_details_new_0".equals(tag)) {
            return new ActivityTenderDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tender_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWOKERDETAILSNEW: {
          if ("layout/activity_woker_details_new_0".equals(tag)) {
            return new ActivityWokerDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_woker_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_CERTIFICATIONDETAILSOPERATIONBOTTOMVIEW: {
          if ("layout/certification_details_operation_bottom_view_0".equals(tag)) {
            return new CertificationDetailsOperationBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for certification_details_operation_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPATCHORDERDETAILITEMBASE: {
          if ("layout/dispatch_order_detail_item_base_0".equals(tag)) {
            return new DispatchOrderDetailItemBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dispatch_order_detail_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPATCHORDERDETAILITEMBASEDETAIL: {
          if ("layout/dispatch_order_detail_item_base_detail_0".equals(tag)) {
            return new DispatchOrderDetailItemBaseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dispatch_order_detail_item_base_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DISPATCHORDERDETAILITEMBASEOLD: {
          if ("layout/dispatch_order_detail_item_base_old_0".equals(tag)) {
            return new DispatchOrderDetailItemBaseOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dispatch_order_detail_item_base_old is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPSVIP: {
          if ("layout/fragment_gps_vip_0".equals(tag)) {
            // As with activity_machine_select, the tag check uses the layout name fragment_gps_vip
            // while the binding built is FragmentLanveNorBindingImpl.
            return new FragmentLanveNorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENGPSVIP: {
          if ("layout/fragment_open_gps_vip_0".equals(tag)) {
            return new FragmentOpenLanveNorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_gps_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABORDER: {
          if ("layout/fragment_tab_order_0".equals(tag)) {
            return new FragmentTabOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMACHINESELECTELIST: {
          if ("layout/layout_machine_selecte_list_0".equals(tag)) {
            return new LayoutMachineSelecteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_machine_selecte_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MACHINEDETAILBASEINFO: {
          if ("layout/machine_detail_baseinfo_0".equals(tag)) {
            return new MachineDetailBaseinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for machine_detail_baseinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_MACHINEDETAILITEMLAYOUT: {
          if ("layout/machine_detail_item_layout_0".equals(tag)) {
            return new MachineDetailItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for machine_detail_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MACHINEINCLUDEDETAILMORE: {
          if ("layout/machine_include_detail_more_0".equals(tag)) {
            return new MachineIncludeDetailMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for machine_include_detail_more is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPDETAILBASEINFO: {
          if ("layout/shop_detail_baseinfo_0".equals(tag)) {
            return new ShopDetailBaseinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_detail_baseinfo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every mapped
    // index ends in a return or a throw above.
    return null;
  }

  /**
   * Overload for a binding that spans several root views. It identifies the layout from the tag of
   * views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] access below is always
    // in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. A known layout whose first view has no tag still
      // throws, just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view also falls through to
      // the null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string back into its R.layout id. For
   * example, layout/fragment_tab_order_0 yields R.layout.fragment_tab_order.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same not-found value that an unknown string produces below.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup loads that class and runs its static block. The 21
    // string keys are therefore built only when a tag lookup is first needed, not when this mapper
    // loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before it is returned as int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a BR id. Only id 0 is registered, giving _all;
   * SparseArray.get returns null for any other id, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list with two fresh mapper instances each call, sized to hold them exactly. The
   * first comes from the data binding base adapters library and the second from another library
   * module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.alnonor.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs only when convertBrIdToString first reads sKeys. It maps
   * BR id 0 to _all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout map, loaded on first use from getLayoutId. The capacity of 21
   * equals the number of entries put below.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys are the same tag strings compared in getDataBinder, and values are the R.layout ids
      // keyed in INTERNAL_LAYOUT_ID_LOOKUP. A tag accepted there maps back here to the layout id
      // that selected its case, so changing a tag string means changing it in both places.
      sKeys.put("layout/activity_complaint_0", R.layout.activity_complaint);
      sKeys.put("layout/activity_dispatch_order_detail_0", R.layout.activity_dispatch_order_detail);
      sKeys.put("layout/activity_machine_select_0", R.layout.activity_machine_select);
      sKeys.put("layout/activity_main_dialog_0", R.layout.activity_main_dialog);
      sKeys.put("layout/activity_main_dialogs_0", R.layout.activity_main_dialogs);
      sKeys.put("layout/activity_shop_details_new_0", R.layout.activity_shop_details_new);
      sKeys.put("layout/activity_tender_details_0", R.layout.activity_tender_details);
      sKeys.put("layout/activity_tender_details_new_0", R.layout.activity_tender_details_new);
      sKeys.put("layout/activity_woker_details_new_0", R.layout.activity_woker_details_new);
      sKeys.put("layout/certification_details_operation_bottom_view_0", R.layout.certification_details_operation_bottom_view);
      sKeys.put("layout/dispatch_order_detail_item_base_0", R.layout.dispatch_order_detail_item_base);
      sKeys.put("layout/dispatch_order_detail_item_base_detail_0", R.layout.dispatch_order_detail_item_base_detail);
      sKeys.put("layout/dispatch_order_detail_item_base_old_0", R.layout.dispatch_order_detail_item_base_old);
      sKeys.put("layout/fragment_gps_vip_0", R.layout.fragment_gps_vip);
      sKeys.put("layout/fragment_open_gps_vip_0", R.layout.fragment_open_gps_vip);
      sKeys.put("layout/fragment_tab_order_0", R.layout.fragment_tab_order);
      sKeys.put("layout/layout_machine_selecte_list_0", R.layout.layout_machine_selecte_list);
      sKeys.put("layout/machine_detail_baseinfo_0", R.layout.machine_detail_baseinfo);
      sKeys.put("layout/machine_detail_item_layout_0", R.layout.machine_detail_item_layout);
      sKeys.put("layout/machine_include_detail_more_0", R.layout.machine_include_detail_more);
      sKeys.put("layout/shop_detail_baseinfo_0", R.layout.shop_detail_baseinfo);
    }
  }
}
