/*
 * Lays out one community video post as a title, a cover image with an optional duration badge, a
 * circle widget and an optional related-film view. The constructor finds the views and computes
 * the title's usable width once. bindView fills them from mData. Through PlayVideoCallback, the
 * holder returns its bound article and the RelativeLayout meant to hold the video.
 */
package zjol.com.cn.list.holder.community;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class HomeCommunityVerticalVideoHolder extends SuperNewsHolder implements PlayVideoCallback {

    public ConstraintLayout verticalVideoContainer;
    public ReadMoreTextView titleView10;
    public RelativeLayout videoContainer;
    public ImageView videoCover;
    public TextView durationView;
    public RelativeLayout durationContainer;
    public CommunityCircleWidget circleWidget;
    public RelatedFilmView relatedFilmView;

    /**
     * Width available to the title, computed once in the constructor from the parent's width at
     * that time.
     */
    public int contentWidth;

    public HomeCommunityVerticalVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_vertical_video_home_holder);
        initView();

        ViewGroup.MarginLayoutParams parentPadding = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams contentMargin = (ViewGroup.MarginLayoutParams) titleView10.getLayoutParams();
        // Parent width minus the parent's padding, the item's margins and padding, and the title's
        // margins; the casts need MarginLayoutParams.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - parentPadding.getMarginStart() - parentPadding.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() - contentMargin.getMarginStart() - contentMargin.getMarginEnd();
    }

    private void initView() {
        verticalVideoContainer = itemView.findViewById(R.id.module_list_vertical_video_container);
        titleView10 = itemView.findViewById(R.id.module_list_community_title);
        videoCover = itemView.findViewById(R.id.module_list_iv_video);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        //视频容器
        videoContainer = itemView.findViewById(R.id.module_list_rl_vertical_video_container);
        //视频时长
        durationView = itemView.findViewById(R.id.module_list_tv_video_duration);
        durationContainer = itemView.findViewById(R.id.module_list_rl_video_duration);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);//关联影片
    }

    @Override
    public void bindView() {
        super.bindView();

        // Without bound data the views are left as they were.
        if (mData == null) return;

        //标题
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleView10.setVisibility(View.VISIBLE);
            setTitleWithLines(titleView10, contentWidth);
        } else {
            titleView10.setVisibility(View.GONE);
        }

        // The duration is in seconds; the badge is hidden for zero or a negative value.
        if (mData.getVideo_duration() > 0) {
            durationContainer.setVisibility(View.VISIBLE);
            // Multiplying by 1000L converts to milliseconds in long arithmetic, so 75 becomes
            // 75000 and large values cannot overflow an int.
            durationView.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000L));
        } else {
            durationContainer.setVisibility(View.GONE);
        }

        //视频封面
        GlideApp.with(videoCover)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                .dontAnimate()
                .into(videoCover);

        //关注圈子
        circleWidget.setData(mData);
        //关联影片
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the bound article, which is null before the first bind.
     */
    @Nullable
    @Override
    public ArticleBean getArticle() {
        return mData;
    }

    /**
     * Returns the RelativeLayout found in initView, the slot given to PlayVideoCallback callers
     * for the video.
     */
    @Nullable
    @Override
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }
}
