/*
 * Renders one machine card for each MachineListBean in a multi-type list. onCreateViewHolder
 * computes the card width and the two status colors once and caches them in fields for
 * onBindViewHolder to read. Binding sizes the card, loads its image, then takes one of two paths:
 * a short placeholder for machines still initializing (status -1), or full details with address,
 * distance, time and a colored status tag. Last, a missing GPS id hides the status tag, the first
 * left tag and the content line.
 */
package com.jalrelor.people.minepage.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.minepage.bean.MineInfoBean;
import com.elleren.jacenmultiadapter.BaseViewHolder;

import display.DensityUtils;
import imageurl.ImageUrls;

public class MineCarAdapter extends com.elleren.jacenmultiadapter.MultiItemRenderer<MineInfoBean.MachineListBean, BaseViewHolder> {


    /**
     * -1 means not yet measured; both widths are set on the first view-holder creation and reused
     * for every later card.
     */
    private int itemWidth=-1;
    private int screenWidth=-1;

    /**
     * Zero means not yet resolved, which is why onCreateViewHolder tests errorColor against zero.
     */
    private int errorColor,successColor;

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_mine_car;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup) {
        if (itemWidth<=0){
            // The cast requires the renderer's context to be an Activity; any other context throws
            // ClassCastException.
            screenWidth= DensityUtils.getScreenWidth((Activity) context);
            int leftRight=DensityUtils.dpToPx(context,28.0F);
           // The card is the screen width minus 28dp in total, e.g. a 1080px screen at 3x density
           // gives 1080 - 84 = 996px.
           itemWidth=  screenWidth-leftRight;
        }
        if (errorColor==0){
            errorColor=  ResourcesCompat.getColor(context.getResources(),R.color.color_e64338,null);
            successColor=  ResourcesCompat.getColor(context.getResources(),R.color.color_01ba72,null);
        }
        return super.onCreateViewHolder(context, viewGroup);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, MineInfoBean.MachineListBean machineListBean, int position) {

        // A lone card takes the full screen width; with more cards each uses the reduced
        // itemWidth.
        holder.itemView.getLayoutParams().width=getItemCount()==1?screenWidth:itemWidth;
        GlideUtils.loadRoundedCornerImage(context,
                ImageUrls.getHeightUrl(DensityUtils.dpToPx(context,75.0F),machineListBean.getPicture()),
                (ImageView) holder.getView(R.id.carImage),
                R.mipmap.machine_picture,3);

        /**
         * 状态 -1：设备初始化中，初始化数据通常需要3-5分钟
         * */
        if (machineListBean.getStatus()==-1){
            // Clears distance, time and status and hides both left tags so a recycled view keeps
            // nothing from a previous card; the return skips the address, status and GPS logic
            // below.
            holder.setText(R.id.carType, machineListBean.getTypeAndModelStr())
                    .setText(R.id.carName, machineListBean.getCustomName())
                    .setText(R.id.carContent,  "设备初始化中…")
                    .setVisibility(R.id.carContent, View.VISIBLE)
                    .setText(R.id.carAddress,  "初始化数据通常需要3-5分钟")
                    .setVisibility(R.id.leftTagOne, View.GONE)
                    .setVisibility(R.id.leftTagTwo, View.GONE)
                    .setText(R.id.carDistance, "")
                    .setText(R.id.carTime, "")
                    .setText(R.id.carStatus,"")
                    .setVisibility(R.id.rightLine, position==getItemCount()-1?View.VISIBLE:View.GONE)
                    .setVisibility(R.id.carStatus, View.GONE);

            return;
        }



        String address= machineListBean.getPosition();
        // The right divider shows only on the last card, where position equals getItemCount() - 1.
        holder.setText(R.id.carType, machineListBean.getTypeAndModelStr())
                .setText(R.id.carName, machineListBean.getCustomName())
                .setText(R.id.carContent,  machineListBean.getShowDayStr())
                .setVisibility(R.id.leftTagOne, View.VISIBLE)
                .setVisibility(R.id.rightLine, position==getItemCount()-1?View.VISIBLE:View.GONE)
        ;
        // Without an address, the second tag, distance and time are cleared as well, since they
        // are shown only with a location.
        if (!TextUtils.isEmpty(address)){
            holder.setText(R.id.carAddress, address)
                    .setVisibility(R.id.leftTagTwo, View.VISIBLE)
                    .setText(R.id.carDistance,machineListBean.getDistance())
                    .setText(R.id.carTime, machineListBean.getIntervalTime());
        }else {
            holder.setText(R.id.carAddress, "")
                    .setVisibility(R.id.leftTagTwo, View.GONE)
                    .setText(R.id.carDistance, "")
                    .setText(R.id.carTime, "");
        }



TextView carStatus=        (TextView)holder.getView(R.id.carStatus);
        // Status 1 draws an error-colored tag and 0 a success-colored one, both with the
        // notification text; any other value hides the tag.
        switch (machineListBean.getStatus()){
            case 1://错误
                carStatus.setVisibility(View.VISIBLE);
                carStatus.setBackgroundResource(R.drawable.corners_fad9d6_solid2);
                carStatus.setText(machineListBean.getStatusNotify());
                carStatus.setTextColor(errorColor);
                break;
            case 0://正常
                carStatus.setVisibility(View.VISIBLE);
                carStatus.setBackgroundResource(R.drawable.corners_e5f8f1_solid2);
                carStatus.setText(machineListBean.getStatusNotify());
                carStatus.setTextColor(successColor);
                break;
            default:
                carStatus.setVisibility(View.GONE);
                carStatus.setText("");
                break;
        }
        // Runs after the switch and overrides it: with no GPS id the status tag, first tag and
        // content line are hidden whatever the status.
        if (TextUtils.isEmpty(machineListBean.getGpsId())){
            holder.setVisibility(R.id.carStatus,View.GONE)
                    .setVisibility(R.id.leftTagOne,View.GONE)
                    .setVisibility(R.id.carContent,View.GONE);
        }else{
            holder.setVisibility(R.id.carContent,View.VISIBLE);
        }


    }
}
