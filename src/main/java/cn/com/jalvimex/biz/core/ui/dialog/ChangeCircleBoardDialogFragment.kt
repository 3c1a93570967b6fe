/*
 * A bottom dialog for choosing a board within a circle. The constructor stores the circle id and
 * the current board id in arguments, and onCreate reads them back. onViewCreated loads the boards
 * with CircleBoardListTask. The list starts with a "无版块" entry (id 0), followed by the server
 * boards, and the current board is marked with publish_selected. Item clicks move the single
 * selected flag. Confirm passes the chosen bean to the callback only if it differs from the
 * current board.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogChangeCirclesBoardBinding
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.CircleBoardListTask
import cn.com.jalvimex.biz.core.ui.adapter.ChangeCircleBoardAdapter
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isFragmentAlive

/**
 * 切换圈子板块
 */
class ChangeCircleBoardDialogFragment() :
        BaseBottomDialogFragment(), View.OnClickListener, OnItemClickListener {
    private var mOnClick: ((CircleBoardBean) -> Unit)? = null

    /**
     * Never null after initArgs, because Bundle.getLong returns 0 when a key is missing.
     */
    private var mCircleId: Long? = 0L
    private var mBoardId: Long? = 0L

    private lateinit var mAdapter: ChangeCircleBoardAdapter
    private lateinit var mBinding: ModuleBizDialogChangeCirclesBoardBinding

    internal constructor(
        circleId: Long? = 0L,
        boardId: Long? = 0L,
        onClick: (CircleBoardBean) -> Unit,
    ) : this() {
        mOnClick = onClick

        arguments = Bundle().apply {
            // A null id is stored as 0, which matches the "无版块" entry.
            putLong("circleId", circleId ?: 0L)
            putLong("board_id", boardId ?: 0L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            mCircleId = it.getLong("circleId")
            mBoardId = it.getLong("board_id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ModuleBizDialogChangeCirclesBoardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.tvCancel.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        // Retry runs the same load again and rebuilds the adapter.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }

        initData()
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()

        CircleBoardListTask(object : APIExpandCallback<CircleData>() {
            override fun onSuccess(data: CircleData?) {
                // The response can arrive after the fragment is gone, so the views are touched
                // only while it is alive.
                if (!isFragmentAlive()) {
                    return
                }

                initView(data)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (!isFragmentAlive()) {
                    return
                }

                mBinding.loadPlaceholder.showError()
            }
        }).exe(mCircleId)
    }

    private fun initView(data: CircleData?) {
        mBinding.loadPlaceholder.hide()

        mBinding.rvCirclesBoard.layoutManager = LinearLayoutManager(activity)

        val list = mutableListOf<CircleBoardBean>()

        // An index into board_list, not into the adapter list, which has one extra leading row.
        var position = 0

        //无版块
        list.add(CircleBoardBean(0, "无版块", mBoardId == 0L))
        // True only when board_list is non-null and non-empty. "无版块" is preselected only when
        // mBoardId is 0.
        if (data?.board_list?.isNullOrEmpty() == false) {
            // If a positive id matches no board, no row starts selected.
            if ((mBoardId ?: 0L) > 0L) {
                data?.board_list?.let {
                    for ((index, value) in it.withIndex()) {
                        // Every matching board is flagged, and position ends at the last match.
                        if (value?.id == mBoardId) {
                            value?.publish_selected = true
                            position = index
                        }
                    }
                }
            }
            // board_list was checked to be non-null above.
            list.addAll(data?.board_list!!)
        }

        mAdapter = ChangeCircleBoardAdapter(list)
        mAdapter.setOnItemClickListener(this)
        mBinding.rvCirclesBoard.adapter = mAdapter

        // 滚动到已选择的 item
        if (position > 0) {
            // Posting waits until the adapter has laid out. The +1 skips the "无版块" row: a board at
            // index 2 in board_list is adapter row 3.
            mBinding.rvCirclesBoard.post {
                mBinding.rvCirclesBoard.scrollToPosition(position + 1)
            }
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return

        when (v) {
            mBinding.tvCancel -> dismissAllowingStateLoss()

            mBinding.tvConfirm -> {
                // 数据尚未加载
                if (!::mAdapter.isInitialized) return

                val selectedBoard = mAdapter.data?.firstOrNull { it.publish_selected == true }
                // Choosing the current board again, or nothing at all, dismisses without calling
                // back. For example, mBoardId 0 with "无版块" selected just closes the dialog.
                if (selectedBoard == null || selectedBoard.id == mBoardId) {//未做任何选择
                    dismissAllowingStateLoss()
                    return
                }

                // Only the callback runs here; this branch does not dismiss the dialog.
                mOnClick?.invoke(selectedBoard!!)
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return


        val bean = mAdapter.getData(position)
        // Tapping the row that is already selected changes nothing.
        if (bean.publish_selected == true) {
            return
        }

        // Clears the first selected row and refreshes it. The loop stops there, since only one row
        // is expected to be selected.
        mAdapter.data?.let { data ->
            for ((index, circleBoardBean) in data.withIndex()) {
                if (circleBoardBean.publish_selected == true) {
                    circleBoardBean.publish_selected = false
                    mAdapter.notifyItemChanged(index)
                    break
                }
            }
        }
        bean.publish_selected = true
        mAdapter.notifyItemChanged(position)
    }
}
