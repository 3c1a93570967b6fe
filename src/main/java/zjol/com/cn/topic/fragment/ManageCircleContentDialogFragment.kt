/*
 * Shows a bottom dialog of management actions for one piece of circle content, offering only the
 * actions whose permission codes are passed in. The secondary constructor packs the codes and
 * flags into the arguments Bundle. onCreate reads them back through initArgs, and onViewCreated
 * then uses them to reveal and wire the matching rows. So initArgs must run before initView,
 * because initView reads the lateinit permissionList. A tap on an action row passes that row's
 * permission code string to the callback, and only the close icon dismisses the dialog.
 */
package zjol.com.cn.topic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment

import com.selrovel.core.utils.ClickTracker

import zjol.com.cn.topic.databinding.ModuleTopicDialogManageCirclesContentBinding

class ManageCircleContentDialogFragment() : BaseBottomDialogFragment(),
    View.OnClickListener {

    private lateinit var permissionList: List<String>
    private var isSelectList: Boolean = false
    private var isTop: Boolean = false

    var showTop: Boolean = false
    lateinit var binding: ModuleTopicDialogManageCirclesContentBinding
    /**
     * Not stored in the Bundle, so a fragment recreated through the no-arg constructor has a null
     * callback, and its action taps do nothing.
     */
    private var selectCallback: ((String) -> Unit)? = null

    /**
     * @param onClick 选中回调
     */
    constructor(
        permissionList: MutableList<String>? = null,
        isSelected: Boolean? = false, isTop: Boolean? = false,
        showTop: Boolean? = false, onClick: (String) -> Unit
    ) : this() {
        this.selectCallback = onClick
        val bundle = Bundle()
        // A null or empty list leaves the "data" key out of the Bundle.
        permissionList?.takeIf { it.isNotEmpty() }?.let {
            bundle.putStringArrayList("data", ArrayList(it))
        }
        // Null flags are not stored, so initArgs reads them back with its false defaults.
        isSelected?.let {
            bundle.putBoolean("is_select_list", it)
        }
        isTop?.let {
            bundle.putBoolean("is_top", it)
        }
        showTop?.let {
            bundle.putBoolean("show_top", it)
        }
        arguments = bundle
    }

    private fun initArgs() {
        arguments?.let {
            val dataList = it.getStringArrayList("data")
            this.permissionList = dataList?.toMutableList()!!
            this.isSelectList = it.getBoolean("is_select_list", false)
            this.isTop = it.getBoolean("is_top", false)
            this.showTop = it.getBoolean("show_top", false)
        }
    }

    private fun initView() {
        binding.moduleTopicIvClose.setOnClickListener(this)
        // Only the four recognised codes reveal and wire a row; any other string is ignored.
        permissionList.forEach {
            when (it) {
                "article_change_select" -> {
                    binding.moduleBizClSelected.visibility = View.VISIBLE
                    binding.moduleBizClSelected.setOnClickListener(this)
                    // The label and icon show the current state: when isSelectList is true the row
                    // offers to cancel featuring and its icon is selected.
                    binding.moduleBizTvSelected.text = if (isSelectList) "取消精选" else "设为精选"
                    binding.moduleBizIvSelected.isSelected = isSelectList
                }
                "article_top_by_manager" -> {
                    // The top row needs both the permission code and showTop to be true.
                    if (showTop) {
                        binding.moduleBizClTop.visibility = View.VISIBLE
                        binding.moduleBizClTop.setOnClickListener(this)
                        binding.moduleBizTvTop.text = if (isTop) "取消置顶" else "设为置顶"
                        binding.moduleBizIvTop.isSelected = isTop
                    }
                }
                "article_remove_circle" -> {
                    binding.moduleBizClRemove.visibility = View.VISIBLE
                    binding.moduleBizClRemove.setOnClickListener(this)
                }
                "article_change_board" -> {
                    binding.moduleBizClChangeBoard.visibility = View.VISIBLE
                    binding.moduleBizClChangeBoard.setOnClickListener(this)
                }
            }
        }
        binding.moduleTopicIvClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Taps that ClickTracker reports as too fast are dropped, so one tap cannot fire the
        // callback twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        // Each row passes the same code string that enabled it in initView, so callers can match
        // on the permission constants.
        when (v) {
            binding.moduleBizClRemove ->
                selectCallback?.invoke("article_remove_circle")

            binding.moduleBizClChangeBoard ->
                selectCallback?.invoke("article_change_board")

            binding.moduleBizClSelected ->
                selectCallback?.invoke("article_change_select")

            binding.moduleBizClTop ->
                selectCallback?.invoke("article_top_by_manager")

            binding.moduleTopicIvClose ->
                dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are parsed here, which runs before onCreateView and onViewCreated.
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ModuleTopicDialogManageCirclesContentBinding.inflate(inflater, container, false)!!
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
