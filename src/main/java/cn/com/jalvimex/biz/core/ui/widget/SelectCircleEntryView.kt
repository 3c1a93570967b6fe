/*
 * A horizontal picker row lets the user choose one circle and, optionally, one of that circle's
 * boards. setData builds the circle list and restores any earlier selection. A tap on a circle
 * either clears the selection or passes through up to two dialogs before commitCircleSelection
 * marks the circle and rebuilds the board row through bindBoards. The selection is held in
 * mSelectedCircleId and mSelectedBoardId and copied into each bean's publish_selected flag, which
 * the adapters render. Changes made by taps, or by setSelectionFromPicker, reach the host through
 * mSelectionCallback as (circleId, boardId).
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizSelectCircleEntryViewBinding
import cn.com.jalvimex.biz.core.model.CircleBean
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.ui.adapter.CircleBoardAdapter
import cn.com.jalvimex.biz.core.ui.adapter.SelectCircleAdapter
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.i

/**
 * 选择圈子 & 版块
 *
 *
 * CN:   选择圈子选择版块
 */
class SelectCircleEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val mBinding = ModuleBizSelectCircleEntryViewBinding.inflate(LayoutInflater.from(context), this)
    private var mChooseCircleCallback: (() -> Unit)? = null
    /**
     * Receives (circleId, boardId): a null board means only the circle is chosen, and both null
     * means the selection was cleared.
     */
    private var mSelectionCallback: ((Long?, Long?) -> Unit)? = null
    private var mBoardIntroductionCallback: (() -> Unit)? = null
    private var mBoardShownCallback: (() -> Unit)? = null
    private var mJoinPromptCallback: ((CircleBean) -> Unit)? = null

    private var mCircleAdapter: SelectCircleAdapter? = null
    /**
     * Must stay in step with the publish_selected flags of the circle beans, because clicks and
     * rebinding read the id while rows render the flag.
     */
    private var mSelectedCircleId: Long? = null
    private var mSelectedBoardId: Long? = null

    init {
        mBinding.rvCircle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvBoard.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val spacing = i(R.dimen.dp_10, context)
        mBinding.rvCircle.addItemDecoration(ListSpaceDivider.Builder()
                .h(spacing).f())
        mBinding.rvBoard.addItemDecoration(ListSpaceDivider.Builder()
                .h(spacing).f())
        mBinding.tvSelectCircle.setOnClickListener {
            if (!ClickTracker.c()) {
                mChooseCircleCallback?.invoke()
            }
        }
        mBinding.tvBoardIntroduction.setOnClickListener {
            if (!ClickTracker.c()) {
                mBoardIntroductionCallback?.invoke()
            }
        }
    }

    /**
     * An empty or null list hides the whole view. Ids that are not present are dropped: with
     * circle ids [3, 5] and selectedCircleId 7 nothing is selected and no board row is shown. The
     * board id survives only if it belongs to the selected circle's board_list. This restores
     * state and does not fire mSelectionCallback.
     */
    fun setData(list: List<CircleBean?>?, selectedCircleId: Long?, selectedBoardId: Long?) {
        if (list.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mSelectedCircleId = selectedCircleId?.takeIf { id -> list.any { it?.id == id } }
        val selectedCircle = list.firstOrNull { it?.id == mSelectedCircleId }
        mSelectedBoardId = selectedBoardId?.takeIf { id ->
            selectedCircle?.board_list?.any { it?.id == id } == true
        }
        // Writes the flag onto the caller's own beans, so the passed list is changed in place.
        list.forEach { it?.publish_selected = it?.id == mSelectedCircleId }
        val circleAdapter = SelectCircleAdapter(list)
        // Tapping the already selected circle clears everything. Any other circle goes through
        // requestCircleSelection, which may show dialogs before the selection is committed.
        circleAdapter.setOnItemClickListener { _, position ->
            if (ClickTracker.c()) {
                return@setOnItemClickListener
            }
            val circle = circleAdapter.getData(position) ?: return@setOnItemClickListener
            if (circle.id == mSelectedCircleId) {
                clearSelection()
            } else {
                requestCircleSelection(circle)
            }
        }
        mBinding.rvCircle.adapter = circleAdapter
        mCircleAdapter = circleAdapter
        bindBoards(selectedCircle?.board_list)
        val selectedPosition = list.indexOfFirst { it?.id == mSelectedCircleId }
        // Position 0 is already in view, so only later positions scroll. The post delays the
        // scroll until the new adapter has been laid out.
        if (selectedPosition > 0) {
            mBinding.rvCircle.post { mBinding.rvCircle.scrollToPosition(selectedPosition) }
        }
    }

    /**
     * A null circle clears the selection. A circle missing from the list is inserted at the front,
     * so [A, B] with C picked becomes [C, A, B] and position 0 is committed. This skips the
     * dialogs of requestCircleSelection, and it does nothing before setData has created an
     * adapter.
     */
    fun setSelectionFromPicker(circle: CircleBean?) {
        if (circle == null) {
            clearSelection()
            return
        }
        val adapter = mCircleAdapter ?: return
        val list = adapter.data ?: return
        val position = list.indexOfFirst { it?.id == circle.id }.takeIf { it >= 0 }
                ?: run {
                    list.add(0, circle)
                    adapter.notifyItemInserted(0)
                    0
                }
        commitCircleSelection(position)
    }

    fun setOnChooseCircleListener(callback: (() -> Unit)?) {
        mChooseCircleCallback = callback
    }

    fun setOnSelectionChangedListener(callback: ((Long?, Long?) -> Unit)?) {
        mSelectionCallback = callback
    }

    fun setOnJoinPromptListener(callback: ((CircleBean) -> Unit)?) {
        mJoinPromptCallback = callback
    }

    fun setOnBoardIntroductionListener(callback: (() -> Unit)?) {
        mBoardIntroductionCallback = callback
    }

    fun setOnBoardShownListener(callback: (() -> Unit)?) {
        mBoardShownCallback = callback
    }

    /**
     * Returns false when no adapter exists yet or when no circle has circle_join set to true.
     */
    fun hasJoinedCircle(): Boolean {
        return mCircleAdapter?.data.orEmpty().any { it?.circle_join == true }
    }

    /**
     * Only rows that were flagged are notified, and the host is told (null, null).
     */
    private fun clearSelection() {
        val circleAdapter = mCircleAdapter ?: return
        val list = circleAdapter.data ?: return
        list.forEachIndexed { index, item ->
            if (item != null && item.publish_selected == true) {
                item.publish_selected = false
                circleAdapter.notifyItemChanged(index)
            }
        }
        mSelectedCircleId = null
        mSelectedBoardId = null
        bindBoards(null)
        mSelectionCallback?.invoke(null, null)
    }

    /**
     * Returns early if the position holds no circle or the circle has no id. Choosing a circle
     * always resets the board choice to null. The join prompt callback runs on every commit, while
     * the board-shown callback runs only when the circle has boards.
     */
    private fun commitCircleSelection(position: Int) {
        val circleAdapter = mCircleAdapter ?: return
        val circle = circleAdapter.getData(position) ?: return
        val circleId = circle.id ?: return
        val list = circleAdapter.data ?: return
        list.forEachIndexed { index, item ->
            val selected = index == position
            if (item?.publish_selected != selected) {
                item?.publish_selected = selected
                circleAdapter.notifyItemChanged(index)
            }
        }
        mSelectedCircleId = circleId
        mSelectedBoardId = null
        mBinding.rvCircle.scrollToPosition(position)
        bindBoards(circle.board_list)
        mSelectionCallback?.invoke(mSelectedCircleId, null)
        if (!circle.board_list.isNullOrEmpty()) {
            mBoardShownCallback?.invoke()
        }
        mJoinPromptCallback?.invoke(circle)
    }

    private fun bindBoards(list: List<CircleBoardBean?>?) {
        // The board row and its introduction link appear only while a circle is selected and has
        // at least one board. Otherwise the adapter is removed so stale boards cannot be tapped.
        val shouldShow = mSelectedCircleId != null && !list.isNullOrEmpty()
        mBinding.tvBoardIntroduction.visibility = if (shouldShow) View.VISIBLE else View.GONE
        mBinding.rvBoard.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (!shouldShow) {
            mBinding.rvBoard.adapter = null
            return
        }
        list.orEmpty().filterNotNull().forEach { it.publish_selected = it.id == mSelectedBoardId }
        val boardAdapter = CircleBoardAdapter(list)
        boardAdapter.setOnItemClickListener { _, position ->
            if (ClickTracker.c()) {
                return@setOnItemClickListener
            }
            val board = boardAdapter.getData(position) ?: return@setOnItemClickListener
            // Toggles: tapping the selected board 4 sets null, and tapping board 6 selects 6. The
            // loop below then refreshes only the rows whose flag changed.
            mSelectedBoardId = if (board.id == mSelectedBoardId) null else board.id
            val boards = boardAdapter.data ?: return@setOnItemClickListener
            boards.forEachIndexed { index, item ->
                val selected = item?.id == mSelectedBoardId
                if (item?.publish_selected != selected) {
                    item?.publish_selected = selected
                    boardAdapter.notifyItemChanged(index)
                }
            }
            mSelectionCallback?.invoke(mSelectedCircleId, mSelectedBoardId)
        }
        mBinding.rvBoard.adapter = boardAdapter
        val selectedBoardPosition = list.indexOfFirst { it?.id == mSelectedBoardId }
        if (selectedBoardPosition > 0) {
            mBinding.rvBoard.post { mBinding.rvBoard.scrollToPosition(selectedBoardPosition) }
        }
    }

    private fun requestCircleSelection(circle: CircleBean) {
        // If the host is not a FragmentActivity, or its state is already saved, the tap is ignored
        // and nothing is selected.
        val activity = ContextUtils.a(context) as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) {
            return
        }
        val spHelper = SPHelper.b.a()
        // 圈子内容规则
        val showContentRule = !spHelper.d("sp_key_circle_content_rule_" + circle.id, false)
                && circle.enable_notify_standard == true && !circle.notify_standard.isNullOrEmpty()

        // 选中圈子
        val publishCircle: () -> Unit = {
            if (isAttachedToWindow) {
                // Looks the position up again by id, because the list may have changed while a
                // dialog was open. Nothing is committed if the view has since been detached.
                val position = mCircleAdapter?.data?.indexOfFirst { it?.id == circle.id } ?: -1
                if (position >= 0) {
                    commitCircleSelection(position)
                }
            }
        }

        // 圈子内容规则弹窗
        val showRulePrompt: () -> Unit = {
            if (showContentRule) {
                fragmentManager.beginTransaction().add(CircleContentRuleDialog(circle.name, circle.notify_standard, true) {
                    // The flag is stored when the dialog's confirm callback runs, so each circle's
                    // rule is shown until that callback is reached.
                    SPHelper.b.a().q("sp_key_circle_content_rule_" + circle.id, true)
                    publishCircle()
                }, CircleContentRuleDialog::class.java.simpleName).commitAllowingStateLoss()
            } else {
                publishCircle()
            }
        }

        // 通用发帖弹窗
        if (!spHelper.d("sp_key_common_circle_content_rule_dialog", false)) {
            fragmentManager.beginTransaction().add(CommonCirclePublishTipDialog {
                showRulePrompt()
            }, CommonCirclePublishTipDialog::class.java.simpleName).commitAllowingStateLoss()
            return
        }
        showRulePrompt()
    }
}
