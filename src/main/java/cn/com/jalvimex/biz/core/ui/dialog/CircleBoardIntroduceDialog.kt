/*
 * Shows a bottom-sheet dialog: onCreateView inflates its layout through view binding, and
 * onViewCreated wires a single button that closes it.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogBoardIntroduceBinding

/**
 * 板块简介 - 浮层
 */
class CircleBoardIntroduceDialog : BaseBottomDialogFragment() {

    private lateinit var mBinding: ModuleBizDialogBoardIntroduceBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogBoardIntroduceBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing with state loss allowed means a tap after the host has saved its state does
        // not throw; nothing is reported back to the caller.
        mBinding.tvISee.setOnClickListener { dismissAllowingStateLoss() }
    }

}
