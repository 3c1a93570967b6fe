/*
 * Binds one topic label row: its title with search highlights, description, logo or letter badge,
 * hot/new/rank tags and a follow button. The constructor inflates the layout, looks up the views
 * once and resolves the page name used for analytics. Each bindView call resets every view from
 * mData, because a recycled holder still shows the previous row's state. Tapping the follow button
 * calls CollectUtils.favorite. Only on success does the button hide and a tracking event go out,
 * tagged with pageName.
 */
package zjol.com.cn.list.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.callbacks.SearchActivityInterface;
import cn.com.jalvimex.biz.core.model.HighLightBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIUtils;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.HighLightSpan;

public class TopicDescribeHolder extends BaseRecyclerViewHolder<TopicLabelBean> {
    public ImageView hotTag, newTag, topicImage, rankTag;
    public TextView studioText, titleText, descText, collectText, logoText;

    /**
     * Analytics page label; it keeps this default only when the hosting activity's name is empty.
     */
    public String pageName = "列表页";

    public TopicDescribeHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_topic_des_holder);
        initView();
        String activityName = ContextUtils.getActivityName(parent.getContext());
        if (!TextUtils.isEmpty(activityName)) {
            pageName = activityName;
        }
    }

    private void initView() {
        topicImage = itemView.findViewById(R.id.iv_topic);
        studioText = itemView.findViewById(R.id.module_list_tv_studio);
        hotTag = itemView.findViewById(R.id.iv_tag_hot);
        newTag = itemView.findViewById(R.id.iv_tag_new);
        titleText = itemView.findViewById(R.id.tv_title);
        rankTag = itemView.findViewById(R.id.iv_tag_rank);
        descText = itemView.findViewById(R.id.tv_desc);
        collectText = itemView.findViewById(R.id.tv_collect);
        logoText = itemView.findViewById(R.id.module_list_tv_logo);
    }

    @Override
    public void bindView() {
        // With no bound data the views keep whatever the previous bind left.
        if (mData == null) return;

        bindTitle(titleText);
        if (TextUtils.isEmpty(mData.getDescription())) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setVisibility(View.VISIBLE);
            descText.setText(mData.getDescription());
        }

        if (!TextUtils.isEmpty(mData.getLogo_url())) {
            // A logo URL wins over the text badge; the image gets rounded corners of dp_2.
            logoText.setVisibility(View.GONE);
            GlideApp.with(itemView.getContext())
                    .load(mData.getLogo_url())
                    .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_2)))
                    .into(topicImage);
        } else {
            // Clearing the image is needed because a recycled holder may still hold the previous
            // row's logo.
            topicImage.setImageResource(0);
            logoText.setVisibility(View.VISIBLE);
            // The badge shows the name's second character, e.g. "ABC" gives "B". A name of one
            // character, or an empty or null one, is passed through whole.
            if (!TextUtils.isEmpty(mData.getName()) && mData.getName().length() > 1) {
                logoText.setText(mData.getName().substring(1, 2));
            } else {
                logoText.setText(mData.getName());
            }
        }

        hotTag.setVisibility(mData.isShow_hot() ? View.VISIBLE : View.GONE);
        newTag.setVisibility(mData.isShow_new() ? View.VISIBLE : View.GONE);
        // The studio marker needs both type 0 and a host activity that is not a
        // SearchActivityInterface, so search results never show it.
        studioText.setVisibility(mData.getType() == 0 && !(ContextUtils.getActivity(itemView.getContext()) instanceof SearchActivityInterface) ? View.VISIBLE : View.GONE);
        // The follow button shows only for unfollowed topics. Its listener is reassigned on every
        // bind so a click always acts on the current mData.
        collectText.setVisibility(mData.isFollowed() ? View.GONE : View.VISIBLE);
        collectText.setOnClickListener(this::onCollectClick);

        // The rank image is loaded with fitCenter, so the whole logo stays visible inside the
        // tag's bounds.
        if (!TextUtils.isEmpty(mData.getRank_logo())){
            rankTag.setVisibility(View.VISIBLE);
            GlideApp.with(rankTag)
                .load(mData.getRank_logo())
                .fitCenter()
                .into(rankTag);
        }else{
            rankTag.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定title
     * @param titleText
     */
    public final void bindTitle(TextView titleText){
        //高亮展示
        if (mData.getHighlight_fields() != null && mData.getHighlight_fields().getName() != null && !mData.getHighlight_fields().getName().isEmpty()){
            // Each highlight that NewsUtils accepts for this name becomes a coloured span over
            // [start, end). Invalid entries are skipped, so the remaining ranges still render.
            List<HighLightBean> highLightBeans = mData.getHighlight_fields().getName();
            SpannableString ss = new SpannableString(mData.getName());
            for (HighLightBean highLightBean : highLightBeans) {
                if (NewsUtils.isHighLightValid(highLightBean,mData.getName())){
                    ss.setSpan(new HighLightSpan(R.color.color_40a7ff,titleText.getContext()), highLightBean.getStart(), highLightBean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The spans are applied only when the highlight list is non-null and non-empty;
            // otherwise the plain name is shown.
            titleText.setText(ss);
        }else{
            titleText.setText(mData.getName());
        }
    }

    private void onCollectClick(View v) {
        collectTopic();
    }

    private void collectTopic() {
        // The request passes true, the topic id and 2 to CollectUtils.favorite. A failure does
        // nothing, so the button stays visible and the user can tap again.
        CollectUtils.favorite(itemView.getContext(), true, mData.getId(), 2, new OnCollectListener() {
            @Override
            public void onOperationSuccess() {
                // The button is hidden only after the server confirms, and the event is reported
                // with the current pageName, topic name and id.
                collectText.setVisibility(View.GONE);
                Analytics.createBuilderWithPageAndTrack("A0024", pageName, false)
                        .eventName("点击收藏")
                        .topicName(mData.getName())
                        .topicID(mData.getId())
                        .eventAction("话题")
                        .build().report();

            }

            @Override
            public void onOperationFail() {

            }
        });
    }
}
