/*
 * Fills one column row: a rounded logo loaded with Glide, either the column name alone or an audio
 * list title together with the column name, and a play button whose selected state follows the
 * column's audio-play flag.
 */
package cn.torvavel.news.listen.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.torvavel.news.listen.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

/***
 *   精选栏目Item-Holder
 */
public class SelectedColumnsAudioItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

    public ImageView articleImage;
    public TextView articleTitle;
    public ImageView playButton;
    public ConstraintLayout rootLayout;
    public TextView onlyColumnName;
    public TextView columnName;

    public SelectedColumnsAudioItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_listen_columns_audio_item);
        initView();
    }

    /**
     * Looks up the row's views once at construction so bindView only sets their content.
     */
    private void initView() {
        rootLayout = itemView.findViewById(R.id.root);
        articleImage = itemView.findViewById(R.id.module_listen_article_pic);
        onlyColumnName = itemView.findViewById(R.id.module_listen_only_column_name);
        columnName = itemView.findViewById(R.id.module_listen_column_name);
        articleTitle = itemView.findViewById(R.id.module_listen_article_title);
        playButton = itemView.findViewById(R.id.module_listen_column_article_play);
    }

    @Override
    public void bindView() {
        // A null bean leaves the row showing whatever it last displayed.
        if (mData == null) return;
        GlideApp.with(articleImage).load(mData.getLogo_url()).apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext())).into(articleImage);
        // Without an audio list title only the single name view shows; with one, the title and the
        // separate column name view show instead.
        if (TextUtils.isEmpty(mData.getAudio_list_title())) {
            //无一级标题
            onlyColumnName.setText(mData.getName());
            onlyColumnName.setVisibility(View.VISIBLE);
            articleTitle.setVisibility(View.GONE);
            columnName.setVisibility(View.GONE);
        } else {
            onlyColumnName.setVisibility(View.GONE);
            articleTitle.setVisibility(View.VISIBLE);
            columnName.setVisibility(View.VISIBLE);
            columnName.setText(mData.getName());
            articleTitle.setText(mData.getAudio_list_title());
        }
        // The play button has the id the parent holder registers for child clicks, and it is
        // selected while isAudioPlay is true, as set by that holder's updateAudioPlayState.
        playButton.setSelected(mData.isAudioPlay());
    }
}
