/*
 * Binds each DataInfoBean row of an order to a layout with a name line, two detail lines, an icon
 * and one action button. The orderType given to the constructor chooses how the lines are worded:
 * day rates, hour rates or material quantity. It also chooses when the button is enabled, by
 * combining the row's robStatus with the order's publishStatus. Tapping the button opens a
 * RefundReasonDialog. Confirming it stores the chosen reason and passes the button, the row,
 * orderId and orderType to the presenter's grabItem, which later greys the button out.
 * setPresenter and setMobileNumber are read only at click time, so they must be called before a
 * row is tapped.
 */
package com.jalrelor.people.orderpage.receivingorder.details.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.common.utils.JsonDateTextUtils;
import com.jalrelor.common.utils.LogUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.utils.NameFormatUtils;
import com.jalrelor.people.orderpage.receivingorder.details.OrderDetailsContract;
import com.jalrelor.people.orderpage.receivingorder.details.ReceivingOrderDetailsActivity;
import com.jalrelor.people.orderpage.receivingorder.details.bean.OrderDetailsBean;
import com.jalrelor.people.orderpage.receivingorder.fragment.dialog.RefundReasonDialog;

import java.util.List;

import display.DensityUtils;
import imageurl.ImageUrls;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderDetailsBean.DataInfoBean, BaseViewHolder> {
    private Context context;
    /**
     * This is the order-level publish status. A value of "-1" disables every row's button whatever
     * its robStatus.
     */
    private String publishStatus;
    /**
     * Must be non-null, since convert switches on it and a switch on a null String throws
     * NullPointerException. Only "1", "2" and "3" have cases.
     */
    private String orderType;
    private OrderDetailsContract.OrderDetailsPresenterOps presenter;
    /**
     * Filled from the constructor's appProjectId and sent as orderId to grabItem.
     */
    private long orderId;
    private String orderNo;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Read into the dialog title. If it was never set, string concatenation inserts the text null.
     */
    private String mobileNumber;

    /**
     * Without a presenter, confirming the dialog just closes it and sends nothing.
     */
    public void setPresenter(OrderDetailsContract.OrderDetailsPresenterOps presenter) {
        this.presenter = presenter;
    }

    public OrderDetailsAdapter(Context context, int layoutResId, @Nullable List<OrderDetailsBean.DataInfoBean> data,
                               String orderType, String source, String publishStatus, long appProjectId, String appOrderNo) {
        super(layoutResId, data);
        this.context = context;
        this.orderType = orderType;
        this.publishStatus = publishStatus;
        this.orderId = appProjectId;
        this.orderNo = appOrderNo;
    }

    /**
     * Overwritten with the dialog's text right before each grabItem call. This one field is shared
     * by all rows.
     */
    String refundReason = "不想要了";
    String source = "craftsman";

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDetailsBean.DataInfoBean item) {
        ImageView iconPath = helper.getView(R.id.ioc_path);
        TextView model = helper.getView(R.id.model);
        TextView period = helper.getView(R.id.period);
        TextView cost = helper.getView(R.id.cost);
        TextView grabView = helper.getView(R.id.btn_grab_single);
        helper.addOnClickListener(R.id.btn_grab_single);
        // The listener is attached on every bind, so a recycled view always refunds its current
        // item. Setting an OnClickListener makes a View clickable, so the setClickable calls below
        // must run after it to keep a disabled button disabled.
        grabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出退单对话框
                showRefundDialog(grabView,item);
            }
        });
        //获取类型
        switch (orderType) {
            case "1": {

                // Type "1" is enabled only when robStatus is "1" and publishStatus is not "-1".
                // For example, robStatus "2" gives the greyed, unclickable button.
                if ("1".equals(item.getRobStatus()) && !"-1".equals(publishStatus)) {
                    grabView.setBackground(mContext.getResources().getDrawable(R.drawable.button_call_phone));
                    grabView.setClickable(true);
                } else {
                    grabView.setBackground(mContext.getResources().getDrawable(R.drawable.button_call_phone_no));
                    grabView.setClickable(false);
                }

                // real_name must be non-empty, because substring(0, 1) keeps only its first
                // character, which is followed by 师傅 and the type name.
                model.setText(item.getReal_name().substring(0, 1) + "师傅" + "  " + item.getType_name());
                period.setText("工期：" + item.getPeriod() + "天");
                cost.setText("费用：" + item.getCost() + "元/天");

                break;
            }

            case "2": {

                // Type "2" also accepts robStatus "2". robStatus "2" with publishStatus "0" is
                // enabled; the same row with publishStatus "-1" is not.
                if (("1".equals(item.getRobStatus()) || "2".equals(item.getRobStatus())) && !"-1".equals(publishStatus)) {
                    grabView.setBackground(mContext.getResources().getDrawable(R.drawable.button_call_phone));
                    grabView.setClickable(true);
                } else {
                    grabView.setBackground(mContext.getResources().getDrawable(R.drawable.button_call_phone_no));
                    grabView.setClickable(false);
                }
                LogUtils.logError("型号：" + JsonDateTextUtils.getSizeTypeText(item.getModel()));
                // The row's model string is converted by JsonDateTextUtils.getSizeTypeText and
                // placed between the name and type_name.
                model.setText(item.getReal_name().substring(0, 1) + "师傅" + "  " + JsonDateTextUtils.getSizeTypeText(item.getModel()) + "   " + item.getType_name());
                period.setText("工期：" + item.getPeriod() + "小时");
                cost.setText("费用：" + item.getCost() + "元/小时");

                break;
            }

            case "3": {

                if ("1".equals(item.getRobStatus()) && !"-1".equals(publishStatus)) {
                    grabView.setBackground(mContext.getResources().getDrawable(R.drawable.button_call_phone));
                    grabView.setClickable(true);
                } else {
                    grabView.setBackground(mContext.getResources().getDrawable(R.drawable.button_call_phone_no));
                    grabView.setClickable(false);
                }

                // Type "3" shows the item name, the quantity followed by its unit, and the
                // delivery method, in place of period and cost.
                model.setText(item.getReal_name().substring(0, 1) + "师傅" + "  " + item.getName());
                period.setText("数量：" + item.getBuilding_material_num() + item.getUnit() +"");
                cost.setText("配送：" + item.getDeliveryMethod());

                break;
            }

        }

        // This runs for every orderType. For a value that matches no case, the texts and button
        // keep whatever they were given before. The pixel size of 23 dp and the icon path go to
        // ImageUrls.getHeightUrl, and default_ico serves as both placeholder and error image.
        GlideUtils.loadImageWithPlaceholderAndError(mContext, ImageUrls.getHeightUrl(DensityUtils.dpToPx(mContext, 23.0F), item.getIoc_path()), iconPath, R.mipmap.default_ico, R.mipmap.default_ico);
    }

    /**
     * Both branches build the same title from the name's first character and the mobile number.
     * Only the first reason option depends on the static ReceivingOrderDetailsActivity.receiveType
     * being "1".
     */
    private void showRefundDialog(final TextView grabView, final OrderDetailsBean.DataInfoBean item) {
        LogUtils.logError("点击退单");
        final RefundReasonDialog dialog = new RefundReasonDialog(mContext);
        String titleText;
        if ("1".equals(ReceivingOrderDetailsActivity.receiveType)) {
            titleText = NameFormatUtils.getFirstCharacter(item.getReal_name()) + "师傅" + "\n"
                    + getMobileNumber()+ "\n"
                    + "选择了退单，退单原因：";
            dialog.setFirstOptionText("发单发错了");
        } else {
            LogUtils.logError("22222222222");
            titleText = NameFormatUtils.getFirstCharacter(item.getReal_name()) + "师傅" + "\n"
                    + getMobileNumber()+ "\n"
                    + "选择了退单，退单原因：";
            dialog.setFirstOptionText("抢错单了");
        }

        // setCancelHidden(false) keeps the negative button visible, and that button only dismisses
        // the dialog.
        dialog.setTitleText(titleText)
                .setPositiveText("确定")
                .setNegativeText("取消")
                .setSecondOptionText("临时有事无奈退单")
                .setCancelHidden(false)
                .setListener(new RefundReasonDialog.ActionListener() {
                    @Override
                    public void onConfirm(String messageText) {
                        dialog.dismiss();
                        // messageText is the chosen reason in plain text; grabItem URL-encodes it
                        // before sending.
                        refundReason = messageText;
                        if (presenter != null) {
                            presenter.grabItem(grabView,item, orderId, orderType, refundReason);
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                }).show();
    }

}
