/*
 * A dialog that lists recommended circles taken from its arguments and joins the ones left
 * selected. create drops nulls, marks every circle selected and stores the list as parcelables;
 * onViewCreated reads it back into RecommendDialogCirclesAdapter. A tap flips publish_selected on
 * the same objects the adapter shows. The join button starts one JoinCircleTask per selected
 * circle that has an id, then closes without waiting for the replies.
 */
package zjol.com.cn.fashion.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.ui.dialog.BaseDialogFragment
import zjol.com.cn.fashion.adapter.RecommendDialogCirclesAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionDialogRecommendCirclesBinding

/**
 * 圈子tab，"推荐圈子"弹窗：列出推荐的圈子，默认全选；点一行切换选中，"加入"把选中的圈子逐个加入
 * (JoinCircleTask, action 1)，"跳过"直接关闭。
 */
class RecommendCirclesDialogFragment : BaseDialogFragment(), OnItemClickListener {

    companion object {
        /**
         * Key of the circle list in the fragment's arguments bundle.
         */
        private const val ARG_CIRCLES = "circles"

        @JvmStatic
        fun create(circles: List<CircleData?>): RecommendCirclesDialogFragment {
            val list = ArrayList<CircleData>()
            // Nulls are dropped here, so the flag setting below and the adapter never see a null
            // circle.
            circles.filterNotNullTo(list)
            // every recommended circle starts selected
            list.forEach { it.publish_selected = true }
            return RecommendCirclesDialogFragment().apply {
                // The list is kept in arguments rather than a field, so it is restored when the
                // fragment is recreated.
                arguments = Bundle().apply { putParcelableArrayList(ARG_CIRCLES, list) }
            }
        }
    }

    /**
     * Set only between onCreateView and onDestroyView, and null outside that span.
     */
    private var binding: ModuleFashionDialogRecommendCirclesBinding? = null
    private var adapter: RecommendDialogCirclesAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = ModuleFashionDialogRecommendCirclesBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Missing arguments or a missing key give an empty list, so the dialog shows no rows
        // instead of failing.
        val circles = arguments?.let { BundleCompat.getParcelableArrayList(it, ARG_CIRCLES, CircleData::class.java) }
            ?: arrayListOf()
        adapter = RecommendDialogCirclesAdapter(circles).also {
            it.setOnItemClickListener(this)
        }
        b.rvCircles.layoutManager = LinearLayoutManager(view.context)
        b.rvCircles.adapter = adapter
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved.
        b.tvSkip.setOnClickListener { dismissAllowingStateLoss() }
        b.tvFollow.setOnClickListener {
            joinSelected()
            // The join requests start before the dismiss; their callbacks touch only the circle
            // objects, not the views.
            dismissAllowingStateLoss()
        }
    }

    override fun onItemClick(view: View, position: Int) {
        val circle = adapter?.getData(position) ?: return
        // publish_selected is nullable, and null counts as unselected, so the first tap on such a
        // circle selects it.
        circle.publish_selected = circle.publish_selected != true
        // Adapter rows include header rows, so headerCount is added. For example, with one header,
        // data index 2 is adapter row 3.
        adapter?.notifyItemChanged(position + (adapter?.headerCount ?: 0))
    }

    private fun joinSelected() {
        // Circles without an id are skipped. Each request runs on its own, and only onSuccess is
        // overridden, so a failure leaves that circle's circle_join unchanged.
        adapter?.data?.filter { it.publish_selected == true && it.id != null }?.forEach { circle ->
            JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
                override fun onSuccess(data: BaseScoreBean?) {
                    // Marks the in-memory circle as joined; the dialog does not read the flag
                    // again after it closes.
                    circle.circle_join = true
                }
            }).exe(circle.id, 1)
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        binding = null
        super.onDestroyView()
    }
}
