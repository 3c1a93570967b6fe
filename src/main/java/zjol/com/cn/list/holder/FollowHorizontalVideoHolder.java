/*
 * Binds a landscape video row with these parts: a cover sized to the item's aspect ratio, a title,
 * a duration badge, a bottom widget, optional live-status badges and a related-film strip.
 * bindView rewrites the container's dimension ratio through a ConstraintSet, then loads the cover
 * in a posted task. Through PlayVideoCallback it exposes its item and the container a player is
 * placed into, the same box the cover fills. The live-status views come from a ViewStub that is
 * inflated the first time a live item is bound and reused after that.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * 横屏视频
 */
public class FollowHorizontalVideoHolder extends SuperNewsHolder implements PlayVideoCallback {
    public ImageView coverImage;
    // 底部组件
    public CommunityBottomWidget bottomWidget2;
    // 横屏容器，用于放置播放器
    public ViewGroup containerLayout;
    // 标题
    public TextView titleView3;

    // 视频时长
    public TextView durationText;
    public RelativeLayout durationLayout;
    public ConstraintLayout rootLayout;


    /**
     * Once inflated, the ViewStub replaces itself in the layout, and the three live-status fields
     * below become non-null.
     */
    public ViewStub liveStatusStub;
    // 直播预览
    public LinearLayout livePreviewLayout;
    //直播中
    public LinearLayout livingLayout;
    //直播回放
    public TextView livePlaybackText;


    public FollowHorizontalVideoHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_follow_horizontal_video_holder);
        initView();
    }

    private void initView() {
        titleView3 = itemView.findViewById(R.id.module_list_tv_horizontal_video_title);
        coverImage = itemView.findViewById(R.id.module_list_iv_recommend_horizontal_video);
        containerLayout = itemView.findViewById(R.id.module_list_rl_follow_horizontal_video_container);
        bottomWidget2 = itemView.findViewById(R.id.module_list_community_bottom_view);
        durationText = itemView.findViewById(R.id.module_list_tv_video_duration);
        durationLayout = itemView.findViewById(R.id.module_list_rl_video_duration);
        rootLayout = itemView.findViewById(R.id.module_list_cl_follow_horizontal_video);
        liveStatusStub = itemView.findViewById(R.id.module_list_view_stub_live_status);
        relatedFilmView = itemView.findViewById(R.id.module_list_related_film);
    }
    public RelatedFilmView relatedFilmView;
    @Override
    public void bindView() {
        super.bindView();
        if (mData == null) return;
        // The default ratio is used when the item gives no custom scale or an invalid one. The
        // "H," prefix tells ConstraintLayout to derive the height from the constrained width.
        String ratio = "H,16:9";
        // Only two positive integers without leading zeros are accepted. For example, "4:3"
        // becomes "H,4:3", while "0:1", "4/3" or "4.5:3" leave 16:9 in place.
        if (!TextUtils.isEmpty(mData.getList_pic_custom_scale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale())) {
            ratio = "H," + mData.getList_pic_custom_scale();
        }
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies rootLayout's current constraints so that applyTo changes only the
        // container's ratio and leaves everything else as laid out.
        constraintSet.clone(rootLayout);
        constraintSet.setDimensionRatio(containerLayout.getId(), ratio);
        constraintSet.applyTo(rootLayout);
        // The cover load is posted so it runs after the new ratio has been applied. isViewAlive
        // skips the load if the view was torn down before the post ran.
        containerLayout.post(() -> {
            if (UIExtKt.isViewAlive(coverImage)) {
                GlideApp.with(coverImage).load(mData.getListPicUrl(0)).apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(coverImage);
            }
        });
        setTitle(titleView3);
        if (mData.getVideo_duration() > 0) {
            durationLayout.setVisibility(View.VISIBLE);
            // The duration is held in seconds and scaled to milliseconds for formatDuration. For
            // example, 90 becomes 90000L. The long multiplication avoids int overflow for long
            // videos.
            durationText.setText(FormatUtils.formatDuration(mData.getVideo_duration() * 1000L));
        } else {
            durationLayout.setVisibility(View.GONE);
        }
        bindBottomWidget(bottomWidget2);


        // Only doc_type 8 uses the live-status badges; every other type hides them below.
        if (mData.getDoc_type() == 8) {
            // livePreviewLayout stays null until the stub has been inflated, so it guards against
            // calling inflate twice. A second call would throw, because the stub no longer has a
            // parent.
            if (livePreviewLayout == null) {
                View inflate = liveStatusStub.inflate();
                livePreviewLayout = inflate.findViewById(R.id.module_player_ll_live_preview);
                livingLayout = inflate.findViewById(R.id.module_player_ll_living);
                livePlaybackText = inflate.findViewById(R.id.module_player_tv_live_playback);
            }
            // Status 0 shows the playback label, 1 the living badge, and 2 the preview badge. Any
            // other value leaves the badges as the last bound item set them.
            if (mData.getLive_status() == 0) {
                livePlaybackText.setVisibility(View.VISIBLE);
                livePreviewLayout.setVisibility(View.GONE);
                livingLayout.setVisibility(View.GONE);
            } else if (mData.getLive_status() == 1) {
                livePlaybackText.setVisibility(View.GONE);
                livePreviewLayout.setVisibility(View.GONE);
                livingLayout.setVisibility(View.VISIBLE);
            } else if (mData.getLive_status() == 2) {
                livePlaybackText.setVisibility(View.GONE);
                livePreviewLayout.setVisibility(View.VISIBLE);
                livingLayout.setVisibility(View.GONE);
            }
        } else {
            // For non-live items the badges are hidden only if the stub was already inflated.
            // Otherwise there is nothing to hide.
            if (livePreviewLayout != null) {
                livePreviewLayout.setVisibility(View.GONE);
                livingLayout.setVisibility(View.GONE);
                livePlaybackText.setVisibility(View.GONE);
            }
        }

        // A non-null media relation shows the related-film strip; a null one hides it, so a
        // recycled row does not keep the last item's films.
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
        return containerLayout;
    }
}
