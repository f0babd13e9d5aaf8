/*
 * Adds status bar setup after BaseActivity's onCreate. It applies fitsSystemWindows to the
 * activity's own root view, colors the status bar from the resource id in statusBarColor, chooses
 * light or dark status bar text by the color's brightness, and then calls onStatusBarInit. Because
 * super.onCreate already ran init, a subclass's init sees the status bar before this setup, and
 * onStatusBarInit is the hook for changes that must come last.
 */
package com.alnonor.library.core.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.alnonor.library.R
import com.alnonor.library.extend.getColor
import com.alnonor.library.util.ColorUtils
import com.jaeger.library.StatusBarUtil

/**
 * 自定义状态栏头部base activity
 *
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseStatusBarActivity : BaseActivity() {

    /**
     * 是否一定让布局顶到通知栏：系统是否会为我们预留StatusBar和NavigationBar的位置
     *
     * @return
     */
    open fun isFitsSystemWindows(): Boolean {
        return true
    }

    /**
     * 状态栏背景色
     *
     * @return
     */
    open val statusBarColor: Int
        get() = R.color.white

    open fun onStatusBarInit() {}

    /**
     * 设置Activity本身的FitsSystemWindows属性
     *
     * @param isFitsSystemWindows
     */
    fun setContentFitsSystemWindows(isFitsSystemWindows: Boolean) {
        // android.R.id.content is the frame that receives setContentView's view, so child 0 is the
        // view set by BaseActivity; this must be called after the content view exists.
        val mContentView = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        val mContentChild: View = mContentView.getChildAt(0)
        mContentChild.fitsSystemWindows = isFitsSystemWindows
    }

    /**
     * nColorId is a color resource id, not a color value; getColor resolves it before it is handed
     * to StatusBarUtil.
     */
    fun applyStatusBarColor(nColorId: Int) {
        val color = getColor(nColorId)
        StatusBarUtil.setColor(this, color)
        // A dark background gets white text via setDarkMode; any other color gets black text via
        // setLightMode.
        if (ColorUtils.isDarkColor(color)) {
            //深色状态栏，调整字体颜色为白色
            StatusBarUtil.setDarkMode(this)
        } else {
            //亮色状态栏，调整字体颜色为黑色
            StatusBarUtil.setLightMode(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置contentView占满状态栏
        setContentFitsSystemWindows(isFitsSystemWindows())
        //设置状态栏颜色
        applyStatusBarColor(statusBarColor)
        //子类Activity的状态栏设置
        onStatusBarInit()
    }

    /**
     * 设置状态栏透明
     *
     */
    fun setStatusBarTranslucent() {
        // Makes the status bar translucent.
        StatusBarUtil.setTranslucent(activity)
    }

    /**
     * 设置状态栏透明
     *
     */
    fun setStatusBarTransparent() {
        // Makes the status bar fully transparent.
        StatusBarUtil.setTransparent(activity)
    }

    /**
     * 设置状态栏深色浅字
     *
     */
    fun setStatusBarDarkMode() {
        StatusBarUtil.setDarkMode(activity)
    }

}
