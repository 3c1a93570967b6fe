/*
 * Renders one entry of a push-message timeline: an optional year header, an optional month/day
 * badge, a time, a title, the content, and an embedded non-scrolling article list when two or more
 * articles are attached. The spacing above the entry depends on whether it is the first entry and
 * which headers it shows. Tapping the content card opens the single attached article's url or else
 * the message url. Tapping an embedded article opens that article and reports an analytics event.
 */
package cn.com.jalvimex.me.holder

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.HotPushNewsAdapter
import cn.com.jalvimex.me.bean.PushMessageBean
import cn.com.jalvimex.me.databinding.ModuleMeLayoutHotPushItemBinding
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import java.util.Calendar

class HotPushHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<PushMessageBean>(
    ModuleMeLayoutHotPushItemBinding.inflate(LayoutInflater.from(mParent.context), mParent, false).root
), View.OnClickListener {

    var binding: ModuleMeLayoutHotPushItemBinding

    init {
        binding = ModuleMeLayoutHotPushItemBinding.bind(itemView)
        binding.moduleMeRvNews.run {
            // The inner list never scrolls on its own. Together with disabled nested scrolling, it
            // lays out every article row and leaves scrolling to the outer list.
            layoutManager = object : LinearLayoutManager(mParent.context) {
                override fun canScrollVertically(): Boolean = false
            }
            isNestedScrollingEnabled = false
        }

        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // colour.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            binding.moduleMeCvContent.outlineSpotShadowColor = ContextCompat.getColor(mParent.context,R.color.color_p5000000)
            binding.moduleMeCvDate.outlineSpotShadowColor = ContextCompat.getColor(mParent.context,R.color.color_p50242633)
        }
        binding.moduleMeCvContent.setOnClickListener(this)
    }

    override fun bindView() {
        // created_at is treated as epoch milliseconds and read in the device's default time zone.
        val newDate = Calendar.getInstance().apply { timeInMillis= mData.created_at }
        val year = newDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based. For example, March reads as 2 and becomes 3.
        val month = newDate.get(Calendar.MONTH)+1
        val day = newDate.get(Calendar.DAY_OF_MONTH)
        val hour = newDate.get(Calendar.HOUR_OF_DAY)
        val minute = newDate.get(Calendar.MINUTE)
        if(mData.isShow_year){
            binding.moduleMeTvYear.visibility = View.VISIBLE
            binding.moduleMeTvYear.text = "${year}年"
        }else{
            binding.moduleMeTvYear.visibility = View.GONE
        }
        if(mData.isShow_day){
            binding.moduleMeCvDate.visibility = View.VISIBLE
            // Single digits are zero-padded: month 3 gives "03月" and day 7 gives "07".
            binding.moduleMeTvMonth.text = if(month<10) "0${month}月" else "${month}月"
            binding.moduleMeTvDay.text = if(day<10) "0${day}" else "${day}"
        }else{
            binding.moduleMeCvDate.visibility = View.GONE
        }
        // For example, hour 9 and minute 5 give "09:05".
        binding.moduleMeTvTime.text = "${if(hour<10) "0${hour}" else "${hour}"}:${if(minute<10) "0${minute}" else "${minute}"}"
        binding.moduleMeTvTitle.run {
            // A null or empty title falls back to the app name.
            text = if(mData.title.isNullOrEmpty()){
                binding.moduleMeClContainer.context.getString(R.string.app_name)
            }else{
                mData.title
            }
        }
        binding.moduleMeTvContent.text = mData.content
        // A list of size 0 or 1 hides the embedded list. A single article is reached through the
        // content card click instead.
        mData.article_list?.takeUnless { it.isNullOrEmpty() || it.size<=1 }?.let {
            binding.moduleMeRvNews.visibility = View.VISIBLE
            // A new adapter is built on each bind, so a recycled holder never shows the previous
            // entry's articles.
            binding.moduleMeRvNews.adapter = HotPushNewsAdapter(mData.article_list).apply {
                setOnItemClickListener { itemView, position ->
                    if(ClickTracker.isFastClick()) return@setOnItemClickListener
                    // getOrNull ignores a position that is outside the list.
                    mData.article_list.getOrNull(position)?.let {
                        Nav.with(itemView.context).to(it.url)
                        // Each click reports the article's ids, title and url to analytics.
                        Analytics.createBuilderWithPageAndTrack("200007","热点推送页", false)
                            .eventName("热点推送模块推送新闻列表点击")
                            .eventObjectId(it.mlf_id)
                            .selfObjectId(it.id)
                            .eventObjectName(it.doc_title)
                            .eventLinkUrl(it.url)
                            .eventObjectType(EventObjectType.C01.code)
                            .build().report()
                    }
                }
            }
        }?:run {
            binding.moduleMeRvNews.visibility = View.GONE
        }
        // The first item has no top divider; a later item's divider and margins follow the headers it shows.
        if(mData.isFirst_data){
            binding.moduleMeViewDividerTop.visibility = View.GONE
            if(mData.isShow_year){
                // First entry with a year header: the year gets a dp_11 top margin and the card
                // dp_10. Without the header, the card gets dp_11.
                binding.moduleMeTvYear.setMarginTop(getDimenPixelSize(R.dimen.dp_11, itemView.context))
            }
            binding.moduleMeCvContent.setMarginTop(getDimenPixelSize(if(mData.isShow_year)  R.dimen.dp_10 else R.dimen.dp_11, itemView.context))
        }else{
            binding.moduleMeViewDividerTop.visibility = View.VISIBLE
            if(mData.isShow_year){
                // Later entries: with a year header, the divider is dp_30, the year margin dp_5
                // and the card margin dp_10. With only the day badge, the divider is dp_25 and the
                // card margin dp_5. With neither, the divider is dp_15 and the card margin 0.
                binding.moduleMeViewDividerTop.setHeight(getDimenPixelSize(R.dimen.dp_30, itemView.context))
                binding.moduleMeTvYear.setMarginTop(getDimenPixelSize(R.dimen.dp_5, itemView.context))
                binding.moduleMeCvContent.setMarginTop(getDimenPixelSize(R.dimen.dp_10, itemView.context))
            }else{
                if(mData.isShow_day){
                    binding.moduleMeViewDividerTop.setHeight(getDimenPixelSize(R.dimen.dp_25, itemView.context))
                    binding.moduleMeCvContent.setMarginTop(getDimenPixelSize(R.dimen.dp_5, itemView.context))
                }else{
                    binding.moduleMeViewDividerTop.setHeight(getDimenPixelSize(R.dimen.dp_15, itemView.context))
                    binding.moduleMeCvContent.setMarginTop(0)
                }
            }
        }
    }

    override fun onClick(v: View) {
        if(ClickTracker.isFastClick()) return
        // Only the content card is registered with this listener.
        when(v){
            binding.moduleMeCvContent->{
                // Exactly one article opens that article's url. Zero, several or a null list
                // (counted as 0) open mData.url.
                Nav.with(v.context).to(if((mData.article_list?.size?:0)==1) mData.article_list?.lastOrNull()?.url else mData.url)
            }
        }
    }
}
