/*
 * Lets the user link a film and, for films with several items, one episode, keeps the chosen ids,
 * and reports each change made through the UI to a single listener. Tapping the film name opens a
 * search dialog. The icon clears the link when a film id is held and opens the same search
 * otherwise. The episode label opens a picker built from the current film's items. Dialog results
 * and clearing invoke the callback with (film id, episode id), while setData restores state
 * silently. Dialogs are added through the hosting FragmentActivity's fragment manager, so taps
 * open nothing if the context does not resolve to one.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizRelatedFilmEntryBinding
import cn.com.jalvimex.biz.core.model.FilmBean
import cn.com.jalvimex.biz.core.model.FilmChildBean
import cn.com.jalvimex.biz.core.ui.dialog.FilmChildSelectDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchFilmDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils

/**
 * 描述：关联影视View
 */
class RelatedFilmEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs), View.OnClickListener {
    /**
     * Inflated layout, attached to this view as its parent in init.
     */
    private var mBinding: ModuleBizRelatedFilmEntryBinding
    /**
     * Film last picked or restored; its items feed the episode picker and the "第N集" label.
     */
    private var mFilmBean: FilmBean? = null

    // 影视ID
    private var mMediaArticleId: Long? = null

    // 影视分集ID
    private var mMediaItemArticleId: Long? = null
    /**
     * Single listener, replaced on each setOnSelectFilmListener call; it receives (film id,
     * episode id) after each change made through the UI.
     */
    private var mCallback: ((articleId: Long?, childId: Long?) -> Unit)? = null

    init {
        mBinding = ModuleBizRelatedFilmEntryBinding.inflate(LayoutInflater.from(context), this)
        // All three views share onClick, which tells them apart by comparing the view instance.
        mBinding.tvFilmName.setOnClickListener(this)
        mBinding.ivFilmSelect.setOnClickListener(this)
        mBinding.tvChildFilmName.setOnClickListener(this)
    }

    /**
     * The search result only changes state when its article_id differs from the held id. Picking
     * the same film again keeps the chosen episode and fires no callback.
     */
    private fun showSearchFilmDialog() {
        (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.apply {
            beginTransaction()?.add(
                SearchFilmDialogFragment { filmBean: FilmBean? ->
                    // 影视有变化
                    if (mMediaArticleId != filmBean?.article_id) {
                        mFilmBean = filmBean
                        mMediaArticleId = filmBean?.article_id
                        // A new film drops any episode chosen for the previous one.
                        mMediaItemArticleId = null
                        mBinding.tvFilmName.text = filmBean?.title
                        mBinding.ivFilmSelect.setImageResource(R.mipmap.module_biz_ic_clear_topic_gray)
                        // The episode label shows only for a film with multi_items true and a
                        // non-empty items list.
                        if (filmBean?.multi_items == true && !filmBean?.items.isNullOrEmpty()) {
                            mBinding.tvChildFilmName.visibility = View.VISIBLE
                            mBinding.tvChildFilmName.text = "选择指定集数"
                        } else {
                            mBinding.tvChildFilmName.visibility = View.GONE
                        }
                        // Reached only when the film changed, so the episode id passed here is
                        // always null.
                        mCallback?.invoke(mMediaArticleId, mMediaItemArticleId)
                    }
                }, SearchFilmDialogFragment::class.simpleName
            )?.commitAllowingStateLoss()
        }
    }

    /**
     * Opens the episode picker with the film's non-null items and the currently selected episode
     * id. The label that triggers it is only made visible when the film has items.
     */
    private fun showSelectFilmChildDialog() {
        (ContextUtils.getActivity(context) as? FragmentActivity)?.supportFragmentManager?.apply {
            beginTransaction()?.add(
                FilmChildSelectDialogFragment.newInstance(
                    mFilmBean?.items!!.filterNotNull(),
                    mMediaItemArticleId
                ) { childId: Long? ->
                    mMediaItemArticleId = childId
                    // A null or non-positive id counts as no episode. Example: an id matching the
                    // third item gives index 2, so the label reads "第3集".
                    if ((childId ?: 0L) > 0) {
                        mBinding.tvChildFilmName.text =
                            "第${(mFilmBean?.items?.indexOfFirst { s: FilmChildBean? -> s?.article_id == mMediaItemArticleId } ?: 0) + 1}集"
                    } else {
                        mBinding.tvChildFilmName.text = "选择指定集数"
                    }
                    // Fires on every pick, including a reset to no episode.
                    mCallback?.invoke(mMediaArticleId, mMediaItemArticleId)
                }, FilmChildSelectDialogFragment::class.simpleName
            )?.commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View) {
        // Ignores taps that ClickTracker reports as too soon after the previous one.
        if (ClickTracker.isFastClick()) {
            return
        }

        // 弹框选择影视
        if (v == mBinding.tvFilmName) {
            showSearchFilmDialog()
        } else if (v == mBinding.ivFilmSelect) {
            // The icon acts as a clear button once a film id is set, and as a search trigger
            // otherwise.
            if (mMediaArticleId != null) {
                mMediaArticleId = null
                mMediaItemArticleId = null
                mBinding.tvFilmName.text = "关联影视"
                mBinding.ivFilmSelect.setImageResource(R.mipmap.module_biz_ic_publish_more)
                mBinding.tvChildFilmName.visibility = View.GONE
                // Reports (null, null) so the listener drops the link.
                mCallback?.invoke(mMediaArticleId, mMediaItemArticleId)
            } else {
                showSearchFilmDialog()
            }
        } else if (v == mBinding.tvChildFilmName) {
            showSelectFilmChildDialog()
        }
    }

    /**
     * Restores the view from an existing FilmBean and never fires the callback. A null bean resets
     * the labels and icon and clears both ids.
     */
    fun setData(filmBean: FilmBean?) {
        mFilmBean = filmBean
        if (null != filmBean) {
            mMediaArticleId = filmBean.article_id
            mMediaItemArticleId = filmBean.item_article_id
            mBinding.tvFilmName.text = filmBean.title
            if (filmBean.multi_items == true && !filmBean.items.isNullOrEmpty()) {
                mBinding.tvChildFilmName.visibility = View.VISIBLE
                // Applies the same label rule as the picker result to the restored
                // item_article_id, e.g. a match at index 0 shows "第1集".
                if ((mMediaItemArticleId ?: 0L) > 0) {
                    mBinding.tvChildFilmName.text =
                        "第${(mFilmBean?.items?.indexOfFirst { s: FilmChildBean? -> s?.article_id == mMediaItemArticleId } ?: 0) + 1}集"
                } else {
                    mBinding.tvChildFilmName.text = "选择指定集数"
                }
            } else {
                mBinding.tvChildFilmName.visibility = View.GONE
            }
            mBinding.ivFilmSelect.setImageResource(R.mipmap.module_biz_ic_clear_topic_gray)
        } else {
            mMediaArticleId = null
            mMediaItemArticleId = null
            mBinding.tvFilmName.text = "关联影视"
            mBinding.ivFilmSelect.setImageResource(R.mipmap.module_biz_ic_publish_more)
            mBinding.tvChildFilmName.visibility = View.GONE
        }
    }

    fun setOnSelectFilmListener(callback: (articleId: Long?, childId: Long?) -> Unit) {
        mCallback = callback
    }
}
