/*
 * Shows a column card: a title view, an optional "more" link, the first column's cover and a
 * vertical list of that column's articles. bindView reads only columns[0]. A cover click goes to
 * that column's url, and "more" goes to jump_model_url through NewsUtils. An article click goes
 * through NewsUtils with the host fragment when one is found, otherwise with the activity.
 */
package zjol.com.cn.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.findHostFragment
import zjol.com.cn.list.databinding.ModuleListRecommendColumnHeadWithArticleBinding

/**
 * 推荐页面的专栏样式
 */
class RecommendColumnHeadWithArticleHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<ProposalRecommendBean>(
        ModuleListRecommendColumnHeadWithArticleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).root
    ) {
    private val binding = ModuleListRecommendColumnHeadWithArticleBinding.bind(itemView)

    /**
     * Created once per holder and refilled on each bind rather than replaced.
     */
    private val articleAdapter = HeadArticleAdapter()

    /**
     * Filled by bindView for the cover click; null when there is no first column or its url is
     * empty.
     */
    private var columnUrl : String? = null

    init {
        binding.rvArticles.layoutManager = LinearLayoutManager(binding.rvArticles.context)
        binding.rvArticles.adapter = articleAdapter

        binding.tvMore.setOnClickListener {
            jumpToColumn()
        }

        binding.ivHeadCover.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Rapid repeat taps are ignored here, as they are in the other click handlers.
                if (ClickTracker.isDoubleClick()) {
                    return
                }
                Nav.with(itemView.context).to(columnUrl)
            }
        })

        articleAdapter.setOnItemClickListener { _, i ->
            if (ClickTracker.isDoubleClick()) {
                return@setOnItemClickListener
            }
            val data = articleAdapter.getData(i) ?: return@setOnItemClickListener
            // The fragment is preferred so NewsUtils can act from it; without one, the enclosing
            // activity is used.
            val fragment = itemView.findHostFragment()
            if (fragment == null) {
                NewsUtils.itemClick(ContextUtils.findActivity(itemView.context), data)
            } else {
                NewsUtils.itemClick(fragment, data)
            }
        }
    }

    /**
     * 跳转到专栏,也就是跳转到专栏详情
     */
    fun jumpToColumn() {
        if (ClickTracker.isDoubleClick()) {
            return
        }
        mData ?: return

        // With no jump_model_url, nothing happens.
        if (!mData.jump_model_url.isNullOrEmpty()) {
            NewsUtils.itemClick(ContextUtils.findActivity(itemView.context), mData.jump_model_url)
        }
    }

    override fun bindView() {
        mData ?: return

        // setData decides whether recommendTitle is visible, and the two lines below read that
        // result, so it must run first.
        binding.recommendTitle.setData(mData)

        // "More" appears only when the title is shown, jump_enabled is true and a jump url exists.
        val visible = binding.recommendTitle.visibility == View.VISIBLE && mData.jump_enabled == true && !mData.jump_model_url.isNullOrEmpty()
        binding.tvMore.visibility = if (visible) View.VISIBLE else View.GONE
        binding.clRecommendTitle.visibility = if (binding.recommendTitle.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        GlideApp.with(binding.ivHeadCover).load(mData.columns?.getOrNull(0)?.background_url).apply(
            AppGlideOptions.coverOptions()).into(binding.ivHeadCover)

        val column = mData.columns?.getOrNull(0)
        // An empty url counts as none, so the cover click then navigates with null.
        if (column != null && (column.url?.length ?: 0) > 0){
            columnUrl = column.url
        } else {
            columnUrl = null
        }

        val articles = mData.columns?.getOrNull(0)?.articles.orEmpty().filterNotNull()
        // With no articles the list is only hidden; the adapter keeps its previous data.
        if (articles.isNotEmpty()) {
            binding.rvArticles.visibility = View.VISIBLE
            articleAdapter.setData(
                articles.takeIf { it.isNotEmpty() },
                true
            )
        } else {
            binding.rvArticles.visibility = View.GONE
        }
    }



    /**
     * Each article row is a RecommendHotNewsTextItemHolder, created with true as its second
     * argument.
     */
    class HeadArticleAdapter(list: List<ArticleBean>? = null) :
        BaseRecyclerAdapter<ArticleBean>(list) {
        override fun onAbsCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseRecyclerViewHolder<ArticleBean> {
            return RecommendHotNewsTextItemHolder(parent, true)
        }
    }
}
