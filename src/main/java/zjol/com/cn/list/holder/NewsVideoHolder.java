/*
 * Binds an article to a video list row and exposes the row's video container to a player through
 * PlayVideoCallback. Each bind rewrites the container's aspect ratio from the article's custom
 * scale, defers the cover image load until after layout, then fills the title, author, bottom info
 * row and duration badge.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;

import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listeners.PlayVideoCallback;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

/**
 * <p> 视频holder
 * 列表文章
 */
public class NewsVideoHolder extends SuperNewsHolder implements PlayVideoCallback {

    /**
     * The constraint set of this layout is cloned and rewritten on every bind to change the video
     * area's ratio.
     */
    public ConstraintLayout container;
    public TextView titleText;
    public TextView tagText;
    public TextView durationText;
    public TextView otherText;
    public TextView channelText;
    public RelativeLayout durationLayout;
    public ImageView picture;
    public View bottomLayout;
    /**
     * Returned by getVideoContainer so a player can attach its view here.
     */
    public RelativeLayout videoContainer;
    public CustomFlexboxLayout tagLayout;
    public ViewStub searchContentStub;
    public ViewStub authorStub;

    public NewsVideoHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_news_video_holder);
        initView();
    }

    private void initView() {
        container = itemView.findViewById(R.id.module_list_cl_video_container);
        picture = itemView.findViewById(R.id.iv_picture);
        videoContainer = itemView.findViewById(R.id.video_container);
        titleText = itemView.findViewById(R.id.tv_title);
        authorStub = itemView.findViewById(R.id.rl_author);
        otherText = itemView.findViewById(R.id.tv_other);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        channelText = itemView.findViewById(R.id.tv_channel);
        bottomLayout = itemView.findViewById(R.id.module_list_ll_video_bottom);
        tagText = itemView.findViewById(R.id.tv_tag);
        durationText = itemView.findViewById(R.id.module_list_tv_video_duration);
        durationLayout = itemView.findViewById(R.id.module_list_rl_video_duration);
        searchContentStub = itemView.findViewById(R.id.module_list_tv_search_content);
    }

    @Override
    public void bindView() {
        super.bindView();
        if (mData == null) return;
        updateBackground();
        String custom_scale;//list_pic_custom_scale
        // Only ratios of two positive integers with no leading zero pass. For example "4:3"
        // becomes "H,4:3", while "0:5", "4.5:3" or an empty value fall back to "H,16:9". The H
        // prefix tells ConstraintLayout to derive the height from the ratio.
        if (!TextUtils.isEmpty(mData.getList_pic_custom_scale()) &&
                Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale())) {
            custom_scale = "H," + mData.getList_pic_custom_scale();
        } else {
            custom_scale = "H,16:9";
        }
        // Cloning copies the container's current constraints, so only the video area's ratio
        // changes when the set is applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.setDimensionRatio(videoContainer.getId(), custom_scale);
        set.applyTo(container);
        // The load is posted so it runs after the new ratio is laid out. The alive check skips the
        // load if the view is gone by then.
        videoContainer.post(() -> {
            if (!UIExtKt.isViewAlive(picture)) {
                return;
            }
            GlideApp.with(picture).load(mData.getListPicUrl(0))
                    .apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(picture);
        });
        // Because && binds tighter than ||, the title is hidden when the list title is empty, or
        // when the hidden flag is 1 and no highlighted title exists.
        if (TextUtils.isEmpty(mData.getList_title()) || mData.getHidden_list_title() == 1 && (mData.getHighlight_fields() == null || mData.getHighlight_fields().getList_title() == null || mData.getHighlight_fields().getList_title().isEmpty())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            setTitle(titleText);
        }
        bindAuthor(authorStub);
        bindListTag(tagText);
        bindTimeAndSource(otherText);
        tagLayout.setTopicTag(mData);
        bindChannelName(channelText);
        // The bottom row is hidden only when every child row is hidden; this must run after the
        // binders above set their visibilities.
        if (tagText.getVisibility() == View.VISIBLE || otherText.getVisibility() == View.VISIBLE || channelText.getVisibility() == View.VISIBLE || tagLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        if (mData.getVideo_duration() > 0) {
            durationLayout.setVisibility(View.VISIBLE);
            // Seconds are scaled to milliseconds as a long, so 75 becomes 75000.
            durationText.setText(FormatUtils.formatDuration((mData.getVideo_duration() * 1000L)));
        } else {
            durationLayout.setVisibility(View.GONE);
        }
        bindSearchContent(searchContentStub);
    }

    @Override
    public ArticleBean getArticle() {
        return mData;
    }

    @Override
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }
}
