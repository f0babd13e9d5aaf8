package com.alnonor.library.util

import java.io.File

/**
 * String checks of the image loader (ImageViewExtKt.loadImage).
 */
object StringHelper {

    /**
     * True for an absolute path of a file on this device; a URL or any other text gives false.
     */
    fun isFilePath(path: String?): Boolean {
        if (path.isNullOrBlank() || !path.startsWith("/")) {
            return false
        }
        return File(path).isFile
    }
}
