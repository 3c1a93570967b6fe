/*
 * Shows a two-column staggered feed of articles for one category, with pages loaded through
 * HomeLifeViewModel and each state from its discoverState flow rendered on screen. The first load
 * runs on the first resume after the view is created. Refresh, retry and load-more requests all
 * reach the view model, and handleState routes each success or error by its load type to the
 * placeholder, a toast or the footer. A bounded queue of seen ids is reset on every full load and
 * drops articles already shown, so appended pages skip repeats. The last item's sort_number
 * becomes the cursor for the next load-more request.
 */
package zjol.com.cn.news.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.torvavel.news.analytics.GsAnalytics

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.setBottomPadding
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenPx

import kotlin.Pair

import kotlinx.coroutines.launch

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentHomeLifeFeedBinding
import zjol.com.cn.news.home.adapter.DiscoverLifeAdapter
import zjol.com.cn.news.home.model.DiscoverLifeListBean
import zjol.com.cn.news.home.viewmodel.HomeLifeViewModel

class DiscoverLifeFragment : BaseFragment(), OnLoadMoreListener {
    companion object{
        /**
         * A null categoryId stores no key, but onCreate reads the key with getLong, which returns
         * 0 for a missing key, so categoryId ends up 0 rather than null.
         */
        fun newInstance(categoryId: Long?): DiscoverLifeFragment{
            val fragment=DiscoverLifeFragment()
            val bundle=Bundle()
            categoryId?.let {
                bundle.putLong("category_id",it)
            }
            fragment.arguments=bundle
            return fragment
        }
    }

    private lateinit var binding:ModuleNewsFragmentHomeLifeFeedBinding
    private var footerLoadMore: FooterLoadMore?=null
    private var adapter: DiscoverLifeAdapter?=null
    /**
     * Guards the Init load in onResume; onDestroyView resets it so a recreated view loads again.
     */
    private var loaded=false

    //分类id
    private var categoryId:Long?=null
    /**
     * Load-more cursor: the sort_number of the last item received, sent with the next LoadMore
     * request.
     */
    private var sortNumber:Long?=null

    /**
     * Created with capacity 60 on the first full result, then cleared on each later full result.
     */
    private var seenIds: LimitQueue<String>?=null

    private val viewModel by viewModels<HomeLifeViewModel>()

    /**
     * Skips nulls and ids already in seenIds, recording each kept id, so repeats within one list
     * are dropped too. For example [A, null, A, B] with an empty queue yields [A, B]. While
     * seenIds is null, only nulls are removed.
     */
    private fun filterData(list: List<ArticleBean?>?) :List<ArticleBean>{
        val list2= arrayListOf<ArticleBean>()
        if (!list.isNullOrEmpty()){
            list.forEach {
                if(it==null){
                    return@forEach
                }
                if(seenIds?.contains(it.id)==true){
                    return@forEach
                }
                list2.add(it)
                seenIds?.put(it.id)
            }
        }
        return list2
    }


    /**
     * Only Init and Retry cover the list with the loading placeholder; Refresh keeps the current
     * items visible. No cursor is passed, so these loads start from the top.
     */
    private fun initData(type: LoadType){
        if(type==LoadType.Init||type== LoadType.Retry){
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadDiscoverLife(type,categoryId)
    }

    private fun initView(){
        binding.rv.layoutManager= StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rv.addItemDecoration(StaggeredSpaceDivider.Builder().f(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5)).d())
        val adapter= DiscoverLifeAdapter()
        footerLoadMore = FooterLoadMore(binding.rv, this@DiscoverLifeFragment)
        // The footer takes this fragment as its listener, so reaching it calls onLoadMore.
        adapter.setFooterLoadMore(footerLoadMore!!.itemView)
        adapter.setEmptyView(EmptyPageHolder(binding.rv, EmptyPageHolder.ArgsBuilder.t.a().
        L(R.mipmap.module_core_ic_empty_content).
        a(getString(R.string.module_core_load_no_content))).itemView)

        adapter.setOnItemClickListener { _, position ->
            openItem(adapter,position)
        }
        this.adapter=adapter
        binding.rv.adapter=adapter

        binding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
        // 监听列表加载状态
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.discoverState.collect {
                handleState(it)
            }
        }
    }

    private fun openItem(adapter: DiscoverLifeAdapter,position: Int){
        adapter.getData(position)?.let {
            Nav.with(this).to(it.content_url)
            GsAnalytics.event("200007").pageType("生活").eventName("列表点击").eventLinkUrl(it.content_url).onEvent()
        }

    }


    private fun retryLoad(){
        initData(LoadType.Retry)
    }

    private fun handleState(state: UiState<Pair<DiscoverLifeListBean?, Boolean>>) {
        when(state){
            is UiState.Success->{
                when(state.loadType){
                    LoadType.Refresh->{
                        handleResult(state.data,state.loadType)
                    }
                    LoadType.LoadMore->{
                        // A refresh started while this page was in flight wins: the page is
                        // discarded and the footer reset, so stale items never append to the
                        // refreshed list.
                        if(viewModel.isRefreshing()){
                            footerLoadMore?.b(LoadMoreState.Idle.a)
                            return
                        }
                        updateFooterState(state.data.first)
                        // An empty page leaves the cursor and list unchanged; only the footer
                        // follows has_more.
                        if(!state.data.first?.list.isNullOrEmpty()){
                            updateSortNumber(state.data.first)
                            adapter?.addData(filterData(state.data.first?.list),true)
                        }

                    }
                    else->{
                        // Reached for Init and Retry, which are the loads that showed the
                        // placeholder.
                        binding.loadPlaceholder.hide()
                        handleResult(state.data,state.loadType)

                    }

                }
            }
            is UiState.Error ->{
                when(state.loadType){
                    LoadType.Refresh->{
                        // A failed refresh keeps the existing list and only shows a toast.
                        ZBToast.show(activity,state.exception.errorMsg)
                    }
                    LoadType.LoadMore->{
                        if(viewModel.isRefreshing()){
                            return
                        }
                        footerLoadMore?.b(LoadMoreState.Error.a)
                    }
                    else->{
                        // The error placeholder's retry button calls retryLoad, and notifyRefresh
                        // also checks isError to retry instead of refreshing.
                        binding.loadPlaceholder.showError()

                    }

                }

            }
            UiState.Idle->{

            }
        }
    }

    /**
     * Clears seenIds before filtering so the new list is not filtered against ids from the list it
     * replaces. When the pair's Boolean is true on an Init load, a Refresh starts right after the
     * list is set.
     */
    private fun handleResult(result: Pair<DiscoverLifeListBean?, Boolean>, loadType: LoadType) {
        updateSortNumber(result.first)
        if(seenIds==null){
            seenIds= LimitQueue(60)
        }else{
            seenIds?.clear()
        }
        updateFooterState(result.first)
        adapter?.setData(filterData(result.first?.list),true)
        if(loadType== LoadType.Init&&result.second){
            notifyRefresh()
        }
    }

    override fun isEdgeToEdge() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding= ModuleNewsFragmentHomeLifeFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun updateSortNumber(bean: DiscoverLifeListBean?){
        bean?.list?.lastOrNull()?.let {
            sortNumber=it.sort_number
        }
    }

    private fun updateFooterState(bean: DiscoverLifeListBean?) {
        // A has_more that is null or false ends paging with NoMore.
        val state = if (bean?.has_more == true) LoadMoreState.Idle.a else LoadMoreState.NoMore.a
        footerLoadMore?.b(state)
    }


    override fun onDestroyView() {
        loaded=false
        // handleState reaches the adapter through safe calls, so emissions after this point change
        // no list.
        adapter=null
        super.onDestroyView()
    }

    override fun onWindowInsetsChanged(left: Boolean, right: Int, top: Int, bottom: Int) {
        binding.rv.let {
            // The bottom inset plus the dp_83 dimension becomes the list's bottom padding.
            setBottomPadding(it, bottom + dimenPx(R.dimen.dp_83,context))
        }

    }


    override fun notifyRefresh() {
        // Ignored before onCreateView has inflated the binding or while a refresh is running.
        if(!this::binding.isInitialized||viewModel.isRefreshing()){
            return
        }
        if(binding.loadPlaceholder.isError()){
            binding.loadPlaceholder.showLoading()
            initData(LoadType.Retry)
        }else{
            binding.rv.scrollToPosition(0)
            // An in-flight page is cancelled and the footer reset, so its result cannot append to
            // the refreshed list.
            if(viewModel.isLoadingMore()){
                footerLoadMore?.b(LoadMoreState.Idle.a)
                viewModel.cancelLoadMore()
            }
            initData(LoadType.Refresh)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId=arguments?.getLong("category_id")
    }
    override fun onResume() {
        super.onResume()
        if(!loaded){
            loaded=true
            initData(LoadType.Init)
        }
    }

    override fun onLoadMore() {

        // A refresh in progress blocks paging; the footer returns to Idle so it can trigger again
        // later.
        if(viewModel.isRefreshing()){
            footerLoadMore?.b(LoadMoreState.Idle.a)
            viewModel.cancelLoadMore()
            return
        }
        // Passes the cursor so the next page continues after the last item received.
        viewModel.loadDiscoverLife(LoadType.LoadMore,categoryId,sortNumber)
    }



}
