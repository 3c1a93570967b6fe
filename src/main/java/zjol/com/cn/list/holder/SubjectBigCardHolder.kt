/*
 * Binds a subject card with a header image, title, optional tag, read count and summary, and under
 * them a horizontal list of the subject's articles. Each article in that list is drawn by a
 * SubjectBigCardItemHolder. bindView builds a new SubjectCardAdapter on every bind. When the card
 * has a url, it also appends a left-pull footer whose callback reports a list click and then opens
 * that url. The footer is created once per holder and reused by later binds.
 */
package zjol.com.cn.list.holder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.widget.LeftPullFooter

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.clearImage
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.loadImage

import zjol.com.cn.list.R
import zjol.com.cn.list.databinding.ModuleListSubjectBigCardHolderBinding
import zjol.com.cn.list.utils.NewsItemAnalyUtils

/**
 * 专题大卡片，横向列表展示专题下的稿件
 */
class SubjectBigCardHolder(mParent: ViewGroup) : SuperNewsHolder(
    mParent,
    R.layout.module_list_subject_big_card_holder
) {

    /**
     * Kept so the see-more callback can find the hosting fragment for click tracking.
     */
    val parentView = mParent

    val binding = ModuleListSubjectBigCardHolderBinding.bind(itemView)

    // 列表末尾左滑查看更多
    private val footer = lazy {
        // Lazy, so the footer is only built the first time a card with a url binds. That same
        // instance's itemView is then added to each new adapter.
        LeftPullFooter(
            binding.rvList,
            R.layout.module_list_item_subject_see_more,
            ::onSeeMoreClick
        )
    }

    init {
        binding.rvList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.rvList.addItemDecoration(ListSpaceDivider.Builder().apply {
            // Sets the gap between horizontal items to dp_10, converted to pixels.
            setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_10))
        }.build())
    }

    /** 查看更多专题 */
    private fun onSeeMoreClick() {
        // Tracking is reported before navigating, using the holder's current mData.
        NewsItemAnalyUtils.trackListClick(parentView.findFragment(), mData)
        Nav.with(itemView.context).to(mData.url)
    }

    override fun bindView() {
        if (mData == null) return

        // Clears the image on a null or empty picture, so a recycled view does not keep the
        // previous card's picture.
        if (mData.article_pic.isNullOrEmpty()) {
            mData.article_pic.run {
                binding.ivRoot.clearImage()
            }
        } else {
            binding.ivRoot.run {
                loadImage(context, mData.article_pic)
            }
        }

        setTitle(binding.tvTitle)

        if (isCompact) {
            binding.clTag.visibility = View.GONE
        } else {
            binding.clTag.visibility = View.VISIBLE
            with(binding.moduleListTvTag) {
                // Falls back to the label "专题" when the card has no list_tag.
                text = if (mData.list_tag.isNullOrEmpty()) "专题" else mData.list_tag
            }
        }

        binding.tvReadNum.run {
            // A null read_total counts as 0. A total of 0 or less, or read counts being disabled,
            // hides the view. A total such as 1200 sets the text from formatReadCount and shows
            // the view.
            val visible = if (
                (mData.read_total ?: 0L) <= 0 || !isReadCountEnabled
            ){
                false
            } else {
                mData.read_total?.let {
                    binding.tvReadNum.text = formatReadCount(mData.read_total)
                }
                true
            }
            visibility = if (visible)  View.VISIBLE else View.GONE
        }

        if (mData.summary.isNullOrEmpty()){
            binding.tvInfo.visibility = View.GONE
        }else{
            binding.tvInfo.visibility = View.VISIBLE
            binding.tvInfo.text = mData.summary
        }

        // A fresh adapter on each bind replaces the previous article list entirely.
        mAdapter = SubjectCardAdapter(data.subject_article_list)

        // With no url the card gets no see-more footer.
        if (mData.url.isNullOrEmpty()) {
        } else {
            mAdapter.addFooterView(footer.value.itemView)
        }

        binding.rvList.adapter = mAdapter

    }

    /**
     * Assigned only in bindView after the null check, so reading it before such a bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter:SubjectCardAdapter

    /**
     * Every view type in this adapter is created as a SubjectBigCardItemHolder.
     */
    class SubjectCardAdapter(val dataList: List<ArticleBean>?):BaseRecyclerAdapter<ArticleBean>(dataList){

        override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
            return SubjectBigCardItemHolder(parent)
        }
    }
}
