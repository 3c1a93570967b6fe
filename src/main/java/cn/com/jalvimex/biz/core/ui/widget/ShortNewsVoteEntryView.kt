/*
 * Shows a vote entry that opens a dialog to add a vote, or, once the held vote has a ugc_vote_id,
 * asks to delete it. The held VoteBean drives the label and the remove icon through
 * updateVoteStatus, which runs after every change. The callback gets the new bean after a dialog
 * result or a confirmed deletion, but not after setData. Each add tap also reports an analytics
 * event.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.databinding.ModuleBizShortNewsVoteEntryBinding
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.ui.dialog.VoteDialogFragment
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils

/**
 * 描述：投票入口view
 */
class ShortNewsVoteEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), View.OnClickListener {
    private var mBinding: ModuleBizShortNewsVoteEntryBinding
    /**
     * Current vote, where null means none; its ugc_vote_id decides whether a tap adds or deletes.
     */
    private var mVoteBean: VoteBean? = null
    /**
     * Single listener, replaced on each setOnVoteCallback call.
     */
    private var mCallback: ((voteBean: VoteBean?) -> Unit)? = null

    init {
        mBinding = ModuleBizShortNewsVoteEntryBinding.inflate(LayoutInflater.from(context), this)
        mBinding.root.setOnClickListener(this)
    }

    /**
     * Opens the vote dialog seeded with the current bean. Its result replaces the bean, refreshes
     * the view and then notifies the listener.
     */
    private fun addVote() {
        (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.apply {
            beginTransaction()?.add(VoteDialogFragment(mVoteBean) { voteBean ->
                mVoteBean = voteBean
                updateVoteStatus()
                mCallback?.invoke(mVoteBean)
            }, VoteDialogFragment::class.simpleName)?.commitAllowingStateLoss()
        }

        // Reported on every call, even when no FragmentActivity was found and no dialog opened.
        Analytics.createBuilderWithPageAndTrack(
            "8200001"
        ).eventName(
            "点击添加投票"
        ).build().report()
    }

    private fun updateVoteStatus() {
        // Example: a bean with three options shows "投票·3个选项", and a bean whose option_list is null
        // shows "投票·0个选项".
        mBinding.moduleBizTvVote.text =
            if (mVoteBean != null) "投票·${mVoteBean?.option_list?.size ?: 0}个选项" else "投票"
        // The remove icon depends on ugc_vote_id, not on whether a bean exists. A bean without an
        // id shows its option count but no icon.
        mBinding.moduleBizIvRemoveVote.visibility = if (null != mVoteBean?.ugc_vote_id) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }

        if (v == mBinding.root) {
            // 已有投票时确认删除，否则添加投票
            if (!mVoteBean?.ugc_vote_id.isNullOrEmpty()) {
                ZBDialog.Builder(ContextUtils.getActivity(context))
                    .setMessage("确认删除投票吗？")
                    .setRightText("确认")
                    .setRightClickListener { view ->
                        mVoteBean = null
                        updateVoteStatus()
                        mCallback?.invoke(mVoteBean)
                    }
                    .create().show()
            } else {
                addVote()
            }
        }
    }

    fun setData(voteBean: VoteBean?) {
        // Refreshes the view without invoking the callback.
        mVoteBean = voteBean
        updateVoteStatus()
    }

    fun setOnVoteCallback(callback: (voteBean: VoteBean?) -> Unit) {
        mCallback = callback
    }
}
