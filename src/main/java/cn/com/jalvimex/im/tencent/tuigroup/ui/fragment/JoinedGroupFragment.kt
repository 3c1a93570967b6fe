/*
 * Shows the user's joined groups in a list. The groups load the first time the fragment is both
 * visible to the user and has a view, and reload on every resume once the adapter exists. The root
 * view is cached, so onCreateView hands back the same layout and the list setup runs only once.
 * Each view lifecycle collects the view model's flow: a successful emission hides the placeholder
 * and binds the list, and a failed one shows the error state. Tapping a row opens the group chat
 * route with that group's id and name.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.method.LinkMovementMethodCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.widget.span.CenterSpaceImageSpan
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImFragmentJoinedGroupBinding
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.CircleGroupAdapter
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.JoinedGroupActivity
import cn.com.jalvimex.im.tencent.tuigroup.viewmodel.GroupViewModel
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import kotlinx.coroutines.launch

class JoinedGroupFragment : BaseFragment(), OnItemClickListener {

    private lateinit var binding: ModuleImFragmentJoinedGroupBinding
    /**
     * Stays null until the first successful emission. Its nullity decides whether onResume
     * refreshes the list and whether bindData builds the adapter or updates it.
     */
    private var groupAdapter: CircleGroupAdapter? = null

    private val viewModel: GroupViewModel by viewModels()
    /**
     * Makes sure only the first moment when the fragment is visible and has a view triggers
     * initData, whether that moment arrives through onViewCreated or through setUserVisibleHint.
     */
    private var dataLoaded = false
    /**
     * Once set, onCreateView returns this view again and onViewCreated skips initView.
     */
    private var cacheView: View? = null

    override fun onResume() {
        super.onResume()
        if (groupAdapter != null) {
            initData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the early return, so each new view lifecycle gets its own collector after
        // the previous one is cancelled with its lifecycle.
        initListener()
        if (cacheView != null) {
            return
        }
        cacheView = view
        initView()

        // The hint may have turned true before any view existed, when setUserVisibleHint skipped
        // loading because cacheView was null, so it is checked again here.
        if (this.userVisibleHint && !dataLoaded) {
            dataLoaded = true
            initData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring cacheView keeps initData from touching binding before onCreateView has
        // inflated it.
        if (isVisibleToUser && !dataLoaded && cacheView != null) {
            dataLoaded = true
            initData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 复用已缓存的视图，先从旧的父布局中移除
        cacheView?.let {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
            // binding still points at the first inflation, which is this same view.
            return it
        }
        binding = ModuleImFragmentJoinedGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initData() {
        binding.loadPlaceholder.showLoading()
        viewModel.getJoinedGroupListSortByJoinTime()
    }

    private fun initView() {
        binding.rvGroup.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(getDimenPixelSize(R.dimen.dp_20, activity)).build()
            )
        }
        binding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
    }

    private fun initListener() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null result with no exception is shown as an empty list.
            viewModel.groupsInfoFlow.collect { (result, exception) ->
                if (exception == null) {
                    binding.loadPlaceholder.hide()
                    bindData(result.orEmpty())
                } else {
                    binding.loadPlaceholder.showError()
                }
            }
        }
    }

    private fun bindData(result: List<GroupInfo>) {
        val adapter = groupAdapter
        if (adapter == null) {
            groupAdapter = CircleGroupAdapter(result)
            val builder = SpannableStringBuilder("未加入任何群聊，发现更多 ")
            val imageSpan = ContextCompat.getDrawable(requireActivity(), R.mipmap.module_tencent_ic_arrow_right_blue)?.also { d ->
                d.setBounds(0, 0, d.minimumWidth, d.minimumHeight)
            }
            val gap = getDimenPixelSize(R.dimen.dp_3, activity)
            // The last character, a space, is drawn as the arrow icon with a gap of dp_3 beside
            // it.
            builder.setSpan(
                CenterSpaceImageSpan(imageSpan, gap),
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (ClickTracker.isFastClick()) return
                    (activity as? JoinedGroupActivity)?.selectTab(1)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = requireActivity().getColor(R.color.color_main)
                    ds.isUnderlineText = false //取消下划线
                }
            }
            // The text has 13 characters, so indices 8 to 13 cover "发现更多" plus the trailing arrow
            // space, which makes the arrow clickable too.
            builder.setSpan(clickableSpan, 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val arg = EmptyPageHolder.ArgsBuilder.create()
                .withContent(builder)
                .withMovementMethod(LinkMovementMethodCompat.getInstance())
                .withIconRes(R.mipmap.module_biz_ic_empty_circle)
            val pageHolder = EmptyPageHolder(binding.rvGroup, arg)
            groupAdapter?.setEmptyView(pageHolder.itemView)
            groupAdapter?.setOnItemClickListener(this)
            // The empty view and the click listener are attached before the adapter is set on the
            // list.
            binding.rvGroup.adapter = groupAdapter

        } else {
            adapter.setData(result, true)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // A null item skips navigation.
        val data = groupAdapter?.getData(position) as GroupInfo?

        if (data != null) {
            val bundle = Bundle().apply {
                putString("chatId", data.id)
                putString("chatName", data.groupName)
            }
            Nav.with(this).setExtras(bundle)
                .to(getString(R.string.router_path_native_im_chat_group))
        }
    }
}
