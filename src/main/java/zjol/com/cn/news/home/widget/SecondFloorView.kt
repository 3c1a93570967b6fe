/*
 * Shows a pull-down panel that lists up to three groups of entries (web links, mini programs,
 * activities) fetched through SecondFloorTask, with a refresh header and a back button. Calling
 * setOnBackListener starts the first load: the cache is read first and, on a cache hit, a network
 * refresh follows. The owner passes refresh-state transitions to onRefreshStateChanged, which
 * shows or hides the back button and updates isTwoLevel. isTwoLevel decides whether new data
 * auto-scrolls to the bottom and whether refresh errors show a toast. While attached, the view
 * listens for window insets to keep the back icon below the status bar.
 */
package zjol.com.cn.news.home.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.RefreshHeader
import com.core.network.callback.ApiCacheResultCallback
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setMarginTop
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsLayoutSecondFloorBinding
import zjol.com.cn.news.home.adapter.SecondFloorAdapter
import zjol.com.cn.news.home.bean.SecondFloorBean
import zjol.com.cn.news.home.task.SecondFloorTask

class SecondFloorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs), View.OnClickListener, RefreshHeader.OnRefreshListener,
    OnWindowInsetsListener {
    /**
     * Passing this as the parent attaches the inflated layout directly to this view.
     */
    private val binding =
        ModuleNewsLayoutSecondFloorBinding.inflate(LayoutInflater.from(context), this)
    private var adapter: SecondFloorAdapter? = null
    /**
     * Shared with scrollToBottom, which positions through it rather than through the RecyclerView.
     */
    private var layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private var refreshHeader: RefreshHeader? = null
    private var onBackListener: (() -> Unit)? = null
    /**
     * True only when the last state passed to onRefreshStateChanged was TwoLevel; other states,
     * including TwoLevelReleased, leave it false.
     */
    private var isTwoLevel = false

    init {
        binding.rvContent.layoutManager = layoutManager
        binding.ivBack.setOnClickListener(this)

        // The radial gradient is centred on the top-left corner with a radius of half the screen
        // width. The radii array holds x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded by dp_12.
        val backBg = GradientDrawable()
        with(backBg) {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            setGradientCenter(0f, 0f)
            setColors(
                intArrayOf(
                    ContextCompat.getColor(context, R.color.color_c2ecff),
                    ContextCompat.getColor(context, R.color.color_6ca2ff)
                )
            )
            gradientRadius = UIUtils.getScreenWidth(ContextUtils.getActivity(context)) / 2f

            val radius = getDimenPixelSize(R.dimen.dp_12, context).toFloat()
            val corner = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            cornerRadii = corner
        }
        binding.tvBack.background = backBg

        binding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
    }

    /**
     * Init and Retry cover the page with the loading placeholder. Refresh loads do not, because
     * the refresh header shows their progress.
     */
    private fun loadData(loadType: LoadType) {
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }

        val task = SecondFloorTask(object : ApiCacheResultCallback<SecondFloorBean>() {
            override fun onSuccess(data: SecondFloorBean?, hasCache: Boolean) {
                // The callback can arrive after the view is gone, so nothing is touched unless it
                // is still alive.
                if (!isViewAlive()) {
                    return
                }

                binding.loadPlaceholder.hide()
                if (refreshHeader?.isRefreshing() == true) {
                    refreshHeader?.finishRefresh()
                }

                showData(data)

                // Initial load served from cache: fetch fresh data afterwards
                if (loadType == LoadType.Init) {
                    // The follow-up call uses Refresh, which never starts another load, so the
                    // chain stops after one network request.
                    if (hasCache) {
                        loadData(LoadType.Refresh)
                    }
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)

                if (!isViewAlive()) {
                    return
                }

                if (refreshHeader?.isRefreshing() == true) {
                    refreshHeader?.finishRefresh()
                }

                // A failed first load or retry replaces the page with the error placeholder. A
                // failed refresh keeps the current list and only shows a toast while the panel is
                // in the two-level state.
                if (loadType == LoadType.Init || loadType == LoadType.Retry) {
                    binding.loadPlaceholder.showError()
                } else if (isTwoLevel) {
                    ZBToast.showShortTextToast(context, errMsg)
                }
            }
        })

        // Only Init may answer from cache; every other load type goes to the network. The cache
        // age is set to the largest Int.
        task.cacheMode(if (loadType == LoadType.Init) "cache_first" else "force_network")
            .cacheAge(Int.MAX_VALUE)
            .exe()
    }

    /**
     * Builds the group list in a fixed order and skips null or empty groups. For example, a bean
     * with only a non-empty activity_list yields one group. A null bean yields an empty list.
     */
    fun showData(bean: SecondFloorBean?) {
        val contentList = ArrayList<List<Any>>()
        if (bean != null) {
            val webLinkList = bean.web_link_list?.takeIf { it.isNotEmpty() }
            if (webLinkList != null) {
                contentList.add(webLinkList)
            }
        }

        if (bean != null) {
            val miniProgramList = bean.mini_program_list?.takeIf { it.isNotEmpty() }
            if (miniProgramList != null) {
                contentList.add(miniProgramList)
            }
        }

        if (bean != null) {
            val activityList = bean.activity_list?.takeIf { it.isNotEmpty() }
            if (activityList != null) {
                contentList.add(activityList)
            }
        }

        // The adapter, refresh header and empty view are created on the first call only; later
        // calls just swap the data and page name.
        if (adapter == null) {
            adapter = SecondFloorAdapter(contentList, bean?.zlb_page_name)

            refreshHeader = RefreshHeader(binding.rvContent, this)
            // The !! is safe here because refreshHeader was assigned on the line above.
            adapter?.setHeaderRefresh(refreshHeader!!.itemView)
            adapter?.setEmptyView(
                EmptyPageHolder(
                    binding.rvContent,
                    EmptyPageHolder.ArgsBuilder.Companion.create()
                        .withIconRes(R.mipmap.module_news_ic_second_floor_empty)
                        .withIconSize(getDimenPixelSize(R.dimen.dp_152, context))
                        .withContent("敬请期待")
                        .withContentTextSize(getDimenPixelSize(R.dimen.sp_14, context))
                        .withContentTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_151515
                            )
                        )
                        .withContentMargin(getDimenPixelSize(R.dimen.dp_20, context))
                ).itemView
            )
            binding.rvContent.adapter = adapter
        } else {
            adapter?.updateData(contentList, bean?.zlb_page_name)
        }

        // Posting defers the scroll until after the RecyclerView has laid out the new data.
        if (!isTwoLevel) {
            binding.rvContent.post {
                scrollToBottom()
            }
        }
    }

    /**
     * Registering the listener also triggers the initial load, so each call starts another Init
     * load.
     */
    fun setOnBackListener(onBackListener: (() -> Unit)) {
        this.onBackListener = onBackListener
        loadData(LoadType.Init)
    }

    /**
     * Scrolls back to the top so the list starts from its first entry.
     */
    fun showBackButton() {
        binding.tvBack.visibility = VISIBLE
        binding.rvContent.scrollToPosition(0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (getContext() as? BaseActivity)?.registerWindowInsetsListener(this)
    }

    override fun onClick(v: View?) {
        // Rapid repeat clicks are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }

        if (v == binding.ivBack) {
            onBackListener?.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (getContext() as? BaseActivity)?.unregisterWindowInsetsListener(this)
    }

    override fun onRefresh() {
        loadData(LoadType.Refresh)
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The top margin equals the status bar height, keeping the back icon below it.
        binding.ivBack.setMarginTop(statusBarHeight)
    }

    fun onRefreshStateChanged(
        oldState: RefreshState,
        newState: RefreshState
    ) {
        // The panel is entered either by releasing into the two-level state or by jumping straight
        // from None to TwoLevel. Leaving it (TwoLevel to TwoLevelFinish) hides the back button,
        // requests a layout and scrolls to the bottom after 300 ms.
        if (oldState === RefreshState.ReleaseToTwoLevel && newState === RefreshState.TwoLevelReleased || oldState === RefreshState.None && newState === RefreshState.TwoLevel) {
            showBackButton()
            Analytics.createBuilderWithPageAndTrack("7100003", "二楼")
                .eventName("进入二楼").build().report()
        } else if (oldState === RefreshState.TwoLevel && newState === RefreshState.TwoLevelFinish) {
            binding.tvBack.visibility = GONE
            binding.rvContent.requestLayout()
            binding.rvContent.postDelayed({ scrollToBottom() }, 300)
        }

        // This is set after the branches, so showData and onError see the state that was just
        // entered.
        isTwoLevel = newState === RefreshState.TwoLevel
    }

    private fun scrollToBottom() {
        // Does nothing before the first showData has created the adapter, or when the adapter
        // reports no items.
        val adapter = adapter ?: return
        val count = adapter.getItemCount()
        if (count <= 0) {
            return
        }
        // Large negative offset brings the end of the last item into view
        layoutManager.scrollToPositionWithOffset(count - 1, -999999)
    }
}
