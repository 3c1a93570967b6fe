/*
 * Builds the chat drawer, mixing section headers with session rows by the item's mType. Two ids
 * drive the highlight, the selected session and the action session, and a row is highlighted when
 * its id matches either one. Both update methods find rows by session id and add headerCount to
 * turn a data index into an adapter position.
 */
package cn.com.dorvabex.gpt.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.databinding.ModuleGptItemAiChatDrawerSectionBinding
import cn.com.dorvabex.gpt.databinding.ModuleGptItemAiChatSessionBinding
import cn.com.dorvabex.gpt.model.AIChatDrawerItem
import cn.com.dorvabex.gpt.model.AIChatType
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder

class AIChatSessionAdapter(list: List<AIChatDrawerItem>) : BaseRecyclerAdapter<AIChatDrawerItem>(list) {

    private var mSelectedSessionId: String? = null
    private var mActionSessionId: String? = null

    /**
     * A null item falls back to type 4, which takes the session-row branch below.
     */
    override fun getAbsItemViewType(position: Int): Int = getData(position)?.mType ?: 4

    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<AIChatDrawerItem> {
        return when (viewType) {
            // Types 1 and 3 are section headers. Every other type, including the fallback 4, is a
            // session row.
            1, 3 -> SectionViewHolder(parent)
            else -> SessionViewHolder(parent)
        }
    }

    /**
     * Setting force skips the same-id check and rebinds every row. Without force, only the rows
     * for the old id and the new id are refreshed.
     */
    fun updateSelectedSession(sessionId: String?, force: Boolean = false) {
        if (!force && mSelectedSessionId == sessionId) {
            return
        }

        val lastSelectedId = mSelectedSessionId
        mSelectedSessionId = sessionId
        if (force) {
            notifyDataSetChanged()
        } else {
            // Example: the selection moves from "a" at data index 2 to "b" at index 5, with
            // headerCount 1. Positions 3 and 6 are notified. Items with a null session id are
            // skipped.
            data?.forEachIndexed { index, item ->
                val sessionId = item.mSession?.id
                if (sessionId != null && (sessionId == lastSelectedId || sessionId == mSelectedSessionId)) {
                    notifyItemChanged(index + headerCount)
                }
            }
        }
    }

    /**
     * Rows matching the previous action id are refreshed. When that id was null, nothing is
     * notified.
     */
    fun updateActionSession(sessionId: String?) {
        if (mActionSessionId == sessionId) {
            return
        }

        val lastActionSessionId = mActionSessionId
        mActionSessionId = sessionId
        if (lastActionSessionId != null) {
            data?.forEachIndexed { index, item ->
                if (item.mSession?.id == lastActionSessionId) {
                    notifyItemChanged(index + headerCount)
                }
            }
        }
    }

    class SectionViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIChatDrawerItem>(
        ModuleGptItemAiChatDrawerSectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        private val mBinding = ModuleGptItemAiChatDrawerSectionBinding.bind(itemView)

        override fun bindView() {
            val drawerItem = mData
            // Type 1 gets the pinned heading. Every other type that reaches this holder gets the
            // recent heading.
            mBinding.moduleGptTvAiChatSectionTitle.text = if (drawerItem?.mType == 1) "置顶对话" else "最近对话"
        }
    }

    /**
     * The class is inner so that bindView can read both highlight ids straight from the adapter.
     */
    inner class SessionViewHolder(parent: ViewGroup) : BaseRecyclerViewHolder<AIChatDrawerItem>(
        ModuleGptItemAiChatSessionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ) {
        private val mBinding = ModuleGptItemAiChatSessionBinding.bind(itemView)

        override fun bindView() {
            val session = mData?.mSession
            mBinding.moduleGptTvAiChatSessionTitle.text = session?.title
            mBinding.moduleGptTvAiChatSessionType.setImageResource(
                if (session?.extend_type == AIChatType.EXPERT.type) {
                    R.mipmap.module_gpt_ic_expert_session
                } else {
                    R.mipmap.module_gpt_ic_tide_session
                }
            )
            // A null or empty id is never highlighted. Without this check, a null id would match a
            // null selection.
            val shouldShowSelected = !session?.id.isNullOrEmpty() &&
                    (session?.id == mSelectedSessionId || session?.id == mActionSessionId)
            mBinding.moduleGptViewAiChatSessionSelected.visibility =
                if (shouldShowSelected) View.VISIBLE else View.GONE
            // status 0 shows the loading indicator
            val isLoading = session?.status == 0
            mBinding.moduleGptIvAiChatSessionLoading.visibility =
                if (isLoading) View.VISIBLE else View.GONE
            if (isLoading) {
                // The check stops each rebind from restarting the spin animation while it is
                // already running.
                if (mBinding.moduleGptIvAiChatSessionLoading.animation == null) {
                    mBinding.moduleGptIvAiChatSessionLoading.startAnimation(
                        AnimationUtils.loadAnimation(
                            mBinding.moduleGptIvAiChatSessionLoading.context,
                            R.anim.module_gpt_anim_ai_chat_session_loading
                        )
                    )
                }
            } else {
                // A recycled row that is no longer loading must stop the spin left over from the
                // earlier item.
                mBinding.moduleGptIvAiChatSessionLoading.clearAnimation()
            }
        }
    }
}
