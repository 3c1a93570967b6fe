/*
 * Shows a TorchFragment that loads a URL from the resource config, and closes itself when the
 * config is missing, the torch switch is off, the URL is empty, or the config's
 * android_shenhe_version equals AppUtils.i for this activity. Both the system back key and the
 * on-screen back button go to the fragment first. The activity only closes when the fragment
 * reports that it did not handle the back press. The config is loaded in a coroutine tied to the
 * activity lifecycle, so that work is cancelled if the activity is destroyed.
 */
package cn.torvavel.news.listen.activity

import android.graphics.Color
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.InitializeResources
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenActivityTorchReadBinding
import cn.torvavel.news.listen.fragment.TorchFragment

import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.E
import com.selrovel.core.utils.SystemBarUtils

import kotlinx.coroutines.launch

/**
 * 听新闻-火炬阅读页
 *
 * 返回键优先交给 TorchFragment 处理页面内回退。
 */
class TorchReadActivity : ViewBindingActivity<ModuleListenActivityTorchReadBinding>() {


    override fun isEdgeToEdge(): Boolean = true

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.module_listen_torch_read_fragment_container) as? TorchFragment)?.let {
            // A true result means the fragment handled the back press itself, so the activity
            // stays open. If the fragment is not attached yet, for example while the config is
            // still loading, the cast gives null and the activity closes as usual.
            if(it.goBack()) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.g(window, true)
        SystemBarUtils.c(window, true, Color.BLACK)
        // 返回按钮交给 onBackPressed 处理
        mBinding.moduleListenIvTorchBack.setOnClickListener { onBackPressed() }
        // 加载资源配置，开关关闭、地址为空或当前为审核版本时关闭页面
        lifecycleScope.launch {
            val resourceBiz = InitializeResources.getInstance().loadResources(false)
            // Any one of these four conditions closes the page. A null common_config_info skips
            // the version comparison, so a missing block alone never closes it.
            if (resourceBiz == null || !SettingBiz.get().isTorchSwitchEnable || resourceBiz.torch_url.isNullOrEmpty() || (resourceBiz.common_config_info != null && resourceBiz.common_config_info?.android_shenhe_version == AppUtils.i(this@TorchReadActivity))) {
                finish()
                return@launch
            }
            // 尚未添加时加载 TorchFragment
            val currentFrag =
                supportFragmentManager.findFragmentById(R.id.module_listen_torch_read_fragment_container)
            // When a fragment is already in the container, as after recreation, it is kept rather
            // than replaced.
            if (currentFrag == null) {
                // torch_url has passed the non-empty check above by this point.
                val shareFragment = TorchFragment.newInstance(resourceBiz.torch_url)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.module_listen_torch_read_fragment_container, shareFragment)
                    .commitNowAllowingStateLoss()
            }
        }
    }

    override fun onWindowInsetsChanged(
        hasInsets: Boolean, left: Int, top: Int, right: Int
    ) {
        // Only the top inset is used; hasInsets, left and right are ignored.
        mBinding.moduleListenIvTorchBack.E(top)
    }
}
