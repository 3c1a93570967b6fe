/*
 * Shows, as a bottom dialog, the manager list of the circle whose id is given to newInstance,
 * loading it through ManageCircleViewModel into a RecyclerView backed by CircleManagerAdapter.
 * onViewCreated reads the id, sets up the list, observers and retry button, then starts the first
 * load. The view model's success and error LiveData either hide the placeholder or switch it to
 * its error state. While the view exists, the fragment also listens to
 * LocalUserFollowStatusManager and updates the follow status of a matching row in place,
 * unregistering in onDestroyView.
 */
package zjol.com.cn.topic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.CircleManagerAdapter
import zjol.com.cn.topic.bean.CircleManagerBean
import zjol.com.cn.topic.databinding.ModuleTopicDialogCirclesManagerBinding
import zjol.com.cn.topic.viewmodel.ManageCircleViewModel

class CircleManagerDialogFragment : BaseBottomDialogFragment(),
        View.OnClickListener,
        LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {
    private val viewModel: ManageCircleViewModel by viewModels()
    private lateinit var mBinding: ModuleTopicDialogCirclesManagerBinding
    /**
     * Stays 0 until initArgs runs, becomes null if the fragment has no arguments, and becomes 0
     * when the arguments lack "id".
     */
    private var circleId: Long? = 0

    private lateinit var mAdapter: CircleManagerAdapter

    companion object {
        /**
         * Stores the id under the "id" key that initArgs reads back; a fragment created without
         * this factory ends up with a null circleId.
         */
        fun newInstance(id: Long): CircleManagerDialogFragment {
            val args = Bundle().apply {
                putLong("id", id)
            }
            val fragment = CircleManagerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ModuleTopicDialogCirclesManagerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Undoes the addListener call in initView so the manager stops calling back once the view
        // is gone.
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        // A follow change can arrive before initView has created the adapter; such changes are
        // ignored.
        if (!this::mAdapter.isInitialized) {//未初始化
            return
        }
        val data = mAdapter.data ?: return
        for ((i, model: Any) in data.withIndex()) {

            // Every adapter item must be a UserInfoBean, otherwise this cast throws.
            model as UserInfoBean

            if (userId == model.account_id) {

                if (followStatus != model.follow_status) {
                    model.follow_status = followStatus
                    // Adapter positions count header rows, so the data index is shifted by
                    // headerCount; for example, with one header, data index 2 becomes position 3.
                    mAdapter.notifyItemChanged(i + mAdapter.headerCount)
                }
                // Only the first row with this account id is updated.
                break
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.moduleTopicIvClose.setOnClickListener(this)

        // Order matters: circleId must be read and the adapter and observers set up before
        // loadData sends the first request.
        initArgs()
        initView()
        loadData(LoadType.Init)
    }

    private fun loadData(type: LoadType) {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadManagerList(type, circleId)
    }

    private fun initArgs() {
        circleId = arguments?.getLong("id", 0L)
    }

    private fun initView() {
        mBinding.moduleTopicRvCirclesManager.layoutManager = LinearLayoutManager(activity)
        mBinding.moduleTopicRvCirclesManager.addItemDecoration(ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_20)).build())
        mAdapter = CircleManagerAdapter(null)
        mBinding.moduleTopicRvCirclesManager.adapter = mAdapter

        LocalUserFollowStatusManager.getInstance().addListener(this)
        viewModel.managerListLiveData.observe(this) { onCircleListLoaded(it) }
        viewModel.loadErrorLiveData.observe(this) { onCircleListFailed(it) }
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetryClicked() }
    }

    private fun onRetryClicked() {
        loadData(LoadType.Retry)
    }

    private fun onCircleListLoaded(msg: SingleMessage<*>) {
        // Returns early when the message yields no content; otherwise the manager bean is the
        // pair's second element.
        val data = msg.getContentIfUnHandled() as Pair<*, *>?
                ?: return
        mBinding.loadPlaceholder.hide()
        mAdapter.setData((data.second as CircleManagerBean?)?.list, true)
    }

    private fun onCircleListFailed(msg: SingleMessage<*>) {
        // Only checks that the message carries content; the error payload itself is not displayed.
        msg.getContentIfUnHandled() as Pair<*, *>? ?: return
        mBinding.loadPlaceholder.showError()
    }

    override fun onClick(v: View?) {
        // Ignores rapid repeat taps; the close button is the only view using this listener.
        if (ClickTracker.isFastClick()) return
        dismissAllowingStateLoss()
    }
}
