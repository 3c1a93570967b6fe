/*
 * Lets the user pick one group category from a three-column grid filled by GroupViewModel, then
 * opens CreateGroupInfoActivity with the chosen id under "categoryId". onCreate sets up the grid,
 * item clicks, the Next button and the observers, and then calls loadGroupTypes(LoadType.Init).
 * That call shows the loading placeholder and asks the view model to load. A data update hides the
 * placeholder and fills the adapter, an error shows the error state, and retry runs the load
 * again. The selection is kept in each item's isCheck flag and copied into selectedGroupType,
 * which the Next button reads.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.adapter.CreateGroupChatTypeAdapter
import cn.com.jalvimex.im.databinding.ModuleImActivityCreateGroupChatTypeBinding
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupTypeBean
import cn.com.jalvimex.im.viewmodel.GroupViewModel
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

/**
 * description: 群聊分类选择
 *
 */
class CreateGroupChatTypeActivity : ViewBindingActivity<ModuleImActivityCreateGroupChatTypeBinding>() {

    private val viewModel:GroupViewModel by viewModels()
    private var groupTypeAdapter: CreateGroupChatTypeAdapter? = null
    /**
     * Set only by the item click listener; it stays null until the user taps an item, and the Next
     * button refuses to continue while it is null.
     */
    private var selectedGroupType: GroupTypeBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 初始化 RecyclerView
        mBinding.groupTypeList.layoutManager = GridLayoutManager(this, 3)
        
        groupTypeAdapter = CreateGroupChatTypeAdapter(null).also { adapter ->
            // 设置空页面
            adapter.emptyView = EmptyPageHolder(mBinding.groupTypeList, EmptyPageHolder.ArgsBuilder.create()
                    .withContent("暂无内容")
                    .withIconRes(R.mipmap.module_core_ic_empty_content))
                    .itemView
            
            // 设置点击事件
            adapter.setOnItemClickListener { view, position ->
                if (ClickTracker.isFastClick()) {
                    return@setOnItemClickListener
                }
                
                // A position with no data ends the handler without changing the selection.
                val data = adapter.getData(position) ?: return@setOnItemClickListener
                // Tapping the item that is already selected does nothing, so a selection can be
                // changed but never cleared.
                if (data.isCheck) {
                    return@setOnItemClickListener
                }
                
                // 取消之前选中的
                run uncheckPrevious@{
                    adapter.data?.forEachIndexed { index, groupTypeBean ->
                        if (groupTypeBean.isCheck) {
                            groupTypeBean.isCheck = false
                            adapter.notifyItemChanged(index)
                            return@uncheckPrevious
                        }
                    }
                }
                
                // 设置当前选中
                data.isCheck = true
                // Only the old and new rows are redrawn, not the whole list.
                adapter.notifyItemChanged(position)
                selectedGroupType = data
                
                // 更新按钮样式
                mBinding.btnNext.alpha = 1.0f
            }
        }
        mBinding.groupTypeList.adapter = groupTypeAdapter

        // 设置点击事件
        mBinding.btnNext.setOnClickListener {
            if (ClickTracker.isFastClick()) {
                return@setOnClickListener
            }
            
            // Shows a toast and stays on the screen until a category is chosen.
            if (selectedGroupType == null) {
                ZBToast.showShortTextToast(this, "请选择群聊分类")
                return@setOnClickListener
            }
            
            val intent = Intent(this, CreateGroupInfoActivity::class.java)
            // The !! holds because the check above returns early and the field is only ever set to
            // a non-null item.
            intent.putExtra("categoryId", selectedGroupType!!.id)
            startActivity(intent)
        }

        // 监听数据变化
        viewModel.groupTypeLiveData.observe(this) {
            mBinding.loadPlaceholder.hide()
            // Takes the list from the pair's second element; a null second element passes null to
            // setData.
            groupTypeAdapter?.setData(it.second?.list, true)
        }

        // 监听错误状态
        viewModel.mErrorLiveData.observe(this) {
            mBinding.loadPlaceholder.showError()
        }

        // 重试按钮
        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadGroupTypes(LoadType.Retry)
        }

        // Runs after the observers are registered, so the first result or error reaches the
        // handlers above.
        loadGroupTypes(LoadType.Init)
    }

    private fun loadGroupTypes(type: LoadType) {
        // The loading state is shown first so that both the data observer and the error observer
        // have a state to replace.
        mBinding.loadPlaceholder.showLoading()
        viewModel.load(type)
    }
}
