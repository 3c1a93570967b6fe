/*
 * Binds one feed item into a card with a picture, an optional video-duration badge, an optional
 * live-status badge, a title, a bottom bar, a circle and board row and a related-film strip. The
 * constructor looks up every view once, and bindView may then run many times on the same views.
 * The two ViewStubs are inflated only the first time an item needs them; after that their layouts
 * are just shown or hidden. All content comes from mData, and bindView returns early when it is
 * null.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public class FollowTextImageHolder extends SuperNewsHolder {

    public ConstraintLayout picContainer;
    public ImageView topStylePic;
    public TextView titleText;
    public ImageView picture;
    public ImageView blurPicture;
    public ViewStub videoDurationStub;
    public RelativeLayout videoDurationLayout;
    public TextView videoDurationText;
    public CommunityBottomWidget bottomWidget5;
    public ViewStub liveStatusStub;
    public RelativeLayout liveStatusLayout;
    public LinearLayout livePreviewLayout;
    public LinearLayout livingLayout;
    public TextView livePlaybackText;
    public TextView livingText;
    public TextView livePreviewText;
    public ImageView livingIcon;
    public TextView circlesBoardText;
    public CommunityCircleWidget circleWidget;
    public ConstraintLayout circlesLayout;
    public TextView rejectReasonText;
    public RelatedFilmView relatedFilmView;
    public View picView;

    public FollowTextImageHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_follow_text_picture_holder);
        initView();
    }

    /**
     * Must run after the super constructor, since it reads itemView; the stub-hosted views are not
     * looked up here because they do not exist until their stub is inflated.
     */
    private void initView() {
        picContainer = itemView.findViewById(R.id.module_list_follow_text_pic_container);
        topStylePic = itemView.findViewById(R.id.module_list_top_style_pic);
        titleText = itemView.findViewById(R.id.tv_title);
        bottomWidget5 = itemView.findViewById(R.id.module_list_community_bottom_view);
        picture = itemView.findViewById(R.id.iv_picture);
        blurPicture = itemView.findViewById(R.id.iv_picture_blur);
        videoDurationStub = itemView.findViewById(R.id.module_list_view_stub_video_duration_small);
        liveStatusStub = itemView.findViewById(R.id.module_list_view_stub_live_status);
        circlesBoardText = itemView.findViewById(R.id.module_list_tv_circles_board);
        circleWidget = itemView.findViewById(R.id.module_list_cl_circles_name);
        circlesLayout = itemView.findViewById(R.id.module_list_cl_circles);
        rejectReasonText = itemView.findViewById(R.id.module_list_tv_reject_reason);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);
        picView = itemView.findViewById(R.id.rl_pic);
    }

    @Override
    public void bindView() {
        // Called before super.bindView and before the null check, so it runs even when mData is
        // null.
        bindCircleStyle(topStylePic, picContainer);
        super.bindView();
        if (mData == null) return;
        bindRejectReason(rejectReasonText);
        final String firstImageUrl = mData.getFirstListPicUrl();
        boolean isWide;
        int[] imageSize = NewsUtils.getPictureSize(firstImageUrl);
        // Both sizes must be positive, which also avoids dividing by zero; an unknown size such as
        // 0 takes the second branch.
        if (imageSize[0] > 0 && imageSize[1] > 0) {
            double aspect = (double) imageSize[0] / imageSize[1];
            // Example: 1000x800 gives 1.25, below 1.4, so the first branch runs; 1600x900 gives
            // about 1.78, so the second branch runs.
            isWide = aspect < 1.4;
        } else {
            isWide = false;
        }
        if (isWide) {
            // Cancels any pending load into picture and empties it, so an image from an earlier
            // bind cannot stay visible under the blurred view.
            GlideApp.with(picture).clear(picture);
            picture.setImageResource(0);
            UIExtKt.clearImage(blurPicture);
            blurPicture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideApp.with(blurPicture).load(firstImageUrl).apply(AppGlideOptions.centerCropPlaceholders()).into(blurPicture);
        } else {
            // Here picture gets the cropped image, and blurPicture loads the same URL through
            // UIExtKt with CENTER_CROP.
            GlideApp.with(picture).load(firstImageUrl).apply(AppGlideOptions.centerCropPlaceholders()).into(picture);
            blurPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UIExtKt.loadImage(blurPicture, firstImageUrl);
        }
        if (mData.getVideo_duration() > 0) {
            // A ViewStub can be inflated only once, so the inflated layout is kept in this field
            // and reused on later binds.
            if (videoDurationLayout == null) {
                View root = videoDurationStub.inflate();
                videoDurationLayout = root.findViewById(R.id.module_list_rl_video_duration_small);
                videoDurationText = root.findViewById(R.id.module_list_tv_video_duration_small);
            } else {
                videoDurationLayout.setVisibility(View.VISIBLE);
            }
            // The duration is multiplied by 1000 in long arithmetic, so 90 becomes 90000 without
            // any risk of int overflow.
            videoDurationText.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000L));
        } else {
            // Hides a badge left visible by an earlier bind; the null check covers the case where
            // the stub was never inflated.
            if (videoDurationLayout != null) {
                videoDurationLayout.setVisibility(View.GONE);
            }
        }
        if (mData.getDoc_type() == 8) { // 直播
            // Same one-time inflation as the duration stub; all seven live views are looked up
            // together, so later branches can use them without null checks.
            if (liveStatusLayout == null) {
                View root = liveStatusStub.inflate();
                liveStatusLayout = root.findViewById(R.id.module_player_rl_live_status);
                livePreviewLayout = root.findViewById(R.id.module_player_ll_live_preview);
                livingLayout = root.findViewById(R.id.module_player_ll_living);
                livePlaybackText = root.findViewById(R.id.module_player_tv_live_playback);
                livingText = root.findViewById(R.id.module_player_tv_living);
                livePreviewText = root.findViewById(R.id.module_player_tv_live_preview);
                livingIcon = root.findViewById(R.id.module_player_iv_living);
            } else {
                liveStatusLayout.setVisibility(View.VISIBLE);
            }
            // 直播中
            if (mData.getLive_status() == 1) {
                livePreviewLayout.setVisibility(View.GONE);
                livePlaybackText.setVisibility(View.GONE);
                livingIcon.setVisibility(View.GONE);
                livingLayout.setVisibility(View.VISIBLE);
                livingText.setText("直播中");
            } else if (mData.getLive_status() == 0) { // 结束
                livePreviewLayout.setVisibility(View.GONE);
                livingLayout.setVisibility(View.GONE);
                livePlaybackText.setVisibility(View.VISIBLE);
                livePlaybackText.setText("回放");
            } else { // 预告
                livingLayout.setVisibility(View.GONE);
                livePlaybackText.setVisibility(View.GONE);
                livePreviewLayout.setVisibility(View.VISIBLE);
                // Integer.MIN_VALUE acts as "no color", so the preview label keeps its layout
                // background unless a main color was set.
                if (mainColor != Integer.MIN_VALUE) {
                    livePreviewText.setBackgroundColor(mainColor);
                }
                livePreviewText.setText("预告");
            }
        } else {
            // Hides the live badge for items whose doc type is not 8, if it was inflated earlier.
            if (liveStatusLayout != null) {
                liveStatusLayout.setVisibility(View.GONE);
            }
        }
        setTitle(titleText);
        bindBottomWidget(bottomWidget5);
        bindBoardName(circlesBoardText);
        circleWidget.setData(mData);
        circleWidget.setData(mData);
        // Must come after bindBoardName and circleWidget.setData, because it reads the visibility
        // they set: the row is shown if either child is visible.
        circlesLayout.setVisibility(circlesBoardText.getVisibility() == View.VISIBLE || circleWidget.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        // The film strip is shown and filled only when the item carries a media relation, and is
        // hidden otherwise.
        if (mData.getMedia_relation() != null) {
            relatedFilmView.setVisibility(View.VISIBLE);
            relatedFilmView.setData(mData.getMedia_relation(), mData);
        } else {
            relatedFilmView.setVisibility(View.GONE);
        }
    }
}
