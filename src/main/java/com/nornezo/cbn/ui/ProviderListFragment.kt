/*
 * Shows a fixed list of ProviderMultiEntity items in a vertical RecyclerView. The list passed to
 * the constructor is copied once and handed to a new ProviderMultiAdapter in onActivityCreated.
 * The four base-fragment hooks are left empty, and all setup happens in onActivityCreated.
 */
package com.nornezo.cbn.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.nornezo.cbn.base.fragment.WasuBaseFragment
import com.nornezo.cbn.common.utilcode.util.ConvertUtils
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity
import com.nornezo.cbn.ui.adapter.ProviderMultiAdapter
import com.nornezo.cbn.ui.adapter.decoration.ComponentItemDecoration
import com.nornezo.cshd.databinding.WasuLibUiItemRecycleviewCommonBinding

class ProviderListFragment @JvmOverloads constructor(data: List<ProviderMultiEntity>? = null) : WasuBaseFragment<WasuLibUiItemRecycleviewCommonBinding>() {
    // 拷贝一份传入的数据
    private var mData: MutableList<ProviderMultiEntity> = data?.toMutableList() ?: ArrayList()

    /**
     * Created with each view because viewLifecycleOwner exists only once the view is created. Reading it earlier
     * throws.
     */
    private lateinit var providerMultiAdapter: ProviderMultiAdapter


    override fun initViewModel() {

    }

    override fun initNewView() {

    }

    override fun loadNewData() {

    }

    override fun onRetry() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.rootview.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)

        // Guards against stacking a second decoration if this runs again on a RecyclerView that
        // already has one; the spacing is 16dp converted to pixels.
        if (binding.rootview.itemDecorationCount == 0) {
            binding.rootview.addItemDecoration(
                ComponentItemDecoration(
                    ConvertUtils.dp2px(
                        context,16f
                    )
                )
            )
        }

        providerMultiAdapter = ProviderMultiAdapter(lifecycle,viewLifecycleOwner,null)
        // The adapter receives the fragment's own copy, so adding or removing entries in the
        // caller's list later does not reach it, though the entity objects are shared.
        providerMultiAdapter.setNewInstance(mData)
        binding.rootview.adapter = providerMultiAdapter
    }

}
