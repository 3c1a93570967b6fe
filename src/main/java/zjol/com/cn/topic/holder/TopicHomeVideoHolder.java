/*
 * A list holder for one video article: the constructor inflates
 * module_topic_holder_topic_home_video and caches the picture, badge and "top" label views.
 * bindView then reads the bound ArticleBean (mData). It loads the first list picture with rounded
 * corners, shows or hides the top label, and for topic_flag 1, 2 or 3 shows the matching rank
 * badge and foreground overlay on the picture.
 */
package zjol.com.cn.topic.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.topic.R;

public class TopicHomeVideoHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public ImageView ivPic;
    public ImageView ivTag;
    public TextView tvTop;

    public TopicHomeVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_topic_holder_topic_home_video);

        // The lookups run once per holder, so bindView can rebind recycled items without searching
        // the view tree again.
        ivPic = itemView.findViewById(R.id.module_topic_iv_pic);
        ivTag = itemView.findViewById(R.id.module_topic_iv_tag);
        tvTop = itemView.findViewById(R.id.module_topic_tv_top);
    }

    @Override
    public void bindView() {
        // 图片
        GlideApp.with(itemView.getContext())
                .load(mData.getFirstListPicUrl())
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(ivPic);

        // 置顶
        if (mData.isTopped()) {
            // Both branches set visibility because a recycled holder would otherwise keep the
            // previous item's label state.
            tvTop.setVisibility(View.VISIBLE);
        } else {
            tvTop.setVisibility(View.GONE);
        }

        // 排名
        if (mData.getTopic_flag() == 1) {
            // Each of the values 1, 2 and 3 selects its own badge mipmap and overlay drawable. For
            // example, topic_flag 2 shows module_list_ic_video_no_2 and the no_2 background.
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.mipmap.module_list_ic_video_no_1);
            ivPic.setForeground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_topic_bg_home_video_no_1));
        } else if (mData.getTopic_flag() == 2) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.mipmap.module_list_ic_video_no_2);
            ivPic.setForeground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_topic_bg_home_video_no_2));
        } else if (mData.getTopic_flag() == 3) {
            ivTag.setVisibility(View.VISIBLE);
            ivTag.setImageResource(R.mipmap.module_list_ic_video_no_3);
            ivPic.setForeground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_topic_bg_home_video_no_3));
        } else {
            // Any other value, such as 0 or 4, hides the badge and clears the foreground, so a
            // rank overlay left over from an earlier item does not stay on the picture.
            ivTag.setVisibility(View.GONE);
            ivPic.setForeground(null);
        }
    }
}
