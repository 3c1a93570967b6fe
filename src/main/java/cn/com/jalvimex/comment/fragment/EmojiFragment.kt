/*
 * Shows an eight-column grid of emoji parsed from a bundled JSON asset, plus a delete button, and
 * forwards taps to an optional listener. onCreate must fill emojiList before onViewCreated builds
 * the adapter from it. Item taps and delete taps both go through ClickTracker.isFastClick and are
 * dropped when it returns true. The click lambdas read mOnEmojiClickListener when they run, so a
 * listener set later through setOnEmojiClickListener takes effect without rebuilding the view.
 */
package cn.com.jalvimex.comment.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.comment.R
import cn.com.jalvimex.comment.adapter.EmojiAdapter
import cn.com.jalvimex.comment.databinding.ModuleCommentFragmentEmojiBinding
import com.obribex.adapter.divider.GridSpaceDivider
import com.tencent.qcloud.face.EmojiBean
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils

/**
 * Listener is optional, and clicks do nothing when it is null. A fragment recreated by the system
 * uses the no-argument constructor, so the listener is null until its pager adapter hands it again
 * through setOnEmojiClickListener.
 */
class EmojiFragment @JvmOverloads constructor(private var mOnEmojiClickListener: OnEmojiClickListener? = null) : ViewBindingFragment<ModuleCommentFragmentEmojiBinding>() {

    /**
     * Null until onCreate runs. After that it holds whatever JsonUtils.parseList returned, passed
     * to the adapter unchanged.
     */
    private var emojiList: List<EmojiBean>? = null

    fun setOnEmojiClickListener(onEmojiClickListener: OnEmojiClickListener?) {
        mOnEmojiClickListener = onEmojiClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The asset is read on every creation, including recreation, so the grid never depends on
        // saved state.
        val emojiStr = AppUtils.readAssetFile(activity, "module_biz_emoji.json")
        emojiList = JsonUtils.parseList(emojiStr, EmojiBean::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Eight emoji per row.
        mBinding.moduleCommentEmojiRecycler.layoutManager = GridLayoutManager(mBinding.moduleCommentEmojiRecycler.context, 8)
        mBinding.moduleCommentEmojiRecycler.addItemDecoration(
                GridSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10))
                        .build()
        )
        mBinding.moduleCommentEmojiRecycler.adapter = EmojiAdapter(emojiList).apply {
            setOnItemClickListener { _, position ->
                if(ClickTracker.isFastClick()) return@setOnItemClickListener
                // getData(position) is the tapped EmojiBean. The call is skipped while no listener
                // is set.
                mOnEmojiClickListener?.onEmojiClick(getData(position))
            }
        }
        mBinding.moduleCommentEmojiDelete.setOnClickListener(View.OnClickListener {
            if(ClickTracker.isFastClick()) return@OnClickListener
            mOnEmojiClickListener?.onEmojiDelete()
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: OnEmojiClickListener? = null) = EmojiFragment(listener)
    }
}
