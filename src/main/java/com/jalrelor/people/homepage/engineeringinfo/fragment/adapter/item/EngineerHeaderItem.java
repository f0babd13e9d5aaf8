/*
 * Binds the header row of the engineering list. The hand items given through setHandBeens are
 * split into pages of at most ten. Each page is a five-column RecyclerView grid of
 * EngineerHandItem cells, shown in a ViewPager with a SmoothPlateBanner page indicator.
 * setHandBeens must be called before binding, because the list is copied at bind time. The
 * selected page lives in the renderer, so a rebind reopens it, and the page listener is stored as
 * a tag so the old one can be removed before the new one is added.
 */
package com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.item;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrelor.people.R;
import com.jalrelor.people.common.ui.view.SmoothPlateBanner;
import com.jalrelor.people.homepage.engineeringinfo.activity.bean.EngineerHandBeen;
import com.jalrelor.people.homepage.engineeringinfo.fragment.adapter.NormalViewPagerAdapter;
import com.jalrelor.people.homepage.engineeringinfo.fragment.bean.EngineerCommendBeen;
import com.elleren.jacenmultiadapter.BaseViewHolder;
import com.elleren.jacenmultiadapter.JacenMultiAdapter;
import com.elleren.jacenmultiadapter.MultiItemRenderer;

import java.util.ArrayList;
import java.util.List;

public class EngineerHeaderItem extends MultiItemRenderer<EngineerCommendBeen.ListBean, BaseViewHolder> {

    /**
     * Source items for the grid pages; they are copied into a fresh list on every bind.
     */
    List<EngineerHandBeen> handBeens;
    /**
     * Reassigned on each bind to the pager of the holder being bound.
     */
    ViewPager viewPager;

    public void setRecycledPool(RecyclerView.RecycledViewPool recycledPool) {
        this.recycledPool = recycledPool;
    }

    RecyclerView.RecycledViewPool recycledPool;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, EngineerCommendBeen.ListBean model, int position) {

        // Clicks on the "more" view are handled by the holder itself.
        holder.getView(R.id.engineering_message_more).setOnClickListener(holder);
        viewPager = (ViewPager) holder.getView(R.id.engineering_hand_viewpager);
        final SmoothPlateBanner banner = (SmoothPlateBanner) holder.getView(R.id.engineering_plate_banner);
        List<EngineerHandBeen> datas = new ArrayList<>();
        datas.addAll(handBeens);

        List<View> pageViews = new ArrayList<>();
        // Ten or fewer items fit on a single page, so one grid is built from the whole list.
        if (datas.size() <= 10) {
            Bundle b = new Bundle();
            b.putParcelableArrayList("ENGINEERINGFRAGMENT", (ArrayList<? extends Parcelable>) datas);

            RecyclerView recyclerView = new RecyclerView(context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            JacenMultiAdapter adapter = new JacenMultiAdapter<>(context, datas, new EngineerHandItem());
            recyclerView.setAdapter(adapter);

            pageViews.add(recyclerView);

        } else {


            // The loop walks datas.size() / 10 + 1 pages. For example, 23 items give pages of 10,
            // 10 and 3. Exactly 20 items give a third, empty page, which is skipped below.
            for (int i = 0; i < datas.size() / 10 + 1; i++) {
                List<EngineerHandBeen> handBeentemp = new ArrayList<>();
                // Page i takes indexes from i*10 up to, but not including, 10*(i+1), and stops
                // early at the end of the list.
                for (int a = i * 10; a < 10 * (i + 1); a++) {
                    if (a < datas.size()) {
                        handBeentemp.add(datas.get(a));
                    } else {
                        break;
                    }
                }

                // 以防集合数为0，没有进行adapter
                if (handBeentemp.size() == 0) {
                    continue;
                }

                RecyclerView recyclerView = new RecyclerView(context);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
                recyclerView.setLayoutManager(gridLayoutManager);
                JacenMultiAdapter adapter = new JacenMultiAdapter<>(context, handBeentemp, new EngineerHandItem());
                recyclerView.setAdapter(adapter);

                pageViews.add(recyclerView);
            }
        }

        final NormalViewPagerAdapter adapter = new NormalViewPagerAdapter(pageViews);


        viewPager.setAdapter(adapter);
        // The page last selected, even in an earlier bind, is reopened. The indicator is set to
        // the same index so both agree.
        viewPager.setCurrentItem(selectedPage);
        banner.setSelectedIndex(selectedPage);
        banner.setCircleCount(adapter.getCount());
        // With a single page the indicator is hidden with INVISIBLE, so it still keeps its layout
        // space.
        banner.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        // The previous bind's listener is kept as a tag, keyed by the pager's own id. Removing it
        // first stops listeners from piling up on a reused pager.
        Object oldListener = viewPager.getTag(R.id.engineering_hand_viewpager);
        if (oldListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldListener);
        }
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remember the page so the next bind reopens it, and move the indicator to match.
                selectedPage = position;
                banner.setSelectedIndex(selectedPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.setTag(R.id.engineering_hand_viewpager, pageListener);
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void setHandBeens(List<EngineerHandBeen> handBeens) {
        this.handBeens = handBeens;
    }

    /**
     * Index of the last selected page, shared across all binds of this renderer; it starts at the
     * first page.
     */
    private int selectedPage = 0;


    @Override
    public int getViewHolderLayoutId() {
        return R.layout.item_engineer_header;
    }
}
