/*
 * Hosts a single AudioSquareFragment in the R.id.fl container. It looks up the fragment by its
 * class-name tag first, so one restored by the fragment manager is reused rather than duplicated.
 * When the running activity receives a new intent, it asks that fragment to refresh.
 */
package cn.torvavel.news.listen.activity

import android.content.Intent
import android.os.Bundle

import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.databinding.ModuleListenActivityAudioSquareBinding
import cn.torvavel.news.listen.fragment.AudioSquareFragment

import com.selrovel.core.base.LifecycleActivity

class AudioSquareActivity : LifecycleActivity() {
    /**
     * Kept so onNewIntent can reach the fragment; it stays null until onCreate assigns it.
     */
    private var squareFragment: AudioSquareFragment? = null
    private val binding: ModuleListenActivityAudioSquareBinding by lazy {
        ModuleListenActivityAudioSquareBinding.inflate(
            layoutInflater
        )
    }

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A new fragment is added unless one was restored with the saved state.
        squareFragment = supportFragmentManager.findFragmentByTag(
            AudioSquareFragment::class.java.simpleName
        ) as? AudioSquareFragment
        if (squareFragment == null) {
            squareFragment = AudioSquareFragment(true)
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl,
                    squareFragment!!,
                    AudioSquareFragment::class.java.simpleName
                ).commitAllowingStateLoss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // If no fragment has been assigned yet, the safe call skips the refresh.
        squareFragment?.notifyRefresh()
    }
}
