/*
 * Shows a five-column grid of custom emoji handed in through arguments and forwards taps to an
 * optional listener. onCreate runs initArgs once per instance to pull the list out of a binder
 * stored in the arguments. onViewCreated runs bindData for each new view to build the grid, the
 * adapter and an empty page. A list that is missing or fails to convert leaves the adapter with
 * null data.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.OnEmojiClickListener
import cn.com.jalvimex.biz.core.databinding.ModuleBizFragmentCustomEmojiBinding
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.ui.adapter.CustomEmojiAdapter
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.model.CustomEmojiBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils

/**
 * The listener is held only as a field, not in arguments; an instance made with the no-arg
 * constructor has none until its pager adapter hands it again through setOnEmojiClickListener.
 */
class CustomEmojiFragment @JvmOverloads constructor(private var mOnEmojiClickListener: OnEmojiClickListener? = null) : ViewBindingFragment<ModuleBizFragmentCustomEmojiBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(customEmojiList: List<CustomEmojiBean>?, onEmojiClickListener: OnEmojiClickListener? = null): CustomEmojiFragment {
            val fragment = CustomEmojiFragment(onEmojiClickListener)
            val args = Bundle()
            args.putBinder("data", BigDataWrapper(customEmojiList))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null unless initArgs finds a BigDataWrapper under "data".
     */
    private var mCustomEmojiList: List<CustomEmojiBean>? = null

    fun setOnEmojiClickListener(onEmojiClickListener: OnEmojiClickListener?) {
        mOnEmojiClickListener = onEmojiClickListener
    }

    @Suppress("UNCHECKED_CAST")
    private fun initArgs() {
        try {
            // A missing entry or a binder of another type gives null here, leaving the list unset.
            val wrapper = arguments?.getBinder("data") as? BigDataWrapper<*>
            if (wrapper != null) {
                // The cast is unchecked, so element types are not verified here. The value set on
                // the next line is then replaced by a JSON round trip parsed as CustomEmojiBean.
                val list = wrapper.data as? List<CustomEmojiBean>
                mCustomEmojiList = list
                mCustomEmojiList = JsonUtils.parseList(JsonUtils.toJson(list), CustomEmojiBean::class.java)
            }
        } catch (e: Exception) {
            // If the round trip throws, the field keeps the list set just before it.
            e.printStackTrace()
        }
    }

    private fun bindData() {
        mBinding.emojiRecycler.run {
            // Five columns, vertical, not reversed.
            layoutManager = GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15)).build())
        }
        val adapter = CustomEmojiAdapter(mCustomEmojiList)

        adapter.emptyView = EmptyPageHolder(
                mBinding.emojiRecycler,
                EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("什么都没有~")
        ).itemView

        adapter.setOnItemClickListener { v, pos ->
            if (ClickTracker.isFastClick()) {
                return@setOnItemClickListener
            }
            // The adapter item is cast to CustomEmojiBean; with no listener set, the tap is
            // ignored.
            mOnEmojiClickListener?.onCustomEmojiClick(adapter.getData(pos) as CustomEmojiBean)
        }
        mBinding.emojiRecycler.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }
}
