/*
 * A bottom dialog that loads preference items from the view model, shows them in a four-column
 * grid, and lets the user toggle items before saving. onCreateView inflates the binding, then
 * onViewCreated registers the observers before starting the load. Each list result replaces the
 * adapter, and the confirm button's selected state tracks whether any item is selected. Confirm
 * joins the selected channel ids and passes them to savePreference. On success the dialog shows a
 * toast, runs the optional callback and dismisses itself.
 */
package zjol.com.cn.news.ai.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIPreferenceAdapter
import zjol.com.cn.news.ai.viewmodel.AIChannelViewModel
import zjol.com.cn.news.databinding.ModuleNewsDialogAiPreferenceBinding

class AIPreferenceDialog() : BaseBottomDialogFragment(), View.OnClickListener, OnItemClickListener {
    private val viewModel: AIChannelViewModel by viewModels()
    lateinit var mBinding: ModuleNewsDialogAiPreferenceBinding
    lateinit var mAdapter: AIPreferenceAdapter
    private var callback: (() -> Unit)? = null
    /**
     * When the system recreates the fragment it uses the no-argument constructor, so callback
     * stays null and the success path skips it.
     */
    constructor(callback: (() -> Unit)) : this() {
        this.callback = callback
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    private fun initView() {
        mBinding.tvConfirm.isSelected = false
        mBinding.rvPreference.run {
            layoutManager = LinearLayoutManager(activity)
        }
        mBinding.rvPreference.run {
            addItemDecoration(GridSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_11))
                    .build())
            // This replaces the linear manager set just above, giving four columns with dp_11
            // spacing between cells.
            layoutManager = GridLayoutManager(activity, 4)
        }
        mBinding.ivClose.setOnClickListener(this)
        mBinding.tvConfirm.setOnClickListener(this)
        viewModel.preferenceListLiveData.observe(viewLifecycleOwner) {
            mBinding.loadPlaceholder.hide()
            // The button starts highlighted only if the server already marked at least one item as
            // selected. A null list gives false.
            mBinding.tvConfirm.isSelected = it?.list?.firstOrNull { it.selected == true } != null
            // A new adapter is built on every emission, so mAdapter is only initialized once the
            // first list arrives. onClick checks for this.
            mAdapter = AIPreferenceAdapter(it?.list)
            mAdapter.setOnItemClickListener(this)
            mBinding.rvPreference.adapter = mAdapter
        }
        viewModel.preferenceSetLiveData.observe(viewLifecycleOwner) {
            if (it.first) {
                ZBToast.showShortTextToast(activity, "设置成功")
                callback?.invoke()
                dismissAllowingStateLoss()
            } else {
                ZBToast.showShortTextToast(activity, it.second)
            }

        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            // Each error event is consumed once, so an event that was already handled does not
            // show the error view again.
            it.getContentIfUnHandled() ?: return@observe
            mBinding.loadPlaceholder.showError()
        }
        // Retry runs initData again, which shows the loading state before reloading.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadPreferenceList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick())
            return

        if (v == mBinding.ivClose) {
            dismissAllowingStateLoss()
        } else if (v == mBinding.tvConfirm) {
            // Confirm does nothing until the list has loaded.
            if (!this::mAdapter.isInitialized) {
                return
            }
            // Join the selected channel ids with commas
            var strSelect = StringBuilder()
            // For example, if the items with channel_id 3 and 7 are selected, strSelect becomes
            // "3,7", with commas only between ids.
            mAdapter.data?.forEach { itemBean ->
                if (itemBean.selected == true) {
                    if (strSelect.isNotEmpty()) {
                        strSelect.append(",")
                    }
                    strSelect.append(itemBean.channel_id)
                }
            }
            // With nothing selected, no save request is sent.
            if (strSelect.isEmpty()) {
                return
            }
            viewModel.savePreference(strSelect.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = ModuleNewsDialogAiPreferenceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        val itemBean = mAdapter.getData(position)
                ?: return
        // A null selected counts as false, so the first tap selects the item.
        val selected = itemBean.selected ?: false
        itemBean.selected = !selected
        mAdapter.notifyItemChanged(position)
        // The button is recomputed from all items after each toggle, so it turns off when the last
        // selection is cleared.
        mBinding.tvConfirm.isSelected = mAdapter.data?.firstOrNull { it.selected == true } != null
    }
}
