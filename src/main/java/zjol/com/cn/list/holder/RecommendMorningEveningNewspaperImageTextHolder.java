/*
 * Binds the image-and-text style of the morning and evening paper card. It reads mData.read_paper
 * to set the title, the month and day block, the morning or evening icon and the matching slogan.
 * A card tap calls onPaperClick, which opens the paper url and reports a click event carrying the
 * card id, style, paper type and date. Nothing is bound when mData or read_paper is null.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.RecommendMorningEveningNewsBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import zjol.com.cn.list.R;
import zjol.com.cn.list.databinding.ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding;

/**
 * 晨报/晚报 每日热榜样式（paper_list_type 3）：日期、晨晚报图标、标题和晨晚报标语。
 */
public class RecommendMorningEveningNewspaperImageTextHolder extends BaseRecyclerViewHolder<ProposalRecommendBean> {

    /**
     * Created in the constructor once super has inflated the layout.
     */
    public ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding binding;

    public RecommendMorningEveningNewspaperImageTextHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_morning_evening_news_paper_image_text_holder);
        binding = ModuleListRecommendMorningEveningNewsPaperImageTextHolderBinding.bind(itemView);
    }

    @Override
    public void bindView() {
        if (mData == null || mData.getRead_paper() == null) {
            return;
        }
        RecommendMorningEveningNewsBean bean = mData.getRead_paper();
        binding.moduleLisTvTitle.setText(bean.getTitle());

        // pub_date 形如 yyyyMMdd，显示英文月份缩写和两位日期；无法解析时保留原文本。
        int publishedDate = bean.getPub_date();
        if (publishedDate > 0) {
            try {
                // The parse is lenient by default, so an out-of-range month or day rolls over
                // instead of throwing. Only an exception reaches the catch.
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE).parse(String.valueOf(publishedDate));
                if (date != null) {
                    binding.moduleListTvMonth.setText(new SimpleDateFormat("MMM", Locale.ENGLISH).format(date));
                    binding.moduleListTvDay.setText(new SimpleDateFormat("dd", Locale.CHINESE).format(date));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // 1 为晨报，2 为晚报；标语为空时隐藏
        String slogan = null;
        // Any other time_type sets no icon and leaves slogan null, which hides the slogan row.
        if (bean.getTime_type() == 1) {
            binding.moduleListIvNews.setImageResource(R.mipmap.module_list_ic_morning_news);
            slogan = bean.getMorning_slogan();
        } else if (bean.getTime_type() == 2) {
            binding.moduleListIvNews.setImageResource(R.mipmap.module_list_ic_evening_news);
            slogan = bean.getEvening_slogan();
        }
        if (TextUtils.isEmpty(slogan)) {
            binding.moduleLisTvTime.setVisibility(View.GONE);
        } else {
            binding.moduleLisTvTime.setVisibility(View.VISIBLE);
            binding.moduleLisTvTime.setText(slogan);
        }

        // Replaced on every bind, so the lambda holds this bind's bean.
        itemView.setOnClickListener(v -> onPaperClick(bean));
    }

    /**
     * 打开晨晚报并上报推荐位点击，埋点同晨晚报图片卡片。
     */
    public final void onPaperClick(RecommendMorningEveningNewsBean bean) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        Nav.with(itemView.getContext()).to(bean.getUrl());
        // style is paper_list_type, paperType is time_type, and the date is pub_date as a string,
        // so 0 is sent as "0".
        String ext = new Analytics.AnalyticsExtBuilder()
                .operationId(mData.getId())
                .style(bean.getPaper_list_type())
                .paperType(bean.getTime_type())
                .date(String.valueOf(bean.getPub_date()))
                .build();
        Analytics.createBuilderWithPageAndTrack("590001", "", false)
                .eventName("推荐位点击")
                .ext(ext)
                .build()
                .report();
    }
}
