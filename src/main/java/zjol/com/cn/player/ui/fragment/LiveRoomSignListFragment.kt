/*
 * Shows one sign list, chosen by the integer status in the fragment arguments, as a RecyclerView
 * with a loading, error and empty placeholder. The view model is taken from the parent fragment's
 * store, so every instance nested under that parent shares one LiveRoomSignViewModel and its
 * LiveData. onCreate reads the status before onViewCreated subscribes to the list for that status
 * and requests the first load. A successful sign result can trigger a reload, and emissions after
 * the first replace the adapter's data instead of rebuilding the list.
 */
package zjol.com.cn.player.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.player.R
import zjol.com.cn.player.bean.LiveRoomSignBean
import zjol.com.cn.player.databinding.ModulePlayerFragmentLiveSignListBinding
import zjol.com.cn.player.ui.adapter.LiveRoomSignAdapter
import zjol.com.cn.player.viewmodel.LiveRoomSignViewModel

class LiveRoomSignListFragment : BaseFragment() {

    /**
     * Defaults to 1 until initArgs overwrites it. Value 1 observes the sign-in list and 2 the
     * sign-out list; any other value observes no list but is still passed to loadSignList.
     */
    private var status: Int = 1
    /**
     * Stays null until the first non-null list arrives; bindData uses this null check to run the
     * one-time RecyclerView setup.
     */
    private var adapter: LiveRoomSignAdapter? = null
    private lateinit var binding: ModulePlayerFragmentLiveSignListBinding
    private lateinit var viewModel: LiveRoomSignViewModel

    companion object {
        @JvmStatic
        fun newInstance(status: Int): LiveRoomSignListFragment {
            val bundle = Bundle()
            // The key must match the one initArgs reads.
            bundle.putInt("status", status)
            val fragment = LiveRoomSignListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initData, which branches on status.
        initArgs()
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        viewModel = ViewModelProvider(requireParentFragment()).get(LiveRoomSignViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModulePlayerFragmentLiveSignListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initData() {
        when (status) {
            1 -> {
                // A null emission counts as a failed load and shows the error state with retry.
                // Any non-null list, even an empty one, hides the placeholder so the adapter's
                // empty view can show.
                viewModel.signInListLiveData.observe(viewLifecycleOwner) { beanList ->
                    if (beanList != null) {
                        binding.loadPlaceholder.hide()
                        bindData(beanList)
                    } else {
                        binding.loadPlaceholder.showError()
                    }
                }
            }
            2 -> {
                viewModel.signOutListLiveData.observe(viewLifecycleOwner) { beanList ->
                    if (beanList != null) {
                        binding.loadPlaceholder.hide()
                        bindData(beanList)
                    } else {
                        binding.loadPlaceholder.showError()
                    }
                }
            }

        }
        // Reloads only on success, and only when signCountLiveData currently holds this fragment's
        // status. For example, a success while it holds 1 reloads the status-1 fragment but not
        // the status-2 one.
        viewModel.signResultLiveData.observe(viewLifecycleOwner) {
            if (it.first) {
                if (status == viewModel.signCountLiveData.value) {
                    viewModel.loadSignList(status)
                }
            }
        }
        // Shows the loading state before the first request; the retry listener repeats the same
        // two steps.
        binding.loadPlaceholder.showLoading()
        viewModel.loadSignList(status)
        binding.loadPlaceholder.setOnRetryClickListener {
            binding.loadPlaceholder.showLoading()
            viewModel.loadSignList(status)
        }
    }

    private fun initArgs() {
        // Without arguments status keeps 1; with arguments but no "status" key, getInt yields 0,
        // which matches no branch.
        arguments?.let {
            status = it.getInt("status")
        }
    }

    private fun bindData(userList: List<LiveRoomSignBean>) {
        // The layout manager and the 8dp spacing divider are added only on this first call, so
        // repeated emissions do not stack decorations.
        if (adapter == null) {
            binding.rvUser.layoutManager = LinearLayoutManager(activity)
            binding.rvUser.addItemDecoration(
                ListSpaceDivider
                    .Builder()
                    .setSpacing(R.dimen.dp_8.getDimenPixelSize(activity))
                    .build()
            )
            adapter = LiveRoomSignAdapter(userList).apply {
                // Builds the empty view with the RecyclerView as its parent; it shows the
                // empty-circle icon and the no-data text.
                setEmptyView(
                    EmptyPageHolder(
                        binding.rvUser,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withIconRes(R.mipmap.module_biz_ic_empty_circle)
                            .withContent("暂无数据")
                    ).itemView
                )
            }
            binding.rvUser.adapter = adapter
        } else {
            adapter?.setData(userList, true)
        }
    }
}
