/*
 * Binds one article tile in a horizontal audio strip: a rounded list picture, the title, and a
 * play indicator. The indicator's selected state and its label both follow the bean's audioPlay
 * flag, which SelectedAudioHolder.updatePlayState sets for the articles it shows.
 */
package cn.torvavel.news.listen.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.listen.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIUtils;

public class SelectedAudioItemHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public ImageView picView;
    public TextView titleView;
    public ImageView playStatus;
    public TextView playStatusText;

    public SelectedAudioItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_listen_article_audio_item);
        picView = itemView.findViewById(R.id.module_listen_article_pic);
        titleView = itemView.findViewById(R.id.module_listen_article_title);
        playStatus = itemView.findViewById(R.id.module_listen_article_play_status);
        playStatusText = itemView.findViewById(R.id.module_listen_article_play_status_text);
    }

    @Override
    public void bindView() {
        // An unbound tile keeps the picture, title and state it last showed.
        if (mData == null) {
            return;
        }
        // Only the first list picture is loaded, with corners rounded by 16dp.
        GlideApp.with(picView).load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.roundedCornersDefaults(UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_16)))
                .into(picView);
        titleView.setText(mData.getList_title());
        // The image's selected state and the text below switch together between two fixed labels,
        // one for playing and one for not yet playing.
        playStatus.setSelected(mData.isAudioPlay());
        playStatusText.setText(mData.isAudioPlay() ? "正在收听" : "立即收听");
    }
}
