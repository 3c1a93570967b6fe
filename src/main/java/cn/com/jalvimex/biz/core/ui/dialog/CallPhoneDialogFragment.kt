/*
 * Lists phone numbers in a bottom sheet, and a tap on a row hands that row's number to the
 * callback and closes the sheet. newInstance copies the list into the arguments under "data", and
 * onCreate reads it back. initView builds a non-scrolling RecyclerView with thin inset dividers,
 * an item-click adapter and a close button, and the fragment itself handles both kinds of click.
 * Each click path drops rapid repeat taps through ClickTracker.isFastClick before it acts.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogCallPhoneBinding
import cn.com.jalvimex.biz.core.ui.adapter.CallPhoneAdapter
import cn.com.jalvimex.biz.core.web.model.PhoneNumberBean
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.applyBottomInset
import com.selrovel.core.utils.dimenToPx

/**
 * 电话列表弹窗（类型化 Bundle 传递初始数据 + 回调）
 *
 * @param mCallback 选择电话时的回调
 */
class CallPhoneDialogFragment(
    private var mCallback: ((phoneNumber: String) -> Unit)? = null
) : BaseBottomDialogFragment(), View.OnClickListener,OnItemClickListener {

    /**
     * Stays null if there are no arguments; the adapter then gets null and onItemClick finds no
     * entry.
     */
    private var mPhoneNumberList: List<PhoneNumberBean>? = null // 电话列表
    private lateinit var mBinding: ModuleBizDialogCallPhoneBinding

    companion object {

        @JvmStatic
        fun newInstance(
            phoneNumberList: List<PhoneNumberBean>,
            callback: ((phoneNumber: String) -> Unit)? = null,
        ): CallPhoneDialogFragment {
            val fragment = CallPhoneDialogFragment(callback)
            val extras = Bundle()
            // putParcelableArrayList needs an ArrayList, so the list is copied; an empty list
            // gives a sheet with no rows.
            extras.putParcelableArrayList("data", ArrayList(phoneNumberList))
            fragment.arguments = extras
            return fragment
        }

    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the "data" key written in newInstance, or the list comes back
            // null.
            mPhoneNumberList = BundleCompat.getParcelableArrayList(it, "data", PhoneNumberBean::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            ModuleBizDialogCallPhoneBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mBinding.apply {
            // Vertical scrolling of the list is turned off, so rows past the list's own height
            // cannot be reached by scrolling the list.
            rvPhone.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            // Rows are separated by a 0.5dp line in color_cfcfcf, inset 15dp from both the start
            // and the end.
            rvPhone.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(dimenToPx(R.dimen.dp_0_5, activity))
                    .setColor(ContextCompat.getColor(requireActivity(), R.color.color_cfcfcf))
                    .setStartOffset(dimenToPx(R.dimen.dp_15, activity))
                    .setEndOffset(dimenToPx(R.dimen.dp_15, activity))
                    .build()
            )
            // The adapter gets a copy, but onItemClick still indexes mPhoneNumberList by adapter
            // position, so both must keep the same order.
            val adapter = CallPhoneAdapter(mPhoneNumberList?.toMutableList())
            adapter.setOnItemClickListener(this@CallPhoneDialogFragment)
            rvPhone.adapter = adapter
            tvClose.setOnClickListener(this@CallPhoneDialogFragment)
        }
    }

    override fun onClick(v: View?) {
        // A tap that ClickTracker treats as too fast after the previous one is ignored.
        if (ClickTracker.isFastClick()) return
        // The match is on view identity; tvClose is the only view registered with this listener.
        when (v) {
            mBinding.tvClose -> {
                // Dismisses even if the fragment's state has already been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // An out-of-range position or a null phone does nothing and leaves the sheet open; with
        // two numbers, position 2 gives null from getOrNull.
        mPhoneNumberList?.getOrNull(position)?.phone?.let {
            // The callback runs before the dismissal, and the sheet closes even when no callback
            // was given.
            mCallback?.invoke(it)
            dismissAllowingStateLoss()
        }
    }

    override fun onWindowInsetsChanged(
        hasKeyBoard: Boolean,
        ime: Int,
        statusBar: Int,
        navigationBar: Int
    ) {
        // Pads only by the navigation bar height, with no extra gap added on top.
        mBinding.root.applyBottomInset(navigationBar)
    }
}
