/*
 * Binds one community video article into a vertical-video list row: title, cover picture, duration
 * badge, bottom widget, board and circle names, reject reason and related film. The constructor
 * measures the title width once, and bindView fills each view from mData after super.bindView. As
 * a PlayVideoCallback, the holder gives a player the bound article and the layout that hosts the
 * video. That layout is verticalVideoLayout, not the outer videoContainer.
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
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * @desc: 圈子垂直方向视频Holder
 */
public class CommunityVerticalVideoHolder extends SuperNewsHolder implements PlayVideoCallback {
    public ConstraintLayout videoContainer;
    public ImageView topStylePic;
    public ReadMoreTextView titleText;
    public CommunityBottomWidget bottomWidget10;
    public ImageView videoCover;
    public RelativeLayout verticalVideoLayout;
    public TextView durationText;
    public RelativeLayout durationLayout;
    public TextView circlesBoard;
    public CommunityCircleWidget circleNameWidget;
    public ConstraintLayout circlesContainer;
    public TextView rejectReason;
    public RelatedFilmView relatedFilm;

    /**
     * Title width: the parent's width at construction minus its padding, the row's margins and
     * padding, and the title's margins. It is computed once and reused on every bind.
     */
    public int contentWidth;

    public CommunityVerticalVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_vertical_video_holder);
        initView();
        ViewGroup.MarginLayoutParams recyclerViewLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleTextLp = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        // The casts need MarginLayoutParams on both the row and the title. Example: a 1080 px
        // parent with no padding, 30 px row margins on each side and 15 px title margins gives
        // 990.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - recyclerViewLp.getMarginStart() -
                recyclerViewLp.getMarginEnd() - itemView.getPaddingStart() - itemView.getPaddingEnd() -
                titleTextLp.getMarginStart() - titleTextLp.getMarginEnd();
    }

    private void initView() {
        videoContainer = itemView.findViewById(R.id.module_list_vertical_video_container);
        topStylePic = itemView.findViewById(R.id.module_list_top_style_pic);
        titleText = itemView.findViewById(R.id.module_list_community_title);
        bottomWidget10 = itemView.findViewById(R.id.module_list_community_bottom_view);
        videoCover = itemView.findViewById(R.id.module_list_iv_video);
        verticalVideoLayout = itemView.findViewById(R.id.module_list_rl_vertical_video_container);
        durationText = itemView.findViewById(R.id.module_list_tv_video_duration);
        durationLayout = itemView.findViewById(R.id.module_list_rl_video_duration);
        circlesBoard = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleNameWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesContainer = itemView.findViewById(R.id.module_list_cl_circles);
        rejectReason = itemView.findViewById(R.id.module_list_tv_reject_reason);
        relatedFilm = itemView.findViewById(R.id.module_list_related_film);
    }

    @Override
    public void bindView() {
        // Runs before super.bindView and the null check, so it applies on every bind.
        bindCircleStyle(topStylePic, videoContainer);
        super.bindView();
        // Without data, the remaining views keep whatever the previous bind set.
        if (mData == null) {
            return;
        }
        bindRejectReason(rejectReason);
        if (!TextUtils.isEmpty(mData.getList_title())) {
            titleText.setVisibility(View.VISIBLE);
            setTitleWithLines(titleText, contentWidth);
        } else {
            titleText.setVisibility(View.GONE);
        }
        bindBottomWidget(bottomWidget10);
        // A zero or negative duration hides the badge. Otherwise the value is multiplied by 1000L,
        // so 75 becomes 75000; the long literal keeps the product from overflowing int before
        // formatting.
        if (mData.getVideo_duration() > 0) {
            durationLayout.setVisibility(View.VISIBLE);
            durationText.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000L));
        } else {
            durationLayout.setVisibility(View.GONE);
        }
        // The cover is the first list picture, loaded with rounded corners and dontAnimate, so a
        // recycled row swaps its image without a transition.
        GlideApp.with(videoCover)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .dontAnimate()
                .into(videoCover);

        bindBoardName(circlesBoard);
        circleNameWidget.setData(mData);
        // The circles row is hidden only when both the board name and the circle widget are
        // hidden.
        circlesContainer.setVisibility(circlesBoard.getVisibility() == View.VISIBLE ||
                circleNameWidget.getVisibility() == View.VISIBLE
                ? View.VISIBLE : View.GONE);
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

    /**
     * The player receives the inner vertical layout, so this must remain the view meant to contain
     * the video.
     */
    @Override
    public ViewGroup getVideoContainer() {
        return verticalVideoLayout;
    }
}
