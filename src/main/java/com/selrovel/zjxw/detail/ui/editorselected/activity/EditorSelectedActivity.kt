/*
 * Hosts EditorSelectedFragment in the R.id.fl container on an immersive screen.
 */
package com.selrovel.zjxw.detail.ui.editorselected.activity

import android.os.Bundle

import com.selrovel.core.base.LifecycleActivity
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityEditorSelectedBinding
import com.selrovel.zjxw.detail.ui.editorselected.fragment.EditorSelectedFragment

/**
 * @describe 编辑精选页面，承载 EditorSelectedFragment
 */
class EditorSelectedActivity : LifecycleActivity() {

    private val binding: ModuleDetailActivityEditorSelectedBinding by lazy { createBinding() }

    private fun createBinding(): ModuleDetailActivityEditorSelectedBinding {
        return ModuleDetailActivityEditorSelectedBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
            R.id.fl,
            EditorSelectedFragment(),
            EditorSelectedFragment::class.java.simpleName
        ).commitAllowingStateLoss()
    }

    override fun isImmersive(): Boolean {
        return true
    }

}
