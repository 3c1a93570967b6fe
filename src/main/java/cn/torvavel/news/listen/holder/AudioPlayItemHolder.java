/*
 * Binds one ArticleBean into a playlist row. The title is highlighted and a status icon is shown
 * only when the bean asks for highlighting: an animated GIF while its audio plays, a paused image
 * otherwise. The duration label and its picture appear only when the audio URL carries a numeric
 * "duration" query parameter. Every other path hides both views, so a recycled row keeps no stale
 * duration.
 */
package cn.torvavel.news.listen.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.torvavel.news.listen.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

public class AudioPlayItemHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public ImageView playStatus;
    public TextView durationView, titleView;
    public ImageView picView;

    public AudioPlayItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_listen_audio_play_item);
        playStatus = itemView.findViewById(R.id.module_listen_audio_play_status);
        titleView = itemView.findViewById(R.id.module_listen_audio_play_item_article_title);
        picView = itemView.findViewById(R.id.module_listen_audio_play_item_pic);
        durationView = itemView.findViewById(R.id.module_listen_audio_play_item_duration);
    }

    @Override
    public void bindView() {
        // An unbound holder keeps whatever its views last showed, because nothing is reset before
        // this return.
        if (mData == null) {
            return;
        }
        // The selected state drives the highlighted title style, and the same flag below decides
        // whether the status icon is shown at all.
        titleView.setSelected(mData.isNeedHighLightTitle());
        titleView.setText(mData.getList_title());
        if (mData.isNeedHighLightTitle()) {
            playStatus.setVisibility(View.VISIBLE);
            if (mData.isAudioPlay()) {
                GlideApp.with(playStatus).asGif().load(R.mipmap.module_biz_audio_player_playing_gif).into(playStatus);
            } else {
                GlideApp.with(playStatus).load(R.mipmap.module_listen_audio_play_pause).into(playStatus);
            }
        } else {
            // GONE rather than INVISIBLE, so a row that is not highlighted gives up the icon's
            // space as well as hiding it.
            playStatus.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mData.getAudio_url())) {
            // The duration is read from the audio URL's own query string, not from a separate
            // field; a URL without that parameter yields null or empty and falls to the hiding
            // branch.
            String duration = Uri.parse(mData.getAudio_url()).getQueryParameter("duration");
            if (!TextUtils.isEmpty(duration)) {
                try {
                    picView.setVisibility(View.VISIBLE);
                    durationView.setVisibility(View.VISIBLE);
                    // The parameter is taken as seconds, possibly fractional, and scaled to
                    // milliseconds, so "12.5" becomes 12500 before formatting.
                    durationView.setText(FormatUtils.formatDuration((long) (Float.parseFloat(duration) * 1000)));
                } catch (Exception e) {
                    // A value Float.parseFloat rejects, such as "abc", lands here and undoes the
                    // visibility set just above, leaving both views hidden.
                    e.printStackTrace();
                    picView.setVisibility(View.GONE);
                    durationView.setVisibility(View.GONE);
                }
            } else {
                picView.setVisibility(View.GONE);
                durationView.setVisibility(View.GONE);
            }
        } else {
            picView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        }
    }
}
