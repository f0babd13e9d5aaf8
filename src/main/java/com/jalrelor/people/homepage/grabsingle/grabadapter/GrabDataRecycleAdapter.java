/*
 * Shows grab-order list rows in two layouts chosen per item by its b_type, binding each one by
 * hand instead of through convert. getItemViewType picks the type, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills its views and sets its click listeners. The
 * adapter-wide orderType, which setOrderType can change, decides what the single-row texts say and
 * which GrabOrderService call the grab button makes. Close clicks are passed to
 * OnCloseItemListener with the row position, and the more and map icons open routes with a Bundle
 * of the order's fields.
 */
package com.jalrelor.people.homepage.grabsingle.grabadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.people.R;
import app.util.DateUtils;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.homepage.grabsingle.bean.GrabSinglebase;
import com.jalrelor.people.homepage.grabsingle.GrabOrderService;
import com.evrirex.arouter.ArouterNavigator;
import com.hedgehog.ratingbar.RatingBar;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrabDataRecycleAdapter extends BaseQuickAdapter<GrabSinglebase, BaseViewHolder> {
    /**
     * Returned by getItemViewType for b_type "1" and matched in onCreateViewHolder to inflate
     * grab_recycle_items with GrabRecycleViewHolder; VIEW_TYPE_SINGLE does the same for b_type "2"
     * and grabsingle_item.
     */
    public static final int VIEW_TYPE_RECYCLE = 1111;
    public static final int VIEW_TYPE_SINGLE = 2222;
    private Context context;
    /**
     * Every bind and click reads items from this list by position, so positions must stay within
     * it.
     */
    private List<GrabSinglebase> orders;
    //1：师傅 2：机器 3：建材
    private String orderType;
    private OnCloseItemListener closeListener;
    private GrabOrderService grabService;

    /**
     * Stores the same data reference it passes to the base adapter, along with the close listener
     * and the service that the click handlers use later.
     */
    public GrabDataRecycleAdapter(Context context, int layoutResId, @Nullable List<GrabSinglebase> data,String orderType,OnCloseItemListener listener,GrabOrderService grabService) {
        super(layoutResId, data);
        this.context=context;
        this.orders=data;
        this.orderType=orderType;
        this.closeListener=listener;
        this.grabService=grabService;
    }

    @Override
    public int getItemViewType(int position) {
        // Any b_type other than "1" or "2" falls back to the base adapter's type, which
        // onCreateViewHolder also hands back to the base adapter.
        if ("1".equals(orders.get(position).getB_type())) {
            return VIEW_TYPE_RECYCLE;
        } else if ("2".equals(orders.get(position).getB_type())) {
            return VIEW_TYPE_SINGLE;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GrabSinglebase item) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        // The base binding runs first, and the holder's class then picks the branch; a holder from
        // the base adapter matches neither branch and gets nothing more.
        super.onBindViewHolder(holder, position);
        if (holder instanceof GrabRecycleViewHolder) {
            final GrabRecycleViewHolder rHolder = (GrabRecycleViewHolder) holder;
            // Grade is an int, so the division truncates before the cast: a grade of 87 gives 87 /
            // 20 = 4, shown as 4.0 stars.
            rHolder.rating.setStar((float) (orders.get(position).getGrade() / 20));

            rHolder.realName.setText(NameFormatUtils.getFirstCharacter(orders.get(position).getReal_name()) + "师傅");

            rHolder.title.setText(orders.get(position).getTitle());

            // The province is appended only when it is not empty, and the city only when it is not
            // empty and differs from the province. For example, province "P", city "P", area "Q"
            // and a null address give "PQ".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(orders.get(position).getProvince_name())) {
                builder.append(orders.get(position).getProvince_name());
            }
            if (!TextUtils.isEmpty(orders.get(position).getCity_name())) {
                if (!TextUtils.equals(orders.get(position).getProvince_name(),orders.get(position).getCity_name())) {
                    builder.append(orders.get(position).getCity_name());
                }
            }
            if (!TextUtils.isEmpty(orders.get(position).getArea_name())) {
                builder.append(orders.get(position).getArea_name());
            }
            builder.append(emptyIfNull(orders.get(position).getAddress()));
            rHolder.address.setText(builder.toString());

            // An empty or null start time shows as an empty string and never reaches
            // DateUtils.normalizeDate.
            String startWorkTime = "";
            if (!TextUtils.isEmpty(orders.get(position).getStart_time())) {
                startWorkTime = DateUtils.normalizeDate(orders.get(position).getStart_time());
            }
            rHolder.startTime.setText(startWorkTime);

            //更多
            rHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("更多。。。");

                    Bundle bundle = new Bundle();
                    bundle.putString("type",orderType);
                    bundle.putLong("orderId",orders.get(position).getOrderId());
                    bundle.putString("real_name",orders.get(position).getReal_name());
                    bundle.putString("headImg",orders.get(position).getIoc_path());
                    bundle.putInt("grade",orders.get(position).getGrade());
                    bundle.putDouble("lat",orders.get(position).getLat());
                    bundle.putDouble("lon",orders.get(position).getLon());
                    ArouterNavigator.navigate(context,"/orderpage/PublishOrderDetailActivity", bundle);
                }
            });
            //地图定位
            rHolder.mapIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String address = "";
                    // This follows the same rule as the address text: the province is dropped when
                    // it matches the city. Unlike the text above, the parts are not checked for
                    // emptiness here; null parts are left out.
                    if (TextUtils.equals(orders.get(position).getProvince_name(), orders.get(position).getCity_name())) {
                        address = emptyIfNull(orders.get(position).getCity_name()) + emptyIfNull(orders.get(position).getArea_name()) + emptyIfNull(orders.get(position).getAddress());
                    } else {
                        address = emptyIfNull(orders.get(position).getProvince_name()) + emptyIfNull(orders.get(position).getCity_name()) + emptyIfNull(orders.get(position).getArea_name()) + emptyIfNull(orders.get(position).getAddress());
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("title", orders.get(position).getTitle());
                    bundle.putString("start_time", orders.get(position).getStart_time());
                    bundle.putString("cityName", orders.get(position).getCity_name());
                    bundle.putString("address", address);
                    bundle.putDouble("lat", orders.get(position).getLat());
                    bundle.putDouble("lon", orders.get(position).getLon());
                    ArouterNavigator.navigate(context, "/map/GeocoderActivity", bundle);
                }
            });
            //关闭
            rHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("点击关闭");
                    // The adapter removes nothing itself; taking the row out of the list and
                    // refreshing is up to the listener.
                    closeListener.onCloseItem(position);
                }
            });
            // The image path is added straight after a fixed host prefix. The same mipmap serves
            // as both placeholder and error image.
            GlideUtils.loadImageWithPlaceholderAndError(context, "http://image.photohost.example/" + orders.get(position).getIoc_path(),
                    rHolder.headImage, R.mipmap.heard_logo, R.mipmap.heard_logo);
        } else if (holder instanceof GrabSingleViewHolder) {
            final GrabSingleViewHolder sHolder = (GrabSingleViewHolder) holder;
            GlideUtils.loadImageWithPlaceholderAndError(context, "http://image.photohost.example/" + orders.get(position).getIoc_path(), sHolder.icon,
                    R.mipmap.default_ico, R.mipmap.default_ico);

            // The mode is the adapter's orderType, not a field of the item. "1" shows counts per
            // day, "2" a model and counts per hour, and "3" a material quantity with its unit and
            // the delivery method. Any other value sets none of the three texts.
            switch (orderType) {
                case "1":
                    // For example, type_name "T" and num 2 give "T  x2".
                    sHolder.model.setText(orders.get(position).getType_name()+"  x" + orders.get(position).getNum());
                    sHolder.period.setText("工期：" + orders.get(position).getPeriod() + "天");
                    sHolder.cost.setText("费用：" + orders.get(position).getCost() + "元/天");
                    break;
                case "2":
                    sHolder.model.setText(orders.get(position).getModel() + "  " + orders.get(position).getType_name() + " x" + orders.get(position).getNum());
                    sHolder.period.setText("工期：" + orders.get(position).getPeriod() + "小时");
                    sHolder.cost.setText("费用：" + orders.get(position).getCost() + "元/小时");
                    break;
                case "3":
                    sHolder.model.setText(orders.get(position).getType_name());
                    sHolder.period.setText("数量：" + orders.get(position).getBuilding_material_num() + orders.get(position).getUnit());
                    sHolder.cost.setText("配送：" + orders.get(position).getDelivery_method());
                    break;
            }

            sHolder.grabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("点击抢单按钮");
                    // Modes "1" and "3" grab the order directly. Mode "2" only asks the service
                    // for the user's machines that have no order, so the grab step for machines
                    // happens elsewhere.
                    switch (orderType) {
                        case "1":
                            grabAsCraftsman(position);
                            break;
                        case "2":
                            listUnownedMachines(position);
                            break;
                        case "3":
                            grabAsMerchant(position);
                            break;
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both custom layouts are inflated with attachToRoot false, because RecyclerView attaches
        // the row view itself.
        BaseViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_RECYCLE:
                holder = new GrabRecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.grab_recycle_items, parent, false));
                break;
            case VIEW_TYPE_SINGLE:
                holder = new GrabSingleViewHolder(LayoutInflater.from(context).inflate(R.layout.grabsingle_item, parent, false));
                break;
            default:
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    //商户抢单
    private void grabAsMerchant(final int position) {
        // The query carries the order id and pid as publishId. The merchantId parameter has no
        // value in this string, and grabMerchantOrder receives the URL exactly as built.
        String url = "threeParty/snatchOrder/merchant?orderId=" + orders.get(position).getOrderId() + "&publishId=" + orders.get(position).getPid() + "&merchantId=";
        grabService.grabMerchantOrder(url);
    }

    //师傅抢单
    private void grabAsCraftsman(final int position) {
        // Any exception from reading the item or calling the service is printed and swallowed, so
        // a failed grab leaves the row as it is and shows nothing to the user.
        try {
            String url = "threeParty/snatchOrder/craftsman?orderId=" + orders.get(position).getOrderId() + "&publishId=" + orders.get(position).getPid() + "&craftsmanId=";
            grabService.grabCraftsmanOrder(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row holder for b_type "1". It looks up its views once in the constructor, and
     * onBindViewHolder fills them and sets their listeners.
     */
    class GrabRecycleViewHolder extends BaseViewHolder {
        //【关闭】
        ImageView closeIcon;
        //【更多】
        ImageView moreIcon;
        //头像
        ImageView headImage;
        //师傅名字
        TextView realName;
        //评分星级
        RatingBar rating;
        //主标题
        TextView title;
        //地址
        TextView address;
        //开工日期
        TextView startTime;
        //订单状态
        TextView status;
        //定位图标
        ImageView mapIcon;

        public GrabRecycleViewHolder(View itemView) {
            super(itemView);
            closeIcon = itemView.findViewById(R.id.close);
            headImage = itemView.findViewById(R.id.head_img);
            realName = itemView.findViewById(R.id.real_name);
            rating = itemView.findViewById(R.id.machine_rating);
            title = itemView.findViewById(R.id.titles);
            address = itemView.findViewById(R.id.pro_address);
            startTime = itemView.findViewById(R.id.startwork_time);
            status = itemView.findViewById(R.id.project_status);
            mapIcon = itemView.findViewById(R.id.address_iv);
            moreIcon = itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * Row holder for b_type "2", showing an icon, three text lines filled according to orderType,
     * and the grab button.
     */
    class GrabSingleViewHolder extends BaseViewHolder {
        ImageView icon;
        TextView model;
        TextView cost;
        //工期
        TextView period;
        //抢单按钮
        Button grabButton;

        public GrabSingleViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ioc_path);
            model = itemView.findViewById(R.id.model);
            cost = itemView.findViewById(R.id.cost);
            period = itemView.findViewById(R.id.period);
            grabButton = itemView.findViewById(R.id.btn_grab_single);
        }
    }

    /**
     * Affects later binds and also clicks on buttons that are already bound, because the listeners
     * read this field when they run; visible texts change only after the rows are bound again.
     */
    public void setOrderType(String type) {
        this.orderType = type;
    }

    //查询没有订单的机器
    private void listUnownedMachines(final int position) {
        // typeId and model go into the query string, while orderId and publishId travel separately
        // in the map given to queryUnownedMachines.
        String url = "user/roleInfo/listUserMachineNotHavOrder?typeId=" + orders.get(position).getType_id() + "&model=" + orders.get(position).getModel();
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orders.get(position).getOrderId());
        map.put("publishId", orders.get(position).getPid());
        grabService.queryUnownedMachines(url, map);
    }

    /**
     * Called with the adapter position that was captured when the row's close icon was last bound.
     */
    public interface OnCloseItemListener {
        void onCloseItem(int position);
    }

    /**
     * Java string concatenation turns a null part into the text "null", so the address strings run
     * their parts through this first.
     */
    private static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
