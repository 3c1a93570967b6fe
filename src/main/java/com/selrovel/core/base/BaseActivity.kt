/*
 * Base activity that fixes the font scale at 1, picks English or Simplified Chinese for the base
 * context and decides whether the window fits the system bars. A WindowInsetsWatcher is created
 * once, on the first setContentView call, with the activity as its listener. Until then the bar
 * height getters return 0. Each inset change reaches every registered listener in registration
 * order and then onWindowInsetsChangedInternal. onDestroy detaches the watcher's layout listener
 * and drops all registered listeners.
 */
package com.selrovel.core.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import com.selrovel.core.callback.EnglishPageInterface
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.LanguageUtils
import com.selrovel.core.utils.WindowInsetsWatcher

import java.util.LinkedHashSet
import java.util.Locale

/**
 * 基础Activity
 */
abstract class BaseActivity : AppCompatActivity(), OnWindowInsetsListener {

    /**
     * Set only through setAudioFloatDisable; isAudioNotificationDisable follows it unless
     * overridden.
     */
    private var audioFloatDisable = false

    // 键盘高度变化监听Watcher
    private var mWindowInsetsWatcher: WindowInsetsWatcher? = null

    // 键盘变化监听器集合
    private val mOnWindowInsetsListeners: MutableSet<OnWindowInsetsListener> = LinkedHashSet()

    /**
     * 页面名称
     * @return String
     */
    open fun getActivityName(): String? {
        return null
    }

    /**
     * 获取底部导航条高度
     *
     * @return 底部导航条高度(px)
     */
    fun getNavigationBarHeight(): Int {
        // Returns 0 before setContentView has created the watcher.
        return if (mWindowInsetsWatcher != null) mWindowInsetsWatcher!!.navigationBarHeight else 0
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度(px)
     */
    fun getStatusBarHeight(): Int {
        return if (mWindowInsetsWatcher != null) mWindowInsetsWatcher!!.statusBarHeight else 0
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        resources?.let {
            val config = resources.configuration
            // Forcing fontScale back to 1 makes sp sizes ignore the system font size setting, so
            // 14sp renders as 14dp even when the user chose 1.3; the configuration is rewritten
            // only when it differs.
            if (config.fontScale != 1f) {
                config.fontScale = 1f
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initWindowInsetsWatcher()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initWindowInsetsWatcher()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        initWindowInsetsWatcher()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * Whether the page draws behind the system bars and places its views from the reported
     * insets itself.
     */
    open fun isEdgeToEdge(): Boolean {
        return false
    }

    open fun isAudioNotificationDisable(): Boolean {
        return isAudioFloatDisable()
    }

    open fun isAudioFloatDisable(): Boolean {
        return audioFloatDisable
    }

    override fun attachBaseContext(newBase: Context) {
        // Runs before onCreate, so the locale depends only on whether the subclass implements
        // EnglishPageInterface.
        val locale = if (this is EnglishPageInterface) {
            Locale.ENGLISH
        } else {
            Locale.SIMPLIFIED_CHINESE
        }
        super.attachBaseContext(LanguageUtils.createLocaleContext(newBase, locale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because isImmersive returns false here, a subclass that returns true from isEdgeToEdge
        // turns fitting off and must place its views from the reported insets.
        WindowCompat.setDecorFitsSystemWindows(window, !isImmersive() && !isEdgeToEdge())
    }

    /**
     * 注册窗口InsetsChanged监听器
     *
     * @param listener
     */
    fun registerWindowInsetsListener(listener: OnWindowInsetsListener) {
        // The listener is told the current state at once, with false and zeros if no watcher
        // exists yet; the set ignores a duplicate add, but that immediate callback still fires for
        // it.
        mOnWindowInsetsListeners.add(listener)
        // 通知一次状态
        listener.onWindowInsetsChanged(
            mWindowInsetsWatcher?.imeVisible ?: false,
            mWindowInsetsWatcher?.imeHeight ?: 0,
            mWindowInsetsWatcher?.statusBarHeight ?: 0,
            mWindowInsetsWatcher?.navigationBarHeight ?: 0
        )
    }

    /**
     * 取消注册窗口InsetsChanged监听器
     *
     * @param listener
     */
    fun unregisterWindowInsetsListener(listener: OnWindowInsetsListener) {
        // Removing a listener that was never added does nothing.
        mOnWindowInsetsListeners.remove(listener)
    }

    override fun onDestroy() {
        mWindowInsetsWatcher?.removeGlobalLayoutListener()
        // The set is emptied on destroy, so registered listeners are not held past this activity's
        // lifetime.
        mOnWindowInsetsListeners.clear()
        super.onDestroy()
    }

    fun setAudioFloatDisable(audioFloatDisable: Boolean) {
        this.audioFloatDisable = audioFloatDisable
    }

    /**
     * 初始化窗口Insets部分参数watcher
     */
    fun initWindowInsetsWatcher() {
        // Keeps the three setContentView overloads, or repeat calls, from creating a second
        // watcher.
        if (mWindowInsetsWatcher != null) {
            return
        }
        // The activity itself is passed as the OnWindowInsetsListener, matching the fan-out in
        // onWindowInsetsChanged below.
        mWindowInsetsWatcher = WindowInsetsWatcher(window, this)
    }

    /**
     * onWindowInsetsChanged回调
     */
    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int
    ) {
        // Registered listeners run first, then the subclass hook. A subclass that overrides this
        // calls super so that both still run.
        for (listener in mOnWindowInsetsListeners) {
            // Each listener added with registerWindowInsetsListener is called here on every
            // change, in the order it was registered.
            listener.onWindowInsetsChanged(
                isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight
            )
        }
        onWindowInsetsChangedInternal(
            isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight
        )
    }

    /**
     * 内部回调, 留给子类重写
     */
    open fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
    }
}
