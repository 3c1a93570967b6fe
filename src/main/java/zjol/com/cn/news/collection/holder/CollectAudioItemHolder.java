/*
 * Binds a saved audio article into a list row: the layout is inflated and its four child views are
 * looked up once at construction, then each bind loads the list picture, sets the title and shows
 * a formatted duration only when an audio URL gives a positive length. The sourceType passed by
 * the creator decides whether podcast audio is used instead.
 */
package zjol.com.cn.news.collection.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.news.R;

/**
 * 收藏  音频
 */

public class CollectAudioItemHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public ImageView articlePicView;
    public TextView titleView;
    public ImageView durationPicView;
    public TextView durationView;
    /**
     * Fixed per holder by the creator; only the value 8 changes behavior, in bindView.
     */
    public final int sourceType;

    public CollectAudioItemHolder(@NonNull ViewGroup parent, int sourceType) {
        super(parent, R.layout.module_news_collect_audio_item_holder);
        this.sourceType = sourceType;
        // Runs after super has inflated the layout, since the lookups read itemView.
        initView();
    }

    private void initView() {
        articlePicView = itemView.findViewById(R.id.module_news_collect_audio_article_pic);
        titleView = itemView.findViewById(R.id.module_news_collect_audio_article_title);
        durationPicView = itemView.findViewById(R.id.module_news_collect_audio_duration_pic);
        durationView = itemView.findViewById(R.id.module_news_collect_audio_duration);
    }

    @Override
    public void bindView() {
        // With no data the bind returns early, so the views keep what a previous bind left.
        if (mData == null) {
            return;
        }
        GlideApp.l(articlePicView).i(mData.getListPicUrl(0)).l(AppGlideOptions.r(itemView.getContext())).y1(articlePicView);
        titleView.setText(mData.getList_title());

        String audioUrl = mData.getAudio_url();
        // When sourceType is 8 and podcast info exists, its URL replaces the article's, even if
        // empty, which then hides the duration.
        if (sourceType == 8 && mData.getAi_podcast_info() != null) {
            audioUrl = mData.getAi_podcast_info().getAudioUrl();
        }
        // Visibility is set in every branch so a reused holder never keeps an earlier item's
        // duration; a zero or negative duration hides icon and text like a missing URL.
        if (!TextUtils.isEmpty(audioUrl)) {
            long duration = NewsUtils.getMediaDuration(audioUrl);
            if (duration > 0) {
                durationPicView.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(FormatUtils.formatDuration(duration));
            } else {
                durationPicView.setVisibility(View.GONE);
                durationView.setVisibility(View.GONE);
            }
        } else {
            durationPicView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        }
    }
}
