/*
 * Builds a grid of category tiles from a parcelable list passed in the arguments under
 * "ENGINEERINGFRAGMENT". Each tile shows the item's name and a rounded image loaded from the CDN
 * base plus the item's thumb path. Tapping a tile opens the engineer search list through ARouter
 * with the category name and id and the city currently held in BaseApplication.selectLocationBean.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment;

import com.jalrelor.common.base.BaseApplication;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.common.base.ui.utils.DisplayUtils;
import com.jalrelor.people.R;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.evrirex.arouter.ArouterNavigator;

import java.util.ArrayList;

public class EngineerHeadFragment extends Fragment {

    /**
     * Holds only the most recently created fragment, because each newInstance call overwrites it.
     */
    private static EngineerHeadFragment instance;
    private View rootView;
    private GridLayout gridLayout;

    /**
     * Callers must pass a bundle containing the list, because onCreateView reads and iterates it
     * without a null check.
     */
    public synchronized static EngineerHeadFragment newInstance(Bundle bundle){
        instance=new EngineerHeadFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ArrayList<EngineerHandBeen> engineerHandBeens=getArguments().getParcelableArrayList("ENGINEERINGFRAGMENT");
        rootView=inflater.inflate(R.layout.fragment_engineer_hand,null);
        gridLayout=rootView.findViewById(R.id.gridlayout);
        for(EngineerHandBeen engineerHand:engineerHandBeens){
            View view=LayoutInflater.from(getContext()).inflate(R.layout.engineer_hand_item,null);
            // Each tile is one fifth of the screen width. On a 1080 px wide screen, for example, a
            // tile is 216 px wide.
            view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView=view.findViewById(R.id.icon_text);
            ImageView imageView=view.findViewById(R.id.icon_image);
            GlideUtils.loadRoundedImageWithPlaceholder(getContext(),"http://cdn.example/" + engineerHand.getThumb(), imageView,
                   R.mipmap.machine_picture, R.mipmap.machine_picture, 10);
            textView.setText(engineerHand.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeName", engineerHand.getName());
                    bundle.putString("typeId", engineerHand.getId());
                    // The city is read when the tile is tapped, so it reflects the selection at
                    // click time rather than when the grid was built.
                    bundle.putString("cityName", BaseApplication.selectLocationBean.getCityName());
                    bundle.putString("cityCode","" + BaseApplication.selectLocationBean.getCityCode());
                    ArouterNavigator.navigate(getContext(), "/homepage/ENGINEER_SEARCH_INFO_LIST_ACTIVITY", bundle);
                }
            });
           gridLayout.addView(view);
        }

        return rootView;
    }
}
