/*
 * Lists the groups the signed-in IM user has joined, and shares a bean passed in by the launching
 * intent to whichever group's share button is tapped. onCreate reads the bean first, then builds
 * the list either right away or after an IM login succeeds. A failed login closes the screen.
 * initView starts collecting the view model's group flow before initData requests the list, and
 * each emission either fills the adapter or shows the error placeholder.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.IMShareCallback
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.share.UmengShareBean
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.adapter.ShareToGroupAdapter
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImActivityShareToGroupBinding
import cn.com.jalvimex.im.tencent.tuigroup.viewmodel.GroupViewModel
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.launch

class ShareToGroupActivity : ViewBindingActivity<ModuleImActivityShareToGroupBinding>(),
    OnItemChildClickListener, MakeLogin {

    private val viewModel by viewModels<GroupViewModel>()

    private lateinit var mAdapter: ShareToGroupAdapter

    private var mData: UmengShareBean? = null

    /**
     * Every exit, including the failed-login path, reports RESULT_OK, so the result code alone
     * does not show whether anything was shared.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the login check, so mData is ready on both paths; if reading fails, mData
        // stays null and is still passed to shareIM.
        initArgs()

        if (TUIUtils.isUserLogin()) {
            initView()
            initData()
        } else {
            // The list, retry handler and flow collector are only set up in onSuccess, so none of
            // them exist until login completes.
            TUIUtils.loginIM(this, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    finish()
                }

                override fun onSuccess() {
                    initView()
                    initData()
                }
            })
        }

    }

    override fun onItemChildClick(childView: View, position: Int) {
        // Dropping rapid repeat taps keeps one tap to a single share call and a single loading
        // dialog.
        if (ClickTracker.isFastClick()) {
            return
        }

        // The same click-time position is reused later by notifyItemChanged, so the row that gets
        // refreshed is the one that was tapped.
        mAdapter.getData(position).also {
            LoadingDialogUtils.newInstance().showLoading(this@ShareToGroupActivity)
            UmengShareUtils.getInstance().shareIM(
                this,
                mData,
                true,
                it.id,
                it.groupName,
                it.faceUrl,
                object : IMShareCallback {
                    override fun onError(errMsg: String?) {
                        // The callback can arrive after the activity is gone; this check then
                        // skips the dialog, toast and adapter work.
                        if (this@ShareToGroupActivity.isActivityAlive()) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog()
                            ZBToast.showShortTextToast(this@ShareToGroupActivity, errMsg)
                        }
                    }

                    override fun onSuccess() {
                        if (this@ShareToGroupActivity.isActivityAlive()) {
                            LoadingDialogUtils.newInstance().dismissLoadingDialog()
                            ZBToast.showShortTextToast(
                                this@ShareToGroupActivity,
                                getString(R.string.module_biz_share_success)
                            )
                            // Marking the item object itself means the redraw at this position
                            // shows the shared state, and a later setData that reuses fresh
                            // objects would reset it.
                            it.isShared = true
                            mAdapter.notifyItemChanged(position)
                            UmengShareUtils.getInstance()
                                .shareIMAnalytics(mData, "A0022", "成功分享到群聊", it.id)
                        }
                    }

                })
        }
    }

    private fun initArgs() {
        try {
            (intent.extras?.getBinder("data") as? BigDataWrapper<*>)?.let {
                mData = it.data as? UmengShareBean
                // Round-trip through JSON to get an independent copy of the bean
                mData =
                    JsonUtils.parseObject(JsonUtils.toJson(mData), UmengShareBean::class.java)
            }
        } catch (e: Exception) {
            // Any failure, including in the JSON copy, is only printed, and mData keeps whatever
            // value was last assigned.
            e.printStackTrace()
        }
    }

    private fun initData() {
        // The result comes back only through groupsInfoFlow, so initView must already be
        // collecting; retry reuses this method.
        mBinding.loadPlaceholder.showLoading()
        viewModel.getJoinedGroupListSortByMessageTime()
    }

    private fun initView() {
        mBinding.rvGroup.also {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(getDimenPixelSize(R.dimen.dp_0_5, it.context))
                    .setStartOffset(getDimenPixelSize(R.dimen.dp_15, it.context))
                    .setEndOffset(getDimenPixelSize(R.dimen.dp_15, it.context))
                    .setColor(getColor(R.color.color_ececec))
                    .build()
            )
        }
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
        lifecycleScope.launch {
            viewModel.groupsInfoFlow.collect() {
                // A non-null second value marks a failure; with no error, a null list becomes
                // empty, and the empty view is shown.
                if (it.second == null) {
                    updateGroups(it.first.orEmpty())
                } else {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }
    }

    private fun updateGroups(infos: List<GroupInfo>) {
        mBinding.loadPlaceholder.hide()
        // The adapter and its empty view are built once, on the first successful emission; later
        // emissions, such as after a retry, only replace its data.
        if (!::mAdapter.isInitialized) {
            mAdapter = ShareToGroupAdapter(infos)
            mAdapter.setEmptyView(
                EmptyPageHolder(
                    mBinding.rvGroup,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withContent(getString(R.string.module_biz_have_not_join_a_group))
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                ).itemView
            )
            // Only taps on this child view reach onItemChildClick; taps elsewhere on a row do
            // nothing.
            mAdapter.addItemChildClickViewIds(R.id.module_biz_tv_share_friend)
            mAdapter.setOnItemChildClickListener(this)
            mBinding.rvGroup.adapter = mAdapter
        } else {
            mAdapter.setData(infos, true)
        }


    }
}
