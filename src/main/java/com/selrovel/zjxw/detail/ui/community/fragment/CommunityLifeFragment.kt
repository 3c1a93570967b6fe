/*
 * Shows a community page as a vertical list that is fed by a view model scoped to the host
 * activity. Each emission of homepageData becomes up to three (view type, bean) sections. The
 * sections go into one adapter, which is created on the first emission and refreshed through
 * setData after that. The fragment draws edge to edge and pads the close button and the root view
 * by the system bar insets. The close button finishes the host activity.
 */
package com.selrovel.zjxw.detail.ui.community.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx as getDimensionPx
import com.selrovel.core.utils.applyBottomInset as setBottomOffset
import com.selrovel.core.utils.applyTopInset as setTopOffset
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentCommunityLifeBinding
import com.selrovel.zjxw.detail.request.bean.CommunityHomepageBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityHomepageAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel
import kotlinx.coroutines.launch

class CommunityLifeFragment :
    ViewBindingFragment<ModuleDetailFragmentCommunityLifeBinding>(),
    View.OnClickListener {

    /**
     * activityViewModels shares one CommunityViewModel with the host activity, so data loaded
     * there or by sibling fragments reaches this fragment.
     */
    private val viewModel by activityViewModels<CommunityViewModel>()
    /**
     * Kept across emissions so that later data replaces the adapter's contents instead of building
     * a new adapter; the field can outlive the fragment's view.
     */
    private var homepageAdapter: CommunityHomepageAdapter? = null

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        mBinding.ivClose.setTopOffset(statusBarHeight)
        // Bottom padding is the navigation bar height plus the 56dp dimension in pixels; for
        // example, a 48px bar plus 56dp converted to 168px gives 216px.
        mBinding.root.setBottomOffset(navigationBarHeight + getDimensionPx(R.dimen.dp_56, activity))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.rvLife.layoutManager = LinearLayoutManager(requireContext())
        mBinding.ivClose.setOnClickListener(this)
        // Collection runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed and starts again when onViewCreated calls initView for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.homepageData.collect { updateAdapter(it) }
        }
    }

    private fun updateAdapter(bean: CommunityHomepageBean?) {
        // Pair.first is the item view type of each section
        val list = mutableListOf<Pair<Int, CommunityHomepageBean?>>()
        // Sections always come in this order: entertainment, operation positions, articles. Every
        // entry holds the same whole bean. A null bean, or one whose three lists are all empty,
        // yields an empty list.
        if (bean?.entertainment?.isNotEmpty() == true) {
            list.add(4 to bean)
        }
        if (bean?.operation_positions?.isNotEmpty() == true) {
            list.add(7 to bean)
        }
        if (bean?.article_list?.isNotEmpty() == true) {
            list.add(5 to bean)
        }
        if (homepageAdapter == null) {
            homepageAdapter = CommunityHomepageAdapter(list)
            mBinding.rvLife.adapter = homepageAdapter
        } else {
            homepageAdapter?.setData(list.toMutableList<Any>(), true)
            // After the view is recreated, the retained adapter is not attached to the new
            // RecyclerView, so it is attached here again.
            if (mBinding.rvLife.adapter == null) {
                mBinding.rvLife.adapter = homepageAdapter
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps that ClickTracker reports as fast clicks are ignored.
        if (!ClickTracker.isFastClick()) {
            if (v == mBinding.ivClose) {
                activity?.finish()
            }
        }
    }
}
