/*
 * Binds an AI creation section: a logo sized to its picture's aspect ratio, an optional subtitle
 * and a fixed three-column grid of feature items from AIChannelItemAdapter. The holder itself is
 * the grid's click listener. Positions 0 to 2 open a dialog that describes an AI publishing
 * feature, and the dialog's right button navigates to the long-article or short-article publish
 * route. Each bind replaces the adapter with one built from the bean's details and type.
 */
package zjol.com.cn.news.ai.holder

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setWidth
import zjol.com.cn.news.R
import zjol.com.cn.news.ai.adapter.AIChannelItemAdapter
import zjol.com.cn.news.ai.model.AIChannelItemBean
import zjol.com.cn.news.databinding.ModuleNewsLayoutAiCreationHolderBinding

class AICreationHolder(parent: ViewGroup) :
    BaseRecyclerViewHolder<AIChannelItemBean>(ModuleNewsLayoutAiCreationHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root),
    OnItemClickListener {
    val binding: ModuleNewsLayoutAiCreationHolderBinding = ModuleNewsLayoutAiCreationHolderBinding.bind(itemView)
    /**
     * Reassigned on every bindView, so it always holds the adapter for the most recently bound
     * bean.
     */
    private lateinit var mAdapter: AIChannelItemAdapter

    init {
        // Spacing and the non-scrolling three-column layout are set once here, so rebinding only
        // swaps the adapter.
        binding.rvContent.addItemDecoration(
            GridSpaceDivider.Builder()
            .setSpacing(UIUtils.getDimensionPixelSize(parent.context, R.dimen.dp_10))
            .build())
        binding.rvContent.layoutManager = object : GridLayoutManager(parent.context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    override fun bindView() {

        // The logo's size is based on dp_20, with the width scaled by width/height. For example,
        // with dp_20 at 40 px and a 300x100 picture, 40*300/100 gives 120 px. Multiplying before
        // dividing keeps integer truncation small, and non-positive sizes leave the width
        // unchanged.
        val sizes = NewsUtils.getPictureSize(mData.pic)
        //按图片宽高比设置logo宽度
        if (sizes[0] >0 && sizes[1] >0){
            binding.ivLogo.setWidth(getDimenPixelSize(R.dimen.dp_20, itemView.context)*sizes[0]/sizes[1])
        }
        // The load is posted so it runs on a later main-thread pass, after the setWidth above.
        binding.ivLogo.post{loadLogo(this)}
        // A null or empty subtitle hides the view so no blank line is left.
        if (mData.sub_title.isNullOrEmpty()) {
            binding.tvSubtitle.setVisibility(View.GONE)
        } else {
            binding.tvSubtitle.setVisibility(View.VISIBLE)
            binding.tvSubtitle.text = mData.sub_title
        }
        mAdapter = AIChannelItemAdapter(mData.details,mData.type)
        mAdapter.setOnItemClickListener(this)
        binding.rvContent.adapter = mAdapter
    }


    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        var ref: CharSequence? =null
        var title: String? =null
        var subTitle: String? =null
        // Positions 0 and 1 both lead to the long-article publish route and position 2 to the
        // short image-text route; any other position leaves title null, so no dialog appears.
        when (position) {
            0 -> {
                ref = itemView.context?.getString(R.string.router_path_native_publish_long_news)
                title="AI生成标题"
                subTitle="发布长文章时，AI 可根据文章内容自动生成标题"
            }
            1 -> {
                ref = itemView.context?.getString(R.string.router_path_native_publish_long_news)
                title="AI生成封面图"
                subTitle="发布长文章时，AI 可根据文章内容自动生成封面图"
            }
            2 -> {
                ref = itemView.context?.getString(R.string.router_path_native_publish_short_news)
                title="AI配文"
                subTitle="发布短图文时，AI 可根据图片智能生成配文"
            }
        }
        if (!title.isNullOrEmpty()){
            ZBDialog.Builder(itemView.context)
                .setTitle(title)
                .setMessage(subTitle)
                .setLeftText("知道了")
                .setRightText("去发布").setRightClickListener{
                    openPublish(itemView, ref)
                }.create().show()
        }
    }

    private fun openPublish(itemView: View?,ref: CharSequence?) {
        // ref comes from getString, so the cast to String? holds; a null context or route is
        // passed to Nav unchanged.
        Nav.with(itemView?.context).to(ref as String?)
    }

    companion object{
        /**
         * Takes the holder explicitly for the runnable posted in bindView. It reads mData when it
         * runs, so a rebind before then loads the newer bean's picture, and it loads only while
         * isViewAlive reports true.
         */
        private fun loadLogo(holder: AICreationHolder) {
            if (holder.binding.ivLogo.isViewAlive()){
                GlideApp.with(holder.binding.ivLogo).load(holder.mData.pic).into(holder.binding.ivLogo)
            }
        }
    }
}
