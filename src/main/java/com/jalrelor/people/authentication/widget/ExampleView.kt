/*
 * Places an ExampleImageUploadView (iv_upload) beside a sample image and a caption set from XML
 * attributes, and forwards editing, data and listener calls to the inner view unchanged.
 * Attributes are read once in init. When attrs is null, no example image, caption or star setting
 * is applied.
 */
package com.jalrelor.people.authentication.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jalrelor.people.authentication.R
import com.jalrelor.people.authentication.bean.ImageUploadBean
import com.alnonor.library.extend.inflateViewWithParent
import com.alnonor.library.weight.shape.ShapeLinearLayout
import kotlinx.android.synthetic.main.auth_include_machine_image_example.view.*

class ExampleView(context: Context, attrs: AttributeSet?) : ShapeLinearLayout(context, attrs) {

    init {
        context.inflateViewWithParent(R.layout.auth_include_machine_image_example, this, true)
        attrs?.let {
            val t = context.obtainStyledAttributes(it, R.styleable.ExampleView)
            // -1 marks a missing example_src, so the layout's default image is kept.
            val exampleSrcId = t.getResourceId(R.styleable.ExampleView_example_src, -1)
            val exampleName = t.getString(R.styleable.ExampleView_example_name)
            // The star shows only when example_star_visible equals 1. Any other value, or no
            // value, hides it.
            val hasStarVisible = t.getInt(R.styleable.ExampleView_example_star_visible, 0) == 1
            if (exampleSrcId != -1) {
                iv_example.setImageResource(exampleSrcId)
            }
            // exampleName is null when the attribute is absent, which leaves the caption empty.
            tv_upload.text = exampleName
            setStarVisible(hasStarVisible)
            // Recycled only after every read, because the typed array must not be used afterwards.
            t.recycle()
        }
    }


    /**
     * 是否可编辑
     */
    fun setEditable(isEdit: Boolean) = iv_upload.setEditable(isEdit)

    fun getData(): ImageUploadBean? {
        return iv_upload.getData()
    }

    fun setData(path: String) = iv_upload.setData(path)

    fun setOnAddClickListener(listener: (() -> Unit)?) {
        iv_upload.setOnAddClickListener(listener)
    }

    fun setOnPreviewClickListener(listener: ((ImageUploadBean?) -> Unit)?) {
        iv_upload.setOnPreviewClickListener(listener)
    }

    fun setStarVisible(isShow: Boolean) {
        tv_star.visibility = if (isShow) View.VISIBLE else View.GONE
    }


}
