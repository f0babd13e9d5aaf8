/*
 * Shows a swipeable picture browser and keeps it in sync with optional top, bottom, left and right
 * panels taken from a PreviewConfig handed over through PreviewHolder. initView puts every panel
 * and this activity into one shared list, gives each the start position, the items and that list,
 * and mounts each panel's content view in its frame. Page changes in the browser are pushed to the
 * panels through onPageSelected2, and panels can move the browser the same way. removeItem updates
 * the shared items, the panels and the browser together, and onDestroy dismisses every listed
 * view.
 */
package com.jalrelor.people.picture.ui

import android.app.Activity
import android.database.DataSetObserver
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.picture.PreviewHolder
import app.util.MapBuilder
import com.bumptech.glide.Glide
import com.jalrelor.common.base.BaseStateBarActivity
import com.jalrelor.people.picture.R
import com.jalrelor.people.picture.config.preview.PreviewConfig
import com.jalrelor.people.picture.config.preview.PreviewItem
import com.jalrelor.people.picture.config.preview.PreviewView
import com.jalrelor.people.picture.mvp.preview.PreviewPresenter
import com.jalrelor.toolslib.view.PictureBrowseView
import display.ArgChecks

open class PicturePreviewActivity : BaseStateBarActivity<PreviewPresenter>(), PreviewView {

    override fun getLayoutId(): Int = R.layout.p_s_activity_picture_preview
    override fun createPresenter(): PreviewPresenter = PreviewPresenter()

    /**
     * Read once from PreviewHolder in initView; the holder is cleared right after, so a later
     * launch does not reuse it.
     */
    private var previewConfig: PreviewConfig?     = null
    /**
     * Shared list from attachPreviewViews holding every panel plus this activity; loops over it
     * skip any PicturePreviewActivity, so the activity never calls itself.
     */
    private var pageListeners : ArrayList<PreviewView>? = null
    /**
     * Holds one map per item with the keys "smallUrl" (thumbnail) and "url" (full path), which are
     * fed to the browser's data provider.
     */
    private var pictureItems  : ArrayList<Map<String, String>>? = null
    private var currentPosition: Int = 0
    /**
     * This is the same list object that attachPreviewViews passes to every view, and removeItem
     * mutates it in place.
     */
    private var pictures      : ArrayList<out PreviewItem>? = null

    private fun setClick() {
        findViewById<PictureBrowseView>(R.id.pictureBrowseView)!!
                .setDataProvider(object : PictureBrowseView.DataProvider {
                    // Read when the browser asks for data, so setItems must have run before show()
                    // in refreshBrowseView.
                    override fun getItemsData(): List<Map<String, String>> = pictureItems!!
                    override fun getFragment(): Fragment? = null
                    override fun getCurrentIndex(): Int = currentPosition
                }).setPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageSelected(position: Int) {
                        val iterator = pageListeners
                        // 同步所有子预览的当前位置
                        if (iterator != null) {
                            for (view in iterator) {
                                if (view is PicturePreviewActivity)
                                    continue
                                view.onPageSelected2(position)
                            }
                        }
                    }
                })
                .setImageLoader(PictureImageLoader())
                .setObserver(object : DataSetObserver() {
                    override fun onChanged() {
                        super.onChanged()
                        // After a data change, such as a removal, the browser's index becomes the
                        // position sent to every panel.
                        currentPosition = findViewById<PictureBrowseView>(R.id.pictureBrowseView)!!.currentItem
                        // 同步所有子预览的当前位置
                        val iterator = pageListeners
                        if (iterator != null)
                            for (view in iterator) {
                                if (view is PicturePreviewActivity)
                                    continue
                                view.onPageSelected2(currentPosition)
                            }
                    }
                })
    }

    override fun onModelChanged(model: Int) {}

    override fun openPreview(activity: FragmentActivity) {}

    override fun dismiss() {}

    override fun setItems(list: ArrayList<out PreviewItem>) {
        // Items may be set only once; a second call reaches ArgChecks.fail, which is why the loop
        // in removeItem skips this activity.
        if (pictureItems != null) {
            ArgChecks.fail(null)
        }
        pictures     = list
        pictureItems = java.util.ArrayList()
        list.forEach {
            // Example: an item with thumbnail t.jpg and path p.jpg becomes {smallUrl=t.jpg,
            // url=p.jpg}.
            pictureItems!!.add(MapBuilder.stringMapOf("smallUrl", it.getThumbnailPath(), "url", it.getPath()))
        }
    }

    override fun getContentView(): View? = null

    override fun setSubPreviews(list: ArrayList<PreviewView>) {
        pageListeners = list
    }

    override fun onDestroy() {
        // Every view in the list, this activity included, is dismissed before the activity is torn
        // down.
        pageListeners?.forEach {
            it.dismiss()
        }
        super.onDestroy()
    }

    override fun removeItem(position: Int): Int {
        // Removes the entry from the shared list first, then resends the list to every panel, and
        // finally removes the same index in the browser. It returns the browser's result, or -1
        // when the browser view is missing; position must be a valid index.
        pictures?.removeAt(position)
        pageListeners?.let {
            for (view in it) {
                if (view is PicturePreviewActivity)
                    continue
                view.setItems(pictures!!)
            }
        }
        return findViewById<PictureBrowseView>(R.id.pictureBrowseView)?.removeItem(position) ?: -1
    }

    override fun onPageSelected2(position: Int) {
        // Ignores a repeat of the current position, and clamps a negative one; for example, -1
        // becomes 0.
        if (currentPosition == position)
            return
        currentPosition = if (position < 0) 0 else position
        findViewById<PictureBrowseView>(R.id.pictureBrowseView)?.currentItem = currentPosition
    }

    override fun initView() {

        // The config is consumed here, and without one the page closes at once.
        previewConfig = PreviewHolder.previewConfig
        if (previewConfig == null) {
            finish()
            return
        }
        PreviewHolder.previewConfig = null
        // Order matters: panels and items are set up before the listeners are attached, and show()
        // comes last, once the data provider exists.
        attachPreviewViews()
        setClick()
        refreshBrowseView()
    }

    private fun attachPreviewViews() {
        previewConfig?.let { config ->
            val all = java.util.ArrayList<PreviewView>()

            val top    = config.getTopModel()
            val bottom = config.getBottomModel()
            val left   = config.getLeftModel()
            val right  = config.getRightModel()

            top?.let(all::add)
            bottom?.let(all::add)
            left?.let(all::add)
            right?.let(all::add)

            // This activity joins the list last, so it receives the same setup calls as the
            // panels.
            all.add(this)

            // A fresh copy of the config's items; every view receives this one instance.
            val items = java.util.ArrayList<PreviewItem>()
            items.addAll(config.getPreviewItems())

            // For this activity, onPageSelected2 runs before setItems, so currentPosition and the
            // browser index are set before the data arrives.
            for (view in all) {
                view.openPreview(this)
                view.onPageSelected2(config.position)
                view.setItems(items)
                view.setSubPreviews(all)
            }

            // Only panels that return a content view are mounted, each in its own frame; this
            // activity returns null and adds nothing.
            top?.getContentView()?.let {
                findViewById<FrameLayout>(R.id.topRoot)?.addView(it)
            }

            bottom?.getContentView()?.let {
                findViewById<FrameLayout>(R.id.bottomRoot)?.addView(it)
            }

            left?.getContentView()?.let {
                findViewById<FrameLayout>(R.id.leftRoot)?.addView(it)
            }

            right?.getContentView()?.let {
                findViewById<FrameLayout>(R.id.rightRoot)?.addView(it)
            }
        }
    }

    private fun refreshBrowseView() {
        findViewById<PictureBrowseView>(R.id.pictureBrowseView)?.show()
    }

    class PictureImageLoader internal constructor() : PictureBrowseView.ImageLoader2 {
        override fun loadUrlImage(imageView: ImageView, path: String, smallPath: String) {

            // Assumes the ImageView lives in an Activity; any other context type would fail this
            // cast.
            val activity = imageView.context as Activity

            // Prefers the thumbnail and falls back to the full path when the thumbnail is empty;
            // the same placeholder shows while loading and on error.
            if (!TextUtils.isEmpty(smallPath)) {
                Glide.with(activity).load(smallPath).placeholder(R.drawable.icon_placeholder_right_angle)
                        .error(R.drawable.icon_placeholder_right_angle)
                        .into(imageView)
            } else {
                Glide.with(activity).load(path).placeholder(R.drawable.icon_placeholder_right_angle)
                        .error(R.drawable.icon_placeholder_right_angle)
                        .into(imageView)
            }
        }
        override fun loadResImage(imageView: ImageView, drawId: Int) {}
    }
}
