/*
 * Shows two pages, a column list and a user list for one account id, in a view pager linked to a
 * tab strip. The id must be in the arguments under "account_id", where newInstance puts it;
 * initArgs throws if it is missing. The first root view is kept, and later onCreateView calls
 * return it, so the pager and adapter are built only once. Visibility hints given to this fragment
 * are passed down so that only the current page is marked visible.
 */
package cn.com.jalvimex.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.jalvimex.me.adapter.FollowPagerAdapter
import cn.com.jalvimex.me.databinding.ModuleMeFragmentFollowContainerBinding
import com.selrovel.core.base.BaseFragment

class FollowContainerFragment : BaseFragment() {
    private lateinit var binding: ModuleMeFragmentFollowContainerBinding
    private lateinit var pagerAdapter: FollowPagerAdapter
    private lateinit var accountId: String
    /**
     * Null until the first onViewCreated, then reused instead of inflating again, so binding keeps
     * pointing at the first inflated layout.
     */
    private var cacheView: View? = null

    companion object {
        @JvmStatic
        fun newInstance(accountId: String): FollowContainerFragment {
            return FollowContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("account_id", accountId)
                }
            }
        }
    }

    private fun initArgs() {
        accountId = arguments?.getString("account_id")!!
    }

    private fun initView() {
        val column = FollowColumnFragment.create(accountId)
        val user = FollowUserFragment.createInstance(accountId)
        pagerAdapter = FollowPagerAdapter(childFragmentManager, mutableListOf<androidx.fragment.app.Fragment>(column, user), mutableListOf("栏目", "用户"))
        binding.viewPager.adapter = pagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cacheView?.let { cache ->
            (cache.parent as? ViewGroup)?.removeView(cache)
            return cache
        }
        binding = ModuleMeFragmentFollowContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (cacheView != null) {
            return
        }
        cacheView = view
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints can arrive before the adapter is built; there is nothing to pass on then.
        if (!this::pagerAdapter.isInitialized) {
            return
        }
        if (binding.viewPager.childCount > 0) {
            for (index in 0 until binding.viewPager.childCount) {
                val item = pagerAdapter.getItem(index)
                // For example, with current item 1 and the fragment visible, page 0 gets false and
                // page 1 gets true; when the fragment is hidden, every page gets false.
                item.userVisibleHint = if (isVisibleToUser) {
                    index == binding.viewPager.currentItem
                } else {
                    false
                }
            }
        }
    }
}
