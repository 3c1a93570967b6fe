/*
 * Binds one community video article into a horizontal-video home row: title, cover picture,
 * duration badge, circle widget and related film. Unlike the vertical holder, it has no top style,
 * bottom widget, board name or reject reason, and it does not call bindCircleStyle. The
 * constructor measures the title width once, and bindView fills the views from mData after
 * super.bindView. The PlayVideoCallback methods give a player the article and
 * horizontalVideoLayout as the video host.
 */
package zjol.com.cn.list.holder.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.FormatUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.listeners.PlayVideoCallback;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * @desc: 圈子水平方向视频页面Holder
 */
public class HomeCommunityHorizontalVideoHolder extends SuperNewsHolder implements PlayVideoCallback {
    public ConstraintLayout videoContainer;
    public ReadMoreTextView titleText;
    public RelativeLayout horizontalVideoLayout;
    public ImageView videoCover;
    public TextView durationText;
    public RelativeLayout durationLayout;
    public CommunityCircleWidget circleNameWidget;
    public RelatedFilmView relatedFilm;

    /**
     * Width left for the title: the parent's width at construction minus padding and margins. It
     * is reused on every bind.
     */
    public int contentWidth;

    public HomeCommunityHorizontalVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_horizontal_video_home_holder);
        initView();
        ViewGroup.MarginLayoutParams recyclerViewLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleTextLp = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        // Requires MarginLayoutParams on the row and the title. Example: a 1080 px parent with 30
        // px row margins on each side and 15 px title margins yields 990.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - recyclerViewLp.getMarginStart() -
                recyclerViewLp.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() -
                titleTextLp.getMarginStart() - titleTextLp.getMarginEnd();
    }

    private void initView() {
        videoContainer = itemView.findViewById(R.id.module_list_horizontal_video_container);
        titleText = itemView.findViewById(R.id.module_list_community_title);
        videoCover = itemView.findViewById(R.id.module_list_iv_video);
        horizontalVideoLayout = itemView.findViewById(R.id.module_list_rl_horizontal_video_container);
        durationText = itemView.findViewById(R.id.module_list_tv_video_duration);
        // The badge here is looked up by module_list_include_video_duration, not the id the
        // vertical holder uses.
        durationLayout = itemView.findViewById(R.id.module_list_include_video_duration);
        circleNameWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        relatedFilm = itemView.findViewById(R.id.module_list_related_film);
    }

    @Override
    public void bindView() {
        super.bindView();
        if (mData == null) {
            return;
        }
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleText.setVisibility(View.VISIBLE);
            setTitleWithLines(titleText, contentWidth);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // Durations of zero or below hide the badge. Positive values are scaled by 1000L, so 90
        // becomes 90000 as a long before formatting.
        if (mData.getVideo_duration() > 0) {
            durationLayout.setVisibility(View.VISIBLE);
            durationText.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000L));
        } else {
            durationLayout.setVisibility(View.GONE);
        }
        GlideApp.with(videoCover)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .dontAnimate()
                .into(videoCover);
        // Set without any container check, since this row has no circles container to show or
        // hide.
        circleNameWidget.setData(mData);
        if (mData.getMedia_relation() != null) {
            relatedFilm.setVisibility(View.VISIBLE);
            relatedFilm.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilm.setVisibility(View.GONE);
        }
    }

    @Override
    public ArticleBean getArticle() {
        return mData;
    }

    @Override
    public ViewGroup getVideoContainer() {
        // Hands the player the inner horizontal layout rather than videoContainer.
        return horizontalVideoLayout;
    }

}
