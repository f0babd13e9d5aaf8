/*
 * Gives every activity the same onCreate sequence: it removes the title bar, optionally locks
 * portrait, sets the system bar flag and a white navigation bar, picks a content view, optionally
 * registers with EventBus, then calls initListener and finally init. The activity is itself a
 * CoroutineScope backed by a private MainScope, which onDestroy cancels after unregistering from
 * EventBus. Subclasses steer this through the open flags and the abstract layout, listener and
 * init hooks.
 */
package com.alnonor.library.core.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.alnonor.library.core.mvvm.BaseViewModel
import com.alnonor.library.extend.getViewModel
import com.alnonor.library.extend.inflateView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus

/**
 * @Description 所有Activity的基类封装
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    /**
     * activity and hostContext both resolve to this instance; appContext reads applicationContext
     * on first access.
     */
    protected val activity: BaseActivity by lazy {
        this
    }

    protected val appContext: Context by lazy {
        this.applicationContext
    }

    protected val hostContext: Context by lazy {
        this
    }

    /**
     * 是否锁定为竖屏
     *
     * @return
     */
    open fun isPortraitOnly() = true

    /**
     * 是否注册EventBus
     * 默认 不注册
     *
     * @return
     */
    open fun isEventBusEnabled() = false

    /**
     * 获取布局Resource id
     *
     * @return LayoutRes
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Holds the Bundle given to onCreate, null on a fresh start, so init and later hooks can read
     * restored state.
     */
    protected var savedState: Bundle? = null
    private var contentView: View? = null
    private val scope: CoroutineScope = MainScope()
    /**
     * Coroutines launched from the activity run on the main dispatcher under one job, which
     * onDestroy cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * 页面初始化入口
     */
    abstract fun init()

    open fun provideContentView(): View? = null

    open fun provideRootView(): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 兼容传递过来的参数
        savedState = savedInstanceState

        // Window features must be requested before setContentView, so this stays ahead of the
        // content view setup below.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        //设置屏幕方向是否锁定
        if (isPortraitOnly()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        //状态栏透明和间距处理
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.WHITE

        //初始化contentView
        contentView = provideContentView()
        // provideContentView wins, then provideRootView, and getLayoutId is inflated only when
        // both return null.
        if (contentView == null) {
            contentView = provideRootView() ?: inflateView(getLayoutId())
        }
        setContentView(contentView)


        //是否注册EventBus
        if (isEventBusEnabled()) {
            // isEventBusEnabled is read again in onDestroy, so it must return the same value both
            // times or register and unregister will not pair up.
            EventBus.getDefault().register(this)
        }

        //初始化监听
        initListener()

        // 初始化页面
        init()

    }

    override fun onDestroy() {
        super.onDestroy()
        //是否注册EventBus
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this)
        }
        //取消协程作用域
        cancel()
    }

    abstract fun initListener()

    /**
     * Passes this activity and the class to getViewModel.
     */
    fun <T : BaseViewModel> create(cls: Class<T>): T {
        return getViewModel(this, cls)
    }

}
