package com.alnonor.library.util

import android.graphics.Color

/**
 * Colour helpers.
 */
object ColorUtils {

    /**
     * True when the colour's perceived brightness (ITU-R BT.601 weights) is below the middle,
     * so light text reads better on it.
     */
    @JvmStatic
    fun isDarkColor(color: Int): Boolean {
        val brightness = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)
        return brightness < 128
    }
}
