package com.alnonor.library.weight.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view of the shape views (see ShapeButton). The app's layouts give its shape as a drawable
 * background, so it adds no members of its own.
 */
open class ShapeImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
}
