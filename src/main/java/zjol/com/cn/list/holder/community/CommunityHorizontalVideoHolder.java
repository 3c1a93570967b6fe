/*
 * Binds a community post that shows a horizontal video cover, a duration badge, board and circle
 * labels, a related film card and a bottom action bar. The constructor works out the title's text
 * width once, from the parent and margins. bindView then fills each part from the ArticleBean,
 * after the style header and the superclass binding. Through PlayVideoCallback it exposes the
 * bound article and the video container to whoever handles playback.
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

public class CommunityHorizontalVideoHolder extends SuperNewsHolder implements PlayVideoCallback {

    public ConstraintLayout containerLayout;
    public ImageView topStylePic;
    public ReadMoreTextView titleView6;
    public CommunityBottomWidget bottomWidget6;
    public ImageView videoImage;
    public RelativeLayout videoContainer;
    public TextView durationText;
    public RelativeLayout durationLayout;
    /**
     * The title's available width in pixels, passed to setTitleWithLines so line counting matches
     * the real layout.
     */
    public int contentWidth;
    public TextView circlesBoardText;
    public CommunityCircleWidget circleWidget;
    public ConstraintLayout circlesLayout;
    public TextView rejectReasonText;
    public RelatedFilmView relatedFilmView;

    public CommunityHorizontalVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_community_horizontal_video_holder);
        initView();
        // The casts require that both the item view and the title use margin layout params.
        ViewGroup.MarginLayoutParams itemLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) titleView6.getLayoutParams();
        // For example, a parent 1080 px wide with no padding, item margins of 30 + 30, and no item
        // padding or title margins gives 1020. The value is read from the parent at construction
        // time.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd()
                - itemLayoutParams.getMarginStart() - itemLayoutParams.getMarginEnd()
                - itemView.getPaddingStart() - itemView.getPaddingEnd()
                - titleLayoutParams.getMarginStart() - titleLayoutParams.getMarginEnd();
    }

    private void initView(){
        containerLayout = itemView.findViewById(R.id.module_list_horizontal_video_container);
        topStylePic = itemView.findViewById(R.id.module_list_top_style_pic);
        titleView6 = itemView.findViewById(R.id.module_list_community_title);
        bottomWidget6 = itemView.findViewById(R.id.module_list_community_bottom_view);
        videoImage = itemView.findViewById(R.id.module_list_iv_video);
        videoContainer = itemView.findViewById(R.id.module_list_rl_horizontal_video_container);
        durationText = itemView.findViewById(R.id.module_list_tv_video_duration);
        durationLayout = itemView.findViewById(R.id.module_list_rl_video_duration);
        circlesBoardText = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesLayout = itemView.findViewById(R.id.module_list_cl_circles);
        rejectReasonText = itemView.findViewById(R.id.module_list_tv_reject_reason);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);
    }

    @Override
    public void bindView() {
        // The circle style is applied before the superclass binding and before the null check, so
        // it runs even when mData is null.
        bindCircleStyle(topStylePic,containerLayout);
        super.bindView();
        if (mData == null) return;

        bindRejectReason(rejectReasonText);

        // An empty list title hides the title view instead of leaving an empty line.
        if (!TextUtils.isEmpty(mData.getList_title())){
            titleView6.setVisibility(View.VISIBLE);
            setTitleWithLines(titleView6,contentWidth);
        }else{
            titleView6.setVisibility(View.GONE);
        }
        bindBottomWidget(bottomWidget6);

        if (mData.getVideo_duration() > 0){
            durationLayout.setVisibility(View.VISIBLE);
            // The duration is in seconds; multiplying by 1000L in long arithmetic gives
            // milliseconds, e.g. 90 becomes 90000.
            durationText.setText(FormatUtils.formatDuration(mData.getVideo_duration()*1000L));
        }else{
            durationLayout.setVisibility(View.GONE);
        }

        // The cover is the first list picture with dp-rounded corners. dontAnimate avoids a fade
        // when recycled rows reload.
        GlideApp.with(videoImage)
                .load(mData.getListPicUrl(0))
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .dontAnimate()
                .into(videoImage)
        ;

        bindBoardName(circlesBoardText);
        circleWidget.setData(mData);
        // This must follow bindBoardName and circleWidget.setData because it reads the visibility
        // those calls set. The row is hidden only when both labels are hidden.
        circlesLayout.setVisibility(circlesBoardText.getVisibility() == View.VISIBLE || circleWidget.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // The related film card appears only when the article carries a media relation.
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(),mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }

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
