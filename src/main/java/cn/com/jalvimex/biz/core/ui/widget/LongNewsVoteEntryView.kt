/*
 * Shows a tappable row for attaching a vote to a post, or removing it. With no vote id, a tap
 * opens VoteDialogFragment. Its result replaces the stored VoteBean, refreshes the label and icon,
 * and is passed to the registered callback. With a non-empty vote id, a tap asks for confirmation
 * and then clears the bean the same way. setData only refreshes the view and never fires the
 * callback.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizLongNewsVoteEntryBinding
import cn.com.jalvimex.biz.core.model.VoteBean
import cn.com.jalvimex.biz.core.ui.dialog.VoteDialogFragment
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils

class LongNewsVoteEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private var mBinding: ModuleBizLongNewsVoteEntryBinding =
        ModuleBizLongNewsVoteEntryBinding.inflate(LayoutInflater.from(context), this)

    private var mVoteBean: VoteBean? = null

    private var mCallback: ((VoteBean?) -> Unit)? = null

    init {
        mBinding.root.setOnClickListener(this)
    }

    /**
     * The activity is found through ContextUtils. If it is not a FragmentActivity, no dialog is
     * shown.
     */
    private fun addVote() {
        (ContextUtils.getActivity(context) as? FragmentActivity)?.let { activity ->
            activity.supportFragmentManager.beginTransaction()?.add(VoteDialogFragment(mVoteBean) { voteBean ->
                mVoteBean = voteBean
                // The order matters: state is stored and the view is refreshed before the callback
                // runs, so the listener sees the view already updated.
                updateVoteStatus()
                mCallback?.invoke(mVoteBean)
            }, VoteDialogFragment::class.simpleName)?.commitAllowingStateLoss()
        }
        // The analytics event is reported even when no dialog could be opened.
        Analytics.createBuilderWithPageAndTrack("8200001").eventName("点击添加投票").build().report()
    }

    private fun updateVoteStatus() {
        with(mBinding) {
            tvAddVote.text = if (mVoteBean != null) {
                // The label depends only on whether a bean is present. For example, three entries
                // in option_list give "已添加投票·3个选项". A null list counts as 0.
                val size = mVoteBean?.option_list?.size ?: 0
                "已添加投票·${size}个选项"
            } else {
                "添加投票"
            }
            // The icon depends on ugc_vote_id rather than on the bean. A bean without an id still
            // shows the add icon.
            ivAddVote.setImageResource(if (mVoteBean?.ugc_vote_id.isNullOrEmpty()) R.mipmap.module_biz_ic_publish_more else R.mipmap.module_biz_ic_clear_topic_gray)
        }
    }

    override fun onClick(v: View) {
        // Taps that ClickTracker reports as too fast are dropped, which avoids stacking dialogs.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.root) {
            // A non-empty ugc_vote_id chooses deletion. A null bean or an empty id chooses adding.
            if (!(mVoteBean?.ugc_vote_id.isNullOrEmpty())) {
                ZBDialog.Builder(ContextUtils.getActivity(context))
                    .setMessage("确认删除投票吗？")
                    .setRightText("确认")
                    .setRightClickListener {
                        // The listener is notified with null so it can drop the vote on its side.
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

    /**
     * The callback is not invoked here, so loading existing data does not look like a user change.
     */
    fun setData(voteBean: VoteBean?) {
        mVoteBean = voteBean
        updateVoteStatus()
    }

    fun setOnVoteCallback(callback: (VoteBean?) -> Unit) {
        mCallback = callback
    }

}
