/*
 * Binds one ArticleBean into a recycler row for an audio item, showing the first list picture with
 * rounded corners, the list title and an optional duration label. The duration comes from the
 * "duration" query parameter of the audio URL and is formatted as milliseconds. If the URL is
 * empty, has no such parameter or the value does not parse, the duration icon and text are both
 * hidden. Views are looked up once in the constructor, and bindView reads them on every bind.
 */
package zjol.com.cn.news.other.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.news.R;

public class CollectAudioItemHolder extends BaseRecyclerViewHolder<ArticleBean> {

    public ImageView articlePic;
    public TextView articleTitle;
    public ImageView durationPic;
    public TextView duration;

    public CollectAudioItemHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_collect_audio_item_holder);
        initView();
    }

    private void initView() {
        articlePic = itemView.findViewById(R.id.module_news_collect_audio_article_pic);
        articleTitle = itemView.findViewById(R.id.module_news_collect_audio_article_title);
        durationPic = itemView.findViewById(R.id.module_news_collect_audio_duration_pic);
        duration = itemView.findViewById(R.id.module_news_collect_audio_duration);
    }


    @Override
    public void bindView() {
        // With no data the method returns before touching any view, so the row keeps whatever it
        // showed before.
        if (mData == null) {
            return;
        }
        GlideApp.with(articlePic).load(mData.getListPicUrl(0)).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext())).into(articlePic);
        articleTitle.setText(mData.getList_title());

        if (!TextUtils.isEmpty(mData.getAudio_url())) {
            // the duration in seconds is carried as a query parameter of the audio url
            String parameters = Uri.parse(mData.getAudio_url()).getQueryParameter("duration");
            try {
                if (!TextUtils.isEmpty(parameters)) {
                    durationPic.setVisibility(View.VISIBLE);
                    duration.setVisibility(View.VISIBLE);
                    // For example duration=90 gives 90 * 1000L = 90000 ms. The long literal keeps
                    // the multiplication in long arithmetic, so large second counts do not
                    // overflow int.
                    duration.setText(FormatUtils.formatDuration(Integer.parseInt(parameters) * 1000L));
                } else {
                    durationPic.setVisibility(View.GONE);
                    duration.setVisibility(View.GONE);
                }
            } catch (Exception ignored) {
                durationPic.setVisibility(View.GONE);
                duration.setVisibility(View.GONE);
            }
        } else {
            durationPic.setVisibility(View.GONE);
            duration.setVisibility(View.GONE);
        }
    }
}
