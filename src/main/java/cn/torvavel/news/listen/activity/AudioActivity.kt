/*
 * Hosts one AudioContainerFragment and passes the intent's "type" extra to it so it selects a tab,
 * both on first launch and when the running activity receives a new intent. The fragment calls
 * back through updateAudioPageStyle to switch the status bar and back icon between a white light
 * scheme and a black dark scheme. onCreate must attach the fragment before switchTab runs, because
 * switchTab only looks up a fragment already in the container. The status-bar height pushes the
 * back button down below the bar.
 */
package cn.torvavel.news.listen.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import cn.com.jalvimex.biz.core.callbacks.AudioPageStyleInterface
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenActivityAudioBinding
import cn.torvavel.news.listen.fragment.AudioContainerFragment

import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.SystemBarUtils

/**
 * 听新闻容器 Activity
 *
 * 通过 updateAudioPageStyle 接口方法，对接 Fragment 的动态样式切换。
 */
class AudioActivity : ViewBindingActivity<ModuleListenActivityAudioBinding>(), AudioPageStyleInterface {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 返回按钮点击事件
        mBinding.moduleListenIvAudioBack.setOnClickListener { finish() }

        // 初始化亮色模式样式（黑色状态栏文字）
        updateAudioPageStyle(false)

        // The commit is synchronous, so the fragment is attached when switchTab looks it up on the
        // next line; with an asynchronous commit the lookup would find nothing and the first tab
        // request would be lost.
        initFragment()

        switchTab(intent)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent means later getIntent reads see the latest "type", not the one
        // the activity was first started with.
        setIntent(intent)
        switchTab(intent)
    }

    private fun switchTab(intent: Intent?) {
        // A null intent or a missing extra passes null on to the fragment's switchTab.
        val type = intent?.getStringExtra("type")
        // The as? cast gives null when the container is empty or holds another fragment type, and
        // the call below is then skipped.
        val hostFragment = supportFragmentManager.findFragmentById(R.id.module_listen_audio_fragment_container) as? AudioContainerFragment
        hostFragment?.switchTab(type)
    }




    private fun initFragment() {
        var hostFragment =
            supportFragmentManager.findFragmentById(R.id.module_listen_audio_fragment_container)

        // After recreation the FragmentManager restores the existing fragment, so it is found here
        // and a second copy is not added.
        if (hostFragment == null) {
            hostFragment = AudioContainerFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.module_listen_audio_fragment_container, hostFragment)
                .commitNowAllowingStateLoss()
        }


    }


    /**
     * 窗口 Insets 变化时，按顶部 Insets 调整返回按钮
     */
    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the status bar height is used; the keyboard and navigation bar heights are ignored.
        mBinding.moduleListenIvAudioBack.setMarginTop(statusBarHeight)
    }

    /**
     * 开启边缘到边缘（EdgeToEdge）模式
     */
    override fun isImmersive(): Boolean = true


    /**
     * 实现 AudioPageStyleInterface 接口，用于 Fragment 动态切换页面样式
     * @param useDarkInsets 是否使用深色状态栏（true: 深色背景+白色文字，false: 浅色背景+黑色文字）
     */
    override fun updateAudioPageStyle(useDarkInsets: Boolean) {
        // 设置状态栏文字颜色：
        // isLightBars = true 表示使用深色文字（黑色）
        // isLightBars = false 表示使用浅色文字（白色）
        val isLightBars = !useDarkInsets
        SystemBarUtils.setLightSystemBars(window, isLightBars)

        // 设置状态栏背景色与页面背景色一致
        // 亮色模式：白色背景
        // 深色模式：黑色背景
        val statusBarColor = if (useDarkInsets) Color.BLACK else Color.WHITE
        SystemBarUtils.setStatusBarAppearance(window, isLightBars, statusBarColor)

        // 同步切换返回按钮图标
        // 亮色模式：黑色返回按钮
        // 深色模式：白色返回按钮
        mBinding.moduleListenIvAudioBack.setImageResource(
            when (useDarkInsets) {
                true -> R.mipmap.module_core_ic_top_bar_white_back
                else -> R.mipmap.module_core_ic_top_bar_black_back
            }
        )
    }
}
