/*
 * Shows a full-screen search dialog over the streets and communities held in the activity's
 * CommunityViewModel and sends one chosen entry back to it. Debounced text changes and the IME
 * search key both run applyFilter. applyFilter rebuilds searchResults, whose streets keep only
 * their matching communities, and visibleItems, the adapter's flat list of street rows each
 * followed by its shown community rows. The two lists share the same objects, so flags set through
 * one are seen in the other. Item clicks keep one entry selected and arm the confirm button,
 * street-name clicks expand or collapse a street, and confirm submits the selected entry.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.RegionType
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.jakewharton.rxbinding4.widget.editorActions
import com.jakewharton.rxbinding4.widget.textChanges
import com.selrovel.core.ui.dialog.BaseDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.setMarginTop
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentSearchCommunityBinding
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.ui.community.adapter.SelectCommunityAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel
import com.selrovel.zjxw.detail.widget.SelectCommunityDivider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Serves as its own listener for adapter item clicks, street-name child clicks and the three
 * buttons, so each handler branches on the view or position it receives.
 */
class SearchCommunityDialogFragment :
    BaseDialogFragment(),
    OnItemClickListener,
    OnItemChildClickListener,
    View.OnClickListener {

    companion object {
        /**
         * 创建弹窗
         */
        @JvmStatic
        fun create(): Fragment = SearchCommunityDialogFragment()
    }

    private lateinit var binding: ModuleDetailFragmentSearchCommunityBinding
    private var adapter: SelectCommunityAdapter? = null

    // 搜索结果
    private var searchResults: MutableList<CommunityInfoBean>? = null
    private var emptyView: View? = null
    /**
     * Both subscriptions are kept so onDestroyView can dispose them; left running, they could call
     * applyFilter against a destroyed binding.
     */
    private var searchDisposable: Disposable? = null
    private var imeActionDisposable: Disposable? = null
    /**
     * activityViewModels shares this instance with the host activity, which supplies communityList
     * and receives the final selection.
     */
    private val viewModel: CommunityViewModel by activityViewModels()

    // 当前列表可见数据
    private val visibleItems = mutableListOf<CommunityInfoBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the default dialog frame, so the layout and the window setup in
        // onStart decide the whole look.
        setStyle(STYLE_NO_FRAME, R.style.ZBCommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleDetailFragmentSearchCommunityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The keyboard is hidden while binding.root is still attached, before super tears the view
        // down.
        UIUtils.hideKeyboard(binding.root)
        searchDisposable?.dispose()
        searchDisposable = null
        imeActionDisposable?.dispose()
        imeActionDisposable = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // -1 is MATCH_PARENT for width and height, making the dialog full screen; with the
                // transparent background only the fragment layout shows.
                window.setLayout(-1, -1)
                window.setWindowAnimations(R.style.DialogSlideInRightAnim)
                SystemBarUtils.setStatusBarLightMode(window, true)
                SystemBarUtils.setNavigationBarLightMode(window, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Offsets are recomputed on each inset change, keeping the search field 10dp below the
        // status bar and the confirm button 20dp above the navigation bar.
        binding.etSearch.setMarginTop(statusBarHeight + R.dimen.dp_10.dimenToPx(activity))
        binding.tvConfirm.setMarginBottom(navigationBarHeight + R.dimen.dp_20.dimenToPx(activity))
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are ignored here and in both item handlers.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.tvConfirm -> {
                confirm()
            }
            binding.tvCancel -> {
                UIUtils.hideKeyboard(binding.etSearch)
                dismissAllowingStateLoss()
            }
            binding.ivClear -> {
                // Clearing the text fires afterTextChanged, which hides this button, and the
                // debounced search, which empties the list.
                binding.etSearch.text = null
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val selectedCommunity = adapter?.getData(position) ?: return
        // Tapping the row that is already selected does nothing, so a selection cannot be toggled
        // off.
        if (selectedCommunity.selected == true) return

        // 更新可见项（取消之前选择）
        for ((index, community) in visibleItems.withIndex()) {
            if (community.selected == true) {
                community.selected = false
                adapter?.notifyItemChanged(index)
                break
            }
        }

        // 更新完整数据（取消之前选择）
        searchResults?.forEach { street ->
            street?.selected = false
            street?.children?.forEach { community ->
                community?.selected = false
            }
        }

        // 更新选中状态
        selectedCommunity.selected = true
        adapter?.notifyItemChanged(position)
        // isSelected on the confirm button doubles as the flag confirm checks before it looks for
        // a selection.
        binding.tvConfirm.isSelected = true
    }

    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        if (childView.id != R.id.tv_street_name) return

        if (searchResults.isNullOrEmpty()) return
        if (visibleItems.isEmpty()) return
        // Only streets built with matched communities are expandable; a street listed for its own
        // name has no children and is ignored here.
        val streetInfo = visibleItems.getOrNull(position)?.takeIf { it.expandable == true } ?: return
        streetInfo.expanded = !(streetInfo.expanded ?: false)
        adapter?.notifyItemChanged(position)

        // 查找完整的街道数据
        val fullStreetInfo = searchResults?.firstOrNull { it == streetInfo } ?: return

        // 社区数据
        val communityList = fullStreetInfo.children?.filterNotNull() ?: return

        if (streetInfo.expanded == true) {
            // Expanding inserts the communities right after the street row; a street at position 2
            // with three communities fills positions 3 to 5.
            visibleItems.addAll(position + 1, communityList)
            adapter?.notifyItemRangeInserted(position + 1, communityList.size)
        } else {
            // 移除社区
            val removeCount = minOf(communityList.size, visibleItems.size - position - 1)
            if (removeCount > 0) {
                visibleItems.subList(position + 1, position + 1 + removeCount).clear()
                adapter?.notifyItemRangeRemoved(position + 1, removeCount)
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.rvCommunity.layoutManager = LinearLayoutManager(activity)
        binding.rvCommunity.addItemDecoration(
            SelectCommunityDivider(
                R.dimen.dp_0_5.dimenToPx(activity),
                R.dimen.dp_15.dimenToPx(activity),
                R.dimen.dp_15.dimenToPx(activity),
                ContextCompat.getColor(requireActivity(), R.color.color_f0f0f0)
            )
        )

        // The adapter is given visibleItems itself, so each change to that list needs a matching
        // notify call for the screen to stay in step.
        adapter = SelectCommunityAdapter(visibleItems)

        val builder: EmptyPageHolder.ArgsBuilder =
            EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_biz_ic_no_search_result)
                .withContent("暂无搜索结果")

        // The empty page starts hidden; applyFilter shows it once a non-empty keyword is searched.
        emptyView = EmptyPageHolder(binding.rvCommunity, builder).itemView

        emptyView?.visibility = View.GONE

        adapter?.setEmptyView(emptyView)

        adapter?.setOnItemClickListener(this)

        // Registers tv_street_name so taps on it are reported to onItemChildClick.
        adapter?.addItemChildClickViewIds(R.id.tv_street_name)

        adapter?.setOnItemChildClickListener(this)

        binding.rvCommunity.adapter = adapter

        // 搜索监听
        searchDisposable = binding.etSearch.textChanges()
            .debounce(500, TimeUnit.MILLISECONDS)
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                applyFilter()
            }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit without debounce, so the clear button follows the text at
                // once.
                binding.ivClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        imeActionDisposable = binding.etSearch.editorActions()
            .subscribe { actionId ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIUtils.hideKeyboard(binding.etSearch)
                    applyFilter()
                }
            }

        // Touching anywhere in the container hides the keyboard.
        binding.clContainer.setOnTouchDownListener {
            UIUtils.hideKeyboard(binding.etSearch)
        }

        binding.ivClear.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }

    override fun isEdgeToEdge() = true

    // 应用过滤
    private fun applyFilter() {
        // Any previous selection sits on objects about to be replaced, so the confirm button is
        // disarmed.
        binding.tvConfirm.isSelected = false
        val keyword = binding.etSearch.text.toString().trim()

        // 清空当前列表
        visibleItems.clear()

        if (keyword.isEmpty().not()) {
            // searchResults is rebuilt only for a non-empty keyword; an empty keyword keeps the
            // old results but still clears visibleItems.
            searchResults = mutableListOf()
            // Streets are parsed anew from a JSON copy of viewModel.communityList on each search,
            // so the flags and narrowed children set below apply to that copy.
            val streetList = JsonUtils.parseList(
                JsonUtils.toJson(viewModel.communityList),
                CommunityInfoBean::class.java
            )

            streetList?.forEach { streetInfo ->
                if (streetInfo == null) return@forEach
                streetInfo.regionType = RegionType.STREET.type

                // 重置状态
                streetInfo.selected = false

                val communities = streetInfo.children
                val matchedCommunities = mutableListOf<CommunityInfoBean>()

                // 收集匹配的社区
                communities?.forEach { communityInfo ->
                    communityInfo?.streetId = streetInfo.tenant_id
                    communityInfo?.streetName = streetInfo.name
                    communityInfo?.selected = false
                    // Matching is a case-sensitive substring test against the trimmed keyword.
                    if (communityInfo?.name?.contains(keyword) == true) {
                        matchedCommunities.add(communityInfo)
                    }
                }

                // 如果有社区匹配关键字
                if (matchedCommunities.isNotEmpty()) {
                    // 将当前街道设置为展开状态
                    streetInfo.expandable = true
                    streetInfo.expanded = true
                    // Children are narrowed to the matches, so later expanding and collapsing only
                    // ever deal with matched communities.
                    streetInfo.children = matchedCommunities.toMutableList<CommunityInfoBean?>()
                    searchResults?.add(streetInfo)

                    // 添加街道
                    visibleItems.add(streetInfo)

                    // 添加匹配的社区
                    visibleItems.addAll(matchedCommunities)
                } else if (streetInfo.name?.contains(keyword) == true && streetInfo.selectable == true) {
                    // A street is listed alone only when none of its communities match, its own
                    // name contains the keyword and it is selectable; it then has no children and
                    // cannot expand.
                    streetInfo.expandable = false
                    streetInfo.expanded = false
                    streetInfo.children = null
                    searchResults?.add(streetInfo)
                    // 添加匹配的街道
                    visibleItems.add(streetInfo)
                }
            }

            // 显示空视图
            emptyView?.visibility = View.VISIBLE

            // 通知数据变化
            adapter?.notifyDataSetChanged()
        } else {
            // An empty keyword leaves an empty list with the empty page hidden.
            emptyView?.visibility = View.GONE
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 确定
     */
    private fun confirm() {
        // Reached when nothing has been picked since the last filter; the toast asks for a street
        // or community.
        if (binding.tvConfirm.isSelected.not()) {
            ZBToast.showShortTextToast(activity, "请选择街道/社区")
            return
        }

        // 查找选中的社区
        var selectedCommunity: CommunityInfoBean? = null

        val streets = searchResults
        if (streets != null) {
            // A street's own flag is checked before its children, and the first selected entry
            // found ends the search.
            for (street in streets) {
                // 检查街道本身是否被选中
                if (street?.selected == true) {
                    selectedCommunity = street
                    break
                }

                // 检查社区是否被选中
                val community = street?.children?.firstOrNull { it?.selected == true }
                if (community != null) {
                    selectedCommunity = community
                    break
                }
            }
        }
        // Returns quietly if the confirm flag is set but no entry in searchResults is marked
        // selected.
        selectedCommunity ?: return

        // 显示加载中动画
        LoadingDialogUtils.newInstance().showLoading(activity)

        // 提交选中的街道/社区
        viewModel.updateSelectCommunity(selectedCommunity)
    }
}
