/*
 * Shows a city → street → community tree so the user can pick one street or community, saves that
 * choice through CommunityViewModel and returns its id, name and the selectable count as the
 * activity result. onCreate reads a preset id, wires the adapter and two view-model flows, then
 * requests the city list. applyCommunityList then either finishes at once, confirms the only
 * choice automatically, or renders a city through selectCity. displayItems is the flat row list
 * the adapter reads directly, so expanding and collapsing streets splices child rows in and out of
 * it. Selection lives in the beans' own selected flags, and tvConfirm.isSelected records whether
 * any row is selected.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.RegionType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.applyBottomInset
import com.selrovel.core.utils.applyTopInset
import com.selrovel.core.utils.dimenToPx
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivitySelectCommunityBinding
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.request.bean.CommunityListBean
import com.selrovel.zjxw.detail.ui.community.adapter.SelectCommunityAdapter
import com.selrovel.zjxw.detail.ui.community.dialog.SearchCommunityDialogFragment
import com.selrovel.zjxw.detail.ui.community.dialog.SelectCityDialogFragment
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel
import com.selrovel.zjxw.detail.widget.SelectCommunityDivider
import kotlinx.coroutines.launch

/**
 * 选择社区页面
 */
class SelectCommunityActivity : ViewBindingActivity<ModuleDetailActivitySelectCommunityBinding>(), MakeLogin, OnItemClickListener, OnItemChildClickListener, View.OnClickListener {
    /**
     * Holds the preset communityId, the street list of the city being shown (communityList), and
     * the flows for the city list and for update results.
     */
    private val viewModel by viewModels<CommunityViewModel>()

    /** 有选择权限的社区数量 */
    private var selectableCount = 0

    /** 当前列表适配器 */
    private var adapter: SelectCommunityAdapter? = null

    /** 当前显示的数据项 */
    private val displayItems = mutableListOf<CommunityInfoBean?>()

    /** 城市列表 */
    private var regions: List<CommunityInfoBean?> = emptyList()

    /**
     * The layout is drawn edge to edge, so onWindowInsetsChanged pads the toolbar and the confirm
     * button by hand.
     */
    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onWindowInsetsChanged(
        hasKeyboard: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChanged(
            hasKeyboard,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        applyTopInset(mBinding.toolBar, statusBarHeight)
        // The confirm button keeps a 20dp margin on top of the navigation bar height.
        applyBottomInset(mBinding.tvConfirm, navigationBarHeight + dimenToPx(R.dimen.dp_20, this))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, null)
    }

    override fun onClick(v: View?) {
        // Every click handler here drops taps that ClickTracker reports as too fast.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.tvConfirm -> {
                confirm()
            }
            mBinding.tvSwitchCity -> {
                showCityDialog()
            }
            else -> {
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // initArgs must run before the list arrives, because applyCommunityList reads
        // viewModel.communityId to preselect a row.
        initArgs()
        initView()
        initData()
    }

    override fun onItemChildClick(view: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view.id) {
            R.id.tv_street_name -> {
                // Children are taken from viewModel.communityList, which selectCity filled for the
                // current city.
                val communityList = viewModel.communityList
                if (communityList.isNullOrEmpty()) return
                if (displayItems.isEmpty()) return

                val data = displayItems.getOrNull(position) ?: return
                // Only street rows that have children can toggle.
                if (data.expandable != true) return

                data.expanded = !(data.expanded ?: false)
                adapter?.notifyItemChanged(position)

                // The same street object is looked up by equality to get its full child list.
                val streetData = communityList.firstOrNull { it == data } ?: return
                val children = streetData.children?.toMutableList() ?: return

                if (data.expanded == true) {
                    // Expanding inserts the children directly after the street; for example, a
                    // street at position 3 with 4 children adds rows 4–7.
                    displayItems.addAll(position + 1, children)
                    adapter?.notifyItemRangeInserted(position + 1, children.size)
                } else {
                    // Collapsing assumes the rows after the street are its children and removes at
                    // most the rows that remain. With 6 rows, the street at 3 and 4 children,
                    // min(2, 4) = 2 rows go.
                    val removeCount = (displayItems.size - position - 1).coerceAtMost(children.size)
                    if (removeCount > 0) {
                        displayItems.subList(position + 1, position + 1 + removeCount).clear()
                        adapter?.notifyItemRangeRemoved(position + 1, removeCount)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val adapter = adapter ?: return
        val community = adapter.getData(position) ?: return
        // Streets without the selectable flag cannot be picked, and tapping the row that is
        // already selected does nothing.
        if (community.regionType == RegionType.STREET.type && community.selectable != true) return
        if (community.selected == true) return

        // 取消上一个选中
        for ((index, bean) in displayItems.withIndex()) {
            // This method keeps at most one selected row in view, so only the first selected row
            // needs clearing and redrawing.
            if (bean?.selected != true) continue
            bean.selected = false
            adapter.notifyItemChanged(index)
            break
        }
        // 清除其它
        regions.forEach {
            // Selection is also cleared on streets and communities of other cities and on
            // collapsed rows, which the loop above cannot reach. City flags are left alone.
            it?.children?.forEach { community ->
                community?.selected = false
                community?.children?.forEach { communityGroup ->
                    communityGroup?.selected = false
                }
            }
        }
        // 选中当前
        community.selected = true
        adapter.notifyItemChanged(position)

        // confirm() checks this flag before it submits.
        mBinding.tvConfirm.isSelected = true
    }

    private fun initArgs() {
        // A missing or non-numeric id query parameter leaves communityId null.
        viewModel.communityId = intent.data?.getQueryParameter("id")?.toLongOrNull()
    }

    private fun initView() {
        mBinding.rvCommunity.layoutManager = LinearLayoutManager(this)
        mBinding.rvCommunity.addItemDecoration(SelectCommunityDivider(dimenToPx(R.dimen.dp_0_5, this), dimenToPx(R.dimen.dp_15, this), dimenToPx(R.dimen.dp_15, this), ContextCompat.getColor(this, R.color.color_f0f0f0)))

        // The adapter reads displayItems directly, so every change to that list must be followed
        // by a matching notify call.
        adapter = SelectCommunityAdapter(displayItems)
        adapter!!.setEmptyView(EmptyPageHolder(mBinding.rvCommunity, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无内容")).itemView)
        adapter!!.setOnItemClickListener(this)
        adapter!!.addItemChildClickViewIds(R.id.tv_street_name)
        adapter!!.setOnItemChildClickListener(this)
        mBinding.rvCommunity.adapter = adapter

        lifecycleScope.launch {
            // A successful city list is applied and an error shows the retry placeholder. Other
            // states are ignored because initData already showed loading.
            viewModel.cityListState.collect { state ->
                if (state is UiState.Success) {
                    applyCommunityList(state.data)
                } else if (state is UiState.Error) {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.communityUpdateEvents.collect { state ->
                if (state is UiState.Success) {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    // Finishes with the bean the update returned. There is no transition when only
                    // one choice existed and it was confirmed automatically.
                    finishWithResult(state.data, selectableCount > 1)
                } else if (state is UiState.Error) {
                    // In the single-choice case the placeholder is still showing its loading
                    // state, because applyCommunityList did not hide it, so it is hidden before
                    // the toast.
                    if (selectableCount == 1 && mBinding.loadPlaceholder.isLoading) {
                        mBinding.loadPlaceholder.hide()
                    }
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    ZBToast.showShortTextToast(this@SelectCommunityActivity, state.exception.errorMsg)
                }
            }
        }

        mBinding.loadPlaceholder.setOnRetryClickListener {
            // Retry repeats the whole load.
            initData()
        }

        mBinding.toolBar.setOnRightImgClickListener {
            showSearchDialog()
        }

        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvSwitchCity.setOnClickListener(this)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.getCityList()
    }

    /**
     * 应用社区列表数据。
     */
    private fun applyCommunityList(communityList: CommunityListBean?) {
        regions = communityList?.list ?: emptyList()

        // A zero or negative id counts as no preset. A preset matching a street or community
        // becomes the preselected row.
        val communityId = viewModel.communityId?.takeIf { it > 0 }
        val selectedCommunity = communityId?.let {
            findByTenantId(it)
        }
        // The list's own selected_tenant_id is used only when the intent id gave no match. Finding
        // it finishes the page without ever showing it.
        val communityInfoBean = if (selectedCommunity == null && communityList != null) {
            communityList.selected_tenant_id?.takeIf { it > 0 }?.let {
                findByTenantId(it)
            }
        } else {
            null
        }

        if (communityInfoBean != null) {
            // selectableCount has not been recomputed on this path, so the size extra holds its
            // earlier value, which is 0 on the first load.
            finishWithResult(communityInfoBean, false)
            return
        }

        selectableCount = countSelectable(regions)

        // With exactly one selectable entry, that entry is chosen automatically.
        val resolvedSelectedCommunity = selectedCommunity
            ?: if (selectableCount == 1) findFirstSelectable() else null

        resolvedSelectedCommunity?.selected = true

        // The city shown is the parent of the chosen entry, or else the last city.
        val cityToSelect = resolvedSelectedCommunity?.let(::findParent) ?: regions.lastOrNull()
        selectCity(cityToSelect)

        // 处理搜索按钮
        if (selectableCount > 1) {
            mBinding.toolBar.setRightImg(R.mipmap.module_detail_ic_search_community)
        }

        // 多个城市时显示城市切换
        mBinding.groupCity.visibility =
            if (regions.size > 1) View.VISIBLE else View.GONE

        // 处理选择
        if (selectableCount == 1) {
            // A single choice is submitted right away, and the loading placeholder stays up until
            // the update result arrives.
            confirm()
        } else {
            mBinding.loadPlaceholder.hide()
        }

        // With several cities, no preset from the intent and several choices, the city picker
        // opens first.
        if (regions.size > 1 && selectedCommunity == null && selectableCount > 1) {
            showCityDialog()
        }
    }

    /**
     * 统计可选择社区的数量。
     */
    private fun countSelectable(list: List<CommunityInfoBean?>?): Int {
        // Each street counts 1 if it is selectable, plus every entry in its children list. A
        // selectable street with 3 communities gives 4, and an unselectable one with 2 gives 2.
        return list?.sumBy {
            (it?.children?.sumBy { streetData ->
                (if (streetData?.selectable == true) 1 else 0) + (streetData?.children?.size
                    ?: 0)
            } ?: 0)
        } ?: 0
    }

    /**
     * 查找第一个可选择的小区。
     */
    private fun findFirstSelectable(): CommunityInfoBean? {
        // Follows the same order as countSelectable and returns a selectable street before its
        // communities. Communities need no flag to qualify.
        for (cityBean in regions) {
            for (streetBean in cityBean?.children ?: emptyList()) {
                if (streetBean?.selectable == true) return streetBean
                for (communityBean in streetBean?.children ?: emptyList()) {
                    if (communityBean != null) return communityBean
                }
            }
        }
        return null
    }

    /**
     * 根据 tenantId 查找街道或社区。
     */
    private fun findByTenantId(tenantId: Long): CommunityInfoBean? {
        for (cityBean in regions) {
            for (streetBean in cityBean?.children ?: emptyList()) {
                // A street matches only if it is selectable, but a community matches on its id
                // alone.
                if (streetBean?.tenant_id == tenantId && streetBean.selectable == true) return streetBean
                for (communityBean in streetBean?.children ?: emptyList()) {
                    if (communityBean?.tenant_id == tenantId) return communityBean
                }
            }
        }
        return null
    }

    /**
     * 查找父级数据。
     */
    private fun findParent(selectedCommunity: CommunityInfoBean): CommunityInfoBean? {
        for (cityBean in regions) {
            for (streetBean in cityBean?.children ?: emptyList()) {
                // Returns the city whose street list holds the entry, either as a street or as a
                // child of one of its streets.
                if (streetBean == selectedCommunity || streetBean?.children?.contains(
                        selectedCommunity
                    ) == true
                ) return cityBean
            }
        }
        return null
    }

    /**
     * 选择城市。
     */
    private fun selectCity(selectedCity: CommunityInfoBean?) {
        mBinding.tvCity.text = selectedCity?.name
        for (cityBean in regions) {
            // Exactly one city, or none if selectedCity is null, keeps the selected flag.
            cityBean?.selected = (cityBean == selectedCity)
        }
        // A copy of the city's streets becomes the list that confirm and onItemChildClick read.
        viewModel.communityList = selectedCity?.children?.toList().orEmpty()

        // 刷新列表
        displayItems.clear()
        for (streetBean in viewModel.communityList ?: emptyList()) {
            if (streetBean == null) continue
            // Each street and its communities are tagged with region types, and each community
            // records its street's id and name.
            streetBean.regionType = RegionType.STREET.type
            streetBean.expandable = !streetBean.children.isNullOrEmpty()
            // Every street that has children starts expanded.
            streetBean.expanded = streetBean.expandable
            streetBean.children?.forEach {
                it?.regionType = RegionType.COMMUNITY.type
                it?.streetId = streetBean.tenant_id
                it?.streetName = streetBean.name
            }
            displayItems.add(streetBean)
            if (streetBean.expanded == true) {
                // Children follow their street immediately, which is the layout the collapse logic
                // relies on.
                displayItems.addAll(streetBean.children.orEmpty())
            }
        }
        adapter?.notifyDataSetChanged()
        val selectedIndex = displayItems.indexOfFirst { it?.selected == true }

        // The confirm button is enabled only if a selected row is visible in the list.
        mBinding.tvConfirm.isSelected = selectedIndex >= 0

        if (selectedIndex >= 0) {
            // Posting the scroll lets the RecyclerView lay out the new data first.
            mBinding.rvCommunity.post {
                mBinding.rvCommunity.scrollToPosition(selectedIndex)
            }
        }
    }

    /**
     * 提交数据。
     */
    private fun confirm() {
        if (mBinding.tvConfirm.isSelected.not()) {
            ZBToast.showShortTextToast(this, "请选择街道/社区")
            return
        }
        // Only the current city's streets are searched. A selected street wins, otherwise the
        // first selected community under it is used, and if nothing is found the method returns
        // silently.
        val communityInfoBean = viewModel.communityList?.firstNotNullOfOrNull { cityBean ->
            when {
                cityBean?.selected == true -> cityBean
                else -> cityBean?.children?.firstOrNull { it?.selected == true }
            }
        } ?: return

        // 非单独小区，更新中显示
        if (selectableCount > 1) {
            // The loading dialog is shown only for manual choices, because the single-choice path
            // uses the placeholder instead.
            LoadingDialogUtils.newInstance().showLoading(this)
        }
        viewModel.updateSelectCommunity(communityInfoBean)
    }

    /**
     * 返回数据。
     */
    private fun finishWithResult(item: CommunityInfoBean, animation: Boolean = true) {
        Intent().apply {
            // Extras are "id" (tenant_id), "name" and "size" (selectableCount).
            putExtra("id", item.tenant_id)
            putExtra("name", item.name)
            putExtra("size", selectableCount)
            setResult(RESULT_OK, this)
        }
        finish()
        if (!animation) {
            // Passing 0, 0 removes the closing transition.
            overridePendingTransition(0, 0)
        }
    }

    /**
     * 显示搜索弹窗。
     */
    private fun showSearchDialog() {
        // commitAllowingStateLoss avoids an exception if the dialog is added after the activity's
        // state has been saved.
        supportFragmentManager
            .beginTransaction()
            .add(SearchCommunityDialogFragment.create(), SearchCommunityDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * 显示选择城市弹窗。
     */
    private fun showCityDialog() {
        supportFragmentManager
            .beginTransaction()
            .add(SelectCityDialogFragment.newInstance() {
                // Picking a city redraws the list for that city.
                selectCity(it)
            }, SelectCityDialogFragment::class.simpleName)
            .commitAllowingStateLoss()
    }
}
