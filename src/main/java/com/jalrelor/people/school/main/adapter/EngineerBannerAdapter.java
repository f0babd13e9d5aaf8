/*
 * Feeds a ViewPager from a fixed list of prepared ImageViews, one page per view, loading each
 * page's picture from the matching map's "imgPath" entry and opening its "url" entry when tapped.
 * The page count comes from imageViews, not dataList, so a position with no data entry gets an
 * empty image path (placeholder shown) and a tap there does nothing for a logged-in user. A
 * logged-out user is sent to login instead of the link.
 */
package com.jalrelor.people.school.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.jalrelor.common.utils.GlideUtils;

import com.jalrelor.people.R;
import com.evrirex.arouter.NavigationHelper;
import com.evrirex.arouter.service.RouterService;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import java.util.List;
import java.util.Map;

/**
 * 广告图的adapter
 */
public class EngineerBannerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageView> imageViews;
    private List<Map<String, String>> dataList;
    private ImageView currentView;

    public EngineerBannerAdapter(List<ImageView> imageViews, List<Map<String, String>> dataList, Context context) {
        this.imageViews = imageViews;
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached here; it stays in imageViews and is added back when
        // instantiateItem runs for the same position again.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same ImageView is reused for a position, so its click listener is replaced on every
        // instantiation.
        currentView = imageViews.get(position);
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!LoginUtils.isLoggedIn()) {
                    LoginUtils.jumpToLogin();
                } else if (dataList.size() > position) {
                    NavigationHelper.getService(RouterService.class).openUrl(dataList.get(position).get("url"));
                }
            }
        });
        String imagePath="";
        if (dataList.size()>position){
           imagePath=dataList.get(position).get("imgPath");
        }
        GlideUtils.loadImageWithPlaceholderAndError(context, imagePath, currentView, R.mipmap.placeholder_img, R.mipmap.placeholder_img);
        container.addView(currentView);
        return currentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
