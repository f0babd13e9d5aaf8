/*
 * Renders each String item of a multi-type list as a thumbnail. It inflates m_m_item_machine_thumb
 * for the row and, on bind, hands the string as the image source to GlideUtils.loadImage for the
 * mImageIv view, using the renderer's context.
 */
package stats;

import android.widget.ImageView;

import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.MultiItemRenderer;
import com.jalrelor.common.utils.GlideUtils;
import com.jalrelor.people.machinemanager.R;

/**
 * One thumbnail of the machine's pictures, loaded from its address.
 */
public class ImageCallback extends MultiItemRenderer<String, BaseViewHolder> {

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.m_m_item_machine_thumb;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, String data, int position) {
        ImageView imageView = holder.getView(R.id.mImageIv);
        GlideUtils.loadImage(getContext(), data, imageView);
    }
}
