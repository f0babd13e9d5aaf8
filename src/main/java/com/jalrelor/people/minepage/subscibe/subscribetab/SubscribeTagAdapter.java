/*
 * Turns each subscription entry into an inflated tag view for the flow layout. The label opens the
 * filtered list through TagItemClickListener, and the close icon starts the delete confirmation
 * through TagDeleteClickListener. Both listeners reach the host activity through this adapter's
 * activity field.
 */
package com.jalrelor.people.minepage.subscibe.subscribetab;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.flowlayout.FlowLayout;
import com.jalrelor.people.common.ui.flowlayout.TagAdapter;
import com.jalrelor.people.minepage.subscibe.subscribetab.bean.SubScribeBean;

import java.util.List;

class SubscribeTagAdapter extends TagAdapter<SubScribeBean.ListBean>
{
    SubscribeTagAdapter(SubscribeTabActivity hostActivity, List<SubScribeBean.ListBean> items)
    {
        super(items);
        activity = hostActivity;
    }
    
    final SubscribeTabActivity activity;
    
    @Override
    public View getView(FlowLayout parent, int position, SubScribeBean.ListBean data) {
        View view = LayoutInflater.from(activity).inflate(R.layout.subscribe_select_items, null);
        TextView tv = view.findViewById(R.id.items_text);
        ImageView delete = view.findViewById(R.id.image_close);
        tv.setOnClickListener(new TagItemClickListener(this, data));
        delete.setOnClickListener(new TagDeleteClickListener(this, data));
        // Backgrounds cycle by 1-based position, with 4 checked before 3 and 2. Positions 0 to 5
        // give blue, red, yellow, green, blue, yellow.
        int index = position + 1;
        if (index % 4 == 0) {
            tv.setBackgroundResource(R.drawable.subscribe_green);
        } else if (index % 3 == 0) {
            tv.setBackgroundResource(R.drawable.subscribe_yellow);
        } else if (index % 2 == 0) {
            tv.setBackgroundResource(R.drawable.subscribe_red);
        } else {
            tv.setBackgroundResource(R.drawable.subscribe_blue);
        }
        tv.setText(data.getScribeName());
        return view;
    }
}
