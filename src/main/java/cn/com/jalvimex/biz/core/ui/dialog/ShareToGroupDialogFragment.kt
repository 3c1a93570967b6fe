/*
 * Shows a bottom sheet that lists the IM groups the user has joined, most recent message first,
 * and sends the share bean it was created with to whichever group the user taps. newInstance puts
 * the bean in the arguments inside a binder wrapper. onCreate unwraps it into mUmengShareBean, and
 * onCreateView inflates mBinding before onViewCreated wires the views and starts the group fetch.
 * That fetch builds mAdapter. onItemChildClick later reads mAdapter to find the tapped group, and
 * after a successful send it flags that group as shared and redraws its row.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.callbacks.IMShareCallback
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogShareToGroupBinding
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.adapter.ShareToGroupAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils

import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

/**
 * 分享到群
 */
class ShareToGroupDialogFragment : BaseBottomDialogFragment(), View.OnClickListener, OnItemChildClickListener {
    private lateinit var mBinding: ModuleBizDialogShareToGroupBinding
    private var mAdapter: ShareToGroupAdapter? = null
    private var mUmengShareBean: UmengShareBean? = null

    companion object {
        @JvmStatic
        fun newInstance(umengShareBean: UmengShareBean?): ShareToGroupDialogFragment {
            val args = Bundle()
            // The bean goes into the bundle as a binder wrapper under the key "data", and onCreate
            // reads it back under that same key.
            args.putBinder("data", BigDataWrapper(umengShareBean))
            val fragment = ShareToGroupDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun canDrag(): Boolean {
        return true
    }

    /**
     * 返回布局的高度
     */
    override fun getLayoutHeight(): Int {
        // Takes 70% of the full screen height, truncated by toInt. A 2400px screen gives 1680px.
        return (UIUtils.getFullScreenHeight(activity) * 0.7f).toInt()
    }

    private fun initView() {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.rvGroup.layoutManager = LinearLayoutManager(activity)
        mBinding.rvGroup.addItemDecoration(ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_55))
                .setColor(requireActivity().getColor(R.color.color_e6e7e8))
                .build())
        // Retry runs initData again, which shows the loading state, fetches the list again and
        // builds a new adapter.
        mBinding.loadPlaceholder.setOnRetryClickListener { initData() }
    }

    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        V2TIMManager.getGroupManager().getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>?>{
            override fun onSuccess(v2TIMGroupInfos: List<V2TIMGroupInfo>?) {
                // The fetch result can arrive after the dialog has closed, so it returns before
                // touching mBinding or the adapter.
                if (!this@ShareToGroupDialogFragment.isFragmentAlive()) {
                    return
                }
                mBinding.loadPlaceholder.hide()
                val groupInfos = arrayListOf<GroupInfo>()
                // A null or empty result leaves groupInfos empty, so the adapter shows the empty
                // view set below.
                v2TIMGroupInfos?.takeIf { it.isNotEmpty() }?.forEach {
                    val info = GroupInfo()
                    info.covertTIMGroupDetailInfo(it)
                    groupInfos.add(info)
                }

                // Lists of zero or one items skip the sort, since their order cannot change.
                if (groupInfos.size > 1) {
                    groupInfos.sortByDescending { it.lastMessageTimestamp }
                }
                mAdapter = ShareToGroupAdapter(groupInfos)
                // Only taps on this child view reach onItemChildClick.
                mAdapter!!.addItemChildClickViewIds(R.id.module_biz_tv_share_friend)
                mAdapter!!.setOnItemChildClickListener(this@ShareToGroupDialogFragment)
                mAdapter!!.setEmptyView(EmptyPageHolder(mBinding.rvGroup, EmptyPageHolder.ArgsBuilder.create().withContent(getString(R.string.module_biz_have_not_join_a_group))).itemView)
                mBinding.rvGroup.adapter = mAdapter
            }

            override fun onError(code: Int, message: String?) {
                // On failure it shows the error state, whose retry button calls initData again.
                mBinding.loadPlaceholder.showError()
            }
        })
    }

    override fun onClick(view: View?) {
        // Repeated taps in quick succession are dropped.
        if (ClickTracker.isFastClick()) return
        when (view) {
            //返回
            mBinding.ivBack -> dismissAllowingStateLoss()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments ?: return
        try {
            // The safe casts leave mUmengShareBean null if the binder is missing or of another
            // type. Any exception is only printed, so the dialog still opens.
            val bigDataWrapper = bundle.getBinder("data") as? BigDataWrapper<*>
            if (bigDataWrapper != null) {
                mUmengShareBean = bigDataWrapper.data as? UmengShareBean
                // mUmengShareBean is replaced by the object parsed back from its own JSON form,
                // not left as the instance held by the wrapper.
                val json = JsonUtils.toJson(mUmengShareBean)
                mUmengShareBean = JsonUtils.parseObject(json, UmengShareBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ModuleBizDialogShareToGroupBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // position indexes the adapter data, and the cast expects every item to be a GroupInfo.
        val groupInfo = mAdapter!!.getData(position) as GroupInfo
        // Both callbacks close this loading dialog before their alive check, so it is dismissed
        // even if the fragment has gone.
        LoadingDialogUtils.newInstance().showLoading(activity)
        // The tapped group's id, name and face URL are passed as the share target.
        UmengShareUtils.getInstance().shareIM(activity, mUmengShareBean, true, groupInfo.id, groupInfo.groupName, groupInfo.faceUrl, object : IMShareCallback {
            override fun onSuccess() {
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                if (!this@ShareToGroupDialogFragment.isFragmentAlive()) {
                    return
                }
                ZBToast.showShortTextToast(activity, getString(R.string.module_biz_share_success))
                // Sets the flag on the stored GroupInfo, and notifyItemChanged then redraws only
                // that row from the updated object.
                groupInfo.isShared = true
                mAdapter!!.notifyItemChanged(position)
                UmengShareUtils.getInstance().shareIMAnalytics(mUmengShareBean, "A0022", "成功分享到群聊", groupInfo.id)
            }

            override fun onError(errMsg: String?) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                if (!this@ShareToGroupDialogFragment.isFragmentAlive()) {
                    return
                }
                ZBToast.showShortTextToast(activity, errMsg)
            }

        })
    }
}
