/*
 * Shows a clickable entry whose label is marked selected when a film or group chat relation is
 * set, and opens AdvancedOptionDialogFragment when tapped. The current FilmBean and GroupChatBean
 * are kept here and can be set either by the two setters or by the dialog's result. Each change
 * recomputes the selected state. Only dialog results are passed on to the relation listener.
 */
package cn.com.jalvimex.biz.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cn.com.jalvimex.biz.core.databinding.ModuleBizAdvancedOptionEntryBinding
import cn.com.jalvimex.biz.core.model.FilmBean
import cn.com.jalvimex.biz.core.model.GroupChatBean
import cn.com.jalvimex.biz.core.ui.dialog.AdvancedOptionDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils

/**
 * 高级设置入口
 */
class AdvancedOptionEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val mBinding = ModuleBizAdvancedOptionEntryBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Receives the film's article_id and item_article_id and the group's im_id after the dialog
     * returns. Any of them may be null when the matching bean is null.
     */
    private var mCallback: ((relationArticleId: Long?, relationItemArticleId: Long?, relationImId: String?) -> Unit)? =
        null

    private var mFilmBean: FilmBean? = null
    private var mGroupChatBean: GroupChatBean? = null

    init {
        setOnClickListener(this)
    }

    private fun updateSelectedState() {
        // A film with article_id above 0 always counts as selected; otherwise selection depends on
        // a non-empty im_id. Example: article_id null and im_id "" gives false, while article_id 5
        // gives true whatever the group holds.
        val isSelected =
            if ((mFilmBean?.article_id ?: 0L) <= 0L) !mGroupChatBean?.im_id.isNullOrEmpty() else true
        mBinding.tvAdvancedOption.isSelected = isSelected
    }

    override fun onClick(v: View?) {
        if (ClickTracker.c()) {
            return
        }
        // Only clicks on this view itself open the dialog. No reference to the dialog is kept, and
        // nothing happens when ContextUtils.a(context) is not a FragmentActivity.
        if (v == this) {
            (ContextUtils.a(context) as? FragmentActivity)?.let {
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, though that transaction may then be lost on restore.
                it.supportFragmentManager.beginTransaction()
                    .add(AdvancedOptionDialogFragment.newInstance(
                        mFilmBean,
                        mGroupChatBean
                    ) { filmBean, groupChatBean ->
                        mFilmBean = filmBean
                        mGroupChatBean = groupChatBean
                        // Both fields are stored and the label is redrawn before the listener
                        // runs, so the listener sees the view already updated.
                        updateSelectedState()
                        mCallback?.invoke(filmBean?.article_id, filmBean?.item_article_id, groupChatBean?.im_id)
                    }, AdvancedOptionDialogFragment::class.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * 设置电影数据
     */
    fun setFilmData(filmBean: FilmBean?) {
        mFilmBean = filmBean
        updateSelectedState()
    }

    /**
     * 设置群组数据
     */
    fun setGroupChatData(groupChatBean: GroupChatBean?) {
        mGroupChatBean = groupChatBean
        updateSelectedState()
    }

    /**
     * 设置改变回调
     */
    fun setOnRelationChangedListener(callback: ((relationArticleId: Long?, relationItemArticleId: Long?, relationImId: String?) -> Unit)?) {
        mCallback = callback
    }
}
