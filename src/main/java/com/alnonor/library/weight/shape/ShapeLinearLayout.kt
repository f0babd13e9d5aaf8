package com.alnonor.library.weight.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The linear layout of the shape views (see ShapeButton). The app's layouts give its shape as a drawable
 * background, so it adds no members of its own.
 */
open class ShapeLinearLayout : LinearLayout {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
}
