/*
 * Binds city entries into an indexed list but hides the library's own title rows. Instead, each
 * section letter is shown inline on the first city row under that title. Title binding records
 * each letter in sectionTitles under the title row's layout position. Content binding then reads
 * the entry at its own position minus one. The letter therefore appears only when the title row
 * was bound before the row right after it.
 */
package com.jalrelor.people.homepage.citypicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrelor.common.utils.DensityUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.publishpage.machine.bean.UserEntity;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityListAdapter extends IndexableAdapter<UserEntity> {

    private LayoutInflater inflater;
    /**
     * Keys are layout positions of title rows. Rebinding a title at the same position overwrites
     * its letter, and nothing ever removes an entry.
     */
    private Map<Integer, String> sectionTitles = new HashMap<>();

    public CityListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        CityContentViewHolder contentViewHolder = (CityContentViewHolder) holder;
        String cityName = entity.getNick();
        // Example: a title "A" bound at position 1 gives the row at position 2 the title "A". The
        // row at position 3 looks up key 2, finds nothing, and gets "".
        String cityTitle = sectionTitles.containsKey(holder.getLayoutPosition() - 1) ? sectionTitles.get(holder.getLayoutPosition() - 1) : "";
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentViewHolder.topLine.getLayoutParams();
        // Only the row at layout position 2 hides its top line. Every other row shows it, and the
        // visibility is set on every bind because holders are recycled.
        contentViewHolder.topLine.setVisibility(holder.getLayoutPosition() == 2 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(cityTitle)) {
            // Rows with no section letter indent their top line by 40dp. A row that starts a
            // section draws it from the left edge.
            layoutParams.leftMargin = DensityUtils.dpToPx(40.0F);
        } else {
            layoutParams.leftMargin = 0;
        }
        // The margin is changed on the existing params object, and setLayoutParams makes the view
        // apply it.
        contentViewHolder.topLine.setLayoutParams(layoutParams);
        contentViewHolder.indexTitleText.setText(cityTitle);
        contentViewHolder.cityNameText.setText(cityName);
        // The selected state drives the name view's selected look and must be reset on every bind
        // because holders are recycled.
        contentViewHolder.cityNameText.setSelected(entity.isSelected());
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String index) {
        CityTitleViewHolder cityTitleViewHolder = (CityTitleViewHolder) holder;
        cityTitleViewHolder.titleText.setText(index);
        // The text is still set, but both the divider and the whole row are hidden. The letter is
        // shown only through the next content row.
        cityTitleViewHolder.divider.setVisibility(View.GONE);

        cityTitleViewHolder.itemView.setVisibility(View.GONE);
        // Stores the letter for the following content row to read.
        sectionTitles.put(holder.getLayoutPosition(), index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_city_select_city, parent, false);
        return new CityContentViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        // Inflating with the parent and attachToRoot false gives the root view layout params, so
        // they are not null here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Forces every title row to 1 pixel tall, which together with GONE in
        // onBindTitleViewHolder leaves almost no gap.
        layoutParams.height = 1;
        view.setLayoutParams(layoutParams);
        return new CityTitleViewHolder(view);
    }

    private class CityTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView divider;

        public CityTitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_index);
            divider = itemView.findViewById(R.id.line);
        }
    }

    private class CityContentViewHolder extends RecyclerView.ViewHolder {

        TextView cityNameText;
        TextView indexTitleText;
        View bottomLine;
        View topLine;

        public CityContentViewHolder(View itemView) {
            super(itemView);
            cityNameText = itemView.findViewById(R.id.mCityNameTv);
            indexTitleText = itemView.findViewById(R.id.mIndexTitleTv);
            bottomLine = itemView.findViewById(R.id.mBottomLine);
            topLine = itemView.findViewById(R.id.mTopLine);
        }
    }
}
