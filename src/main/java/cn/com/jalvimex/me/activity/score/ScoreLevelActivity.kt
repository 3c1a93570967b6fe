/*
 * Shows the user's total score and a list of score levels. On create, the RecyclerView and the
 * view model's level and error LiveData observers are set up, then the first load starts. Each
 * load shows the loading placeholder. Level data hides the placeholder, fills the list and scrolls
 * to the current level. An error shows the error placeholder, whose retry starts another load.
 */
package cn.com.jalvimex.me.activity.score

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.score.ScoreLevelAdapter
import cn.com.jalvimex.me.databinding.ModuleMeActivityScoreLevelBinding
import cn.com.jalvimex.me.viewmodel.ScoreViewModel
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.selrovel.core.utils.UIUtils

class ScoreLevelActivity : ViewBindingActivity<ModuleMeActivityScoreLevelBinding>() {
    /**
     * Kept as a field so scrollToPosition can call scrollToPositionWithOffset, which a plain
     * RecyclerView.LayoutManager lacks.
     */
    private var layoutManager: LinearLayoutManager? = null

    private var adapter: ScoreLevelAdapter? = null

    private val viewModel by viewModels<ScoreViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadScores(LoadType.Init)
    }

    private fun initView() {
        layoutManager = LinearLayoutManager(this@ScoreLevelActivity)
        mBinding.recycler.apply {
            // Inside apply, the bare name is the RecyclerView's property, so the activity's field
            // is qualified.
            layoutManager = this@ScoreLevelActivity.layoutManager!!
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(this@ScoreLevelActivity, R.dimen.dp_0_5))
                    .setColor(getColor(R.color.color_f0f0f0))
                    .build()
            )
            this@ScoreLevelActivity.adapter = ScoreLevelAdapter(null).apply {
                setEmptyView(
                    EmptyPageHolder(
                        mBinding.recycler,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withContent("暂无内容")
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                    ).itemView
                )
            }
            // Hands the activity-held adapter to the RecyclerView.
            adapter = this@ScoreLevelActivity.adapter
        }

        viewModel.levelLiveData.observe(this) {
            mBinding.loadPlaceholder.hide()
            // A missing result or obtain_score shows 0.
            mBinding.moduleMeTotalScore.text = (it.second?.obtain_score ?: 0L).toString()
            adapter?.setData(it.second?.score_level_list, true)
            // Scroll the list to the user's current level
            if (!it.second?.score_level_list.isNullOrEmpty() && (it.second?.current_level ?: 0) > 0)
                it.second?.run {
                    (score_level_list?.indexOfFirst {
                        it.level == this.current_level
                    })?.apply {
                        // indexOfFirst gives -1 when no level matches. This check skips that case
                        // and index 0, which is already at the top. For example, a current_level
                        // found at index 4 scrolls to position 4.
                        if (this > 0) {
                            // Posting defers the scroll until after the pending layout of the new
                            // data.
                            mBinding.recycler.post {
                                scrollToPosition(this)
                            }
                        }
                    }
                }
        }

        viewModel.mErrorLiveData.observe(this) {
            mBinding.loadPlaceholder.showError()
        }

        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadScores(LoadType.Retry)
        }
    }

    private fun loadScores(loadType: LoadType) {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadLevel(loadType)
    }

    private fun scrollToPosition(position: Int) {
        // An offset of 0 aligns the item with the top edge of the list.
        layoutManager?.scrollToPositionWithOffset(
            position,
            0
        )
    }
}
