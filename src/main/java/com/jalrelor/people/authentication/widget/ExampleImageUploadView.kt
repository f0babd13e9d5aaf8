/*
 * Shows one image slot that switches between an add panel and an uploaded-image panel, and keeps
 * the chosen image as an ImageUploadBean. setData fills the slot and swaps the panels. The delete
 * control clears the bean and swaps them back, so getData returns null before any setData and
 * after a deletion. Listeners are kept as nullable lambdas and called from the click handlers set
 * in init, so they can be set or replaced at any time after construction.
 */
package com.jalrelor.people.authentication.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrelor.common.base.ui.utils.ToastUtils
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ImageUploadBean
import com.alnonor.library.extend.inflateViewWithParent
import com.alnonor.library.extend.loadImage
import com.alnonor.library.weight.shape.ShapeLinearLayout
import imageurl.ImageUrls
import kotlinx.android.synthetic.main.auth_include_machine_image_example_upload.view.*

class ExampleImageUploadView(context: Context, attrs: AttributeSet?) :
    ShapeLinearLayout(context, attrs) {

    // Current image; it is null exactly while the add panel is shown.
    private var imageData: ImageUploadBean? = null
    // Only the add click checks this flag. Deletion is blocked by hiding ll_delete in setEditable
    // instead.
    private var editable = true

    private var addClickListener: (() -> Unit)? = null
    private var previewClickListener: ((ImageUploadBean?) -> Unit)? = null

    init {
        context.inflateViewWithParent(R.layout.auth_include_machine_image_example_upload, this, true)

        ll_add.setOnClickListener {
            // Adding is only possible while the view is editable
            if (editable) {
                addClickListener?.invoke()
            }
        }
        // Preview is always allowed and passes the current bean, which may be null.
        ll_upload.setOnClickListener { previewClickListener?.invoke(imageData) }
        // Deletion resets state and panels without calling any listener, so callers see it only
        // through getData.
        ll_delete.setOnClickListener {
            ToastUtils.showGrayMessage("图片已删除")
            imageData = null
            ll_add.visibility = View.VISIBLE
            ll_upload.visibility = View.GONE
        }
    }

    /**
     * 是否可编辑
     */
    fun setEditable(isEdit: Boolean) {
        editable = isEdit
        ll_delete.visibility = if (isEdit) View.VISIBLE else View.GONE
    }

    // Treats path as already uploaded: the bean is marked complete (progress 100, not uploading,
    // no error) and path is used as both its first argument and its url.
    fun setData(path: String) {
        imageData = ImageUploadBean(
            path,
            type = 1,
            url = path,
            isUploading = false,
            progress = 100,
            isUploadError = false
        )
        ll_add.visibility = View.GONE
        ll_upload.visibility = View.VISIBLE
        // The displayed image comes from the URL that ImageUrls builds from path, not from path
        // itself.
        iv_image.loadImage(ImageUrls.getWidthUrl(0, path))
    }

    fun getData(): ImageUploadBean? {
        return imageData
    }

    fun setOnAddClickListener(listener: (() -> Unit)?) {
        addClickListener = listener
    }

    fun setOnPreviewClickListener(listener: ((ImageUploadBean?) -> Unit)?) {
        previewClickListener = listener
    }
}
