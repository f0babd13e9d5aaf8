/*
 * Holds one image or video upload entry: local and compressed paths, remote url, and upload
 * progress and error state.
 */
package com.jalrelor.people.authentication.bean

import java.io.Serializable

/**
 * 图片上传或者视频上传，其中包含了加号。
 */
data class ImageUploadBean(

    var path: String? = null,

    var compressPath: String? = null,

    var type: Int = ADD,

    var url: String? = null,

    var isUploading: Boolean = false,

    var progress: Int? = 0,

    var isUploadError: Boolean = false,

    var fileType: String? = null

) : Serializable {
    /**
     * The type field defaults to ADD, so a bean built without arguments is the add-button entry.
     */
    companion object {
        /**
         * 类型：图片
         */
        const val IMAGE = 1
        /**
         * 类型：视频
         */
        const val VIDEO = 2
        /**
         * 类型：添加按钮
         */
        const val ADD = 3
    }
}
