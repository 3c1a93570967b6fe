/*
 * Shows the neighbourhood's message list from CommunityViewModel in a RecyclerView behind a
 * loading placeholder, opening a tapped message's link and asking the view model to mark an unread
 * one read. onCreate starts both collectors in initView before initData requests the load. A read
 * result then sets the matching row's flag in place and redraws only that row, with no reload of
 * the list.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity

import com.selrovel.core.utils.ClickTracker
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityCommunityMessageBinding
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityMessageAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel

import kotlinx.coroutines.launch

/**
 * The neighbourhood's messages (/neighbor/message, the "more messages" of the neighbourhood's mine page): the list of
 * CommunityViewModel.loadMessageList; a tapped unread message is marked read, and its link opened. Written from its
 * parts: its binding, the view model's message list and read update, CommunityMessageAdapter.
 */
class CommunityMessageActivity : ViewBindingActivity<ModuleDetailActivityCommunityMessageBinding>(), MakeLogin {
    private val viewModel: CommunityViewModel by viewModels()

    /**
     * Rebuilt on every successful non-empty load; read updates find rows through it, so until then
     * they change nothing.
     */
    private var adapter: CommunityMessageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initData()
    }

    /**
     * The loading state is shown before each request, and the retry button passes LoadType.Retry.
     */
    private fun initData(loadType: LoadType = LoadType.Init) {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadMessageList(loadType)
    }

    private fun initView() {
        mBinding.rvMessage.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            viewModel.messageListState.collect { state ->
                when (state) {
                    is UiState.Success -> {
                        mBinding.loadPlaceholder.hide()
                        // A null body and an empty list both show the empty placeholder instead of
                        // the list.
                        if (state.data?.message_list.isNullOrEmpty()) {
                            mBinding.loadPlaceholder.showEmpty()
                        } else {
                            adapter = CommunityMessageAdapter(state.data?.message_list).apply {
                                setOnItemClickListener { _, position ->
                                    if (ClickTracker.isFastClick()) return@setOnItemClickListener
                                    // A null item at the tapped position ends the click.
                                    val data = getData(position) ?: return@setOnItemClickListener
                                    // A null read_status counts as unread, so only rows that are
                                    // explicitly true skip the read request.
                                    if (data.read_status != true) viewModel.updateMessageRead(data.id)
                                    if (!data.url.isNullOrEmpty()) Nav.with(this@CommunityMessageActivity).to(data.url)
                                }
                            }
                            mBinding.rvMessage.adapter = adapter
                        }
                    }

                    is UiState.Error -> mBinding.loadPlaceholder.showError()
                    UiState.Idle -> {}
                }
            }
        }
        lifecycleScope.launch {
            viewModel.messageReadEvents.collect { state ->
                if (state is UiState.Success) {
                    // The event carries the id of the message just marked read; the position is
                    // shifted by headerCount because the adapter's rows include any header rows.
                    adapter?.data?.forEachIndexed { i, message ->
                        if (message.id == state.data) {
                            message.read_status = true
                            adapter?.notifyItemChanged(adapter!!.headerCount + i)
                        }
                    }
                }
            }
        }
        mBinding.loadPlaceholder.setOnRetryClickListener { initData(LoadType.Retry) }
    }
}
