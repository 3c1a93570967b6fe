/*
 * Presents a bottom sheet for pinning or unpinning an item, either in the "all" list or in one
 * named board. The constructor stores the board id, board name, current pin states and callback.
 * initView uses that state to pick each label and decides whether the board row appears. onClick
 * passes the chosen target to the callback and then dismisses. As in the sibling dialog, the state
 * exists only in fields, so an instance rebuilt without arguments shows the unpinned wording with
 * no board row.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogSelectTopBoardBinding
import com.selrovel.core.utils.ClickTracker

class SelectTopBoardDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener {
    private lateinit var mBinding: ModuleBizDialogSelectTopBoardBinding
    /**
     * The receiver is 0L for the "all" list, or mBoardId for the board list.
     */
    private var mOnClick: (Long?.() -> Unit)? = null
    private var mBoardId: Long? = null
    private var mBoardName: String? = null
    private var mAllTop: Boolean = false
    private var mBoardTop: Boolean = false

    constructor(
        boardId: Long?,
        boardName: String?,
        allTop: Boolean,
        boardTop: Boolean,
        onClick: (Long?.() -> Unit)?
    ) : this() {
        mBoardId = boardId
        mBoardName = boardName
        mAllTop = allTop
        mBoardTop = boardTop
        mOnClick = onClick
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleBizDialogSelectTopBoardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.tvAll.text = if (mAllTop) "在【全部】列表下取消置顶" else "在【全部】列表下置顶"
        // A null, zero or negative id hides the board row and leaves it without a listener, so the
        // board branch of onClick only runs with a positive id.
        if ((mBoardId ?: 0L) > 0L) {
            mBinding.tvBoard.text = if (mBoardTop) "在【${mBoardName}】列表下取消置顶" else "在【${mBoardName}】列表下置顶"
            mBinding.tvBoard.setOnClickListener(this)
            mBinding.tvBoard.isVisible = true
        } else {
            mBinding.tvBoard.isVisible = false
        }
        mBinding.tvAll.setOnClickListener(this)
        mBinding.moduleTopicIvClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.tvAll -> {
                // 0L marks the "all" list and cannot clash with a board, because only positive ids
                // show the board row.
                mOnClick?.invoke(0L)
            }

            mBinding.tvBoard -> {
                mOnClick?.invoke(mBoardId)
            }
        }
        // The close icon matches no branch, so it dismisses without calling the callback.
        dismissAllowingStateLoss()
    }
}
