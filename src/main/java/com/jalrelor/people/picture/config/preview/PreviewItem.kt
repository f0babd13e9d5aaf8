/*
 * Describes one previewable item: its payload, paths, thumbnail path and dimensions.
 */
package com.jalrelor.people.picture.config.preview

interface PreviewItem {

    fun getData(): Any

    fun getPath(): String

    fun getThumbnailPath(): String

    fun getWidth(): Int

    fun getHeight(): Int

}
