/*
 * Bottom-sheet menu for a circle with pin/unpin, quit and cancel buttons. The constructor puts the
 * pinned state in the arguments bundle, and onViewCreated reads it back to label the pin button.
 * Each action button reports through the callback before the dialog closes.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogEditCirclesBinding
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker

/**
 * 圈子编辑弹窗
 * @param isTop 是否是置顶显示
 * @param onClick 弹窗中显示的功能按钮点击回调，true：置顶显示或者取消置顶显示，false：退出
 */
class EditCirclesDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener {
    private lateinit var mBinding: ModuleBizDialogEditCirclesBinding
    private var mCallback: ((Boolean) -> Unit)? = null
    /**
     * Filled from the "is_top" argument in onViewCreated; getBoolean returns false when the key is
     * missing, as after the no-arg constructor.
     */
    private var isTop = false
    constructor(isTop: Boolean, onClick: (Boolean) -> Unit) : this() {
        mCallback = onClick
        val bundle = Bundle().apply {
            putBoolean("is_top", isTop)
        }
        arguments = bundle
    }
    
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ModuleBizDialogEditCirclesBinding.inflate(inflater, container, false)
        return mBinding.root
    }
    
    private fun initArgs() {
        arguments?.run {
            isTop = this.getBoolean("is_top")
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        // The label names the action opposite to the current state.
        mBinding.tvTop.text = if (isTop) "取消置顶" else "置顶显示"
        mBinding.tvTop.setOnClickListener(this)
        mBinding.tvQuit.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 多次点击拦截
        if (ClickTracker.isFastClick()) {
            return
        }
        when (v) {
            mBinding.tvTop -> {
                // The pin button sends true whatever isTop is, so the caller decides from its own
                // state whether to pin or unpin.
                mCallback?.invoke(true)
                dismissAllowingStateLoss()
            }

            mBinding.tvQuit -> {
                // Quit sends false.
                mCallback?.invoke(false)
                dismissAllowingStateLoss()
            }

            mBinding.tvCancel -> {
                // Cancel closes without calling the callback.
                dismissAllowingStateLoss()
            }
        }
    }
}
