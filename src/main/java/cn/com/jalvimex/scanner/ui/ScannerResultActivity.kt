/*
 * Shows a text result passed in through the launching intent: the lazily inflated binding becomes
 * the content view, and its text view is filled from the "data" string extra.
 */
package cn.com.jalvimex.scanner.ui

import android.os.Bundle
import cn.com.jalvimex.scanner.databinding.ModuleScannerActivityScanResultBinding
import com.selrovel.core.base.LifecycleActivity

class ScannerResultActivity : LifecycleActivity() {
    private val binding: ModuleScannerActivityScanResultBinding by lazy { inflateBinding(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the intent or its "data" extra is missing, the text is set to null and the text view
        // shows nothing.
        binding.tvTextResult.text = intent?.getStringExtra("data")
    }

    private fun inflateBinding(activity: ScannerResultActivity): ModuleScannerActivityScanResultBinding {
        return ModuleScannerActivityScanResultBinding.inflate(activity.layoutInflater)
    }
}
