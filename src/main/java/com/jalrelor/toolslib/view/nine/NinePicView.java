/*
 * Shows up to nine pictures as a grid of inflated tiles, each holding an image and a corner badge.
 * The nine tiles are created once in the constructor. setData or setDataMaxThree then fills the
 * first tiles, hides the rest and picks a layout mode from the picture count. onMeasure derives a
 * square cell size from the width and sets the height for that mode, and onLayout places the tiles
 * and badges using the same cellSize, cellGap, picWidth and picHeight fields. Images are drawn
 * through the loader held by ImageLoaderRegistry, and taps reach the registered OnPicClickListener
 * with the tapped bean.
 */
package com.jalrelor.toolslib.view.nine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrelor.toolslib.R;
import app.listeners.ClickGuardListener;
import display.DensityUtils;

import java.util.List;

public class NinePicView extends ViewGroup {

    /**
     * The list last passed to setData or setDataMaxThree; onLayout and the click handler index it
     * directly, so its order must match the order of the child tiles.
     */
    private List<NinePicBean> pics;
    private float measuredWidth;
    /**
     * Kept between passes and passed to setMeasuredDimension together with the measured width.
     */
    private int measuredHeight;
    /**
     * Only matters when a single picture is shown: STYLE_COMPACT sizes it as one grid cell, and
     * any other value uses picWidth by picHeight.
     */
    private int oneModelStyle = STYLE_LARGE_FIRST;
    private OnPicClickListener clickListener;
    /**
     * cellSize is recomputed on every measure pass; initItems replaces cellGap, picWidth,
     * picHeight and the badge sizes, so the 20 and 200 start values do not survive construction,
     * and setData recomputes picHeight for a single picture.
     */
    private int layoutMode = MODE_NONE, cellSize = 0, cellGap = 20, itemWidth = 0, picWidth = 200,
            picHeight = 200, badgeWidth = 0, badgeHeight = 0;
    private boolean showPoint;

    /**
     * MODE_NONE means there is no data: onMeasure keeps the size from the superclass and onLayout
     * places nothing.
     */
    private static final int MODE_NONE = 0;

    private static final int MODE_SINGLE = 1;

    /**
     * MODE_FOUR and MODE_NINE also act as counts, because setData compares the picture count
     * against them.
     */
    private static final int MODE_FOUR = 4;

    private static final int MODE_NINE = 9;

    /**
     * Values accepted by setOneModel.
     */
    public static final int STYLE_COMPACT = 10;

    public static final int STYLE_LARGE_FIRST = 11;

    public NinePicView(Context context) {
        this(context, null);
    }

    public NinePicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinePicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems();
    }

    private void initItems() {
        this.cellGap = DensityUtils.dp2px(getContext(), 5.0F);
        // The cast requires the view to be created with an Activity context; any other Context
        // throws ClassCastException here.
        int screenWidth = DensityUtils.getScreenWidth((Activity) getContext());
        this.itemWidth = screenWidth / 3;
        // Scales a 375-wide base layout to the screen: with a screen width of 1080, 1080 / 375 =
        // 2.88, and 2.88 * 230 = 662.4, so the single picture starts as 662 by 662.
        Float width = Float.valueOf(screenWidth) / 375;
        this.picWidth = this.picHeight = (int) (width * 230f);
        badgeWidth = DensityUtils.dp2px(getContext(), 30.0F);
        badgeHeight = DensityUtils.dp2px(getContext(), 15.0F);
        // All nine tiles exist from the start, and setData only toggles their visibility, so
        // getChildAt(i) for i from 0 to 8 is always a tile.
        for (int i = 0; i < 9; i++) {
            RelativeLayout picItem = (RelativeLayout) LayoutInflater.from(getContext())
                                                                    .inflate(R.layout.nine_pic_view_item,
                                                                             null);
            // The tag holds the tile index that itemClickListener uses to look up the bean; the id
            // is offset by 100 from that index.
            picItem.setTag(i);
            picItem.setId(i + 100);
            picItem.setOnClickListener(itemClickListener);
            addView(picItem);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // No data, so the tiles are not positioned.
        if (layoutMode == MODE_NONE) {

        } else if (layoutMode == MODE_SINGLE) {
            // The single tile is picWidth by picHeight at the left padding, the image fills it,
            // and the badge sits in its bottom-right corner.
            if (oneModelStyle == STYLE_LARGE_FIRST){
                ViewGroup pl = (ViewGroup) getChildAt(0);
                pl.layout(getPaddingLeft() + 0, 0, getPaddingLeft() + picWidth, picHeight);
                View fl = pl.getChildAt(0);
                fl.layout(0, 0, picWidth, picHeight);
                View tab = pl.getChildAt(1);
                // With picWidth 662, picHeight 662, badgeWidth 90 and badgeHeight 45, the badge
                // spans 572..662 across and 617..662 down.
                tab.layout(picWidth - badgeWidth, picHeight-badgeHeight, picWidth, picHeight);
            }else if (oneModelStyle == STYLE_COMPACT){
                ViewGroup pl = (ViewGroup) getChildAt(0);
                // Compact style makes the single picture the same size as one grid cell.
                pl.layout(getPaddingLeft() + 0, 0, getPaddingLeft() + cellSize, cellSize);
                View fl = pl.getChildAt(0);
                fl.layout(0, 0, cellSize, cellSize);
                View tab = pl.getChildAt(1);
                tab.layout(cellSize-badgeWidth, cellSize-badgeHeight, cellSize, cellSize);
            }else{
                // Any other style value is laid out the same way as STYLE_LARGE_FIRST.
                ViewGroup pl = (ViewGroup) getChildAt(0);
                pl.layout(getPaddingLeft() + 0, 0, getPaddingLeft() + picWidth, picHeight);
                View fl = pl.getChildAt(0);
                fl.layout(0, 0, picWidth, picHeight);
                View tab = pl.getChildAt(1);
                tab.layout(picWidth - badgeWidth, picHeight-badgeHeight, picWidth, picHeight);
            }
        } else if (layoutMode == MODE_FOUR) {
            // pics is non-empty here, because setData only leaves MODE_NONE when it is given a
            // non-empty list.
            int itemsCount = pics.size();
            for (int i = 0; i < itemsCount; i++) {
                ViewGroup cl = (ViewGroup) getChildAt(i);
                // Three pictures go in one row; two or four fill a 2 by 2 grid.
                if (itemsCount == 3) {
                    cl.layout(getPaddingLeft() + i * cellSize + i * cellGap,
                              0,
                              getPaddingLeft() + (i + 1) * cellSize + i * cellGap,
                              cellSize);
                } else {
                    if (i < 2) {
                        cl.layout(getPaddingLeft() + i * cellSize + i * cellGap,
                                  0,
                                  getPaddingLeft() + (i + 1) * cellSize + i * cellGap,
                                  cellSize);
                    } else {
                        // The third and fourth tiles start the second row; for i = 3, left =
                        // padding + cellSize + cellGap and top = cellSize + cellGap.
                        cl.layout(getPaddingLeft() + (i - 2) * cellSize + (i - 2) * cellGap,
                                  cellSize + cellGap,
                                  getPaddingLeft() + (i - 1) * cellSize + (i - 2) * cellGap,
                                  2 * cellSize + cellGap);
                    }
                }
                // The image fills the whole cell, and the badge is pinned to the cell's
                // bottom-right corner.
                View fl = cl.getChildAt(0);
                fl.layout(0,0,cellSize, cellSize);
                View tab = cl.getChildAt(1);
                tab.layout(cellSize-badgeWidth, cellSize-badgeHeight, cellSize, cellSize);
            }
        } else {
            int itemsCount = pics.size();
            // The grid has at most nine tiles, so any extra entries are not laid out.
            if (itemsCount > MODE_NINE)
                itemsCount = MODE_NINE;
            for (int i = 0; i < itemsCount; i++) {
                ViewGroup cl = (ViewGroup) getChildAt(i);

                // Rows of three: indexes 0-2, 3-5 and 6-8, each row one cellSize + cellGap below
                // the one before.
                if (i < 3) {
                    cl.layout(getPaddingLeft() + i * cellSize + i * cellGap,
                              0,
                              getPaddingLeft() + (i + 1) * cellSize + i * cellGap,
                              cellSize);
                } else if (i < 6) {
                    cl.layout(getPaddingLeft() + (i - 3) * cellSize + (i - 3) * cellGap,
                              cellSize + cellGap,
                              getPaddingLeft() + (i - 2) * cellSize + (i - 3) * cellGap,
                              2 * cellSize + cellGap);
                } else {
                    // For i = 7 the column is 1, so left = padding + cellSize + cellGap and top =
                    // 2 * (cellSize + cellGap).
                    cl.layout(getPaddingLeft() + (i - 6) * cellSize + (i - 6) * cellGap,
                              2 * (cellSize + cellGap),
                              getPaddingLeft() + (i - 5) * cellSize + (i - 6) * cellGap,
                              3 * cellSize + 2 * cellGap);
                }
                View fl = cl.getChildAt(0);
                fl.layout(0,0,cellSize, cellSize);
                View tab = cl.getChildAt(1);
                tab.layout(cellSize-badgeWidth, cellSize-badgeHeight, cellSize, cellSize);

            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass sets the measured width from the spec; the height is replaced below
        // whenever there is data.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // Three cells and two gaps fill the inner width: at width 1080, zero padding and a cellGap
        // of 15, cellSize = (1080 - 30) / 3 = 350.
        cellSize = (int) ((measuredWidth - getPaddingLeft() - getPaddingRight() -
                           (2 * cellGap)) / 3);
        // This unbraced if covers the whole chain, so with a null or empty list the size from the
        // superclass is kept.
        if (pics != null && pics.size() > 0)
            if (layoutMode == MODE_NONE) {
                setMeasuredDimension(
                        (int) measuredWidth, measuredHeight);
            } else if (layoutMode == MODE_SINGLE) {
                if (oneModelStyle == STYLE_LARGE_FIRST) {
                    measuredHeight = picHeight ;
                } else if (oneModelStyle == STYLE_COMPACT) {
                    measuredHeight = cellSize ;
                }else {
                    measuredHeight = picHeight ;
                }
                setMeasuredDimension((int) measuredWidth, measuredHeight);
            } else if (layoutMode == MODE_FOUR) {
                // More than three pictures need two rows, and three or fewer fit in one.
                if (pics.size() > 3) {
                    measuredHeight = (2 * cellSize + cellGap);
                } else {
                    measuredHeight = cellSize;
                }
                setMeasuredDimension((int) measuredWidth, measuredHeight);
            } else {
                // Seven or more pictures take three rows, and the height is set equal to the
                // measured width, which gives a square view.
                if (pics.size() > 6) {
                    measuredHeight = (int) measuredWidth;
                } else if (pics.size() > 3) {
                    measuredHeight = (2 * cellSize + cellGap);
                } else {
                    measuredHeight = cellSize;
                }
                setMeasuredDimension((int) measuredWidth, measuredHeight);
            }
    }

    /**
     * 设置数据项目
     *
     * @param pics
     */
    public void setData(List<NinePicBean> pics) {
        // The caller's list is stored as it is and then trimmed in place, so entries past the
        // ninth are removed from the caller's own list.
        this.pics = pics;
        if (this.pics != null && this.pics.size() > 0) {
            int length = this.pics.size();
            //超过9张,截取达到
            if (length > MODE_NINE) {
                // Entries are removed from the end so that the indexes still to be visited stay
                // valid.
                for (int i = length - 1; i >= MODE_NINE; i--) {
                    this.pics.remove(i);
                }
            }
            length = this.pics.size();
            //1   一行一列
            //2到4   两行两列
            //5到9   三行三列
            layoutMode = length > MODE_FOUR ?
                         MODE_NINE :
                         length > 1 ?
                         MODE_FOUR :
                         MODE_SINGLE;
            //更新数据 设置内容
            if (length>MODE_NINE) length = MODE_NINE;
            for (int i = 0; i < length; i++) {
                ViewGroup rl = (ViewGroup) getChildAt(i);
                rl.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) rl.getChildAt(0);
                TextView tab = (TextView) rl.getChildAt(1);
                final NinePicBean ninePicBean = this.pics.get(i);
                int width = ninePicBean.getWidth();
                int height = ninePicBean.getHeight();
                String url = ninePicBean.getUrl();
                // 当图片不是gif的时候长度大于宽度的2倍需要显示长图
                if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
                    tab.setText("动图");
                    tab.setVisibility(View.VISIBLE);
                } else if (height > 2 * width){
                    tab.setText("长图");
                    tab.setVisibility(View.VISIBLE);
                }else {
                    tab.setVisibility(View.GONE);
                }
                // A lone picture outside compact style keeps picWidth and gets its height from its
                // shape: square gives 662, wide gives 662 / 230 * 175 = 503, and tall gives 662 /
                // 230 * 310 = 892.
                if (length == 1&&oneModelStyle != STYLE_COMPACT) {
                    picHeight = height == width ?
                            picWidth :
                            width > height ?
                            (int) (Float.valueOf(picWidth) / 230f * 175f) :
                            (int) (Float.valueOf(picWidth) / 230f * 310f);
                    ImageLoaderRegistry.getInstance().load(iv, this.pics.get(i).getUrl());
                }
                else {
                    ImageLoaderRegistry.getInstance().load(iv, this.pics.get(i).getUrl());
                }
            }
            // Hides the tiles that are left over; for example, five pictures hide tiles 5 to 8.
            for (int i = length; i < 9; i++)
                getChildAt(i).setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
            // Both layoutMode and picHeight may have changed, and onMeasure and onLayout read them
            // for the new size.
            invalidate();
        } else {
            // With a null or empty list the whole view is hidden, and the stored list stays as
            // given.
            layoutMode = MODE_NONE;
            setVisibility(View.GONE);
        }
    }


    /**
     * 设置数据项目 最多展示3张
     *
     * @param pics
     */
    public void setDataMaxThree(List<NinePicBean> pics) {
        // subList returns a view that is backed by the caller's list, so this shows only the first
        // three entries without copying them.
        if (pics != null && pics.size() > 3) {
            this.pics = pics.subList(0,3);
        } else {
            this.pics = pics;
        }
        if (this.pics != null && this.pics.size() > 0) {
            int length = this.pics.size();
            //超过9张,截取达到
            if (length > MODE_NINE) {
                for (int i = length - 1; i <= MODE_NINE; i--) {
                    this.pics.remove(i);
                }
            }
            length = this.pics.size();
            //1   一行一列
            //2到4   两行两列
            //5到9   三行三列
            layoutMode = length > MODE_FOUR ?
                         MODE_NINE :
                         length > 1 ?
                         MODE_FOUR :
                         MODE_SINGLE;
            //更新数据 设置内容
            if (length>MODE_NINE) length = MODE_NINE;
            for (int i = 0; i < length; i++) {
                ViewGroup rl = (ViewGroup) getChildAt(i);
                rl.setVisibility(View.VISIBLE);
                ImageView iv = (ImageView) rl.getChildAt(0);
                TextView tab = (TextView) rl.getChildAt(1);
                final NinePicBean ninePicBean = this.pics.get(i);
                int width = ninePicBean.getWidth();
                int height = ninePicBean.getHeight();
                String url = ninePicBean.getUrl();
                // 当图片不是gif的时候长度大于宽度的2倍需要显示长图
                if (!TextUtils.isEmpty(url) && url.toLowerCase().contains(".gif")) {
                    tab.setText("动图");
                    tab.setVisibility(View.VISIBLE);
                } else if (height > 2 * width){
                    tab.setText("长图");
                    tab.setVisibility(View.VISIBLE);
                }else {
                    tab.setVisibility(View.GONE);
                }
                if (length == 1&&oneModelStyle != STYLE_COMPACT) {
                    picHeight = height == width ?
                            picWidth :
                            width > height ?
                            (int) (Float.valueOf(picWidth) / 230f * 175f) :
                            (int) (Float.valueOf(picWidth) / 230f * 310f);
                    ImageLoaderRegistry.getInstance().load(iv, this.pics.get(i).getUrl());
                }
                else {
                    ImageLoaderRegistry.getInstance().load(iv, this.pics.get(i).getUrl());
                }
            }
            for (int i = length; i < 9; i++)
                getChildAt(i).setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
            invalidate();
        } else {
            layoutMode = MODE_NONE;
            setVisibility(View.GONE);
        }
    }

    /**
     * Returns the stored list itself, which setData may have trimmed.
     */
    public List<NinePicBean> getValues() {
        return pics;
    }

    public int selectedIndex;

    /**
     * Shared by all nine tiles; the tile that was tapped is found through its tag.
     */
    private OnClickListener itemClickListener = new ClickGuardListener() {
        @Override
        public void onClick(View view) {
            super.onClick(view);
            int lastVid = super.lastViewId;
            // The click is dropped when the base ClickGuardListener leaves lastViewId at -1.
            if (lastVid==-1){
                return;
            }
            // The tile's tag holds its index in pics, set in initItems.
            final int position = (int) view.getTag();
            if (clickListener != null) {
                final NinePicBean ninePicBean = pics.get(position);
                ninePicBean.setPosition(position);
                // right and bottom always take picWidth and picHeight, the single-picture size,
                // whatever the layout mode.
                ninePicBean.setRight(picWidth);
                ninePicBean.setBottom(picHeight);
                // This view's own tag must be an Integer if it is set; without a tag the receiver
                // gets -1.
                int gridId = getTag() != null ? (int) getTag() : -1;
                final ImageView iv = (ImageView) ((ViewGroup)view).getChildAt(0);
                clickListener.onItemClick(NinePicView.this,
                                          iv,
                                          gridId,
                                          ninePicBean);
            }
        }
    };

    /**
     * Passing null stops taps from being forwarded, because onClick checks for it.
     */
    public void setOnCirclePicItemLensenter(OnPicClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Call this before setData, because setData reads the style to decide whether to recompute
     * picHeight for a single picture.
     */
    public void setOneModel(int oneModelStyle){
        this.oneModelStyle = oneModelStyle;
    }
    /**
     * Called only for taps that pass the guard in itemClickListener.
     */
    public interface OnPicClickListener {
        /**
         *
         * @param mHQBNinePicView 图片组对象
         * @param circleImageView 显示图片的对象
         * @param GvPositon 如果是gridview,对应的tag 否则为 -1
         * @param bean 对应的图片数据对象
         */
        void onItemClick(NinePicView mHQBNinePicView,
                         ImageView circleImageView,
                         int GvPositon,
                         NinePicBean bean);

    }

    /**
     * 图片数据对象
     */
    public static class NinePicBean {

        /**
         * Checked for ".gif" to choose the badge, and passed to the image loader.
         */
        private String url;

        private int drId;

        public int getDrId() {
            return drId;
        }

        public int getHeight() {
            return height;
        }

        public int getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getBottom() {
            return bottom;
        }

        public int getRight() {
            return right;
        }

        /**
         * width and height are the picture's size, 0 by default, and are used for the badge and
         * the single-picture height; the click handler fills in right, bottom and position.
         */
        private int width = 0, height = 0, right, bottom, position;

        public void setDrId(int drId) {
            this.drId = drId;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setBottom(int bottom) {
            this.bottom = bottom;
        }

        public void setRight(int right) {
            this.right = right;
        }

        /**
         * The text labels right and bottom as mRight and mBottom.
         */
        @Override
        public String toString() {
            return "NinePicBean{" +
                   "url='" + url + '\'' +
                   ", drId=" + drId +
                   ", width=" + width +
                   ", height=" + height +
                   ", mRight=" + right +
                   ", mBottom=" + bottom +
                   ", position=" + position +
                   '}';
        }
    }

    public void setPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }
}
