/*
 * A bottom dialog that lists encourage cards from the bean in its arguments and lets the user
 * spend one card on the content identified by the "id" argument. onViewCreated runs initArgs,
 * initView and bindData in that order. A tap on a row's use button opens a confirmation dialog,
 * and confirming runs EncourageCardUseTask with the card id and uuid. On success the callback gets
 * the card id, this dialog closes and EncourageDetailDialog opens for that card. On error the
 * server message is shown and the list stays open.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.EncourageCardListBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.encourage.EncourageCardUseTask
import cn.com.jalvimex.biz.core.ui.adapter.EncourageCardListAdapter
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast

/**
 * The no-argument constructor leaves mCallback null, so a card use made through such an instance
 * notifies no caller.
 */
internal class EncourageCardListDialog() : BaseBottomDialogFragment() {

    constructor(callback: (Long) -> Unit) : this() {
        mCallback = callback
    }

    companion object {

        /**
         * Puts the uuid under "id" and the bean under "data", the keys initArgs reads back; the
         * callback goes only into the field, not the bundle.
         */
        @JvmStatic
        fun newInstance(uuid: String?, data: EncourageCardListBean?, callback: (Long) -> Unit) =
            EncourageCardListDialog(callback).apply {
                arguments = Bundle().apply {
                    putString("id", uuid)
                    putSerializable("data", data)
                }
            }
    }

    private lateinit var mEncourageCardListView: RecyclerView
    private lateinit var mClose: ImageView
    /**
     * Shared by the adapter and the click listener, so a clicked position indexes the same list
     * the rows were built from.
     */
    private var mEncourageCardListBean: EncourageCardListBean? = null
    private var mAdapter: EncourageCardListAdapter? = null
    private var mUuId: String? = null
    private var mCallback: ((Long) -> Unit)? = null

    private fun bindData() {
        mEncourageCardListView.layoutManager = LinearLayoutManager(activity)
        mEncourageCardListView.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                .build()
        )
        // The adapter gets the same bean instance that the click handler reads, so row positions
        // and list indexes match.
        mAdapter = EncourageCardListAdapter(mEncourageCardListBean, mEncourageCardListView, 0)
        mAdapter!!.addItemChildClickViewIds(R.id.module_biz_encourage_card_use)
        mAdapter!!.setOnItemChildClickListener { _, position ->
            if (ClickTracker.isFastClick()) return@setOnItemChildClickListener
            // Returns early when the bean or its list is null, or when the position falls outside
            // the list.
            val listBean = mEncourageCardListBean?.list?.getOrNull(position) ?: return@setOnItemChildClickListener
            //助推卡仅可使用一次，确定选择这篇内容吗？
            ZBDialog.Builder(activity).setMessageGravity(Gravity.START)
                .setMessage("助推卡仅可使用一次，确定选择这篇内容吗？")
                .setLeftText("取消")
                .setRightText("确认")
                .setRightClickListener { _ ->
                    EncourageCardUseTask(object : APIExpandCallback<Void>() {
                        // The callback runs before the dismiss, and the detail dialog is added
                        // through the activity's fragment manager because this fragment is being
                        // removed.
                        override fun onSuccess(data: Void?) {
                            mCallback?.invoke(listBean.id)
                            ZBToast.showShortTextToast(activity, "操作成功")
                            dismissAllowingStateLoss()
                            val dialogFragment = EncourageDetailDialog.newInstance(listBean.id)
                            activity?.supportFragmentManager?.beginTransaction()
                                ?.add(dialogFragment, dialogFragment.javaClass.simpleName)
                                ?.commitAllowingStateLoss()
                        }

                        // Only shows the message, so the user can pick a card again.
                        override fun onError(errCode: Int, errMsg: String?) {
                            ZBToast.showShortTextToast(activity, errMsg)
                        }
                    }).exe(listBean.id, mUuId)
                }
                .create().show()
        }
        mEncourageCardListView.adapter = mAdapter
    }

    private fun initArgs() {
        arguments?.run {
            mUuId = getString("id")
            mEncourageCardListBean = try {
                // API 33 and above use the typed getSerializable; older versions cast with as?.
                // Any exception gives a null bean, which the adapter then receives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    getSerializable(
                        "data",
                        EncourageCardListBean::class.java
                    )
                else
                    getSerializable("data") as? EncourageCardListBean
            } catch (_: Exception) {
                null
            }
        }
    }

    private fun initView(view: View) {
        mEncourageCardListView = view.findViewById(R.id.module_biz_encourage_card_list)
        mClose = view.findViewById(R.id.module_biz_encourage_card_list_close)
        mClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.module_biz_encourage_card_list_dialog, container, false)
    }

    /**
     * bindData needs both the RecyclerView bound in initView and the bean loaded in initArgs, so
     * the order cannot change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView(view)
        bindData()
    }
}
