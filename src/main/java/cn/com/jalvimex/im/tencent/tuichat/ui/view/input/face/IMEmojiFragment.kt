/*
 * Shows the emoji panel: a grid of emojis from FaceManager plus a delete button, both forwarding
 * taps to an optional OnEmojiClickListener. The list is loaded in onCreate and handed to
 * IMEmojiAdapter in onViewCreated, so a failed load leaves the adapter with a null list.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.input.face

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImFragmentEmojiBinding
import com.obribex.adapter.divider.GridSpaceDivider
import com.tencent.qcloud.face.EmojiBean
import com.tencent.qcloud.face.FaceManager
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils

/**
 * 表情页
 */
class IMEmojiFragment @JvmOverloads constructor(
    var emojiClickListener: OnEmojiClickListener? = null
) : ViewBindingFragment<ModuleImFragmentEmojiBinding>() {


    /**
     * 表情列表
     */
    var emojiList: List<EmojiBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from FaceManager is printed and swallowed, so emojiList stays null instead
        // of crashing the fragment.
        try {
            emojiList = FaceManager.getEmojiList()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvEmoji: RecyclerView = mBinding.rvEmoji
        // Eight emojis per row, with grid spacing taken from the dp_10 dimension.
        rvEmoji.layoutManager = GridLayoutManager(activity, 8)
        rvEmoji.addItemDecoration(
            GridSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_10
                )
            ).build()
        )
        val adapter = IMEmojiAdapter(emojiList)
        // ClickTracker drops rapid repeat taps, and the tapped position picks the adapter's item
        // that is passed to the listener.
        adapter.setOnItemClickListener { view1: View?, position: Int ->
            if (ClickTracker.isFastClick()) return@setOnItemClickListener
            emojiClickListener?.onEmojiClick(adapter.getData(position))
        }

        rvEmoji.adapter = adapter
        // The button only notifies the listener; removing text is left to it, and nothing happens
        // if no listener is set.
        mBinding.ivDelete.setOnClickListener {
            if (ClickTracker.isFastClick()) return@setOnClickListener
            emojiClickListener?.onEmojiDelete()
        }
    }
}
