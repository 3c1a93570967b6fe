/*
 * Shows a bottom sheet of service types, lets the user mark exactly one and passes that type's
 * string to a callback on confirm. newInstance puts the list into the arguments under "data" and
 * hands the callback to the secondary constructor. onCreate reads the list back into types before
 * onViewCreated builds the adapter from it, so initArgs has to run first. The current choice lives
 * only in the beans' selected flags inside the adapter's data. onItemClick moves that flag and
 * marks the confirm button selected, and onClick checks that mark before looking up the flagged
 * bean.
 */
package com.selrovel.zjxw.detail.ui.community.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.obribex.adapter.click.OnItemClickListener
import com.google.android.flexbox.FlexboxLayoutManager
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenPx
import com.selrovel.core.utils.setBottomPadding
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailDialogCommunityServiceTypeBinding
import com.selrovel.zjxw.detail.request.bean.CommunityServiceTypeBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityServiceTypeAdapter

class CommunityServiceTypeDialogFragment() : BaseBottomDialogFragment(), View.OnClickListener,
    OnItemClickListener {

    companion object {

        @JvmStatic
        fun newInstance(
            list: List<CommunityServiceTypeBean>,
            onTypeSelected: ((String) -> Unit)?
        ): CommunityServiceTypeDialogFragment {
            val communityServiceTypeDialogFragment =
                CommunityServiceTypeDialogFragment(onTypeSelected)
            val bundle = Bundle()
            bundle.putParcelableArrayList("data", ArrayList(list))
            communityServiceTypeDialogFragment.setArguments(bundle)
            return communityServiceTypeDialogFragment
        }
    }

    lateinit var mBinding: ModuleDetailDialogCommunityServiceTypeBinding
    private var adapter: CommunityServiceTypeAdapter? = null

    var onTypeSelected: ((String) -> Unit)? = null
    /**
     * Stays null when there are no arguments or no "data" entry, and the adapter is then built
     * with null.
     */
    var types: MutableList<CommunityServiceTypeBean>? = null

    constructor(onTypeSelected: ((String) -> Unit)?) : this() {
        this@CommunityServiceTypeDialogFragment.onTypeSelected = onTypeSelected
    }

    private fun initArgs() {
        val arguments = arguments
        if (arguments != null) {
            // The typed BundleCompat lookup returns a list of CommunityServiceTypeBean read from
            // the same "data" key that newInstance wrote.
            this.types = BundleCompat.getParcelableArrayList<CommunityServiceTypeBean>(
                arguments,
                "data",
                CommunityServiceTypeBean::class.java
            )
        }
    }

    private fun initView() {
        // The adapter shares this fragment's types list and reports row taps to onItemClick below.
        val recyclerView = mBinding.rvType
        val flexboxLayoutManager =
            FlexboxLayoutManager(requireContext(), 0, 1)
        flexboxLayoutManager.setJustifyContent(0)
        recyclerView.layoutManager = flexboxLayoutManager
        val communityServiceTypeAdapter =
            CommunityServiceTypeAdapter(
                types
            )
        communityServiceTypeAdapter.setOnItemClickListener(this)
        this.adapter = communityServiceTypeAdapter
        recyclerView.adapter = communityServiceTypeAdapter

        // Confirm stays disabled until a type is picked
        mBinding.tvConfirm.isSelected = false
        mBinding.tvConfirm.setOnClickListener(this)
        mBinding.tvCancel.setOnClickListener(this)
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initArgs()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        mBinding = ModuleDetailDialogCommunityServiceTypeBinding.inflate(
            layoutInflater,
            viewGroup,
            false
        )
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
    }

    /**
     * Keeps the content above the navigation bar: the bottom padding is the bar height plus dp_20
     * in pixels. For example, a 48 px bar and dp_20 resolving to 60 px gives 108 px.
     */
    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        val view = this@CommunityServiceTypeDialogFragment.mBinding.getRoot()
        val dimen = dimenPx(R.dimen.dp_20, activity)
        view.setBottomPadding(navigationBarHeight + dimen)
    }

    /**
     * ClickTracker.isFastClick drops repeated taps. Confirm without a prior item tap only shows a
     * toast. Otherwise the first bean flagged selected supplies the type, and the callback runs
     * and the sheet closes only when that type is non-null. A null type or null adapter data
     * leaves the sheet open.
     */
    override fun onClick(view: View) {
        if (!ClickTracker.isFastClick()) {
            if (view == mBinding.tvConfirm) {
                if (!mBinding.tvConfirm.isSelected) {
                    ZBToast.showShortTextToast(activity, "请选择类型")
                    return
                }
                val communityServiceTypeAdapter = this.adapter
                val mutableList =
                    if (communityServiceTypeAdapter == null) null
                    else communityServiceTypeAdapter.data
                if (mutableList != null) {
                    val communityServiceTypeBean = mutableList.firstOrNull { it.selected == true }
                    val type = communityServiceTypeBean?.type
                    if (type != null) {
                        onTypeSelected?.invoke(type)
                        dismissAllowingStateLoss()
                    }
                    return
                }
            } else if (view == mBinding.tvCancel) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Tapping the row that is already flagged does nothing. Otherwise the old flag is cleared and
     * the tapped bean is flagged, and both rows are redrawn by position. For example, with row 2
     * flagged, tapping row 4 walks index 0, 1, 2, clears row 2 and notifies it, then flags and
     * notifies row 4.
     */
    override fun onItemClick(view: View, position: Int) {
        if (!ClickTracker.isFastClick()) {
            val communityServiceTypeAdapter = this.adapter
            if (communityServiceTypeAdapter != null) {
                val communityServiceTypeBean = communityServiceTypeAdapter.getData(
                    position
                )
                if (communityServiceTypeBean != null && communityServiceTypeBean.selected != true) {
                    val data = communityServiceTypeAdapter.data
                    if (data != null) {
                        // Clear the previous selection
                        var index = 0
                        val iterator: Iterator<*> = data.iterator()
                        // The scan stops at the first flagged bean, so if the incoming list
                        // already had several flagged, only the first is cleared.
                        while (iterator.hasNext()) {
                            val bean = iterator.next() as CommunityServiceTypeBean
                            if (bean.selected == true) {
                                bean.selected = false
                                communityServiceTypeAdapter.notifyItemChanged(index)
                                break
                            }
                            index++
                        }
                    }
                    communityServiceTypeBean.selected = true
                    communityServiceTypeAdapter.notifyItemChanged(position)
                    // Once set here, nothing in this class sets it back to false, so confirm stays
                    // enabled for the rest of the sheet's life.
                    mBinding.tvConfirm.isSelected = true
                }
            }
        }
    }

}
