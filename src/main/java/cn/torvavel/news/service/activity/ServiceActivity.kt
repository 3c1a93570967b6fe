/*
 * A full-screen service detail page: a list under a toolbar that changes appearance as the list
 * scrolls. onCreate shows a loading placeholder and asks the view model for an Init load. Results
 * go to onListLoaded, which calls updateList and then buildList, and errors go to onErrorLoaded.
 * toolBarHeight is set in onWindowInsetsChangedInternal and read by the scroll listener that
 * buildList adds, which switches the toolbar between transparent and white. The first Init result
 * whose third flag is true starts a follow-up Refresh load.
 */
package cn.torvavel.news.service.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.torvavel.news.service.R
import cn.torvavel.news.service.adapter.HomeServiceAdapter
import cn.torvavel.news.service.databinding.ModuleServiceActivityServiceBinding
import cn.torvavel.news.service.model.ServiceDetailBean
import cn.torvavel.news.service.viewmodel.ServiceViewModel
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop
import com.selrovel.core.utils.ZBToast

class ServiceActivity : LifecycleActivity() {

    private val binding by lazy { inflateBinding() }
    private fun inflateBinding() = ModuleServiceActivityServiceBinding.inflate(layoutInflater)
    private val viewModel: ServiceViewModel by viewModels()
    /**
     * Stays null until the first result arrives; updateList uses that to choose between building
     * the list and replacing its data.
     */
    private var adapter: HomeServiceAdapter? = null

    //header的 height
    private var toolBarHeight = 0

    //List 滚动的距离
    private var scrollOffset = 0

    //滚动监听是否已添加
    private var scrollListenerAdded = false

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initData()
    }

    private fun initView() {
        SystemBarUtils.setStatusBarAppearance(window, false)
    }


    private fun initData() {
        viewModel.mLiveData.observe(this) {
            onListLoaded(it)
        }
        viewModel.mErrorLiveData.observe(this) {
            onErrorLoaded(it)
        }

        binding.loadPlaceholder.apply {
            showLoading()
            viewModel.loadDetail(LoadType.Init)
            setOnRetryClickListener {
                onRetryClicked()
            }
        }

    }


    /**
     * 列表加载完成 - 显示 列表 或者 空
     * @param data
     */
    private fun onListLoaded(data: Triple<LoadType, ServiceDetailBean?, Boolean>) {
        // Every successful result hides the placeholder, whatever its LoadType.
        binding.loadPlaceholder.hide()

        updateList(data)

    }

    /**
     * 错误加载信息显现
     * @param error 错误信息
     */
    private fun onErrorLoaded(error: Pair<LoadType, Any>) {
        val type = error.first
        // A failed Refresh keeps the list already shown and only toasts; its second value is cast
        // to CustomException for the message. Other failures replace the content with the error
        // state.
        if (type == LoadType.Refresh) {
            ZBToast.showShortTextToast(this, (error.second as CustomException).errorMsg)
        } else {
            binding.loadPlaceholder.showError()
        }
    }

    /**
     * Retry
     * 重新加载代码在这里
     */
    private fun onRetryClicked() {
        binding.loadPlaceholder.showLoading()
        viewModel.loadDetail(LoadType.Retry)
    }


    private fun updateList(pair: Triple<LoadType, ServiceDetailBean?, Boolean>) {
        val list = adapter
        // On the first result the adapter is built with an empty-page view and a footer fixed at
        // NoMore, so the list never shows a load-more state.
        if (list == null) {

            binding.rvService.layoutManager = LinearLayoutManager(this)
            adapter = HomeServiceAdapter(buildList(pair.second)).apply {
                setEmptyView(EmptyPageHolder(binding.rvService, EmptyPageHolder.ArgsBuilder.create()
                    .withIconRes(R.mipmap.module_biz_ic_empty_content_green)
                    .withContent("暂无内容")).itemView)
                setFooterLoadMore(FooterLoadMore(binding.rvService, null).apply {
                    onStateChanged(LoadMoreState.NoMore)
                }.itemView)
            }
            binding.rvService.adapter = adapter

            // Only this first-result path can trigger a Refresh; later results, including that
            // Refresh, take the setData branch.
            if (pair.first == LoadType.Init && pair.third) {
                viewModel.loadDetail(LoadType.Refresh)
            }
        } else {
            // Replaces the adapter's whole data set with a freshly built list.
            adapter?.setData(buildList(pair.second), true)
        }
    }

    /*
     *功能:构建Adapter数据
     *参数:[bean]
     */
    fun buildList(bean: ServiceDetailBean?): MutableList<Any> {
        val list: MutableList<Any> = ArrayList()
        // The header needs more than two head_list items: 3 items gives a header, while 2 or a
        // null bean goes to the else branch.
        if ((bean?.head_list?.size ?: 0) > 2) {
            //轮播图数据
            val headerBean: ServiceDetailBean.ServiceHeaderBean =
                ServiceDetailBean.ServiceHeaderBean()
            headerBean.key_services = bean!!.head_list as List<ServiceBean?>?

            //判断有不有活动数据
            val pic_url = bean.activity?.pic_url
            // The activity is attached only when both pic_url and service_url are non-empty, and
            // recommend is then marked hasActivity.
            if (!pic_url.isNullOrEmpty() && !bean.activity!!.service_url.isNullOrEmpty()) {
                headerBean.activity = bean.activity
                bean.recommend?.hasActivity = true
            }
            list.add(headerBean)

            //滚动距离统计
            if (!scrollListenerAdded) {
            scrollListenerAdded = true
            binding.rvService.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    //获取列表是否能向上滑动，没有滑动的话，距离设置位0
                    if (!recyclerView.canScrollVertically(-1)) {
                        scrollOffset = 0
                    } else {
                        scrollOffset += dy
                    }
                    // For example, with toolBarHeight 120 px, an offset of 119 keeps the
                    // transparent toolbar and 120 switches it to white.
                    if (scrollOffset >= toolBarHeight) {
                        //当距离大于等于高度时，显示带颜色背景的工具栏
                        binding.toolBar.setBackgroundColor(Color.WHITE)
                        binding.toolBar.setLeftImg(R.mipmap.module_core_ic_top_bar_black_back)
                        binding.toolBar.setTitleColor(Color.BLACK)
                        SystemBarUtils.setStatusBarAppearance(window, true)
                    } else {
                        //当距离小于高度时，显示透明背景的工具栏
                        binding.toolBar.setBackgroundColor(Color.TRANSPARENT)
                        binding.toolBar.setLeftImg(R.mipmap.module_core_ic_top_bar_white_back)
                        binding.toolBar.setTitleColor(Color.WHITE)
                        SystemBarUtils.setStatusBarAppearance(window, false)
                    }
                }
            })
            }
        } else {
            //当轮播图少于3的时候，把列表顶到工具栏下面，不显示轮播图数据
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.connect(binding.rvService.id, ConstraintSet.TOP, binding.toolBar.id, ConstraintSet.BOTTOM)
            constraintSet.applyTo(binding.root)
            binding.toolBar.setBackgroundColor(Color.WHITE)
            binding.toolBar.setLeftImg(R.mipmap.module_core_ic_top_bar_black_back)
            binding.toolBar.setTitleColor(Color.BLACK)
            SystemBarUtils.setStatusBarAppearance(window, true)
        }

        //首页推荐的数据
        val recommend = bean?.recommend
        val left_list = recommend?.left_list
        // The recommend block is added only in its exact shape: two left items, a right picture,
        // and exactly three right services.
        if (recommend != null && left_list != null && left_list.size == 2 && !recommend.right?.pic_url.isNullOrEmpty() && recommend.right!!.service_list != null && recommend.right!!.service_list.size == 3) {
            list.add(recommend)
        }

        //分类的数据
        if (!bean?.category_list.isNullOrEmpty()) {
            list.addAll(bean!!.category_list)
        }
        return list
    }


    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int,
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight)
        //ToolBar 计算高度
        toolBarHeight = getDimenPixelSize(R.dimen.dp_44, this@ServiceActivity) + statusBarHeight
        //ToolBar Height
        setHeight(binding.toolBar, toolBarHeight)
        //ToolBar Padding
        setPaddingTop(binding.toolBar, statusBarHeight)
        // Bottom padding on the root keeps the list clear of the navigation bar.
        setPaddingBottom(binding.root, navigationBarHeight)
    }
}
