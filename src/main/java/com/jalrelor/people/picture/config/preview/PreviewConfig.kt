package com.jalrelor.people.picture.config.preview

import java.util.ArrayList

open class PreviewConfig {

    //----------------------------------------------------- Fields -----------------------------------------------------

    /** 选中的位置索引 */
    var position: Int = 0
        /**
         * Only build() assigns this, always after clamping it.
         */
        private set

    /** 左侧预览模块 */
    private var leftModel: PreviewView? = null

    /** 右侧预览模块 */
    private var rightModel: PreviewView? = null

    /** 底部预览模块 */
    private var bottomModel: PreviewView? = null

    /** 顶部预览模块 */
    private var topModel: PreviewView? = null

    /** 预览数据 */
    private lateinit var mPreviewItems: ArrayList<PreviewItem>

    /**
     * These getters are open, so subclasses can supply modules without the Builder.
     */
    open fun getLeftModel(): PreviewView? = leftModel

    open fun getRightModel(): PreviewView? = rightModel

    open fun getBottomModel(): PreviewView? = bottomModel

    open fun getTopModel(): PreviewView? = topModel

    fun getPreviewItems(): List<PreviewItem> = mPreviewItems


    class Builder {

        /**
         * previewItems() must be called before build(), or build() throws when it reads this.
         */
        private lateinit var mPreviewItems: ArrayList<PreviewItem>

        /** 选中的位置索引 */
        private var position: Int = 0

        /** 底部预览模块 */
        private var bottomModel: PreviewView? = null
        /** 左侧预览模块 */
        private var leftModel: PreviewView? = null
        /** 右侧预览模块 */
        private var rightModel: PreviewView? = null
        /** 顶部预览模块 */
        private var topModel: PreviewView? = null

        /**
         * 设置预览数据.
         *
         * @param previewItems [ArrayList<PreviewItem>]
         */
        fun previewItems(previewItems: ArrayList<PreviewItem>): Builder {
            this.mPreviewItems = previewItems
            return this
        }

        /**
         * 设置选中的位置索引.
         *
         * @param position Int
         */
        fun position(position: Int): Builder {
            this.position = position
            return this
        }

        /**
         * 设置左侧预览模块.
         * @param leftPreviewModel PreviewView
         * @return [Builder]
         */
        fun leftModel(leftPreviewModel: PreviewView?): Builder {
            this.leftModel = leftPreviewModel
            return this
        }

        /**
         * 设置右侧预览模块.
         *
         * @param rightPreviewModel PreviewView
         * @return [Builder]
         */
        fun rightModel(rightPreviewModel: PreviewView?): Builder {
            this.rightModel = rightPreviewModel
            return this
        }

        /**
         * 设置底部预览模块.
         *
         * @return [Builder]
         */
        fun bottomModel(bottomPreviewModel: PreviewView?): Builder {
            this.bottomModel = bottomPreviewModel
            return this
        }

        /**
         * 设置顶部预览模块.
         *
         * @param topPreviewModel PreviewView
         * @return [Builder]
         */
        fun topModel(topPreviewModel: PreviewView?): Builder {
            this.topModel = topPreviewModel
            return this
        }

        /**
         * 构建.
         *
         * @return [PreviewConfig]
         */
        fun build(): PreviewConfig {
            return PreviewConfig().apply {
                this.leftModel = this@Builder.leftModel
                this.rightModel = this@Builder.rightModel
                this.bottomModel = this@Builder.bottomModel
                this.topModel = this@Builder.topModel
                // The caller's list instance is stored, not copied, so later changes to it show
                // through getPreviewItems.
                this.mPreviewItems = this@Builder.mPreviewItems
                // A negative index becomes 0, and an index at or past the end becomes size - 1. For
                // example, with 3 items, 7 becomes 2 and -2 becomes 0. With no items the index is
                // always 0.
                this.position = when {
                    this@Builder.position < 0 -> 0
                    this@Builder.position >= this@Builder.mPreviewItems.size -> (this@Builder.mPreviewItems.size - 1).coerceAtLeast(0)
                    else -> this@Builder.position
                }
            }
        }

    }
}
