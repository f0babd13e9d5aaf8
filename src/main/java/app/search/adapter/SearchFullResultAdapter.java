/*
 * Abstract renderer for the shared search result card, which the machine, worker, shop and
 * housekeeping subclasses call first before adjusting views. It loads the thumbnail, busy status,
 * distance, rating and score line. It wires phone, chat and navigation through router services. It
 * also disables the contact actions when the logged-in user created the item.
 */
package app.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import display.DensityUtils;
import imageurl.ImageUrls;

import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.search.R;
import com.jalrelor.people.search.bean.SearchFullBean;
import com.jalrelor.toolslib.view.CustomImageView;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.LoginService;
import com.evrirex.arouter.service.RouterService;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import net.evrirex.custom.RatingBar;

public abstract class SearchFullResultAdapter extends MultiItemRenderer<SearchFullBean, BaseViewHolder> {
    /**
     * Shows "(ID:code)" when a code exists, so "A12" becomes "(ID:A12)"; otherwise the view is
     * hidden.
     */
    private void bindCertificationCode(BaseViewHolder holder, SearchFullBean item) {
        String authenticationCode = item.getAuthenticationCode();
        TextView mCertificationCode = holder.getView(R.id.mCertificationCode);
        if (TextUtils.isEmpty(authenticationCode)) {
            mCertificationCode.setVisibility(View.GONE);
        } else {
            mCertificationCode.setVisibility(View.VISIBLE);
            String code = "(ID:" + authenticationCode + ")";
            mCertificationCode.setText(code);
        }
    }


    @Override
    public int getViewHolderLayoutId() {
        return R.layout.sm_item_search_result_1_5;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SearchFullBean item, int index) {
        long uid = NavigationHelper.getService(LoginService.class).getUserId();
        // Drives both the disabling of the contact actions and the self badge below.
        boolean isSelf = uid == item.getCreated_by();
        CustomImageView imageView = holder.getView(R.id.mImageIv);
        String url = item.getThumb();

        // 83dp is converted to device pixels and passed with the thumb URL to
        // ImageUrls.getHeightUrl; the resulting URL is then loaded through GlideUtils.
        int width = DensityUtils.dpToPx(imageView.getContext(), 83.0F);
        url = ImageUrls.getHeightUrl(width, url);
        GlideUtils.loadRoundedCornerImage(context, url, imageView, R.mipmap.sm_machine_picture, 3);
        int mStatusTvResId = R.id.mStatusTv;
        // An is_busy of 0 gives the idle text and an unselected view; any other value gives busy
        // and selects the view.
        holder.setText(mStatusTvResId, item.getIs_busy() == 0 ? "空闲" : "忙碌");
        holder.setText(R.id.mDistanceTv, item.getDistance());
        TextView mStatusTv = holder.getView(mStatusTvResId);
        mStatusTv.setSelected(item.getIs_busy() != 0);

        RatingBar mRatingBar = holder.getView(R.id.mRatingBar);
        // Grade stays 0 when empty or unparsable: "4.5" gives 4.5 stars, while "abc" logs the
        // exception and gives 0.
        float grade = 0;
        if (!TextUtils.isEmpty(item.getGrade())) {
            try {
                grade = Float.parseFloat(item.getGrade());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mRatingBar.setStar(grade);
        int evaluateId = R.id.map_detail_machine_evaluate;
        // The score text formats the raw grade string rather than the parsed value, and the line
        // is hidden when there are no assessments.
        holder.setText(evaluateId, String.format("%s分  %s条", item.getGrade(), item.getAssess()));
        holder.setVisibility(evaluateId, item.getAssess() == 0 ? View.GONE : View.VISIBLE);
        TextView mPhoneTv = holder.getView(R.id.mPhoneTv);
        TextView mMessageTv = holder.getView(R.id.mMessageTv);
        TextView mOrderSendTv = holder.getView(R.id.mOrderSendTv);
        TextView mNavigateTv = holder.getView(R.id.mNavigateTv);
        // Pay status 1 selects the phone view and switches its label to the call-again text.
        mPhoneTv.setSelected(item.getPayStatus() == 1);
        if (mPhoneTv.isSelected()) {
            mPhoneTv.setText("再次联系");
        } else {
            mPhoneTv.setText("打电话");
        }
        // The busy flag (is_busy 1) is passed to both the phone and the chat bindings.
        NavigationHelper.getService(RouterService.class).bindCallPhone(context, mPhoneTv, item.getIs_busy() == 1, item.getEncryptNo());

        NavigationHelper.getService(RouterService.class).openChat(context, item.getIs_busy() == 1, mMessageTv, item.getUser_unique(), item.getNick_name(), item.getReal_name());

        // A null address is passed as empty text. The point itself must be non-null, or getLat
        // throws.
        String address = item.getAddress() == null ? "" : item.getAddress();
        NavigationHelper.getService(RouterService.class).bindNavigation(context, address, item.getL_point().getLat(), item.getL_point().getLon(), mNavigateTv);

        // The item's creator sees the message, phone and order views dimmed to half opacity and
        // disabled. The else branch restores them because views are recycled.
        if (isSelf) {
            mMessageTv.setAlpha(0.5f);
            mMessageTv.setEnabled(false);
            mPhoneTv.setAlpha(0.5f);
            mPhoneTv.setEnabled(false);
            mOrderSendTv.setAlpha(0.5f);
            mOrderSendTv.setEnabled(false);
        } else {
            mMessageTv.setAlpha(1f);
            mMessageTv.setEnabled(true);
            mPhoneTv.setAlpha(1f);
            mPhoneTv.setEnabled(true);
            mOrderSendTv.setAlpha(1f);
            mOrderSendTv.setEnabled(true);
        }
        holder.setVisibility(R.id.mMySelfTv, isSelf ? View.VISIBLE : View.GONE);

        bindCertificationCode(holder, item);
    }
}
