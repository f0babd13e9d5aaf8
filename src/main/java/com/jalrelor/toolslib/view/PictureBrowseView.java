/*
 * Builds a swipeable picture browser when show is called: it inflates a ViewPager with a close
 * icon and a tag area, and backs the pager with an adapter that makes one fragment per data map
 * from the DataProvider. The setters store configuration that createView reads at that moment, so
 * they must run before show, and the host context must be a FragmentActivity. tagMode from XML
 * selects a number tag (1), a dot tag (2) or a group supplied by TagViewProvider. Page selection
 * updates whichever tag is active and forwards to pageChangeListener, and removeItem edits the
 * adapter's list and refreshes the tag.
 */
package com.jalrelor.toolslib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrelor.toolslib.R;

import app.listeners.ClickGuardListener;
import display.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PictureBrowseView extends FrameLayout {

    private int pageLimit;

    //图片数据提供
    private DataProvider dataProvider;
    private TagViewProvider tagViewProvider;
    private ViewGroup tagGroup;
    private ViewPager viewPager;
    //数据监听
    private DataSetObserver observer;
    private ViewPager.OnPageChangeListener pageChangeListener;

    //viewPager 角标模式 1:数字形式 2:圆点形式
    private int tagMode;
    private TextView countView;//数字显示
    private TextView allCountView;
    private ViewGroup pointGroup;//圆点显示
    /**
     * Taken from the closeIcon attribute, or -1 when it is absent; the icon and its finishing
     * click are set only for positive ids.
     */
    private int closeIconRes;//关闭图标 -1为不显示
    //自定义图片加载器
    private ImageLoader2 imageLoader;

    public PictureBrowseView(@NonNull Context context) {
        this(context, null);
    }

    public PictureBrowseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureBrowseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PictureBrowseView, 0, 0);
            tagMode = ta.getInt(R.styleable.PictureBrowseView_pageTagModel, 0);
            closeIconRes = ta.getResourceId(R.styleable.PictureBrowseView_closeIcon, -1);
            ta.recycle();
        }
    }

    private View createView(FragmentActivity activity) {
        View result = LayoutInflater.from(activity).inflate(R.layout.layout_picture_browse, null);
        viewPager = result.findViewById(R.id.picture_browse);
        LinearLayout tagLayout = result.findViewById(R.id.picture_browse_tag);
        ImageView imageView = result.findViewById(R.id.picture_browse_close);
        if (closeIconRes > 0) {
            imageView.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // lastViewId is inherited from ClickGuardListener; the activity is finished
                    // only when it is not -1 after super.onClick has run.
                    if (lastViewId == -1) return;
                    activity.finish();
                }
            });
            imageView.setImageResource(closeIconRes);
        }
        // Created before the tags because their size depends on the adapter's count.
        PagerAdapter adapter = createAdapter(activity);
        if (tagMode == 1) {
            tagLayout.addView(createCountTag(activity, adapter.getCount()));
        } else if (tagMode == 2) {
            tagLayout.addView(createPointTag(activity, adapter.getCount()));
        } else {
            if (tagViewProvider != null) {
                tagGroup = tagViewProvider.createTagView(activity);
                if (tagGroup != null) {
                    tagLayout.addView(tagGroup);
                } else {
                    tagLayout.setVisibility(GONE);
                }
            } else {
                tagLayout.setVisibility(GONE);
            }
        }
        this.viewPager.setAdapter(adapter);
        // pageLimit defaults to 0; ViewPager treats values below 1 as its default limit of 1.
        viewPager.setOffscreenPageLimit(pageLimit);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Provider mode hands the tag group to updateTagView even when createTagView
                // returned null.
                if (tagMode == 1 || tagMode == 2) {
                    showPosition(position);
                } else {
                    if (tagViewProvider != null) {
                        tagViewProvider.updateTagView(tagGroup, position);
                    }
                }
                if (pageChangeListener != null)
                    pageChangeListener.onPageSelected(position);
            }
        });
        // ViewPager fires onPageSelected only if the index differs from its current item, so index
        // 0 leaves the tag as its creator built it, with the first dot highlighted.
        if (dataProvider != null) {
            viewPager.setCurrentItem(dataProvider.getCurrentIndex());
        }
        return result;
    }

    //数字角标
    private View createCountTag(Context context, int count) {
        View result = LayoutInflater.from(context).inflate(R.layout.pb_count_tag, null);
        countView = result.findViewById(R.id.count);
        allCountView = result.findViewById(R.id.allCount);
        // Example: 5 pictures gives "/5"; showPosition fills countView with the 1-based page, such
        // as "3".
        allCountView.setText(String.format("/%d", count));
        return result;
    }

    //圆点角标
    private View createPointTag(Context context, int count) {
        pointGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pb_point_tag, null);
        // Each dot is 10dp square with a 5dp left margin, and only the first is highlighted at
        // creation.
        int itemSize = DensityUtils.dp2px(context, 10.0F);
        int itemLeftMargin = DensityUtils.dp2px(context, 5.0F);
        for (int i = 0; i < count; i++) {
            View point = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
            params.setMargins(itemLeftMargin, 0, 0, 0);
            point.setLayoutParams(params);
            point.setBackgroundResource(i == 0 ? R.drawable.tool_corners_ffffff_solid15 : R.drawable.tool_corners_666666_solid15);
            pointGroup.addView(point);
        }
        return pointGroup;
    }

    //数据提供
    private PagerAdapter createAdapter(FragmentActivity activity) {
        // The adapter keeps the list that getItemsData returned, so the adapter's removeItem
        // deletes entries from that list.
        PagerAdapter adapter = new PictureAdapter(activity.getSupportFragmentManager(), dataProvider == null ? null : dataProvider.getItemsData());
        if (observer != null)
            adapter.registerDataSetObserver(observer);
        return adapter;
    }

    class PictureAdapter extends FragmentStatePagerAdapter {

        private List<Map<String, String>> items;
        private Map<Integer, Fragment> fragments;

        @SuppressLint("WrongConstant")
        public PictureAdapter(@NonNull FragmentManager fm, List<Map<String, String>> items) {
            // Only the current page's fragment is moved to the resumed state; its neighbours stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.items = items;
            // Caches one fragment per position so getItem returns the same instance until
            // removeItem clears the cache.
            this.fragments = new HashMap<>(items == null ? 0 : (items.size()) * 2);
        }

        /**
         * Clearing the cache together with getItemPosition returning POSITION_NONE makes the pager
         * rebuild every page, so each fragment receives arguments with the shifted positions.
         * Returns the removed position, or -1 for a missing list or an out-of-range index.
         */
        public int removeItem(int position) {
            if (items == null || position < 0 || items.size() <= position) return -1;
            items.remove(position);
            fragments.clear();
            notifyDataSetChanged();
            return position;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Uses the provider's fragment or falls back to DefaultFragment, and hands the image
            // loader only to DefaultFragment instances. Every map entry becomes a string argument,
            // along with an int "position"; DefaultFragment reads the url, smallUrl and drawId
            // keys.
            if (!fragments.containsKey(position)) {
                Fragment fragment = null;
                if (dataProvider == null)
                    fragment = new PictureBrowseView.DefaultFragment();
                else
                    fragment = dataProvider.getFragment();
                if (fragment == null)
                    fragment = new PictureBrowseView.DefaultFragment();
                if (fragment instanceof PictureBrowseView.DefaultFragment)
                    ((PictureBrowseView.DefaultFragment) fragment).setImageLoader(imageLoader);
                Map<String, String> data = items.get(position);
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
                fragments.put(position, fragment);
            }
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

    public PictureBrowseView setDataProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
        return this;
    }

    public PictureBrowseView setObserver(DataSetObserver observer) {
        this.observer = observer;
        return this;
    }

    public PictureBrowseView setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    public PictureBrowseView setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
        return this;
    }

    public PictureBrowseView setImageLoader(ImageLoader2 imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public int getCurrentItem() {
        if (viewPager != null)
            return viewPager.getCurrentItem();
        return -1;
    }

    public int removeItem(int pos) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The cast holds because createView always installs a PictureAdapter; the tag is
            // refreshed only when an item was actually removed.
            int result = ((PictureAdapter) viewPager.getAdapter()).removeItem(pos);
            if (result != -1)
                refreshTag(viewPager.getAdapter().getCount());
            return result;
        }
        return -1;
    }

    private void refreshTag(int count) {
        // The number tag updates its total, the dot tag drops trailing dots until their number
        // equals the new count, and provider mode is left untouched; the highlight is then
        // re-applied for the pager's current page.
        if (tagMode == 1) {
            allCountView.setText(String.format("/%d", count));
        } else if (tagMode == 2) {
            while (pointGroup.getChildCount() > count)
                pointGroup.removeViewAt(pointGroup.getChildCount() - 1);
        } else {
            return;
        }
        showPosition(viewPager.getCurrentItem());
    }

    // The number or dot tag shows the given page.
    private void showPosition(int position) {
        // Called only in modes 1 and 2, so the else branch always has pointGroup. Example:
        // position 0 shows "1", and in dot mode it highlights dot 0 and dims the rest.
        if (tagMode == 1) {
            countView.setText(String.valueOf(position + 1));
        } else {
            for (int i = 0; i < pointGroup.getChildCount(); i++) {
                pointGroup.getChildAt(i).setBackgroundResource(i == position ? R.drawable.tool_corners_ffffff_solid15 : R.drawable.tool_corners_666666_solid15);
            }
        }
    }

    public void setCurrentItem(int pos) {
        if (viewPager != null)
            viewPager.setCurrentItem(pos);
    }

    public void show() {
        // Each call discards the previous pager and builds a new adapter, fragments and tags from
        // the current settings.
        removeAllViews();
        addView(createView((FragmentActivity) getContext()));
    }

    public static class DefaultFragment extends Fragment {

        private String url, smallUrl;
        private int drawId, position;
        private View view;
        private PictureBrowseView.ImageLoader2 imageLoader;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            loadArguments();
            // The view is kept in a field and reused when the pager recreates this fragment's
            // view. The image is loaded on every call, preferring url over drawId.
            if (view == null) {
                view = LayoutInflater.from(container.getContext()).inflate(R.layout.pb_default_fragment, null);
                bindCloseClick(view.findViewById(R.id.showImage));
            }
            if (imageLoader != null) {
                if (!TextUtils.isEmpty(url)) {
                    imageLoader.loadUrlImage(view.findViewById(R.id.showImage), url, smallUrl);
                } else if (drawId > 0) {
                    imageLoader.loadResImage(view.findViewById(R.id.showImage), drawId);
                }
            }
            return view;
        }

        private void loadArguments() {
            Bundle bundle = getArguments();
            position = bundle.getInt("position");
            url = (bundle.getString("url"));
            smallUrl = bundle.getString("smallUrl");
            // Map values are strings, so drawId must hold a decimal integer; Integer.valueOf
            // throws NumberFormatException otherwise.
            String id = bundle.getString("drawId");
            if (!TextUtils.isEmpty(id))
                drawId = Integer.valueOf(id);
        }

        private void bindCloseClick(View view) {
            // Tapping the picture finishes the host activity when this fragment is attached to
            // one.
            view.setOnClickListener(new ClickGuardListener() {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (lastViewId == -1) return;

                    Context context = DefaultFragment.this.getContext();
                    if (context instanceof Activity)
                        ((Activity) context).finish();
                }
            });
        }

        public void setImageLoader(ImageLoader2 imageLoader) {
            this.imageLoader = imageLoader;
        }
    }

    public interface ImageLoader2 {
        void loadUrlImage(ImageView target, String url, String smallurl);

        void loadResImage(ImageView target, int drawId);
    }

    public interface DataProvider {
        int getCurrentIndex();

        List<Map<String, String>> getItemsData();

        Fragment getFragment();
    }

    /**
     * Used only when tagMode is neither 1 nor 2.
     */
    public interface TagViewProvider {
        ViewGroup createTagView(Context context);//创建底部角标控件 拿到这个底部布局后自行处理相关逻辑及数据

        void updateTagView(ViewGroup tagView, int index);//切换图片回调
    }
}
