package holder;

import android.view.View;
import android.widget.ImageView;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.machinemanager.R;

/**
 * One picture of an error report: the picture from its local path with a delete mark, or, for
 * the "add" entry, an empty tile that opens the picture chooser. A tap on the delete mark reaches
 * the adapter's listener with the mark as the clicked view.
 */
public class PictureHolder extends MultiItemRenderer<String, BaseViewHolder> {

    public static final String ADD = "add";

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_report_picture;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String data, int position) {
        ImageView pictureIv = holder.getView(R.id.mPictureIv);
        View delIv = holder.getView(R.id.mDelIv);
        delIv.setOnClickListener(holder);
        if (ADD.equals(data)) {
            pictureIv.setImageResource(R.mipmap.m_m_icon_track_empty);
            delIv.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(getContext(), data, pictureIv);
            delIv.setVisibility(View.VISIBLE);
        }
    }
}
