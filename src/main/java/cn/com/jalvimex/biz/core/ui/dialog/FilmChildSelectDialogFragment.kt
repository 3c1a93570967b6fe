/*
 * A bottom dialog with a wheel for picking one episode of a film, or no episode at all, and
 * passing the chosen article id to a callback. onCreate reads the episode list and the optional
 * preselected id from the arguments. onViewCreated then wires the buttons and fills the wheel, or
 * dismisses at once if the list is empty. Wheel index 0 is the "none" entry, and index i maps to
 * list element i - 1. Submit sends that element's article_id, or null for index 0, then dismisses.
 */
package cn.com.jalvimex.biz.core.ui.dialog

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import cn.com.jalvimex.biz.core.databinding.ModuleBizDialogFilmChildSelectWheelViewBinding
import cn.com.jalvimex.biz.core.model.FilmChildBean
import com.selrovel.core.ui.widget.wheel.adapter.ArrayWheelAdapter
import com.selrovel.core.ui.widget.wheel.view.WheelView
import com.selrovel.core.utils.ClickTracker

internal class FilmChildSelectDialogFragment : BaseBottomDialogFragment,
    View.OnClickListener {

    private var mFilmChildList: List<FilmChildBean>? = null
    private lateinit var mBinding: ModuleBizDialogFilmChildSelectWheelViewBinding
    /**
     * Holds 0 when no id was passed, because newInstance stores only positive ids and getLong
     * returns 0 for a missing key.
     */
    private var mMediaItemArticleId: Long? = 0L

    private var mCallback: ((Long?) -> Unit)? = null

    constructor() {

    }

    /**
     * Only this constructor sets the callback; a fragment made with the empty constructor never
     * reports a choice.
     */
    constructor(callback: ((Long?) -> Unit)? = null) : this() {
        mCallback = callback
    }

    companion object {
        @JvmStatic
        fun newInstance(filmChildList: List<FilmChildBean>, mediaItemArticleId: Long? = null, callback: ((Long?) -> Unit)? = null) =
            FilmChildSelectDialogFragment(callback).apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("data", ArrayList(filmChildList))
                    // Null or non-positive ids leave the key out, so no episode is preselected.
                    if (mediaItemArticleId != null && mediaItemArticleId > 0) {
                        putLong("id", mediaItemArticleId)
                    }
                }
            }
    }

    private fun initArgs() {
        arguments?.run {
            // When "data" is missing, the list stays null and the id keeps its default, and
            // initView then dismisses.
            val filmChildList: ArrayList<FilmChildBean>? = BundleCompat.getParcelableArrayList(this, "data", FilmChildBean::class.java)
            if (filmChildList != null) {
                this@FilmChildSelectDialogFragment.mFilmChildList = filmChildList
                mMediaItemArticleId = getLong("id")
            }
        }
    }

    /**
     * Fills the wheel with one entry per episode and preselects the current one.
     */
    private fun initData() {
        val list = mutableListOf<String>()
        list.add("不指定集数")
        // For example, with three episodes where the second has the given id, the wheel holds four
        // entries and checked becomes 1 + 1 = 2. With no match it stays 0, the "none" entry. If
        // several match, the last one wins.
        var checked = 0
        mFilmChildList?.forEachIndexed { index, item ->
            list.add("第${index + 1}集")
            val id = item?.article_id
            if (id == (mMediaItemArticleId ?: 0L))
            checked = index + 1
        }
        mBinding.moduleBizChildFilm.apply {
            adapter = ArrayWheelAdapter(list)
            currentItem = checked
            smoothScroll(WheelView.ACTION.CLICK)
        }
    }

    private fun initView() {
        // An empty list dismisses before any listener or adapter is set.
        if (mFilmChildList.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        mBinding.moduleBizTvCancel.setOnClickListener(this)
        mBinding.moduleBizTvSubmit.setOnClickListener(this)
        initData()
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleBizTvSubmit) {
            // A submit during a fling is ignored, because currentItem is not settled yet.
            if (mBinding.moduleBizChildFilm.isFling) {
                return
            }
            val currentItem = mBinding.moduleBizChildFilm.currentItem
            // Index 0 yields null; for example, index 3 yields the article_id of list element 2.
            mMediaItemArticleId = if (currentItem == 0) {
                null
            } else{
                mFilmChildList?.getOrNull(currentItem - 1)?.article_id
            }
            mCallback?.invoke(mMediaItemArticleId)
            dismissAllowingStateLoss()
        } else if (v == mBinding.moduleBizTvCancel) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The arguments are read here so that the list is ready before onViewCreated calls initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = ModuleBizDialogFilmChildSelectWheelViewBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Adds the dialog under its class name with commitAllowingStateLoss, so it can be shown after
     * the host has saved its state.
     */
    fun show(manager: FragmentManager) {
        manager.beginTransaction().add(this, this.javaClass.simpleName).commitAllowingStateLoss()
    }
}
