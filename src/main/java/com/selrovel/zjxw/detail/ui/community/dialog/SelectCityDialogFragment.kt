/*
 * Shows a bottom sheet listing cities read from the activity-scoped CommunityViewModel and reports
 * the city picked on confirm. The list comes from cityListState once, when the view is created,
 * and only if that state is a UiState.Success. The choice is kept in the beans' selected flags in
 * the adapter's data. onViewCreated records the bean flagged at the start, so onClick invokes the
 * callback only when the flagged bean differs from it. Confirm closes the sheet whether or not
 * anything changed.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UiState
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setBottomPadding
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailDialogSelelctCityBinding
import com.selrovel.zjxw.detail.request.bean.CommunityInfoBean
import com.selrovel.zjxw.detail.request.bean.CommunityListBean
import com.selrovel.zjxw.detail.ui.community.adapter.SelectCityAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel

class SelectCityDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener,
    OnItemClickListener {

    companion object {

        @JvmStatic
        fun newInstance(callback: (CommunityInfoBean) -> Unit): SelectCityDialogFragment {
            return SelectCityDialogFragment(callback)
        }
    }

    lateinit var mBinding: ModuleDetailDialogSelelctCityBinding
    private var adapter: SelectCityAdapter? = null
    private var selectedCity: CommunityInfoBean? = null
    /**
     * activityViewModels returns the instance owned by the hosting activity, so this sheet reads
     * the city list that the activity's view model already holds.
     */
    private val communityViewModel by activityViewModels<CommunityViewModel>()

    /**
     * Set only through the private constructor, which newInstance calls.
     */
    var onCitySelected: ((CommunityInfoBean) -> Unit)? = null

    private constructor(onCitySelected: (CommunityInfoBean) -> Unit) : this() {
        this@SelectCityDialogFragment.onCitySelected = onCitySelected
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        mBinding = ModuleDetailDialogSelelctCityBinding.inflate(
            layoutInflater,
            viewGroup,
            false
        )
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val recyclerView = mBinding.rvCity
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        val builder = ListSpaceDivider.Builder()
            .setSpacing(dimenPx(R.dimen.dp_0_5, activity))
            .setColor(ContextCompat.getColor(requireActivity(), R.color.color_f0f0f0))
        recyclerView.addItemDecoration(
            builder
                .setStartOffset(dimenPx(R.dimen.dp_15, activity))
                .setEndOffset(dimenPx(R.dimen.dp_15, activity))
                .build()
        )
        // The state is read once and not observed. A loading or error state yields a null list,
        // and a later Success does not refresh this adapter.
        val value = communityViewModel.cityListState.value
        val success = if (value is UiState.Success<*>) value else null
        val list = (success?.data as CommunityListBean?)?.list
        val communityInfoBeanAdapter = SelectCityAdapter(list)
        communityInfoBeanAdapter.setOnItemClickListener(this)
        this.adapter = communityInfoBeanAdapter
        recyclerView.setAdapter(communityInfoBeanAdapter)
        // Remember the initially selected city so an unchanged choice is not reported
        selectedCity = this.adapter?.data?.firstOrNull { it?.selected == true }
        mBinding.tvConfirm.setOnClickListener(this)
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        val view = this@SelectCityDialogFragment.mBinding.getRoot()
        val dimen = dimenPx(R.dimen.dp_20, activity)
        view.setBottomPadding(navigationBarHeight + dimen)
    }

    /**
     * Only the confirm button has this listener. The flagged bean is compared with the starting
     * city through !=, which calls equals, and the callback fires only when they differ. The
     * dismiss runs afterwards in every case, including when nothing is selected or the adapter
     * data is null.
     */
    override fun onClick(view: View) {
        if (!ClickTracker.isFastClick()) {
            if (view == mBinding.tvConfirm) {
                val communityInfoBeanAdapter: SelectCityAdapter? = this.adapter
                val mutableList =
                    if (communityInfoBeanAdapter == null) {
                        null
                    } else {
                        communityInfoBeanAdapter.data
                    }
                if (mutableList != null) {
                    val communityInfoBean = mutableList.firstOrNull { it?.selected == true }
                    if (communityInfoBean != null && communityInfoBean != selectedCity) {
                        onCitySelected?.invoke(communityInfoBean)
                    }
                }
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Works like the service-type picker, except that list entries may be null. Null entries are
     * passed over but still advance index, so notifyItemChanged gets the right position. No
     * confirm-button state is touched, because onClick here has no selection check.
     */
    override fun onItemClick(view: View, position: Int) {
        if (!ClickTracker.isFastClick()) {
            val communityInfoBeanAdapter = this.adapter
            if (communityInfoBeanAdapter != null) {
                val communityInfoBean = communityInfoBeanAdapter.getData(
                    position
                )
                if (communityInfoBean != null && communityInfoBean.selected != true) {
                    val data = communityInfoBeanAdapter.data
                    if (data != null) {
                        // Clear the previous selection
                        var index = 0
                        val iterator: Iterator<*> = data.iterator()
                        while (iterator.hasNext()) {
                            val bean = iterator.next() as CommunityInfoBean?
                            if (bean?.selected == true) {
                                bean.selected = false
                                communityInfoBeanAdapter.notifyItemChanged(index)
                                break
                            }
                            index++
                        }
                    }
                    communityInfoBean.selected = true
                    communityInfoBeanAdapter.notifyItemChanged(position)
                }
            }
        }
    }

}
